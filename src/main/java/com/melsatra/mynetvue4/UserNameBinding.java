/*
 * Binds the EditText of the activity_change_user_name layout two ways to the name observable of a
 * ChangeUserNameModel. setModel stores the model, sets dirty bit 2 and requests a rebind;
 * executeBindings then registers the model's name field as local field 0, copies its value into
 * editName, and on the full pass installs a text watcher whose listener writes each edit back into
 * that same field. When the observable itself changes, onFieldChange routes to onChangeModelName,
 * which sets bit 1 so the next pass re-reads the text. Every dirty-bit update and the
 * read-and-clear step happen under the binding's own lock.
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

import com.melsatra.mynetvue4.ui.menu2.acount.ChangeUserNameModel;
import com.melsatra.mynetvue4.view.NVTextView;

public class UserNameBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final NVTextView centerTitle;
    @NonNull
    public final EditText editName;
    @NonNull
    public final TextView leftText;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private ChangeUserNameModel mModel;
    private InverseBindingListener editNameandroidTextAttrChanged;
    /**
     * Bits: 1 means the name field changed, 2 means the model was replaced, 4 means everything is
     * invalid.
     */
    private long mDirtyFlags;
    @NonNull
    public final NVTextView rightText;
    @NonNull
    public final LinearLayout titleBar;
    @NonNull
    public final TextView txtChangeNickNameTip;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 6 hold views reached only by id; slots 0 (the root) and 1 (editName) are
        // found by their layout tags, which is why only those two have their tags cleared below.
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.left_text, 3);
        sViewsWithIds.put(R.id.center_title, 4);
        sViewsWithIds.put(R.id.right_text, 5);
        sViewsWithIds.put(R.id.txt_change_nick_name_tip, 6);
    }

    public UserNameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, index 0, used for the model's name field.
        super(bindingComponent, root, 1);
        // Pushes each edit from editName into model.name; if either the model or its name field is
        // null the text stays only in the view.
        this.editNameandroidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(UserNameBinding.this.editName);
                ChangeUserNameModel model = UserNameBinding.this.mModel;
                // Both checks reduce to model != null.
                if ((model != null ? 1 : 0) != 0) {
                    boolean modelName = (model != null ? 1 : 0) != 0;
                    boolean modelNameJavaLangObjectNotNull = false;
                    ObservableField<String> modelName2 = null;
                    if (modelName) {
                        modelName2 = model.name;
                        modelNameJavaLangObjectNotNull = (modelName2 != null ? 1 : 0) != 0;
                    }
                    if (modelNameJavaLangObjectNotNull) {
                        // Setting the observable notifies this binding through slot 0, so the edit
                        // loops back as bit 1 and a rebind; TextViewBindingAdapter.setText leaves
                        // the view alone when the text is unchanged, which keeps the round trip
                        // from rewriting the field.
                        modelName2.set(callbackArg_0);
                    }
                }
            }
        };
        // All bits set, so hasPendingBindings reports true before invalidateAll narrows the flags.
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.centerTitle = (NVTextView) bindings[4];
        this.editName = (EditText) bindings[1];
        this.editName.setTag(null);
        this.leftText = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rightText = (NVTextView) bindings[5];
        this.titleBar = (LinearLayout) bindings[2];
        this.txtChangeNickNameTip = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the only one that makes executeBindings install the text watcher, and it
            // also falls inside mask 7 so the text is refreshed in the same pass.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the model variable id is handled; any other id returns false so the caller knows it
        // was not consumed.
        if (BR.model == variableId) {
            setModel((ChangeUserNameModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable ChangeUserNameModel Model) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        // The rebind is deferred, so several setter calls before the next frame collapse into one
        // executeBindings pass.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Nullable
    public ChangeUserNameModel getModel() {
        return this.mModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only one executeBindings registers, so any other id falls through
                // to false.
                return onChangeModelName((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModelName(ObservableField<String> ModelName, int fieldId) {
        // ObservableField.set notifies with field id 0, so this is the path taken when the name
        // value changes; any other id leaves the flags alone and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String modelNameGet = null;
        ChangeUserNameModel Model = this.mModel;
        // Mask 7 covers bits 1, 2 and 4, so any of them re-reads the name; for example after
        // setModel alone the flags are 2, 2 & 7 = 2, the text is updated, and since 2 & 4 = 0 the
        // watcher is not added again.
        long dirtyFlags = dirtyFlags2 & 7;
        if (dirtyFlags != 0) {
            ObservableField<String> modelName = null;
            if (Model != null) {
                modelName = Model.name;
            }
            // Re-points slot 0 at the current model's name field, dropping the listener on any
            // earlier model's field; passing null leaves slot 0 unregistered.
            updateRegistration(0, modelName);
            if (modelName != null) {
                // With no model or no name field, modelNameGet stays null and setText receives
                // null.
                modelNameGet = modelName.get();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.editName, modelNameGet);
        }
        // Bit 4 is set only by invalidateAll, here at construction, so the watcher is installed
        // once rather than on every pass.
        if ((dirtyFlags2 & 4) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editName, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.editNameandroidTextAttrChanged);
        }
    }

    @NonNull
    public static UserNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent, so its layout params apply.
        return (UserNameBinding) DataBindingUtil.inflate(inflater, R.layout.activity_change_user_name, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static UserNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_change_user_name, null, false), bindingComponent);
    }

    @NonNull
    public static UserNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserNameBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root with this layout's tag; a root from another layout, or one already
        // bound whose tag the constructor cleared, ends in the exception.
        if ("layout/activity_change_user_name_0".equals(view.getTag())) {
            return new UserNameBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
