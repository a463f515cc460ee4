/*
 * Holds typed references to the motion screen's title bar, pull-to-refresh frame and recycler
 * view. No variables or observable fields are bound: setVariable accepts any id without storing
 * it, onFieldChange reports no changes, and executeBindings only clears the dirty bit. Callers
 * inflate or bind it and then work with the public view fields directly.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.R;

public class RenvizaMotionActivityBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // All three views are located only by id, into slots 1 to 3. Slot 0 is the root
        // LinearLayout.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.motion_ptr_layout, 2);
        sViewsWithIds.put(R.id.motion_list, 3);
    }
    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView motionList;
    @NonNull
    public final com.melsatra.mynetvue4.view.NvPtrFrameLayout motionPtrLayout;
    @NonNull
    public final com.melsatra.mynetvue4.view.NVTitleBar titleBar;

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // dirty flag
    private long mDirtyFlags = -1L;

    public RenvizaMotionActivityBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, consistent with onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.motionList = (android.support.v7.widget.RecyclerView) bindings[3];
        this.motionPtrLayout = (com.melsatra.mynetvue4.view.NvPtrFrameLayout) bindings[2];
        this.titleBar = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and no view reads it in executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for every id and ignores the value, so nothing is stored and no rebind
            // follows.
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
            // Zeroing the flags is the pass's only effect; afterwards hasPendingBindings returns
            // false until invalidateAll runs again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static RenvizaMotionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RenvizaMotionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RenvizaMotionActivityBinding>inflate(inflater, R.layout.renviza_motion_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RenvizaMotionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RenvizaMotionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root has no container layout params.
        return bind(inflater.inflate(R.layout.renviza_motion_activity, null, false), bindingComponent);
    }
    @NonNull
    public static RenvizaMotionActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RenvizaMotionActivityBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root tagged anything other than "layout/renviza_motion_activity_0", including null,
        // throws a RuntimeException.
        if (!"layout/renviza_motion_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RenvizaMotionActivityBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
