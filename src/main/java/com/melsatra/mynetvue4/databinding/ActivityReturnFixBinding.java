/*
 * Holds the views of the activity_return_fix layout: a title bar, a right-side text view and six
 * EditText fields. No variable or binding expression writes to any of them, so callers read and
 * set the field values through the public references directly. Every inflate and bind path ends in
 * the constructor, which fills a nine-slot array through mapBindings and copies each slot into its
 * field. invalidateAll, hasPendingBindings and executeBindings share one dirty flag under the
 * object's lock, and a rebind pass only clears it.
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
 * Return-and-replace request form.
 */
public class ActivityReturnFixBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight ids map to slots 1 to 8 and slot 0 holds the root, which is why the constructor asks
     * mapBindings for 9 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.right_text, 2);
        sViewsWithIds.put(R.id.name_et, 3);
        sViewsWithIds.put(R.id.email_et, 4);
        sViewsWithIds.put(R.id.device_id_et, 5);
        sViewsWithIds.put(R.id.buy_info_et, 6);
        sViewsWithIds.put(R.id.reason_et, 7);
        sViewsWithIds.put(R.id.address_et, 8);
    }
    // views
    @NonNull
    public final android.widget.EditText addressEt;
    @NonNull
    public final android.widget.EditText buyInfoEt;
    @NonNull
    public final android.widget.EditText deviceIdEt;
    @NonNull
    public final android.widget.EditText emailEt;
    @NonNull
    public final android.widget.EditText nameEt;
    @NonNull
    public final android.widget.EditText reasonEt;
    @NonNull
    public final android.widget.TextView rightText;
    @NonNull
    public final com.melsatra.mynetvue4.view.NVTitleBar titleBar;
    /**
     * The root container; callers get it through getRoot().
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityReturnFixBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class there are no observable fields to watch.
        super(bindingComponent, root, 0);
        // Slot order follows the id table, for example reasonEt is read from slot 7 because
        // reason_et was put there.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removing the tag that bind checked lets setRootTag store this binding on the root.
        this.mboundView0.setTag(null);
        this.titleBar = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        // Cast straight to TextView; if the layout changes the view's type, construction fails
        // with ClassCastException.
        this.rightText = (android.widget.TextView) bindings[2];
        this.nameEt = (android.widget.EditText) bindings[3];
        this.emailEt = (android.widget.EditText) bindings[4];
        this.deviceIdEt = (android.widget.EditText) bindings[5];
        this.buyInfoEt = (android.widget.EditText) bindings[6];
        this.reasonEt = (android.widget.EditText) bindings[7];
        this.addressEt = (android.widget.EditText) bindings[8];
        setRootTag(root);
        // Leaves one flag set, so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock pairs with the one in executeBindings, so a flag written here cannot be
                // lost between its read and its reset.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending; once executeBindings has run, this returns
            // false until the next invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Always ends false, since the layout declares no variable for any id.
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field was registered for observation, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing happen together, so a flag raised during the pass waits for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view depends on the flag, so the form's fields keep whatever text the user or caller
        // gave them.
        if ((dirtyFlags & 0x1L) != 0) {
        }
    }
    // Binding static utilities
    @NonNull
    public static ActivityReturnFixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityReturnFixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses the supplied component, which may be null.
        return DataBindingUtil.<ActivityReturnFixBinding>inflate(inflater, R.layout.activity_return_fix, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityReturnFixBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityReturnFixBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the result is not attached anywhere and its root layout params
        // stay unresolved.
        return bind(inflater.inflate(R.layout.activity_return_fix, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityReturnFixBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityReturnFixBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Fails for null or a tag from another layout, naming the tag it found.
        if (!"layout/activity_return_fix_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityReturnFixBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
