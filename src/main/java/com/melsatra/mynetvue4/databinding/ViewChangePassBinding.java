/*
 * Binds the view_change_pass layout, exposing a panel for the old password and three text fields
 * (old, new and repeated new password) as public fields for the caller to read and change
 * directly. Every inflate and bind method ends in the constructor, which maps the four views by id
 * into fields and schedules a pass. With no variables or observables declared, that pass only
 * clears the dirty flags, and the text is never set or read here.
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
 * Change-password dialog content.
 */
public class ViewChangePassBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The order of these puts fixes slots 1 to 4, and the constructor's casts read the same
        // slots; changing one without the other casts the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.old_pwd_panel, 1);
        sViewsWithIds.put(R.id.old_pwd, 2);
        sViewsWithIds.put(R.id.new_pwd, 3);
        sViewsWithIds.put(R.id.repeat_new_pwd, 4);
    }
    // views
    @NonNull
    public final android.widget.EditText newPwd;
    @NonNull
    public final android.widget.EditText oldPwd;
    @NonNull
    public final android.widget.LinearLayout oldPwdPanel;
    @NonNull
    public final android.widget.EditText repeatNewPwd;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Every bit starts set until invalidateAll in the constructor replaces them with 0x1, the sole
     * flag.
     */
    private long mDirtyFlags = -1L;

    public ViewChangePassBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 5 counts the root plus the four views mapped by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping, so a second bind() on this view fails the
        // tag check.
        this.mboundView0.setTag(null);
        this.oldPwdPanel = (android.widget.LinearLayout) bindings[1];
        // Slots 2 to 4 are all EditTexts; if the layout gives one of these ids a different view
        // type, the cast throws ClassCastException.
        this.oldPwd = (android.widget.EditText) bindings[2];
        this.newPwd = (android.widget.EditText) bindings[3];
        this.repeatNewPwd = (android.widget.EditText) bindings[4];
        // Stores this binding on the root so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The pass runs later through requestRebind, after this call returns.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from an invalidateAll until the next pass clears 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables are declared, so every id returns false.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so an invalidateAll
            // arriving mid-pass sets 0x1 again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
        }
    }
    // Binding static utilities
    @NonNull
    public static ViewChangePassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewChangePassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewChangePassBinding>inflate(inflater, R.layout.view_change_pass, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewChangePassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewChangePassBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout detached from any parent and hands the root to bind(), which checks
        // its tag.
        return bind(inflater.inflate(R.layout.view_change_pass, null, false), bindingComponent);
    }
    @NonNull
    public static ViewChangePassBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewChangePassBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Views from other layouts, or roots already bound whose tag was cleared, are rejected
        // with the tag in the message.
        if (!"layout/view_change_pass_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewChangePassBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
