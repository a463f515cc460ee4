/*
 * Connects the drawer layout's views to a NVHomeDrawerModel and a NVHomeDrawerPresenter through
 * Android data binding. Setting the model or presenter, or a change in either observable field,
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears the flags
 * under the lock and updates only the views whose bits are set. The two text fields are registered
 * as local observable fields 0 and 1, so their set() calls reach onFieldChange. Click listeners
 * are cached wrapper objects that forward to the presenter's methods.
 */
package com.melsatra.mynetvue4.view.drawer;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.view.CircleImageView;

public class NVHomeDrawerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Maps the item container's id to slot 6 of the seven-slot array that mapBindings fills.
        sViewsWithIds.put(R.id.item_container, 6);
    }

    @NonNull
    public final LinearLayout itemContainer;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private NVHomeDrawerModel mModel;
    private OnClickListenerImpl2 mPresenterOnLogOutAndroidViewViewOnClickListener;
    private OnClickListenerImpl mPresenterOnUserInfoClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mPresenterShowPhotoDialogAndroidViewViewOnClickListener;
    @Nullable
    private NVHomeDrawerPresenter mPresenter;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvUsername;
    @NonNull
    public final CircleImageView userImage;
    /**
     * Starts with every bit set, so the first executeBindings applies every value.
     */
    private long mDirtyFlags = -1L;

    public NVHomeDrawerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable local fields this binding can register: username as 0
        // and nickname as 1.
        super(bindingComponent, root, 2);
        // The indices read below must match the layout's slots, for example 6 for the item
        // container and 2 for the user image.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.itemContainer = (LinearLayout) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Bound views have their tag cleared here; the two text views instead get the fixed
        // "gonePressEffect" tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.tvNickname = (TextView) bindings[3];
        this.tvNickname.setTag("gonePressEffect");
        this.tvUsername = (TextView) bindings[4];
        this.tvUsername.setTag("gonePressEffect");
        this.userImage = (CircleImageView) bindings[2];
        this.userImage.setTag(null);
        // Storing this binding on the root lets DataBindingUtil return it later for the same view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the catch-all bit. Every mask tested in executeBindings (0x14, 0x1b, 0x19,
            // 0x1a) includes it, so all views are refreshed.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes the generic setter by BR id. Unknown ids return false and change nothing. An
        // object of the wrong type for a known id throws ClassCastException.
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((NVHomeDrawerPresenter) variable);
        } else if (BR.model == variableId) {
            setModel((NVHomeDrawerModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable NVHomeDrawerPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Bit 0x4 makes the next executeBindings rebuild the three click listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Nullable
    public NVHomeDrawerPresenter getPresenter() {
        return mPresenter;
    }

    public void setModel(@Nullable NVHomeDrawerModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x8 makes the next pass re-read both fields of the new model and move the field
            // registrations to it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Nullable
    public NVHomeDrawerModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for username and 1 for nickname.
        // Any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeModelUsername((android.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return onChangeModelNickname((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelUsername(android.databinding.ObservableField<String> ModelUsername, int fieldId) {
        // Only fieldId 0 sets the username bit 0x1; returning true lets the base class schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelNickname(android.databinding.ObservableField<String> ModelNickname, int fieldId) {
        // Same rule as the username handler, but for the nickname bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the same lock the setters use. A change made
            // during this pass therefore sets fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelUsernameGet = null;
        android.databinding.ObservableField<java.lang.String> modelNickname = null;
        NVHomeDrawerPresenter presenter = mPresenter;
        java.lang.String modelNicknameGet = null;
        NVHomeDrawerModel model = mModel;
        OnClickListenerImpl mPresenterOnUserInfoClickAndroidViewViewOnClickListener = null;
        android.databinding.ObservableField<java.lang.String> modelUsername = null;
        OnClickListenerImpl2 mPresenterOnLogOutAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 mPresenterShowPhotoDialogAndroidViewViewOnClickListener = null;

        // 0x14 means the presenter bit (0x4) or the full-refresh bit (0x10).
        if ((dirtyFlags & 0x14L) != 0) {



                // With a null presenter all three locals stay null, so the views below lose their
                // click listeners.
                if (presenter != null) {
                    // read presenter::onUserInfoClick
                    if (this.mPresenterOnUserInfoClickAndroidViewViewOnClickListener == null) {
                        this.mPresenterOnUserInfoClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns the cached wrapper when the presenter is non-null, so one
                    // object per listener is reused across rebinds.
                    mPresenterOnUserInfoClickAndroidViewViewOnClickListener = this.mPresenterOnUserInfoClickAndroidViewViewOnClickListener.setValue(presenter);
                    // read presenter::onLogOut
                    if (this.mPresenterOnLogOutAndroidViewViewOnClickListener == null) {
                        this.mPresenterOnLogOutAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                    mPresenterOnLogOutAndroidViewViewOnClickListener = this.mPresenterOnLogOutAndroidViewViewOnClickListener.setValue(presenter);
                    // read presenter::showPhotoDialog
                    if (this.mPresenterShowPhotoDialogAndroidViewViewOnClickListener == null) {
                        this.mPresenterShowPhotoDialogAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    mPresenterShowPhotoDialogAndroidViewViewOnClickListener = this.mPresenterShowPhotoDialogAndroidViewViewOnClickListener.setValue(presenter);
                }

        }
        // 0x1b covers username (0x1), nickname (0x2), model (0x8) and full refresh (0x10). The
        // nested masks split it: a nickname-only change gives 0x2, which passes 0x1a but not 0x19,
        // so only tvNickname is touched.
        if ((dirtyFlags & 0x1bL) != 0) {


                if ((dirtyFlags & 0x19L) != 0) {


                        if (model != null) {
                            // read model.username
                            modelUsername = model.username;
                        }
                        // Registering slot 0 on the current username field, or on null, which
                        // drops the old registration, is what makes later set() calls arrive in
                        // onFieldChange.
                        updateRegistration(0, modelUsername);


                        if (modelUsername != null) {
                            // read model.username.get()
                            modelUsernameGet = modelUsername.get();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {


                        if (model != null) {
                            // read model.nickname
                            modelNickname = model.nickname;
                        }
                        // Same as slot 0, but for the nickname field in slot 1.
                        updateRegistration(1, modelNickname);


                        if (modelNickname != null) {
                            // read model.nickname.get()
                            modelNicknameGet = modelNickname.get();
                        }
                }
        }
        // Listeners go on the user-info row (view 1), the log-out row (view 5) and the avatar.
        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView1.setOnClickListener(mPresenterOnUserInfoClickAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(mPresenterOnLogOutAndroidViewViewOnClickListener);
            this.userImage.setOnClickListener(mPresenterShowPhotoDialogAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // With a null model modelNicknameGet stays null and is passed to setText as is.
            TextViewBindingAdapter.setText(this.tvNickname, modelNicknameGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.tvUsername, modelUsernameGet);
        }
    }
    /**
     * The overloads without a component use the default DataBindingComponent. The attachToRoot
     * forms go through DataBindingUtil, while the single-argument forms inflate detached and then
     * call bind.
     */
    @NonNull
    public static NVHomeDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NVHomeDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NVHomeDrawerBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.nv_home_drawer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NVHomeDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NVHomeDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.melsatra.mynetvue4.R.layout.nv_home_drawer, null, false), bindingComponent);
    }
    @NonNull
    public static NVHomeDrawerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NVHomeDrawerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // bind accepts only the root view of nv_home_drawer, recognised by its layout tag; any
        // other view throws RuntimeException.
        if (!"layout/nv_home_drawer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NVHomeDrawerBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model.username
        flag 1 (0x2L): model.nickname
        flag 2 (0x4L): presenter
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * Holds the presenter for the user-info row; onClick forwards the clicked view to
         * onUserInfoClick.
         */
        private NVHomeDrawerPresenter value;
        /**
         * Returns null for a null presenter so the caller installs no listener; the wrapper keeps
         * the last presenter it was given.
         */
        public OnClickListenerImpl setValue(NVHomeDrawerPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onUserInfoClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        /**
         * Holds the presenter for the avatar; onClick forwards to showPhotoDialog, with the same
         * null rule in setValue.
         */
        private NVHomeDrawerPresenter value;
        public OnClickListenerImpl1 setValue(NVHomeDrawerPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showPhotoDialog(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        /**
         * Holds the presenter for the log-out row; onClick forwards to onLogOut, with the same
         * null rule in setValue.
         */
        private NVHomeDrawerPresenter value;
        public OnClickListenerImpl2 setValue(NVHomeDrawerPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLogOut(arg0); 
        }
    }
}
