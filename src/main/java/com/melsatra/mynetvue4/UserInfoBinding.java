/*
 * Gives typed access to the views of the activity_user_info layout: a title bar, two text views
 * showing name and account, and a password-change text view. The static inflate and bind factories
 * either inflate the layout or accept an already inflated root, and bind checks the root's layout
 * tag before constructing the binding. The constructor gathers all five views in one mapBindings
 * pass and casts each array slot to its field. No variable is stored and executeBindings sets
 * nothing on the views, so the dirty flag only records whether the rebind requested at
 * construction has run.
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
import android.widget.TextView;

import com.melsatra.mynetvue4.view.MateriaLinearLayout;
import com.melsatra.mynetvue4.view.NVTitleBar;

public class UserInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    public final TextView accountTv;
    @NonNull
    private final MateriaLinearLayout mboundView0;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final TextView passChange;
    @NonNull
    public final NVTitleBar titleBar;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array returned by mapBindings; slot 0 is the root,
        // so the count of 5 passed in the constructor must be one more than the highest slot used
        // here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.name_tv, 2);
        sViewsWithIds.put(R.id.account_tv, 3);
        sViewsWithIds.put(R.id.pass_change, 4);
    }

    public UserInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observable local fields this binding watches; none are registered
        // here.
        super(bindingComponent, root, 0);
        // All bits set, so hasPendingBindings reports true even before invalidateAll narrows the
        // flags.
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.accountTv = (TextView) bindings[3];
        this.mboundView0 = (MateriaLinearLayout) bindings[0];
        // Clears the root's layout tag that bind checked; setRootTag below then records the
        // binding on the view so DataBindingUtil can find it from the root later.
        this.mboundView0.setTag(null);
        this.nameTv = (TextView) bindings[2];
        this.passChange = (TextView) bindings[4];
        this.titleBar = (NVTitleBar) bindings[1];
        setRootTag(root);
        // Schedules the first executeBindings pass instead of running it inline.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this layout uses; any nonzero value keeps hasPendingBindings
            // true until executeBindings resets it to 0.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Reading and clearing the flags under the same lock means a flag set by another
            // thread after this point triggers a fresh rebind instead of being lost.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static UserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which inflates with the given parent so its layout params
        // apply, then maps the result back to this class.
        return (UserInfoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_user_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, then runs the same tag check as bind.
        return bind(inflater.inflate(R.layout.activity_user_info, null, false), bindingComponent);
    }

    @NonNull
    public static UserInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root carrying this exact layout tag; a view from another layout, or a
        // root already bound once whose tag the constructor cleared, ends in the exception.
        if ("layout/activity_user_info_0".equals(view.getTag())) {
            return new UserInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
