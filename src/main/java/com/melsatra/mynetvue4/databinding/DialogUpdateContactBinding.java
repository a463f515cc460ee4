/*
 * Gives code direct handles to the three child views of dialog_update_contact (an ImageView, a
 * TextView and an EditText) plus the LinearLayout root, without binding any data. All three
 * children are found by R.id through sViewsWithIds, so whoever holds this object fills the name,
 * sets the image and reads the entered text. Construction clears only the root's tag, sets the
 * root tag, then queues one rebind pass that resets the dirty bits.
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
 * Rename-a-visitor dialog content.
 */
public class DialogUpdateContactBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each child's R.id to its slot in the bindings array: vistor_head to 1, name_tv to 2
        // and visitor_et to 3. The ids keep the layout's spelling.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vistor_head, 1);
        sViewsWithIds.put(R.id.name_tv, 2);
        sViewsWithIds.put(R.id.visitor_et, 3);
    }
    // views
    @NonNull
    public final android.widget.TextView nameTv;
    @NonNull
    public final android.widget.EditText visitorEt;
    @NonNull
    public final android.widget.ImageView vistorHead;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with all bits set, so hasPendingBindings is true before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DialogUpdateContactBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 and the three id-mapped children at the indices given in the
        // static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The children keep their view tags, because they were found by id and carry no binding
        // tag to clear.
        this.vistorHead = (android.widget.ImageView) bindings[1];
        this.nameTv = (android.widget.TextView) bindings[2];
        this.visitorEt = (android.widget.EditText) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding defines.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no declared variables, every id is refused with false.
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
        // The lock makes the read-and-zero atomic with respect to invalidateAll on other threads.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
        }
    }
    // Binding static utilities
    @NonNull
    public static DialogUpdateContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogUpdateContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates using the given parent's layout params and attaches the view
        // only when attachToRoot is true.
        return DataBindingUtil.<DialogUpdateContactBinding>inflate(inflater, R.layout.dialog_update_contact, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogUpdateContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogUpdateContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the view comes back unattached, and the
        // caller must add it.
        return bind(inflater.inflate(R.layout.dialog_update_contact, null, false), bindingComponent);
    }
    @NonNull
    public static DialogUpdateContactBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogUpdateContactBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only the root of dialog_update_contact; a view with a different or absent tag
        // throws RuntimeException.
        if (!"layout/dialog_update_contact_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogUpdateContactBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
