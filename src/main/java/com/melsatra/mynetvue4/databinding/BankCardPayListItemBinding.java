/*
 * Drives one row of the bank card pay list: it shows or hides a delete icon and a selection mark
 * from the adapter's edit mode and selected index, and routes row and delete clicks to the adapter
 * and the presenter. Four variables (presenter, index, cardInfo, adapter) arrive through setters
 * or setVariable, and each setter ORs its own dirty bit and schedules a pass. Two adapter
 * observables, mIsEditMode and mCurrentSelectCardIndex, are registered under local ids 0 and 1;
 * their changes enter through onFieldChange as bits 0x1 and 0x2. executeBindings snapshots and
 * clears the flags under the lock, derives both visibilities, and applies only the parts whose
 * inputs changed.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsatra.mynetvue4.BR;
import com.melsatra.client.packet.rest.local.pojo.BankCardInfo;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.pay.BankCardPayAdapter;
import com.melsatra.mynetvue4.ui.pay.BankCardPayPresenter;

public class BankCardPayListItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // card_icon and card_number are found by id at slots 3 and 4; no value is bound to either
        // of them.
        sViewsWithIds.put(R.id.card_icon, 3);
        sViewsWithIds.put(R.id.card_number, 4);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ImageView cardIcon;
    @NonNull
    public final TextView cardNumber;
    @NonNull
    public final ImageView deleteCb;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    // variables
    @Nullable
    private BankCardPayPresenter mPresenter;
    @Nullable
    private int mIndex;
    @Nullable
    private BankCardInfo mCardInfo;
    @Nullable
    private BankCardPayAdapter mAdapter;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public BankCardPayListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observable registration slots, local ids 0 and 1, which
        // executeBindings fills with adapter.mIsEditMode and adapter.mCurrentSelectCardIndex.
        super(bindingComponent, root, 2);
        // Five slots: 0 is the root, 1 the selection-mark ImageView and 2 deleteCb, all three
        // found by tag, and their tags are cleared below; slots 3 and 4 hold the views found by
        // id.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cardIcon = (ImageView) bindings[3];
        this.cardNumber = (TextView) bindings[4];
        this.deleteCb = (ImageView) bindings[2];
        this.deleteCb.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new OnClickListener(this, 2);
        mCallback11 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Flag 0x40 is part of every mask that executeBindings tests, so a full
                // invalidation recomputes both visibilities and attaches both listeners again.
                mDirtyFlags = 0x40L;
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
            // 25: presenter, 13: index, 4: cardInfo, 2: adapter
            if (BR.presenter == variableId) {
                setPresenter((BankCardPayPresenter) variable);
            }
            else if (BR.index == variableId) {
                // The cast unboxes through Integer, so a null or non-Integer value throws instead
                // of setting the index.
                setIndex((int) variable);
            }
            else if (BR.cardInfo == variableId) {
                setCardInfo((BankCardInfo) variable);
            }
            else if (BR.adapter == variableId) {
                setAdapter((BankCardPayAdapter) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setPresenter(@Nullable BankCardPayPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x4 is in no mask in executeBindings, so setting the presenter changes no view;
            // the presenter is read only when a delete click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public BankCardPayPresenter getPresenter() {
        return mPresenter;
    }
    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            // Bit 0x8 is in mask 0x6b, so a new index makes the next pass evaluate the selection
            // mark again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.index);
        super.requestRebind();
    }
    public int getIndex() {
        return mIndex;
    }
    public void setCardInfo(@Nullable BankCardInfo CardInfo) {
        this.mCardInfo = CardInfo;
        synchronized(this) {
            // Bit 0x10 is in no mask; cardInfo is read only by the delete click.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.cardInfo);
        super.requestRebind();
    }
    @Nullable
    public BankCardInfo getCardInfo() {
        return mCardInfo;
    }
    public void setAdapter(@Nullable BankCardPayAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x20 is in both masks, so a new adapter makes the next pass read and register
            // both observables again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Nullable
    public BankCardPayAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 for the
        // edit-mode boolean, 1 for the selected-index int.
        switch (localFieldId) {
            case 0 :
                return onChangeAdapterMIsEditMode((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeAdapterMCurrentSelectCardIndex((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdapterMIsEditMode(ObservableBoolean AdapterMIsEditMode, int fieldId) {
        // Field id 0 is how these observables report a changed value. Any other id is ignored and
        // returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdapterMCurrentSelectCardIndex(ObservableInt AdapterMCurrentSelectCardIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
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
        int dirtyFlagsFloat0 = 0;
        int dirtyFlagsAdapterMCurrentSelectCardIndexLong1 = 0;
        int adapterMIsEditModeInt1 = 0;
        int index = mIndex;
        com.melsatra.client.packet.rest.local.pojo.BankCardInfo cardInfo = mCardInfo;
        com.melsatra.mynetvue4.ui.pay.BankCardPayAdapter adapter = mAdapter;
        int adapterMCurrentSelectCardIndexInt0 = 0;
        android.databinding.ObservableInt adapterMCurrentSelectCardIndex = null;
        android.databinding.ObservableBoolean adapterMIsEditMode = null;
        boolean adapterMCurrentSelectCardIndexIntIndex = false;
        boolean adapterMIsEditModeBoolean = false;

        // Mask 0x6b covers the invalidation, adapter, index, selected-index and edit-mode bits,
        // and any of them means edit mode must be read again. A null adapter leaves the observable
        // null, which clears slot 0, and the boolean stays false.
        if ((dirtyFlags & 0x6bL) != 0) {

                if (adapter != null) {
                    // read adapter.mIsEditMode
                    adapterMIsEditMode = adapter.mIsEditMode;
                }
                updateRegistration(0, adapterMIsEditMode);

                if (adapterMIsEditMode != null) {
                    // read adapter.mIsEditMode.get()
                    adapterMIsEditModeBoolean = adapterMIsEditMode.get();
                }
            // Records which side of the edit-mode expression was taken. Only the 0x61 inputs
            // (invalidation, adapter, edit mode) affect deleteCb.
            if((dirtyFlags & 0x61L) != 0) {
                if(adapterMIsEditModeBoolean) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // Bit 0x800 (not in edit mode) is what lets the next block read the selected index. In
            // edit mode 0x1000 is set instead, and the index is never consulted.
            if((dirtyFlags & 0x6bL) != 0) {
                if(adapterMIsEditModeBoolean) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // deleteCb is VISIBLE in edit mode and GONE otherwise.
            if((dirtyFlags & 0x61L) != 0) {
                // read adapter.mIsEditMode.get() ? View.VISIBLE : View.GONE
                dirtyFlagsFloat0 = ((adapterMIsEditModeBoolean) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Runs only when not in edit mode. Example: a selected index of 2 with this row's index 2
        // gives VISIBLE, while row index 3 gives INVISIBLE, so the row keeps its space. A null
        // adapter or observable leaves the read value at 0, which matches only the row whose index
        // is 0.
        if ((dirtyFlags & 0x800L) != 0) {

                if (adapter != null) {
                    // read adapter.mCurrentSelectCardIndex
                    adapterMCurrentSelectCardIndex = adapter.mCurrentSelectCardIndex;
                }
                updateRegistration(1, adapterMCurrentSelectCardIndex);

                if (adapterMCurrentSelectCardIndex != null) {
                    // read adapter.mCurrentSelectCardIndex.get()
                    adapterMCurrentSelectCardIndexInt0 = adapterMCurrentSelectCardIndex.get();
                }

                // read adapter.mCurrentSelectCardIndex.get() == index
                adapterMCurrentSelectCardIndexIntIndex = (adapterMCurrentSelectCardIndexInt0) == (index);
            if((dirtyFlags & 0x800L) != 0) {
                if(adapterMCurrentSelectCardIndexIntIndex) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // read adapter.mCurrentSelectCardIndex.get() == index ? View.VISIBLE : View.INVISIBLE
            dirtyFlagsAdapterMCurrentSelectCardIndexLong1 = ((adapterMCurrentSelectCardIndexIntIndex) ? (View.VISIBLE) : (View.INVISIBLE));
        }

        if ((dirtyFlags & 0x6bL) != 0) {
            int dirtyFlagsAdapterMCurrentSelectCardIndexLong1JavaLangObjectNull = 0;

            // read adapter.mIsEditMode.get() ? View.GONE : adapter.mCurrentSelectCardIndex.get() == index ? View.VISIBLE : View.INVISIBLE
            dirtyFlagsAdapterMCurrentSelectCardIndexLong1JavaLangObjectNull = ((adapterMIsEditModeBoolean) ? (View.GONE) : (dirtyFlagsAdapterMCurrentSelectCardIndexLong1));
            adapterMIsEditModeInt1 = dirtyFlagsAdapterMCurrentSelectCardIndexLong1JavaLangObjectNull;
        }
        // Listeners are attached only on full invalidation, since neither depends on a variable.
        if ((dirtyFlags & 0x40L) != 0) {
            this.deleteCb.setOnClickListener(mCallback12);
            this.mboundView0.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.deleteCb.setVisibility(dirtyFlagsFloat0);
        }
        if ((dirtyFlags & 0x6bL) != 0) {
            this.mboundView1.setVisibility(adapterMIsEditModeInt1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                BankCardPayAdapter adapter = mAdapter;
                int index = mIndex;
                boolean adapterJavaLangObjectNull = false;

                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {
                    // Row click passes this row's index to the adapter; it is ignored while no
                    // adapter is set.
                    adapter.setSelectedItem(index);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                BankCardInfo cardInfo = mCardInfo;
                BankCardPayPresenter presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // Delete click hands the current cardInfo, which may be null, to the
                    // presenter; it is ignored while no presenter is set.
                    presenter.deleteCard(cardInfo);
                }
                break;
            }
        }
    }
    @NonNull
    public static BankCardPayListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BankCardPayListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<BankCardPayListItemBinding>inflate(inflater, R.layout.bank_card_pay_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BankCardPayListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BankCardPayListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root gets no layout parameters from one; bind still checks the tag.
        return bind(inflater.inflate(R.layout.bank_card_pay_list_item, null, false), bindingComponent);
    }
    @NonNull
    public static BankCardPayListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BankCardPayListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's tag, including an untagged one, throws a RuntimeException
        // naming the tag found.
        if (!"layout/bank_card_pay_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BankCardPayListItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): adapter.mIsEditMode
        flag 1 (0x2L): adapter.mCurrentSelectCardIndex
        flag 2 (0x4L): presenter
        flag 3 (0x8L): index
        flag 4 (0x10L): cardInfo
        flag 5 (0x20L): adapter
        flag 6 (0x40L): null
        flag 7 (0x80L): adapter.mCurrentSelectCardIndex.get() == index ? View.VISIBLE : View.INVISIBLE
        flag 8 (0x100L): adapter.mCurrentSelectCardIndex.get() == index ? View.VISIBLE : View.INVISIBLE
        flag 9 (0x200L): adapter.mIsEditMode.get() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): adapter.mIsEditMode.get() ? View.VISIBLE : View.GONE
        flag 11 (0x800L): adapter.mIsEditMode.get() ? View.GONE : adapter.mCurrentSelectCardIndex.get() == index ? View.VISIBLE : View.INVISIBLE
        flag 12 (0x1000L): adapter.mIsEditMode.get() ? View.GONE : adapter.mCurrentSelectCardIndex.get() == index ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
