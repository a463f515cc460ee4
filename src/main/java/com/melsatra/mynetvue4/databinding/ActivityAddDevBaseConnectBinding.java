/*
 * Connects the views of the activity_add_dev_base_connect layout to a BaseDeviceConnectModel and a
 * BaseDeviceConnectPresenter. It keeps the tips text, the two button labels, the two button
 * visibilities and the status image in step with the model's observable fields. Setters and
 * observable-change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the instance lock, re-reads just the fields whose bits
 * are set, re-registers listeners on them and writes the results into the views. Instances come
 * from the static inflate and bind factories, which check the root view's layout tag before
 * constructing.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;

public class ActivityAddDevBaseConnectBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding tag to their slot in the array mapBindings returns; the
     * title bar is found by id and lands in slot 5, after the tagged root and four bound views in
     * slots 0 to 4.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 5);
    }
    /**
     * Read in executeBindings to produce the status drawable; while it is null the status image
     * gets a null drawable.
     */
    @Nullable
    private com.melsatra.mynetvue4.ui.adddev2.base.BaseDeviceConnectPresenter mPresenter;
    /**
     * Source of all six observable fields the views show; while it is null every text is set to
     * null and both buttons are hidden.
     */
    @Nullable
    private com.melsatra.mynetvue4.ui.adddev2.base.BaseDeviceConnectModel mModel;
    @NonNull
    public final com.melsatra.mynetvue4.view.NVStateButton bottomBtn;
    @NonNull
    public final pl.droidsonroids.gif.GifImageView connectStatusImage;
    /**
     * Root of the layout, held in slot 0 of the bindings array.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView tipsTv;
    @NonNull
    public final com.melsatra.mynetvue4.view.NVTitleBar titleBar;
    @NonNull
    public final com.melsatra.mynetvue4.view.NVStateButton topBtn;

    /**
     * The 6 passed to super is the number of observable listener slots, matching local field ids 0
     * to 5 in onFieldChange and updateRegistration. The root and the views in slots 1 to 4 have
     * their binding tags cleared once found; the title bar, found by id, has no such tag to clear.
     * The closing invalidateAll replaces the all-ones initial flag value with the single
     * full-refresh bit, so the first executeBindings fills every view.
     */
    public ActivityAddDevBaseConnectBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bottomBtn = (com.melsatra.mynetvue4.view.NVStateButton) bindings[4];
        this.bottomBtn.setTag(null);
        this.connectStatusImage = (pl.droidsonroids.gif.GifImageView) bindings[1];
        this.connectStatusImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tipsTv = (android.widget.TextView) bindings[2];
        this.tipsTv.setTag(null);
        this.titleBar = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[5];
        this.topBtn = (com.melsatra.mynetvue4.view.NVStateButton) bindings[3];
        this.topBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting only bit 8 (0x100) refreshes everything, because every mask tested in
     * executeBindings (0x181, 0x1c2, 0x184, 0x188, 0x190, 0x1a0) includes that bit. Plain
     * assignment rather than OR drops any bits already pending, which that bit covers anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Stays true from the moment a setter, a field change or invalidateAll sets a bit until
     * executeBindings clears them all.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 25: presenter, 21: model
        if (BR.presenter == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.adddev2.base.BaseDeviceConnectPresenter) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.melsatra.mynetvue4.ui.adddev2.base.BaseDeviceConnectModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 6 (0x40), which only the status-image mask 0x1c2 includes, so a new presenter
     * redraws just the image. The bit is set under the lock before requestRebind, so the scheduled
     * pass sees it.
     */
    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.adddev2.base.BaseDeviceConnectPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.adddev2.base.BaseDeviceConnectPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Marks bit 7 (0x80), which every view mask includes, so a new model re-reads all six fields
     * and moves the listener registrations from the old model's fields to the new one's.
     */
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.adddev2.base.BaseDeviceConnectModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.adddev2.base.BaseDeviceConnectModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelMTips((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelMStatus((android.databinding.ObservableField<com.melsatra.mynetvue4.ui.adddev2.pojo.DeviceConnectStaus>) object, fieldId);
            case 2 :
                return onChangeModelMBottomButtonText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelMTopButtonText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelNeedTopButton((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeModelNeedBottomButton((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these handlers reacts only to a whole-object notification (BR._all): it sets its own
     * bit (here 0x1) and returns true so the base class schedules a rebind. A notification for any
     * other property id is ignored and returns false.
     */
    private boolean onChangeModelMTips(android.databinding.ObservableField<java.lang.String> ModelMTips, int fieldId) {
        if (fieldId == com.melsatra.mynetvue4.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 falls in the status-image mask 0x1c2, so a status change also asks the presenter for
     * a new drawable.
     */
    private boolean onChangeModelMStatus(android.databinding.ObservableField<com.melsatra.mynetvue4.ui.adddev2.pojo.DeviceConnectStaus> ModelMStatus, int fieldId) {
        if (fieldId == com.melsatra.mynetvue4.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMBottomButtonText(android.databinding.ObservableField<java.lang.String> ModelMBottomButtonText, int fieldId) {
        if (fieldId == com.melsatra.mynetvue4.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMTopButtonText(android.databinding.ObservableField<java.lang.String> ModelMTopButtonText, int fieldId) {
        if (fieldId == com.melsatra.mynetvue4.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 falls in mask 0x190, which recomputes the top button's visibility.
     */
    private boolean onChangeModelNeedTopButton(android.databinding.ObservableBoolean ModelNeedTopButton, int fieldId) {
        if (fieldId == com.melsatra.mynetvue4.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelNeedBottomButton(android.databinding.ObservableBoolean ModelNeedBottomButton, int fieldId) {
        if (fieldId == com.melsatra.mynetvue4.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand for a missing model or field: null text, null status and false
        // flags, which become View.GONE below.
        java.lang.String modelMTips = null;
        java.lang.String modelMBottomButtonText = null;
        com.melsatra.mynetvue4.ui.adddev2.base.BaseDeviceConnectPresenter presenter = mPresenter;
        com.melsatra.mynetvue4.ui.adddev2.pojo.DeviceConnectStaus modelMStatusGet = null;
        boolean modelNeedBottomButton = false;
        int modelNeedTopButtonVFVISIBLEVFGONE = 0;
        boolean modelNeedTopButtonGet = false;
        int modelNeedBottomButtonVFVISIBLEVFGONE = 0;
        android.graphics.drawable.Drawable presenterGetStatusDrawableModelMStatusGetPresenterGetRootGetContext = null;
        android.databinding.ObservableBoolean modelNeedTopButton1 = null;
        android.databinding.ObservableBoolean modelNeedBottomButton1 = null;
        android.databinding.ObservableField<com.melsatra.mynetvue4.ui.adddev2.pojo.DeviceConnectStaus> modelMStatus = null;
        android.databinding.ObservableField<java.lang.String> modelMBottomButtonText1 = null;
        com.melsatra.mynetvue4.ui.adddev2.base.BaseDeviceConnectModel model = mModel;
        java.lang.String modelMTopButtonText1 = null;
        android.databinding.ObservableField<java.lang.String> modelMTips1 = null;
        android.databinding.ObservableField<java.lang.String> modelMTopButtonText2 = null;


        // 0x1ff covers bits 0 to 8, every source a view depends on.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Mask 0x181 is tips (bit 0), model (bit 7) and full refresh (bit 8). Example: a
            // change to model.mTips sets 0x1, and 0x1 & 0x181 is nonzero, so this block and the
            // tipsTv update run while the other masks (0x1c2, 0x184, 0x188, 0x190, 0x1a0) all give
            // zero.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (model != null) {
                        // read model.mTips
                        modelMTips1 = model.mTips;
                    }
                    // Registers a listener on the current tips field under local id 0, replacing
                    // whatever field was registered there before; passing null when the model is
                    // null removes the old listener.
                    updateRegistration(0, modelMTips1);


                    if (modelMTips1 != null) {
                        // read model.mTips.get()
                        modelMTips = modelMTips1.get();
                    }
            }
            // Mask 0x1c2 adds presenter (bit 6) to status, model and full refresh, since the
            // drawable depends on both the presenter and the status.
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


                    // Without a presenter the drawable stays null; with one, a null status is
                    // still passed through to getStatusDrawable along with the root view's
                    // context.
                    if (presenter != null) {
                        // read presenter.getStatusDrawable(getRoot().getContext(), model.mStatus.get())
                        presenterGetStatusDrawableModelMStatusGetPresenterGetRootGetContext = presenter.getStatusDrawable(getRoot().getContext(), modelMStatusGet);
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (model != null) {
                        // read model.mBottomButtonText
                        modelMBottomButtonText1 = model.mBottomButtonText;
                    }
                    updateRegistration(2, modelMBottomButtonText1);


                    if (modelMBottomButtonText1 != null) {
                        // read model.mBottomButtonText.get()
                        modelMBottomButtonText = modelMBottomButtonText1.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (model != null) {
                        // read model.mTopButtonText
                        modelMTopButtonText2 = model.mTopButtonText;
                    }
                    updateRegistration(3, modelMTopButtonText2);


                    if (modelMTopButtonText2 != null) {
                        // read model.mTopButtonText.get()
                        modelMTopButtonText1 = modelMTopButtonText2.get();
                    }
            }
            // Example: needTopButton set to true sets 0x10, and 0x10 & 0x190 is nonzero, so the
            // value is read and becomes View.VISIBLE. False or a missing model gives View.GONE,
            // which removes the button from the layout.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (model != null) {
                        // read model.needTopButton
                        modelNeedTopButton1 = model.needTopButton;
                    }
                    updateRegistration(4, modelNeedTopButton1);


                    if (modelNeedTopButton1 != null) {
                        // read model.needTopButton.get()
                        modelNeedTopButtonGet = modelNeedTopButton1.get();
                    }
                if((dirtyFlags & 0x190L) != 0) {
                    if(modelNeedTopButtonGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                modelNeedTopButtonVFVISIBLEVFGONE = ((modelNeedTopButtonGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same as the top button, with bit 5 (0x20) and mask 0x1a0.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (model != null) {
                        // read model.needBottomButton
                        modelNeedBottomButton1 = model.needBottomButton;
                    }
                    updateRegistration(5, modelNeedBottomButton1);


                    if (modelNeedBottomButton1 != null) {
                        // read model.needBottomButton.get()
                        modelNeedBottomButton = modelNeedBottomButton1.get();
                    }
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(modelNeedBottomButton) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                modelNeedBottomButtonVFVISIBLEVFGONE = ((modelNeedBottomButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // View writes reuse the same masks as the reads above, so a view is touched only when a
        // value it shows was recomputed in this pass.
        if ((dirtyFlags & 0x184L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bottomBtn, modelMBottomButtonText);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.bottomBtn.setVisibility(modelNeedBottomButtonVFVISIBLEVFGONE);
        }
        if ((dirtyFlags & 0x1c2L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.connectStatusImage, presenterGetStatusDrawableModelMStatusGetPresenterGetRootGetContext);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tipsTv, modelMTips);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.topBtn, modelMTopButtonText1);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.topBtn.setVisibility(modelNeedTopButtonVFVISIBLEVFGONE);
        }
    }

    @NonNull
    public static ActivityAddDevBaseConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddDevBaseConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAddDevBaseConnectBinding>inflate(inflater, R.layout.activity_add_dev_base_connect, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAddDevBaseConnectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddDevBaseConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_add_dev_base_connect, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAddDevBaseConnectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddDevBaseConnectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_add_dev_base_connect_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddDevBaseConnectBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.mTips
        flag 1 (0x2L): model.mStatus
        flag 2 (0x4L): model.mBottomButtonText
        flag 3 (0x8L): model.mTopButtonText
        flag 4 (0x10L): model.needTopButton
        flag 5 (0x20L): model.needBottomButton
        flag 6 (0x40L): presenter
        flag 7 (0x80L): model
        flag 8 (0x100L): null
        flag 9 (0x200L): model.needBottomButton?View.VISIBLE:View.GONE
        flag 10 (0x400L): model.needBottomButton?View.VISIBLE:View.GONE
        flag 11 (0x800L): model.needTopButton?View.VISIBLE:View.GONE
        flag 12 (0x1000L): model.needTopButton?View.VISIBLE:View.GONE
    flag mapping end*/
}
