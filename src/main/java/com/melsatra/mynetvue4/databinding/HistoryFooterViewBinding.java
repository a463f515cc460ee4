/*
 * Binds the history list footer, whose status text shows one of two string resources depending on
 * whether the adapter's observable mIsAllEventLoaded is true. setAdapter sets bit 0x4 and requests
 * a rebind. executeBindings then subscribes to the adapter's ObservableBoolean through
 * registration slot 0, so later changes to that boolean come back through onFieldChange, set bit
 * 0x1 and trigger another pass. The binding's own isAllEventLoaded variable is stored, but the
 * text is computed from the adapter's field.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;

public class HistoryFooterViewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView status;
    // variables
    @Nullable
    private com.melsatra.mynetvue4.ui.history.HistoryListAdapter mAdapter;
    @Nullable
    private boolean mIsAllEventLoaded;

    public HistoryFooterViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, which updateRegistration(0, ...) in executeBindings
        // uses.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.status = (android.widget.TextView) bindings[1];
        this.status.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-invalidate bit and is part of mask 0xd, so the first pass
                // sets the status text.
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
        if (BR.isAllEventLoaded == variableId) {
            setIsAllEventLoaded((boolean) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.melsatra.mynetvue4.ui.history.HistoryListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsAllEventLoaded(boolean IsAllEventLoaded) {
        // Only stores the value: no dirty bit is set and no rebind is requested, and
        // executeBindings reads the adapter's field instead of this one.
        this.mIsAllEventLoaded = IsAllEventLoaded;
    }
    public boolean getIsAllEventLoaded() {
        return mIsAllEventLoaded;
    }
    public void setAdapter(@Nullable com.melsatra.mynetvue4.ui.history.HistoryListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x4 marks a new adapter, which makes the next pass re-register and re-read that
            // adapter's boolean.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.history.HistoryListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the adapter's ObservableBoolean registered in executeBindings; any other slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAdapterMIsAllEventLoaded((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdapterMIsAllEventLoaded(android.databinding.ObservableBoolean AdapterMIsAllEventLoaded, int fieldId) {
        // Field id 0 sets bit 0x1, and returning true lets the base class schedule a rebind; any
        // other field id leaves the view alone.
        if (fieldId == 0) {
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
        boolean isAllEventLoaded = false;
        java.lang.String statusResourcesGetStringR_string_no_other_eventStatusResourcesGetStringR_string_loading_more_event = null;
        com.melsatra.mynetvue4.ui.history.HistoryListAdapter adapter = mAdapter;
        android.databinding.ObservableBoolean adapterMIsAllEventLoaded = null;

        // Mask 0xd combines a change in the observable (0x1), a new adapter (0x4) and a full
        // invalidation (0x8).
        if ((dirtyFlags & 0xdL) != 0) {


                if (adapter != null) {
                    // read adapter.mIsAllEventLoaded
                    adapterMIsAllEventLoaded = adapter.mIsAllEventLoaded;
                }
            // Registration runs on every qualifying pass and moves the listener to the current
            // adapter's boolean. With a null adapter it registers null, so a boolean observed
            // earlier stops reporting here.
            updateRegistration(0, adapterMIsAllEventLoaded);


                // A null adapter or a null field leaves isAllEventLoaded false. For example, an
                // adapter whose mIsAllEventLoaded is true selects no_other_event, while a null
                // adapter selects loading_more_event.
                if (adapterMIsAllEventLoaded != null) {
                    // read adapter.mIsAllEventLoaded.get()
                    isAllEventLoaded = adapterMIsAllEventLoaded.get();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(isAllEventLoaded) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read isAllEventLoaded ? @string/no_other_event : @string/loading_more_event
                statusResourcesGetStringR_string_no_other_eventStatusResourcesGetStringR_string_loading_more_event = ((isAllEventLoaded) ? (status.getResources().getString(R.string.no_other_event)) : (status.getResources().getString(R.string.loading_more_event)));
        }
        // Uses the same mask as the computation above, so a pass with none of bits 0x1, 0x4 or 0x8
        // set leaves the text as it was.
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.status, statusResourcesGetStringR_string_no_other_eventStatusResourcesGetStringR_string_loading_more_event);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static HistoryFooterViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HistoryFooterViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HistoryFooterViewBinding>inflate(inflater, R.layout.history_footer_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HistoryFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HistoryFooterViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.history_footer_view, null, false), bindingComponent);
    }
    @NonNull
    public static HistoryFooterViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HistoryFooterViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or mismatched tag throws RuntimeException before any view is looked up.
        if (!"layout/history_footer_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HistoryFooterViewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): adapter.mIsAllEventLoaded
        flag 1 (0x2L): isAllEventLoaded
        flag 2 (0x4L): adapter
        flag 3 (0x8L): null
        flag 4 (0x10L): isAllEventLoaded ? @string/no_other_event : @string/loading_more_event
        flag 5 (0x20L): isAllEventLoaded ? @string/no_other_event : @string/loading_more_event
    flag mapping end*/
}
