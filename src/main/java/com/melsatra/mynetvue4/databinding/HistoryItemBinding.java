/*
 * Binds one row of the history_item layout to a HistoryItem and a HistoryPresenterInterface. The
 * setters store a variable, set a bit in mDirtyFlags and request a rebind. executeBindings later
 * reads the item once and pushes its texts, visibilities and background into the views; on a full
 * pass it also attaches seven click and long-click listeners. Each listener routes back through
 * _internalCallbackOnClick or _internalCallbackOnLongClick with a numeric source id, and those
 * methods read mItem and mPresenter at the moment of the tap. Instances come from the static
 * inflate and bind factories, which require the root view to carry this layout's tag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.history.HistoryItem;
import com.melsatra.mynetvue4.ui.history.HistoryPresenterInterface;
import com.melsatra.mynetvue4.view.CircleImageView;
import com.melsatra.mynetvue4.view.MaterialRelativeLayout;

/**
 * Implements both callback Listener interfaces so the OnClickListener and OnLongClickListener
 * objects built in the constructor can forward each tap here together with the fixed source id
 * they were created with.
 */
public class HistoryItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnLongClickListener.Listener {

    /**
     * The layout includes no other layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the user_head view id to slot 8 of the bindings array. This is how userHead is found,
     * and userHead is the only view whose tag the constructor does not clear.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_head, 8);
    }
    // views
    @NonNull
    public final TextView dateTime;
    @NonNull
    public final ImageView eventImage;
    @NonNull
    public final TextView eventTv;
    @NonNull
    public final MaterialRelativeLayout frameBgFl;
    @NonNull
    public final CircleImageView userHead;
    @NonNull
    public final RelativeLayout visitorInfo;
    /**
     * Root RelativeLayout in slot 0; executeBindings sets the item's event drawable as its
     * background.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Slot 5 text view that shows the contact name from the item's smart-guard description. It is
     * blank when the item, the description or the contact is null.
     */
    @NonNull
    private final TextView mboundView5;
    @NonNull
    public final TextView styleTv;
    // variables
    @Nullable
    private HistoryItem mItem;
    @Nullable
    private HistoryPresenterInterface mPresenter;
    /**
     * Bit set where 0x1 means the item changed, 0x2 means the presenter changed and 0x4 means a
     * full rebind that also attaches listeners. It starts at -1, so hasPendingBindings reports
     * true even before the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback70;
    @Nullable
    private final android.view.View.OnClickListener mCallback68;
    @Nullable
    private final android.view.View.OnClickListener mCallback71;
    @Nullable
    private final android.view.View.OnLongClickListener mCallback74;
    @Nullable
    private final android.view.View.OnLongClickListener mCallback69;
    @Nullable
    private final android.view.View.OnLongClickListener mCallback72;
    @Nullable
    private final android.view.View.OnClickListener mCallback73;

    /**
     * Fills the nine view fields from the slots that mapBindings returns and clears every tag
     * except userHead's. It then creates the seven callbacks and calls invalidateAll, so the first
     * executeBindings pass both fills the views and attaches the listeners.
     */
    public HistoryItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.dateTime = (TextView) bindings[2];
        this.dateTime.setTag(null);
        this.eventImage = (ImageView) bindings[7];
        this.eventImage.setTag(null);
        this.eventTv = (TextView) bindings[6];
        this.eventTv.setTag(null);
        this.frameBgFl = (MaterialRelativeLayout) bindings[3];
        this.frameBgFl.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.styleTv = (TextView) bindings[1];
        this.styleTv.setTag(null);
        this.userHead = (CircleImageView) bindings[8];
        this.visitorInfo = (RelativeLayout) bindings[4];
        this.visitorInfo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback70 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback68 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback71 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback74 = new android.databinding.generated.callback.OnLongClickListener(this, 7);
        mCallback69 = new android.databinding.generated.callback.OnLongClickListener(this, 2);
        mCallback72 = new android.databinding.generated.callback.OnLongClickListener(this, 5);
        mCallback73 = new android.databinding.generated.callback.OnClickListener(this, 6);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4 instead of OR-ing into them. executeBindings tests mask 0x5 for
     * view values and 0x4 for listeners, so 0x4 alone triggers every update.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, that is, from a setter or invalidateAll call until the
     * next executeBindings clears the flags.
     */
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
     * Dispatches by BR id to the typed setters and returns false for any other id, leaving the
     * binding unchanged. A value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((HistoryItem) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((HistoryPresenterInterface) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the item and sets bit 0x1. On the next pass, 0x1 & 0x5 = 0x1 refreshes every text,
     * visibility and the background, while 0x1 & 0x4 = 0 leaves the listeners alone. A null item
     * is accepted and blanks the row.
     */
    public void setItem(@Nullable HistoryItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Nullable
    public HistoryItem getItem() {
        return mItem;
    }
    /**
     * Sets bit 0x2, but executeBindings tests only the 0x5 and 0x4 masks, so no view changes. The
     * new presenter still takes effect, because each callback reads mPresenter when the tap
     * happens.
     */
    public void setPresenter(@Nullable HistoryPresenterInterface Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public HistoryPresenterInterface getPresenter() {
        return mPresenter;
    }

    /**
     * Copies and zeroes mDirtyFlags under the lock. A setter called while this pass runs therefore
     * sets fresh bits and requests another rebind instead of having its change wiped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemImageVisible = 0;
        int eventTvVisible = 0;
        int visitorInfoVisible = 0;
        java.lang.String itemDateTime = null;
        // Item and presenter are copied to locals once, so the whole pass works from one snapshot
        // even if a setter runs on another thread.
        com.melsatra.mynetvue4.ui.history.HistoryItem item = mItem;
        com.melsatra.mynetvue4.ui.history.pojo.SmartGuardContact itemSmartGuardDescriptionContact = null;
        java.lang.String itemSmartGuardDescriptionContactName = null;
        android.graphics.drawable.Drawable itemEventImage = null;
        com.melsatra.mynetvue4.ui.history.HistoryPresenterInterface presenter = mPresenter;
        java.lang.String itemEventType = null;
        com.melsatra.mynetvue4.ui.history.pojo.SmartGuardDescription itemSmartGuardDescription = null;
        boolean itemShowVistorHeadInfo = false;
        boolean itemShowDefaultImage = false;
        java.lang.String itemEventMessageType = null;

        if ((dirtyFlags & 0x5L) != 0) {

                // With a null item, every value keeps its default: texts and background are null
                // and both booleans are false. That leaves eventTv VISIBLE, eventImage GONE and
                // visitorInfo GONE.
                if (item != null) {
                    // read item.showDefaultImage
                    itemShowDefaultImage = item.showDefaultImage();
                    // read item.dateTime
                    itemDateTime = item.getDateTime();
                    // read item.getEventTypeString(root.Context)
                    itemEventType = item.getEventTypeString(getRoot().getContext());
                    // read item.showVistorHeadInfo
                    itemShowVistorHeadInfo = item.showVistorHeadInfo();
                    // read com.melsatra.mynetvue4.ui.history.pojo.SmartGuardDescription
                    itemSmartGuardDescription = item.getSmartGuardDescription();
                    // read item.getEventMessageTypeString(root.Context)
                    itemEventMessageType = item.getEventMessageTypeString(getRoot().getContext());
                    // read item.getEventDrawable(root.Context)
                    itemEventImage = item.getEventDrawable(getRoot().getContext());
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemShowDefaultImage) {
                        dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemShowVistorHeadInfo) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read item.showDefaultImage ? View.GONE : View.VISIBLE
                eventTvVisible = itemShowDefaultImage ? android.view.View.GONE : android.view.View.VISIBLE;
                // read item.showDefaultImage ? View.VISIBLE : View.GONE
                itemImageVisible = itemShowDefaultImage ? android.view.View.VISIBLE : android.view.View.GONE;
                // read item.showVistorHeadInfo ? View.VISIBLE : View.GONE
                visitorInfoVisible = itemShowVistorHeadInfo ? android.view.View.VISIBLE : android.view.View.GONE;
                // read com.melsatra.mynetvue4.ui.history.pojo.SmartGuardDescription.Contact
                itemSmartGuardDescriptionContact = itemSmartGuardDescription != null ? itemSmartGuardDescription.contact : null;

                // read com.melsatra.mynetvue4.ui.history.pojo.SmartGuardDescription.Contact.Name
                itemSmartGuardDescriptionContactName = itemSmartGuardDescriptionContact != null ? itemSmartGuardDescriptionContact.name : null;
        }
        // Applied whenever the item bit or the full-rebind bit is set. For example,
        // showDefaultImage true hides eventTv and shows eventImage, while false does the reverse,
        // so exactly one of the two is visible.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateTime, itemDateTime);
            this.eventImage.setVisibility(itemImageVisible);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.eventTv, itemEventMessageType);
            this.eventTv.setVisibility(eventTvVisible);
            // The root's background is the item's event drawable, resolved with the root view's
            // context like the two strings above.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, itemEventImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemSmartGuardDescriptionContactName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.styleTv, itemEventType);
            this.visitorInfo.setVisibility(visitorInfoVisible);
        }
        // Listeners are attached only on a full rebind (0x4). They are the same objects every
        // time, so later item changes need no reattachment. visitorInfo gets a click listener but
        // no long-click listener.
        if ((dirtyFlags & 0x4L) != 0) {

            this.eventImage.setOnClickListener(mCallback73);
            this.eventImage.setOnLongClickListener(mCallback74);
            this.eventTv.setOnClickListener(mCallback71);
            this.eventTv.setOnLongClickListener(mCallback72);
            this.frameBgFl.setOnClickListener(mCallback68);
            this.frameBgFl.setOnLongClickListener(mCallback69);
            this.visitorInfo.setOnClickListener(mCallback70);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // Ids 1 (frameBgFl), 4 (eventTv) and 6 (eventImage) all call onListItemClick, and id 3
        // (visitorInfo) calls onListItemHeaderClick. A null presenter makes the tap do nothing, a
        // null item is passed on as null, and unknown ids are ignored.
        switch(sourceId) {
            case 3: {
                // localize variables
                // presenter
                com.melsatra.mynetvue4.ui.history.HistoryPresenterInterface presenter = mPresenter;
                // item
                com.melsatra.mynetvue4.ui.history.HistoryItem item = mItem;
                // presenter != null

                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onListItemHeaderClick(getRoot().getContext(), item);
                }
                break;
            }
            case 6: {
                // localize variables
                // presenter
                com.melsatra.mynetvue4.ui.history.HistoryPresenterInterface presenter = mPresenter;
                // item
                com.melsatra.mynetvue4.ui.history.HistoryItem item = mItem;
                // presenter != null

                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onListItemClick(getRoot().getContext(), item);
                }
                break;
            }
            case 4: {
                // localize variables
                // presenter
                com.melsatra.mynetvue4.ui.history.HistoryPresenterInterface presenter = mPresenter;
                // item
                com.melsatra.mynetvue4.ui.history.HistoryItem item = mItem;
                // presenter != null

                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onListItemClick(getRoot().getContext(), item);
                }
                break;
            }
            case 1: {
                // localize variables
                // presenter
                com.melsatra.mynetvue4.ui.history.HistoryPresenterInterface presenter = mPresenter;
                // item
                com.melsatra.mynetvue4.ui.history.HistoryItem item = mItem;
                // presenter != null

                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onListItemClick(getRoot().getContext(), item);
                }
                break;
            }
        }
    }
    /**
     * Ids 2 (frameBgFl), 5 (eventTv) and 7 (eventImage) return whatever the presenter's
     * onItemLongClick returns. With no presenter, or for an unknown id, the result is false, which
     * leaves the long press unconsumed.
     */
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {

        switch(sourceId) {
            case 7: {
                // localize variables
                // presenter
                com.melsatra.mynetvue4.ui.history.HistoryPresenterInterface presenter = mPresenter;
                // item
                com.melsatra.mynetvue4.ui.history.HistoryItem item = mItem;
                // presenter != null

                boolean presenterJavaLangObjectNull = false;
                // presenter.onItemLongClick(root.Context, item) != false
                boolean presenterOnItemLongClickRootContextItemBoolean = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    // deal presenter.onItemLongClick(root.Context, item)
                    presenterOnItemLongClickRootContextItemBoolean = (presenter.onItemLongClick(getRoot().getContext(), item));
                }
                return presenterOnItemLongClickRootContextItemBoolean;
            }
            case 5: {
                // localize variables
                // item
                com.melsatra.mynetvue4.ui.history.HistoryItem item = mItem;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter.onItemLongClick(root.Context, item) != false
                boolean presenterOnItemLongClickRootContextItemBoolean = false;
                // presenter
                com.melsatra.mynetvue4.ui.history.HistoryPresenterInterface presenter = mPresenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    // deal presenter.onItemLongClick(root.Context, item)
                    presenterOnItemLongClickRootContextItemBoolean = (presenter.onItemLongClick(getRoot().getContext(), item));
                }
                return presenterOnItemLongClickRootContextItemBoolean;
            }
            case 2: {
                // localize variables
                // item
                com.melsatra.mynetvue4.ui.history.HistoryItem item = mItem;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter.onItemLongClick(root.Context, item) != false
                boolean presenterOnItemLongClickRootContextItemBoolean = false;
                // presenter
                com.melsatra.mynetvue4.ui.history.HistoryPresenterInterface presenter = mPresenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    // deal presenter.onItemLongClick(root.Context, item)
                    presenterOnItemLongClickRootContextItemBoolean = (presenter.onItemLongClick(getRoot().getContext(), item));
                }
                return presenterOnItemLongClickRootContextItemBoolean;
            }
        }
        return false;
    }
    /**
     * Inflates under an optional parent through DataBindingUtil, using the default binding
     * component.
     */
    @NonNull
    public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HistoryItemBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.history_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and never attaches, then goes through bind so the layout tag is
     * still checked.
     */
    @NonNull
    public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.melsatra.mynetvue4.R.layout.history_item, null, false), bindingComponent);
    }
    @NonNull
    public static HistoryItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException unless the view's tag is this layout's tag, so a binding is never
     * built over a different layout. The bindingComponent is passed to the constructor as given,
     * null included.
     */
    @NonNull
    public static HistoryItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/history_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HistoryItemBinding(bindingComponent, view);
    }

    /**
     * No observable fields are registered, so changes made inside a HistoryItem appear only after
     * setItem or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
