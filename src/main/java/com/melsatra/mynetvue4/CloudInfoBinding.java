/*
 * Binds the cloud info screen layout, which has no binding variables or expressions; it only maps
 * the root layout and four views with ids into fields. The dirty-flag protocol is kept, but
 * executeBindings just clears the flags without touching any view. The static inflate and bind
 * methods build an instance from the layout or from an already inflated view whose root tag
 * matches.
 */
package com.melsatra.mynetvue4;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsatra.mynetvue4.view.NVStateButton;

public class CloudInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Each view is found by its id and stored at the given slot; slot 0 holds the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.service_bg, 1);
        viewsWithIds.put(R.id.service_info, 2);
        viewsWithIds.put(R.id.cloud_info_tv, 3);
        viewsWithIds.put(R.id.button2, 4);
    }
    // views
    @NonNull
    public final NVStateButton button2;
    @NonNull
    public final TextView cloudInfoTv;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final CheckBox serviceBg;
    @NonNull
    public final TextView serviceInfo;
    private long dirtyFlags = -1L;
    public CloudInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four ids above.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds);
        this.button2 = (NVStateButton) bindings[4];
        this.cloudInfoTv = (TextView) bindings[3];
        this.rootView = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared; the other views are looked up by id.
        this.rootView.setTag(null);
        this.serviceBg = (CheckBox) bindings[1];
        this.serviceInfo = (TextView) bindings[2];
        setRootTag(root);
        // Still queues one bind pass, even though that pass has nothing to apply.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit covers everything, since the flag mapping below lists only flag 0.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, yet every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags is all this pass does, which leaves hasPendingBindings
            // false afterwards.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static CloudInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CloudInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CloudInfoBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.activity_cloud_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CloudInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CloudInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then binds through the tag check in bind.
        return bind(inflater.inflate(com.melsatra.mynetvue4.R.layout.activity_cloud_info, null, false), bindingComponent);
    }
    @NonNull
    public static CloudInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CloudInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag is not this layout's marker string.
        if (!"layout/activity_cloud_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CloudInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
