/*
 * Binds the motion call purchase history screen layout. The constructor finds the root layout,
 * title bar, pull-to-refresh frame, list and progress bar, and exposes them as public fields for
 * the caller to drive directly. The presenter and model are only stored by their setters and
 * returned by their getters. executeBindings writes to no view and only clears the dirty bits
 * under the lock on this binding.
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
import com.melsatra.mynetvue4.ui.camera.service.motioncall.purchasehistory.MontionCallPurchaseHistoryModel;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.purchasehistory.MotionCallPurchaseHistoryPresenter;
import com.melsatra.mynetvue4.view.NVTitleBar;
import com.melsatra.mynetvue4.view.NvPtrFrameLayout;

public class ActivityMotionCallPurchaseHistoryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root layout, taken from slot 0 of the mapped views.
     */
    @NonNull
    public final RelativeLayout deviceSettings;
    /**
     * Pending-change bits; hasPendingBindings reports true while any bit is set.
     */
    private long mDirtyFlags;
    public final ProgressBar phonePb;
    public final NvPtrFrameLayout phonePtrLayout;
    public final RecyclerView recyclerView;
    @Nullable
    private MotionCallPurchaseHistoryPresenter mPresenter;
    @Nullable
    private MontionCallPurchaseHistoryModel mModel;
    public final NVTitleBar titleBar;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The id views take slots 1 to 4, after the root in slot 0, which is why mapBindings below
        // asks for five slots.
        ActivityMotionCallPurchaseHistoryBinding.sViewsWithIds.put(R.id.title_bar, 1);
        ActivityMotionCallPurchaseHistoryBinding.sViewsWithIds.put(R.id.phone_ptr_layout, 2);
        ActivityMotionCallPurchaseHistoryBinding.sViewsWithIds.put(R.id.recyclerView, 3);
        ActivityMotionCallPurchaseHistoryBinding.sViewsWithIds.put(R.id.phone_pb, 4);
    }
    
    public ActivityMotionCallPurchaseHistoryBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // -1 is narrowed to 0x4 by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1L;
        final Object[] mapBindings = mapBindings(bindingComponent, root, 5, ActivityMotionCallPurchaseHistoryBinding.sIncludes, ActivityMotionCallPurchaseHistoryBinding.sViewsWithIds);
        this.deviceSettings = (RelativeLayout)mapBindings[0];
        // The root's binding tag is cleared once it is mapped, and then setRootTag tags the root
        // with this binding.
        this.deviceSettings.setTag((Object)null);
        this.phonePb = (ProgressBar)mapBindings[4];
        this.phonePtrLayout = (NvPtrFrameLayout)mapBindings[2];
        this.recyclerView = (RecyclerView)mapBindings[3];
        this.titleBar = (NVTitleBar)mapBindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the only bit this class ever sets. It keeps hasPendingBindings true until
            // executeBindings clears it.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    /**
     * Returns false for any id other than presenter and model. A value of the wrong type throws
     * ClassCastException at the cast.
     */
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            this.setPresenter((MotionCallPurchaseHistoryPresenter) variable);
        }
        else if (BR.model == variableId) {
            this.setModel((MontionCallPurchaseHistoryModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setPresenter(@Nullable final MotionCallPurchaseHistoryPresenter mPresenter) {
        // Stores the presenter only: no dirty bit is set and no change is notified, so no binding
        // pass follows from this call.
        this.mPresenter = mPresenter;
    }
    
    @Nullable
    public MotionCallPurchaseHistoryPresenter getPresenter() {
        return this.mPresenter;
    }
    
    public void setModel(@Nullable final MontionCallPurchaseHistoryModel mModel) {
        // Like setPresenter, this stores the value without marking anything dirty.
        this.mModel = mModel;
    }
    
    @Nullable
    public MontionCallPurchaseHistoryModel getModel() {
        return this.mModel;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so there is never anything to report.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long mDirtyFlags = 0L;
        // The flags are snapshotted and cleared under the lock, which leaves hasPendingBindings
        // false until something sets a bit again.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @NonNull
    public static ActivityMotionCallPurchaseHistoryBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        // Uses the default DataBindingComponent. The four-argument form passes the parent and the
        // attach choice through to DataBindingUtil.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityMotionCallPurchaseHistoryBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        return DataBindingUtil.<ActivityMotionCallPurchaseHistoryBinding>inflate(layoutInflater, R.layout.activity_motion_call_purchase_history, viewGroup, attachToRoot, dataBindingComponent);
    }
    
    @NonNull
    public static ActivityMotionCallPurchaseHistoryBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityMotionCallPurchaseHistoryBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and without attaching, then checks the root tag in bind.
        return bind(layoutInflater.inflate(R.layout.activity_motion_call_purchase_history, (ViewGroup)null, false), dataBindingComponent);
    }
    
    @NonNull
    public static ActivityMotionCallPurchaseHistoryBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityMotionCallPurchaseHistoryBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // A root carrying any other tag, or none, makes this throw a RuntimeException that shows
        // the tag found.
        if ("layout/activity_motion_call_purchase_history_0".equals(view.getTag())) {
            return new ActivityMotionCallPurchaseHistoryBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
