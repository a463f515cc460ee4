/*
 * Connects the activity_register layout's views to a RegisterPresenter, a RegisterModel and an
 * isGoneTips flag. Setters and observable-field callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits and updates only the views whose inputs
 * changed. Text typed into the three EditTexts flows back into the model's ObservableFields
 * through inverse listeners, while the two checkboxes report through
 * _internalCallbackOnCheckedChanged. Instances come from the static inflate and bind methods, and
 * bind requires the root view to carry the expected layout tag.
 */
package com.melsatra.mynetvue4;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.ui.register.RegisterPresenter;

/**
 * Implements the checked-change Listener so that both checkbox callbacks, created with source ids
 * 1 and 2, arrive at one dispatch method.
 */
public class RegisterBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * Null because this layout binds no included layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the two LinearLayout ids to slots 10 and 11 of the binding array, so mapBindings finds
     * them by id; the constructor does not clear their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.editText3Layout, 10);
        sViewsWithIds.put(R.id.editTextLayout, 11);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout activityRegister;
    @NonNull
    public final com.melsatra.mynetvue4.view.NVStateButton button2;
    @NonNull
    public final android.widget.EditText editText;
    @NonNull
    public final android.widget.EditText editText3;
    @NonNull
    public final android.widget.LinearLayout editText3Layout;
    @NonNull
    public final android.widget.EditText editText4;
    @NonNull
    public final android.widget.LinearLayout editTextLayout;
    /**
     * Its checked state reaches editText3 through callback id 1.
     */
    @NonNull
    public final android.widget.CheckBox pwdCb;
    /**
     * Its checked state reaches editText through callback id 2.
     */
    @NonNull
    public final android.widget.CheckBox pwdCb2;
    @NonNull
    public final android.widget.TextView textView3;
    @NonNull
    public final android.widget.TextView textView4;
    @NonNull
    public final android.widget.TextView textView5;
    // variables
    @Nullable
    private com.melsatra.mynetvue4.ui.register.RegisterPresenter mPresenter;
    /**
     * Read by executeBindings and by the three inverse listeners; while it is null, the EditTexts
     * are given null text and typed text is not stored anywhere.
     */
    @Nullable
    private com.melsatra.mynetvue4.ui.register.RegisterModel mModel;
    /**
     * Picks textView3's visibility: true gives INVISIBLE, which keeps its space, and false gives
     * VISIBLE.
     */
    @Nullable
    private boolean mIsGoneTips;
    // listeners
    private OnClickListenerImpl mPresenterJumpToLoginAndroidViewViewOnClickListener;
    /**
     * Cached listener objects, created on first use and reused on every later rebind; setValue
     * swaps in the current presenter.
     */
    private OnClickListenerImpl1 mPresenterOnBuyAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mPresenterOnRegisterAndroidViewViewOnClickListener;
    /**
     * Checked-change callback with source id 2, attached to pwdCb2.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback76;
    /**
     * Checked-change callback with source id 1, attached to pwdCb.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback75;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener editTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Copies editText's current text into model.passwordConfirm. Setting the field notifies
        // this binding, which marks bit 0x1 and queues a rebind of editText.
        @Override
        public void onChange() {
            // Inverse of model.passwordConfirm.get()
            //         is model.passwordConfirm.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // model
            com.melsatra.mynetvue4.ui.register.RegisterModel model = mModel;
            // model.passwordConfirm != null
            boolean modelPasswordConfirmJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.passwordConfirm
            android.databinding.ObservableField<java.lang.String> modelPasswordConfirm = null;

            // Before any model is set, the typed text stays only in the view.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelPasswordConfirm = model.passwordConfirm;

                modelPasswordConfirmJavaLangObjectNull = (modelPasswordConfirm) != (null);
                // A model whose passwordConfirm is null also drops the text; no field is created
                // for it.
                if (modelPasswordConfirmJavaLangObjectNull) {

                    modelPasswordConfirm.set(callbackArg_0);
                }
            }
        }
    };
    private android.databinding.InverseBindingListener editText3androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same pattern as the listener above, but copies editText3's text into model.password.
        @Override
        public void onChange() {
            // Inverse of model.password.get()
            //         is model.password.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editText3);
            // localize variables for thread safety
            // model.password != null
            boolean modelPasswordJavaLangObjectNull = false;
            // model
            com.melsatra.mynetvue4.ui.register.RegisterModel model = mModel;
            // model.password
            android.databinding.ObservableField<java.lang.String> modelPassword = null;
            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelPassword = model.password;

                modelPasswordJavaLangObjectNull = (modelPassword) != (null);
                if (modelPasswordJavaLangObjectNull) {

                    modelPassword.set(callbackArg_0);
                }
            }
        }
    };
    private android.databinding.InverseBindingListener editText4androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same pattern, copying editText4's text into model.email.
        @Override
        public void onChange() {
            // Inverse of model.email.get()
            //         is model.email.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editText4);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.email
            android.databinding.ObservableField<java.lang.String> modelEmail = null;
            // model.email != null
            boolean modelEmailJavaLangObjectNull = false;
            // model
            com.melsatra.mynetvue4.ui.register.RegisterModel model = mModel;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelEmail = model.email;

                modelEmailJavaLangObjectNull = (modelEmail) != (null);
                if (modelEmailJavaLangObjectNull) {

                    modelEmail.set(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * The 3 passed to super reserves three observable-field slots, which match localFieldId 0 to 2
     * in onFieldChange; mapBindings gathers the layout's 12 views into an array by index.
     */
    public RegisterBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        // Slots 10 and 11 are resolved through sViewsWithIds. The remaining views carry binding
        // tags, which are cleared below once the views are captured.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.activityRegister = (android.widget.RelativeLayout) bindings[0];
        this.activityRegister.setTag(null);
        this.button2 = (com.melsatra.mynetvue4.view.NVStateButton) bindings[8];
        this.button2.setTag(null);
        this.editText = (android.widget.EditText) bindings[6];
        this.editText.setTag(null);
        this.editText3 = (android.widget.EditText) bindings[4];
        this.editText3.setTag(null);
        this.editText3Layout = (android.widget.LinearLayout) bindings[10];
        this.editText4 = (android.widget.EditText) bindings[3];
        this.editText4.setTag(null);
        this.editTextLayout = (android.widget.LinearLayout) bindings[11];
        this.pwdCb = (android.widget.CheckBox) bindings[5];
        this.pwdCb.setTag(null);
        this.pwdCb2 = (android.widget.CheckBox) bindings[7];
        this.pwdCb2.setTag(null);
        this.textView3 = (android.widget.TextView) bindings[2];
        this.textView3.setTag(null);
        this.textView4 = (android.widget.TextView) bindings[1];
        this.textView4.setTag(null);
        this.textView5 = (android.widget.TextView) bindings[9];
        this.textView5.setTag(null);
        // Tags the root so that this binding can later be found from the root view.
        setRootTag(root);
        // listeners
        mCallback76 = new android.databinding.generated.callback.OnCheckedChangeListener(this, 2);
        mCallback75 = new android.databinding.generated.callback.OnCheckedChangeListener(this, 1);
        // Must run last: the first executeBindings touches every view and both callbacks, so all
        // of them have to be assigned first.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 passwordConfirm changed, 0x2 password, 0x4 email, 0x8 presenter,
                // 0x10 model, 0x20 isGoneTips, 0x40 full rebind. Every mask in executeBindings
                // includes 0x40, so assigning it alone is enough to refresh everything.
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings instead of running it now, so several changes in a row are
        // applied in a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x40 left by construction, until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the BR id; it returns false for ids this layout does not declare, so callers
     * can tell that the variable was not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.presenter == variableId) {
                setPresenter((com.melsatra.mynetvue4.ui.register.RegisterPresenter) variable);
            }
            else if (BR.model == variableId) {
                setModel((com.melsatra.mynetvue4.ui.register.RegisterModel) variable);
            }
            else if (BR.isGoneTips == variableId) {
                setIsGoneTips((Boolean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Marks 0x8, which makes the next pass rebuild the three click listeners around the new
     * presenter; a null presenter leaves all three views with null listeners.
     */
    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.register.RegisterPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // The bit is already set when the rebind is requested, so the pending pass sees the
        // change.
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.register.RegisterPresenter getPresenter() {
        return mPresenter;
    }
    /**
     * Marks 0x10, which matches masks 0x51, 0x52 and 0x54. The next pass therefore re-reads all
     * three fields, moves the field registrations to the new model and pushes its text to the
     * views.
     */
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.register.RegisterModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.register.RegisterModel getModel() {
        return mModel;
    }
    /**
     * Marks 0x20, which matches mask 0x60 and re-applies textView3's visibility.
     */
    public void setIsGoneTips(boolean IsGoneTips) {
        this.mIsGoneTips = IsGoneTips;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.isGoneTips);
        super.requestRebind();
    }
    public boolean getIsGoneTips() {
        return mIsGoneTips;
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings: 0 is
     * passwordConfirm, 1 is password, 2 is email. Returning true asks the base class for a rebind;
     * any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelPasswordConfirm((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelEmail((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, a whole-value change, counts. For example, typing into editText sets
     * passwordConfirm, this sets 0x1, and the next pass matches mask 0x51 and rewrites editText.
     */
    private boolean onChangeModelPasswordConfirm(android.databinding.ObservableField<java.lang.String> ModelPasswordConfirm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as above for password, setting bit 0x2, which mask 0x52 matches.
     */
    private boolean onChangeModelPassword(android.databinding.ObservableField<java.lang.String> ModelPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same for email, setting bit 0x4, which mask 0x54 matches.
     */
    private boolean onChangeModelEmail(android.databinding.ObservableField<java.lang.String> ModelEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes a copy of the flags under the lock, then clears them, so a change that arrives during
     * this pass sets fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        com.melsatra.mynetvue4.ui.register.RegisterPresenter presenter = mPresenter;
        // Copies the variables into locals so the whole pass works from one consistent set of
        // values.
        com.melsatra.mynetvue4.ui.register.RegisterModel model = mModel;
        boolean isGoneTips = mIsGoneTips;
        OnClickListenerImpl2 presenterOnRegisterAndroidViewViewOnClickListener = null;
        OnClickListenerImpl presenterJumpToLoginAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 presenterOnBuyAndroidViewViewOnClickListener = null;
        android.databinding.ObservableField<java.lang.String> modelPasswordConfirm = null;
        java.lang.String modelPasswordConfirmGet = null;
        android.databinding.ObservableField<java.lang.String> modelPassword = null;
        java.lang.String modelPasswordGet = null;
        android.databinding.ObservableField<java.lang.String> modelEmail = null;
        java.lang.String modelEmailGet = null;
        int isGoneTipsViewINVISIBLEViewVISIBLE = 0;

        // 0x48 means the presenter changed (0x8) or a full rebind is running (0x40).
        if ((dirtyFlags & 0x48L) != 0) {
            // With a null presenter, the three listener locals stay null and the views below get
            // null listeners.
            if (presenter != null) {
                    // read presenter::jumpToLogin
                    presenterJumpToLoginAndroidViewViewOnClickListener = ((mPresenterJumpToLoginAndroidViewViewOnClickListener == null) ? (mPresenterJumpToLoginAndroidViewViewOnClickListener = new OnClickListenerImpl()) : (mPresenterJumpToLoginAndroidViewViewOnClickListener)).setValue(presenter);
                    // read presenter::onBuy
                    presenterOnBuyAndroidViewViewOnClickListener = ((mPresenterOnBuyAndroidViewViewOnClickListener == null) ? (mPresenterOnBuyAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : (mPresenterOnBuyAndroidViewViewOnClickListener)).setValue(presenter);
                    // read presenter::onRegister
                    presenterOnRegisterAndroidViewViewOnClickListener = ((mPresenterOnRegisterAndroidViewViewOnClickListener == null) ? (mPresenterOnRegisterAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : (mPresenterOnRegisterAndroidViewViewOnClickListener)).setValue(presenter);
            }
        }
        // 0x57 is the union of 0x51, 0x52 and 0x54: any field bit, a model change or a full
        // rebind.
        if ((dirtyFlags & 0x57L) != 0) {

            // 0x51 combines full rebind, model change and a passwordConfirm change.
            if ((dirtyFlags & 0x51L) != 0) {
                    if (model != null) {
                        // read model.passwordConfirm
                        modelPasswordConfirm = model.passwordConfirm;
                    }
                    // Called even when the field is null, so a listener left on an old model's
                    // field is dropped; slot 0 matches case 0 in onFieldChange.
                    updateRegistration(0, modelPasswordConfirm);

                    if (modelPasswordConfirm != null) {
                        // read model.passwordConfirm.get()
                        modelPasswordConfirmGet = modelPasswordConfirm.get();
                    }
            }
            // 0x52 combines full rebind, model change and a password change.
            if ((dirtyFlags & 0x52L) != 0) {
                    if (model != null) {
                        // read model.password
                        modelPassword = model.password;
                    }
                    // Slot 1 pairs with onChangeModelPassword.
                    updateRegistration(1, modelPassword);

                    if (modelPassword != null) {
                        // read model.password.get()
                        modelPasswordGet = modelPassword.get();
                    }
            }
            // 0x54 combines full rebind, model change and an email change.
            if ((dirtyFlags & 0x54L) != 0) {
                    if (model != null) {
                        // read model.email
                        modelEmail = model.email;
                    }
                    // Slot 2 pairs with onChangeModelEmail.
                    updateRegistration(2, modelEmail);

                    if (modelEmail != null) {
                        // read model.email.get()
                        modelEmailGet = modelEmail.get();
                    }
            }
        }
        // 0x60 means isGoneTips changed (0x20) or a full rebind is running.
        if ((dirtyFlags & 0x60L) != 0) {
            if ((dirtyFlags & 0x60L) != 0) {
                if (isGoneTips) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read isGoneTips ? View.INVISIBLE : View.VISIBLE
                isGoneTipsViewINVISIBLEViewVISIBLE = ((isGoneTips) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x48L) != 0) {

            // button2 calls onRegister, textView4 calls jumpToLogin and textView5 calls onBuy on
            // the presenter.
            this.button2.setOnClickListener(presenterOnRegisterAndroidViewViewOnClickListener);
            this.textView4.setOnClickListener(presenterJumpToLoginAndroidViewViewOnClickListener);
            this.textView5.setOnClickListener(presenterOnBuyAndroidViewViewOnClickListener);
        }
        // Refreshes editText from passwordConfirm; a null model or field sets null text.
        if ((dirtyFlags & 0x51L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editText, modelPasswordConfirmGet);
        }
        // Runs only on a full rebind, because the watchers and checkbox callbacks depend on no
        // variable and are attached once.
        if ((dirtyFlags & 0x40L) != 0) {

            // The inverse listener is the only non-null argument, so edits do nothing except copy
            // text back into the model.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editText3androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText4, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editText4androidTextAttrChanged);
            // pwdCb gets callback id 1 and no inverse listener, so its checked state is not saved
            // into any variable.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.pwdCb, mCallback75, (android.databinding.InverseBindingListener)null);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.pwdCb2, mCallback76, (android.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // Refreshes editText3 from the model's password.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editText3, modelPasswordGet);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            // Refreshes editText4 from the model's email.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editText4, modelEmailGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Applies the INVISIBLE or VISIBLE value computed above from isGoneTips.
            this.textView3.setVisibility(isGoneTipsViewINVISIBLEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // Routes by the source id given when each callback was created.
        switch(sourceId) {
            case 1: {
                // pwdCb (id 1) passes its new checked state to EditTextUtils.setEditTextVisibility
                // for editText3.
                com.melsatra.mynetvue4.utils.EditTextUtils.setEditTextVisibility(this.editText3, callbackArg_1);
                break;
            }
            case 2: {
                // pwdCb2 (id 2) does the same for editText.
                com.melsatra.mynetvue4.utils.EditTextUtils.setEditTextVisibility(this.editText, callbackArg_1);
                break;
            }
        }
    }
    // Listeners
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Presenter this listener forwards to; it is replaced on each rebind that changes the
         * presenter.
         */
        private RegisterPresenter value;
        /**
         * Returns null for a null presenter, so executeBindings gives the view null instead of a
         * listener with no presenter to call.
         */
        public OnClickListenerImpl setValue(RegisterPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view to the presenter's jumpToLogin.
            this.value.jumpToLogin(arg0); 
        }
    }
    /**
     * Same reuse pattern as OnClickListenerImpl, forwarding taps to onBuy.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private RegisterPresenter value;
        public OnClickListenerImpl1 setValue(RegisterPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBuy(arg0); 
        }
    }
    /**
     * Same reuse pattern, forwarding taps to onRegister, and used for button2.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private RegisterPresenter value;
        public OnClickListenerImpl2 setValue(RegisterPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRegister(arg0); 
        }
    }
    /**
     * Inflates activity_register with the default DataBindingComponent.
     */
    @NonNull
    public static RegisterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RegisterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaching it to root, and returns the
        // binding for it.
        return android.databinding.DataBindingUtil.<RegisterBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.activity_register, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RegisterBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, using the default component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RegisterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and not attached, then goes through bind, which checks the root
        // tag.
        return bind(inflater.inflate(com.melsatra.mynetvue4.R.layout.activity_register, null, false), bindingComponent);
    }
    @NonNull
    public static RegisterBinding bind(@NonNull android.view.View view) {
        // Binds an already inflated view using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RegisterBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view's tag must equal "layout/activity_register_0"; any other view makes this
        // throw a RuntimeException that reports the tag it found.
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the views and calls invalidateAll, so the first pass refreshes
        // everything.
        return new RegisterBinding(bindingComponent, view);
    }
}
