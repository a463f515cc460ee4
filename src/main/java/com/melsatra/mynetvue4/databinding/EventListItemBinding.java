/*
 * Binds one alarm-event list row: it looks up the row's root layout and its image view, holds a
 * presenter and an event, and sends taps on the image to the presenter. Each setter stores its
 * value, sets a dirty bit and asks for a rebind, and executeBindings later consumes the bits. Only
 * the full-invalidate bit attaches the click listener, so the listener is set once and reads
 * whichever presenter and event are current when the tap happens. Instances come from the static
 * inflate or bind methods, which require the row layout's root tag.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;

/**
 * Serves as the target of a single click callback, which hands each tap back through
 * _internalCallbackOnClick.
 */
public class EventListItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.ImageView item;
    @NonNull
    private final com.melsatra.mynetvue4.view.MaterialRelativeLayout mboundView0;
    // variables
    @Nullable
    private com.melsatra.mynetvue4.ui.history.event.EventListPresenterInterface mPresenter;
    @Nullable
    private com.melsatra.client.packet.rest.local.device.NVLocalDeviceAlarmEvent mEvent;
    /**
     * Created once in the constructor with source id 1 and kept across rebinds, so a new presenter
     * or event never needs a new listener.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public EventListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two views are collected by their layout tags, since sViewsWithIds is null and no id
        // table is used; index 0 is the root and index 1 is the image.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.item = (android.widget.ImageView) bindings[1];
        // After lookup, the image's binding tag is replaced with the string pressEffect, while the
        // root's tag is cleared.
        this.item.setTag("pressEffect");
        this.mboundView0 = (com.melsatra.mynetvue4.view.MaterialRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        // Replaces the all-ones starting mask with only bit 0x4, so the first executeBindings pass
        // wires the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter or from invalidateAll, means a rebind is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false so the caller can tell the variable was not taken; a value
        // of the wrong type fails the cast with ClassCastException.
        if (BR.presenter == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.history.event.EventListPresenterInterface) variable);
        }
        else if (BR.event == variableId) {
            setEvent((com.melsatra.client.packet.rest.local.device.NVLocalDeviceAlarmEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.history.event.EventListPresenterInterface Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 records a presenter change, but no view reads it during binding; the new
            // presenter is used at the next tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.history.event.EventListPresenterInterface getPresenter() {
        return mPresenter;
    }
    public void setEvent(@Nullable com.melsatra.client.packet.rest.local.device.NVLocalDeviceAlarmEvent Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.client.packet.rest.local.device.NVLocalDeviceAlarmEvent getEvent() {
        return mEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes made while binding set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melsatra.mynetvue4.ui.history.event.EventListPresenterInterface presenter = mPresenter;
        com.melsatra.client.packet.rest.local.device.NVLocalDeviceAlarmEvent event = mEvent;
        // Only a full invalidation (bit 0x4) gets here. For example, flags of 0x1 from
        // setPresenter alone leave the listener untouched.
        if ((dirtyFlags & 0x4L) != 0) {

            this.item.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.melsatra.mynetvue4.ui.history.event.EventListPresenterInterface presenter = mPresenter;
        // event
        com.melsatra.client.packet.rest.local.device.NVLocalDeviceAlarmEvent event = mEvent;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // The presenter and the event are read into locals once per tap. A null presenter makes
        // the tap do nothing, while a null event is still passed on.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onListItemClick(getRoot().getContext(), event);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static EventListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EventListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<EventListItemBinding>inflate(inflater, R.layout.event_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static EventListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EventListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.event_list_item, null, false), bindingComponent);
    }
    @NonNull
    public static EventListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EventListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag equals the row layout's marker is accepted; a null or different
        // tag throws RuntimeException before any lookup.
        if (!"layout/event_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EventListItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): event
        flag 2 (0x4L): null
    flag mapping end*/
}
