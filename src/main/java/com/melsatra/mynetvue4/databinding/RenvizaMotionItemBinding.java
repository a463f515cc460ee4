/*
 * Binds one motion-event list row: the event time, the device name (or the serial number when the
 * name is null), an own/shared label, and a click on the row that is passed to a presenter.
 * Setters and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits and writes only the views whose bits are set. The item is read
 * whenever views are written, but the presenter is read only when a click arrives, so changing the
 * presenter never rewrites any view. Instances come from the static inflate and bind methods,
 * which check the root view's layout tag.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.menu2.event.RenvizaMotionPresenter;
import com.melsatra.mynetvue4.ui.menu2.event.item.RenvizaMotionEvent;
import com.melsatra.mynetvue4.ui.menu2.event.item.RenvizaMotionGeneralItem;

public class RenvizaMotionItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the ids of the two image views, which have no bound expressions, to slots 4 and 5 of
     * the array that mapBindings returns; slots 0 to 3 are the root and the three text views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_border, 4);
        sViewsWithIds.put(R.id.item_image, 5);
    }
    // views
    @NonNull
    public final android.widget.TextView deviceName;
    @NonNull
    public final android.widget.TextView deviceOwnType;
    @NonNull
    public final android.widget.TextView eventTime;
    @NonNull
    public final android.widget.ImageView itemBorder;
    @NonNull
    public final android.widget.ImageView itemImage;
    @NonNull
    private final android.widget.RelativeLayout itemRoot;
    /**
     * Built once in the constructor and attached to the root on the first full bind; each click
     * then runs _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener onClickCallback;
    // variables
    @Nullable
    private RenvizaMotionGeneralItem mItem;
    @Nullable
    private RenvizaMotionPresenter mPresenter;
    /**
     * Bit set of pending changes, decoded in the flag-mapping block at the end of the class;
     * starting at -1 makes every bit pending until the constructor's invalidateAll sets the value
     * to 0x4.
     */
    private long mDirtyFlags = -1L;

    public RenvizaMotionItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots, one for each view cast below; a wrong cast here fails as soon as the layout
        // and this class disagree.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.deviceName = (android.widget.TextView) bindings[2];
        // Clears the tag on each view that carries an expression; the two image views found only
        // by id keep their tags.
        this.deviceName.setTag(null);
        this.deviceOwnType = (android.widget.TextView) bindings[3];
        this.deviceOwnType.setTag(null);
        this.eventTime = (android.widget.TextView) bindings[1];
        this.eventTime.setTag(null);
        this.itemBorder = (android.widget.ImageView) bindings[4];
        this.itemImage = (android.widget.ImageView) bindings[5];
        this.itemRoot = (android.widget.RelativeLayout) bindings[0];
        this.itemRoot.setTag(null);
        setRootTag(root);
        // Source id 1 reaches _internalCallbackOnClick, which ignores the id because this layout
        // has only one click source.
        onClickCallback = new OnClickListener(this, 1);
        // Sets only bit 0x4, so the first executeBindings writes all three texts and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a setter that runs during this pass marks
        // bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RenvizaMotionEvent itemMotionEvent = null;
        java.lang.String itemMotionEventTime = null;
        com.melsatra.mynetvue4.ui.menu2.event.item.RenvizaMotionGeneralItem item = mItem;
        java.lang.String itemMotionEventDeviceName = null;
        java.lang.String itemMotionEventSerialNumber = null;
        java.lang.String deviceOwnTypeText = null;
        boolean itemMotionEventIsMyDevice = false;
        boolean itemMotionEventDeviceNameNull = false;

        // 0x5 combines item (0x1) and full invalidation (0x4); if only setPresenter ran (0x2), no
        // view is rewritten.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.motionEvent
                    itemMotionEvent = item.getMotionEvent();
                }


                if (itemMotionEvent != null) {
                    // read item.motionEvent.eventTime
                    itemMotionEventTime = itemMotionEvent.mTime;
                    // read item.motionEvent.isMyDevice
                    itemMotionEventIsMyDevice = itemMotionEvent.mIsMyDevice;
                    // read item.motionEvent.deviceName
                    itemMotionEventDeviceName = itemMotionEvent.mDeviceName;
                }
            // Records which label branch applies in bits 0x40 (own) and 0x20 (shared); only the
            // label text computed below is written to a view.
            if ((dirtyFlags & 0x5L) != 0) {
                if(itemMotionEventIsMyDevice) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // A null item or null motion event leaves isMyDevice false, so the row shows the
                // shared label.
                if (itemMotionEventIsMyDevice) {
                    deviceOwnTypeText = deviceOwnType.getResources().getString(R.string.own);
                } else {
                    deviceOwnTypeText = deviceOwnType.getResources().getString(R.string.shared);
                }

            // A null item or event also gives a null name here, so the serial-number branch is
            // taken.
            itemMotionEventDeviceNameNull = (itemMotionEventDeviceName) == (null);
            // Bit 0x10 is what allows the serial number to be read in the next block; with bit 0x8
            // the serial number is never read.
            if((dirtyFlags & 0x5L) != 0) {
                if(itemMotionEventDeviceNameNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        if ((dirtyFlags & 0x10L) != 0) {

                if (itemMotionEvent != null) {
                    // read item.motionEvent.serialNumber
                    itemMotionEventSerialNumber = itemMotionEvent.mSerialNumber;
                }
        }

        // Example: a device name of null and a serial number "A1" set bit 0x10, so deviceName
        // shows "A1"; a non-null name is shown as is and the serial number stays unread.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.deviceName, itemMotionEventDeviceNameNull ? itemMotionEventSerialNumber : itemMotionEventDeviceName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.deviceOwnType, deviceOwnTypeText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.eventTime, itemMotionEventTime);
        }
        // Only a full invalidation attaches the listener; it stays in place across later item
        // changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.itemRoot.setOnClickListener(onClickCallback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter
        com.melsatra.mynetvue4.ui.menu2.event.RenvizaMotionPresenter presenter = mPresenter;
        // item
        com.melsatra.mynetvue4.ui.menu2.event.item.RenvizaMotionGeneralItem item = mItem;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // The presenter and the item are read when the click arrives, so a presenter set after
        // binding still receives clicks; with no presenter the click does nothing, and a null item
        // is passed on as it is.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onItemClick(getRoot().getContext(), item);
        }
    }



    /**
     * Returns false for any variable id other than item or presenter, so callers can tell that
     * this layout does not declare that variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((RenvizaMotionGeneralItem) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((RenvizaMotionPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 makes the next executeBindings reread the motion event; requestRebind schedules that
     * pass rather than running it here.
     */
    public void setItem(@Nullable RenvizaMotionGeneralItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Nullable
    public RenvizaMotionGeneralItem getItem() {
        return mItem;
    }

    /**
     * Bit 0x2 is not part of the 0x5 mask in executeBindings, so the new presenter is used only on
     * the next click.
     */
    public void setPresenter(@Nullable RenvizaMotionPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public RenvizaMotionPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Assigns 0x4 instead of OR-ing it in, which discards other pending bits; 0x4 alone still
     * passes the 0x5 mask, so all texts are rewritten.
     */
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No observable fields are registered (the constructor passes 0), so no field change ever
     * triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static RenvizaMotionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RenvizaMotionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RenvizaMotionItemBinding>inflate(inflater, R.layout.renviza_motion_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RenvizaMotionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RenvizaMotionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then runs bind, so the same root-tag check applies.
        return bind(inflater.inflate(R.layout.renviza_motion_item, null, false), bindingComponent);
    }
    @NonNull
    public static RenvizaMotionItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RenvizaMotionItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from any other layout has a different root tag and is rejected here
        // before any cast.
        if (!"layout/renviza_motion_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RenvizaMotionItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
        flag 3 (0x8L): item.motionEvent.deviceName == null ? item.motionEvent.serialNumber : item.motionEvent.deviceName
        flag 4 (0x10L): item.motionEvent.deviceName == null ? item.motionEvent.serialNumber : item.motionEvent.deviceName
        flag 5 (0x20L): item.motionEvent.isMyDevice ? @string/own : @string/shared
        flag 6 (0x40L): item.motionEvent.isMyDevice ? @string/own : @string/shared
    flag mapping end*/
}
