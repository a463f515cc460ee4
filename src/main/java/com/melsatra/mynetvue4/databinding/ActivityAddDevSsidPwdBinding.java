/*
 * Binds a view tree inflated from activity_add_dev_ssid_pwd and exposes its title_bar, ssid_tv,
 * pwd_et and top_btn views as public fields. inflate and bind both lead to the constructor, which
 * maps the views into slots by id, tags the root with the binding and requests a rebind. A
 * lock-guarded dirty-flag field links invalidateAll, hasPendingBindings and executeBindings.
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
 * Add-device (v2) Wi-Fi page: the network name and its password.
 */
public class ActivityAddDevSsidPwdBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to the slot index that mapBindings fills, with slot 0 left for the root;
        // the indices 1 to 4 must match the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.ssid_tv, 2);
        sViewsWithIds.put(R.id.pwd_et, 3);
        sViewsWithIds.put(R.id.top_btn, 4);
    }
    // views
    @NonNull
    public final android.widget.EditText pwdEt;
    @NonNull
    public final android.widget.TextView ssidTv;
    @NonNull
    public final com.melsatra.mynetvue4.view.NVTitleBar titleBar;
    @NonNull
    public final com.melsatra.mynetvue4.view.NVStateButton topBtn;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * All bits are set at first, so bindings count as pending until the first executeBindings
     * clears them.
     */
    private long mDirtyFlags = -1L;

    public ActivityAddDevSsidPwdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 5 slots hold the root at 0 plus the four views with ids, so a view found with one of
        // these ids lands at its index; for example, R.id.pwd_et goes to bindings[3].
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's plain tag makes a later bind on the same view fail the tag check.
        this.mboundView0.setTag(null);
        this.titleBar = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        this.ssidTv = (android.widget.TextView) bindings[2];
        this.pwdEt = (android.widget.EditText) bindings[3];
        this.topBtn = (com.melsatra.mynetvue4.view.NVStateButton) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the layout's only flag under the lock, and requestRebind then runs outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
     * Returns false for every id because the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }

    /**
     * Zero observable fields were registered in the super call, so a field change never triggers a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are read and zeroed together under the lock, so hasPendingBindings turns false
     * once this runs and no invalidation is lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
        }
    }
    // Binding static utilities
    @NonNull
    public static ActivityAddDevSsidPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddDevSsidPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAddDevSsidPwdBinding>inflate(inflater, R.layout.activity_add_dev_ssid_pwd, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAddDevSsidPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddDevSsidPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent means the root gets no parent layout params, and bind still validates the
        // tag.
        return bind(inflater.inflate(R.layout.activity_add_dev_ssid_pwd, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAddDevSsidPwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddDevSsidPwdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, throwing with the tag it
        // found.
        if (!"layout/activity_add_dev_ssid_pwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddDevSsidPwdBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
