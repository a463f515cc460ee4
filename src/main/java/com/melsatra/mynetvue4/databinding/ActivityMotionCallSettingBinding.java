/*
 * Binds the motion call settings layout, which declares no variables. The constructor looks up the
 * root LinearLayout and the title bar, and the single dirty bit 0x1 only keeps hasPendingBindings
 * true until executeBindings clears it.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.view.NVTitleBar;

public class ActivityMotionCallSettingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Holds 0x1 after construction and after each invalidateAll, and 0 after a binding pass.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    public final NVTitleBar titleBar;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title bar takes slot 1, after the root in slot 0, so mapBindings below asks for two
        // slots.
        ActivityMotionCallSettingBinding.sViewsWithIds.put(R.id.title_bar, 1);
    }
    
    public ActivityMotionCallSettingBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // -1 is narrowed to 0x1 by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1L;
        final Object[] mapBindings = mapBindings(bindingComponent, root, 2, ActivityMotionCallSettingBinding.sIncludes, ActivityMotionCallSettingBinding.sViewsWithIds);
        this.mboundView0 = (LinearLayout)mapBindings[0];
        // The root's binding tag is cleared once it is mapped, before setRootTag tags it with this
        // binding.
        this.mboundView0.setTag((Object)null);
        this.titleBar = (NVTitleBar)mapBindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized (this) {
            // This assigns the single bit rather than ORing it in, then asks for a pass that will
            // only clear it again.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Reports true for any id and stores nothing, since there are no fields to hold a
        // variable.
        return true;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No fields are observed, so no change is ever reported.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long mDirtyFlags = 0L;
        // The flags are snapshotted and cleared under the lock, and no view is written.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @NonNull
    public static ActivityMotionCallSettingBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityMotionCallSettingBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        // Passes the parent and the attach choice through to DataBindingUtil, which checks the
        // layout and builds this binding.
        return DataBindingUtil.<ActivityMotionCallSettingBinding>inflate(layoutInflater, R.layout.activity_motion_call_setting, viewGroup, attachToRoot, dataBindingComponent);
    }
    
    @NonNull
    public static ActivityMotionCallSettingBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityMotionCallSettingBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and without attaching, then binds the result through the tag
        // check below.
        return bind(layoutInflater.inflate(R.layout.activity_motion_call_setting, (ViewGroup)null, false), dataBindingComponent);
    }
    
    @NonNull
    public static ActivityMotionCallSettingBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityMotionCallSettingBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // A root carrying any other tag, or none, throws a RuntimeException that shows the tag
        // found.
        if ("layout/activity_motion_call_setting_0".equals(view.getTag())) {
            return new ActivityMotionCallSettingBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
