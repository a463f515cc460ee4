/*
 * Binds the item_event_detail_view layout, a LinearLayout holding one ImageView, to an
 * NVLocalDeviceAlarmEvent and an EventListPresenterInterface. Setting either variable flags it and
 * requests a rebind, but executeBindings applies nothing from them; it only attaches the single
 * click listener on the full pass that follows construction or invalidateAll. A tap on the image
 * goes through _internalCallbackOnClick, which reads the event and presenter at that moment and
 * hands the event to the presenter. Instances are made by the static inflate and bind factories
 * after a layout tag check.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melsatra.mynetvue4.BR;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceAlarmEvent;
import com.melsatra.mynetvue4.ui.history.event.EventListPresenterInterface;

public class ItemEventDetailViewBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because both views are located by their binding tags rather than by id; the
        // constructor then clears both tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ImageView item;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private NVLocalDeviceAlarmEvent mEvent;
    @Nullable
    private EventListPresenterInterface mPresenter;
    /**
     * Bits: 0x1 means presenter, 0x2 means event and 0x4 means full rebind. The value starts at
     * -1, so the binding counts as pending from construction.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback44;

    public ItemEventDetailViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.item = (ImageView) bindings[1];
        this.item.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback44 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, the bit executeBindings needs in order to attach the listener.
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
        if (BR.presenter == variableId) {
            setPresenter((EventListPresenterInterface) variable);
        }
        else if (BR.event == variableId) {
            setEvent((NVLocalDeviceAlarmEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x1 triggers no view update. The presenter is read when the image is tapped, so a
     * replacement takes effect on the next tap.
     */
    public void setPresenter(@Nullable EventListPresenterInterface Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public EventListPresenterInterface getPresenter() {
        return mPresenter;
    }
    /**
     * Flag 0x2 likewise updates no view. The tap uses whatever event is set at that moment,
     * possibly null.
     */
    public void setEvent(@Nullable NVLocalDeviceAlarmEvent Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }
    @Nullable
    public NVLocalDeviceAlarmEvent getEvent() {
        return mEvent;
    }

    /**
     * Takes and clears the flags under the lock. Only the 0x4 bit does any work, attaching
     * mCallback44, so later setter calls change no views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melsatra.mynetvue4.ui.history.event.EventListPresenterInterface presenter = mPresenter;
        com.melsatra.client.packet.rest.local.device.NVLocalDeviceAlarmEvent event = mEvent;

        if ((dirtyFlags & 0x4L) != 0) {

            this.item.setOnClickListener(mCallback44);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables
        // presenter
        com.melsatra.mynetvue4.ui.history.event.EventListPresenterInterface presenter = mPresenter;
        // event
        com.melsatra.client.packet.rest.local.device.NVLocalDeviceAlarmEvent event = mEvent;
        // presenter != null

        boolean presenterJavaLangObjectNull = false;


        // Without a presenter the tap is ignored; with one, the event is passed on even when it is
        // null.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onListItemClick(getRoot().getContext(), event);
        }
    }
    @NonNull
    public static ItemEventDetailViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEventDetailViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemEventDetailViewBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.item_event_detail_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemEventDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEventDetailViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.melsatra.mynetvue4.R.layout.item_event_detail_view, null, false), bindingComponent);
    }
    @NonNull
    public static ItemEventDetailViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException unless the view carries the item_event_detail_view layout tag.
     */
    @NonNull
    public static ItemEventDetailViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_event_detail_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemEventDetailViewBinding(bindingComponent, view);
    }

    /**
     * No observable fields are watched, so this always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
