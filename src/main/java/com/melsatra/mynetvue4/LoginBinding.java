/*
 * Binds the login screen layout to a LoginPresenter, a LoginModel and an isGoneTips flag, keeping
 * views and variables in step. Setters and observable-field callbacks set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes those bits and refreshes only the affected views:
 * click listeners from the presenter, the two edit texts from the model's password and username
 * fields, and the tips view's visibility from the flag. In the other direction, text watchers copy
 * user edits back into the model fields, and the password checkbox toggles password display. All
 * instances come from the static inflate and bind methods.
 */
package com.melsatra.mynetvue4;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnCheckedChangeListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsatra.mynetvue4.ui.login.LoginModel;
import com.melsatra.mynetvue4.ui.login.LoginPresenter;
import com.melsatra.mynetvue4.utils.EditTextUtils;
import com.melsatra.mynetvue4.view.NVStateButton;

public class LoginBinding extends ViewDataBinding implements OnCheckedChangeListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Lists views that carry no binding expressions but have ids, and gives each a slot in the
        // bindings array so mapBindings can still find them; slots 0 to 10 hold the tagged views,
        // whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editTextLayout, 11);
        sViewsWithIds.put(R.id.oauth_layout, 12);
        sViewsWithIds.put(R.id.center_view, 13);
    }
    // views
    @NonNull
    public final RelativeLayout activityLogin;
    @NonNull
    public final NVStateButton button2;
    @NonNull
    public final View centerView;
    @NonNull
    public final EditText editText;
    @NonNull
    public final EditText editText2;
    @NonNull
    public final LinearLayout editTextLayout;
    /**
     * Has no layout id, so it is kept private; it receives the presenter's facebookClick listener.
     */
    @NonNull
    private final ImageView mboundView9;
    @NonNull
    public final RelativeLayout oauthLayout;
    @NonNull
    public final CheckBox pwdCb;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final ImageView wechatIm;
    // variables
    @Nullable
    private LoginPresenter mPresenter;
    @Nullable
    private LoginModel mModel;
    @Nullable
    private boolean mIsGoneTips;
    /**
     * Created once in the constructor and installed on pwdCb on a full rebind; it forwards
     * checkbox changes to _internalCallbackOnCheckedChanged with source id 1.
     */
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCallback10;
    /**
     * These listener holders are created lazily in executeBindings and reused on later rebinds,
     * with only their presenter reference replaced.
     */
    private OnClickListenerImpl5 mPresenterOnBuyAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mPresenterOnLoginAndroidViewViewOnClickListener;
    private OnClickListenerImpl mPresenterOnResetAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mPresenterFacebookClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mPresenterWeChatClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mPresenterJumpToRegisterAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener editTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.password.get()
            String modelPasswordGet = TextViewBindingAdapter.getTextString(editText);
            // model
            LoginModel modelObject = mModel;
            if (modelObject != null) {
                ObservableField<String> modelPassword = modelObject.password;
                if (modelPassword != null) {
                    // Inverse of model.password.set(value)
                    modelPassword.set(modelPasswordGet);
                }
            }
        }
    };
    /**
     * Mirrors the password listener for the username box, writing the text of editText2 into
     * model.username.
     */
    private InverseBindingListener editText2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.username.get()
            String modelUsernameGet = TextViewBindingAdapter.getTextString(editText2);
            // model
            LoginModel modelObject = mModel;
            if (modelObject != null) {
                ObservableField<String> modelUsername = modelObject.username;
                if (modelUsername != null) {
                    // Inverse of model.username.set(value)
                    modelUsername.set(modelUsernameGet);
                }
            }
        }
    };
    /**
     * Bit meanings: 0x1 password value, 0x2 username value, 0x4 presenter, 0x8 model, 0x10
     * isGoneTips, 0x20 everything. The initial all-ones value is replaced by 0x20 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // Listener and Callback Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private LoginPresenter value;

        public OnClickListenerImpl setValue(LoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.onReset(view);
        }
    }

    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private LoginPresenter value;

        public OnClickListenerImpl1 setValue(LoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.facebookClick(view);
        }
    }

    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private LoginPresenter value;

        public OnClickListenerImpl2 setValue(LoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.weChatClick(view);
        }
    }

    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener {
        private LoginPresenter value;

        public OnClickListenerImpl3 setValue(LoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.jumpToRegister(view);
        }
    }

    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener {
        private LoginPresenter value;

        public OnClickListenerImpl4 setValue(LoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.onLogin(view);
        }
    }

    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener {
        private LoginPresenter value;

        public OnClickListenerImpl5 setValue(LoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.onBuy(view);
        }
    }

    public LoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable fields this binding can watch: local id 0 for the
        // password field and 1 for the username field.
        super(bindingComponent, root, 2);
        // Maps all 14 view slots: the tagged views 0 to 10 and the id-only views 11 to 13.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.activityLogin = (RelativeLayout) bindings[0];
        // Clearing the layout tag leaves each bound view's tag free for other use once the binding
        // has found it.
        this.activityLogin.setTag(null);
        this.button2 = (NVStateButton) bindings[6];
        this.button2.setTag(null);
        this.centerView = (View) bindings[13];
        this.editText = (EditText) bindings[4];
        this.editText.setTag(null);
        this.editText2 = (EditText) bindings[3];
        this.editText2.setTag(null);
        this.editTextLayout = (LinearLayout) bindings[11];
        this.mboundView9 = (ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.oauthLayout = (RelativeLayout) bindings[12];
        this.pwdCb = (CheckBox) bindings[5];
        this.pwdCb.setTag(null);
        this.textView2 = (TextView) bindings[7];
        this.textView2.setTag(null);
        this.textView3 = (TextView) bindings[2];
        this.textView3.setTag(null);
        this.textView4 = (TextView) bindings[1];
        this.textView4.setTag(null);
        this.textView5 = (TextView) bindings[10];
        this.textView5.setTag(null);
        this.wechatIm = (ImageView) bindings[8];
        this.wechatIm.setTag(null);
        // Attaches this binding to the root view so later lookups on that view return it.
        setRootTag(root);
        // listeners
        mCallback10 = new OnCheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs the flags. Every mask in executeBindings includes 0x20,
            // so the next pass refreshes everything.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means some view still needs updating.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((LoginPresenter) variable);
        }
        else if (BR.model == variableId) {
            setModel((LoginModel) variable);
        }
        else if (BR.isGoneTips == variableId) {
            setIsGoneTips((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable LoginPresenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            // Bit 0x4 matches only the listener mask 0x24, so a presenter change leaves text and
            // visibility untouched.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public LoginPresenter getPresenter() {
        return mPresenter;
    }

    public void setModel(@Nullable LoginModel model) {
        this.mModel = model;
        synchronized(this) {
            // Example: bit 0x8 matches both 0x29 and 0x2a, so both fields are re-read, watching
            // moves to the new model's fields, and both edit texts are refreshed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public LoginModel getModel() {
        return mModel;
    }

    public void setIsGoneTips(boolean isGoneTips) {
        this.mIsGoneTips = isGoneTips;
        synchronized(this) {
            // Bit 0x10 matches only mask 0x30, so only textView3's visibility is recomputed.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isGoneTips);
        super.requestRebind();
    }
    public boolean getIsGoneTips() {
        return mIsGoneTips;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelPassword((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeModelUsername((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelPassword(ObservableField<String> ModelPassword, int fieldId) {
        // Field id 0 is what ObservableField.set reports for a whole-value change; any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelUsername(ObservableField<String> ModelUsername, int fieldId) {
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
        // The flags are copied and cleared under the lock, so changes that arrive while binding
        // runs set fresh bits and schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelUsernameGet = null;
        int textView3Visibility = 0;
        java.lang.String modelPasswordGet = null;
        com.melsatra.mynetvue4.ui.login.LoginPresenter presenter = mPresenter;
        boolean isGoneTips = mIsGoneTips;
        com.melsatra.mynetvue4.ui.login.LoginModel model = mModel;
        OnClickListenerImpl presenterOnResetListener = null;
        OnClickListenerImpl1 presenterFacebookClickListener = null;
        OnClickListenerImpl2 presenterWeChatClickListener = null;
        OnClickListenerImpl3 presenterJumpToRegisterListener = null;
        OnClickListenerImpl4 presenterOnLoginListener = null;
        OnClickListenerImpl5 presenterOnBuyListener = null;

        // With a null presenter this block assigns nothing, so the six listener locals stay null
        // and every click listener is cleared further down.
        if ((dirtyFlags & 0x24L) != 0) {
                if (presenter != null) {
                    // read presenter::onReset(view)
                    if (mPresenterOnResetAndroidViewViewOnClickListener == null) {
                        mPresenterOnResetAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                presenterOnResetListener = mPresenterOnResetAndroidViewViewOnClickListener.setValue(presenter);
                    // read presenter::facebookClick(view)
                    if (mPresenterFacebookClickAndroidViewViewOnClickListener == null) {
                        mPresenterFacebookClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                presenterFacebookClickListener = mPresenterFacebookClickAndroidViewViewOnClickListener.setValue(presenter);
                    // read presenter::weChatClick(view)
                    if (mPresenterWeChatClickAndroidViewViewOnClickListener == null) {
                        mPresenterWeChatClickAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                }
                presenterWeChatClickListener = mPresenterWeChatClickAndroidViewViewOnClickListener.setValue(presenter);
                    // read presenter::jumpToRegister(view)
                    if (mPresenterJumpToRegisterAndroidViewViewOnClickListener == null) {
                        mPresenterJumpToRegisterAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                }
                presenterJumpToRegisterListener = mPresenterJumpToRegisterAndroidViewViewOnClickListener.setValue(presenter);
                    // read presenter::onLogin(view)
                    if (mPresenterOnLoginAndroidViewViewOnClickListener == null) {
                        mPresenterOnLoginAndroidViewViewOnClickListener = new OnClickListenerImpl4();
                }
                presenterOnLoginListener = mPresenterOnLoginAndroidViewViewOnClickListener.setValue(presenter);
                    // read presenter::onBuy(view)
                    if (mPresenterOnBuyAndroidViewViewOnClickListener == null) {
                        mPresenterOnBuyAndroidViewViewOnClickListener = new OnClickListenerImpl5();
                }
                presenterOnBuyListener = mPresenterOnBuyAndroidViewViewOnClickListener.setValue(presenter);
            }
        }
        if ((dirtyFlags & 0x2bL) != 0) {
            // Mask 0x29 covers a password value change, a model change or a full rebind.
            if ((dirtyFlags & 0x29L) != 0) {
                android.databinding.ObservableField<java.lang.String> modelPassword = null;
                if (model != null) {
                    // read model.password
                    modelPassword = model.password;
                }
                // Moves observation to the current password field, or to none when it is null, so
                // edits to a replaced model's field no longer reach this binding.
                updateRegistration(0, modelPassword);
                if (modelPassword != null) {
                    // read model.password.get()
                    modelPasswordGet = modelPassword.get();
                }
            }
            // Mask 0x2a covers a username value change, a model change or a full rebind.
            if ((dirtyFlags & 0x2aL) != 0) {
                android.databinding.ObservableField<java.lang.String> modelUsername = null;
                if (model != null) {
                    // read model.username
                    modelUsername = model.username;
                }
                // Same re-registration as for the password, under local id 1.
                updateRegistration(1, modelUsername);
                if (modelUsername != null) {
                    // read model.username.get()
                    modelUsernameGet = modelUsername.get();
                }
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            if (isGoneTips) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
            // tips are hidden but keep their space
            textView3Visibility = isGoneTips ? View.INVISIBLE : View.VISIBLE;
        }
        // Example: setPresenter(null) sets 0x4, which matches 0x24, so all six views receive a
        // null listener and stop responding to clicks.
        if ((dirtyFlags & 0x24L) != 0) {
            this.button2.setOnClickListener(presenterOnLoginListener);
            this.mboundView9.setOnClickListener(presenterFacebookClickListener);
            this.textView2.setOnClickListener(presenterOnResetListener);
            this.textView4.setOnClickListener(presenterJumpToRegisterListener);
            this.textView5.setOnClickListener(presenterOnBuyListener);
            this.wechatIm.setOnClickListener(presenterWeChatClickListener);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // Shows null text when there is no model or no password field.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editText, modelPasswordGet);
        }
        // Watchers and the checkbox listener are installed only on a full rebind, because the
        // listener objects never change after construction.
        if ((dirtyFlags & 0x20L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editText2androidTextAttrChanged);
            // No inverse listener is passed, so the checkbox state is never written back into any
            // variable.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.pwdCb, mCallback10, (android.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editText2, modelUsernameGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.textView3.setVisibility(textView3Visibility);
        }
    }
    // password checkbox toggles whether the password text is shown
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        EditTextUtils.setEditTextVisibility(editText, callbackArg_1);
    }
    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates activity_login into the given parent, attaching it only when attachToRoot is
        // true.
        return DataBindingUtil.<LoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, which checks the root view's tag.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }
    @NonNull
    public static LoginBinding bind(@NonNull View view) {
        // Binds an existing view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag confirms that the view is the root of activity_login. Any other view, including
        // one without a tag, causes an exception.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginBinding(bindingComponent, view);
    }
}
