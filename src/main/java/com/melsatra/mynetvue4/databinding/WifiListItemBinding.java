/*
 * Binds one row of the Wi-Fi list. The row shows an SSID, an indicator image that is visible only
 * when the row's index equals the adapter's selected index, and it sends row clicks to the
 * presenter with that index. Setters for ssid, presenter, index and adapter each set a dirty bit
 * and request a rebind. The adapter's mCurrentSelectedIndex, an ObservableInt, is registered as
 * watched field 0, so a selection change marks each row bound to that adapter dirty through
 * onFieldChange without any setter call. executeBindings takes and clears the flags under the
 * lock, then recomputes only what the set bits touch.
 */
package com.melsatra.mynetvue4.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;

public class WifiListItemBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The signal level image has no binding expression and is found by id into slot 3.
        sViewsWithIds.put(R.id.signal_level, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.ImageView signalLevel;
    // variables
    @Nullable
    private com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListAdapter mAdapter;
    @Nullable
    private Integer mIndex;
    @Nullable
    private com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListPresenter mPresenter;
    @Nullable
    private java.lang.String mSsid;

    // OnClickListener callbacks
    @Nullable
    private final android.view.View.OnClickListener mItemClickCallback;
    // dirty flags, all set until the first binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public WifiListItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One watched observable slot, which updateRegistration(0, ...) in executeBindings fills
        // with the adapter's selected index.
        super(bindingComponent, root, 1);

        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.signalLevel = (android.widget.ImageView) bindings[3];
        setRootTag(root);
        // listeners
        mItemClickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 means full rebind. The other bits are 0x1 selection changed, 0x2 ssid,
                // 0x4 presenter, 0x8 index and 0x10 adapter.
                mDirtyFlags = 0x20L;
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
     * Returns false for ids this row layout does not declare. A value of the wrong type fails the
     * cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.ssid == variableId) {
            setSsid((java.lang.String) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListPresenter) variable);
        }
        else if (BR.index == variableId) {
            setIndex((Integer) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSsid(@Nullable java.lang.String Ssid) {
        this.mSsid = Ssid;
        synchronized(this) {
            // 0x2 only reaches the SSID text, through the 0x22 mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.ssid);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getSsid() {
        return mSsid;
    }
    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x4 is not in any mask that executeBindings tests. The click callback reads
            // mPresenter when the click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListPresenter getPresenter() {
        return mPresenter;
    }
    public void setIndex(@Nullable Integer Index) {
        this.mIndex = Index;
        synchronized(this) {
            // 0x8 is inside the 0x39 mask, so a new index recomputes the indicator's visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.index);
        super.requestRebind();
    }
    @Nullable
    public Integer getIndex() {
        return mIndex;
    }
    public void setAdapter(@Nullable com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x10 makes the next pass re-read mCurrentSelectedIndex and move the registration to
            // the new adapter's field.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only watched field: the ObservableInt registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeAdapterMCurrentSelectedIndex((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdapterMCurrentSelectedIndex(android.databinding.ObservableInt AdapterMCurrentSelectedIndex, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-object change that an ObservableInt reports on set.
            // Returning true makes the base class schedule a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        java.lang.String ssid = mSsid;
        com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListPresenter presenter = mPresenter;
        android.databinding.ObservableInt adapterMCurrentSelectedIndex = null;
        java.lang.Integer index = mIndex;
        boolean indexInMAdapterMCurrentSelectedIndex = false;
        int indexInMAdapterMCurrentSelectedIndexMboundView1AndroidVisibilityVISIBLEMboundView1AndroidVisibilityINVISIBLEIndexJavaLangObjectNull0 = 0;
        int indexJavaLangObjectNullMIndex = 0;
        int indexInMAdapterMCurrentSelectedIndexJavaLangObjectNull0 = 0;
        com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListAdapter adapter = mAdapter;

        // Selection, index, adapter or full rebind. For example, an ssid-only change gives 0x2 &
        // 0x39 = 0 and skips this block. safeUnbox turns a null index into 0.
        if ((dirtyFlags & 0x39L) != 0) {





                // read index
                indexJavaLangObjectNullMIndex = android.databinding.ViewDataBinding.safeUnbox(index);
        }
        if ((dirtyFlags & 0x39L) != 0) {

                // A null adapter leaves the observable null, which unregisters slot 0 below.
                if (adapter != null) {
                    // read adapter.mCurrentSelectedIndex
                    adapterMCurrentSelectedIndex = adapter.mCurrentSelectedIndex;
                }
                // Points watched slot 0 at the current adapter's ObservableInt, dropping any
                // earlier one, so later selection changes reach onFieldChange.
                updateRegistration(0, adapterMCurrentSelectedIndex);


                // Without an observable the selected index stays 0.
                if (adapterMCurrentSelectedIndex != null) {
                    // read adapter.mCurrentSelectedIndex.get()
                    indexInMAdapterMCurrentSelectedIndexJavaLangObjectNull0 = adapterMCurrentSelectedIndex.get();
                }



                // read (adapter.mCurrentSelectedIndex.get()) == (index)
                indexInMAdapterMCurrentSelectedIndex = ((indexInMAdapterMCurrentSelectedIndexJavaLangObjectNull0) == (indexJavaLangObjectNullMIndex));
            if((dirtyFlags & 0x39L) != 0) {
                if(indexInMAdapterMCurrentSelectedIndex) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read (adapter.mCurrentSelectedIndex.get()) == (index) ? View.VISIBLE : View.INVISIBLE
                indexInMAdapterMCurrentSelectedIndexMboundView1AndroidVisibilityVISIBLEMboundView1AndroidVisibilityINVISIBLEIndexJavaLangObjectNull0 = ((indexInMAdapterMCurrentSelectedIndex) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

                // Attached only on a full rebind, because the callback object never changes.
                this.mboundView0.setOnClickListener(mItemClickCallback);
        }
        if ((dirtyFlags & 0x39L) != 0) {

                this.mboundView1.setVisibility(indexInMAdapterMCurrentSelectedIndexMboundView1AndroidVisibilityVISIBLEMboundView1AndroidVisibilityINVISIBLEIndexJavaLangObjectNull0);
        }
        // Updates the text only when the ssid changed or on a full rebind. A null ssid is passed
        // through as is.
        if ((dirtyFlags & 0x22L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ssid);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListPresenter presenter = mPresenter;
        // index
        java.lang.Integer index = mIndex;


        // With no presenter set, the click is dropped.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            // Sends the boxed index as it is at click time. It is null if setIndex was never
            // called.
            presenter.onItemClick(index);
        }
    }
    @NonNull
    public static WifiListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WifiListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<WifiListItemBinding>inflate(inflater, R.layout.wifi_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WifiListItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WifiListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root tag and wraps it in a new binding.
        return bind(inflater.inflate(R.layout.wifi_list_item, null, false), bindingComponent);
    }
    @NonNull
    public static WifiListItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WifiListItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any root whose tag is not this layout's marker, including a null tag, throws a
        // RuntimeException.
        if (!"layout/wifi_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WifiListItemBinding(bindingComponent, view);
    }

}
