/*
 * Keeps a schedule row's three text views as fields and holds two variables, an item and a
 * presenter. setItem and setPresenter store a value, set its dirty bit (0x1 for the item, 0x2 for
 * the presenter), notify property listeners and request a rebind; setVariable routes generic ids
 * to them. executeBindings attaches the row's click listener only in a pass where the initial bit
 * 0x4 from invalidateAll is set, and never writes to the text views.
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
 * One door-open schedule row; a tap opens it through ScheduleListPresenter.onItemClick.
 */
public class ScheduleItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 hold the name, time and description text views; slot 0 is the row's root
        // LinearLayout, which receives the click listener.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.schedule_name, 1);
        sViewsWithIds.put(R.id.schedule_time, 2);
        sViewsWithIds.put(R.id.schedule_description, 3);
    }
    // views
    @NonNull
    public final android.widget.TextView scheduleDescription;
    @NonNull
    public final android.widget.TextView scheduleName;
    @NonNull
    public final android.widget.TextView scheduleTime;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleListItem mItem;
    /**
     * Read by the click listener when the row is tapped, not when it is bound, so a presenter set
     * after binding still receives later taps.
     */
    @Nullable
    private com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleListPresenter mPresenter;
    // listeners
    private final View.OnClickListener mCallback1 = new View.OnClickListener() {
        @Override
        public void onClick(View callbackArg_0) {
            // Copies the field into a local so the null check and the call use the same value.
            com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleListPresenter presenter = mPresenter;
            if (presenter != null) {
                // Passes the tapped view's Context and whatever item is stored at that moment,
                // which is null if setItem was never called.
                presenter.onItemClick(callbackArg_0.getContext(), mItem);
            }
        }
    };

    private long mDirtyFlags = -1L;

    public ScheduleItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scheduleName = (android.widget.TextView) bindings[1];
        this.scheduleTime = (android.widget.TextView) bindings[2];
        this.scheduleDescription = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the initial bit, and 0x1 and 0x2 are left clear, so the first pass sees
                // only the bit that attaches the listener.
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
        // Casts to the declared types, so a value of another type under BR.item or BR.presenter
        // throws ClassCastException; null passes through to the setter.
        if (BR.item == variableId) {
            setItem((com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleListItem) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleListPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleListItem Item) {
        // Sets bit 0x1, fires the change for BR.item to property listeners and requests a rebind;
        // a null item is stored as is.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleListItem getItem() {
        return mItem;
    }

    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleListPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 marks the presenter. The pass it triggers does not reattach the listener,
            // which already reads mPresenter on each tap.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleListPresenter getPresenter() {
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
            // Taking and clearing the flags together under the lock means a setter that runs
            // during this pass leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleListItem item = mItem;
        com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleListPresenter presenter = mPresenter;
        // Only a pass after invalidateAll sets the listener. For example, after setItem alone the
        // flags are 0x1, 0x1 & 0x4 is 0, and the listener stays as it was.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // Binding static utilities
    @NonNull
    public static ScheduleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ScheduleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ScheduleItemBinding>inflate(inflater, R.layout.schedule_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ScheduleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.schedule_item, null, false), bindingComponent);
    }
    @NonNull
    public static ScheduleItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ScheduleItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Requires the root of schedule_item; a foreign view, or a root already bound here (the
        // constructor nulls its tag), throws.
        if (!"layout/schedule_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScheduleItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
