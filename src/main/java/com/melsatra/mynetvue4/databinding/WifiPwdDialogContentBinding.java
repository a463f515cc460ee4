/*
 * Binds the Wi-Fi password dialog content. A text view shows the SSID, an EditText stays in
 * two-way sync with the model's mWifiPwd ObservableField, and a check box changes how the password
 * field is shown. Data flows to the views in executeBindings, driven by dirty bits set by setSsid,
 * by setModel and by onFieldChange when mWifiPwd changes. Edits flow back through
 * wifiPwdandroidTextAttrChanged, which the text watcher installed on the first full pass calls for
 * each text change. The check box callback passes its checked state to
 * EditTextUtils.setEditTextVisibility.
 */
package com.melsatra.mynetvue4.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;

public class WifiPwdDialogContentBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are mapped by id; all four are reached through their layout tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.CheckBox pwdCb;
    @NonNull
    public final android.widget.EditText wifiPwd;
    // variables
    @Nullable
    private com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListModel mModel;
    @Nullable
    private java.lang.String mSsid;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener wifiPwdandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Copies the EditText's current text into model.mWifiPwd. If either the model or its field
        // is null, the edit is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of model.mWifiPwd.get()
            //         is model.mWifiPwd.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(wifiPwd);
            // localize variables for thread safety
            // model.mWifiPwd
            android.databinding.ObservableField<java.lang.String> modelMWifiPwd = null;
            // model
            com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {



                modelMWifiPwd = model.mWifiPwd;

                if (modelMWifiPwd != null) {
                    // Setting the field notifies its observers, including this binding's own
                    // registration in slot 0, which marks the password dirty.
                    modelMWifiPwd.set(callbackArg_0);
                }
            }
        }
    };
    // OnCheckedChangeListener callbacks
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mPwdCbCheckedCallback;
    // dirty flags, all set until the first binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public WifiPwdDialogContentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One watched slot, used for model.mWifiPwd.
        super(bindingComponent, root, 1);

        // Four slots: root, SSID text, password EditText and check box.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.pwdCb = (android.widget.CheckBox) bindings[3];
        this.pwdCb.setTag(null);
        this.wifiPwd = (android.widget.EditText) bindings[2];
        this.wifiPwd.setTag(null);
        setRootTag(root);
        // listeners
        mPwdCbCheckedCallback = new android.databinding.generated.callback.OnCheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 means full rebind. The other bits are 0x1 password field changed, 0x2 ssid
                // and 0x4 model.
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

    /**
     * Returns false for any variable other than ssid or model.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.ssid == variableId) {
            setSsid((java.lang.String) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSsid(@Nullable java.lang.String Ssid) {
        this.mSsid = Ssid;
        synchronized(this) {
            // 0x2 reaches only the SSID text, through the 0xa mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.ssid);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getSsid() {
        return mSsid;
    }
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x4 makes the next pass re-read model.mWifiPwd, re-register it and push its value
            // into the EditText.
            mDirtyFlags |= 0x4L;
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
        switch (localFieldId) {
            case 0 :
                // The cast is unchecked; only mWifiPwd is ever registered in slot 0.
                return onChangeModelMWifiPwd((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMWifiPwd(android.databinding.ObservableField<java.lang.String> ModelMWifiPwd, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change that ObservableField reports on set. Returning
            // true schedules a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ssid = mSsid;
        com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListModel model = mModel;
        java.lang.String modelMWifiPwdGet = null;
        android.databinding.ObservableField<java.lang.String> modelMWifiPwd = null;

        // Password field, model or full rebind. Example: a new password gives 0x1 & 0xd = 1, so it
        // is re-read, while 0x1 & 0xa = 0 leaves the SSID text alone.
        if ((dirtyFlags & 0xdL) != 0) {


            if (model != null) {
                // read model.mWifiPwd
                modelMWifiPwd = model.mWifiPwd;
            }
            // Moves the watched slot to the current model's field, or clears it when there is
            // none.
            updateRegistration(0, modelMWifiPwd);


            // A missing model or field leaves the value null, and that null is then passed to
            // setText.
            if (modelMWifiPwd != null) {
                // read model.mWifiPwd.get()
                modelMWifiPwdGet = modelMWifiPwd.get();
            }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, ssid);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Installed once on a full rebind. The inverse listener is null because the checked
            // state is not written back to any variable.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.pwdCb, mPwdCbCheckedCallback, (android.databinding.InverseBindingListener) null);
            // Only the after-change inverse listener is given, so each text change calls onChange
            // and updates the model.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.wifiPwd, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null,
                    wifiPwdandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Pushes the model's password into the EditText whenever the field, the model or
            // everything is marked dirty.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.wifiPwd, modelMWifiPwdGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {

        // callbackArg_1 is the new checked state, passed directly to EditTextUtils together with
        // the password field.
        com.melsatra.mynetvue4.utils.EditTextUtils.setEditTextVisibility(wifiPwd, callbackArg_1);
    }
    @NonNull
    public static WifiPwdDialogContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WifiPwdDialogContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<WifiPwdDialogContentBinding>inflate(inflater, R.layout.wifi_pwd_dialog_content, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WifiPwdDialogContentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WifiPwdDialogContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root tag and wraps it in a new binding.
        return bind(inflater.inflate(R.layout.wifi_pwd_dialog_content, null, false), bindingComponent);
    }
    @NonNull
    public static WifiPwdDialogContentBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WifiPwdDialogContentBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag differs from this layout's marker, or is null, throws a
        // RuntimeException.
        if (!"layout/wifi_pwd_dialog_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WifiPwdDialogContentBinding(bindingComponent, view);
    }

}
