/*
 * Wraps the activity_home layout and exposes its fifteen views as public fields, found by one
 * mapBindings call in the constructor. A HomePresenter and a HomeModel can be set through
 * setVariable or the setters, but they are only stored. executeBindings clears mDirtyFlags and
 * pushes nothing to any view, so callers must drive the views directly through the fields.
 * Instances come from the static inflate and bind methods, which check the root view's tag before
 * constructing.
 */
package com.melsatra.mynetvue4;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class HomeBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids for slots 1 to 14. Only slot 0, the root LinearLayout, is found by its tag, and the
        // constructor clears that tag afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.home_ptr_layout, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.icon_pb, 4);
        sViewsWithIds.put(R.id.device_name_tv, 5);
        sViewsWithIds.put(R.id.device_type_tv, 6);
        sViewsWithIds.put(R.id.empty_icon, 7);
        sViewsWithIds.put(R.id.device_pager, 8);
        sViewsWithIds.put(R.id.id_indicator, 9);
        sViewsWithIds.put(R.id.node_pb, 10);
        sViewsWithIds.put(R.id.a_tilte, 11);
        sViewsWithIds.put(R.id.event_pb, 12);
        sViewsWithIds.put(R.id.gallery, 13);
        sViewsWithIds.put(R.id.empty_tv, 14);
    }
    // views
    @NonNull
    public final android.widget.TextView aTilte;
    @NonNull
    public final android.widget.LinearLayout activityHome;
    @NonNull
    public final android.widget.TextView deviceNameTv;
    @NonNull
    public final android.support.v4.view.ViewPager devicePager;
    @NonNull
    public final android.widget.TextView deviceTypeTv;
    /**
     * emptyIcon is a CheckBox, so it has a checked state as well as being shown.
     */
    @NonNull
    public final android.widget.CheckBox emptyIcon;
    @NonNull
    public final android.widget.TextView emptyTv;
    @NonNull
    public final android.widget.ProgressBar eventPb;
    @NonNull
    public final android.support.v7.widget.RecyclerView gallery;
    @NonNull
    public final com.melsatra.mynetvue4.view.NvPtrFrameLayout homePtrLayout;
    @NonNull
    public final android.widget.ImageView icon;
    /**
     * iconPb is a GifImageView from pl.droidsonroids.gif, not a ProgressBar.
     */
    @NonNull
    public final pl.droidsonroids.gif.GifImageView iconPb;
    @NonNull
    public final com.melsatra.mynetvue4.view.IndicatorView idIndicator;
    @NonNull
    public final android.widget.ProgressBar nodePb;
    @NonNull
    public final com.melsatra.mynetvue4.view.NVTitleBar titleBar;
    // variables
    @Nullable
    private com.melsatra.mynetvue4.ui.home.vuebell.HomeModel mModel;
    @Nullable
    private com.melsatra.mynetvue4.ui.home.vuebell.HomePresenter mPresenter;

    /**
     * -1 keeps hasPendingBindings true until the first executeBindings pass runs.
     */
    private long mDirtyFlags = -1L;

    public HomeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 15 slots, because the highest index in use is 14 (emptyTv).
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.aTilte = (android.widget.TextView) bindings[11];
        this.activityHome = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root. setRootTag below then puts
        // this binding on the root.
        this.activityHome.setTag(null);
        this.deviceNameTv = (android.widget.TextView) bindings[5];
        this.devicePager = (android.support.v4.view.ViewPager) bindings[8];
        this.deviceTypeTv = (android.widget.TextView) bindings[6];
        this.emptyIcon = (android.widget.CheckBox) bindings[7];
        this.emptyTv = (android.widget.TextView) bindings[14];
        this.eventPb = (android.widget.ProgressBar) bindings[12];
        this.gallery = (android.support.v7.widget.RecyclerView) bindings[13];
        this.homePtrLayout = (com.melsatra.mynetvue4.view.NvPtrFrameLayout) bindings[2];
        this.icon = (android.widget.ImageView) bindings[3];
        this.iconPb = (pl.droidsonroids.gif.GifImageView) bindings[4];
        this.idIndicator = (com.melsatra.mynetvue4.view.IndicatorView) bindings[9];
        this.nodePb = (android.widget.ProgressBar) bindings[10];
        this.titleBar = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only flag set. executeBindings tests no bit, so the value only marks
                // a pass as pending.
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

    /**
     * Sends BR.presenter and BR.model to their setters. Any other id returns false, and a value of
     * the wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.home.vuebell.HomePresenter) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.melsatra.mynetvue4.ui.home.vuebell.HomeModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the presenter. No flag is set and no rebind is requested, so no view reacts.
     */
    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.home.vuebell.HomePresenter Presenter) {
        this.mPresenter = Presenter;
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.home.vuebell.HomePresenter getPresenter() {
        return mPresenter;
    }
    /**
     * Only stores the model, the same as setPresenter. getModel returns the last value set, which
     * may be null.
     */
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.home.vuebell.HomeModel Model) {
        this.mModel = Model;
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.home.vuebell.HomeModel getModel() {
        return mModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock is all this pass does. Afterwards
        // hasPendingBindings reports false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static HomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<HomeBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.activity_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HomeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates activity_home with no parent and then goes through bind, so the tag check
        // applies.
        return bind(inflater.inflate(com.melsatra.mynetvue4.R.layout.activity_home, null, false), bindingComponent);
    }
    @NonNull
    public static HomeBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root without the activity_home tag throws RuntimeException instead of having its
        // children cast into the wrong fields.
        if (!"layout/activity_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeBinding(bindingComponent, view);
    }

    /**
     * There are no observed fields, so every change is reported as not handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
