/*
 * Keeps a one-field form in step with a DeviceInfoModel in both directions: the EditText shows the
 * model's observable new-name value, and typing into it writes the text back into that field.
 * Setting the model, or a change reported by the observed field, raises bits in the shared
 * mDirtyFlags word and requests a rebind. executeBindings then takes and clears those bits under
 * the object's lock, moves its subscription to the model's current field, and copies the value
 * into the EditText. Instances come from the static inflate or bind methods, and bind rejects any
 * view whose tag does not name this layout.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.ui.camera.preference.generic.DeviceInfoModel;

public class EditDeviceNameViewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private DeviceInfoModel mModel;

    public EditDeviceNameViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one local observable slot, slot 0, which executeBindings later fills with
        // model.mNewName.
        super(bindingComponent, root, 1);
        // Fills a two-entry array from the views' binding tags: index 0 is the root LinearLayout
        // and index 1 the EditText. No id table is needed because both views carry tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tags that mapBindings consumed frees the views' tag property for other
        // code.
        this.rootLayout.setTag(null);
        this.newName = (EditText) bindings[1];
        this.newName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bit 0x1 means model.mNewName changed, 0x2 means a model was set, and 0x4 asks for a full
     * refresh. The constructor's invalidateAll replaces the initial all-ones value with 0x4.
     */
    private long mDirtyFlags = -1L;
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that installs the text watcher. It also falls inside the 0x7
                // mask, so the text is read as well.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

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
            setModel((DeviceInfoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null model is allowed and leads to the EditText being cleared on the next pass.
     */
    public void setModel(@Nullable DeviceInfoModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public DeviceInfoModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelMNewName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMNewName(ObservableField<String> ModelMNewName, int fieldId) {
        // ObservableField.set reports fieldId 0, and only that marks the text for rereading.
        if (fieldId == 0) {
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
        // Taking and zeroing the flags under the lock lets a change that arrives during the pass
        // set fresh bits for the next pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelMNewNameGet = null;
        DeviceInfoModel model = mModel;
        ObservableField<String> modelMNewName = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (model != null) {
                    // read model.mNewName
                    modelMNewName = model.mNewName;
                }
                // Points slot 0 at the model's current field, or drops the subscription when it is
                // null. Replacing the field object therefore moves the listener with it.
                updateRegistration(0, modelMNewName);


                if (modelMNewName != null) {
                    // read model.mNewName.get()
                    modelMNewNameGet = modelMNewName.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null model or field writes null, which empties the EditText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.newName, modelMNewNameGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Adds only the after-change hook, newNameTextAttrListener, and leaves the other hooks
            // null.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, newNameTextAttrListener);
        }
    }
    /**
     * Copies the EditText's text into model.mNewName, and drops it when the model or its field is
     * null. The set fires onChangeModelMNewName, and the rebind that follows writes the same text
     * back; TextViewBindingAdapter.setText leaves the view alone when the text already matches.
     */
    private android.databinding.InverseBindingListener newNameTextAttrListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.mNewName.get()
            //         is model.mNewName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(newName);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.melsatra.mynetvue4.ui.camera.preference.generic.DeviceInfoModel model = mModel;
            // model.mNewName != null
            boolean modelMNewNameJavaLangObjectNull = false;
            // model.mNewName
            android.databinding.ObservableField<java.lang.String> modelMNewName = null;


            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelMNewNameJavaLangObjectNull = (model.mNewName) != (null);
                if (modelMNewNameJavaLangObjectNull) {




                    modelMNewName = model.mNewName;

                    modelMNewName.set(callbackArg_0);
                }
            }
        }
    };

    @NonNull
    public static EditDeviceNameViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            // Without a component argument, DataBindingUtil's default component is used.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EditDeviceNameViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<com.melsatra.mynetvue4.databinding.EditDeviceNameViewBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.edit_device_name_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static EditDeviceNameViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EditDeviceNameViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the same tag check applies.
        return bind(inflater.inflate(com.melsatra.mynetvue4.R.layout.edit_device_name_view, null, false), bindingComponent);
    }
    @NonNull
    public static EditDeviceNameViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EditDeviceNameViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root carries the tag "layout/edit_device_name_view_0". A view inflated from
        // any other layout fails here with a RuntimeException.
        if (!"layout/edit_device_name_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EditDeviceNameViewBinding(bindingComponent, view);
    }
    /**
     * The EditText holding the new name, filled from bindings[1] in the constructor.
     */
    @NonNull
    public final android.widget.EditText newName;
}
