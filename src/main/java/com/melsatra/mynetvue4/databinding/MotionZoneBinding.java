/*
 * Holds direct references to the views of the motion zone screen: a title bar, a frame with a
 * preview image, a grid list and a tips text. It has no model or observable fields to bind.
 * Instances come from inflate or bind, and bind rejects a root whose tag is not this layout's tag.
 * Callers then work on the public view fields themselves.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.view.NVTitleBar;

public class MotionZoneBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Only bit 1 is used: invalidateAll sets it and executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ImageView previewImage;
    @NonNull
    public final TextView tipsTv;
    @NonNull
    public final NVTitleBar titleView;
    @NonNull
    public final RecyclerView zoneGridList;

    static {
        sIncludes = null;
        // All five child views are found by id into slots 1 to 5, so the constructor clears only
        // the root's tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.frame, 2);
        sViewsWithIds.put(R.id.preview_image, 3);
        sViewsWithIds.put(R.id.zone_grid_list, 4);
        sViewsWithIds.put(R.id.tips_tv, 5);
    }

    public MotionZoneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable slots, because nothing in this layout is watched.
        super(bindingComponent, root, 0);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.frame = (FrameLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.previewImage = (ImageView) bindings[3];
        this.tipsTv = (TextView) bindings[5];
        this.titleView = (NVTitleBar) bindings[1];
        this.zoneGridList = (RecyclerView) bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        // Requests a pass whose only effect is to clear the flag.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * There are no registered observables, so every call returns false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        default:
            return false;
        }
    }

    /**
     * Clears the pending flag so hasPendingBindings reports false; no view is changed.
     */
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static MotionZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MotionZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses the motion_zone_activity layout through DataBindingUtil.inflate.
        return (MotionZoneBinding)DataBindingUtil.inflate(inflater, R.layout.motion_zone_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MotionZoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MotionZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root tag check applies.
        return bind(inflater.inflate(R.layout.motion_zone_activity, null, false), bindingComponent);
    }

    @NonNull
    public static MotionZoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MotionZoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root without this layout's tag throws, and the tag it did have appears in the
        // message.
        if(!"layout/motion_zone_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new MotionZoneBinding(bindingComponent, view);
        }
    }
}
