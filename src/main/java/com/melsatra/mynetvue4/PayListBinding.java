/*
 * Binds the activity_pay_list layout. The constructor maps five views into an array, exposes the
 * title bar, pull-to-refresh frame, recycler view and progress bar, and requests a first pass. A
 * model and a presenter are stored through setVariable or their own setters, each marking its own
 * dirty bit and requesting a rebind. executeBindings attaches the title bar's right-button
 * listener only on the full-rebind bit 0x4. That listener hands the clicked view to the presenter
 * held at click time.
 */
package com.melsatra.mynetvue4;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Saved bank cards: a pull-to-refresh list and a progress bar driven by PayListPresenter.
 */
public class PayListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.pay_ptr_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        // Fills slots 1 to 4 of the mapped array; slot 0 is the root layout, which has no id
        // entry.
        sViewsWithIds.put(R.id.pay_pb, 4);
    }
    // views
    @NonNull
    public final android.widget.ProgressBar payPb;
    @NonNull
    public final com.melsatra.mynetvue4.view.NvPtrFrameLayout payPtrLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final com.melsatra.mynetvue4.view.NVTitleBar titleBar;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private com.melsatra.mynetvue4.ui.pay.PayListMode mModel;
    @Nullable
    private com.melsatra.mynetvue4.ui.pay.PayListPresenter mPresenter;
    // listeners
    private final View.OnClickListener mCallback1 = new View.OnClickListener() {
        @Override
        public void onClick(View callbackArg_0) {
            // Read at click time, so swapping or clearing the presenter needs no new listener;
            // with none set, the right-button click is ignored.
            com.melsatra.mynetvue4.ui.pay.PayListPresenter presenter = mPresenter;
            if (presenter != null) {
                presenter.onTitleRightClick(callbackArg_0);
            }
        }
    };

    /**
     * Bits: 0x1 model, 0x2 presenter, 0x4 full rebind. The constructor's invalidateAll replaces
     * the initial all-ones value.
     */
    private long mDirtyFlags = -1L;

    public PayListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 sizes the result array: root, title bar, refresh frame, recycler view and progress
        // bar, in that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        this.payPtrLayout = (com.melsatra.mynetvue4.view.NvPtrFrameLayout) bindings[2];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
        this.payPb = (android.widget.ProgressBar) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting exactly 0x4 is enough for a full pass, because 0x4 is the only bit
                // executeBindings tests.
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
        boolean variableSet = true;
        // The model and presenter ids are checked in turn; any other id returns false, and a value
        // of the wrong type throws ClassCastException at the cast.
        if (BR.model == variableId) {
            setModel((com.melsatra.mynetvue4.ui.pay.PayListMode) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.pay.PayListPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.melsatra.mynetvue4.ui.pay.PayListMode Model) {
        this.mModel = Model;
        synchronized(this) {
            // Example: with the flags at 0 this makes them 0x1; the next pass finds 0x1 & 0x4
            // equal to 0 and changes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.pay.PayListMode getModel() {
        return mModel;
    }

    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.pay.PayListPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Likewise, 0x2 does not reattach the listener; the listener already reads mPresenter
            // when clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.pay.PayListPresenter getPresenter() {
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
            // Flags are taken and zeroed under the lock, so bits set by a setter during the pass
            // trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melsatra.mynetvue4.ui.pay.PayListMode model = mModel;
        com.melsatra.mynetvue4.ui.pay.PayListPresenter presenter = mPresenter;
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached on the first pass after construction or invalidateAll, and left in place on
            // later passes.
            this.titleBar.setOnRightBtnClick(mCallback1);
        }
    }
    // Binding static utilities
    @NonNull
    public static PayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PayListBinding>inflate(inflater, R.layout.activity_pay_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PayListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root's XML layout parameters are not applied; use the
        // overload that takes a parent to keep them.
        return bind(inflater.inflate(R.layout.activity_pay_list, null, false), bindingComponent);
    }
    @NonNull
    public static PayListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views from other layouts, or with no tag, before the constructor's casts could
        // fail.
        if (!"layout/activity_pay_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PayListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
