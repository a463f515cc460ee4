/*
 * Binds the third-party pay layout to three values: a presenter, a trial flag and an auto-charge
 * visibility. Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes a snapshot of those bits, clears them and updates only the views
 * whose inputs changed. The presenter supplies both trial texts and, through OnClickListenerImpl,
 * the pay button's click handler. The trial flag shows or hides both trial texts, and the integer
 * is applied directly as the auto-charge row's visibility. Instances come from the static inflate
 * and bind methods, which require the layout's root tag on the view.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.pay.ThirdPartyPayPresenter;
import com.melsatra.mynetvue4.view.NVStateButton;
import com.melsatra.mynetvue4.view.NVTitleBar;

public class ActivityThirdPartyPayBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final TextView agreeItemTv;
    @NonNull
    public final LinearLayout agreeItemView;
    @NonNull
    public final CheckBox autoChargeCb;
    @NonNull
    public final LinearLayout autoChargeLayout;
    @NonNull
    public final TextView autoChargeTv;
    @NonNull
    public final NVStateButton confirmPay;
    @NonNull
    public final RadioButton leftRb;
    @NonNull
    public final RadioGroup payRg;
    @NonNull
    public final RadioButton rightRb;
    @NonNull
    public final NVTitleBar title;
    @NonNull
    public final TextView trialExpiredDate;
    @NonNull
    public final TextView trialServiceStatus;
    @NonNull
    public final CheckBox useItemCb;
    /**
     * Created on first use and then reused on every rebind; executeBindings only swaps the
     * presenter it forwards to.
     */
    private OnClickListenerImpl mPresenterOnPayClickListener;
    /**
     * Bit 0x1 is the presenter, 0x2 the trial flag, 0x4 the auto-charge visibility and 0x8 a full
     * invalidate. Every read and write happens under synchronized (this).
     */
    private long mDirtyFlags;
    @Nullable
    private ThirdPartyPayPresenter mPresenter;
    @Nullable
    private Boolean mIsInMotionCallTrial;
    @Nullable
    private Integer mAutoChargeVisibility;
    @NonNull
    private final RelativeLayout rootLayout;
    
    /**
     * Views do not change during this call; they update only when executeBindings runs after the
     * requested rebind.
     */
    public void setPresenter(@Nullable final ThirdPartyPayPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    
    @Nullable
    public ThirdPartyPayPresenter getPresenter() {
        return this.mPresenter;
    }
    
    /**
     * A null value is unboxed as false when bound, so it hides both trial texts.
     */
    public void setIsInMotionCallTrial(@Nullable final Boolean IsInMotionCallTrial) {
        this.mIsInMotionCallTrial = IsInMotionCallTrial;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BR.isInMotionCallTrial);
        super.requestRebind();
    }
    
    @Nullable
    public Boolean getIsInMotionCallTrial() {
        return this.mIsInMotionCallTrial;
    }
    
    /**
     * The Integer goes straight to setVisibility, so it must be a View visibility constant; null
     * unboxes to 0, which is VISIBLE.
     */
    public void setAutoChargeVisibility(@Nullable final Integer AutoChargeVisibility) {
        this.mAutoChargeVisibility = AutoChargeVisibility;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BR.autoChargeVisibility);
        super.requestRebind();
    }
    
    @Nullable
    public Integer getAutoChargeVisibility() {
        return this.mAutoChargeVisibility;
    }
    
    public ActivityThirdPartyPayBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // With -1, hasPendingBindings reports true until invalidateAll narrows the flags to 8
        // below.
        this.mDirtyFlags = -1L;
        // Walks the root and fills 14 slots. Slots 0 to 4 are views located by their binding tags,
        // and slots 5 to 13 are resolved by id through viewsWithIds.
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 14, ActivityThirdPartyPayBinding.includes, ActivityThirdPartyPayBinding.viewsWithIds);
        this.agreeItemTv = (TextView)mapBindings[11];
        this.agreeItemView = (LinearLayout)mapBindings[9];
        this.autoChargeCb = (CheckBox)mapBindings[12];
        this.autoChargeLayout = (LinearLayout)mapBindings[3];
        // Views found by their binding tag have that tag reset to null once they have been
        // located.
        this.autoChargeLayout.setTag((Object)null);
        this.autoChargeTv = (TextView)mapBindings[13];
        this.confirmPay = (NVStateButton)mapBindings[4];
        this.confirmPay.setTag((Object)null);
        this.leftRb = (RadioButton)mapBindings[7];
        this.rootLayout = (RelativeLayout)mapBindings[0];
        this.rootLayout.setTag((Object)null);
        this.payRg = (RadioGroup)mapBindings[6];
        this.rightRb = (RadioButton)mapBindings[8];
        this.title = (NVTitleBar)mapBindings[5];
        this.trialExpiredDate = (TextView)mapBindings[2];
        this.trialExpiredDate.setTag((Object)null);
        this.trialServiceStatus = (TextView)mapBindings[1];
        this.trialServiceStatus.setTag((Object)null);
        this.useItemCb = (CheckBox)mapBindings[10];
        // Stores this binding on the root so DataBindingUtil can later retrieve it from the view.
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is included in every mask in executeBindings (0x9, 0xA, 0xC), so a full
            // invalidate refreshes every bound view.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }
    
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Dispatches on the BR id to the typed setter and returns false for any id this layout does
     * not declare; a value of the wrong type throws ClassCastException.
     */
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            this.setPresenter((ThirdPartyPayPresenter)variable);
        }
        else if (BR.isInMotionCallTrial == variableId) {
            this.setIsInMotionCallTrial((Boolean)variable);
        }
        else if (BR.autoChargeVisibility == variableId) {
            this.setAutoChargeVisibility((Integer)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs during
            // binding sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ThirdPartyPayPresenter mPresenter = this.mPresenter;
        final Boolean mIsInMotionCallTrial = this.mIsInMotionCallTrial;
        final Integer mAutoChargeVisibility = this.mAutoChargeVisibility;
        OnClickListenerImpl set = null;
        String trailExpiredDateDescription = null;
        String motionCallServiceTrialInfo = null;
        // 0x9 covers a presenter change or a full invalidate. With a null presenter these locals
        // stay null, so the button listener and both texts are cleared below.
        if ((mDirtyFlags & 0x9L) != 0x0L && mPresenter != null) {
            trailExpiredDateDescription = mPresenter.getTrailExpiredDateDescription(this.getRoot().getContext());
            if (this.mPresenterOnPayClickListener == null) {
                this.mPresenterOnPayClickListener = new OnClickListenerImpl();
            }
            // The shared listener is pointed at the current presenter. Because the presenter here
            // is non-null, setValue returns the listener itself.
            set = this.mPresenterOnPayClickListener.setValue(mPresenter);
            motionCallServiceTrialInfo = mPresenter.getMotionCallServiceTrialInfo(this.getRoot().getContext());
        }
        // The value stays 0 (VISIBLE) when the flag is true and becomes 8 (GONE) otherwise. For
        // example, setIsInMotionCallTrial(null) gives safeUnbox false, so both trial texts become
        // GONE.
        int trialViewVisibility = 0;
        if ((mDirtyFlags & 0xAL) != 0x0L) {
            final boolean safeUnbox = ViewDataBinding.safeUnbox(mIsInMotionCallTrial);
            if ((mDirtyFlags & 0xAL) != 0x0L) {
                if (safeUnbox) {
                    mDirtyFlags |= 0x20L;
                }
                else {
                    mDirtyFlags |= 0x10L;
                }
            }
            if (!safeUnbox) {
                trialViewVisibility = 8;
            }
        }
        int safeUnbox2 = 0;
        // 0xC covers an auto-charge change or a full invalidate; a null Integer unboxes to 0.
        if ((mDirtyFlags & 0xCL) != 0x0L) {
            safeUnbox2 = ViewDataBinding.safeUnbox(mAutoChargeVisibility);
        }
        if ((mDirtyFlags & 0xCL) != 0x0L) {
            this.autoChargeLayout.setVisibility(safeUnbox2);
        }
        if ((mDirtyFlags & 0x9L) != 0x0L) {
            this.confirmPay.setOnClickListener((View.OnClickListener)set);
            TextViewBindingAdapter.setText(this.trialExpiredDate, trailExpiredDateDescription);
            TextViewBindingAdapter.setText(this.trialServiceStatus, motionCallServiceTrialInfo);
        }
        // Both trial views always share one visibility, and it is computed from the same flag.
        if ((mDirtyFlags & 0xAL) != 0x0L) {
            this.trialExpiredDate.setVisibility(trialViewVisibility);
            this.trialServiceStatus.setVisibility(trialViewVisibility);
        }
    }
    
    @NonNull
    public static ActivityThirdPartyPayBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the app's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityThirdPartyPayBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_third_party_pay, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static ActivityThirdPartyPayBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityThirdPartyPayBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then applies the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_third_party_pay, (ViewGroup)null, false), bindingComponent);
    }
    
    @NonNull
    public static ActivityThirdPartyPayBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityThirdPartyPayBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted. Any other view, including one
        // with a null tag, throws RuntimeException.
        if ("layout/activity_third_party_pay_0".equals(view.getTag())) {
            return new ActivityThirdPartyPayBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // The slot numbers must match the casts in the constructor; for example, R.id.pay_rg maps
        // to slot 6, which is cast to RadioGroup.
        ActivityThirdPartyPayBinding.viewsWithIds.put(R.id.title, 5);
        ActivityThirdPartyPayBinding.viewsWithIds.put(R.id.pay_rg, 6);
        ActivityThirdPartyPayBinding.viewsWithIds.put(R.id.left_rb, 7);
        ActivityThirdPartyPayBinding.viewsWithIds.put(R.id.right_rb, 8);
        ActivityThirdPartyPayBinding.viewsWithIds.put(R.id.agree_item_view, 9);
        ActivityThirdPartyPayBinding.viewsWithIds.put(R.id.use_item_cb, 10);
        ActivityThirdPartyPayBinding.viewsWithIds.put(R.id.agree_item_tv, 11);
        ActivityThirdPartyPayBinding.viewsWithIds.put(R.id.auto_charge_cb, 12);
        ActivityThirdPartyPayBinding.viewsWithIds.put(R.id.auto_charge_tv, 13);
    }
    
    /**
     * Forwards clicks to the stored presenter's onPayClick. setValue returns null for a null
     * presenter, so no listener is installed in that case.
     */
    public static class OnClickListenerImpl implements View.OnClickListener
    {
        private ThirdPartyPayPresenter value;
        
        public OnClickListenerImpl setValue(final ThirdPartyPayPresenter value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        
        @Override
        public void onClick(final View view) {
            this.value.onPayClick(view);
        }
    }
}
