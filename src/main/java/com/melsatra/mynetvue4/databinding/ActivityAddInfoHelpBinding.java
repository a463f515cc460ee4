/*
 * Exposes the views of the activity_add_info_help layout as fields and keeps connectStatusImage in
 * step with a ScanQrCodeModel. Instances come from the inflate and bind overloads, which all end
 * in the constructor. A caller then passes a model to setModel, or to setVariable with id 21; this
 * sets a dirty bit and requests a rebind. executeBindings later reads the model's statusDrawable
 * and puts it into connectStatusImage. Two dirty bits are used, 0x1 for a changed model and 0x2
 * for a full invalidation, and both are read and written under the instance lock.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.adddev.ScanQrCodeModel;
import com.melsatra.mynetvue4.view.NVStateButton;
import com.melsatra.mynetvue4.view.NVTitleBar;

import pl.droidsonroids.gif.GifImageView;

public class ActivityAddInfoHelpBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * connectStatusImage has no entry here; the constructor takes it from slot 1, between the root
     * at 0 and the eight ids at 2 to 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView audioPlayError;
    public final ImageView audioPlaySuccess;
    public final NVStateButton bottomBtn;
    public final GifImageView connectStatusImage;
    public final ImageView deviceTypeImage;
    private final RelativeLayout rootLayout;
    public final TextView needHelp;
    public final TextView text1;
    public final TextView text3;
    public final NVTitleBar titleBar;
    /**
     * May stay null; in that case executeBindings passes a null drawable to the image.
     */
    @Nullable
    private ScanQrCodeModel mModel;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the mask with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.device_type_image, 3);
        sViewsWithIds.put(R.id.audio_play_success, 4);
        sViewsWithIds.put(R.id.text_1, 5);
        sViewsWithIds.put(R.id.audio_play_error, 6);
        sViewsWithIds.put(R.id.text_3, 7);
        sViewsWithIds.put(R.id.need_help, 8);
        sViewsWithIds.put(R.id.bottom_btn, 9);
    }

    public ActivityAddInfoHelpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root at 0, the bound image at 1 and the eight registered ids at 2 to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.audioPlayError = (ImageView) bindings[6];
        this.audioPlaySuccess = (ImageView) bindings[4];
        this.bottomBtn = (NVStateButton) bindings[9];
        this.connectStatusImage = (GifImageView) bindings[1];
        this.connectStatusImage.setTag(null);
        this.deviceTypeImage = (ImageView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.needHelp = (TextView) bindings[8];
        this.text1 = (TextView) bindings[5];
        this.text3 = (TextView) bindings[7];
        this.titleBar = (NVTitleBar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit; it lies inside the 0x3 mask that executeBindings
            // tests, so a full invalidation refreshes the image even if setModel was never called.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Any other id leaves the model untouched and returns false.
            case 21:
                setModel((ScanQrCodeModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable ScanQrCodeModel Model) {
        // Only the dirty bit is set under the lock; notifyPropertyChanged informs observers of
        // this binding, and requestRebind queues executeBindings.
        mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Nullable
    public ScanQrCodeModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once per pass; a setModel call during the pass sets bit 0x1 again, so
        // it takes effect on the next pass.
        ScanQrCodeModel Model = mModel;
        // Mask 0x3 covers both bits, e.g. flags 0x1 after setModel or 0x2 after invalidateAll both
        // enter the block, while 0 skips all work.
        if ((dirtyFlags & 0x3L) != 0) {

            // read Model.statusDrawable
            Drawable ModelStatusDrawable = null;
            // read Model if not null
            if (Model != null) {
                // read Model.statusDrawable
                ModelStatusDrawable = Model.statusDrawable;
            }

            if ((dirtyFlags & 0x3L) != 0) {
                // The library adapter calls setImageDrawable on the view, so a null model clears
                // the image.
                ImageViewBindingAdapter.setImageDrawable(this.connectStatusImage, ModelStatusDrawable);
            }
        }
    }

    @NonNull
    public static ActivityAddInfoHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddInfoHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAddInfoHelpBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_add_info_help, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAddInfoHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddInfoHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.activity_add_info_help, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAddInfoHelpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddInfoHelpBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's tag, null included, makes this throw before a binding is
        // built.
        if (!"layout/activity_add_info_help_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddInfoHelpBinding(bindingComponent, view);
    }
}
