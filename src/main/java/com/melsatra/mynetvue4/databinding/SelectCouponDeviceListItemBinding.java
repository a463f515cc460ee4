/*
 * Binds one row of a coupon device list to a SelectCouponDeviceAdapter and that row's index. The
 * radio button is checked when the adapter's observable mCurrentSelectNodeIndex equals the row
 * index, and the text comes from adapter.getDeviceInfoStr(index). A tap on the row calls
 * adapter.setSelectedItem(index). Setters and observable changes set bits in mDirtyFlags and
 * request a rebind, and executeBindings then updates only the views whose input bits are set.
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
 * One device row of the coupon device list: checked when it is the adapter's selected index; a tap
 * selects it.
 */
public class SelectCouponDeviceListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.TextView deviceInfoTv;
    @NonNull
    public final android.widget.RadioButton selectRb;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private com.melsatra.mynetvue4.ui.menu2.discovery.SelectCouponDeviceAdapter mAdapter;
    private int mIndex;
    // listeners
    private final View.OnClickListener mCallback1 = new View.OnClickListener() {
        @Override
        public void onClick(View callbackArg_0) {
            com.melsatra.mynetvue4.ui.menu2.discovery.SelectCouponDeviceAdapter adapter = mAdapter;
            if (adapter != null) {
                adapter.setSelectedItem(mIndex);
            }
        }
    };

    /**
     * The bits follow the flag mapping at the end: 0x1 is the observable selection, 0x2 the
     * adapter, 0x4 the index, and 0x8 a full refresh.
     */
    private long mDirtyFlags = -1L;

    public SelectCouponDeviceListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, local field id 0, which holds the adapter's
        // selection value.
        super(bindingComponent, root, 1);
        // Size 3 covers the root, the radio button and the text view; with sViewsWithIds null, all
        // three are found through their binding tags, which the setTag(null) calls below then
        // clear.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectRb = (android.widget.RadioButton) bindings[1];
        this.selectRb.setTag(null);
        this.deviceInfoTv = (android.widget.TextView) bindings[2];
        this.deviceInfoTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, but that bit is part of every mask in executeBindings (0xb,
                // 0xf, 0xe and 0x8), so a full pass refreshes both views and installs the click
                // listener.
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((com.melsatra.mynetvue4.ui.menu2.discovery.SelectCouponDeviceAdapter) variable);
        }
        else if (BR.index == variableId) {
            // The value is unboxed into setIndex(int), so a null index throws
            // NullPointerException, and a value of the wrong type throws ClassCastException.
            setIndex((java.lang.Integer) variable);
        }
        else {
            // Ids of other variables return false, so the caller can tell this layout did not take
            // the value.
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable com.melsatra.mynetvue4.ui.menu2.discovery.SelectCouponDeviceAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged informs observers of this binding object itself; requestRebind
        // then schedules the view update.
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.menu2.discovery.SelectCouponDeviceAdapter getAdapter() {
        return mAdapter;
    }

    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.index);
        super.requestRebind();
    }
    public int getIndex() {
        return mIndex;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAdapterMCurrentSelectNodeIndex(object, fieldId);
        }
        return false;
    }
    /**
     * Only notifications that carry BR._all set flag 0x1. Returning true tells the base class a
     * rebind is needed, and returning false drops the event.
     */
    private boolean onChangeAdapterMCurrentSelectNodeIndex(Object AdapterMCurrentSelectNodeIndex, int fieldId) {
        if (fieldId == com.melsatra.mynetvue4.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melsatra.mynetvue4.ui.menu2.discovery.SelectCouponDeviceAdapter adapter = mAdapter;
        int index = mIndex;
        android.databinding.ObservableInt adapterMCurrentSelectNodeIndex = null;
        int adapterMCurrentSelectNodeIndexGet = 0;
        // 0xb joins full refresh, adapter change and selection change, which are the inputs that
        // decide which ObservableInt is read and what value it holds.
        if ((dirtyFlags & 0xbL) != 0) {
            if (adapter != null) {
                // read adapter.mCurrentSelectNodeIndex
                adapterMCurrentSelectNodeIndex = adapter.mCurrentSelectNodeIndex;
            }
            // Registers a listener on slot 0, or drops it when the value is null, so a later
            // change to the adapter's selection comes back through onFieldChange; after an adapter
            // swap, the listener follows the new adapter's field.
            updateRegistration(0, adapterMCurrentSelectNodeIndex);
            if (adapterMCurrentSelectNodeIndex != null) {
                adapterMCurrentSelectNodeIndexGet = adapterMCurrentSelectNodeIndex.get();
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // For example, on a full pass where the selection holds 2, the row whose index is 2 is
            // checked and every other row is unchecked, so only one button shows as chosen.
            this.selectRb.setChecked(adapterMCurrentSelectNodeIndexGet == index);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // 0xe covers adapter, index and full refresh, the inputs of the text; a change to the
            // selection bit alone leaves the text alone.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.deviceInfoTv, (adapter != null) ? adapter.getDeviceInfoStr(index) : null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener is set only on a full refresh; because it reads the fields at click
            // time, it does not need resetting when the adapter or index changes.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // Binding static utilities
    @NonNull
    public static SelectCouponDeviceListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SelectCouponDeviceListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SelectCouponDeviceListItemBinding>inflate(inflater, R.layout.select_coupon_device_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SelectCouponDeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SelectCouponDeviceListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.select_coupon_device_list_item, null, false), bindingComponent);
    }
    @NonNull
    public static SelectCouponDeviceListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SelectCouponDeviceListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from any other layout carries a different tag and is rejected here, with the tag
        // it had included in the message.
        if (!"layout/select_coupon_device_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelectCouponDeviceListItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): adapter.mCurrentSelectNodeIndex
        flag 1 (0x2L): adapter
        flag 2 (0x4L): index
        flag 3 (0x8L): null
    flag mapping end*/
}
