/*
 * Drives the play_smart_guard_event_activity screen from a PlayBaseEventModel. Seven observable
 * fields of the model decide which image, progress bar, player and buttons are visible, the two
 * title-bar texts, the tip text and the video area's background. Each observable owns one low bit
 * of mDirtyFlags, the model variable owns 0x100 and invalidateAll owns 0x200. onFieldChange and
 * setModel set these bits, and executeBindings takes and clears them under the lock. It then
 * recomputes, and writes to the views, only the parts whose masks overlap the taken bits, adding
 * branch bits to its local copy to decide which fields to read and observe.
 */
package com.melsatra.mynetvue4;

import android.view.View;

public class SmartGuardEventctivityBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These ids fill slots 10 to 16 of the mapBindings array. Slots 0 to 9 are found through the
     * layout tags instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_style_info_ll, 10);
        sViewsWithIds.put(R.id.video_style_icon, 11);
        sViewsWithIds.put(R.id.media_player_container, 12);
        sViewsWithIds.put(R.id.center_play_btn, 13);
        sViewsWithIds.put(R.id.media_controller, 14);
        sViewsWithIds.put(R.id.bottom_ll, 15);
        sViewsWithIds.put(R.id.bottom_bar, 16);
    }
    // views
    @android.support.annotation.NonNull
    public final com.melsatra.mynetvue4.view.player.BottomBar bottomBar;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout bottomLl;
    @android.support.annotation.NonNull
    public final android.widget.ImageView centerPlayBtn;
    @android.support.annotation.NonNull
    public final android.view.View coverImage;
    @android.support.annotation.NonNull
    public final android.widget.ImageView defaultImage;
    @android.support.annotation.NonNull
    public final android.widget.ImageView downloadBtn;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * This progress bar has no id and is reachable only through the binding. executeBindings shows
     * it only while the event status is DOWNLOADING.
     */
    @android.support.annotation.NonNull
    private final android.widget.ProgressBar mboundView9;
    @android.support.annotation.NonNull
    public final com.melsatra.mynetvue4.view.universalvideoview.UniversalMediaController mediaController;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout mediaPlayerContainer;
    @android.support.annotation.NonNull
    public final com.melsatra.mynetvue4.view.universalvideoview.UniversalVideoView playView;
    @android.support.annotation.NonNull
    public final com.melsatra.mynetvue4.view.NVTitleBar titleBar;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout videoLayout;
    @android.support.annotation.NonNull
    public final android.widget.ImageView videoLockBtn;
    @android.support.annotation.NonNull
    public final android.widget.ImageView videoStyleIcon;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout videoStyleInfoLl;
    @android.support.annotation.NonNull
    public final android.widget.TextView videoStyleTips;
    // variables
    @android.support.annotation.Nullable
    private com.melsatra.mynetvue4.ui.history.event.PlayBaseEventModel mModel;
    @android.support.annotation.Nullable
    private com.melsatra.mynetvue4.ui.history.event.PlayBaseEventPresenter mPresenter;
    /**
     * Starts with all bits set until the constructor's invalidateAll narrows it to 0x200.
     */
    private long mDirtyFlags = -1L;

    public SmartGuardEventctivityBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 7 reserves one observer slot per watched model field. These are slots 0 to 6, used
        // by updateRegistration and dispatched by onFieldChange.
        super(bindingComponent, root, 7);
        // The array has 17 slots: 10 for tagged views, including the root, and 7 for views found
        // by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.bottomBar = (com.melsatra.mynetvue4.view.player.BottomBar) bindings[16];
        this.bottomLl = (android.widget.RelativeLayout) bindings[15];
        this.centerPlayBtn = (android.widget.ImageView) bindings[13];
        this.coverImage = (android.view.View) bindings[6];
        // Views found by their layout tag have that tag cleared after lookup. The id-based views,
        // such as bottomBar, keep their tags.
        this.coverImage.setTag(null);
        this.defaultImage = (android.widget.ImageView) bindings[5];
        this.defaultImage.setTag(null);
        this.downloadBtn = (android.widget.ImageView) bindings[7];
        this.downloadBtn.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (android.widget.ProgressBar) bindings[9];
        this.mboundView9.setTag(null);
        this.mediaController = (com.melsatra.mynetvue4.view.universalvideoview.UniversalMediaController) bindings[14];
        this.mediaPlayerContainer = (android.widget.LinearLayout) bindings[12];
        this.playView = (com.melsatra.mynetvue4.view.universalvideoview.UniversalVideoView) bindings[4];
        this.playView.setTag(null);
        this.titleBar = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        this.titleBar.setTag(null);
        this.videoLayout = (android.widget.RelativeLayout) bindings[3];
        this.videoLayout.setTag(null);
        this.videoLockBtn = (android.widget.ImageView) bindings[8];
        this.videoLockBtn.setTag(null);
        this.videoStyleIcon = (android.widget.ImageView) bindings[11];
        this.videoStyleInfoLl = (android.widget.LinearLayout) bindings[10];
        this.videoStyleTips = (android.widget.TextView) bindings[2];
        this.videoStyleTips.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x200. Every mask that guards a view write in
                // executeBindings contains 0x200, so a single pass after this call rewrites all
                // bound views.
                mDirtyFlags = 0x200L;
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
        // Sends a BR id to the typed setter. A value of the wrong type throws ClassCastException,
        // and an unknown id returns false.
        if (BR.presenter == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.history.event.PlayBaseEventPresenter) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.melsatra.mynetvue4.ui.history.event.PlayBaseEventModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@android.support.annotation.Nullable com.melsatra.mynetvue4.ui.history.event.PlayBaseEventPresenter Presenter) {
        // Only stores the presenter. executeBindings never reads mPresenter, so no dirty bit or
        // rebind follows.
        this.mPresenter = Presenter;
    }
    @android.support.annotation.Nullable
    public com.melsatra.mynetvue4.ui.history.event.PlayBaseEventPresenter getPresenter() {
        return mPresenter;
    }
    public void setModel(@android.support.annotation.Nullable com.melsatra.mynetvue4.ui.history.event.PlayBaseEventModel Model) {
        // Bit 0x100 appears in every write mask, so a new model makes the next pass reread all
        // seven fields and register observers on the new model's fields.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Tells this binding's own property listeners that the model changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.melsatra.mynetvue4.ui.history.event.PlayBaseEventModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration: 0 typeTitles, 1 time, 2
        // mEventStatus, 3 mHasAccessRight, 4 showFullVideoView, 5 mIsFullVideo, 6 videoInfoTips.
        // Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelTypeTitles((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelMEventStatus((android.databinding.ObservableField<com.melsatra.mynetvue4.ui.history.pojo.EventStatus>) object, fieldId);
            case 3 :
                return onChangeModelMHasAccessRight((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeModelShowFullVideoView((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeModelMIsFullVideo((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeModelVideoInfoTips((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTypeTitles(android.databinding.ObservableField<java.lang.String> ModelTypeTitles, int fieldId) {
        // Reacts only to BR._all, which ObservableField raises on set. Returning true asks for a
        // rebind. Bit 0x1 lies only in the title mask 0x313, so a new value appears only while
        // showFullVideoView is true.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTime(android.databinding.ObservableField<java.lang.String> ModelTime, int fieldId) {
        // Bit 0x2 also lies only in 0x313. The time is shown in the title while showFullVideoView
        // is false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMEventStatus(android.databinding.ObservableField<com.melsatra.mynetvue4.ui.history.pojo.EventStatus> ModelMEventStatus, int fieldId) {
        // Bit 0x4 falls in 0x304, which controls the image, player and progress visibility, and in
        // 0x30c, which controls the download button and background.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMHasAccessRight(android.databinding.ObservableBoolean ModelMHasAccessRight, int fieldId) {
        // Bit 0x8 falls in 0x30c, for the download button and background, and in 0x308, for the
        // lock button.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowFullVideoView(android.databinding.ObservableBoolean ModelShowFullVideoView, int fieldId) {
        // Bit 0x10 falls in 0x350, for the tip text, and in 0x313, for the title, because both
        // texts switch on this flag.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMIsFullVideo(android.databinding.ObservableBoolean ModelMIsFullVideo, int fieldId) {
        // Bit 0x20 lies only in 0x320, which sets the right-hand text of the title bar.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVideoInfoTips(android.databinding.ObservableField<java.lang.String> ModelVideoInfoTips, int fieldId) {
        // Bit 0x40 lies only in 0x350, for the tip text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the flags in one locked step. Branch bits added below
            // change only the local copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local. If it is null, every local keeps its default: the
        // status is neither DOWNLOADED nor DOWNLOADING, and the access right is false. In that
        // case the cover and default images show, the player and progress bar are gone, the lock
        // shows, the download button is gone and the background is half_alpha_white.
        com.melsatra.mynetvue4.ui.history.event.PlayBaseEventModel model = mModel;
        java.lang.String modelMIsFullVideoTitleBarResourcesGetStringStringEmptyTitleBarResourcesGetStringFullVideo = null;
        java.lang.String modelTypeTitlesGet = null;
        java.lang.String modelTimeGet = null;
        java.lang.String modelVideoInfoTipsGet = null;
        java.lang.String modelShowFullVideoViewGetModelTypeTitlesGetModelTimeGet = null;
        java.lang.String videoInfoTipsText = null;
        android.databinding.ObservableField<java.lang.String> modelTypeTitles = null;
        android.databinding.ObservableField<java.lang.String> modelTime = null;
        android.databinding.ObservableField<java.lang.String> modelVideoInfoTips = null;
        android.databinding.ObservableField<com.melsatra.mynetvue4.ui.history.pojo.EventStatus> modelMEventStatus = null;
        com.melsatra.mynetvue4.ui.history.pojo.EventStatus modelMEventStatusGet = null;
        android.databinding.ObservableBoolean modelMHasAccessRight = null;
        android.databinding.ObservableBoolean modelShowFullVideoView = null;
        android.databinding.ObservableBoolean modelMIsFullVideo = null;
        boolean modelMEventStatusGetEventStatusDOWNLOADED = false;
        boolean modelMEventStatusGetEventStatusDOWNLOADING = false;
        boolean modelMEventStatusGetEventStatusNEEDDOWNLOAD = false;
        boolean modelMHasAccessRightGet = false;
        boolean modelShowFullVideoViewGet = false;
        boolean modelMIsFullVideoGet = false;
        boolean modelMHasAccessRightGetModelMEventStatusGetEventStatusNEEDDOWNLOADBooleanFalse = false;
        boolean modelMHasAccessRightGetModelMEventStatusGetEventStatusDOWNLOADEDBooleanFalse = false;
        int modelMEventStatusGetEventStatusDOWNLOADEDViewVISIBLEViewGONE = 0;
        int modelMEventStatusGetEventStatusDOWNLOADEDViewGONEViewVISIBLE = 0;
        int modelMEventStatusGetEventStatusDOWNLOADINGViewVISIBLEViewGONE = 0;
        int modelMHasAccessRightGetViewGONEViewVISIBLE = 0;
        int modelMHasAccessRightEventStatusGetEventStatusNEEDDOWNLOADViewVISIBLEViewGONE = 0;
        int colorRComcolorTransparentColorRComcolorHalfAlphaWhite = 0;

        // At this point only base bits can be set, and 0x37f covers all of them: the seven field
        // bits, the model bit and the all bit.
        if ((dirtyFlags & 0x37fL) != 0) {


            // Status block, entered for the status, model or all bit.
            if ((dirtyFlags & 0x304L) != 0) {

                    if (model != null) {
                        // read model.mEventStatus
                        modelMEventStatus = model.mEventStatus;
                    }
                    updateRegistration(2, modelMEventStatus);


                    if (modelMEventStatus != null) {
                        // read model.mEventStatus.get()
                        modelMEventStatusGet = modelMEventStatus.get();
                    }


                    // read model.mEventStatus.get() == EventStatus.DOWNLOADED
                    modelMEventStatusGetEventStatusDOWNLOADED = (modelMEventStatusGet) == (com.melsatra.mynetvue4.ui.history.pojo.EventStatus.DOWNLOADED);
                    // read model.mEventStatus.get() == EventStatus.DOWNLOADING
                    modelMEventStatusGetEventStatusDOWNLOADING = (modelMEventStatusGet) == (com.melsatra.mynetvue4.ui.history.pojo.EventStatus.DOWNLOADING);
                    if ((dirtyFlags & 0x304L) != 0) {
                        if(modelMEventStatusGetEventStatusDOWNLOADED) {
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x80000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x40000000L;
                        }
                    }
                    if ((dirtyFlags & 0x304L) != 0) {
                        if(modelMEventStatusGetEventStatusDOWNLOADING) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                    }


                    // read model.mEventStatus.get() == EventStatus.DOWNLOADED ? View.VISIBLE : View.GONE
                    modelMEventStatusGetEventStatusDOWNLOADEDViewVISIBLEViewGONE = ((modelMEventStatusGetEventStatusDOWNLOADED) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read model.mEventStatus.get() == EventStatus.DOWNLOADED ? View.GONE : View.VISIBLE
                    modelMEventStatusGetEventStatusDOWNLOADEDViewGONEViewVISIBLE = ((modelMEventStatusGetEventStatusDOWNLOADED) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read model.mEventStatus.get() == EventStatus.DOWNLOADING ? View.VISIBLE : View.GONE
                    modelMEventStatusGetEventStatusDOWNLOADINGViewVISIBLEViewGONE = ((modelMEventStatusGetEventStatusDOWNLOADING) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Also entered when only the status changed, because the download button and
            // background depend on both the access right and the status.
            if ((dirtyFlags & 0x30cL) != 0) {

                    if (model != null) {
                        // read model.mHasAccessRight
                        modelMHasAccessRight = model.mHasAccessRight;
                    }
                    updateRegistration(3, modelMHasAccessRight);


                    if (modelMHasAccessRight != null) {
                        // read model.mHasAccessRight.get()
                        modelMHasAccessRightGet = modelMHasAccessRight.get();
                    }


                    // A true access right sets 0x20000 and 0x80000. Those are the only bits that
                    // later cause NEED_DOWNLOAD and DOWNLOADED to be computed, since a false
                    // access right forces both combined results to false.
                    if ((dirtyFlags & 0x30cL) != 0) {
                        if(modelMHasAccessRightGet) {
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000L;
                        }
                    }
                    // Records the access branch for the lock button, whose mask 0x308 ignores
                    // status changes.
                    if ((dirtyFlags & 0x308L) != 0) {
                        if(modelMHasAccessRightGet) {
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000L;
                        }
                    }

                // The lock button is GONE when access is granted and VISIBLE otherwise, including
                // when the model is null.
                if ((dirtyFlags & 0x308L) != 0) {

                        // read model.mHasAccessRight.get() ? View.GONE : View.VISIBLE
                        modelMHasAccessRightGetViewGONEViewVISIBLE = ((modelMHasAccessRightGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            }
            // Also entered when only the titles, time or tips changed (mask 0x353), because each
            // of those is shown only on one side of the showFullVideoView choice.
            if ((dirtyFlags & 0x353L) != 0) {

                    if (model != null) {
                        // read model.showFullVideoView
                        modelShowFullVideoView = model.showFullVideoView;
                    }
                    updateRegistration(4, modelShowFullVideoView);


                    if (modelShowFullVideoView != null) {
                        // read model.showFullVideoView.get()
                        modelShowFullVideoViewGet = modelShowFullVideoView.get();
                    }


                    // 0x400 means the tip text comes from videoInfoTips, which is then read below.
                    // 0x800 means the fixed full_video string is used instead.
                    if ((dirtyFlags & 0x350L) != 0) {
                        if(modelShowFullVideoViewGet) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    // 0x800000 selects typeTitles and 0x400000 selects time. For example, if only
                    // time changes (0x2) while showFullVideoView is true, 0x800000 is set, time is
                    // neither read nor re-registered, and the title is rewritten from typeTitles.
                    if ((dirtyFlags & 0x313L) != 0) {
                        if(modelShowFullVideoViewGet) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }
            }
            // Full-video block, entered only for the 0x20 bit or the model and all bits.
            if ((dirtyFlags & 0x320L) != 0) {

                    if (model != null) {
                        // read model.mIsFullVideo
                        modelMIsFullVideo = model.mIsFullVideo;
                    }
                    updateRegistration(5, modelMIsFullVideo);


                    if (modelMIsFullVideo != null) {
                        // read model.mIsFullVideo.get()
                        modelMIsFullVideoGet = modelMIsFullVideo.get();
                    }


                    if ((dirtyFlags & 0x320L) != 0) {
                        if(modelMIsFullVideoGet) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }


                    // read model.mIsFullVideo.get() ? @string/string_empty : @string/full_video
                    modelMIsFullVideoTitleBarResourcesGetStringStringEmptyTitleBarResourcesGetStringFullVideo = (modelMIsFullVideoGet) ? (titleBar.getResources().getString(R.string.string_empty)) : (titleBar.getResources().getString(R.string.full_video));
            }
        }
        // typeTitles is read and observed in slot 0 only on the branch where the title shows it.
        if ((dirtyFlags & 0x800000L) != 0) {

                if (model != null) {
                    // read model.typeTitles
                    modelTypeTitles = model.typeTitles;
                }
                updateRegistration(0, modelTypeTitles);


                if (modelTypeTitles != null) {
                    // read model.typeTitles.get()
                    modelTypeTitlesGet = modelTypeTitles.get();
                }
        }
        // time is read and observed in slot 1 only when showFullVideoView is false.
        if ((dirtyFlags & 0x400000L) != 0) {

                if (model != null) {
                    // read model.time
                    modelTime = model.time;
                }
                updateRegistration(1, modelTime);


                if (modelTime != null) {
                    // read model.time.get()
                    modelTimeGet = modelTime.get();
                }
        }
        // status is also needed here when only the access right changed
        if ((dirtyFlags & 0xa0000L) != 0) {

                if (model != null) {
                    // read model.mEventStatus
                    modelMEventStatus = model.mEventStatus;
                }
                updateRegistration(2, modelMEventStatus);


                if (modelMEventStatus != null) {
                    // read model.mEventStatus.get()
                    modelMEventStatusGet = modelMEventStatus.get();
                }

            // For example, suppose only 0x8 is dirty and the access right turns true while the
            // status is DOWNLOADED. The 0x304 block was skipped, so the DOWNLOADED flag would
            // still be false. Recomputing it here makes the background transparent.
            if ((dirtyFlags & 0x80000L) != 0) {

                    // read model.mEventStatus.get() == EventStatus.DOWNLOADED
                    modelMEventStatusGetEventStatusDOWNLOADED = (modelMEventStatusGet) == (com.melsatra.mynetvue4.ui.history.pojo.EventStatus.DOWNLOADED);
                    if ((dirtyFlags & 0x304L) != 0) {
                        if(modelMEventStatusGetEventStatusDOWNLOADED) {
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x80000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x40000000L;
                        }
                    }
            }
            // NEED_DOWNLOAD is computed only on the true-access branch, because the combined
            // expression below discards it otherwise.
            if ((dirtyFlags & 0x20000L) != 0) {

                    // read model.mEventStatus.get() == EventStatus.NEED_DOWNLOAD
                    modelMEventStatusGetEventStatusNEEDDOWNLOAD = (modelMEventStatusGet) == (com.melsatra.mynetvue4.ui.history.pojo.EventStatus.NEED_DOWNLOAD);
            }
        }
        // videoInfoTips is read and observed in slot 6 only when 0x400 chose it, that is, when
        // showFullVideoView is false.
        if ((dirtyFlags & 0x400L) != 0) {

                if (model != null) {
                    // read model.videoInfoTips
                    modelVideoInfoTips = model.videoInfoTips;
                }
                updateRegistration(6, modelVideoInfoTips);


                if (modelVideoInfoTips != null) {
                    // read model.videoInfoTips.get()
                    modelVideoInfoTipsGet = modelVideoInfoTips.get();
                }
        }

        // The tip text is the full_video string when showFullVideoView is true, and the model's
        // tip otherwise, which may be null.
        if ((dirtyFlags & 0x350L) != 0) {

                // read model.showFullVideoView.get() ? @string/full_video : model.videoInfoTips.get()
                videoInfoTipsText = (modelShowFullVideoViewGet) ? (videoStyleTips.getResources().getString(R.string.full_video)) : (modelVideoInfoTipsGet);
        }
        // Both combined flags are false whenever access is denied. For example, with access true
        // and status NEED_DOWNLOAD, the download button is VISIBLE and the background is
        // half_alpha_white. With access true and status DOWNLOADED, the button is GONE and the
        // background is transparent.
        if ((dirtyFlags & 0x30cL) != 0) {

                // read model.mHasAccessRight.get() ? model.mEventStatus.get() == EventStatus.NEED_DOWNLOAD : false
                modelMHasAccessRightGetModelMEventStatusGetEventStatusNEEDDOWNLOADBooleanFalse = ((modelMHasAccessRightGet) ? (modelMEventStatusGetEventStatusNEEDDOWNLOAD) : (false));
                // read model.mHasAccessRight.get() ? model.mEventStatus.get() == EventStatus.DOWNLOADED : false
                modelMHasAccessRightGetModelMEventStatusGetEventStatusDOWNLOADEDBooleanFalse = ((modelMHasAccessRightGet) ? (modelMEventStatusGetEventStatusDOWNLOADED) : (false));
                if ((dirtyFlags & 0x30cL) != 0) {
                    if(modelMHasAccessRightGetModelMEventStatusGetEventStatusNEEDDOWNLOADBooleanFalse) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                if ((dirtyFlags & 0x30cL) != 0) {
                    if(modelMHasAccessRightGetModelMEventStatusGetEventStatusDOWNLOADEDBooleanFalse) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                // read (model.mHasAccessRight.get() ? model.mEventStatus.get() == EventStatus.NEED_DOWNLOAD : false) ? View.VISIBLE : View.GONE
                modelMHasAccessRightEventStatusGetEventStatusNEEDDOWNLOADViewVISIBLEViewGONE = ((modelMHasAccessRightGetModelMEventStatusGetEventStatusNEEDDOWNLOADBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (model.mHasAccessRight.get() ? model.mEventStatus.get() == EventStatus.DOWNLOADED : false) ? @color/transparent : @color/half_alpha_white
                colorRComcolorTransparentColorRComcolorHalfAlphaWhite = (modelMHasAccessRightGetModelMEventStatusGetEventStatusDOWNLOADEDBooleanFalse) ? (getColorFromResource(videoLayout, R.color.transparent)) : (getColorFromResource(videoLayout, R.color.half_alpha_white));
        }
        // The title shows typeTitles when showFullVideoView is true and time otherwise. Only the
        // chosen value was read above, so the other local stays null.
        if ((dirtyFlags & 0x313L) != 0) {

                // read model.showFullVideoView.get() ? model.typeTitles.get() : model.time.get()
                modelShowFullVideoViewGetModelTypeTitlesGetModelTimeGet = ((modelShowFullVideoViewGet) ? (modelTypeTitlesGet) : (modelTimeGet));
        }

        // Writes the status-driven visibilities. The cover and default images share one value,
        // which is the opposite of the player's.
        if ((dirtyFlags & 0x304L) != 0) {

            this.coverImage.setVisibility(modelMEventStatusGetEventStatusDOWNLOADEDViewGONEViewVISIBLE);
            this.defaultImage.setVisibility(modelMEventStatusGetEventStatusDOWNLOADEDViewGONEViewVISIBLE);
            this.mboundView9.setVisibility(modelMEventStatusGetEventStatusDOWNLOADINGViewVISIBLEViewGONE);
            this.playView.setVisibility(modelMEventStatusGetEventStatusDOWNLOADEDViewVISIBLEViewGONE);
        }
        // Converts the chosen color int into a drawable and sets it as the video layout's
        // background, together with the download button's visibility.
        if ((dirtyFlags & 0x30cL) != 0) {

            this.downloadBtn.setVisibility(modelMHasAccessRightEventStatusGetEventStatusNEEDDOWNLOADViewVISIBLEViewGONE);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.videoLayout, android.databinding.adapters.Converters.convertColorToDrawable(colorRComcolorTransparentColorRComcolorHalfAlphaWhite));
        }
        // Sets the title bar's right-hand text from the full-video choice.
        if ((dirtyFlags & 0x320L) != 0) {

            this.titleBar.setRightText(modelMIsFullVideoTitleBarResourcesGetStringStringEmptyTitleBarResourcesGetStringFullVideo);
        }
        // Sets the title text, which can be null when the chosen field is unset or the model is
        // null.
        if ((dirtyFlags & 0x313L) != 0) {

            this.titleBar.setTitleText(modelShowFullVideoViewGetModelTypeTitlesGetModelTimeGet);
        }
        // Writes the lock button's visibility.
        if ((dirtyFlags & 0x308L) != 0) {

            this.videoLockBtn.setVisibility(modelMHasAccessRightGetViewGONEViewVISIBLE);
        }
        // Writes the tip text through the TextView binding adapter.
        if ((dirtyFlags & 0x350L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.videoStyleTips, videoInfoTipsText);
        }
    }

    @android.support.annotation.NonNull
    public static SmartGuardEventctivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. root and attachToRoot are passed through to
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil
            .getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static SmartGuardEventctivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<SmartGuardEventctivityBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.play_smart_guard_event_activity, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static SmartGuardEventctivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static SmartGuardEventctivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the tag check
        // applies.
        return bind(inflater.inflate(com.melsatra.mynetvue4.R.layout.play_smart_guard_event_activity, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static SmartGuardEventctivityBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static SmartGuardEventctivityBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag must equal this exact string. Because equals returns false for null, a view with
        // no tag also throws.
        if (!"layout/play_smart_guard_event_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SmartGuardEventctivityBinding(bindingComponent, view);
    }
}
