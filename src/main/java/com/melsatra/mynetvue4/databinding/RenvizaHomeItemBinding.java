/*
 * Binds one home-list row to a RenviZaHomeItem and a HomeRenviZaPresenter through the Android data
 * binding library. The item setter and the isMaskShow observable callback OR bits into mDirtyFlags
 * and ask for a rebind. executeBindings then takes and clears those bits under the lock and
 * refreshes only the views whose source bits are set: name, origin text, status drawable, text
 * alpha and mask visibility. Taps on the title layout go through one fixed click callback, which
 * reads the presenter and item at tap time. Instances come from the static inflate and bind
 * factories, which reject a root view whose layout tag does not match.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.home.renviza.HomeRenviZaPresenter;
import com.melsatra.mynetvue4.ui.home.renviza.RenviZaHomeItem;

/**
 * Implements the click Listener so the shared OnClickListener in mCallback45, created with source
 * id 1, can call back into _internalCallbackOnClick.
 */
public class RenvizaHomeItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ids place views that have no binding expressions into slots 6 to 12 of the 13-slot
        // bindings array. Slots 0 to 5 hold the views the constructor retags below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg_image, 6);
        sViewsWithIds.put(R.id.bottom_ll, 7);
        sViewsWithIds.put(R.id.device_settings, 8);
        sViewsWithIds.put(R.id.device_history_events, 9);
        sViewsWithIds.put(R.id.history_event_badge, 10);
        sViewsWithIds.put(R.id.device_playback_entry, 11);
        sViewsWithIds.put(R.id.device_live_entry, 12);
    }
    // views
    @NonNull
    public final android.widget.ImageView bgImage;
    @NonNull
    public final android.widget.LinearLayout bottomLl;
    @NonNull
    public final cn.bingoogolapple.badgeview.BGABadgeRelativeLayout deviceHistoryEvents;
    @NonNull
    public final cn.bingoogolapple.badgeview.BGABadgeRelativeLayout deviceLiveEntry;
    @NonNull
    public final com.melsatra.mynetvue4.view.NVTextView deviceNameTv;
    @NonNull
    public final cn.bingoogolapple.badgeview.BGABadgeRelativeLayout devicePlaybackEntry;
    @NonNull
    public final cn.bingoogolapple.badgeview.BGABadgeRelativeLayout deviceSettings;
    @NonNull
    public final TextView fromFriend;
    @NonNull
    public final TextView historyEventBadge;
    @NonNull
    public final android.widget.LinearLayout mainTitleLayout;
    @NonNull
    public final android.widget.ImageView maskImageBg;
    @NonNull
    public final android.widget.ImageView statusImage;
    // variables
    @Nullable
    private RenviZaHomeItem mItem;
    /**
     * Only stored here; no executeBindings mask includes its 0x40 bit, so a new presenter takes
     * effect on the next click, when _internalCallbackOnClick reads this field.
     */
    @Nullable
    private HomeRenviZaPresenter mPresenter;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback45;

    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    // dirty flag
    private long mDirtyFlags = -1L;

    public RenvizaHomeItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of observable registration slots, matching localFieldId cases 0 to 4
        // in onFieldChange.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.bgImage = (android.widget.ImageView) bindings[6];
        this.bottomLl = (android.widget.LinearLayout) bindings[7];
        this.deviceHistoryEvents = (cn.bingoogolapple.badgeview.BGABadgeRelativeLayout) bindings[9];
        this.deviceLiveEntry = (cn.bingoogolapple.badgeview.BGABadgeRelativeLayout) bindings[12];
        this.deviceNameTv = (com.melsatra.mynetvue4.view.NVTextView) bindings[3];
        // Each bound view's binding tag is overwritten once it has been mapped; these two text
        // views get this string, while the other bound views get null.
        this.deviceNameTv.setTag("gonePressEffect");
        this.devicePlaybackEntry = (cn.bingoogolapple.badgeview.BGABadgeRelativeLayout) bindings[11];
        this.deviceSettings = (cn.bingoogolapple.badgeview.BGABadgeRelativeLayout) bindings[8];
        this.fromFriend = (TextView) bindings[4];
        this.fromFriend.setTag("gonePressEffect");
        this.historyEventBadge = (TextView) bindings[10];
        this.mainTitleLayout = (android.widget.LinearLayout) bindings[1];
        this.mainTitleLayout.setTag(null);
        this.maskImageBg = (android.widget.ImageView) bindings[5];
        this.maskImageBg.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusImage = (android.widget.ImageView) bindings[2];
        this.statusImage.setTag(null);
        // Tags the root so the data binding library can later map this view back to this binding
        // instance.
        setRootTag(root);
        // listeners
        mCallback45 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Marks everything pending, so the first executeBindings pass fills all views and attaches
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the initial -1L. 0x80 falls inside both
                // the 0xa0 and 0xa4 masks, so a full invalidate also re-reads every item value and
                // the mask visibility.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means any dirty bit is still set; executeBindings resets the field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids this layout does not declare. A value of the wrong type
        // for item or presenter fails on the cast.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((RenviZaHomeItem) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((HomeRenviZaPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable RenviZaHomeItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x20 is in both executeBindings masks, so a new item (or null) refreshes the
            // texts, drawable, alpha and mask visibility.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Nullable
    public RenviZaHomeItem getItem() {
        return mItem;
    }
    public void setPresenter(@Nullable HomeRenviZaPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public HomeRenviZaPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. Slot 2 is registered in
        // executeBindings with the item's isMaskShow, and its change sets bit 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceHistoryEvents((android.databinding.ViewDataBinding) object, fieldId);
            case 1 :
                return onChangeDeviceLiveEntry((android.databinding.ViewDataBinding) object, fieldId);
            case 2 :
                return onChangeItemIsMaskShow((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeDeviceSettings((android.databinding.ViewDataBinding) object, fieldId);
            case 4 :
                return onChangeDevicePlaybackEntry((android.databinding.ViewDataBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeviceHistoryEvents(android.databinding.ViewDataBinding DeviceHistoryEvents, int fieldId) {
        // fieldId 0 means the whole observed object changed. Other field ids return false and
        // trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceLiveEntry(android.databinding.ViewDataBinding DeviceLiveEntry, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4, which only the 0xa4 mask covers, so a toggle re-evaluates mask visibility
     * without re-reading the name, texts or drawable.
     */
    private boolean onChangeItemIsMaskShow(android.databinding.ObservableBoolean ItemIsMaskShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceSettings(android.databinding.ViewDataBinding DeviceSettings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDevicePlaybackEntry(android.databinding.ViewDataBinding DevicePlaybackEntry, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock lets changes that arrive during this pass set fresh
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        ObservableBoolean itemIsMaskShow = null;
        android.graphics.drawable.Drawable itemStatusDrawable = null;
        RenviZaHomeItem item = mItem;
        java.lang.String itemFrom = null;
        float itemTextAlpha = 0f;
        boolean itemIsMaskShowGet = false;
        int itemIsMaskShowGetViewVISIBLEViewGONE = 0;
        HomeRenviZaPresenter presenter = mPresenter;

        // 0xa4 is 0x80, 0x20 and 0x4 together: a full invalidate, a new item, or an isMaskShow
        // change.
        if ((dirtyFlags & 0xa4L) != 0) {


            // 0xa0 is 0x80 plus 0x20. Example: only isMaskShow toggled gives dirtyFlags 0x4, and
            // 0x4 & 0xa0 = 0, so the item getters are skipped.
            if ((dirtyFlags & 0xa0L) != 0) {

                // With a null item, name, origin text and drawable stay null and alpha stays 0f,
                // so fromFriend is later set fully transparent.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.statusDrawable(root.context)
                    itemStatusDrawable = item.getStatusDrawable(getRoot().getContext());
                    // read item.from(root.context)
                    itemFrom = item.from(getRoot().getContext());
                    // read item.textAlpha(root.context)
                    itemTextAlpha = item.getTextAlpha(getRoot().getContext());
                }
            }
                // read item.isMaskShow
                itemIsMaskShow = item != null ? item.isMaskShow : null;
                // Re-points slot 2 at the current item's ObservableBoolean, which stops listening
                // to the previous item's. A null item clears the registration.
                updateRegistration(2, itemIsMaskShow);
                // read item.isMaskShow.get()
                itemIsMaskShowGet = itemIsMaskShow != null ? itemIsMaskShow.get() : false;


            // Records in the local copy which visibility branch was taken: 0x200 for visible,
            // 0x100 for gone.
            if((dirtyFlags & 0xa4L) != 0) {
                if(itemIsMaskShowGet) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read item.isMaskShow.get() ? View.VISIBLE : View.GONE
                itemIsMaskShowGetViewVISIBLEViewGONE = itemIsMaskShowGet ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Text, drawable and alpha are written only on a full invalidate or an item change, so a
        // mask toggle does not redraw them.
        if ((dirtyFlags & 0xa0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.deviceNameTv, itemName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.fromFriend, itemFrom);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.statusImage, itemStatusDrawable);
            // View.setAlpha needs API 11, so on older builds the alpha value is computed but not
            // applied.
            if (getBuildSdkInt() >= 11) {
                this.fromFriend.setAlpha(itemTextAlpha);
            }
        }
        // Set only on a full invalidate, because the callback object never changes and reads
        // presenter and item at click time.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mainTitleLayout.setOnClickListener(mCallback45);
        }
        // Visible when isMaskShow is true; gone when it is false, null, or the item is null.
        if ((dirtyFlags & 0xa4L) != 0) {

            this.maskImageBg.setVisibility(itemIsMaskShowGetViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables
        // presenter
        HomeRenviZaPresenter presenter = mPresenter;
        // item
        RenviZaHomeItem item = mItem;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // A tap with no presenter set does nothing. The item is passed as it is, even when it is
        // null.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            presenter.onListItemClick(item);
        }
    }
    /**
     * Uses the default binding component; see the four-argument overload.
     */
    @NonNull
    public static RenvizaHomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RenvizaHomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The data binding library inflates the layout and builds the binding through bind, so
        // attachToRoot and root behave as in LayoutInflater.
        return DataBindingUtil.<RenvizaHomeItemBinding>inflate(inflater, R.layout.renviza_home_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RenvizaHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RenvizaHomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return bind(inflater.inflate(R.layout.renviza_home_item, null, false), bindingComponent);
    }
    @NonNull
    public static RenvizaHomeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RenvizaHomeItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root whose tag is exactly "layout/renviza_home_item_0" is accepted; any other
        // tag, including null, throws a RuntimeException.
        if (!"layout/renviza_home_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RenvizaHomeItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): deviceHistoryEvents
        flag 1 (0x2L): deviceLiveEntry
        flag 2 (0x4L): item.isMaskShow
        flag 3 (0x8L): deviceSettings
        flag 4 (0x10L): devicePlaybackEntry
        flag 5 (0x20L): item
        flag 6 (0x40L): presenter
        flag 7 (0x80L): null
        flag 8 (0x100L): item.isMaskShow.get() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): item.isMaskShow.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
