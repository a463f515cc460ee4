/*
 * Binds a ResetPresenter and a ResetModel to a reset-password layout. The presenter's onReset and
 * jumpToLogin become click listeners on button2 and textView4. model.username is shown in
 * editText4, and edits to editText4 are written back into it. Setters and observable changes OR
 * bits into mDirtyFlags and request a rebind, and executeBindings takes and clears those bits and
 * updates only the views whose bits are set. The two static nested listener classes hold a
 * presenter reference and are reused across rebinds, with setValue swapping their target.
 */
package com.melsatra.mynetvue4;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ResetBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // textView3 has an id but no bound expression, so it is found by id and placed at slot 4,
        // which the constructor reads.
        sViewsWithIds.put(R.id.textView3, 4);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout activityRegister;
    @NonNull
    public final com.melsatra.mynetvue4.view.NVStateButton button2;
    @NonNull
    public final android.widget.TextView textView4;
    @NonNull
    public final android.widget.TextView textView3;
    @NonNull
    public final android.widget.EditText editText4;
    // variables
    @Nullable
    private com.melsatra.mynetvue4.ui.reset.ResetPresenter mPresenter;
    @Nullable
    private com.melsatra.mynetvue4.ui.reset.ResetModel mModel;
    // listeners
    private com.melsatra.mynetvue4.ResetBinding.OnClickListenerImpl mPresenterOnResetAndroidViewViewOnClickListener;
    private com.melsatra.mynetvue4.ResetBinding.OnClickListenerImpl1 mPresenterJumpToLoginAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener editText4TextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs from the text watcher installed in executeBindings, reading editText4's text as a
        // String and storing it in model.username; the write is skipped when the model or its
        // username field is null.
        @Override
        public void onChange() {
            // Inverse of model.username.get()
            //         is android.databinding.adapters.TextViewBindingAdapter.getTextString(editText4)
            java.lang.String modelUsernameGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(editText4);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.melsatra.mynetvue4.ui.reset.ResetModel model = mModel;
            // model.username != null
            boolean modelUsernameJavaLangObjectNull = false;
            // model.username
            android.databinding.ObservableField<java.lang.String> modelUsername = null;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelUsername = model.username;
                modelUsernameJavaLangObjectNull = (modelUsername) != (null);
                if (modelUsernameJavaLangObjectNull) {

                    modelUsername.set(modelUsernameGet);
                }
            }
        }
    };

    public ResetBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable field is watched (model.username, registration id 0), and mapBindings
        // fills five view slots, 0 to 4.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.activityRegister = ((android.widget.RelativeLayout) bindings[0]);
        this.activityRegister.setTag(null);
        this.button2 = ((com.melsatra.mynetvue4.view.NVStateButton) bindings[3]);
        this.button2.setTag(null);
        this.editText4 = ((android.widget.EditText) bindings[2]);
        this.editText4.setTag(null);
        this.textView3 = ((android.widget.TextView) bindings[4]);
        this.textView4 = ((android.widget.TextView) bindings[1]);
        this.textView4.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x8 in place of its all-ones start value; 0x8 is inside both masks
        // 0xa and 0xd, so the first pass binds the listeners, the text and the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
     * Dispatches by BR id to setPresenter or setModel and returns false for any other id; a value
     * of the wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.reset.ResetPresenter) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.melsatra.mynetvue4.ui.reset.ResetModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.reset.ResetPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x2 is only in mask 0xa, so a new presenter rebinds the two click listeners and
            // leaves the username text alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.reset.ResetPresenter getPresenter() {
        return mPresenter;
    }
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.reset.ResetModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x4 is in mask 0xd, so a new model re-reads and re-registers username and resets
            // editText4's text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.reset.ResetModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0, model.username, is ever registered; any other id returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelUsername((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelUsername(android.databinding.ObservableField<java.lang.String> ModelUsername, int fieldId) {
        // Only a whole-field change (BR._all, sent by ObservableField.set) sets bit 0x1, which
        // falls only in mask 0xd.
        if (fieldId == BR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // locals
        com.melsatra.mynetvue4.ui.reset.ResetPresenter presenter = mPresenter;
        android.databinding.ObservableField<java.lang.String> modelUsername = null;
        com.melsatra.mynetvue4.ui.reset.ResetModel model = mModel;
        java.lang.String modelUsernameGet = null;
        com.melsatra.mynetvue4.ResetBinding.OnClickListenerImpl presenterOnResetAndroidViewViewOnClickListener = null;
        com.melsatra.mynetvue4.ResetBinding.OnClickListenerImpl1 presenterJumpToLoginAndroidViewViewOnClickListener = null;

        // 0xa is presenter (0x2) plus full rebind (0x8); with a null presenter both listener
        // locals stay null, so button2 and textView4 lose their click listeners below.
        if ((dirtyFlags & 0xaL) != 0) {
                // read presenter


                if (presenter != null) {
                    // read (presenter)::onReset
                    presenterOnResetAndroidViewViewOnClickListener = (((mPresenterOnResetAndroidViewViewOnClickListener == null) ? (mPresenterOnResetAndroidViewViewOnClickListener = new com.melsatra.mynetvue4.ResetBinding.OnClickListenerImpl()) : mPresenterOnResetAndroidViewViewOnClickListener).setValue(presenter));
                    // read (presenter)::jumpToLogin
                    presenterJumpToLoginAndroidViewViewOnClickListener = (((mPresenterJumpToLoginAndroidViewViewOnClickListener == null) ? (mPresenterJumpToLoginAndroidViewViewOnClickListener = new com.melsatra.mynetvue4.ResetBinding.OnClickListenerImpl1()) : mPresenterJumpToLoginAndroidViewViewOnClickListener).setValue(presenter));
                }
        }
        // 0xd is model.username (0x1), model (0x4) and full rebind (0x8); e.g. typing fires bit
        // 0x1 alone through the inverse path, 0x1 & 0xa is 0, so only this branch and the setText
        // below run.
        if ((dirtyFlags & 0xdL) != 0) {


                if (model != null) {
                    // read model.username
                    modelUsername = model.username;
                }
                // Registering a null field removes any observer left on a previous model's
                // username, so that model stops triggering rebinds.
                updateRegistration(0, modelUsername);


                if (modelUsername != null) {
                    // read model.username.get()
                    modelUsernameGet = modelUsername.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            this.button2.setOnClickListener(presenterOnResetAndroidViewViewOnClickListener);
            this.textView4.setOnClickListener(presenterJumpToLoginAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // TextViewBindingAdapter.setText skips the update when the new text equals what the
            // view shows, so the value echoed back after typing does not reset the field.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editText4, modelUsernameGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only the attr-changed listener is supplied; the three null callbacks mean no other
            // hooks run, and the watcher is installed only on the full-rebind bit 0x8.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText4, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editText4TextAttrChanged);
        }
    }

    @NonNull
    public static ResetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ResetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ResetBinding) DataBindingUtil.inflate(inflater, R.layout.activity_reset_pwd, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ResetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ResetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_reset_pwd, null, false), bindingComponent);
    }
    @NonNull
    public static ResetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ResetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root without the activity_reset_pwd layout tag, since the slot positions the
        // constructor reads fit only that layout.
        if (!"layout/activity_reset_pwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ResetBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private com.melsatra.mynetvue4.ui.reset.ResetPresenter value;
        /**
         * Points the listener at a presenter and returns itself, or null when the presenter is
         * null so the view gets no listener; one instance is reused as the presenter changes.
         */
        public OnClickListenerImpl1 setValue(com.melsatra.mynetvue4.ui.reset.ResetPresenter value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to the presenter's jumpToLogin; the listener is attached to
            // textView4 only after setValue returned it for a non-null presenter.
            this.value.jumpToLogin(view);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.melsatra.mynetvue4.ui.reset.ResetPresenter value;
        public OnClickListenerImpl setValue(com.melsatra.mynetvue4.ui.reset.ResetPresenter value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to the presenter's onReset; this listener is the one set on
            // button2.
            this.value.onReset(view);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.username
        flag 1 (0x2L): presenter
        flag 2 (0x4L): model
        flag 3 (0x8L): editText4TextAttrChanged
    flag mapping end*/
}
