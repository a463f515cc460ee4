/*
 * Keeps the views of the add_dev_find_dev_activity layout in step with a RegisterDeviceModel and a
 * RegisterDevicePresenter. Setters and observable-change callbacks only OR bits into mDirtyFlags
 * and ask for a rebind. executeBindings later takes and clears those bits in one locked step,
 * reads only the model fields whose bits are set, and writes the results into the status text,
 * status image, countdown text and bottom button. Each observable model field is hooked to a local
 * field id from 0 to 5 through updateRegistration, and onFieldChange maps those ids back to dirty
 * bits. Instances come from the static inflate and bind methods, which check the root view's
 * layout tag first.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;

public class AddDevFindDevActivityBinding extends android.databinding.ViewDataBinding {

    /**
     * No included layouts, so mapBindings finds no nested bindings inside this one.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the one view that is found by resource id rather than by binding tag:
     * device_type_image goes to slot 5 of the bindings array, which the constructor reads as
     * deviceTypeImage.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.device_type_image, 5);
    }
    // views
    @NonNull
    public final com.melsatra.mynetvue4.view.NVStateButton bottomBtn;
    @NonNull
    public final pl.droidsonroids.gif.GifImageView connectStatusImage;
    @NonNull
    public final android.widget.TextView connectStatusTv;
    @NonNull
    public final android.widget.ImageView deviceTypeImage;
    /**
     * Root RelativeLayout in slot 0; mboundView3 below is the countdown text, whose content comes
     * from mDownTimeTips and whose visibility comes from mVisableDownTimeView.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    @Nullable
    private com.melsatra.mynetvue4.ui.adddev.RegisterDevicePresenter mPresenter;
    @Nullable
    private com.melsatra.mynetvue4.ui.adddev.RegisterDeviceModel mModel;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Passes 6 as the count of observable local fields (ids 0 to 5 in onFieldChange) and maps 6
     * views into slots 0 to 5. Tags are cleared on the views found by tag, but deviceTypeImage was
     * found by id and keeps its tag. The closing invalidateAll schedules the first full binding.
     */
    public AddDevFindDevActivityBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bottomBtn = (com.melsatra.mynetvue4.view.NVStateButton) bindings[4];
        this.bottomBtn.setTag(null);
        this.connectStatusImage = (pl.droidsonroids.gif.GifImageView) bindings[1];
        this.connectStatusImage.setTag(null);
        this.connectStatusTv = (android.widget.TextView) bindings[2];
        this.connectStatusTv.setTag(null);
        this.deviceTypeImage = (android.widget.ImageView) bindings[5];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit layout of mDirtyFlags: 0x1 mTips, 0x2 mStatus, 0x4 mDownTimeTips, 0x8 mAction, 0x10
     * mVisableDownTimeView, 0x20 mVisableBottomBtn, 0x40 presenter, 0x80 model, 0x100 everything.
     * Setting only 0x100 is enough because every mask that tests stored bits in executeBindings
     * includes 0x100. It is also the only bit that sets the form_complete label.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit means a rebind is still owed, including the starting value of -1.
     */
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
     * Routes a variable id to its typed setter and returns false for ids this layout does not
     * declare. A value of the wrong type for a known id fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.adddev.RegisterDevicePresenter) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.melsatra.mynetvue4.ui.adddev.RegisterDeviceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 appears only in mask 0x1c2, so a new presenter recomputes just the status drawable.
     */
    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.adddev.RegisterDevicePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.adddev.RegisterDevicePresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Bit 0x80 is in every field mask, so a new model rereads all six observables and re-registers
     * listeners on its fields. With a null model, every read falls back to null or false.
     */
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.adddev.RegisterDeviceModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.adddev.RegisterDeviceModel getModel() {
        return mModel;
    }

    /**
     * localFieldId is the slot under which executeBindings registered the observable: 0 mTips, 1
     * mStatus, 2 mDownTimeTips, 3 mAction, 4 mVisableDownTimeView, 5 mVisableBottomBtn. Returning
     * true tells the base class to schedule a rebind, and unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelMTips((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelMStatus((android.databinding.ObservableField<com.melsatra.mynetvue4.ui.adddev.pojo.RegisterDeviceStatus>) object, fieldId);
            case 2 :
                return onChangeModelMDownTimeTips((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelMAction((android.databinding.ObservableField<com.melsatra.mynetvue4.ui.adddev.pojo.ActionType>) object, fieldId);
            case 4 :
                return onChangeModelMVisableDownTimeView((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeModelMVisableBottomBtn((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only property id 0, the whole-value notice that ObservableField and ObservableBoolean send
     * on set, marks bit 0x1; any other id returns false. The five handlers below follow the same
     * pattern with bits 0x2, 0x4, 0x8, 0x10 and 0x20.
     */
    private boolean onChangeModelMTips(android.databinding.ObservableField<java.lang.String> ModelMTips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMStatus(android.databinding.ObservableField<com.melsatra.mynetvue4.ui.adddev.pojo.RegisterDeviceStatus> ModelMStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMDownTimeTips(android.databinding.ObservableField<java.lang.String> ModelMDownTimeTips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMAction(android.databinding.ObservableField<com.melsatra.mynetvue4.ui.adddev.pojo.ActionType> ModelMAction, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMVisableDownTimeView(android.databinding.ObservableBoolean ModelMVisableDownTimeView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMVisableBottomBtn(android.databinding.ObservableBoolean ModelMVisableBottomBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the dirty bits under the lock, so a change that arrives while views are
     * being updated sets a fresh bit and triggers another pass. Each block tests a mask of the
     * bits that can affect one value. Bits 0x200 to 0x4000 exist only in the local copy and record
     * which branch of a visibility choice was taken.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelMVisableDownTimeViewViewVISIBLEJavaLangObjectNull = 0;
        java.lang.String modelMDownTimeTipsGet = null;
        boolean modelMVisableBottomBtnGet = false;
        java.lang.String modelMTipsGet = null;
        boolean modelMVisableDownTimeViewGet = false;
        com.melsatra.mynetvue4.ui.adddev.RegisterDevicePresenter presenter = mPresenter;
        com.melsatra.mynetvue4.ui.adddev.pojo.RegisterDeviceStatus modelMStatusGet = null;
        android.databinding.ObservableField<java.lang.String> modelMTips = null;
        android.databinding.ObservableField<java.lang.String> modelMDownTimeTips = null;
        com.melsatra.mynetvue4.ui.adddev.pojo.ActionType modelMActionGet = null;
        boolean modelMActionAddDev2 = false;
        android.graphics.drawable.Drawable presenterGetStatusDrawablePresenterModelMStatusInt1ComMelsatraMynetvue4UiAdddevPojoRegisterDeviceStatusPresenterModelMStatusGet = null;
        android.databinding.ObservableField<com.melsatra.mynetvue4.ui.adddev.pojo.RegisterDeviceStatus> modelMStatus = null;
        com.melsatra.mynetvue4.ui.adddev.RegisterDeviceModel model = mModel;
        java.lang.String bottomBtnResourcesGetStringFormComplete = null;
        android.databinding.ObservableField<com.melsatra.mynetvue4.ui.adddev.pojo.ActionType> modelMAction = null;
        int modelMAddDevStatusViewVISIBLEJavaLangObjectNull1 = 0;
        int modelMActionAddDev2ViewVISIBLEViewGONE = 0;
        android.databinding.ObservableBoolean modelMVisableBottomBtn = null;
        android.databinding.ObservableBoolean modelMVisableDownTimeView = null;

        // 0x1ff covers every stored bit; when none is set, the blocks that depend on the derived
        // bits stay off as well.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Mask 0x181 means mTips, the model, or a full invalidation changed. Example: if only
            // mTips changed, dirtyFlags is 0x1, so this block and the setText on connectStatusTv
            // run while the other views keep their values.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (model != null) {
                        // read model.mTips
                        modelMTips = model.mTips;
                    }
                    // Registers the current mTips observable, or null when there is no model,
                    // under local id 0, so later sets arrive as onFieldChange(0, ...).
                    updateRegistration(0, modelMTips);


                    if (modelMTips != null) {
                        // read model.mTips.get()
                        modelMTipsGet = modelMTips.get();
                    }
            }
            if ((dirtyFlags & 0x1c2L) != 0) {

                    if (model != null) {
                        // read model.mStatus
                        modelMStatus = model.mStatus;
                    }
                    updateRegistration(1, modelMStatus);


                    if (modelMStatus != null) {
                        // read model.mStatus.get()
                        modelMStatusGet = modelMStatus.get();
                    }


                    // Without a presenter the drawable stays null and the status image is cleared.
                    // The status passed in may itself be null when the model or its field is
                    // missing.
                    if (presenter != null) {
                        // read presenter.getStatusDrawable(getRoot().getContext(), model.mStatus.get())
                        presenterGetStatusDrawablePresenterModelMStatusInt1ComMelsatraMynetvue4UiAdddevPojoRegisterDeviceStatusPresenterModelMStatusGet = presenter.getStatusDrawable(getRoot().getContext(), modelMStatusGet);
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (model != null) {
                        // read model.mDownTimeTips
                        modelMDownTimeTips = model.mDownTimeTips;
                    }
                    updateRegistration(2, modelMDownTimeTips);


                    if (modelMDownTimeTips != null) {
                        // read model.mDownTimeTips.get()
                        modelMDownTimeTipsGet = modelMDownTimeTips.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (model != null) {
                        // read model.mVisableDownTimeView
                        modelMVisableDownTimeView = model.mVisableDownTimeView;
                    }
                    updateRegistration(4, modelMVisableDownTimeView);


                    if (modelMVisableDownTimeView != null) {
                        // read model.mVisableDownTimeView.get()
                        modelMVisableDownTimeViewGet = modelMVisableDownTimeView.get();
                    }
                // Records the branch in the local bits 0x1000 (shown) or 0x800 (hidden). The
                // countdown view is also GONE when the model is null, because the boolean defaults
                // to false.
                if((dirtyFlags & 0x190L) != 0) {
                    if(modelMVisableDownTimeViewGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read model.mVisableDownTimeView.get() ? View.VISIBLE : View.GONE
                    modelMVisableDownTimeViewViewVISIBLEJavaLangObjectNull = ((modelMVisableDownTimeViewGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1a8L) != 0) {

                    if (model != null) {
                        // read model.mVisableBottomBtn
                        modelMVisableBottomBtn = model.mVisableBottomBtn;
                    }
                    updateRegistration(5, modelMVisableBottomBtn);


                    if (modelMVisableBottomBtn != null) {
                        // read model.mVisableBottomBtn.get()
                        modelMVisableBottomBtnGet = modelMVisableBottomBtn.get();
                    }
                // Local bit 0x400 means the bottom button may be shown, and only then does the
                // next block read mAction. While mVisableBottomBtn is false, the action value is
                // not consulted.
                if((dirtyFlags & 0x1a8L) != 0) {
                    if(modelMVisableBottomBtnGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x400L) != 0) {

                // A change to mAction alone sets 0x8, which is part of mask 0x1a8, so it still
                // reaches this block through the 0x400 bit set above.
                if (model != null) {
                    // read model.mAction
                    modelMAction = model.mAction;
                }
                updateRegistration(3, modelMAction);


                if (modelMAction != null) {
                    // read model.mAction.get()
                    modelMActionGet = modelMAction.get();
                }


                // read model.mAction.get() == ActionType.ADD_DEV
                modelMActionAddDev2 = (((modelMActionGet) == (com.melsatra.mynetvue4.ui.adddev.pojo.ActionType.ADD_DEV)));
            // Local bits 0x4000 (ADD_DEV) and 0x2000 (anything else) record the comparison. A null
            // action compares unequal and gives GONE.
            if((dirtyFlags & 0x400L) != 0) {
                if(modelMActionAddDev2) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read model.mAction.get() == ActionType.ADD_DEV ? View.VISIBLE : View.GONE
                modelMActionAddDev2ViewVISIBLEViewGONE = ((modelMActionAddDev2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x1a8L) != 0) {

                // read model.mVisableBottomBtn.get() ? (model.mAction.get() == ActionType.ADD_DEV ? View.VISIBLE : View.GONE) : View.GONE
                modelMAddDevStatusViewVISIBLEJavaLangObjectNull1 = ((modelMVisableBottomBtnGet) ? (modelMActionAddDev2ViewVISIBLEViewGONE) : (android.view.View.GONE));
        }
        // The button label is set only on full invalidation, from the form_complete string; no
        // variable feeds it.
        if ((dirtyFlags & 0x100L) != 0) {

                // read @string/form_complete
                bottomBtnResourcesGetStringFormComplete = bottomBtn.getResources().getString(R.string.form_complete);
        }
        // batch finished
        if ((dirtyFlags & 0x181L) != 0) {

            // Views are written only after every value has been computed. Each write repeats the
            // mask that governed its value, so views with no relevant change are not touched.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.connectStatusTv, modelMTipsGet);
        }
        // The bottom button is VISIBLE only when mVisableBottomBtn is true and mAction equals
        // ADD_DEV. Visible true with another action, or visible false with ADD_DEV, both give
        // GONE.
        if ((dirtyFlags & 0x1a8L) != 0) {

            this.bottomBtn.setVisibility(modelMAddDevStatusViewVISIBLEJavaLangObjectNull1);
        }
        if ((dirtyFlags & 0x1c2L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.connectStatusImage, presenterGetStatusDrawablePresenterModelMStatusInt1ComMelsatraMynetvue4UiAdddevPojoRegisterDeviceStatusPresenterModelMStatusGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.mboundView3.setVisibility(modelMVisableDownTimeViewViewVISIBLEJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // Sets the countdown text separately from its visibility, so a hidden countdown still
            // receives new text under mask 0x184.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelMDownTimeTipsGet);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.bottomBtn, bottomBtnResourcesGetStringFormComplete);
        }
    }

    /**
     * Uses the default binding component; DataBindingUtil inflates the layout and returns the
     * binding it builds for it.
     */
    @NonNull
    public static AddDevFindDevActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddDevFindDevActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (AddDevFindDevActivityBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.add_dev_find_dev_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AddDevFindDevActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then binds the resulting root through the tag
     * check below.
     */
    @NonNull
    public static AddDevFindDevActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.melsatra.mynetvue4.R.layout.add_dev_find_dev_activity, null, false), bindingComponent);
    }
    @NonNull
    public static AddDevFindDevActivityBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects any view whose tag is not this layout's marker, so only a root inflated from
     * add_dev_find_dev_activity can be bound. The exception message shows the tag that was found.
     */
    @NonNull
    public static AddDevFindDevActivityBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/add_dev_find_dev_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddDevFindDevActivityBinding(bindingComponent, view);
    }
}
