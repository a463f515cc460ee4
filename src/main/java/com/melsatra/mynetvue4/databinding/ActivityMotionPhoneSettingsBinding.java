/*
 * Binds the phone-list screen's layout and exposes its title bar, pull-to-refresh layout, recycler
 * view and progress bar as fields. It holds a presenter and a model, but the setters only store
 * them without marking dirty flags or requesting a rebind. executeBindings only clears the mask,
 * so the views are set up by callers through the public fields.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.phonesettings.MotionPhoneListModel;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.phonesettings.MotionPhoneListPresenter;
import com.melsatra.mynetvue4.view.NVTitleBar;
import com.melsatra.mynetvue4.view.NvPtrFrameLayout;

public class ActivityMotionPhoneSettingsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Indexes 1 to 4 in the array from mapBindings are where the constructor reads the four
        // id-bearing views; index 0 is the root.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.phone_ptr_layout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.phone_pb, 4);
    }
    // views
    @NonNull
    public final RelativeLayout deviceSettings;
    @NonNull
    public final ProgressBar phonePb;
    @NonNull
    public final NvPtrFrameLayout phonePtrLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final NVTitleBar titleBar;
    // variables
    @Nullable
    private MotionPhoneListPresenter mPresenter;
    @Nullable
    private MotionPhoneListModel mModel;
    private long mDirtyFlags = -1L;

    public ActivityMotionPhoneSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 because this binding registers no observable fields, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        // 5 views in total: the root at index 0 and the four from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.deviceSettings = (RelativeLayout) bindings[0];
        // Only the root had a binding tag to clear; the other views are found by id.
        this.deviceSettings.setTag(null);
        this.phonePb = (ProgressBar) bindings[4];
        this.phonePtrLayout = (NvPtrFrameLayout) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.titleBar = (NVTitleBar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only flag used, so a rebind here just clears the mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings zeroes the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns false for any id besides presenter and model; a value of the wrong class
            // fails at the cast.
            if (BR.presenter == variableId) {
                setPresenter((MotionPhoneListPresenter) variable);
            }
            else if (BR.model == variableId) {
                setModel((MotionPhoneListModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setPresenter(@Nullable MotionPhoneListPresenter Presenter) {
        // Storing the presenter marks no dirty flag and requests no rebind, so nothing on screen
        // reacts to this call.
        this.mPresenter = Presenter;
    }
    @Nullable
    public MotionPhoneListPresenter getPresenter() {
        return mPresenter;
    }

    public void setModel(@Nullable MotionPhoneListModel Model) {
        // Like setPresenter, this only stores the reference for getModel.
        this.mModel = Model;
    }
    @Nullable
    public MotionPhoneListModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so there is no change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared without any view being written, because no expression reads
            // the presenter or the model.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityMotionPhoneSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMotionPhoneSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMotionPhoneSettingsBinding>inflate(inflater, R.layout.activity_motion_phone_settings, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMotionPhoneSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMotionPhoneSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then checks the layout tag in bind.
        return bind(inflater.inflate(R.layout.activity_motion_phone_settings, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMotionPhoneSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMotionPhoneSettingsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout has this tag; any other view is rejected before its
        // children are cast.
        if (!"layout/activity_motion_phone_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMotionPhoneSettingsBinding(bindingComponent, view);
    }
}
