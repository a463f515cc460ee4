/*
 * Binds the activity_select_coupon_device layout to one variable, a SelectCouponDevicePresenter,
 * and routes taps on the confirm button to it. setPresenter, or setVariable with BR.presenter,
 * stores the presenter and raises flag 0x1, while invalidateAll raises flag 0x2. executeBindings
 * clears both flags but attaches the click listener only when 0x2 is set. The listener reads
 * mPresenter at tap time, so swapping presenters needs no new listener, and a null presenter turns
 * taps into no-ops. Instances come from the static inflate and bind methods, which all end in the
 * constructor.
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
import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;

/**
 * Pick the device a coupon is used on.
 */
public class ActivitySelectCouponDeviceBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only ids 1 to 3 are listed; the confirm button in slot 4 is found through its binding tag,
     * and slot 0 is the root, giving five slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.own_device_ptr_layout, 2);
        sViewsWithIds.put(R.id.own_device_list, 3);
    }
    // views
    @NonNull
    public final com.melsatra.mynetvue4.view.NVStateButton confirmBtn;
    @NonNull
    public final android.support.v7.widget.RecyclerView ownDeviceList;
    @NonNull
    public final com.melsatra.mynetvue4.view.NvPtrFrameLayout ownDevicePtrLayout;
    @NonNull
    public final com.melsatra.mynetvue4.view.NVTitleBar titleBar;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private com.melsatra.mynetvue4.ui.menu2.discovery.SelectCouponDevicePresenter mPresenter;
    // listeners
    private final View.OnClickListener mCallback1 = new View.OnClickListener() {
        @Override
        public void onClick(View callbackArg_0) {
            // Copying the field to a local means the null check and the call see the same
            // presenter even if setPresenter runs between them.
            com.melsatra.mynetvue4.ui.menu2.discovery.SelectCouponDevicePresenter presenter = mPresenter;
            if (presenter != null) {
                presenter.confirmUseServiceCoupon(callbackArg_0);
            }
        }
    };

    /**
     * Every bit is set until the constructor's invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivitySelectCouponDeviceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        this.ownDevicePtrLayout = (com.melsatra.mynetvue4.view.NvPtrFrameLayout) bindings[2];
        this.ownDeviceList = (android.support.v7.widget.RecyclerView) bindings[3];
        this.confirmBtn = (com.melsatra.mynetvue4.view.NVStateButton) bindings[4];
        // Clears the binding tag that let mapBindings place the button in slot 4, since the button
        // has no id entry in the table.
        this.confirmBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, the flag that makes executeBindings attach the click listener;
                // the presenter flag 0x1 is not needed for that.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Either flag counts, so a pending presenter change alone also reports true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A presenter of the wrong type throws ClassCastException in the cast; any other id
        // returns false and changes nothing.
        if (BR.presenter == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.menu2.discovery.SelectCouponDevicePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.menu2.discovery.SelectCouponDevicePresenter Presenter) {
        // Null is accepted, and then confirm taps do nothing. For example, setPresenter(p) on a
        // bound binding raises 0x1 only; the next pass clears it without touching the button, and
        // the listener attached earlier reaches p on the next tap.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Informs callbacks added through addOnPropertyChangedCallback that presenter changed,
        // before the rebind is scheduled.
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.menu2.discovery.SelectCouponDevicePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together, so a setPresenter on another thread during the
            // pass keeps its flag for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melsatra.mynetvue4.ui.menu2.discovery.SelectCouponDevicePresenter presenter = mPresenter;
        // Only an invalidation reaches this, so the listener is set once at the first pass, not
        // again on each presenter change.
        if ((dirtyFlags & 0x2L) != 0) {
            this.confirmBtn.setOnClickListener(mCallback1);
        }
    }
    // Binding static utilities
    @NonNull
    public static ActivitySelectCouponDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectCouponDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySelectCouponDeviceBinding>inflate(inflater, R.layout.activity_select_coupon_device, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySelectCouponDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectCouponDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The tag check in bind still applies to the layout inflated here with no parent.
        return bind(inflater.inflate(R.layout.activity_select_coupon_device, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySelectCouponDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectCouponDeviceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a null tag or a root from another layout with a RuntimeException naming the tag
        // found.
        if (!"layout/activity_select_coupon_device_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelectCouponDeviceBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
