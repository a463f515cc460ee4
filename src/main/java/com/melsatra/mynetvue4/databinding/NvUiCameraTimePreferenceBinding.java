/*
 * Makes the time settings layout's title bar, time zone text, summer-time switch and time zone
 * spinner available as typed fields. The constructor fills them from one mapBindings pass over the
 * root, re-tags the root with this binding and queues a first pass through invalidateAll. No
 * variable or expression is bound, so that pass only clears the dirty flag, and each view is
 * driven directly through its field.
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
import com.melsatra.mynetvue4.R;

/**
 * Time settings of a device: the time zone and the summer-time switch.
 */
public class NvUiCameraTimePreferenceBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The spinner takes slot 4 and is cast from bindings[4] in the constructor. Adding an id
        // here needs a new slot and a matching count in mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.time_zone_tv, 2);
        sViewsWithIds.put(R.id.summer_time_switch, 3);
        sViewsWithIds.put(R.id.timezone_spinner, 4);
    }
    // views
    @NonNull
    public final android.widget.Switch summerTimeSwitch;
    @NonNull
    public final android.widget.TextView timeZoneTv;
    @NonNull
    public final android.widget.Spinner timezoneSpinner;
    @NonNull
    public final com.melsatra.mynetvue4.view.NVTitleBar titleBar;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public NvUiCameraTimePreferenceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five covers the root at slot 0 and the four ids at slots 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        this.timeZoneTv = (android.widget.TextView) bindings[2];
        this.summerTimeSwitch = (android.widget.Switch) bindings[3];
        this.timezoneSpinner = (android.widget.Spinner) bindings[4];
        // After this call the root holds a reference to the binding, so the view can lead back to
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested here and run later, so the flag set above is what that pass
        // reads.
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
        // With no variables in the layout, any id returns false.
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing happen together under the lock, so no bit set by invalidateAll is
        // lost between them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the initial bit exists, and with no expressions there is nothing for this branch to
        // write.
        if ((dirtyFlags & 0x1L) != 0) {
        }
    }
    // Binding static utilities
    @NonNull
    public static NvUiCameraTimePreferenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NvUiCameraTimePreferenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NvUiCameraTimePreferenceBinding>inflate(inflater, R.layout.activity_function_timezone_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NvUiCameraTimePreferenceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NvUiCameraTimePreferenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent or attachment and then applies bind's tag check.
        return bind(inflater.inflate(R.layout.activity_function_timezone_setting, null, false), bindingComponent);
    }
    @NonNull
    public static NvUiCameraTimePreferenceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NvUiCameraTimePreferenceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from any other layout, or one this class already bound and whose layout tag was
        // nulled, fails here with RuntimeException.
        if (!"layout/activity_function_timezone_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NvUiCameraTimePreferenceBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
