/*
 * Binds advertise_banner_view and exposes its com.youth.banner.Banner and close ImageView as
 * public final fields under a RelativeLayout root. There are no variables or observed fields, so
 * the binding only maps views. The constructor fills three slots, clears the root's tag, records
 * itself on the root and marks itself dirty. invalidateAll sets the one bit 0x1, and
 * executeBindings clears it without writing any view. The bind overloads accept only a root tagged
 * for this layout.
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
import com.melsatra.mynetvue4.R;

/**
 * Advertisement banner dialog content with a close button.
 */
public class AdvertiseBannerViewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots: banner 1, close_btn 2. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.close_btn, 2);
    }
    // views
    @NonNull
    public final com.youth.banner.Banner banner;
    @NonNull
    public final android.widget.ImageView closeBtn;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Every bit set until the constructor's invalidateAll leaves 0x1. Guarded by the instance
     * lock.
     */
    private long mDirtyFlags = -1L;

    public AdvertiseBannerViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root, banner and close_btn, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag once read. setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        this.banner = (com.youth.banner.Banner) bindings[1];
        this.closeBtn = (android.widget.ImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites with 0x1, the binding's only flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True until executeBindings zeroes the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables, so every id returns false and nothing is kept.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables were registered (0 local fields), so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared in one locked step, so bits set during the pass remain for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Nothing depends on 0x1, so no view is written.
        if ((dirtyFlags & 0x1L) != 0) {
        }
    }
    // Binding static utilities
    @NonNull
    public static AdvertiseBannerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdvertiseBannerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AdvertiseBannerViewBinding>inflate(inflater, R.layout.advertise_banner_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdvertiseBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdvertiseBannerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then runs bind's tag check.
        return bind(inflater.inflate(R.layout.advertise_banner_view, null, false), bindingComponent);
    }
    @NonNull
    public static AdvertiseBannerViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdvertiseBannerViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from advertise_banner_view is refused with a RuntimeException that
        // names its tag.
        if (!"layout/advertise_banner_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdvertiseBannerViewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
