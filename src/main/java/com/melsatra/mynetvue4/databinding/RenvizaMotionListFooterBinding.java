/*
 * Binds the list footer, whose single text view is set to the loading-more-events string resource
 * on the first binding pass. The footer declares no variables and no observables, so invalidateAll
 * from the constructor is the only source of dirty bits. Static inflate and bind methods create
 * instances after checking the root view's layout tag.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.R;

public class RenvizaMotionListFooterBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout footerRoot;
    @NonNull
    public final android.widget.TextView status;

    public RenvizaMotionListFooterBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root layout at 0 and the status text at 1. No id map is passed because
        // every view is located by its tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.footerRoot = (android.widget.LinearLayout) bindings[0];
        this.footerRoot.setTag(null);
        this.status = (android.widget.TextView) bindings[1];
        this.status.setTag(null);
        setRootTag(root);
        // Sets bit 0x1, the only bit that executeBindings tests, so the status text is written on
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; with only one flag, both give the same result.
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
        // Returns true for every id, including ids that this layout does not declare, and stores
        // nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (the constructor passes 0), so this always reports that
        // nothing changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the bits under the lock; a later invalidateAll sets the bit again,
            // and the text is rewritten on the next pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // The text comes from a string resource, so it follows the current locale at bind
            // time.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.status, status.getResources().getString(R.string.loading_more_event));
        }
    }


    @NonNull
    public static RenvizaMotionListFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RenvizaMotionListFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RenvizaMotionListFooterBinding>inflate(inflater, R.layout.renviza_motion_list_footer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RenvizaMotionListFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RenvizaMotionListFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes through bind, so the root-tag check also covers
        // this path.
        return bind(inflater.inflate(R.layout.renviza_motion_list_footer, null, false), bindingComponent);
    }
    @NonNull
    public static RenvizaMotionListFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RenvizaMotionListFooterBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for the footer layout passes; any other view raises a
        // RuntimeException.
        if (!"layout/renviza_motion_list_footer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RenvizaMotionListFooterBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
