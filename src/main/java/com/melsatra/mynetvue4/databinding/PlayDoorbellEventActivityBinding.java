/*
 * Drives the doorbell event playback screen from a PlayBaseEventModel. model.time sets the title
 * bar text, while model.mEventStatus and model.mHasAccessRight decide which of the cover, default
 * image, progress bar, player, download button and lock button are visible, and which background
 * color the video layout gets. setModel sets bit 0x10 and asks for a rebind. executeBindings then
 * reads each observable and registers it under local id 0, 1 or 2, so later set() calls come back
 * through onFieldChange and mark only their own bit. mDirtyFlags is shared state guarded by
 * synchronized(this): setters and listeners OR bits in, and executeBindings takes and clears them
 * in one step. The presenter is only stored, and setting it marks nothing and requests no rebind.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.history.event.PlayBaseEventModel;
import com.melsatra.mynetvue4.ui.history.event.PlayBaseEventPresenter;
import com.melsatra.mynetvue4.ui.history.pojo.EventStatus;
import com.melsatra.mynetvue4.view.NVTitleBar;
import com.melsatra.mynetvue4.view.player.BottomBar;
import com.melsatra.mynetvue4.view.universalvideoview.UniversalMediaController;
import com.melsatra.mynetvue4.view.universalvideoview.UniversalVideoView;

public class PlayDoorbellEventActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These five views have ids but no binding expressions. They take slots 9 to 13, after the
        // bound views in slots 0 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.media_player_container, 9);
        sViewsWithIds.put(R.id.center_play_btn, 10);
        sViewsWithIds.put(R.id.media_controller, 11);
        sViewsWithIds.put(R.id.bottom_ll, 12);
        sViewsWithIds.put(R.id.bottom_bar, 13);
    }
    // views
    @android.support.annotation.NonNull
    public final BottomBar bottomBar;
    @android.support.annotation.NonNull
    public final RelativeLayout bottomLl;
    @android.support.annotation.NonNull
    public final ImageView centerPlayBtn;
    @android.support.annotation.NonNull
    public final View coverImage;
    @android.support.annotation.NonNull
    public final ImageView defaultImage;
    @android.support.annotation.NonNull
    public final ImageView downloadBtn;
    // variables
    @Nullable
    private PlayBaseEventModel mModel;
    /**
     * executeBindings never reads this field. It is reachable only through getPresenter.
     */
    @Nullable
    private PlayBaseEventPresenter mPresenter;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.ProgressBar mboundView8;
    @android.support.annotation.NonNull
    public final UniversalMediaController mediaController;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout mediaPlayerContainer;
    @android.support.annotation.NonNull
    public final UniversalVideoView playView;
    @android.support.annotation.NonNull
    public final NVTitleBar titleBar;
    @android.support.annotation.NonNull
    public final RelativeLayout videoLayout;
    @android.support.annotation.NonNull
    public final ImageView videoLockBtn;
    // getters
    @Nullable
    public PlayBaseEventPresenter getPresenter() {
        return mPresenter;
    }
    @Nullable
    public PlayBaseEventModel getModel() {
        return mModel;
    }
    // setters
    public void setPresenter(@Nullable PlayBaseEventPresenter Presenter) {
        // Unlike setModel, this sets no dirty bit and requests no rebind.
        this.mPresenter = Presenter;
    }
    public void setModel(@Nullable PlayBaseEventModel Model) {
        // Every recompute mask includes 0x10, so a new model rebinds all views. executeBindings
        // then moves the registrations from the old model's observables to the new model's
        // observables.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        super.notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    // runtime variables
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x20 is part of every mask (0x31, 0x32, 0x34, 0x36, 0x37), so every view is
                // rebound.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including from construction until the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 0: model.time
    // 1: model.mEventStatus
    // 2: model.mHasAccessRight
    public PlayDoorbellEventActivityBinding(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 3 reserves one slot each for time, event status and access right, matching the
        // indices passed to updateRegistration.
        super(bindingComponent, root, 3);
        // Fills 14 slots: tagged bound views in slots 0 to 8 and the id-only views in slots 9 to
        // 13. Only the tagged views have their binding tags cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.bottomBar = (BottomBar) bindings[13];
        this.bottomLl = (RelativeLayout) bindings[12];
        this.centerPlayBtn = (ImageView) bindings[10];
        this.coverImage = (View) bindings[5];
        this.coverImage.setTag(null);
        this.defaultImage = (ImageView) bindings[4];
        this.defaultImage.setTag(null);
        this.downloadBtn = (ImageView) bindings[6];
        this.downloadBtn.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (android.widget.ProgressBar) bindings[8];
        this.mboundView8.setTag(null);
        this.mediaController = (UniversalMediaController) bindings[11];
        this.mediaPlayerContainer = (android.widget.LinearLayout) bindings[9];
        this.playView = (UniversalVideoView) bindings[3];
        this.playView.setTag(null);
        this.titleBar = (NVTitleBar) bindings[1];
        this.titleBar.setTag(null);
        this.videoLayout = (RelativeLayout) bindings[2];
        this.videoLayout.setTag(null);
        this.videoLockBtn = (ImageView) bindings[7];
        this.videoLockBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. A true result makes the base
        // class request a rebind, while an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelMEventStatus((android.databinding.ObservableField<com.melsatra.mynetvue4.ui.history.pojo.EventStatus>) object, fieldId);
            case 2 :
                return onChangeModelMHasAccessRight((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTime(android.databinding.ObservableField<java.lang.String> ModelTime, int fieldId) {
        // fieldId 0 is BR._all, the id that ObservableField.set and ObservableBoolean.set report.
        // Changes to any other property id are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 lies only in the 0x31 and 0x37 masks, so a time change rewrites only
                    // the title bar.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMEventStatus(android.databinding.ObservableField<com.melsatra.mynetvue4.ui.history.pojo.EventStatus> ModelMEventStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 reaches the status-driven visibilities (0x32) and also the combined
                    // access-and-status bindings (0x36).
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMHasAccessRight(android.databinding.ObservableBoolean ModelMHasAccessRight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 reaches the lock button (0x34) and the combined bindings (0x36), but
                    // not the status-only views.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only BR.presenter and BR.model. Any other id returns false.
        if (BR.presenter == variableId) {
            setPresenter((PlayBaseEventPresenter) variable);
        }
        else if (BR.model == variableId) {
            setModel((PlayBaseEventModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared in one locked step, so a field change during this pass
        // marks a new bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model or a field is null. For a null model the result is:
        // cover and default image VISIBLE, progress bar and player GONE, download button GONE,
        // lock button VISIBLE, background half_alpha_white, and a null title.
        java.lang.String modelTimeGet = null;
        com.melsatra.mynetvue4.ui.history.pojo.EventStatus modelMEventStatusGet = null;
        android.databinding.ObservableField<com.melsatra.mynetvue4.ui.history.pojo.EventStatus> modelMEventStatus = null;
        int videoLayoutAndroidColorTransparentAndroidColorHalf_alpha_white = 0;
        int videoLockBtnAndroidVISIBLEVideoLockBtnAndroidGONE = 0;
        boolean modelMEventStatusNeedDownload = false;
        boolean modelMEventStatusDownloading = false;
        boolean modelMHasAccessRight = false;
        android.databinding.ObservableField<java.lang.String> modelTime = null;
        com.melsatra.mynetvue4.ui.history.event.PlayBaseEventModel model = mModel;
        boolean modelMEventStatusDownloaded = false;
        android.databinding.ObservableBoolean modelMHasAccessRight1 = null;
        int downloadBtnAndroidVISIBLEDownloadBtnAndroidGONE = 0;
        int modelMEventStatusDownloadingAndroidVISIBLEAndroidGONE = 0;
        int modelMEventStatusDownloadedAndroidVISIBLEAndroidGONE = 0;
        int coverImageAndroidGONEAndroidVISIBLE = 0;
        boolean modelMHasAccessRightModelMEventStatusNeedDownload = false;
        boolean modelMHasAccessRightModelMEventStatusDownloaded = false;

        // 0x37 is the union of every bit that one of the model's fields depends on.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                    if (model != null) {
                        modelTime = model.time;
                    }
                    // Starts listening to this ObservableField in slot 0 and drops the listener on
                    // whatever that slot held before. Passing null leaves the slot empty.
                    updateRegistration(0, modelTime);


                    if (modelTime != null) {
                        modelTimeGet = modelTime.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    if (model != null) {
                        modelMEventStatus = model.mEventStatus;
                    }
                    updateRegistration(1, modelMEventStatus);


                    if (modelMEventStatus != null) {
                        modelMEventStatusGet = modelMEventStatus.get();
                    }


                    // The enum values are compared by identity, so a null status counts as neither
                    // downloaded nor downloading.
                    modelMEventStatusDownloaded = (modelMEventStatusGet) == (EventStatus.DOWNLOADED);
                    modelMEventStatusDownloading = (modelMEventStatusGet) == (EventStatus.DOWNLOADING);
                if((dirtyFlags & 0x32L) != 0) {
                    if(modelMEventStatusDownloaded) {
                            // These bits are set only on the local copy and record which branch
                            // was taken. They are never stored back into mDirtyFlags.
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100000L;
                    }
                }
                    // progress bar is shown while downloading
                    modelMEventStatusDownloadingAndroidVISIBLEAndroidGONE = ((modelMEventStatusDownloading) ? (View.VISIBLE) : (View.GONE));
                    // player is shown once downloaded
                    modelMEventStatusDownloadedAndroidVISIBLEAndroidGONE = ((modelMEventStatusDownloaded) ? (View.VISIBLE) : (View.GONE));
                    // cover and default images are hidden once downloaded
                    coverImageAndroidGONEAndroidVISIBLE = ((modelMEventStatusDownloaded) ? (View.GONE) : (View.VISIBLE));
                if((dirtyFlags & 0x32L) != 0) {
                    if(modelMEventStatusDownloading) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            // 0x36 includes the status bit so that the combined access-and-status values are
            // recomputed when either input changes.
            if ((dirtyFlags & 0x36L) != 0) {
                    if (model != null) {
                        modelMHasAccessRight1 = model.mHasAccessRight;
                    }
                    updateRegistration(2, modelMHasAccessRight1);


                    if (modelMHasAccessRight1 != null) {
                        modelMHasAccessRight = modelMHasAccessRight1.get();
                    }
                if((dirtyFlags & 0x36L) != 0) {
                    if(modelMHasAccessRight) {
                            // When access is granted, bits 0x200 and 0x800 are set, and they make
                            // the 0xa00 block below read the event status. When access is denied,
                            // that block is skipped and both status flags it would compute stay
                            // false, which matches the combined results forced to false below.
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }
                // 0x34 is the narrower mask for the lock button, which depends only on access.
                if((dirtyFlags & 0x34L) != 0) {
                    if(modelMHasAccessRight) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    // lock button is hidden when the user has access
                    videoLockBtnAndroidVISIBLEVideoLockBtnAndroidGONE = ((modelMHasAccessRight) ? (View.GONE) : (View.VISIBLE));
                }
            }
        }
        // the event status is needed for the access-dependent bindings
        if ((dirtyFlags & 0xa00L) != 0) {
                // The status is read again here because an access-only change (flags 0x4) skips
                // the 0x32 block. Example: with flags 0x4 and access true, 0x200 and 0x800 are set
                // above, so this block fetches the status and re-registers slot 1.
                if (model != null) {
                    modelMEventStatus = model.mEventStatus;
                }
                updateRegistration(1, modelMEventStatus);


                if (modelMEventStatus != null) {
                    modelMEventStatusGet = modelMEventStatus.get();
                }
            if ((dirtyFlags & 0x800L) != 0) {
                    // downloaded is recomputed only when 0x800 was set, that is, only when access
                    // is granted.
                    modelMEventStatusDownloaded = (modelMEventStatusGet) == (EventStatus.DOWNLOADED);
                if((dirtyFlags & 0x32L) != 0) {
                    if(modelMEventStatusDownloaded) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100000L;
                    }
                }
            }
            if ((dirtyFlags & 0x200L) != 0) {
                    // needDownload is computed only here, so without access it stays false.
                    modelMEventStatusNeedDownload = ((modelMEventStatusGet) == (EventStatus.NEED_DOWNLOAD));
            }
        }
        // Example: with access true and status NEED_DOWNLOAD, needDownload is true, so the
        // download button is VISIBLE. downloaded is false, so the background is half_alpha_white.
        // With access false, both combined values are false no matter what the status is.
        if ((dirtyFlags & 0x36L) != 0) {
                modelMHasAccessRightModelMEventStatusNeedDownload = ((modelMHasAccessRight) ? (modelMEventStatusNeedDownload) : (false));
                modelMHasAccessRightModelMEventStatusDownloaded = ((modelMHasAccessRight) ? (modelMEventStatusDownloaded) : (false));
            if((dirtyFlags & 0x36L) != 0) {
                if(modelMHasAccessRightModelMEventStatusNeedDownload) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x36L) != 0) {
                if(modelMHasAccessRightModelMEventStatusDownloaded) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // download button is shown when the user has access and the event still needs downloading
                downloadBtnAndroidVISIBLEDownloadBtnAndroidGONE = ((modelMHasAccessRightModelMEventStatusNeedDownload) ? (View.VISIBLE) : (View.GONE));
                // transparent background once downloaded with access, half-transparent white otherwise
                videoLayoutAndroidColorTransparentAndroidColorHalf_alpha_white = ((modelMHasAccessRightModelMEventStatusDownloaded) ? (getColorFromResource(videoLayout, R.color.transparent)) : (getColorFromResource(videoLayout, R.color.half_alpha_white)));
        }
        // Each write block uses the same mask as the block that computed its values, so a view is
        // touched only when one of its inputs changed.
        if ((dirtyFlags & 0x32L) != 0) {
            this.coverImage.setVisibility(coverImageAndroidGONEAndroidVISIBLE);
            this.defaultImage.setVisibility(coverImageAndroidGONEAndroidVISIBLE);
            this.mboundView8.setVisibility(modelMEventStatusDownloadingAndroidVISIBLEAndroidGONE);
            this.playView.setVisibility(modelMEventStatusDownloadedAndroidVISIBLEAndroidGONE);
        }
        if ((dirtyFlags & 0x36L) != 0) {
            this.downloadBtn.setVisibility(downloadBtnAndroidVISIBLEDownloadBtnAndroidGONE);
            // The resolved color int is wrapped into a ColorDrawable and set as the video layout's
            // background.
            ViewBindingAdapter.setBackground(this.videoLayout, Converters.convertColorToDrawable(videoLayoutAndroidColorTransparentAndroidColorHalf_alpha_white));
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // A null model or a null time passes null here.
            this.titleBar.setTitleText(modelTimeGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.videoLockBtn.setVisibility(videoLockBtnAndroidVISIBLEVideoLockBtnAndroidGONE);
        }
    }
    @NonNull
    public static PlayDoorbellEventActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PlayDoorbellEventActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil so that a parent and attachToRoot can be passed.
        return android.databinding.DataBindingUtil.<PlayDoorbellEventActivityBinding>inflate(inflater, R.layout.play_doorbell_event_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PlayDoorbellEventActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PlayDoorbellEventActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then checks the result through bind.
        return bind(inflater.inflate(R.layout.play_doorbell_event_activity, null, false), bindingComponent);
    }
    @NonNull
    public static PlayDoorbellEventActivityBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PlayDoorbellEventActivityBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root view of this layout carries this tag. Any other view throws a
        // RuntimeException that includes the tag it found.
        if (!"layout/play_doorbell_event_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PlayDoorbellEventActivityBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model.time
        flag 1 (0x2L): model.mEventStatus
        flag 2 (0x4L): model.mHasAccessRight
        flag 4 (0x10L): model
        flag 5 (0x20L): null
    flag mapping end*/
}
