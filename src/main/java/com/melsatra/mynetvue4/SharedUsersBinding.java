/*
 * Connects the activity_shared_users layout to a SharedUsersModel and a SharedUsersPresenter. The
 * static inflate and bind factories either create the view tree or take an existing root, check
 * the root's tag and pass it to the constructor, which finds five views and keeps the root plus
 * four others as public fields. The model and presenter are only stored and returned by their
 * accessors, and no view reads them. invalidateAll and executeBindings share mDirtyFlags under the
 * object lock; executeBindings only clears the flags, so a rebind writes nothing to the views.
 */
package com.melsatra.mynetvue4;

import android.view.View;

public class SharedUsersBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0, the root, is
     * found by its layout tag instead, so the ids fill slots 1 to 4.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.share_ptr_layout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.share_pb, 4);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout deviceSettings;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @android.support.annotation.NonNull
    public final android.widget.ProgressBar sharePb;
    @android.support.annotation.NonNull
    public final com.melsatra.mynetvue4.view.NvPtrFrameLayout sharePtrLayout;
    @android.support.annotation.NonNull
    public final com.melsatra.mynetvue4.view.NVTitleBar titleBar;
    // variables
    @android.support.annotation.Nullable
    private com.melsatra.mynetvue4.ui.share.SharedUsersModel mModel;
    @android.support.annotation.Nullable
    private com.melsatra.mynetvue4.ui.share.SharedUsersPresenter mPresenter;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to the single
     * 0x4 bit. hasPendingBindings reports true while any bit is set.
     */
    private long mDirtyFlags = -1L;

    public SharedUsersBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 5 covers the root plus the four views looked up by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.deviceSettings = (android.widget.RelativeLayout) bindings[0];
        // Only the root is found by its layout tag, so only the root has that tag cleared after
        // lookup. The id-based views keep their tags.
        this.deviceSettings.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
        this.sharePb = (android.widget.ProgressBar) bindings[4];
        this.sharePtrLayout = (com.melsatra.mynetvue4.view.NvPtrFrameLayout) bindings[2];
        this.titleBar = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any flags with the 0x4 bit rather than adding to them. requestRebind
                // then schedules executeBindings, which clears the bit again.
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
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.share.SharedUsersPresenter) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.melsatra.mynetvue4.ui.share.SharedUsersModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@android.support.annotation.Nullable com.melsatra.mynetvue4.ui.share.SharedUsersPresenter Presenter) {
        // Only stores the reference: no dirty bit is set, no rebind is requested and no property
        // change is raised.
        this.mPresenter = Presenter;
    }
    @android.support.annotation.Nullable
    public com.melsatra.mynetvue4.ui.share.SharedUsersPresenter getPresenter() {
        return mPresenter;
    }
    public void setModel(@android.support.annotation.Nullable com.melsatra.mynetvue4.ui.share.SharedUsersModel Model) {
        this.mModel = Model;
    }
    @android.support.annotation.Nullable
    public com.melsatra.mynetvue4.ui.share.SharedUsersModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and resets them in one locked step, so an invalidateAll that lands
            // after this point marks a fresh pending pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @android.support.annotation.NonNull
    public static SharedUsersBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. attachToRoot is passed through unchanged to
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil
            .getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static SharedUsersBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<SharedUsersBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.activity_shared_users, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static SharedUsersBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static SharedUsersBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then sends the new root through bind for
        // the tag check.
        return bind(inflater.inflate(com.melsatra.mynetvue4.R.layout.activity_shared_users, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static SharedUsersBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static SharedUsersBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag must equal this exact string. Because equals returns false for null, a view with
        // no tag also throws here.
        if (!"layout/activity_shared_users_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SharedUsersBinding(bindingComponent, view);
    }
}
