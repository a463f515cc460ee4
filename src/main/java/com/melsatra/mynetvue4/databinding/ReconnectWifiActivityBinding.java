/*
 * Connects the reconnect-wifi screen's views to a ReconnectWifiModel and a ReconnectWifiPresenter.
 * Setting either variable, or a change in the model's observable mTips or mStatus field, raises a
 * bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits
 * under the object lock and refreshes only the views whose inputs changed. The tips text goes to
 * connectStatusTv, and the presenter turns the status into a drawable for connectStatusImage.
 * Title bar clicks are routed back to the presenter through two numbered listeners, and instances
 * come from the inflate and bind factories, which require the layout's root tag.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.camera.control.wifi.ReconnectWifiModel;
import com.melsatra.mynetvue4.ui.camera.control.wifi.ReconnectWifiPresenter;

public class ReconnectWifiActivityBinding extends android.databinding.ViewDataBinding  implements OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding tag are found by id instead; device_type_image is placed at
        // index 4 of the array that mapBindings returns.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.device_type_image, 4);
    }
    // views
    @NonNull
    public final pl.droidsonroids.gif.GifImageView connectStatusImage;
    @NonNull
    public final android.widget.TextView connectStatusTv;
    @NonNull
    public final android.widget.ImageView deviceTypeImage;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final com.melsatra.mynetvue4.view.NVTitleBar titleBar;
    // variables
    @Nullable
    private ReconnectWifiModel mModel;
    @Nullable
    private ReconnectWifiPresenter mPresenter;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback87;
    @Nullable
    private final android.view.View.OnClickListener mCallback88;

    public ReconnectWifiActivityBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observer slots for the fields handled in onFieldChange: slot 0 for
        // model.mTips and slot 1 for model.mStatus.
        super(bindingComponent, root, 2);
        // The 5 is the size of the returned view array: indexes 0 to 3 come from tagged views and
        // index 4 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.connectStatusImage = (pl.droidsonroids.gif.GifImageView) bindings[2];
        // The tags used to locate the views are cleared once the views are captured;
        // deviceTypeImage is found by id, so it has no tag to clear.
        this.connectStatusImage.setTag(null);
        this.connectStatusTv = (android.widget.TextView) bindings[3];
        this.connectStatusTv.setTag(null);
        this.deviceTypeImage = (android.widget.ImageView) bindings[4];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        this.titleBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback87 = new OnClickListener(this, 1);
        mCallback88 = new OnClickListener(this, 2);
        // Makes the first executeBindings run every branch, including the one that attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set, but it is part of every mask tested in executeBindings (0x1f,
                // 0x1e, 0x19 and 0x10), so every view is refreshed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit means a variable or a watched field changed and executeBindings has not
            // yet consumed that change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than presenter or model gives false, telling the caller that the variable
        // does not belong to this layout.
        if (BR.presenter == variableId) {
            setPresenter((ReconnectWifiPresenter) variable);
        }
        else if (BR.model == variableId) {
            setModel((ReconnectWifiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable ReconnectWifiPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x4 appears only in the status-drawable mask 0x1e, because the presenter builds the
            // drawable and the tips text does not depend on it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public ReconnectWifiPresenter getPresenter() {
        return mPresenter;
    }
    public void setModel(@Nullable ReconnectWifiModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x8 is in both 0x19 and 0x1e, so a new model refreshes the text and the image and
            // moves the observers onto the new model's fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public ReconnectWifiModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; returning true
        // marks the binding as changed so that it rebinds.
        switch (localFieldId) {
            case 0 :
                return onChangeModelMTips((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelMStatus((android.databinding.ObservableField<com.melsatra.mynetvue4.ui.camera.control.wifi.pojo.ReconnectWifiStatus>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMTips(android.databinding.ObservableField<java.lang.String> ModelMTips, int fieldId) {
        // A fieldId of 0 means the field's whole value changed; any other id leaves the flags
        // untouched and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMStatus(android.databinding.ObservableField<com.melsatra.mynetvue4.ui.camera.control.wifi.pojo.ReconnectWifiStatus> ModelMStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed inside the lock, so a change that arrives during the
            // rest of this method sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelMTipsGet = null;
        com.melsatra.mynetvue4.ui.camera.control.wifi.ReconnectWifiPresenter presenter = mPresenter;
        android.graphics.drawable.Drawable presenterStatusDrawableToStatusGet = null;
        android.databinding.ObservableField<com.melsatra.mynetvue4.ui.camera.control.wifi.pojo.ReconnectWifiStatus> modelMStatus = null;
        com.melsatra.mynetvue4.ui.camera.control.wifi.ReconnectWifiModel model = mModel;
        com.melsatra.mynetvue4.ui.camera.control.wifi.pojo.ReconnectWifiStatus modelMStatusGet = null;
        android.databinding.ObservableField<java.lang.String> modelMTips1 = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is model.mTips (0x1), model (0x8) and full refresh (0x10) combined; any one of
            // them means the tips text must be read again.
            if ((dirtyFlags & 0x19L) != 0) {
                        // read model.mTips
                        modelMTips1 = (model != null) ? model.mTips : null;
                        // Registering slot 0 again moves the observer from an old mTips field to
                        // the current one, or drops it when the model or the field is null.
                        updateRegistration(0, modelMTips1);


                if (modelMTips1 != null) {
                    // read model.mTips.get()
                    modelMTipsGet = modelMTips1.get();
                }
            }
                // 0x1e is status (0x2), presenter (0x4), model (0x8) and full refresh (0x10)
                // combined. For example, setPresenter alone gives 0x4, which passes this test but
                // not 0x19, so only the image is rebuilt.
                if ((dirtyFlags & 0x1eL) != 0) {
                if (model != null) {
                    // read model.mStatus
                    modelMStatus = model.mStatus;
                }
                updateRegistration(1, modelMStatus);


                if (modelMStatus != null) {
                    // read model.mStatus.get()
                    modelMStatusGet = modelMStatus.get();
                }


                // Without a presenter the drawable stays null, so the image is cleared instead of
                // keeping an older status.
                if (presenter != null) {
                    // read presenter.getStatusDrawable(context, modelMStatusGet)
                    presenterStatusDrawableToStatusGet = presenter.getStatusDrawable(getRoot().getContext(), modelMStatusGet);
                }
            }
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.connectStatusImage, presenterStatusDrawableToStatusGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null model or a null mTips leaves modelMTipsGet null, and that null is passed to
            // the text view as its text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.connectStatusTv, modelMTipsGet);
        }
        // The listeners depend on no variable, so they are attached only on a full refresh; each
        // click reads mPresenter at the time of the click.
        if ((dirtyFlags & 0x10L) != 0) {

            this.titleBar.setOnLeftBtnClick(mCallback87);
            this.titleBar.setOnRightBtnClick(mCallback88);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.melsatra.mynetvue4.ui.camera.control.wifi.ReconnectWifiPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // The presenter was read into a local once, so a concurrent setPresenter cannot null it
        // between the check and the call. sourceId is 1 for the title bar's left button and 2 for
        // its right one.
        switch(sourceId) {
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onBackClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onBackClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @NonNull
    public static ReconnectWifiActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReconnectWifiActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id and adds the inflated view to
        // root when attachToRoot is true.
        return DataBindingUtil.<ReconnectWifiActivityBinding>inflate(inflater, R.layout.reconnect_wifi_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ReconnectWifiActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReconnectWifiActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and not attached; bind then checks the inflated
        // root's tag.
        return bind(inflater.inflate(R.layout.reconnect_wifi_activity, null, false), bindingComponent);
    }
    @NonNull
    public static ReconnectWifiActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReconnectWifiActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag names this layout variant, so any other view is rejected before
        // construction, including one with no tag.
        if (!"layout/reconnect_wifi_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ReconnectWifiActivityBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.mTips
        flag 1 (0x2L): model.mStatus
        flag 2 (0x4L): presenter
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}
