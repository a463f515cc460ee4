/*
 * Binds a Coupon and a MyCouponPresenter into a row with two text views and a clickable root.
 * Setters record a dirty bit and schedule a rebind; executeBindings later copies couponCode and
 * the day count into the text views, and attaches the click listener only on the full-invalidation
 * pass. The listener reads mPresenter and mCoupon when the tap happens, so it acts on the latest
 * values without being attached again. mDirtyFlags is shared by the setters, invalidateAll,
 * hasPendingBindings and executeBindings, which all touch it under the instance lock.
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
 * One coupon row; a tap hands the coupon to MyCouponPresenter.goToSelectDevice.
 */
public class CouponListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.TextView couponCodeTv;
    @NonNull
    public final android.widget.TextView couponInfoTv;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private com.melsatra.client.packet.rest.local.pojo.Coupon mCoupon;
    @Nullable
    private com.melsatra.mynetvue4.ui.menu2.discovery.MyCouponPresenter mPresenter;
    // listeners
    private final View.OnClickListener mCallback1 = new View.OnClickListener() {
        // A tap with no presenter set does nothing; a tap with a presenter but no coupon still
        // calls goToSelectDevice, passing null.
        @Override
        public void onClick(View callbackArg_0) {
            // Copies the field to a local so the null check and the call see the same presenter.
            com.melsatra.mynetvue4.ui.menu2.discovery.MyCouponPresenter presenter = mPresenter;
            if (presenter != null) {
                presenter.goToSelectDevice(mCoupon);
            }
        }
    };

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1L;

    public CouponListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots, matched through the layout's binding tags: the root at 0, couponCodeTv at 1
        // and couponInfoTv at 2. Those tags are then cleared, which frees the views' tags for
        // other use.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.couponCodeTv = (android.widget.TextView) bindings[1];
        this.couponCodeTv.setTag(null);
        this.couponInfoTv = (android.widget.TextView) bindings[2];
        this.couponInfoTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidation bit 0x4, which executeBindings treats as
                // covering the texts (mask 0x5) and the click listener (mask 0x4).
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // BR.coupon and BR.presenter are the only ids accepted. An object of the wrong type for a
        // matching id fails the cast with ClassCastException, and an unknown id returns false
        // without storing anything.
        boolean variableSet = true;
        if (BR.coupon == variableId) {
            setCoupon((com.melsatra.client.packet.rest.local.pojo.Coupon) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.menu2.discovery.MyCouponPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCoupon(@Nullable com.melsatra.client.packet.rest.local.pojo.Coupon Coupon) {
        this.mCoupon = Coupon;
        synchronized(this) {
            // Bit 0x1 marks the coupon dirty; since 0x1 & 0x5 is non-zero, the next pass rewrites
            // both text views.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers registered on this binding that the coupon property changed.
        notifyPropertyChanged(BR.coupon);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.client.packet.rest.local.pojo.Coupon getCoupon() {
        return mCoupon;
    }

    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.menu2.discovery.MyCouponPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 alone meets neither mask in executeBindings (0x2 & 0x5 = 0 and 0x2 & 0x4 =
            // 0), so setting only the presenter rewrites no view; the click listener picks the new
            // presenter up when the row is tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.menu2.discovery.MyCouponPresenter getPresenter() {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melsatra.client.packet.rest.local.pojo.Coupon coupon = mCoupon;
        com.melsatra.mynetvue4.ui.menu2.discovery.MyCouponPresenter presenter = mPresenter;
        // Mask 0x5 is coupon (0x1) or full invalidation (0x4). A null coupon passes null, which
        // leaves the text view empty.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.couponCodeTv, (coupon != null) ? coupon.couponCode : null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The day count is turned into text with String.valueOf, so a value of 30 shows "30".
            android.databinding.adapters.TextViewBindingAdapter.setText(this.couponInfoTv, (coupon != null) ? java.lang.String.valueOf(coupon.concessionalDays) : null);
        }
        // Runs only on a full invalidation, which the constructor triggers, so the listener is set
        // once and never replaced when a variable changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // Binding static utilities
    @NonNull
    public static CouponListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CouponListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CouponListItemBinding>inflate(inflater, R.layout.coupon_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CouponListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CouponListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.coupon_list_item, null, false), bindingComponent);
    }
    @NonNull
    public static CouponListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CouponListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view that is not tagged as the root of coupon_list_item, throwing
        // RuntimeException.
        if (!"layout/coupon_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CouponListItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): coupon
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
