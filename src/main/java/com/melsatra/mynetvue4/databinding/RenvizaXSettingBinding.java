/*
 * Binds a settings screen to a model with an observable smartGuardOn flag. The flag switches three
 * option rows between VISIBLE and GONE and sets the switch to its inverse. setModel and changes to
 * the ObservableBoolean set dirty bits, and executeBindings recomputes every view whenever any of
 * bits 0x1, 0x2 or 0x4 is set. Registering the flag in slot 0 on each pass lets a later call to
 * set() on the flag trigger a rebind without setModel. The static inflate and bind methods use the
 * netvuex_activity layout and check its root tag.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.camera.preference.ai.RenvizaXSettingModel;

public class RenvizaXSettingBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The notice text view has no bound expression, so it is found by id in slot 6; slots 0 to
        // 5 are the root, the switch and four option views.
        sViewsWithIds.put(R.id.noty_tv, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout settingRoot;
    @NonNull
    private final android.widget.TextView optionView2;
    @NonNull
    private final android.widget.TextView optionView3;
    @NonNull
    private final android.widget.TextView optionView4;
    @NonNull
    private final android.widget.TextView optionView5;
    @NonNull
    public final android.widget.TextView notyTv;
    @NonNull
    public final com.melsatra.mynetvue4.view.SwitchButton timeSetSb;
    // variables
    @Nullable
    private RenvizaXSettingModel mModel;
    private long mDirtyFlags = -1L;

    public RenvizaXSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot; slot 0 is the model's smartGuardOn, registered in
        // executeBindings.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.settingRoot = (android.widget.LinearLayout) bindings[0];
        this.settingRoot.setTag(null);
        this.optionView2 = (android.widget.TextView) bindings[2];
        this.optionView2.setTag(null);
        this.optionView3 = (android.widget.TextView) bindings[3];
        this.optionView3.setTag(null);
        this.optionView4 = (android.widget.TextView) bindings[4];
        this.optionView4.setTag(null);
        this.optionView5 = (android.widget.TextView) bindings[5];
        this.optionView5.setTag(null);
        // notyTv keeps its tag because it is found by id, not by tag.
        this.notyTv = (android.widget.TextView) bindings[6];
        this.timeSetSb = (com.melsatra.mynetvue4.view.SwitchButton) bindings[1];
        this.timeSetSb.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id except model, so callers can tell that other variables are not
        // declared here.
        if (BR.model == variableId) {
            setModel((RenvizaXSettingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable RenvizaXSettingModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x7 mask, so the next pass reads the new model's flag and
            // moves the listener registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public RenvizaXSettingModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other slot id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelSmartGuardOn((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelSmartGuardOn(ObservableBoolean ModelSmartGuardOn, int fieldId) {
        // ObservableBoolean reports a changed value with field id 0; marking bit 0x1 and returning
        // true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4, which replaces pending bits; every bit inside the 0x7 mask leads to
                // the same full recompute, so no update is lost.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
            int modelSmartGuardOnViewVISIBLEViewGONE = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ObservableBoolean modelSmartGuardOn = null;
        int optionView4Visibility = 0;
        boolean modelSmartGuardOnGet = false;
        boolean notModelSmartGuardOnGet = false;
        com.melsatra.mynetvue4.ui.camera.preference.ai.RenvizaXSettingModel model = mModel;

        // 0x7 covers a flag change, a model change and full invalidation, so every view below is
        // recomputed in each of these cases.
        if ((dirtyFlags & 0x7L) != 0) {

                if (model != null) {
                    // read model.smartGuardOn
                    modelSmartGuardOn = model.smartGuardOn;
                }
            // Runs even when modelSmartGuardOn is null, so the listener moves off the previous
            // model's flag when the model changes or is cleared.
            updateRegistration(0, modelSmartGuardOn);


                // A null model or null flag leaves the value false, which hides the option rows
                // and checks the switch.
                if (modelSmartGuardOn != null) {
                    // read model.smartGuardOn.get()
                    modelSmartGuardOnGet = modelSmartGuardOn.get();
                }
            // Records the branch in bit pairs 0x10/0x40 (on) and 0x8/0x20 (off); the view values
            // themselves come from the two expressions below.
            if((dirtyFlags & 0x7L) != 0) {
                if(modelSmartGuardOnGet) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read model.smartGuardOn.get() ? View.VISIBLE : View.GONE
                modelSmartGuardOnViewVISIBLEViewGONE = ((modelSmartGuardOnGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read !model.smartGuardOn.get()
                notModelSmartGuardOnGet = !modelSmartGuardOnGet;
                // the fourth option stays hidden whenever a model is bound
                optionView4Visibility = android.view.View.GONE;
        }
        // Example: smartGuardOn set to true makes options 2, 3 and 5 VISIBLE and leaves timeSetSb
        // unchecked; false hides them and checks the switch. optionView4 is set to GONE on every
        // pass, whatever the flag or model.
        if ((dirtyFlags & 0x7L) != 0) {

            this.optionView2.setVisibility(modelSmartGuardOnViewVISIBLEViewGONE);
            this.optionView3.setVisibility(modelSmartGuardOnViewVISIBLEViewGONE);
            this.optionView4.setVisibility(optionView4Visibility);
            this.optionView5.setVisibility(modelSmartGuardOnViewVISIBLEViewGONE);
            // Setting the switch from the model updates only the view; nothing here writes the
            // switch state back to smartGuardOn.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.timeSetSb, notModelSmartGuardOnGet);
        }
    }

    // Inflate / Binding methods
    @NonNull
    public static RenvizaXSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RenvizaXSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the netvuex_activity layout; bind below requires that layout's root tag.
        return DataBindingUtil.<RenvizaXSettingBinding>inflate(inflater, R.layout.netvuex_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RenvizaXSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RenvizaXSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the root through bind, so the tag check applies
        // here too.
        return bind(inflater.inflate(R.layout.netvuex_activity, null, false), bindingComponent);
    }
    @NonNull
    public static RenvizaXSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RenvizaXSettingBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root not tagged for netvuex_activity before the constructor casts its views.
        if (!"layout/netvuex_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RenvizaXSettingBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model.smartGuardOn
        flag 1 (0x2L): model
        flag 2 (0x4L): null
        flag 3 (0x8L): model.smartGuardOn.get() is false
        flag 4 (0x10L): model.smartGuardOn.get() is true
        flag 5 (0x20L): model.smartGuardOn.get() is false
        flag 6 (0x40L): model.smartGuardOn.get() is true
    flag mapping end*/
}
