/*
 * Binds the chime duration preference layout to a model with three observables: a boolean sets the
 * duration switch's checked state, and two ints set the visibility of the switch row and of the
 * duration spinner row. The constructor locates every view once through mapBindings and keeps it
 * in a final field. setModel and the observable change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes those bits and updates only the views whose inputs
 * changed, so no view changes until that pass runs.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.view.NVTitleBar;
import com.melsatra.mynetvue4.view.SwitchButton;

@SuppressWarnings("ALL")
public class NvUiCameraChimeDurationPreferenceBinding extends android.databinding.ViewDataBinding  {

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by resource id get binding slots 4 to 9. Slots 0 to 3 hold the root and the
        // three tagged views, which is why the constructor reads those from indices 0 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.chime_type_spinner_rl, 5);
        sViewsWithIds.put(R.id.txt_chime_type, 6);
        sViewsWithIds.put(R.id.chime_type_spinner, 7);
        sViewsWithIds.put(R.id.txt_chime_duration, 8);
        sViewsWithIds.put(R.id.chime_duration_spinner, 9);
    }
    // views
    @NonNull
    public final Spinner chimeDurationSpinner;
    @NonNull
    public final LinearLayout chimeDurationSpinnerRl;
    @NonNull
    public final SwitchButton chimeDurationSwitch;
    @NonNull
    public final RelativeLayout chimeDurationSwitchRl;
    @NonNull
    public final Spinner chimeTypeSpinner;
    @NonNull
    public final LinearLayout chimeTypeSpinnerRl;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final NVTitleBar titleBar;
    @NonNull
    public final TextView txtChimeDuration;
    @NonNull
    public final TextView txtChimeType;
    // variables
    @Nullable
    private com.melsatra.mynetvue4.ui.camera.preference.chime.NvUiCameraChimeDurationPreferenceModel mModel;

    public NvUiCameraChimeDurationPreferenceBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 tells the base class to track three observable fields, with local ids 0 to 2,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 3);
        // There are ten slots, one per bound view, at indices 0 to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.chimeDurationSpinner = (android.widget.Spinner) bindings[9];
        this.chimeDurationSpinnerRl = (android.widget.LinearLayout) bindings[3];
        // Tagged views in slots 0 to 3 have the marker the layout used to find them cleared here.
        // Views found by id, in slots 4 to 9, are left untouched.
        this.chimeDurationSpinnerRl.setTag(null);
        this.chimeDurationSwitch = (com.melsatra.mynetvue4.view.SwitchButton) bindings[2];
        this.chimeDurationSwitch.setTag(null);
        this.chimeDurationSwitchRl = (android.widget.RelativeLayout) bindings[1];
        this.chimeDurationSwitchRl.setTag(null);
        this.chimeTypeSpinner = (android.widget.Spinner) bindings[7];
        this.chimeTypeSpinnerRl = (android.widget.LinearLayout) bindings[5];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[4];
        this.txtChimeDuration = (android.widget.TextView) bindings[8];
        this.txtChimeType = (android.widget.TextView) bindings[6];
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Schedules the first full bind, so the views show model values, or the null-model
        // defaults if no model is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with flag 4 alone. That is enough, because
                // every mask tested in executeBindings includes 0x10, so all three view updates
                // run on the next pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any flag waits for executeBindings, whether it came from an
            // invalidation, a new model or an observable change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // 21 is the binding id of the "model" variable
            if (BR.model == variableId) {
                setModel((com.melsatra.mynetvue4.ui.camera.preference.chime.NvUiCameraChimeDurationPreferenceModel) variable);
            }
            else {
                // Any other id returns false, which tells the caller this layout has no such
                // variable.
                variableSet = false;
            }
        return variableSet;
    }

    public void setModel(@Nullable com.melsatra.mynetvue4.ui.camera.preference.chime.NvUiCameraChimeDurationPreferenceModel Model) {
        // The field is written outside the lock. executeBindings copies it into a local once, so a
        // single pass uses a single model.
        this.mModel = Model;
        synchronized(this) {
            // Flag 3 makes the next pass re-read all three observables from the new model and move
            // the listener registrations to them.
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of the binding's own model property, separately from the view refresh
        // requested next.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.camera.preference.chime.NvUiCameraChimeDurationPreferenceModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 is
        // isShortcutOpen, 1 is spinnerVisibility, 2 is switchVisibility.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsShortcutOpen((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelSpinnerVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeModelSwitchVisibility((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsShortcutOpen(android.databinding.ObservableBoolean ModelIsShortcutOpen, int fieldId) {
        // Only field id 0, the id these single-value observables report when set, marks the flag.
        // Any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSpinnerVisibility(android.databinding.ObservableInt ModelSpinnerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSwitchVisibility(android.databinding.ObservableInt ModelSwitchVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step. A change that arrives while views
            // are being updated therefore sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean AndroidDatabindingComponentAdaptersCompoundButtonBindingAdapterSetCheckedModelIsShortcutOpenGet = false;
        int ModelSpinnerVisibilityGet = 0;
        com.melsatra.mynetvue4.ui.camera.preference.chime.NvUiCameraChimeDurationPreferenceModel model = mModel;
        android.databinding.ObservableBoolean ModelIsShortcutOpen = null;
        boolean AndroidDatabindingComponentAdaptersCompoundButtonBindingAdapterSetCheckedModelIsShortcutOpenGetInt0ModelIsShortcutOpenGetInt001 = false;
        int ModelSwitchVisibilityGet = 0;
        android.databinding.ObservableInt ModelSpinnerVisibility = null;
        android.databinding.ObservableInt ModelSwitchVisibility = null;

        // 0x1f covers flags 0 to 4. With none of them set, there is nothing to read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is flags 0, 3 and 4: the boolean itself changed, the model was replaced, or
            // everything was invalidated.
            if ((dirtyFlags & 0x19L) != 0) {

                if (model != null) {
                    // read model.isShortcutOpen
                    ModelIsShortcutOpen = model.isShortcutOpen;
                }
                // Registering under slot 0 makes later changes to this observable call
                // onFieldChange. Passing null, when the model or its field is null, drops the
                // earlier listener.
                updateRegistration(0, ModelIsShortcutOpen);


                // The switch ends up checked exactly when isShortcutOpen is null or false. For
                // example, get() returning true gives unchecked, get() returning false gives
                // checked, and a null model also gives checked.
                if ((ModelIsShortcutOpen != null) ? !ModelIsShortcutOpen.get() : true) {
                    AndroidDatabindingComponentAdaptersCompoundButtonBindingAdapterSetCheckedModelIsShortcutOpenGetInt0ModelIsShortcutOpenGetInt001 = true;
                }
            }
            // 0x1a is flags 1, 3 and 4: spinnerVisibility changed, the model was replaced, or
            // everything was invalidated.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (model != null) {
                    // read model.spinnerVisibility
                    ModelSpinnerVisibility = model.spinnerVisibility;
                }
                updateRegistration(1, ModelSpinnerVisibility);


                // With a null model or field, the value stays 0, which is View.VISIBLE, so the row
                // is shown.
                if (ModelSpinnerVisibility != null) {
                    // read model.spinnerVisibility.get()
                    ModelSpinnerVisibilityGet = ModelSpinnerVisibility.get();
                }
            }
            // 0x1c is flags 2, 3 and 4: switchVisibility changed, the model was replaced, or
            // everything was invalidated.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (model != null) {
                    // read model.switchVisibility
                    ModelSwitchVisibility = model.switchVisibility;
                }
                updateRegistration(2, ModelSwitchVisibility);


                if (ModelSwitchVisibility != null) {
                    // read model.switchVisibility.get()
                    ModelSwitchVisibilityGet = ModelSwitchVisibility.get();
                }
            }
        }
        // These are the same masks as above, so each view is written only when its value was
        // recomputed in this pass.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.chimeDurationSpinnerRl.setVisibility(ModelSpinnerVisibilityGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chimeDurationSwitch, AndroidDatabindingComponentAdaptersCompoundButtonBindingAdapterSetCheckedModelIsShortcutOpenGetInt0ModelIsShortcutOpenGetInt001);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.chimeDurationSwitchRl.setVisibility(ModelSwitchVisibilityGet);
        }
    }

    @NonNull
    public static NvUiCameraChimeDurationPreferenceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set for the whole app.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NvUiCameraChimeDurationPreferenceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate attaches the new view to root only when attachToRoot is true,
        // and returns the binding for the layout's root view.
        return (NvUiCameraChimeDurationPreferenceBinding) DataBindingUtil.inflate(inflater,
                R.layout.activity_function_chime_duration_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NvUiCameraChimeDurationPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NvUiCameraChimeDurationPreferenceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then passes the view to bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.activity_function_chime_duration_setting, null, false), bindingComponent);
    }

    @NonNull
    public static NvUiCameraChimeDurationPreferenceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NvUiCameraChimeDurationPreferenceBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. Any other view, including one whose tag
        // is null, makes bind throw.
        if (!"layout/activity_function_chime_duration_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NvUiCameraChimeDurationPreferenceBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.isShortcutOpen
        flag 1 (0x2L): model.spinnerVisibility
        flag 2 (0x4L): model.switchVisibility
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}
