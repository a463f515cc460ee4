/*
 * Binds the Wi-Fi list screen layout to a WifiListPresenter and a WifiListModel. The constructor
 * pulls the views out of the inflated tree, creates three click callbacks and invalidates
 * everything. setPresenter and setModel store a variable, set a bit in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock and, depending on which
 * were set, attaches listeners or refreshes the bottom button's visibility and the hint text from
 * model.isOnline. Clicks come back through _internalCallbackOnClick with an id from 1 to 3 and go
 * to whatever presenter is set at click time.
 */
package com.melsatra.mynetvue4.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;

public class WifiListActivityBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids with no binding expression to array slots that mapBindings fills. The
     * constructor reads slot 4 for the pull layout and slot 5 for the RecyclerView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.wifi_list_ptr_layout, 4);
        sViewsWithIds.put(R.id.wifi_list, 5);
    }
    // views
    @NonNull
    public final com.melsatra.mynetvue4.view.NVStateButton bottomBtn;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shows the hint text that executeBindings picks from model.isOnline.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    public final com.melsatra.mynetvue4.view.NVTitleBar titleBar;
    @NonNull
    public final android.support.v7.widget.RecyclerView wifiList;
    @NonNull
    public final com.melsatra.mynetvue4.view.NvPtrFrameLayout wifiListPtrLayout;
    // variables
    @Nullable
    private com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListPresenter mPresenter;
    @Nullable
    private com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListModel mModel;

    // OnClickListener callbacks
    @Nullable
    private final android.view.View.OnClickListener mBottomBtnClickCallback;
    @Nullable
    private final android.view.View.OnClickListener mRightBtnClickCallback;
    @Nullable
    private final android.view.View.OnClickListener mLeftBtnClickCallback;
    // dirty flags, all set until the first binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public WifiListActivityBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument is the number of observable fields this binding watches. Zero matches
        // onFieldChange, which has no cases.
        super(bindingComponent, root, 0);

        // Walks root and fills 6 slots. Views found by their layout tags land in slots 0 to 3, and
        // views found by the ids in sViewsWithIds land in slots 4 and 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bottomBtn = (com.melsatra.mynetvue4.view.NVStateButton) bindings[3];
        // Clears the tag that mapBindings used to locate the view. The two id-mapped views are
        // left untouched.
        this.bottomBtn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.titleBar = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        this.titleBar.setTag(null);
        this.wifiList = (android.support.v7.widget.RecyclerView) bindings[5];
        this.wifiListPtrLayout = (com.melsatra.mynetvue4.view.NvPtrFrameLayout) bindings[4];
        // Stores this binding on the root view so DataBindingUtil can later return it for that
        // view.
        setRootTag(root);
        // listeners
        mBottomBtnClickCallback = new android.databinding.generated.callback.OnClickListener(this, 3);
        mRightBtnClickCallback = new android.databinding.generated.callback.OnClickListener(this, 2);
        mLeftBtnClickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Ensures the first executeBindings pass does a full bind, including attaching the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means everything. 0x1 marks the presenter and 0x2 the model. Assigning
                // replaces the all-ones starting value with just the full-rebind bit.
                mDirtyFlags = 0x4L;
        }
        // Schedules a pass that runs executeBindings rather than updating the views immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter call until the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than presenter or model, so callers can tell the variable
     * does not belong to this layout. A value of the wrong type fails the cast with
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListPresenter) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x1 is not part of any mask tested in executeBindings, so changing only the
            // presenter updates no view. The click callbacks read mPresenter when the click
            // happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListPresenter getPresenter() {
        return mPresenter;
    }
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x2 falls inside the 0x6 mask, so the next pass recomputes the bottom button's
            // visibility and the hint text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so no field change is ever reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a setter that runs during the pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListPresenter presenter = mPresenter;
        com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListModel model = mModel;
        java.lang.String modelIsOnlineTipHintJavaLangObjectNullJavaLangStringMboundView2AndroidStringDevsettingsWifiOfflineChooseWifiMboundView2AndroidStringDevsettingsWifiOnlineChooseWifi = null;
        int bottomBtnVisibleJavaLangObjectNullInt0Int8 = 0;
        boolean modelIsOnline = false;

        // Runs when the model changed or everything is invalid. For example, flags of 0x1
        // (presenter only) give 0x1 & 0x6 = 0, so this block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {


            // A null model leaves modelIsOnline false, so the view shows the offline hint and a
            // visible bottom button.
            if (model != null) {
                // read model.isOnline
                modelIsOnline = model.isOnline;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if(modelIsOnline) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read model.isOnline ? @string/devsettings_wifi_online_choose_wifi : @string/devsettings_wifi_offline_choose_wifi
                modelIsOnlineTipHintJavaLangObjectNullJavaLangStringMboundView2AndroidStringDevsettingsWifiOfflineChooseWifiMboundView2AndroidStringDevsettingsWifiOnlineChooseWifi = ((modelIsOnline) ? (mboundView2.getResources().getString(R.string.devsettings_wifi_online_choose_wifi)) : (mboundView2.getResources().getString(R.string.devsettings_wifi_offline_choose_wifi)));

            //read model.isOnline ? View.GONE : View.VISIBLE
            bottomBtnVisibleJavaLangObjectNullInt0Int8 = ((modelIsOnline) ? (View.GONE) : (View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on a full invalidation. The callbacks are final fields, so attaching them
            // once is enough.
            this.bottomBtn.setOnClickListener(mBottomBtnClickCallback);
            this.titleBar.setOnLeftBtnClick(mLeftBtnClickCallback);
            this.titleBar.setOnRightBtnClick(mRightBtnClickCallback);
        }
        // Online gives a bottom button set to GONE and the online hint. Offline gives a VISIBLE
        // button and the offline hint.
        if ((dirtyFlags & 0x6L) != 0) {

            this.bottomBtn.setVisibility(bottomBtnVisibleJavaLangObjectNullInt0Int8);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelIsOnlineTipHintJavaLangObjectNullJavaLangStringMboundView2AndroidStringDevsettingsWifiOfflineChooseWifiMboundView2AndroidStringDevsettingsWifiOnlineChooseWifi);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListPresenter presenter = mPresenter;


                // With no presenter set, the click is ignored.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.doFinishOnBackPressed();
                }
                break;
            }
            // The title bar's right button calls the same presenter method as the left one.
            case 2: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListPresenter presenter = mPresenter;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.doFinishOnBackPressed();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListPresenter presenter = mPresenter;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    // Passes the clicked bottom button view through to the presenter.
                    presenter.onBottomBtnClick(callbackArg_0);
                }
                break;
            }
        }
    }
    @NonNull
    public static WifiListActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WifiListActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<WifiListActivityBinding>inflate(inflater, R.layout.wifi_list_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WifiListActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WifiListActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout params are applied, then binds the
        // resulting root.
        return bind(inflater.inflate(R.layout.wifi_list_activity, null, false), bindingComponent);
    }
    @NonNull
    public static WifiListActivityBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WifiListActivityBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Calling equals on the literal means a view with a null tag or a different tag gets a
        // RuntimeException instead of a NullPointerException.
        if (!"layout/wifi_list_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WifiListActivityBinding(bindingComponent, view);
    }

}
