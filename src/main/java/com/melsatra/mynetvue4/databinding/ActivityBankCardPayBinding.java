/*
 * Binds the activity_bank_card_pay layout: it exposes the card list, the refresh frame, the title
 * bar and the pay button as fields, and routes clicks on the pay button to a BankCardPayPresenter.
 * A caller sets the presenter through setPresenter, or through setVariable with id 25; this sets
 * dirty bit 0x1 and requests a rebind. executeBindings then wraps the presenter in a reused
 * OnClickListenerImpl and installs it on confirmPay, or installs null when there is no presenter.
 * The dirty mask is shared by invalidateAll, hasPendingBindings, setPresenter and executeBindings,
 * and each of them touches it under the instance lock.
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
import android.widget.RelativeLayout;

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.pay.BankCardPayPresenter;
import com.melsatra.mynetvue4.view.NVStateButton;
import com.melsatra.mynetvue4.view.NVTitleBar;
import com.melsatra.mynetvue4.view.NvPtrFrameLayout;

public class ActivityBankCardPayBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * confirmPay is absent here; the root takes slot 0, the button slot 1 and these three ids
     * slots 2 to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RecyclerView cardList;
    public final NVStateButton confirmPay;
    public final RelativeLayout deviceSettings;
    public final NvPtrFrameLayout payPtrLayout;
    public final NVTitleBar titleBar;
    @Nullable
    private BankCardPayPresenter mPresenter;
    /**
     * Created lazily on the first pass that sees a presenter and reused afterwards; each rebind
     * only changes which presenter it calls.
     */
    private OnClickListenerImpl presenterOnClickListener;
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.pay_ptr_layout, 3);
        sViewsWithIds.put(R.id.cardList, 4);
    }

    public ActivityBankCardPayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root, the bound button and the three registered ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cardList = (RecyclerView) bindings[4];
        this.confirmPay = (NVStateButton) bindings[1];
        this.confirmPay.setTag(null);
        // The field named deviceSettings holds the layout's root view from slot 0.
        this.deviceSettings = (RelativeLayout) bindings[0];
        this.deviceSettings.setTag(null);
        this.payPtrLayout = (NvPtrFrameLayout) bindings[3];
        this.titleBar = (NVTitleBar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit; it is inside the 0x3 mask, so the listener is
            // reinstalled even with no setPresenter call.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Any other id leaves the presenter unchanged and returns false.
            case 25:
                setPresenter((BankCardPayPresenter) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable BankCardPayPresenter Presenter) {
        mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs observers of this binding, and requestRebind queues
        // executeBindings to rewire the button.
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Nullable
    public BankCardPayPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BankCardPayPresenter Presenter = mPresenter;
        // Stays null when there is no presenter, so the later setOnClickListener call removes any
        // earlier listener.
        OnClickListenerImpl presenterOnClickListener2 = null;

        if ((dirtyFlags & 0x3L) != 0) {


            if ((dirtyFlags & 0x3L) != 0) {
                if (Presenter != null) {
                    // read Presenter.pay(android.view.View)
                    presenterOnClickListener2 = (((presenterOnClickListener == null) ? (presenterOnClickListener = new OnClickListenerImpl()) : presenterOnClickListener).setValue(Presenter));
                }
            }
        }
        // Entered on 0x1 or 0x2, so both a presenter change and a full invalidation reach the
        // button.
        if ((dirtyFlags & 0x3L) != 0) {

            this.confirmPay.setOnClickListener(presenterOnClickListener2);
        }
    }

    @NonNull
    public static ActivityBankCardPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBankCardPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityBankCardPayBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_bank_card_pay, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBankCardPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBankCardPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_bank_card_pay, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBankCardPayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBankCardPayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Views without this layout's tag, a null tag included, make this throw before a binding
        // is built.
        if (!"layout/activity_bank_card_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBankCardPayBinding(bindingComponent, view);
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * The presenter that clicks are forwarded to; it is set only through setValue.
         */
        private BankCardPayPresenter value;

        public OnClickListenerImpl setValue(BankCardPayPresenter value) {
            this.value = value;
            // Returning null for a null presenter leads a caller to set no listener at all rather
            // than one with nothing to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // The clicked view is passed to the presenter's pay method; listeners installed by
            // executeBindings always hold a non-null presenter here.
            value.pay(view);
        }
    }
}
