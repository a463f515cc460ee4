/*
 * Binds add_dev_ssid_pwd_activity to an SsidPwdModel. ssidTv shows model.mSSid one way, while
 * pwdEt and the ObservableField model.mPwd are kept in step in both directions. Three dirty bits
 * drive executeBindings: 0x1 for a change inside mPwd, 0x2 for a new model and 0x4 for a full
 * invalidate. Each pass that re-reads mPwd also registers it as local field 0, so later set calls
 * reach onFieldChange. Typing in pwdEt runs the inverse listener, which writes the text into the
 * current model's mPwd.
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
 * Wi-Fi name and password for a new device: model.mSSid is shown, model.mPwd is bound both ways.
 */
public class AddDevSsidPwdActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the views without expressions are listed. ssidTv and pwdEt fill slots 3 and 4
        // through their binding tags, which is why their tags are cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tips_tv, 2);
        sViewsWithIds.put(R.id.help_tv, 5);
        sViewsWithIds.put(R.id.bottom_btn, 6);
    }
    // views
    @NonNull
    public final com.melsatra.mynetvue4.view.NVStateButton bottomBtn;
    @NonNull
    public final android.widget.TextView helpTv;
    @NonNull
    public final android.widget.EditText pwdEt;
    @NonNull
    public final android.widget.TextView ssidTv;
    @NonNull
    public final android.widget.TextView tipsTv;
    @NonNull
    public final com.melsatra.mynetvue4.view.NVTitleBar titleBar;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private com.melsatra.mynetvue4.ui.adddev.SsidPwdModel mModel;
    /**
     * Reads mModel at each change, so this single listener keeps working after setModel swaps the
     * model. If the model or its mPwd is null, the typed text is not stored anywhere.
     */
    private android.databinding.InverseBindingListener pwdEtandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.mPwd.get() is model.mPwd.set(text)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(pwdEt);
            com.melsatra.mynetvue4.ui.adddev.SsidPwdModel model = mModel;
            if (model != null && model.mPwd != null) {
                // The set notifies mPwd, which reaches onChangeModelMPwd and marks 0x1. The next
                // pass pushes the same text back, and TextViewBindingAdapter.setText leaves
                // matching text alone, so the round trip ends there.
                model.mPwd.set(callbackArg_0);
            }
        }
    };

    /**
     * -1 marks everything pending until the constructor's invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;

    public AddDevSsidPwdActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field slot, index 0, which updateRegistration uses for model.mPwd.
        super(bindingComponent, root, 1);
        // Seven slots: the root, title_bar 1, tips_tv 2, the tagged ssidTv 3 and pwdEt 4, help_tv
        // 5 and bottom_btn 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        this.tipsTv = (android.widget.TextView) bindings[2];
        this.ssidTv = (android.widget.TextView) bindings[3];
        this.ssidTv.setTag(null);
        this.pwdEt = (android.widget.EditText) bindings[4];
        this.pwdEt.setTag(null);
        this.helpTv = (android.widget.TextView) bindings[5];
        this.bottomBtn = (com.melsatra.mynetvue4.view.NVStateButton) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with 0x4. The masks 0x7, 0x6 and 0x4 all match it, so the
                // first pass sets both texts and attaches the text watcher.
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
        if (BR.model == variableId) {
            // For an id equal to BR.model the object is cast to SsidPwdModel. Any other id returns
            // false.
            setModel((com.melsatra.mynetvue4.ui.adddev.SsidPwdModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.melsatra.mynetvue4.ui.adddev.SsidPwdModel Model) {
        // Stored before flagging, so the scheduled pass reads this model. A null model clears both
        // texts on that pass.
        this.mModel = Model;
        synchronized(this) {
            // Traced: flags 0x2 give 0x2 & 0x7 ≠ 0, so mPwd is re-read, and 0x2 & 0x6 ≠ 0, so
            // ssidTv is reset. But 0x2 & 0x4 = 0, so the watcher is not attached again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.adddev.SsidPwdModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the one passed to updateRegistration for model.mPwd.
                return onChangeModelMPwd(object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMPwd(Object ModelMPwd, int fieldId) {
        // Only a notification whose fieldId equals BR._all marks 0x1 and returns true to ask for a
        // rebind. Any other id is ignored.
        if (fieldId == com.melsatra.mynetvue4.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared in one locked step, so a set on mPwd during the pass marks 0x1
            // again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melsatra.mynetvue4.ui.adddev.SsidPwdModel model = mModel;
        android.databinding.ObservableField<java.lang.String> modelMPwd = null;
        java.lang.String modelMPwdGet = null;
        // Any of the three bits matters here, because a changed field, a new model or a full
        // invalidate all require reading mPwd again.
        if ((dirtyFlags & 0x7L) != 0) {
            if (model != null) {
                // read model.mPwd
                modelMPwd = model.mPwd;
            }
            // Runs even when modelMPwd is null, which drops any listener left on an earlier
            // model's field so its later changes no longer reach this binding.
            updateRegistration(0, modelMPwd);
            if (modelMPwd != null) {
                modelMPwdGet = modelMPwd.get();
            }
        }
        // mSSid is read directly and never registered, so a later change to it shows only after
        // setModel or invalidateAll sets 0x2 or 0x4.
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ssidTv, (model != null) ? model.mSSid : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Bit 0x1 alone refreshes only this text. modelMPwdGet stays null when the model or
            // mPwd is null, which empties pwdEt.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.pwdEt, modelMPwdGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Bit 0x4 comes only from invalidateAll, so the constructor's first pass attaches the
            // inverse listener. A model swap needs no re-attach because the listener reads mModel
            // itself.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pwdEt, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, pwdEtandroidTextAttrChanged);
        }
    }
    // Binding static utilities
    @NonNull
    public static AddDevSsidPwdActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddDevSsidPwdActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AddDevSsidPwdActivityBinding>inflate(inflater, R.layout.add_dev_ssid_pwd_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AddDevSsidPwdActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddDevSsidPwdActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then passes through bind's tag check.
        return bind(inflater.inflate(R.layout.add_dev_ssid_pwd_activity, null, false), bindingComponent);
    }
    @NonNull
    public static AddDevSsidPwdActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddDevSsidPwdActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag does not name add_dev_ssid_pwd_activity is refused with a
        // RuntimeException.
        if (!"layout/add_dev_ssid_pwd_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddDevSsidPwdActivityBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model.mPwd
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
