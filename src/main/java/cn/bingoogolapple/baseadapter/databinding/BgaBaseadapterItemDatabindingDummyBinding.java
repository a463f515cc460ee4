/*
 * Data binding for a layout whose root is its only mapped view and whose three variables feed no
 * view. The constructor maps the root, stores the binding on it and marks everything dirty.
 * setVariable routes the viewHolder, model and itemEventHandler ids to plain setters, which only
 * store the value. executeBindings just clears the dirty flags, so hasPendingBindings turns false
 * after the first pass.
 */
package cn.bingoogolapple.baseadapter.databinding;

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

/**
 * Binding of bga_baseadapter_item_databinding_dummy, the layout that only declares the item variables
 * (viewHolder, model, itemEventHandler) so they get BR ids. No view reads them.
 */
public class BgaBaseadapterItemDatabindingDummyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final View mboundView0;
    @Nullable
    private Object mViewHolder;
    @Nullable
    private Object mModel;
    @Nullable
    private Object mItemEventHandler;
    /**
     * Non-zero means a rebind is pending; -1 covers the time before invalidateAll sets its own
     * value.
     */
    private long mDirtyFlags = -1L;

    public BgaBaseadapterItemDatabindingDummyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There is one view to map, the root, which lands at index 0; there are no includes and no
        // views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (View) bindings[0];
        // Clears the layout tag that bind and mapBindings matched, now that the view is mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false, so the caller can tell that the variable is not part of this
        // layout.
        if (BR.viewHolder == variableId) {
            setViewHolder(variable);
        } else if (BR.model == variableId) {
            setModel(variable);
        } else if (BR.itemEventHandler == variableId) {
            setItemEventHandler(variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Stores the value only: no dirty bit is set and no rebind is requested, since no expression
     * reads it.
     */
    public void setViewHolder(@Nullable Object ViewHolder) {
        this.mViewHolder = ViewHolder;
    }
    @Nullable
    public Object getViewHolder() {
        return mViewHolder;
    }
    public void setModel(@Nullable Object Model) {
        this.mModel = Model;
    }
    @Nullable
    public Object getModel() {
        return mModel;
    }
    public void setItemEventHandler(@Nullable Object ItemEventHandler) {
        this.mItemEventHandler = ItemEventHandler;
    }
    @Nullable
    public Object getItemEventHandler() {
        return mItemEventHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the super constructor got a count of zero), so no
        // change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static BgaBaseadapterItemDatabindingDummyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<BgaBaseadapterItemDatabindingDummyBinding>inflate(inflater, R.layout.bga_baseadapter_item_databinding_dummy, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BgaBaseadapterItemDatabindingDummyBinding bind(@NonNull View view) {
        // Only a root inflated from this layout carries this tag; any other view throws instead of
        // getting a mismatched binding.
        if (!"layout/bga_baseadapter_item_databinding_dummy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BgaBaseadapterItemDatabindingDummyBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
