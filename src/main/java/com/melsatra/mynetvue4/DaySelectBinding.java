/*
 * Wraps the activity_history_oem layout and exposes its root RelativeLayout, its title bar and its
 * RecyclerView as public fields. A PayListPresenter and a PayListMode can be passed in through
 * setVariable or the setters, but they are only stored. No flag is raised and no rebind is
 * requested, and executeBindings only clears mDirtyFlags, so setting them changes no view.
 * Instances come from the static inflate and bind methods, and bind checks the root tag first.
 */
package com.melsatra.mynetvue4;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class DaySelectBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // titleBar and recyclerView are found by id into slots 1 and 2. Slot 0, the root, is found
        // by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout deviceSettings;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final com.melsatra.mynetvue4.view.NVTitleBar titleBar;
    // variables
    @Nullable
    private com.melsatra.mynetvue4.ui.pay.PayListMode mModel;
    @Nullable
    private com.melsatra.mynetvue4.ui.pay.PayListPresenter mPresenter;

    /**
     * -1 keeps hasPendingBindings true until the first executeBindings pass clears it.
     */
    private long mDirtyFlags = -1L;

    public DaySelectBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 slots, for indices 0 to 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.deviceSettings = (android.widget.RelativeLayout) bindings[0];
        this.deviceSettings.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.titleBar = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only flag ever set. executeBindings tests no bit, so the value only
                // marks that a pass is pending.
                mDirtyFlags = 0x4L;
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

    /**
     * Sends BR.presenter and BR.model to their setters. Any other id returns false, and a value of
     * the wrong type throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.pay.PayListPresenter) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.melsatra.mynetvue4.ui.pay.PayListMode) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the presenter. Nothing is scheduled, and getPresenter returns whatever was last
     * set.
     */
    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.pay.PayListPresenter Presenter) {
        this.mPresenter = Presenter;
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.pay.PayListPresenter getPresenter() {
        return mPresenter;
    }
    /**
     * Only stores the model, the same as setPresenter.
     */
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.pay.PayListMode Model) {
        this.mModel = Model;
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.pay.PayListMode getModel() {
        return mModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the whole pass, so hasPendingBindings reports false afterwards and
        // no view is touched.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static DaySelectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaySelectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Both inflate paths use activity_history_oem, which bind below checks against its tag.
        return android.databinding.DataBindingUtil.<DaySelectBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.activity_history_oem, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DaySelectBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaySelectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.melsatra.mynetvue4.R.layout.activity_history_oem, null, false), bindingComponent);
    }
    @NonNull
    public static DaySelectBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaySelectBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view other than a root tagged with activity_history_oem throws RuntimeException
        // before construction.
        if (!"layout/activity_history_oem_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaySelectBinding(bindingComponent, view);
    }

    /**
     * There are no observed fields, so every change is reported as not handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
