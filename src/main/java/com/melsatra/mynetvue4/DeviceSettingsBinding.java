/*
 * Binds the device-settings screen's views to a presenter, a model and an owner flag, and routes
 * clicks on fifteen rows and the title bar's left button to presenter methods. Setters, and
 * changes to five ObservableBoolean fields of the model, record what changed as bits in
 * mDirtyFlags under a lock and then ask for a rebind. executeBindings takes and clears those bits
 * and recomputes only the visibilities whose inputs changed. Rows that need ownership are GONE for
 * a non-owner, and the model observables behind them are read only for an owner. Instances come
 * from the static inflate and bind methods, which run the constructor once per root view.
 */
package com.melsatra.mynetvue4;

import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.ui.camera.preference.menu.DeviceSettingsMainModel;
import com.melsatra.mynetvue4.ui.camera.preference.menu.DeviceSettingsMainPresenter;

/**
 * Implements the click callback Listener interface, so every OnClickListener built in the
 * constructor calls back into _internalCallbackOnClick with its own source id.
 */
public class DeviceSettingsBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Passed to mapBindings as null, so no included layouts are mapped.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Also null, so every view field below is taken by its index in the bindings array rather than
     * through an id table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.TextView btnRemoveDevice;
    /**
     * Each view field is set once in the constructor from a fixed slot of the mapBindings array
     * and is never reassigned.
     */
    @NonNull
    public final android.widget.TextView chimeSet;
    @NonNull
    public final android.widget.TextView cloudService;
    @NonNull
    public final android.widget.TextView devInfo;
    @NonNull
    public final android.widget.LinearLayout deviceSettings;
    @NonNull
    public final android.widget.TextView flipSet;
    @NonNull
    public final android.widget.TextView ipcVolumeSet;
    @NonNull
    public final android.widget.TextView lightTimeSet;
    @NonNull
    public final android.widget.TextView motionCall;
    @NonNull
    public final android.widget.TextView motionDetection;
    @NonNull
    public final android.widget.TextView renvizaX;
    @NonNull
    public final android.widget.TextView notifaction;
    @NonNull
    public final android.widget.TextView shareUsers;
    @NonNull
    public final android.widget.TextView timeZone;
    /**
     * The title bar gets its listener through setOnLeftBtnClick rather than setOnClickListener;
     * that listener carries source id 1, which passes the clicked view on to onTitleBackPressed.
     */
    @NonNull
    public final com.melsatra.mynetvue4.view.NVTitleBar titleBar;
    @NonNull
    public final android.widget.TextView volumeSet;
    @NonNull
    public final android.widget.TextView wifiConfig;
    // variables
    @Nullable
    private boolean mIsOwner;
    /**
     * Source of needGoneView, isCloudServiceVisible, isRenviZaII and the five ObservableBoolean
     * fields; a null model leaves every value derived from it false.
     */
    @Nullable
    private DeviceSettingsMainModel mModel;
    /**
     * Read at bind time for the motion-call, RenvizaX and common visibilities, and again at click
     * time by every callback, so clicks use a presenter set later without any listener being
     * reattached.
     */
    @Nullable
    private DeviceSettingsMainPresenter mPresenter;
    @Nullable
    private Long mUserId;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback27;
    /**
     * Each of the sixteen listeners wraps a fixed source id from 1 to 16, given in the
     * constructor, and that id, not the number in the field name, selects the case in
     * _internalCallbackOnClick. For example mCallback40 carries id 16, is attached to
     * btnRemoveDevice and ends in removeDeviceClick.
     */
    @Nullable
    private final View.OnClickListener mCallback39;
    @Nullable
    private final View.OnClickListener mCallback30;
    @Nullable
    private final View.OnClickListener mCallback28;
    @Nullable
    private final View.OnClickListener mCallback32;
    @Nullable
    private final View.OnClickListener mCallback31;
    @Nullable
    private final View.OnClickListener mCallback25;
    @Nullable
    private final View.OnClickListener mCallback37;
    @Nullable
    private final View.OnClickListener mCallback40;
    @Nullable
    private final View.OnClickListener mCallback38;
    @Nullable
    private final View.OnClickListener mCallback26;
    @Nullable
    private final View.OnClickListener mCallback35;
    @Nullable
    private final View.OnClickListener mCallback36;
    @Nullable
    private final View.OnClickListener mCallback33;
    @Nullable
    private final View.OnClickListener mCallback29;
    @Nullable
    private final View.OnClickListener mCallback34;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DeviceSettingsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of observable local fields, matching the localFieldId cases 0 to 4
        // in onFieldChange and the updateRegistration slots used in executeBindings.
        super(bindingComponent, root, 5);
        // 17 is the count of bound views; slots 0 (the root LinearLayout) through 16
        // (btnRemoveDevice) are read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.btnRemoveDevice = (android.widget.TextView) bindings[16];
        this.btnRemoveDevice.setTag(null);
        this.chimeSet = (android.widget.TextView) bindings[13];
        this.chimeSet.setTag(null);
        this.cloudService = (android.widget.TextView) bindings[7];
        this.cloudService.setTag(null);
        this.devInfo = (android.widget.TextView) bindings[2];
        this.devInfo.setTag(null);
        this.deviceSettings = (android.widget.LinearLayout) bindings[0];
        this.deviceSettings.setTag(null);
        this.flipSet = (android.widget.TextView) bindings[14];
        this.flipSet.setTag(null);
        this.ipcVolumeSet = (android.widget.TextView) bindings[12];
        this.ipcVolumeSet.setTag(null);
        this.lightTimeSet = (android.widget.TextView) bindings[15];
        this.lightTimeSet.setTag(null);
        this.motionCall = (android.widget.TextView) bindings[5];
        this.motionCall.setTag(null);
        this.motionDetection = (android.widget.TextView) bindings[4];
        this.motionDetection.setTag(null);
        this.renvizaX = (android.widget.TextView) bindings[6];
        this.renvizaX.setTag(null);
        this.notifaction = (android.widget.TextView) bindings[8];
        this.notifaction.setTag(null);
        this.shareUsers = (android.widget.TextView) bindings[3];
        this.shareUsers.setTag(null);
        this.timeZone = (android.widget.TextView) bindings[10];
        this.timeZone.setTag(null);
        this.titleBar = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        this.titleBar.setTag(null);
        this.volumeSet = (android.widget.TextView) bindings[11];
        this.volumeSet.setTag(null);
        this.wifiConfig = (android.widget.TextView) bindings[9];
        this.wifiConfig.setTag(null);
        // Stores this binding on the root view so that it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback27 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback39 = new android.databinding.generated.callback.OnClickListener(this, 15);
        mCallback30 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback28 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback32 = new android.databinding.generated.callback.OnClickListener(this, 8);
        mCallback31 = new android.databinding.generated.callback.OnClickListener(this, 7);
        mCallback25 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback37 = new android.databinding.generated.callback.OnClickListener(this, 13);
        mCallback40 = new android.databinding.generated.callback.OnClickListener(this, 16);
        mCallback38 = new android.databinding.generated.callback.OnClickListener(this, 14);
        mCallback26 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback35 = new android.databinding.generated.callback.OnClickListener(this, 11);
        mCallback36 = new android.databinding.generated.callback.OnClickListener(this, 12);
        mCallback33 = new android.databinding.generated.callback.OnClickListener(this, 9);
        mCallback29 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback34 = new android.databinding.generated.callback.OnClickListener(this, 10);
        // Replaces the all-ones starting value of mDirtyFlags with just 0x200 and schedules the
        // first pass, which therefore computes every value and attaches every listener.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the flags: 0x200 alone is enough, because every input mask tested in
     * executeBindings contains 0x200, so every value is recomputed and every listener reattached.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * True whenever any dirty bit is set, even a single observable change such as 0x4 from
     * canChimeSet; false only after executeBindings has cleared the bits and nothing new has
     * arrived.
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
     * Dispatches by BR id to the matching setter and returns false for any other id. A value of
     * the wrong type throws ClassCastException at the cast, and a null for isOwner throws
     * NullPointerException when the Boolean is unboxed for setIsOwner.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((DeviceSettingsMainPresenter) variable);
        }
        else if (BR.model == variableId) {
            setModel((DeviceSettingsMainModel) variable);
        }
        else if (BR.isOwner == variableId) {
            setIsOwner((Boolean) variable);
        }
        else if (BR.userId == variableId) {
            setUserId((Long) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 marks the presenter, and only the 0x220 block tests it, so a new presenter updates
     * the motion-call, RenvizaX and common visibilities and leaves the owner-driven rows alone.
     */
    public void setPresenter(@Nullable DeviceSettingsMainPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.presenter);
        // Only schedules executeBindings; the views change when that pass runs, not here.
        super.requestRebind();
    }
    @Nullable
    public DeviceSettingsMainPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Bit 0x40 marks the model. It is in the 0x240 mask for the remove button and in every 0x2cX
     * mask, so a new model rereads needGoneView and the cloud-service and time-zone values and,
     * for an owner, all five observables.
     */
    public void setModel(@Nullable DeviceSettingsMainModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public DeviceSettingsMainModel getModel() {
        return mModel;
    }

    /**
     * Bit 0x80 marks ownership and is in every owner-row mask. For example, going from true to
     * false makes the 0x2c0 through 0x2d0 blocks take the non-owner branch, read no observables
     * and set those rows GONE, while wifiConfig follows isOwner alone through mask 0x280.
     */
    public void setIsOwner(boolean IsOwner) {
        this.mIsOwner = IsOwner;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.isOwner);
        super.requestRebind();
    }
    public boolean getIsOwner() {
        return mIsOwner;
    }

    public void setUserId(@Nullable Long UserId) {
        this.mUserId = UserId;
    }
    @Nullable
    public Long getUserId() {
        return mUserId;
    }

    /**
     * Receives changes from the observables registered by updateRegistration in executeBindings,
     * where localFieldId is the slot given there: 0 canLightSet, 1 canIPCVolumeSet, 2 canChimeSet,
     * 3 canVolumeSet, 4 canFlip. Returning true asks for a rebind, and any other slot returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelCanLightSet((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelCanIPCVolumeSet((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelCanChimeSet((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelCanVolumeSet((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeModelCanFlip((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change (BR._all, which ObservableBoolean.set sends) sets bit 0x1. Among
     * the row masks only 0x2c1 holds that bit, so just the light-time row is recomputed.
     */
    private boolean onChangeModelCanLightSet(android.databinding.ObservableBoolean ModelCanLightSet, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern with bit 0x2, which only the IPC volume row's mask 0x2c2 holds among the row
     * masks.
     */
    private boolean onChangeModelCanIPCVolumeSet(android.databinding.ObservableBoolean ModelCanIPCVolumeSet, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern with bit 0x4, which only the chime row's mask 0x2c4 holds among the row masks.
     */
    private boolean onChangeModelCanChimeSet(android.databinding.ObservableBoolean ModelCanChimeSet, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern with bit 0x8, which only the volumeSet row's mask 0x2c8 holds among the row
     * masks.
     */
    private boolean onChangeModelCanVolumeSet(android.databinding.ObservableBoolean ModelCanVolumeSet, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern with bit 0x10, which only the flip row's mask 0x2d0 holds among the row masks.
     */
    private boolean onChangeModelCanFlip(android.databinding.ObservableBoolean ModelCanFlip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in stages. It snapshots the flags and computes values only for blocks whose mask meets
     * the snapshot. It adds branch bits that record which side of each ternary is needed, reads
     * model values only when their branch bit is set, and then writes the results to the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means that a setter or observable firing
        // during this pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied into locals once, so the whole pass uses one presenter, model and
        // owner flag even if a setter runs meanwhile.
        DeviceSettingsMainPresenter presenter = mPresenter;
        DeviceSettingsMainModel model = mModel;
        boolean isOwner = mIsOwner;
        int presenterGetRenvizaXVisibility = 0;
        int presenterGetCommonVisibility = 0;
        int presenterGetMotionCallVisibility = 0;
        boolean modelNeedGoneView = false;
        int btnRemoveDeviceVisibility = 0;
        boolean notIsOwner = false;
        int wifiConfigVisibility = 0;
        ObservableBoolean modelCanLightSet = null;
        ObservableBoolean modelCanIPCVolumeSet = null;
        ObservableBoolean modelCanChimeSet = null;
        ObservableBoolean modelCanVolumeSet = null;
        ObservableBoolean modelCanFlip = null;
        boolean modelCanLightSetGet = false;
        boolean modelCanIPCVolumeSetGet = false;
        boolean modelCanChimeSetGet = false;
        boolean modelCanVolumeSetGet = false;
        boolean modelCanFlipGet = false;
        boolean modelIsRenviZaII = false;
        boolean modelIsCloudServiceVisible = false;
        boolean cloudServiceShown = false;
        boolean timeZoneHidden = false;
        int cloudServiceVisibility = 0;
        int timeZoneVisibility = 0;
        boolean lightTimeSetShown = false;
        int lightTimeSetVisibility = 0;
        boolean ipcVolumeSetShown = false;
        int ipcVolumeSetVisibility = 0;
        boolean volumeSetShown = false;
        int volumeSetVisibility = 0;
        boolean flipSetShown = false;
        int flipSetVisibility = 0;
        boolean chimeSetShown = false;
        int chimeSetVisibility = 0;

        // 0x220 is the presenter bit plus the full-rebind bit. With a null presenter all three
        // values stay 0, which equals View.VISIBLE. Nothing listens for changes in what these
        // getters return, so new values appear only after setPresenter or invalidateAll.
        if ((dirtyFlags & 0x220L) != 0) {

                if (presenter != null) {
                    // read presenter.getCommonVisibility()
                    presenterGetCommonVisibility = presenter.getCommonVisibility();
                    // read presenter.getMotionCallVisibility()
                    presenterGetMotionCallVisibility = presenter.getMotionCallVisibility();
                    // read presenter.getRenvizaXVisibility()
                    presenterGetRenvizaXVisibility = presenter.getRenvizaXVisibility();
                }
        }
        // 0x240 is the model bit plus the full-rebind bit. A null model leaves needGoneView false,
        // so the remove button shows.
        if ((dirtyFlags & 0x240L) != 0) {

                if (model != null) {
                    // read model.needGoneView()
                    modelNeedGoneView = model.needGoneView();
                }
            if((dirtyFlags & 0x240L) != 0) {
                if(modelNeedGoneView) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // read model.needGoneView() ? View.GONE : View.VISIBLE
                btnRemoveDeviceVisibility = modelNeedGoneView ? View.GONE : View.VISIBLE;
        }
        // 0x2df covers every input except the presenter: the full-rebind bit, isOwner, the model
        // and the five observable bits. Each inner test checks one row's mask and sets one of two
        // branch bits from isOwner, and the reads further down use those bits to decide what to
        // fetch.
        if ((dirtyFlags & 0x2dfL) != 0) {

            if((dirtyFlags & 0x2c0L) != 0) {
                // The owner bit 0x80000 later allows isCloudServiceVisible to be read; with the
                // non-owner bit 0x40000 nothing is read, so cloudServiceShown stays false.
                if(isOwner) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            // The light-time row's mask 0x2c1 adds canLightSet's bit 0x1, and the owner bit
            // 0x200000 allows canLightSet to be read below.
            if((dirtyFlags & 0x2c1L) != 0) {
                if(isOwner) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            // The IPC volume row works the same way: its mask is 0x2c2 and the owner bit
            // 0x20000000 gates the read of canIPCVolumeSet.
            if((dirtyFlags & 0x2c2L) != 0) {
                if(isOwner) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            // The volumeSet row's mask is 0x2c8, and the owner bit 0x80000000 gates the read of
            // canVolumeSet.
            if((dirtyFlags & 0x2c8L) != 0) {
                if(isOwner) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
            // The mask 0x280 leaves out the model bit, because wifiConfig's visibility comes
            // straight from isOwner in the 0x280 block below with no model read.
            if((dirtyFlags & 0x280L) != 0) {
                if(isOwner) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }
            // The flip row's mask is 0x2d0, and the owner bit 0x8000000000 gates the read of
            // canFlip.
            if((dirtyFlags & 0x2d0L) != 0) {
                if(isOwner) {
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000L;
                }
            }
            // The chime row's mask is 0x2c4, and the owner bit 0x20000000000 gates the read of
            // canChimeSet.
            if((dirtyFlags & 0x2c4L) != 0) {
                if(isOwner) {
                        dirtyFlags |= 0x20000000000L;
                }
                else {
                        dirtyFlags |= 0x10000000000L;
                }
            }
                // Computed whenever ownership, the model or a full rebind is dirty, since the
                // time-zone row depends on both ownership and the model.
                if ((dirtyFlags & 0x2c0L) != 0) {
                    // read !isOwner
                    notIsOwner = !isOwner;
                // 0x400000 is set for an owner, so isRenviZaII is read only when it can decide the
                // time-zone row.
                if((dirtyFlags & 0x2c0L) != 0) {
                    if(notIsOwner) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                }
                // Example: with isOwner false, wifiConfig gets View.GONE (8) whatever the model
                // says.
                if ((dirtyFlags & 0x280L) != 0) {
                    // read isOwner ? View.VISIBLE : View.GONE
                    wifiConfigVisibility = (isOwner) ? (View.VISIBLE) : (View.GONE);
                }
        }
        // 0x280a0680000 is the union of the seven branch bits that allow a model read: 0x80000,
        // 0x200000, 0x400000, 0x20000000, 0x80000000, 0x8000000000 and 0x20000000000. A non-owner
        // sets none of them, so this block is skipped and no observable is read.
        if ((dirtyFlags & 0x280a0680000L) != 0) {

                // canLightSet is read only for an owner. updateRegistration with slot 0 makes
                // later set() calls arrive in onFieldChange as localFieldId 0, and a null model
                // passes null and leaves modelCanLightSetGet false.
                if ((dirtyFlags & 0x200000L) != 0) {
                    if (model != null) {
                        // read model.canLightSet
                        modelCanLightSet = model.canLightSet;
                    }
                    updateRegistration(0, modelCanLightSet);
                    if (modelCanLightSet != null) {
                        // read model.canLightSet.get()
                        modelCanLightSetGet = modelCanLightSet.get();
                    }
                }
                // Slot 1 here matches case 1, onChangeModelCanIPCVolumeSet.
                if ((dirtyFlags & 0x20000000L) != 0) {
                    if (model != null) {
                        // read model.canIPCVolumeSet
                        modelCanIPCVolumeSet = model.canIPCVolumeSet;
                    }
                    updateRegistration(1, modelCanIPCVolumeSet);
                    if (modelCanIPCVolumeSet != null) {
                        // read model.canIPCVolumeSet.get()
                        modelCanIPCVolumeSetGet = modelCanIPCVolumeSet.get();
                    }
                }
                // Slot 2 here matches case 2, onChangeModelCanChimeSet.
                if ((dirtyFlags & 0x20000000000L) != 0) {
                    if (model != null) {
                        // read model.canChimeSet
                        modelCanChimeSet = model.canChimeSet;
                    }
                    updateRegistration(2, modelCanChimeSet);
                    if (modelCanChimeSet != null) {
                        // read model.canChimeSet.get()
                        modelCanChimeSetGet = modelCanChimeSet.get();
                    }
                }
                // Slot 3 here matches case 3, onChangeModelCanVolumeSet.
                if ((dirtyFlags & 0x80000000L) != 0) {
                    if (model != null) {
                        // read model.canVolumeSet
                        modelCanVolumeSet = model.canVolumeSet;
                    }
                    updateRegistration(3, modelCanVolumeSet);
                    if (modelCanVolumeSet != null) {
                        // read model.canVolumeSet.get()
                        modelCanVolumeSetGet = modelCanVolumeSet.get();
                    }
                }
                // isRenviZaII is a plain call, not an observable, so nothing registers for it; it
                // is reread only when isOwner, the model or a full rebind dirties 0x2c0.
                if ((dirtyFlags & 0x400000L) != 0) {
                    if (model != null) {
                        // read model.isRenviZaII()
                        modelIsRenviZaII = model.isRenviZaII();
                    }
                }
                // Also a plain call with no registration, read only for an owner; for a non-owner
                // the value is not needed, because the ternary below yields false anyway.
                if ((dirtyFlags & 0x80000L) != 0) {
                    if (model != null) {
                        // read model.isCloudServiceVisible()
                        modelIsCloudServiceVisible = model.isCloudServiceVisible();
                    }
                }
                // Slot 4 here matches case 4, onChangeModelCanFlip.
                if ((dirtyFlags & 0x8000000000L) != 0) {
                    if (model != null) {
                        // read model.canFlip
                        modelCanFlip = model.canFlip;
                    }
                    updateRegistration(4, modelCanFlip);
                    if (modelCanFlip != null) {
                        // read model.canFlip.get()
                        modelCanFlipGet = modelCanFlip.get();
                    }
                }
        }
        // Both rows need ownership and a model value. Example: an owner whose model reports
        // isCloudServiceVisible true gets cloudService VISIBLE, while a non-owner gets GONE
        // without the model being consulted.
        if ((dirtyFlags & 0x2c0L) != 0) {

                // read isOwner ? model.isCloudServiceVisible() : false
                cloudServiceShown = isOwner ? modelIsCloudServiceVisible : false;
                // read !isOwner ? true : model.isRenviZaII()
                timeZoneHidden = notIsOwner ? true : modelIsRenviZaII;
            if((dirtyFlags & 0x2c0L) != 0) {
                if(cloudServiceShown) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            if((dirtyFlags & 0x2c0L) != 0) {
                if(timeZoneHidden) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                cloudServiceVisibility = cloudServiceShown ? View.VISIBLE : View.GONE;
                // The logic is inverted: true means hidden. A non-owner, or an owner whose model
                // reports isRenviZaII, gets GONE. An owner with a null model gets VISIBLE.
                timeZoneVisibility = timeZoneHidden ? View.GONE : View.VISIBLE;
        }
        // Example: an owner with canLightSet true gets VISIBLE; an owner with canLightSet false, a
        // null observable or a null model gets GONE.
        if ((dirtyFlags & 0x2c1L) != 0) {

                // read isOwner ? model.canLightSet.get() : false
                lightTimeSetShown = isOwner ? modelCanLightSetGet : false;
            if((dirtyFlags & 0x2c1L) != 0) {
                if(lightTimeSetShown) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }

                lightTimeSetVisibility = lightTimeSetShown ? View.VISIBLE : View.GONE;
        }
        // Recomputed when bit 0x2 arrives from canIPCVolumeSet, or when ownership, the model or a
        // full rebind is dirty; the other rows' masks lack 0x2, so those rows keep their
        // visibility.
        if ((dirtyFlags & 0x2c2L) != 0) {

                // read isOwner ? model.canIPCVolumeSet.get() : false
                ipcVolumeSetShown = isOwner ? modelCanIPCVolumeSetGet : false;
            if((dirtyFlags & 0x2c2L) != 0) {
                if(ipcVolumeSetShown) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }

                ipcVolumeSetVisibility = ipcVolumeSetShown ? View.VISIBLE : View.GONE;
        }
        // Example: canVolumeSet.set(true) sets only 0x8, so the pass enters the 0x2df and 0x2c8
        // blocks, rereads canVolumeSet for an owner and updates volumeSet alone.
        if ((dirtyFlags & 0x2c8L) != 0) {

                // read isOwner ? model.canVolumeSet.get() : false
                volumeSetShown = isOwner ? modelCanVolumeSetGet : false;
            if((dirtyFlags & 0x2c8L) != 0) {
                if(volumeSetShown) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }

                volumeSetVisibility = volumeSetShown ? View.VISIBLE : View.GONE;
        }
        // Example: for an owner, 0x8000000000 was set above and canFlip reads true, so flipSet
        // becomes VISIBLE.
        if ((dirtyFlags & 0x2d0L) != 0) {

                // read isOwner ? model.canFlip.get() : false
                flipSetShown = isOwner ? modelCanFlipGet : false;
            if((dirtyFlags & 0x2d0L) != 0) {
                if(flipSetShown) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }

                flipSetVisibility = flipSetShown ? View.VISIBLE : View.GONE;
        }
        // Example: for a non-owner, 0x10000000000 was set instead and canChimeSet is never read,
        // so chimeSet is GONE.
        if ((dirtyFlags & 0x2c4L) != 0) {

                // read isOwner ? model.canChimeSet.get() : false
                chimeSetShown = isOwner ? modelCanChimeSetGet : false;
            if((dirtyFlags & 0x2c4L) != 0) {
                if(chimeSetShown) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

                chimeSetVisibility = chimeSetShown ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x200L) != 0) {

                // presenter::removeDeviceClick
                this.btnRemoveDevice.setOnClickListener(mCallback40);
                // presenter::startChimeSettingAty
                this.chimeSet.setOnClickListener(mCallback37);
                // presenter::startCloudServiceAty
                this.cloudService.setOnClickListener(mCallback31);
                // presenter::startDevInfoAty
                this.devInfo.setOnClickListener(mCallback26);
                // presenter::startFlipSettingAty
                this.flipSet.setOnClickListener(mCallback38);
                // presenter::startIPCVolumeSettingAty
                this.ipcVolumeSet.setOnClickListener(mCallback36);
                // presenter::startLightSettingAty
                this.lightTimeSet.setOnClickListener(mCallback39);
                // presenter::startMotionCallAty
                this.motionCall.setOnClickListener(mCallback29);
                // presenter::startMotionDetectionAty
                this.motionDetection.setOnClickListener(mCallback28);
                // presenter::startRenvizaXAty
                this.renvizaX.setOnClickListener(mCallback30);
                // presenter::startNotificationAty
                this.notifaction.setOnClickListener(mCallback32);
                // presenter::startShareAty
                this.shareUsers.setOnClickListener(mCallback27);
                // presenter::startTimeSettingAty
                this.timeZone.setOnClickListener(mCallback34);
                // presenter::onTitleBackPressed
                this.titleBar.setOnLeftBtnClick(mCallback25);
                // presenter::startBellVolumeSettingAty
                this.volumeSet.setOnClickListener(mCallback35);
                // presenter::startWifiConfigAty
                this.wifiConfig.setOnClickListener(mCallback33);
        }
        // The listeners above are attached only when the full-rebind bit 0x200 is set, so
        // invalidateAll is what attaches them. Each visibility write below reuses its block's
        // mask, so a view is touched only when its inputs changed.
        if ((dirtyFlags & 0x240L) != 0) {

                this.btnRemoveDevice.setVisibility(btnRemoveDeviceVisibility);
        }
        if ((dirtyFlags & 0x2c4L) != 0) {

                this.chimeSet.setVisibility(chimeSetVisibility);
        }
        // cloudService and timeZone share the mask 0x2c0 because both derive from isOwner and the
        // model.
        if ((dirtyFlags & 0x2c0L) != 0) {

                this.cloudService.setVisibility(cloudServiceVisibility);
                this.timeZone.setVisibility(timeZoneVisibility);
        }
        if ((dirtyFlags & 0x2d0L) != 0) {

                this.flipSet.setVisibility(flipSetVisibility);
        }
        if ((dirtyFlags & 0x2c2L) != 0) {

                this.ipcVolumeSet.setVisibility(ipcVolumeSetVisibility);
        }
        if ((dirtyFlags & 0x2c1L) != 0) {

                this.lightTimeSet.setVisibility(lightTimeSetVisibility);
        }
        // motionDetection, notifaction and shareUsers all take the same getCommonVisibility
        // result.
        if ((dirtyFlags & 0x220L) != 0) {

                // read presenter.getMotionCallVisibility()
                this.motionCall.setVisibility(presenterGetMotionCallVisibility);
                // read presenter.getCommonVisibility()
                this.motionDetection.setVisibility(presenterGetCommonVisibility);
                // read presenter.getRenvizaXVisibility()
                this.renvizaX.setVisibility(presenterGetRenvizaXVisibility);
                // read presenter.getCommonVisibility()
                this.notifaction.setVisibility(presenterGetCommonVisibility);
                // read presenter.getCommonVisibility()
                this.shareUsers.setVisibility(presenterGetCommonVisibility);
        }
        if ((dirtyFlags & 0x2c8L) != 0) {

                this.volumeSet.setVisibility(volumeSetVisibility);
        }
        if ((dirtyFlags & 0x280L) != 0) {

                // read isOwner ? View.VISIBLE : View.GONE
                this.wifiConfig.setVisibility(wifiConfigVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every case reads mPresenter at click time and does nothing if it is null, so clicks
        // before setPresenter are ignored. Only id 1, the title bar's left button, passes the
        // clicked view on.
        switch(sourceId) {
            // Id 5 comes from mCallback29 on motionCall.
            case 5: {
                // localize variables for thread safety
                // presenter
                com.melsatra.mynetvue4.ui.camera.preference.menu.DeviceSettingsMainPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.startMotionCallAty();
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // presenter
                com.melsatra.mynetvue4.ui.camera.preference.menu.DeviceSettingsMainPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.startChimeSettingAty();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter
                com.melsatra.mynetvue4.ui.camera.preference.menu.DeviceSettingsMainPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.startDevInfoAty();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // presenter
                com.melsatra.mynetvue4.ui.camera.preference.menu.DeviceSettingsMainPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.startCloudServiceAty();
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // presenter
                com.melsatra.mynetvue4.ui.camera.preference.menu.DeviceSettingsMainPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.startIPCVolumeSettingAty();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // presenter
                com.melsatra.mynetvue4.ui.camera.preference.menu.DeviceSettingsMainPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.startMotionDetectionAty();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // presenter
                com.melsatra.mynetvue4.ui.camera.preference.menu.DeviceSettingsMainPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    // Id 9 comes from mCallback33 on wifiConfig, which is shown only for an owner.
                    presenter.startWifiConfigAty();
                }
                break;
            }
            case 14: {
                // localize variables for thread safety
                // presenter
                com.melsatra.mynetvue4.ui.camera.preference.menu.DeviceSettingsMainPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.startFlipSettingAty();
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // presenter
                com.melsatra.mynetvue4.ui.camera.preference.menu.DeviceSettingsMainPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.startBellVolumeSettingAty();
                }
                break;
            }
            case 15: {
                // localize variables for thread safety
                // presenter
                com.melsatra.mynetvue4.ui.camera.preference.menu.DeviceSettingsMainPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.startLightSettingAty();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // presenter
                com.melsatra.mynetvue4.ui.camera.preference.menu.DeviceSettingsMainPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onTitleBackPressed(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // presenter
                com.melsatra.mynetvue4.ui.camera.preference.menu.DeviceSettingsMainPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.startShareAty();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // presenter
                com.melsatra.mynetvue4.ui.camera.preference.menu.DeviceSettingsMainPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.startNotificationAty();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // presenter
                com.melsatra.mynetvue4.ui.camera.preference.menu.DeviceSettingsMainPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.startRenvizaXAty();
                }
                break;
            }
            case 16: {
                // localize variables for thread safety
                // presenter
                com.melsatra.mynetvue4.ui.camera.preference.menu.DeviceSettingsMainPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    // Id 16 comes from mCallback40 on btnRemoveDevice, which is hidden when the
                    // model's needGoneView is true.
                    presenter.removeDeviceClick();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // presenter
                com.melsatra.mynetvue4.ui.camera.preference.menu.DeviceSettingsMainPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    // Id 10 comes from mCallback34 on timeZone.
                    presenter.startTimeSettingAty();
                }
                break;
            }
        }
    }
    /**
     * Uses the default DataBindingComponent; the inflate overloads without a component pass the
     * default one on to the overloads that take it.
     */
    @NonNull
    public static DeviceSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DeviceSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates activity_device_settings, attaching it to root only
        // when attachToRoot is true, and returns its binding, so this path does not go through
        // bind here.
        return android.databinding.DataBindingUtil.<DeviceSettingsBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.activity_device_settings, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DeviceSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DeviceSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then hands the root to bind, which checks its
        // tag.
        return bind(inflater.inflate(com.melsatra.mynetvue4.R.layout.activity_device_settings, null, false), bindingComponent);
    }
    @NonNull
    public static DeviceSettingsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DeviceSettingsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's tag string; any other tag, including null, fails
        // with a RuntimeException that names the tag found.
        if (!"layout/activity_device_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Each call builds a new binding for the given view.
        return new DeviceSettingsBinding(bindingComponent, view);
    }
}
