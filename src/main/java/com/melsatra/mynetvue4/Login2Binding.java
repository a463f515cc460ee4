/*
 * Connects the email log-in layout to a Login2Model. Four observable string fields of the model
 * feed the two edit texts and the two tip labels, and text typed into either edit text is written
 * back through an inverse listener. A change sets a bit in mDirtyFlags under the binding's lock
 * and asks for a rebind; executeBindings later takes the set bits, re-registers on the model's
 * current fields and updates only the matching views.
 */
package com.melsatra.mynetvue4;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binding of the email log-in form: the two fields are bound both ways to model.username and
 * model.password, the two tips follow model.usernameTips and model.passwordTips. The buttons call the
 * activity through android:onClick.
 */
public class Login2Binding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.login_btn, 6);
        sViewsWithIds.put(R.id.reset_tv, 7);
    }
    // views
    @NonNull
    public final android.widget.EditText editTextPassword;
    @NonNull
    public final android.widget.EditText editTextUsername;
    @NonNull
    public final com.melsatra.mynetvue4.view.NVStateButton loginBtn;
    @NonNull
    public final android.widget.TextView passwordTips;
    @NonNull
    public final android.widget.TextView resetTv;
    @NonNull
    public final com.melsatra.mynetvue4.view.NVTitleBar titleBar;
    @NonNull
    public final android.widget.TextView usernameTips;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private com.melsatra.mynetvue4.ui.login2.Login2Model mModel;
    /**
     * Runs when the username field's text changes; reads the current text and writes it into
     * model.username, dropping it when there is no model or field yet.
     */
    private android.databinding.InverseBindingListener editTextUsernameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.username.get() is model.username.set(text)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editTextUsername);
            com.melsatra.mynetvue4.ui.login2.Login2Model model = mModel;
            if (model != null && model.username != null) {
                model.username.set(callbackArg_0);
            }
        }
    };
    /**
     * Same as the username listener, for the password field and model.password.
     */
    private android.databinding.InverseBindingListener editTextPasswordandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.password.get() is model.password.set(text)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editTextPassword);
            com.melsatra.mynetvue4.ui.login2.Login2Model model = mModel;
            if (model != null && model.password != null) {
                model.password.set(callbackArg_0);
            }
        }
    };

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

    public Login2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observable fields this binding can listen to, the registration
        // slots 0 to 3 used in executeBindings and onFieldChange.
        super(bindingComponent, root, 4);
        // The layout has 8 views to map, indices 0 to 7, which is why the casts below read
        // bindings[0] to bindings[7].
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags on views that hold binding expressions are cleared once they are mapped; the
        // id-mapped views are not touched.
        this.mboundView0.setTag(null);
        this.titleBar = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        this.editTextUsername = (android.widget.EditText) bindings[2];
        this.editTextUsername.setTag(null);
        this.usernameTips = (android.widget.TextView) bindings[3];
        this.usernameTips.setTag(null);
        this.editTextPassword = (android.widget.EditText) bindings[4];
        this.editTextPassword.setTag(null);
        this.passwordTips = (android.widget.TextView) bindings[5];
        this.passwordTips.setTag(null);
        this.loginBtn = (com.melsatra.mynetvue4.view.NVStateButton) bindings[6];
        this.resetTv = (android.widget.TextView) bindings[7];
        setRootTag(root);
        // The first full invalidation also attaches the text watchers, which are only set on the
        // 0x20 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x20 is enough: every mask in executeBindings includes that bit, so
                // all four texts are refreshed and the watchers attached.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass of executeBindings is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model variable is known; any other id returns false and leaves the binding
        // untouched.
        if (BR.model == variableId) {
            setModel((com.melsatra.mynetvue4.ui.login2.Login2Model) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.melsatra.mynetvue4.ui.login2.Login2Model Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x10 is in every text mask, so a new model, or null, refreshes all four views
            // and moves the registrations to its fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.login2.Login2Model getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so 0 to 3 map to username,
        // usernameTips, password and passwordTips.
        switch (localFieldId) {
            case 0 :
                return onChangeModelUsername(object, fieldId);
            case 1 :
                return onChangeModelUsernameTips(object, fieldId);
            case 2 :
                return onChangeModelPassword(object, fieldId);
            case 3 :
                return onChangeModelPasswordTips(object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelUsername(Object ModelUsername, int fieldId) {
        // Only a change reported with the BR._all id marks the field dirty; returning true tells
        // the caller a rebind is needed.
        if (fieldId == com.melsatra.mynetvue4.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelUsernameTips(Object ModelUsernameTips, int fieldId) {
        if (fieldId == com.melsatra.mynetvue4.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPassword(Object ModelPassword, int fieldId) {
        if (fieldId == com.melsatra.mynetvue4.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPasswordTips(Object ModelPasswordTips, int fieldId) {
        if (fieldId == com.melsatra.mynetvue4.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear the flags in one locked step so a change arriving during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melsatra.mynetvue4.ui.login2.Login2Model model = mModel;
        android.databinding.ObservableField<java.lang.String> modelUsername = null;
        java.lang.String modelUsernameGet = null;
        // 0x31 is 0x20, 0x10 and 0x01: the username is re-read on a full invalidation, a new
        // model, or a change of model.username itself.
        if ((dirtyFlags & 0x31L) != 0) {
            if (model != null) {
                // read model.username
                modelUsername = model.username;
            }
            // Moves the slot-0 listener to the current field; a null field just drops the old
            // registration, so an old model's field stops triggering updates.
            updateRegistration(0, modelUsername);
            if (modelUsername != null) {
                modelUsernameGet = modelUsername.get();
            }
        }
        android.databinding.ObservableField<java.lang.String> modelUsernameTips = null;
        java.lang.String modelUsernameTipsGet = null;
        // 0x32 covers the username tips the same way, with bit 0x02 for a change of
        // model.usernameTips.
        if ((dirtyFlags & 0x32L) != 0) {
            if (model != null) {
                // read model.usernameTips
                modelUsernameTips = model.usernameTips;
            }
            updateRegistration(1, modelUsernameTips);
            if (modelUsernameTips != null) {
                modelUsernameTipsGet = modelUsernameTips.get();
            }
        }
        android.databinding.ObservableField<java.lang.String> modelPassword = null;
        java.lang.String modelPasswordGet = null;
        if ((dirtyFlags & 0x34L) != 0) {
            if (model != null) {
                // read model.password
                modelPassword = model.password;
            }
            updateRegistration(2, modelPassword);
            if (modelPassword != null) {
                modelPasswordGet = modelPassword.get();
            }
        }
        android.databinding.ObservableField<java.lang.String> modelPasswordTips = null;
        java.lang.String modelPasswordTipsGet = null;
        // 0x38 is 0x20, 0x10 and 0x08: full invalidation, new model, or a change of
        // model.passwordTips.
        if ((dirtyFlags & 0x38L) != 0) {
            if (model != null) {
                // read model.passwordTips
                modelPasswordTips = model.passwordTips;
            }
            updateRegistration(3, modelPasswordTips);
            if (modelPasswordTips != null) {
                modelPasswordTipsGet = modelPasswordTips.get();
            }
        }
        // Views are written only after all reads; with no model each value stays null and the
        // matching view is given null text.
        if ((dirtyFlags & 0x31L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editTextUsername, modelUsernameGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.usernameTips, modelUsernameTipsGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editTextPassword, modelPasswordGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordTips, modelPasswordTipsGet);
        }
        // Watchers are attached only on a full invalidation; a model change does not add them
        // again.
        if ((dirtyFlags & 0x20L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextUsername, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextUsernameandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextPasswordandroidTextAttrChanged);
        }
    }
    // Binding static utilities
    @NonNull
    public static Login2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Login2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<Login2Binding>inflate(inflater, R.layout.activity_login_v2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static Login2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Login2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_login_v2, null, false), bindingComponent);
    }
    @NonNull
    public static Login2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Login2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag on the layout's root marks it as this layout; binding any other view fails here.
        if (!"layout/activity_login_v2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Login2Binding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model.username
        flag 1 (0x2L): model.usernameTips
        flag 2 (0x4L): model.password
        flag 3 (0x8L): model.passwordTips
        flag 4 (0x10L): model
        flag 5 (0x20L): null
    flag mapping end*/
}
