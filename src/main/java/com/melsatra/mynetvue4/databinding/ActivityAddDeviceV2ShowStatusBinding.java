/*
 * Holds typed references to the views of the activity_add_dev_v2_show_status layout, so callers
 * reach them without looking each one up. Every inflate and bind overload ends in the constructor,
 * which maps the view tree once into a six-slot array and casts each slot to its field. The layout
 * binds no variables, so setVariable reports success for any id and executeBindings only clears
 * the dirty mask. mDirtyFlags is the only state shared by invalidateAll, hasPendingBindings and
 * executeBindings, and each of them reads or writes it under the instance lock.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.R;

public class ActivityAddDeviceV2ShowStatusBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the array that mapBindings returns; slot 0 holds the
     * root, so the ids take slots 1 to 5.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    public final com.melsatra.mynetvue4.view.NVStateButton bottomBtn;
    private final android.widget.RelativeLayout rootLayout;
    public final pl.droidsonroids.gif.GifImageView statusImage;
    public final android.widget.TextView tipsTv;
    public final com.melsatra.mynetvue4.view.NVTitleBar titleBar;
    public final com.melsatra.mynetvue4.view.NVStateButton topBtn;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the mask to the single bit 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.status_image, 2);
        sViewsWithIds.put(R.id.tips_tv, 3);
        sViewsWithIds.put(R.id.top_btn, 4);
        sViewsWithIds.put(R.id.bottom_btn, 5);
    }

    public ActivityAddDeviceV2ShowStatusBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // The count 6 is the root plus the five registered ids; each field below casts the slot
        // its id was given, e.g. R.id.bottom_btn maps to 5, which becomes bottomBtn.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bottomBtn = (com.melsatra.mynetvue4.view.NVStateButton) bindings[5];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusImage = (pl.droidsonroids.gif.GifImageView) bindings[2];
        this.tipsTv = (android.widget.TextView) bindings[3];
        this.titleBar = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        this.topBtn = (com.melsatra.mynetvue4.view.NVStateButton) bindings[4];
        // setRootTag ties this binding to the root view, and invalidateAll then schedules the
        // first executeBindings pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing is bound; it keeps hasPendingBindings true
                // until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, yet every id is reported as handled.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and zeroed in one locked step, so an invalidateAll arriving after
            // this point leaves a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityAddDeviceV2ShowStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddDeviceV2ShowStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAddDeviceV2ShowStatusBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_add_dev_v2_show_status, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAddDeviceV2ShowStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddDeviceV2ShowStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the tag check still
        // runs.
        return bind(inflater.inflate(R.layout.activity_add_dev_v2_show_status, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAddDeviceV2ShowStatusBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddDeviceV2ShowStatusBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string; any other view, including one whose tag is
        // null, makes this throw before a binding is built.
        if (!"layout/activity_add_dev_v2_show_status_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddDeviceV2ShowStatusBinding(bindingComponent, view);
    }
}
