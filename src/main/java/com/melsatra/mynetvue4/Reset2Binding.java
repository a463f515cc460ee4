/*
 * Binds a Reset2Model to a layout holding an NVEditText, an NVTitleBar and an NVStateButton, with
 * the text field bound in both directions. Setting the model, or a change in one of its five
 * observable fields, ORs bits into mDirtyFlags and asks for a rebind. executeBindings then takes
 * and clears those bits, re-reads and re-observes only the fields whose bits are set, and pushes
 * the values into the edit text and button. Edits in the NVEditText go back through
 * textAttrChanged into model.text, which then returns as a model.text change. Instances come from
 * the static inflate and bind methods, and bind checks the root view's layout tag.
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

import com.melsatra.mynetvue4.ui.reset2.Reset2Model;

public class Reset2Binding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // title_bar has an id but no bound expression, so it is found by id and stored at slot 3
        // of the array mapBindings returns, which the constructor reads as titleBar.
        sViewsWithIds.put(R.id.title_bar, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout boundView0;
    @NonNull
    public final com.melsatra.mynetvue4.view.NVEditText text;
    @NonNull
    public final com.melsatra.mynetvue4.view.NVTitleBar titleBar;
    @NonNull
    public final com.melsatra.mynetvue4.view.NVStateButton topBtn;
    // variables
    @Nullable
    private Reset2Model mModel;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener textAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when the NVEditText reports a text change and copies the current text into
        // model.text, doing nothing when the model or its text field is null; that set then fires
        // onChangeModelText, so the value is bound back to the view on the next pass.
        @Override
        public void onChange() {
            // Inverse of model.text.get()
            //         is text.getNvEditText()
            java.lang.String modelTextGet = text.getNvEditText();
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.melsatra.mynetvue4.ui.reset2.Reset2Model model = mModel;
            // model.text != null
            boolean modelTextJavaLangObjectNull = false;
            // model.text
            android.databinding.ObservableField<java.lang.String> modelText = null;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelText = model.text;
                modelTextJavaLangObjectNull = (modelText) != (null);
                if (modelTextJavaLangObjectNull) {

                    modelText.set(modelTextGet);
                }
            }
        }
    };

    /**
     * The 5 passed to super is the number of observable fields this binding can watch, matching
     * registration ids 0 to 4 in executeBindings and onFieldChange; the 4 given to mapBindings is
     * the count of view slots, 0 through 3.
     */
    public Reset2Binding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.boundView0 = ((android.widget.LinearLayout) bindings[0]);
        // Clearing the tag removes the marker mapBindings used to find this view; titleBar,
        // located through sViewsWithIds instead, keeps its tag.
        this.boundView0.setTag(null);
        this.text = ((com.melsatra.mynetvue4.view.NVEditText) bindings[1]);
        this.text.setTag(null);
        this.titleBar = ((com.melsatra.mynetvue4.view.NVTitleBar) bindings[3]);
        this.topBtn = ((com.melsatra.mynetvue4.view.NVStateButton) bindings[2]);
        this.topBtn.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x40, so the first executeBindings
        // runs every branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because 0x40 alone is inside every mask tested in
                // executeBindings (0x61, 0x62, 0x64, 0x68, 0x70), so this one bit forces a full
                // rebind and also installs textAttrChanged.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a rebind is owed; the flags are read under the same lock
            // every writer uses.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than BR.model so the caller knows the variable is not part of
     * this layout; a value of the wrong type makes the cast throw ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.melsatra.mynetvue4.ui.reset2.Reset2Model) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.melsatra.mynetvue4.ui.reset2.Reset2Model Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x20 is in all five field masks, so a new model, including null, makes the next
            // pass re-read and re-register every field.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.reset2.Reset2Model getModel() {
        return mModel;
    }

    /**
     * localFieldId is the id passed to updateRegistration in executeBindings, so case 0 is
     * model.type and case 4 is model.hint; true tells the base class a rebind is needed, and an
     * unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelType((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeModelText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelBtnText((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeModelTips((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelHint((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelType(android.databinding.ObservableInt ModelType, int fieldId) {
        // Only a whole-object change reported as BR._all, which ObservableInt and ObservableField
        // send from set, marks the field dirty; other property ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelText(android.databinding.ObservableField<java.lang.String> ModelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBtnText(android.databinding.ObservableInt ModelBtnText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTips(android.databinding.ObservableField<java.lang.String> ModelTips, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHint(android.databinding.ObservableInt ModelHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags inside the lock means a change arriving while views
            // are being updated sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // locals
        android.databinding.ObservableInt modelType = null;
        com.melsatra.mynetvue4.ui.reset2.Reset2Model model = mModel;
        android.databinding.ObservableField<java.lang.String> modelText = null;
        int modelTypeGet = 0;
        java.lang.String modelTextGet = null;
        android.databinding.ObservableInt modelBtnText = null;
        int modelBtnTextGet = 0;
        android.databinding.ObservableField<java.lang.String> modelTips = null;
        java.lang.String modelTipsGet = null;
        android.databinding.ObservableInt modelHint = null;
        int modelHintGet = 0;

        // 0x7f covers all seven flags; each inner test pairs one field's bit with 0x20 (model) and
        // 0x40 (full rebind), e.g. 0x62 is model.text plus model plus full rebind, so a change to
        // model.text alone (0x2) skips the other four reads.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (model != null) {
                        // read model.type
                        modelType = model.type;
                    }
                    // Registering even a null field drops the observer left on a previous model's
                    // field; with no model the value stays 0 and is still pushed to the view.
                    updateRegistration(0, modelType);


                    if (modelType != null) {
                        // read model.type.get()
                        modelTypeGet = modelType.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (model != null) {
                        // read model.text
                        modelText = model.text;
                    }
                    updateRegistration(1, modelText);


                    if (modelText != null) {
                        // read model.text.get()
                        modelTextGet = modelText.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (model != null) {
                        // read model.btnText
                        modelBtnText = model.btnText;
                    }
                    updateRegistration(2, modelBtnText);


                    if (modelBtnText != null) {
                        // read model.btnText.get()
                        modelBtnTextGet = modelBtnText.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (model != null) {
                        // read model.tips
                        modelTips = model.tips;
                    }
                    updateRegistration(3, modelTips);


                    if (modelTips != null) {
                        // read model.tips.get()
                        modelTipsGet = modelTips.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (model != null) {
                        // read model.hint
                        modelHint = model.hint;
                    }
                    updateRegistration(4, modelHint);


                    if (modelHint != null) {
                        // read model.hint.get()
                        modelHintGet = modelHint.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x62L) != 0) {

            this.text.setNvEditText(modelTextGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Attached only on the 0x40 pass set by invalidateAll, so the listener is installed at
            // construction and on later full rebinds, not on each model change.
            this.text.setTextAttrChanged(textAttrChanged);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.text.setNvEditTextHint(modelHintGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.text.setNvEditTextTips(modelTipsGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.text.setNvEditTextType(modelTypeGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.topBtn.setText(modelBtnTextGet);
        }
    }

    @NonNull
    public static Reset2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Reset2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding for R.layout.activity_reset_v2; the cast relies on
        // that layout mapping to this class.
        return (Reset2Binding) DataBindingUtil.inflate(inflater, R.layout.activity_reset_v2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static Reset2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Reset2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_reset_v2, null, false), bindingComponent);
    }
    @NonNull
    public static Reset2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Reset2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_reset_v2 carries this tag; any other view throws, since the
        // slot positions the constructor reads fit only that layout.
        if (!"layout/activity_reset_v2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Reset2Binding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.type
        flag 1 (0x2L): model.text
        flag 2 (0x4L): model.btnText
        flag 3 (0x8L): model.tips
        flag 4 (0x10L): model.hint
        flag 5 (0x20L): model
        flag 6 (0x40L): textAttrChanged
    flag mapping end*/
}
