/*
 * Ties the activity_setting_character layout, a RelativeLayout root holding a title bar, a spinner
 * container and a data Spinner, to a holder that exposes those three children as public fields.
 * The constructor maps four views, clears only the root's tag and schedules a first pass; the
 * three children are located by id through sViewsWithIds. A CharacterSettingModel can be given
 * through setModel or setVariable, but executeBindings only consumes the dirty flags and updates
 * no view. Any content on the exposed views therefore has to be set through the fields directly.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.camera.preference.ai.character.CharacterSettingModel;
import com.melsatra.mynetvue4.view.NVTitleBar;

public class CharacterSettingBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id land in the given slots 1 to 3; slot 0 is the root, found by its tag.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.chime_type_spinner_rl, 2);
        sViewsWithIds.put(R.id.data_spinner, 3);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout chimeTypeSpinnerRl;
    @NonNull
    public final Spinner dataSpinner;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final NVTitleBar titleBar;
    // variables
    @Nullable
    private CharacterSettingModel mModel;

    public CharacterSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable registrations, so no field of the model is watched.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.chimeTypeSpinnerRl = (LinearLayout) bindings[2];
        this.dataSpinner = (Spinner) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar = (NVTitleBar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Leaves only bit 0x2. Its only effect is that hasPendingBindings reports true
                // until the next pass clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 21: model
            if (BR.model == variableId) {
                setModel((CharacterSettingModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setModel(@Nullable CharacterSettingModel Model) {
        // Only stores the reference: no dirty bit is set, no rebind is scheduled, and
        // executeBindings never reads it.
        this.mModel = Model;
    }
    @Nullable
    public CharacterSettingModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static CharacterSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CharacterSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the activity_setting_character resource, and bind accepts only a root tagged
        // for that layout.
        return DataBindingUtil.<CharacterSettingBinding>inflate(inflater, R.layout.activity_setting_character, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CharacterSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CharacterSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_setting_character, null, false), bindingComponent);
    }
    @NonNull
    public static CharacterSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CharacterSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's tag, including an untagged one, throws a RuntimeException
        // naming the tag found.
        if (!"layout/activity_setting_character_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CharacterSettingBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
