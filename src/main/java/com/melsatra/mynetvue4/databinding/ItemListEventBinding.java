/*
 * Holds an event row with a LoadImage thumbnail and a date TextView, and binds a HistoryItem, a
 * position and a HomePresenter as variables. Each setter stores its value, raises one dirty bit
 * and schedules a rebind. executeBindings later copies the item's date string into dateTime when
 * either the item or a full invalidation is pending. The thumbnail is found by id and exposed as
 * itemImageId, so loading the image into it happens outside this class. Position and presenter are
 * stored and returned by their getters.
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
 * One event of the home event gallery: the thumbnail and its date.
 */
public class ItemListEventBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the thumbnail is looked up by id; dateTime is found through its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_image_id, 1);
    }
    // views
    @NonNull
    public final android.widget.TextView dateTime;
    @NonNull
    public final com.melsatra.mynetvue4.view.loadImage.LoadImage itemImageId;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private com.melsatra.mynetvue4.ui.history.HistoryItem mItem;
    /**
     * A primitive int, so it reads 0 until setPosition is called.
     */
    private int mPosition;
    @Nullable
    private com.melsatra.mynetvue4.ui.home.vuebell.HomePresenter mPresenter;

    /**
     * All bits stay set until invalidateAll replaces them with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ItemListEventBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, itemImageId at 1 from sViewsWithIds, and dateTime at 2 by
        // its binding tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.itemImageId = (com.melsatra.mynetvue4.view.loadImage.LoadImage) bindings[1];
        this.dateTime = (android.widget.TextView) bindings[2];
        // Only tag-found views are cleared here; itemImageId keeps its own tag.
        this.dateTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit and meets the 0x9 mask, so the first pass after
                // construction sets the date text even before any item is given.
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
        // Accepts BR.item, BR.position and BR.presenter; any other id returns false.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.melsatra.mynetvue4.ui.history.HistoryItem) variable);
        }
        else if (BR.position == variableId) {
            // The value for BR.position must be a non-null Integer, because it is unboxed into
            // setPosition(int). A null throws NullPointerException, and any other type fails the
            // cast.
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.home.vuebell.HomePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.melsatra.mynetvue4.ui.history.HistoryItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item; 0x1 & 0x9 is non-zero, so the next pass rewrites dateTime.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.history.HistoryItem getItem() {
        return mItem;
    }

    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x2 does not meet the 0x9 mask (0x2 & 0x9 = 0), so changing only the position
            // schedules a pass that rewrites no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    public int getPosition() {
        return mPosition;
    }

    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.home.vuebell.HomePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x4 also misses the 0x9 mask (0x4 & 0x9 = 0), so setting the presenter rewrites
            // no view either.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.home.vuebell.HomePresenter getPresenter() {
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
            // Snapshot and clear happen under the lock; any bit a setter raises afterwards on
            // another thread comes with its own requestRebind and a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melsatra.mynetvue4.ui.history.HistoryItem item = mItem;
        int position = mPosition;
        com.melsatra.mynetvue4.ui.home.vuebell.HomePresenter presenter = mPresenter;
        // Mask 0x9 is item (0x1) or full invalidation (0x8). With no item the text is set to null,
        // leaving dateTime empty; otherwise it gets whatever getDateTime returns.
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateTime, (item != null) ? item.getDateTime() : null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
        }
    }
    // Binding static utilities
    @NonNull
    public static ItemListEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemListEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemListEventBinding>inflate(inflater, R.layout.item_list_event, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemListEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemListEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_list_event, null, false), bindingComponent);
    }
    @NonNull
    public static ItemListEventBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemListEventBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Refuses any view not tagged as the root of item_list_event, throwing RuntimeException.
        if (!"layout/item_list_event_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemListEventBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): position
        flag 2 (0x4L): presenter
        flag 3 (0x8L): null
    flag mapping end*/
}
