/*
 * Connects the registration screen layout to a Register2Model. Three NVEditText fields show the
 * model's email, password and password-confirm values along with their tip texts, and user edits
 * flow back into those same model fields through inverse listeners. Each observable model field,
 * the model reference and a full refresh each own one bit in mDirtyFlags. Change callbacks set
 * bits and request a rebind, and executeBindings later takes and clears the bits and updates only
 * the views whose masks match. Instances come from the static inflate or bind factories, and
 * setModel or setVariable supplies the model, which may be null.
 */
package com.melsatra.mynetvue4;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melsatra.mynetvue4.ui.register2.Register2Model;
import com.melsatra.mynetvue4.view.AgreementLayout;
import com.melsatra.mynetvue4.view.NVEditText;
import com.melsatra.mynetvue4.view.NVStateButton;
import com.melsatra.mynetvue4.view.NVTitleBar;

public class Register2Binding extends ViewDataBinding {

    /**
     * Null because the layout passes no included sub-layouts to mapBindings.
     */
    private  static final ViewDataBinding.IncludedLayouts sIncludes;

    private  static final SparseIntArray           sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to binding array slots 4 to 6 so mapBindings can place the title bar,
        // button and agreement layout; slots 0 to 3 are the views whose tags the constructor
        // clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.top_btn, 5);
        sViewsWithIds.put(R.id.agreeLayout, 6);
    }
    @NonNull
    public final AgreementLayout agreeLayout;
    @NonNull
    public final NVEditText      editTextEmail;
    @NonNull
    public final NVEditText      editTextPwd;
    @NonNull
    public final NVEditText      editTextPwdConfirm;
    @NonNull
    public final NVTitleBar      titleBar;
    @NonNull
    public final NVStateButton   topBtn;

    /**
     * Every read of mModel is null-checked, so with a null model the text fields are bound to null
     * and user edits are dropped.
     */
    @Nullable
    private     Register2Model   mModel;

    /**
     * Inverse binding for the email field: pulls the current text from editTextEmail and stores it
     * in model.email, doing nothing when the model or its email field is null. It is attached to
     * the view only during a full rebind (bit 128).
     */
    private       InverseBindingListener editTextEmailtextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String editTextEmailNvEditText = editTextEmail.getNvEditText();
            // Copies mModel to a local so the null check and the write use the same reference even
            // if setModel runs in between.
            Register2Model model = mModel;
            if (model != null) {
                ObservableField<String> email = model.email;
                if (email != null) {
                    email.set(editTextEmailNvEditText);
                }
            }
        }
    };
    /**
     * Same pattern as the email listener, writing editTextPwd's text into model.password.
     */
    private       InverseBindingListener editTextPwdtextAttrChanged      = new InverseBindingListener() {
        @Override
        public void onChange() {
            String editTextPwdNvEditText = editTextPwd.getNvEditText();
            Register2Model model = mModel;
            if (model != null) {
                ObservableField<String> password = model.password;
                if (password != null) {
                    password.set(editTextPwdNvEditText);
                }
            }
        }
    };
    /**
     * Same pattern again, writing editTextPwdConfirm's text into model.passwordConfirm.
     */
    private       InverseBindingListener editTextPwdConfirmtextAttrChanged
                                                                            = new InverseBindingListener() {
        @Override
        public void onChange() {
            String editTextPwdConfirmNvEditText = editTextPwdConfirm.getNvEditText();
            Register2Model model = mModel;
            if (model != null) {
                ObservableField<String> passwordConfirm = model.passwordConfirm;
                if (passwordConfirm != null) {
                    passwordConfirm.set(editTextPwdConfirmNvEditText);
                }
            }
        }
    };
    /**
     * Bits: 1 passwordTips, 2 emailTips, 4 passwordConfirm, 8 password, 16 email, 32
     * passwordConfirmTips, 64 model replaced, 128 full rebind. It starts as -1 (all bits) until
     * the constructor's invalidateAll sets it to 128.
     */
    private       long                   mDirtyFlags              = -1L;
    @NonNull
    private final LinearLayout           mboundView0;

    public Register2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of observable slots, ids 0 to 5, used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 6);

        // 7 is the size of the view array, slots 0 to 6.
        Object[] bindings       = ViewDataBinding.mapBindings(bindingComponent, root, 7,
                                                              sIncludes, sViewsWithIds);
        agreeLayout = (AgreementLayout) bindings[6];

        editTextEmail = (NVEditText) bindings[1];
        // The tag is cleared once the view is stored; views 4 to 6, found by id, keep theirs.
        editTextEmail.setTag(null);

        editTextPwd = (NVEditText) bindings[2];
        editTextPwd.setTag(null);

        editTextPwdConfirm = (NVEditText) bindings[3];
        editTextPwdConfirm.setTag(null);

        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);

        titleBar = (NVTitleBar) bindings[4];

        topBtn = (NVStateButton) bindings[5];

        setRootTag(root);

        // Forces the first full bind; without it the fields and listeners would stay unset until
        // some model event arrived.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 128 is in every mask used by executeBindings, so all views
            // and listeners are refreshed.
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true right after construction and until executeBindings clears the bits.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false and changes nothing; a non-Register2Model object passed with
        // the model id throws ClassCastException at the cast.
        if (BR.model != variableId) {
            return false;
        }
        setModel((Register2Model) variable);
        return true;
    }

    public void setModel(@Nullable Register2Model model) {
        // Bit 64 is in every mask, so replacing the model re-reads all six fields and moves each
        // registration from the old model's field to the new one.
        this.mModel = model;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Nullable
    public Register2Model getModel() {
        return this.mModel;
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings; slots 0 to 5 map to
     * bits 1, 2, 4, 8, 16 and 32.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelPasswordTips((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeModelEmailTips((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeModelPasswordConfirm((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeModelPassword((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeModelEmail((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeModelPasswordConfirmTips((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModelPasswordTips(ObservableField<String> observableField, int fieldId) {
        // Only whole-field notifications (field id 0, as sent by ObservableField.set) mark the
        // bit; any other id returns false and no rebind follows.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeModelEmailTips(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Fires when the user types in editTextPwdConfirm too, since its inverse listener writes into
     * this same field.
     */
    private boolean onChangeModelPasswordConfirm(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeModelPassword(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeModelEmail(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeModelPasswordConfirmTips(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    protected void executeBindings() {
        String modelEmailTipsGet;
        String emailText;
        String modelPasswordConfirmTipsGet;
        String modelPasswordGet;
        String modelPasswordTipsGet;
        String modelPasswordConfirmGet;
        long dirtyFlags;
        // Snapshot and clear under the lock that the setters use, so changes arriving while views
        // are updated set fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ObservableField<String> modelPasswordConfirmTips = null;
        Register2Model model = this.mModel;
        String modelEmailGet = null;
        // 255 covers every bit; with no bits set, all values stay null and none of the view
        // updates below run.
        if ((255 & dirtyFlags) != 0) {
            // Example: a passwordTips change sets bit 1; 1 & 193 is nonzero, so it is re-read,
            // while 1 & 194 is zero, so emailTips is skipped.
            if ((dirtyFlags & 193) != 0) {
                ObservableField<String> modelPasswordTips = model != null ? model.passwordTips : null;
                // Registers the current field object before reading it, passing null when the
                // model or field is null.
                updateRegistration(0, modelPasswordTips);
                if (modelPasswordTips != null) {
                    modelPasswordTipsGet = modelPasswordTips.get();
                } else {
                    modelPasswordTipsGet = null;
                }
            } else {
                modelPasswordTipsGet = null;
            }
            if ((dirtyFlags & 194) != 0) {
                ObservableField<String> modelEmailTips = model != null ? model.emailTips : null;
                updateRegistration(1, modelEmailTips);
                if (modelEmailTips != null) {
                    modelEmailTipsGet = modelEmailTips.get();
                } else {
                    modelEmailTipsGet = null;
                }
            } else {
                modelEmailTipsGet = null;
            }
            if ((dirtyFlags & 196) != 0) {
                ObservableField<String> modelPasswordConfirm = model != null ? model.passwordConfirm : null;
                updateRegistration(2, modelPasswordConfirm);
                if (modelPasswordConfirm != null) {
                    modelPasswordConfirmGet = modelPasswordConfirm.get();
                } else {
                    modelPasswordConfirmGet = null;
                }
            } else {
                modelPasswordConfirmGet = null;
            }
            if ((dirtyFlags & 200) != 0) {
                ObservableField<String> modelPassword = model != null ? model.password : null;
                updateRegistration(3, modelPassword);
                if (modelPassword != null) {
                    modelPasswordGet = modelPassword.get();
                } else {
                    modelPasswordGet = null;
                }
            } else {
                modelPasswordGet = null;
            }
            // modelEmailGet stays null when bits 128, 64 and 16 (mask 208) are all clear. It
            // is only applied under that same mask below.
            if ((dirtyFlags & 208) != 0) {
                ObservableField<String> modelEmail = model != null ? model.email : null;
                updateRegistration(4, modelEmail);
                if (modelEmail != null) {
                    modelEmailGet = modelEmail.get();
                }
            }
            // emailText is simply modelEmailGet in every branch; only the confirm-tips value
            // depends on this block.
            if ((224 & dirtyFlags) != 0) {
                if (model != null) {
                    modelPasswordConfirmTips = model.passwordConfirmTips;
                }
                updateRegistration(5, modelPasswordConfirmTips);
                if (modelPasswordConfirmTips != null) {
                    modelPasswordConfirmTipsGet = modelPasswordConfirmTips.get();
                    emailText = modelEmailGet;
                } else {
                    emailText = modelEmailGet;
                    modelPasswordConfirmTipsGet = null;
                }
            } else {
                emailText = modelEmailGet;
                modelPasswordConfirmTipsGet = null;
            }
        } else {
            modelPasswordConfirmTipsGet = null;
            emailText = null;
            modelPasswordTipsGet = null;
            modelPasswordGet = null;
            modelEmailTipsGet = null;
            modelPasswordConfirmGet = null;
        }
        // Example: setModel sets 64; 64 & 208 is nonzero, so the email text is replaced even when
        // the new value is null.
        if ((dirtyFlags & 208) != 0) {
            this.editTextEmail.setNvEditText(emailText);
        }
        // Only a full rebind attaches the inverse listeners and sets the field types (0 for email,
        // 1 for both password fields); setModel alone (bit 64) does not redo this.
        if ((dirtyFlags & 128) != 0) {
            this.editTextEmail.setTextAttrChanged(this.editTextEmailtextAttrChanged);
            this.editTextEmail.setNvEditTextType(0);
            this.editTextPwd.setTextAttrChanged(this.editTextPwdtextAttrChanged);
            this.editTextPwd.setNvEditTextType(1);
            this.editTextPwdConfirm.setTextAttrChanged(this.editTextPwdConfirmtextAttrChanged);
            this.editTextPwdConfirm.setNvEditTextType(1);
        }
        // Each remaining view property is written only under its own mask, so one field's change
        // leaves the other fields' text and tips untouched.
        if ((dirtyFlags & 194) != 0) {
            this.editTextEmail.setNvEditTextTips(modelEmailTipsGet);
        }
        if ((dirtyFlags & 200) != 0) {
            this.editTextPwd.setNvEditText(modelPasswordGet);
        }
        if ((dirtyFlags & 193) != 0) {
            this.editTextPwd.setNvEditTextTips(modelPasswordTipsGet);
        }
        if ((dirtyFlags & 196) != 0) {
            this.editTextPwdConfirm.setNvEditText(modelPasswordConfirmGet);
        }
        if ((dirtyFlags & 224) != 0) {
            this.editTextPwdConfirm.setNvEditTextTips(modelPasswordConfirmTipsGet);
        }
    }

    @NonNull
    public static Register2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Register2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_register_v2 and returns its binding, which the cast
        // expects to be this class.
        return (Register2Binding) DataBindingUtil.inflate(inflater, R.layout.activity_register_v2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Register2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Register2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind, which checks the root
        // tag.
        return bind(inflater.inflate(R.layout.activity_register_v2, null, false), bindingComponent);
    }

    @NonNull
    public static Register2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Register2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other root tag, null included, throws RuntimeException naming the tag, so only views
        // inflated from this layout can be bound.
        if ("layout/activity_register_v2_0".equals(view.getTag())) {
            return new Register2Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
