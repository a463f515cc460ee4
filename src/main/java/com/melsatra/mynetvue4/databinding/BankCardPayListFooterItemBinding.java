/*
 * Ties the bank_card_pay_list_footer_item layout, a LinearLayout holding the addCard CheckBox, to
 * one nullable BankCardPayPresenter. The constructor maps both views, creates one click callback
 * with source id 1 and schedules a first pass. That pass attaches the callback to addCard only
 * when flag 0x2 is set, and invalidateAll sets it. Clicks come back through
 * _internalCallbackOnClick, which reads the presenter at click time, so setPresenter only stores
 * it and marks flag 0x1. The dirty flags are a long guarded by this.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.pay.BankCardPayPresenter;

public class BankCardPayListFooterItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final CheckBox addCard;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private BankCardPayPresenter mPresenter;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public BankCardPayListFooterItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: 0 is the root LinearLayout and 1 the addCard CheckBox. Both are found by
        // their layout tags, which are cleared right after.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.addCard = (CheckBox) bindings[1];
        this.addCard.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Leaves only flag 0x2, the flag executeBindings tests before setting the click
                // listener, so each full invalidation attaches the listener again.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 25: presenter
            if (BR.presenter == variableId) {
                setPresenter((BankCardPayPresenter) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setPresenter(@Nullable BankCardPayPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Flag 0x1 marks the presenter change, and requestRebind schedules a pass, but no view
            // depends on it. The new presenter takes effect on the next click.
            mDirtyFlags |= 0x1L;
        }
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
        BankCardPayPresenter presenter = mPresenter;
        // Only the invalidation flag 0x2 attaches the listener; a presenter change alone (0x1)
        // leaves the views untouched.
        if ((dirtyFlags & 0x2L) != 0) {
            this.addCard.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        BankCardPayPresenter presenter = mPresenter;
        boolean presenterJavaLangObjectNull = false;

        // With no presenter set, the click is dropped. Otherwise addCard is called on whichever
        // presenter is held at the moment of the click.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.addCard();
        }
    }
    @NonNull
    public static BankCardPayListFooterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BankCardPayListFooterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<BankCardPayListFooterItemBinding>inflate(inflater, R.layout.bank_card_pay_list_footer_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BankCardPayListFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BankCardPayListFooterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.bank_card_pay_list_footer_item, null, false), bindingComponent);
    }
    @NonNull
    public static BankCardPayListFooterItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BankCardPayListFooterItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException for a view whose tag is not this layout's, including an
        // untagged view.
        if (!"layout/bank_card_pay_list_footer_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BankCardPayListFooterItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
