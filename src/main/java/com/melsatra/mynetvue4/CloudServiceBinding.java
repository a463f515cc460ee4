/*
 * Connects the activity_cloud_service layout to a CloudServicePressenter, so that taps on its
 * views call the presenter's methods. The constructor finds every view once. After that,
 * executeBindings attaches or removes click handlers whenever the presenter changes or the whole
 * binding is invalidated. mDirtyFlags keeps the pending work as bits: 0x1 means the presenter
 * changed and 0x2 means a full invalidation. setPresenter and invalidateAll set these bits under
 * the object lock, and executeBindings reads and clears them in one step. The title bar's left
 * button shares one callback, with id 1, that leads to _internalCallbackOnClick.
 */
package com.melsatra.mynetvue4;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class CloudServiceBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids that have no binding expression to their slot in the array from
        // mapBindings. Slots 0 to 3 are found by view tag, and the constructor clears those tags,
        // so these ids fill slots 4 to 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cloud_info_tv, 4);
        sViewsWithIds.put(R.id.pay_rg, 5);
        sViewsWithIds.put(R.id.left_rb, 6);
        sViewsWithIds.put(R.id.right_rb, 7);
        sViewsWithIds.put(R.id.card_list_ll, 8);
        sViewsWithIds.put(R.id.agree_item_view, 9);
        sViewsWithIds.put(R.id.use_item_cb, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
        sViewsWithIds.put(R.id.pay_pb, 12);
    }
    // views
    @NonNull
    public final android.widget.TextView agreeItemTv;
    @NonNull
    public final android.widget.LinearLayout agreeItemView;
    @NonNull
    public final com.melsatra.mynetvue4.view.NVStateButton button2;
    @NonNull
    public final android.widget.RelativeLayout cardListLl;
    @NonNull
    public final android.widget.TextView cloudInfoTv;
    @NonNull
    public final android.widget.RadioButton leftRb;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.melsatra.mynetvue4.view.NVTitleBar mboundView1;
    @NonNull
    public final android.widget.ProgressBar payPb;
    @NonNull
    public final android.widget.RadioGroup payRg;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.RadioButton rightRb;
    @NonNull
    public final android.widget.CheckBox useItemCb;
    // variables
    @Nullable
    private com.melsatra.mynetvue4.ui.camera.service.cloudrecord.CloudServicePressenter mPresenter;
    /**
     * Cached listener for agreeItemTv. It is created on the first bind that has a non-null
     * presenter, and on later binds it is pointed at the new presenter instead of being allocated
     * again.
     */
    private com.melsatra.mynetvue4.CloudServiceBinding.OnClickListenerImpl mPresenterCloudItemsStartAndroidViewViewOnClickListener;
    private com.melsatra.mynetvue4.CloudServiceBinding.OnClickListenerImpl1 mPresenterPayAndroidViewViewOnClickListener;

    /**
     * -1 sets every bit, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;
    /**
     * The one listener for the title bar's left button. It carries source id 1 and forwards clicks
     * to _internalCallbackOnClick on this binding.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public CloudServiceBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 13 slots, because the highest index in use is 12 (payPb).
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.agreeItemTv = (android.widget.TextView) bindings[2];
        // Clears the tag that mapBindings used to find this view. The same is done for slots 0, 1
        // and 3.
        this.agreeItemTv.setTag(null);
        this.agreeItemView = (android.widget.LinearLayout) bindings[9];
        this.button2 = (com.melsatra.mynetvue4.view.NVStateButton) bindings[3];
        this.button2.setTag(null);
        this.cardListLl = (android.widget.RelativeLayout) bindings[8];
        this.cloudInfoTv = (android.widget.TextView) bindings[4];
        this.leftRb = (android.widget.RadioButton) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        this.mboundView1.setTag(null);
        this.payPb = (android.widget.ProgressBar) bindings[12];
        this.payRg = (android.widget.RadioGroup) bindings[5];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[11];
        this.rightRb = (android.widget.RadioButton) bindings[7];
        this.useItemCb = (android.widget.CheckBox) bindings[10];
        // Stores this binding on the root view, so the data binding library can find it from the
        // view later.
        setRootTag(root);
        // listeners
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets flag 0x2 and schedules the first bind, which attaches all three handlers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 already passes both checks in executeBindings, so a
                // pending 0x1 that gets overwritten loses nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit that is set means a pass is owed, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.presenter is accepted. Any other id returns false and changes nothing, and a value
     * of the wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.camera.service.cloudrecord.CloudServicePressenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the presenter before setting the flag, so the bind that requestRebind schedules reads
     * the new value. Passing null is allowed: the next bind then removes both click listeners.
     */
    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.camera.service.cloudrecord.CloudServicePressenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its presenter property changed, before the rebind
        // is scheduled.
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.camera.service.cloudrecord.CloudServicePressenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means that a setPresenter arriving
        // during the pass sets a fresh bit and causes another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mPresenter once, so both listeners point at the same presenter even if it is
        // replaced during the pass.
        com.melsatra.mynetvue4.ui.camera.service.cloudrecord.CloudServicePressenter presenter = mPresenter;
        com.melsatra.mynetvue4.CloudServiceBinding.OnClickListenerImpl presenterCloudItemsStartAndroidViewViewOnClickListenerImpl = null;
        com.melsatra.mynetvue4.CloudServiceBinding.OnClickListenerImpl1 presenterPayAndroidViewViewOnClickListenerImpl1 = null;

        // 0x3 matches a presenter change (0x1) or a full invalidation (0x2). For example, after
        // only setPresenter the flags are 0x1: the two listeners are reset, but the title bar
        // callback is left alone.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null presenter both locals stay null, and the setOnClickListener calls
                // below then remove the handlers.
                if (presenter != null) {
                    // reuse the cached listeners, pointed at the current presenter
                    presenterCloudItemsStartAndroidViewViewOnClickListenerImpl = mPresenterCloudItemsStartAndroidViewViewOnClickListener;
                    if (presenterCloudItemsStartAndroidViewViewOnClickListenerImpl == null) {
                        presenterCloudItemsStartAndroidViewViewOnClickListenerImpl = new com.melsatra.mynetvue4.CloudServiceBinding.OnClickListenerImpl();
                        mPresenterCloudItemsStartAndroidViewViewOnClickListener = presenterCloudItemsStartAndroidViewViewOnClickListenerImpl;
                    }
                    // For a non-null presenter setValue returns the listener itself, so the local
                    // keeps the cached instance.
                    presenterCloudItemsStartAndroidViewViewOnClickListenerImpl = presenterCloudItemsStartAndroidViewViewOnClickListenerImpl.setValue(presenter);

                    presenterPayAndroidViewViewOnClickListenerImpl1 = mPresenterPayAndroidViewViewOnClickListener;
                    if (presenterPayAndroidViewViewOnClickListenerImpl1 == null) {
                        presenterPayAndroidViewViewOnClickListenerImpl1 = new com.melsatra.mynetvue4.CloudServiceBinding.OnClickListenerImpl1();
                        mPresenterPayAndroidViewViewOnClickListener = presenterPayAndroidViewViewOnClickListenerImpl1;
                    }
                    presenterPayAndroidViewViewOnClickListenerImpl1 = presenterPayAndroidViewViewOnClickListenerImpl1.setValue(presenter);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.agreeItemTv.setOnClickListener(presenterCloudItemsStartAndroidViewViewOnClickListenerImpl);
            this.button2.setOnClickListener(presenterPayAndroidViewViewOnClickListenerImpl1);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The callback does not depend on the presenter, so it is set only on a full
            // invalidation. A null presenter is handled at click time instead.
            this.mboundView1.setOnLeftBtnClick(mCallback);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.melsatra.mynetvue4.ui.camera.service.cloudrecord.CloudServicePressenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter != null
        presenterJavaLangObjectNull = (presenter) != (null);

        if (presenterJavaLangObjectNull) {
            presenter.back(callbackArg_0);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.melsatra.mynetvue4.ui.camera.service.cloudrecord.CloudServicePressenter value;
        public OnClickListenerImpl setValue(com.melsatra.mynetvue4.ui.camera.service.cloudrecord.CloudServicePressenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.cloudItemsStart(arg0);        }
    }
    /**
     * Forwards a click to the presenter's pay method. It uses the same null rule as
     * OnClickListenerImpl: setValue with null returns null, so no listener is set.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private com.melsatra.mynetvue4.ui.camera.service.cloudrecord.CloudServicePressenter value;
        public OnClickListenerImpl1 setValue(com.melsatra.mynetvue4.ui.camera.service.cloudrecord.CloudServicePressenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.pay(arg0);        }
    }
    /**
     * Uses the library's default DataBindingComponent. Whether the root is attached to root
     * depends on attachToRoot.
     */
    @NonNull
    public static CloudServiceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CloudServiceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_cloud_service and returns the binding for its root
        // view.
        return android.databinding.DataBindingUtil.<CloudServiceBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.activity_cloud_service, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CloudServiceBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CloudServiceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root tag check applies here
        // too.
        return bind(inflater.inflate(com.melsatra.mynetvue4.R.layout.activity_cloud_service, null, false), bindingComponent);
    }
    @NonNull
    public static CloudServiceBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CloudServiceBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from any other layout, or a view with no
        // tag, throws RuntimeException before the constructor can cast any view slots.
        if (!"layout/activity_cloud_service_0".equals(view.getTag())) {
            throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CloudServiceBinding(bindingComponent, view);
    }

    /**
     * The constructor passes 0 observed fields to super, so no field changes are tracked, and
     * every change is reported as not handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
