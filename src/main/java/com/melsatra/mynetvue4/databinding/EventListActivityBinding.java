/*
 * Gives typed access to the event-list screen's title bar, progress bar, pull-to-refresh frame and
 * grid RecyclerView, all located through sViewsWithIds. It holds no variables and no observables,
 * and executeBindings only clears the dirty flags, so a binding pass changes no view. Callers get
 * an instance from inflate or bind and work directly on the public view fields.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.view.NVTitleBar;
import com.melsatra.mynetvue4.view.NvPtrFrameLayout;

public class EventListActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 are found by id. Slot 0, the root, is found by its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.event_pb, 2);
        sViewsWithIds.put(R.id.history_ptr_layout, 3);
        sViewsWithIds.put(R.id.gridRecyclerView, 4);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    public EventListActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.eventPb = (ProgressBar) bindings[2];
        this.gridRecyclerView = (RecyclerView) bindings[4];
        this.historyPtrLayout = (NvPtrFrameLayout) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Unlike the root, the title bar's tag is left as it is, because it was found by id rather
        // than by a binding tag.
        this.titleBar = (NVTitleBar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    private long mDirtyFlags = -1L;
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used. Clearing it in executeBindings turns
                // hasPendingBindings false again.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The only work in a pass is taking and zeroing the flags under the lock; no view is
        // written.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public final android.widget.ProgressBar eventPb;
    @NonNull
    public final android.support.v7.widget.RecyclerView gridRecyclerView;
    @NonNull
    public final com.melsatra.mynetvue4.view.NvPtrFrameLayout historyPtrLayout;
    @NonNull
    public final com.melsatra.mynetvue4.view.NVTitleBar titleBar;

    @NonNull
    public static EventListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EventListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<com.melsatra.mynetvue4.databinding.EventListActivityBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.event_list_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static EventListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EventListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.melsatra.mynetvue4.R.layout.event_list_activity, null, false), bindingComponent);
    }
    @NonNull
    public static EventListActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EventListActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of event_list_activity carries this tag. Any other view throws a
        // RuntimeException that shows the tag actually found.
        if (!"layout/event_list_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EventListActivityBinding(bindingComponent, view);
    }
}
