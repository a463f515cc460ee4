/*
 * Binds one row of a message list to a HangUpFeedbackAdapter, a row index and a
 * HangUpFeedbackPresenter. Each setter stores its value, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits. When the adapter, the index or the
 * full-rebind bit is set, it writes adapter.getItem(index) into the txtName button, and it
 * attaches the click listener only on a full rebind. A click comes back through
 * _internalCallbackOnClick, which hands the item and its index to presenter.selectMessage. The
 * static inflate and bind methods build instances from the item_select_message_on_hangup layout
 * after checking the root view's tag.
 */
package com.melsatra.mynetvue4.ui.player.v1;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.camera.player.v1.HangUpFeedbackAdapter;
import com.melsatra.mynetvue4.ui.camera.player.v1.HangUpFeedbackPresenter;
import com.melsatra.mynetvue4.view.NVStateButton;

public class ItemSelectMessageOnHangUpBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Every bit starts set, and the constructor's invalidateAll narrows this to 0x8. The bits mean
     * 0x1 presenter, 0x2 index, 0x4 adapter and 0x8 full rebind.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final NVStateButton txtName;
    @Nullable
    private HangUpFeedbackPresenter mPresenter;
    @Nullable
    private HangUpFeedbackAdapter mAdapter;
    @Nullable
    private int mIndex;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final View.OnClickListener itemClickListener;

    public ItemSelectMessageOnHangUpBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects two views from the inflated tree: slot 0 is the root LinearLayout and slot 1 is
        // the txtName button. Each tag is set to null once its view is found.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.txtName = (NVStateButton) bindings[1];
        this.txtName.setTag(null);
        setRootTag(root);
        // listeners
        this.itemClickListener = new OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings pass sets the text and attaches the
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.presenter == variableId) {
            setPresenter((HangUpFeedbackPresenter) variable);
        }
        else if (BR.index == variableId) {
            // The value is unboxed to int, so a null variable throws NullPointerException instead
            // of being stored.
            setIndex((Integer) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((HangUpFeedbackAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable HangUpFeedbackPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // A new presenter sets 0x1, which executeBindings never tests, so replacing the
            // presenter alone changes nothing on screen. The presenter is read only when a click
            // arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public HangUpFeedbackPresenter getPresenter() {
        return mPresenter;
    }

    public void setIndex(int index) {
        this.mIndex = index;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.index);
        super.requestRebind();
    }
    public int getIndex() {
        return mIndex;
    }

    public void setAdapter(@Nullable HangUpFeedbackAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Nullable
    public HangUpFeedbackAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A setter that runs during binding then sets
        // fresh bits for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HangUpFeedbackPresenter presenter = mPresenter;
        int index = mIndex;
        String txtNameJavaLangStringTxtName = null;
        HangUpFeedbackAdapter adapter = mAdapter;

        // 0xe covers index, adapter and full rebind. For example, after setIndex(3) the flags are
        // 0x2, 0x2 & 0xe is nonzero, and the text becomes adapter.getItem(3). With a null adapter
        // the text is set to null.
        if ((dirtyFlags & 0xeL) != 0) {
            if (adapter != null) {
                // read adapter.getItem(index)
                txtNameJavaLangStringTxtName = adapter.getItem(index);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.txtName, txtNameJavaLangStringTxtName);
        }
        // Only the 0x8 bit from invalidateAll attaches the listener, so this happens on the first
        // pass and not on each index or adapter change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.txtName.setOnClickListener(itemClickListener);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // index
        int index = mIndex;
        // presenter
        HangUpFeedbackPresenter presenter = mPresenter;
        // adapter
        HangUpFeedbackAdapter adapter = mAdapter;



        presenterJavaLangObjectNull = (presenter) != (null);
        adapterJavaLangObjectNull = (adapter) != (null);
        // The click is dropped unless both presenter and adapter are set. mIndex is read at click
        // time, so it is the latest index set, which can be newer than the text shown while a
        // rebind is pending.
        if ((presenterJavaLangObjectNull) && (adapterJavaLangObjectNull)) {


            presenter.selectMessage(adapter.getItem(index), index);
        }
    }
    @NonNull
    public static ItemSelectMessageOnHangUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSelectMessageOnHangUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes the view through bind, so the tag check below
        // applies.
        return bind(inflater.inflate(R.layout.item_select_message_on_hangup, null, false), bindingComponent);
    }
    @NonNull
    public static ItemSelectMessageOnHangUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSelectMessageOnHangUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSelectMessageOnHangUpBinding>inflate(inflater, R.layout.item_select_message_on_hangup, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSelectMessageOnHangUpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSelectMessageOnHangUpBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag is the item_select_message_on_hangup layout tag. Any other
        // view, including one with no tag, throws RuntimeException.
        if (!"layout/item_select_message_on_hangup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSelectMessageOnHangUpBinding(bindingComponent, view);
    }
}
