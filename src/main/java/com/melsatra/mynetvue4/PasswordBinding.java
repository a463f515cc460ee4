/*
 * Binds the change-password layout to a ChangePassModel in both directions. Text in the model's
 * old, new and confirm ObservableFields is pushed into the three EditTexts, and the tips field
 * goes into a plain TextView. In the other direction, one listener per EditText writes the typed
 * text back into the matching field. executeBindings subscribes to the four fields through
 * updateRegistration, onFieldChange turns each field notification into a dirty bit, and those bits
 * limit which views the next pass rewrites. Callers get instances from inflate or bind, and bind
 * checks the root's layout tag.
 */
package com.melsatra.mynetvue4;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsatra.mynetvue4.ui.menu2.acount.ChangePassModel;
import com.melsatra.mynetvue4.view.NVTextView;

public class PasswordBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views mapped only by id take slots 5 to 8. Slots 0 to 4 are the root, the three EditTexts
     * and the tips TextView, whose tags mark them for binding.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 5);
        sViewsWithIds.put(R.id.left_text, 6);
        sViewsWithIds.put(R.id.center_title, 7);
        sViewsWithIds.put(R.id.right_text, 8);
    }
    // views
    @NonNull
    public final NVTextView centerTitle;
    @NonNull
    public final EditText editTextConfirmPwd;
    @NonNull
    public final EditText editTextNewPwd;
    @NonNull
    public final EditText editTextOldPwd;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final NVTextView rightText;
    @NonNull
    public final LinearLayout titleBar;
    // variables
    @Nullable
    private ChangePassModel mModel;
    // Inverse Binding Event Handlers
    private InverseBindingListener editTextConfirmPwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.confirmPass.get()
            //         is model.confirmPass.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editTextConfirmPwd);
            // localize variables for thread safety
            // model
            com.melsatra.mynetvue4.ui.menu2.acount.ChangePassModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.confirmPass != null
            boolean modelConfirmPassJavaLangObjectNull = false;
            // model.confirmPass
            android.databinding.ObservableField<java.lang.String> modelConfirmPass = null;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                modelConfirmPass = model.confirmPass;

                modelConfirmPassJavaLangObjectNull = (modelConfirmPass) != (null);
                if (modelConfirmPassJavaLangObjectNull) {




                    // The set fires confirmPass's own notification, which sets bit 0x4 and leads
                    // to a pass that writes the same text back. The library's setText leaves an
                    // EditText alone when its text already matches, so the round trip stops there.
                    modelConfirmPass.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern as the confirm handler, for the new-password box and model.newPass (bit 0x1).
     */
    private InverseBindingListener editTextNewPwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.newPass.get()
            //         is model.newPass.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editTextNewPwd);
            // localize variables for thread safety
            // model.newPass
            android.databinding.ObservableField<java.lang.String> modelNewPass = null;
            // model.newPass != null
            boolean modelNewPassJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.melsatra.mynetvue4.ui.menu2.acount.ChangePassModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                modelNewPass = model.newPass;

                modelNewPassJavaLangObjectNull = (modelNewPass) != (null);
                if (modelNewPassJavaLangObjectNull) {




                    modelNewPass.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern for the old-password box and model.oldPass (bit 0x2).
     */
    private InverseBindingListener editTextOldPwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.oldPass.get()
            //         is model.oldPass.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editTextOldPwd);
            // localize variables for thread safety
            // model
            com.melsatra.mynetvue4.ui.menu2.acount.ChangePassModel model = mModel;
            // model.oldPass
            android.databinding.ObservableField<java.lang.String> modelOldPass = null;
            // model.oldPass != null
            boolean modelOldPassJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                modelOldPass = model.oldPass;

                modelOldPassJavaLangObjectNull = (modelOldPass) != (null);
                if (modelOldPassJavaLangObjectNull) {




                    modelOldPass.set(callbackArg_0);
                }
            }
        }
    };
    // End Inverse Binding Event Handlers


    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView4;

    public PasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observable slots: 0 newPass, 1 oldPass, 2 confirmPass, 3 tips.
        // These match the ids passed to updateRegistration and the cases in onFieldChange.
        super(bindingComponent, root, 4);
        // Nine slots: the five tagged views plus the four id-only views listed above.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.centerTitle = (NVTextView) bindings[7];
        this.editTextConfirmPwd = (EditText) bindings[3];
        this.editTextConfirmPwd.setTag(null);
        this.editTextNewPwd = (EditText) bindings[2];
        this.editTextNewPwd.setTag(null);
        this.editTextOldPwd = (EditText) bindings[1];
        this.editTextOldPwd.setTag(null);
        this.leftText = (TextView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.rightText = (NVTextView) bindings[8];
        this.titleBar = (LinearLayout) bindings[5];
        setRootTag(root);
        // Leaves only the full-rebind bit 0x20 set, so the first pass reads every field and also
        // installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        // Only the model variable is accepted; any other id returns false and changes nothing.
        if (BR.model == variableId) {
            setModel((ChangePassModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable ChangePassModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x10 is part of every field mask (0x31, 0x32, 0x34, 0x38). A new model therefore
            // makes the next pass re-read and re-register all four fields and rewrite all four
            // views.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public ChangePassModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. The matching handler decides
        // whether the change needs a rebind, and a true result makes the base class schedule one;
        // unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelNewPass((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelOldPass((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelConfirmPass((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelTips((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelNewPass(android.databinding.ObservableField<java.lang.String> ModelNewPass, int fieldId) {
        // ObservableField.set notifies with field id 0, the whole-object id, so only that id marks
        // newPass (0x1) dirty; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelOldPass(android.databinding.ObservableField<java.lang.String> ModelOldPass, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelConfirmPass(android.databinding.ObservableField<java.lang.String> ModelConfirmPass, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Tips has no inverse listener, so its bit 0x8 only drives the tips TextView.
     */
    private boolean onChangeModelTips(android.databinding.ObservableField<java.lang.String> ModelTips, int fieldId) {
        if (fieldId == 0) {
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
            dirtyFlags = mDirtyFlags;
            // Takes and clears the flags under the lock, so notifications that arrive during this
            // pass queue a fresh rebind instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String modelTipsGet = null;
        // localize variables for thread safety
        // model.newPass != null
        boolean modelNewPassJavaLangObjectNull = false;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model.newPass.get()
        java.lang.String modelNewPassGet = null;
        // model.confirmPass.get()
        java.lang.String modelConfirmPassGet = null;
        // model
        com.melsatra.mynetvue4.ui.menu2.acount.ChangePassModel model = mModel;
        // model.tips
        android.databinding.ObservableField<java.lang.String> modelTips = null;
        // model.oldPass.get()
        java.lang.String modelOldPassGet = null;
        // model.newPass
        android.databinding.ObservableField<java.lang.String> modelNewPass = null;
        // model.oldPass
        android.databinding.ObservableField<java.lang.String> modelOldPass = null;
        // model.oldPass != null
        boolean modelOldPassJavaLangObjectNull = false;
        // model.confirmPass
        android.databinding.ObservableField<java.lang.String> modelConfirmPass = null;
        // model.confirmPass != null
        boolean modelConfirmPassJavaLangObjectNull = false;
        // model.tips != null
        boolean modelTipsJavaLangObjectNull = false;


        // 0x3f covers all six bits; the model is read only when something is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {



                // read model != null
                modelJavaLangObjectNull = (model) != (null);
            // 0x31 is newPass (0x1), model (0x10) and full rebind (0x20). For example, a new model
            // gives flags 0x10, which matches all four masks. A typed change to newPass alone
            // gives 0x1, which matches only this mask and 0x3f.
            if ((dirtyFlags & 0x31L) != 0) {


                    if (modelJavaLangObjectNull) {
                        // read model.newPass
                        modelNewPass = model.newPass;
                    }
                    // Moves the slot-0 listener onto the current newPass field, or just drops it
                    // when the model or field is null. Changes to a replaced model's field then no
                    // longer reach this binding.
                    updateRegistration(0, modelNewPass);

                    // read model.newPass != null
                    modelNewPassJavaLangObjectNull = (modelNewPass) != (null);

                if((dirtyFlags & 0x31L) != 0) {
                    if(modelNewPassJavaLangObjectNull) {

                            // read model.newPass.get()
                            modelNewPassGet = modelNewPass.get();
                    }
                }
            }
            // Same read and registration for oldPass under mask 0x32 (0x2, 0x10, 0x20).
            if ((dirtyFlags & 0x32L) != 0) {


                    if (modelJavaLangObjectNull) {
                        // read model.oldPass
                        modelOldPass = model.oldPass;
                    }
                    updateRegistration(1, modelOldPass);

                    // read model.oldPass != null
                    modelOldPassJavaLangObjectNull = (modelOldPass) != (null);

                if((dirtyFlags & 0x32L) != 0) {
                    if(modelOldPassJavaLangObjectNull) {

                            // read model.oldPass.get()
                            modelOldPassGet = modelOldPass.get();
                    }
                }
            }
            // Same for confirmPass under mask 0x34.
            if ((dirtyFlags & 0x34L) != 0) {


                    if (modelJavaLangObjectNull) {
                        // read model.confirmPass
                        modelConfirmPass = model.confirmPass;
                    }
                    updateRegistration(2, modelConfirmPass);

                    // read model.confirmPass != null
                    modelConfirmPassJavaLangObjectNull = (modelConfirmPass) != (null);

                if((dirtyFlags & 0x34L) != 0) {
                    if(modelConfirmPassJavaLangObjectNull) {

                            // read model.confirmPass.get()
                            modelConfirmPassGet = modelConfirmPass.get();
                    }
                }
            }
            // Same for tips under mask 0x38; with no model or no tips field, the value passed on
            // stays null.
            if ((dirtyFlags & 0x38L) != 0) {


                    if (modelJavaLangObjectNull) {
                        // read model.tips
                        modelTips = model.tips;
                    }
                    updateRegistration(3, modelTips);

                    // read model.tips != null
                    modelTipsJavaLangObjectNull = (modelTips) != (null);

                if((dirtyFlags & 0x38L) != 0) {
                    if(modelTipsJavaLangObjectNull) {

                            // read model.tips.get()
                            modelTipsGet = modelTips.get();
                    }
                }
            }
        }
        // Rewrites the confirm box only after a confirmPass, model or full change, so typing in
        // one box does not rewrite the others.
        if ((dirtyFlags & 0x34L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editTextConfirmPwd, modelConfirmPassGet);
        }
        // Watchers are installed only on a full rebind. Each passes no before, on or after
        // callbacks, just the inverse listener that copies text into the model.
        if ((dirtyFlags & 0x20L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextConfirmPwd, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextConfirmPwdandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextNewPwd, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextNewPwdandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextOldPwd, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextOldPwdandroidTextAttrChanged);
        }
        // New-password box, rewritten under mask 0x31.
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editTextNewPwd, modelNewPassGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editTextOldPwd, modelOldPassGet);
        }
        // The tips TextView is one-way; no listener writes its text back to the model.
        if ((dirtyFlags & 0x38L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelTipsGet);
        }
    }
    // Binding static utilities
     public static PasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
     }
    public static PasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the tag in bind.
        return bind(inflater.inflate(R.layout.activity_change_password, null, false), bindingComponent);
    }
     public static PasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
         return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
     }
    public static PasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PasswordBinding>inflate(inflater, R.layout.activity_change_password, root, attachToRoot, bindingComponent);
    }
     public static PasswordBinding bind(@NonNull View view) {
         return bind(view, DataBindingUtil.getDefaultComponent());
     }
    public static PasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from the change-password layout carries this tag; any other view
        // throws a RuntimeException that shows the tag found.
        if (!"layout/activity_change_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PasswordBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model.newPass
        flag 1 (0x2L): model.oldPass
        flag 2 (0x4L): model.confirmPass
        flag 3 (0x8L): model.tips
        flag 4 (0x10L): model
        flag 5 (0x20L): null
    flag mapping end*/
}
