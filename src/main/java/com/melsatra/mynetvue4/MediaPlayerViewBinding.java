/*
 * Binds the media_player_view layout to a MediaPlayerViewModel and a MediaPlayerViewPresenter. It
 * keeps typed references to the layout's views, watches seventeen observable model properties, and
 * copies their values into view visibility, text and media-controller state. Setting the model or
 * presenter, or any watched property changing as a whole, sets a bit in one shared dirty-flag word
 * and asks for a rebind. executeBindings later takes and clears that word under the instance lock
 * and updates only the views whose bits are set. Clicks on the cruise, play and retry buttons go
 * through three OnClickListener objects into _internalCallbackOnClick, which forwards each click
 * to the presenter read at click time.
 */
package com.melsatra.mynetvue4;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.melsatra.client.player.VideoView;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;
import com.melsatra.mynetvue4.view.PlayTimeSeekBar;
import com.melsatra.mynetvue4.view.player.MediaControllerView;
import com.melsatra.mynetvue4.view.player.MediaPlayerViewModel;
import com.melsatra.mynetvue4.view.player.MediaPlayerViewPresenter;

/**
 * Implements OnClickListener.Listener so that each of the three click listeners can route back
 * into this binding with its own numeric source id (1, 2 or 3). Instances are built through the
 * static bind and inflate methods at the end, which verify the root view's layout tag first.
 */
public class MediaPlayerViewBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * The layout has no included sub-layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no binding
     * expression. Slots 16 to 18 come after the sixteen tagged views, which fill slots 0 to 15.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.play_seekbar_holder, 16);
        sViewsWithIds.put(R.id.videoview, 17);
        sViewsWithIds.put(R.id.retry_play_container_center, 18);
    }
    // views
    @NonNull
    public final RelativeLayout audioOnlyContainer;
    /**
     * Its clicks use callback source id 1, which calls the presenter's requestCruiseToggle; its
     * visibility follows btnCruiseVisibility.
     */
    @NonNull
    public final ImageButton btnCruise;
    /**
     * Its clicks use callback source id 2, which calls requestVideo on the presenter; its
     * visibility follows btnPlayVisibility.
     */
    @NonNull
    public final ImageButton btnPlay;
    /**
     * Its clicks use callback source id 3, which also calls requestVideo, the same presenter
     * method as btnPlay.
     */
    @NonNull
    public final ImageButton btnRetryPlay;
    @NonNull
    public final RelativeLayout firstPlayContainer;
    /**
     * Shares its visibility with modeSpinner; both follow renderModeSpinnerVisibility and change
     * together in the same pass.
     */
    @NonNull
    public final Spinner installModeSpinner;
    /**
     * Receives visibility, full-screen, recording, sound and voice state from five separate model
     * properties, each updated only when its own bit is dirty.
     */
    @NonNull
    public final MediaControllerView mediaController;
    @NonNull
    public final Spinner modeSpinner;
    @NonNull
    public final PlayTimeSeekBar playSeekbar;
    /**
     * Found by id only; no binding expression updates this view.
     */
    @NonNull
    public final View playSeekbarHolder;
    /**
     * Its text comes from timeSeekBarTipText and its visibility from timeSeekBarTipVisibility, two
     * separate properties with separate dirty bits.
     */
    @NonNull
    public final TextView playTimeTv;
    @NonNull
    public final RelativeLayout playerContainer;
    @NonNull
    public final ProgressBar progressLoading;
    @NonNull
    public final RelativeLayout retryPlayContainer;
    /**
     * Found by id only; no binding expression updates this view.
     */
    @NonNull
    public final View retryPlayContainerCenter;
    @NonNull
    public final TextView txtRecording;
    /**
     * Its text is built from the offline_tips string resource and params.deviceName, and it is
     * refreshed only when the model is replaced or everything is invalidated.
     */
    @NonNull
    public final TextView txtRetryPlayTip;
    /**
     * Its visibility follows videoModeSpinnerVisibility, separate from the two spinners tied to
     * renderModeSpinnerVisibility.
     */
    @NonNull
    public final Spinner videoStreamSpinner;
    /**
     * Found by id only; the binding exposes it but never writes to it.
     */
    @NonNull
    public final VideoView videoview;
    // variables
    @Nullable
    private MediaPlayerViewPresenter mPresenter;
    /**
     * Source of every bound value. When it is null, the next pass unregisters all property
     * observers and the views receive default values.
     */
    @Nullable
    private MediaPlayerViewModel mModel;
    // listeners
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Listener for btnCruise, carrying source id 1.
     */
    private final android.view.View.OnClickListener mCallback13;
    /**
     * Listener for btnPlay, carrying source id 2.
     */
    private final android.view.View.OnClickListener mCallback14;
    // Dirty flag value
    private long mDirtyFlags = -1;
    /**
     * Wraps an already inflated root view; callers normally reach this through bind, which checks
     * the layout tag first.
     */
    public MediaPlayerViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 17 passed to super is the number of observable slots tracked, matching local field
        // ids 0 to 16 in onFieldChange.
        super(bindingComponent, root, 17);
        // Collects 19 views into one array: the 16 found through binding tags plus the 3 found
        // through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.audioOnlyContainer = (RelativeLayout) bindings[12];
        // Clearing the tag removes the layout's binding marker once the view has been captured, so
        // the tag is free for other uses.
        this.audioOnlyContainer.setTag(null);
        this.btnCruise = (ImageButton) bindings[4];
        this.btnCruise.setTag(null);
        this.btnPlay = (ImageButton) bindings[8];
        this.btnPlay.setTag(null);
        this.btnRetryPlay = (ImageButton) bindings[11];
        this.btnRetryPlay.setTag(null);
        this.firstPlayContainer = (RelativeLayout) bindings[6];
        this.firstPlayContainer.setTag(null);
        this.installModeSpinner = (Spinner) bindings[1];
        this.installModeSpinner.setTag(null);
        this.mediaController = (MediaControllerView) bindings[13];
        this.mediaController.setTag(null);
        this.modeSpinner = (Spinner) bindings[2];
        this.modeSpinner.setTag(null);
        this.playSeekbar = (PlayTimeSeekBar) bindings[15];
        this.playSeekbar.setTag(null);
        // Views found only by id, like this one, keep their tags and are not cleared.
        this.playSeekbarHolder = (View) bindings[16];
        this.playTimeTv = (TextView) bindings[14];
        this.playTimeTv.setTag(null);
        this.playerContainer = (RelativeLayout) bindings[0];
        this.playerContainer.setTag(null);
        this.progressLoading = (ProgressBar) bindings[7];
        this.progressLoading.setTag(null);
        this.retryPlayContainer = (RelativeLayout) bindings[9];
        this.retryPlayContainer.setTag(null);
        this.retryPlayContainerCenter = (View) bindings[18];
        this.txtRecording = (TextView) bindings[5];
        this.txtRecording.setTag(null);
        this.txtRetryPlayTip = (TextView) bindings[10];
        this.txtRetryPlayTip.setTag(null);
        this.videoStreamSpinner = (Spinner) bindings[3];
        this.videoStreamSpinner.setTag(null);
        this.videoview = (VideoView) bindings[17];
        // Stores this binding on the root view so that the binding can later be looked up from
        // that view.
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 3);
        // Source ids 1 and 2, together with 3 above, are the cases _internalCallbackOnClick
        // switches on. The listeners are created here but attached to the buttons only in
        // executeBindings.
        mCallback13 = new OnClickListener(this, 1);
        mCallback14 = new OnClickListener(this, 2);
        // Schedules the first full pass. Without it the click listeners, which are attached only
        // when bit 0x80000 is set, would never reach the buttons.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so bits already pending are dropped. Nothing is lost, because
        // every view-update mask in executeBindings includes 0x80000.
        synchronized(this) {
                mDirtyFlags = 0x80000L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, including the presenter bit 0x20000, which by itself
        // leads to no view update.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Dispatches by BR id to the matching typed setter and returns false for ids this layout does
     * not declare. A variable of the wrong type fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((MediaPlayerViewPresenter) variable);
        } else 
        if (BR.model == variableId) {
            setModel((MediaPlayerViewModel) variable);
        } else 
        {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Storing a new presenter changes no view. Bit 0x20000 lies outside the 0xdffff mask, and the
     * click handler reads mPresenter when the click happens.
     */
    public void setPresenter(@Nullable MediaPlayerViewPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        // Notifies anything observing this binding that the presenter variable changed, then
        // schedules a pass through executeBindings.
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public MediaPlayerViewPresenter getPresenter() {
        return mPresenter;
    }
    /**
     * Sets bit 0x40000, which is part of every property mask. The next pass therefore re-reads all
     * seventeen properties, moves observer registrations from the old model's fields to the new
     * ones, and recomputes the retry tip text.
     */
    public void setModel(@Nullable MediaPlayerViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public MediaPlayerViewModel getModel() {
        return mModel;
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the slot that was
     * passed to updateRegistration in executeBindings; for example, slot 9 (recordingText) reaches
     * onChangeModelRecordingText and sets 0x200. Returning true asks the caller for a rebind, and
     * unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelMicrophoneOn((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelBtnPlayVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeModelBtnCruiseVisibility((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeModelIsFullScreen((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeModelTimeSeekBarVisibility((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeModelIsAudioOnly((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeModelFirstPlayVisibility((android.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeModelMediaControllerVisiblility((android.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeModelLoadingVisibility((android.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeModelRecordingText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeModelVideoModeSpinnerVisibility((android.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onChangeModelRetryPlayVisibility((android.databinding.ObservableInt) object, fieldId);
            case 12 :
                return onChangeModelSpeakerOn((android.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeModelTimeSeekBarTipText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeModelRenderModeSpinnerVisibility((android.databinding.ObservableInt) object, fieldId);
            case 15 :
                return onChangeModelTimeSeekBarTipVisibility((android.databinding.ObservableInt) object, fieldId);
            case 16 :
                return onChangeModelRecording((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Marks the property dirty only on a whole-value change (BR._all); any other field id is
     * ignored and returns false. Each handler below has this shape, with its own bit equal to 1
     * shifted left by its slot.
     */
    private boolean onChangeModelMicrophoneOn(android.databinding.ObservableBoolean ModelMicrophoneOn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBtnPlayVisibility(android.databinding.ObservableInt ModelBtnPlayVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBtnCruiseVisibility(android.databinding.ObservableInt ModelBtnCruiseVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsFullScreen(android.databinding.ObservableBoolean ModelIsFullScreen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTimeSeekBarVisibility(android.databinding.ObservableInt ModelTimeSeekBarVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsAudioOnly(android.databinding.ObservableBoolean ModelIsAudioOnly, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFirstPlayVisibility(android.databinding.ObservableInt ModelFirstPlayVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMediaControllerVisiblility(android.databinding.ObservableInt ModelMediaControllerVisiblility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoadingVisibility(android.databinding.ObservableInt ModelLoadingVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200: gates both reading recordingText and writing txtRecording's text.
     */
    private boolean onChangeModelRecordingText(android.databinding.ObservableField<java.lang.String> ModelRecordingText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVideoModeSpinnerVisibility(android.databinding.ObservableInt ModelVideoModeSpinnerVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRetryPlayVisibility(android.databinding.ObservableInt ModelRetryPlayVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSpeakerOn(android.databinding.ObservableBoolean ModelSpeakerOn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, bit 0x2000: drives the text of playTimeTv, separately from its visibility on slot
     * 15.
     */
    private boolean onChangeModelTimeSeekBarTipText(android.databinding.ObservableField<java.lang.String> ModelTimeSeekBarTipText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRenderModeSpinnerVisibility(android.databinding.ObservableInt ModelRenderModeSpinnerVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTimeSeekBarTipVisibility(android.databinding.ObservableInt ModelTimeSeekBarTipVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16, bit 0x10000: the only property bit in mask 0xd0000, which sets the controller's
     * recording state.
     */
    private boolean onChangeModelRecording(android.databinding.ObservableBoolean ModelRecording, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Rebinds only the views affected by the snapshot of dirty bits. A property's block runs when
     * its own bit, the model bit 0x40000 or the invalidate bit 0x80000 is set. Example: after only
     * recordingText changes, dirtyFlags is 0x200, so only the blocks masked with 0xc0200 run; they
     * re-register slot 9 and set txtRecording's text.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while views are being
        // updated sets a fresh bit and causes another pass, instead of being wiped out by this
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the model or a property is null: 0 for ints, which equals
        // View.VISIBLE, false for booleans and null for strings.
        int modelRenderModeSpinnerVisibilityGet = 0;
        int modelMediaControllerVisiblilityGet = 0;
        boolean modelRecordingGet = false;
        boolean modelSpeakerOnGet = false;
        boolean modelMicrophoneOnGet = false;
        int modelTimeSeekBarVisibilityGet = 0;
        int modelBtnPlayVisibilityGet = 0;
        int modelBtnCruiseVisibilityGet = 0;
        boolean modelIsFullScreenGet = false;
        int modelIsAudioOnlyVisibility = 0;
        int modelFirstPlayVisibilityGet = 0;
        java.lang.String modelTimeSeekBarTipTextGet = null;
        int modelTimeSeekBarTipVisibilityGet = 0;
        int modelLoadingVisibilityGet = 0;
        int modelRetryPlayVisibilityGet = 0;
        java.lang.String modelRecordingTextGet = null;
        java.lang.String retryPlayTipString = null;
        int modelVideoModeSpinnerVisibilityGet = 0;
        // Reads mModel once, so every block in this pass works on the same model even if setModel
        // runs meanwhile.
        MediaPlayerViewModel model = mModel;

        // Mask 0xdffff covers the seventeen property bits plus the model and invalidate bits, but
        // not the presenter bit 0x20000, so a change to the presenter alone skips every read.
        if ((dirtyFlags & 0xdffffL) != 0) {
            // read mModel.microphoneOn
            if ((dirtyFlags & 0xc0001L) != 0) {
                ObservableBoolean modelMicrophoneOn = null;
                if (model != null) {
                    modelMicrophoneOn = model.microphoneOn;
                }
                // Registering under slot 0 replaces any earlier observer in that slot, so swapping
                // models stops updates from the old field. Passing null only removes the observer.
                updateRegistration(0, modelMicrophoneOn);

                if (modelMicrophoneOn != null) {
                    // read mModel.microphoneOn.get()
                    modelMicrophoneOnGet = modelMicrophoneOn.get();
                }
            }
            // read mModel.btnPlayVisibility
            if ((dirtyFlags & 0xc0002L) != 0) {
                ObservableInt modelBtnPlayVisibility = null;
                if (model != null) {
                    modelBtnPlayVisibility = model.btnPlayVisibility;
                }
                updateRegistration(1, modelBtnPlayVisibility);

                if (modelBtnPlayVisibility != null) {
                    // read mModel.btnPlayVisibility.get()
                    modelBtnPlayVisibilityGet = modelBtnPlayVisibility.get();
                }
            }
            // read mModel.params.deviceName
            if ((dirtyFlags & 0xc0000L) != 0) {
                // params.deviceName is a plain field rather than an observable, so its mask
                // 0xc0000 holds no property bit. A change to it shows only after setModel or
                // invalidateAll.
                MediaPlayerParam modelParams = null;
                java.lang.String modelParamsDeviceName = null;
                if (model != null) {
                    modelParams = model.params;
                }
                if (modelParams != null) {
                    modelParamsDeviceName = modelParams.deviceName;
                }
                // Formats the offline_tips resource with the device name. When there is no model
                // or no params, the format argument is null.
                retryPlayTipString = txtRetryPlayTip.getResources().getString(R.string.offline_tips, modelParamsDeviceName);
            }
            // read mModel.btnCruiseVisibility
            if ((dirtyFlags & 0xc0004L) != 0) {
                ObservableInt modelBtnCruiseVisibility = null;
                if (model != null) {
                    modelBtnCruiseVisibility = model.btnCruiseVisibility;
                }
                updateRegistration(2, modelBtnCruiseVisibility);

                if (modelBtnCruiseVisibility != null) {
                    // read mModel.btnCruiseVisibility.get()
                    modelBtnCruiseVisibilityGet = modelBtnCruiseVisibility.get();
                }
            }
            // read mModel.isFullScreen
            if ((dirtyFlags & 0xc0008L) != 0) {
                ObservableBoolean modelIsFullScreen = null;
                if (model != null) {
                    modelIsFullScreen = model.isFullScreen;
                }
                updateRegistration(3, modelIsFullScreen);

                if (modelIsFullScreen != null) {
                    // read mModel.isFullScreen.get()
                    modelIsFullScreenGet = modelIsFullScreen.get();
                }
            }
            // read mModel.timeSeekBarVisibility
            if ((dirtyFlags & 0xc0010L) != 0) {
                ObservableInt modelTimeSeekBarVisibility = null;
                if (model != null) {
                    modelTimeSeekBarVisibility = model.timeSeekBarVisibility;
                }
                updateRegistration(4, modelTimeSeekBarVisibility);

                if (modelTimeSeekBarVisibility != null) {
                    // read mModel.timeSeekBarVisibility.get()
                    modelTimeSeekBarVisibilityGet = modelTimeSeekBarVisibility.get();
                }
            }
            // read mModel.isAudioOnly
            if ((dirtyFlags & 0xc0020L) != 0) {
                // isAudioOnly is turned into a visibility for audioOnlyContainer: false, which is
                // also the result for a null model or field, gives View.GONE, and true gives
                // View.VISIBLE.
                ObservableBoolean modelIsAudioOnly = null;
                boolean modelIsAudioOnlyGet = false;
                if (model != null) {
                    modelIsAudioOnly = model.isAudioOnly;
                }
                updateRegistration(5, modelIsAudioOnly);

                if (modelIsAudioOnly != null) {
                    // read mModel.isAudioOnly.get()
                    modelIsAudioOnlyGet = modelIsAudioOnly.get();
                }
                // Records in the local copy of the flags which branch the condition took: 0x200000
                // for true and 0x100000 for false.
                if((dirtyFlags & 0xc0020L) != 0) {
                    if(modelIsAudioOnlyGet) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                        // read !mModel.isAudioOnly ? View.GONE : View.VISIBLE
                        modelIsAudioOnlyVisibility = !modelIsAudioOnlyGet ? View.GONE : View.VISIBLE;
            }
            // read mModel.firstPlayVisibility
            if ((dirtyFlags & 0xc0040L) != 0) {
                ObservableInt modelFirstPlayVisibility = null;
                if (model != null) {
                    modelFirstPlayVisibility = model.firstPlayVisibility;
                }
                updateRegistration(6, modelFirstPlayVisibility);

                if (modelFirstPlayVisibility != null) {
                    // read mModel.firstPlayVisibility.get()
                    modelFirstPlayVisibilityGet = modelFirstPlayVisibility.get();
                }
            }
            // read mModel.mediaControllerVisiblility
            if ((dirtyFlags & 0xc0080L) != 0) {
                ObservableInt modelMediaControllerVisiblility = null;
                if (model != null) {
                    modelMediaControllerVisiblility = model.mediaControllerVisiblility;
                }
                updateRegistration(7, modelMediaControllerVisiblility);

                if (modelMediaControllerVisiblility != null) {
                    // read mModel.mediaControllerVisiblility.get()
                    modelMediaControllerVisiblilityGet = modelMediaControllerVisiblility.get();
                }
            }
            // read mModel.loadingVisibility
            if ((dirtyFlags & 0xc0100L) != 0) {
                ObservableInt modelLoadingVisibility = null;
                if (model != null) {
                    modelLoadingVisibility = model.loadingVisibility;
                }
                updateRegistration(8, modelLoadingVisibility);

                if (modelLoadingVisibility != null) {
                    // read mModel.loadingVisibility.get()
                    modelLoadingVisibilityGet = modelLoadingVisibility.get();
                }
            }
            // read mModel.recordingText
            if ((dirtyFlags & 0xc0200L) != 0) {
                ObservableField<java.lang.String> modelRecordingText = null;
                if (model != null) {
                    modelRecordingText = model.recordingText;
                }
                updateRegistration(9, modelRecordingText);

                if (modelRecordingText != null) {
                    // read mModel.recordingText.get()
                    modelRecordingTextGet = modelRecordingText.get();
                }
            }
            // read mModel.videoModeSpinnerVisibility
            if ((dirtyFlags & 0xc0400L) != 0) {
                ObservableInt modelVideoModeSpinnerVisibility = null;
                if (model != null) {
                    modelVideoModeSpinnerVisibility = model.videoModeSpinnerVisibility;
                }
                updateRegistration(10, modelVideoModeSpinnerVisibility);

                if (modelVideoModeSpinnerVisibility != null) {
                    // read mModel.videoModeSpinnerVisibility.get()
                    modelVideoModeSpinnerVisibilityGet = modelVideoModeSpinnerVisibility.get();
                }
            }
            // read mModel.retryPlayVisibility
            if ((dirtyFlags & 0xc0800L) != 0) {
                ObservableInt modelRetryPlayVisibility = null;
                if (model != null) {
                    modelRetryPlayVisibility = model.retryPlayVisibility;
                }
                updateRegistration(11, modelRetryPlayVisibility);

                if (modelRetryPlayVisibility != null) {
                    // read mModel.retryPlayVisibility.get()
                    modelRetryPlayVisibilityGet = modelRetryPlayVisibility.get();
                }
            }
            // read mModel.speakerOn
            if ((dirtyFlags & 0xc1000L) != 0) {
                ObservableBoolean modelSpeakerOn = null;
                if (model != null) {
                    modelSpeakerOn = model.speakerOn;
                }
                updateRegistration(12, modelSpeakerOn);

                if (modelSpeakerOn != null) {
                    // read mModel.speakerOn.get()
                    modelSpeakerOnGet = modelSpeakerOn.get();
                }
            }
            // read mModel.timeSeekBarTipText
            if ((dirtyFlags & 0xc2000L) != 0) {
                ObservableField<java.lang.String> modelTimeSeekBarTipText = null;
                if (model != null) {
                    modelTimeSeekBarTipText = model.timeSeekBarTipText;
                }
                updateRegistration(13, modelTimeSeekBarTipText);

                if (modelTimeSeekBarTipText != null) {
                    // read mModel.timeSeekBarTipText.get()
                    modelTimeSeekBarTipTextGet = modelTimeSeekBarTipText.get();
                }
            }
            // read mModel.renderModeSpinnerVisibility
            if ((dirtyFlags & 0xc4000L) != 0) {
                ObservableInt modelRenderModeSpinnerVisibility = null;
                if (model != null) {
                    modelRenderModeSpinnerVisibility = model.renderModeSpinnerVisibility;
                }
                updateRegistration(14, modelRenderModeSpinnerVisibility);

                if (modelRenderModeSpinnerVisibility != null) {
                    // read mModel.renderModeSpinnerVisibility.get()
                    modelRenderModeSpinnerVisibilityGet = modelRenderModeSpinnerVisibility.get();
                }
            }
            // read mModel.timeSeekBarTipVisibility
            if ((dirtyFlags & 0xc8000L) != 0) {
                ObservableInt modelTimeSeekBarTipVisibility = null;
                if (model != null) {
                    modelTimeSeekBarTipVisibility = model.timeSeekBarTipVisibility;
                }
                updateRegistration(15, modelTimeSeekBarTipVisibility);

                if (modelTimeSeekBarTipVisibility != null) {
                    // read mModel.timeSeekBarTipVisibility.get()
                    modelTimeSeekBarTipVisibilityGet = modelTimeSeekBarTipVisibility.get();
                }
            }
            // read mModel.recording
            if ((dirtyFlags & 0xd0000L) != 0) {
                ObservableBoolean modelRecording = null;
                if (model != null) {
                    modelRecording = model.recording;
                }
                updateRegistration(16, modelRecording);

                if (modelRecording != null) {
                    // read mModel.recording.get()
                    modelRecordingGet = modelRecording.get();
                }
            }
        }
        // View writes follow. Each is guarded by the same mask that gated its read, so a value is
        // written only in the pass that read it.
        if ((dirtyFlags & 0xc0020L) != 0) {

            this.audioOnlyContainer.setVisibility(modelIsAudioOnlyVisibility);
        }
        // Listeners are attached only on a full invalidation, which the constructor requests. They
        // need no re-attaching when the presenter changes, because they look it up on each click.
        if ((dirtyFlags & 0x80000L) != 0) {

            this.btnCruise.setOnClickListener(mCallback13);
            this.btnPlay.setOnClickListener(mCallback14);
            this.btnRetryPlay.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0xc0004L) != 0) {

            this.btnCruise.setVisibility(modelBtnCruiseVisibilityGet);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {

            this.btnPlay.setVisibility(modelBtnPlayVisibilityGet);
        }
        if ((dirtyFlags & 0xc0040L) != 0) {

            this.firstPlayContainer.setVisibility(modelFirstPlayVisibilityGet);
        }
        // One property drives the visibility of both spinners.
        if ((dirtyFlags & 0xc4000L) != 0) {

            this.installModeSpinner.setVisibility(modelRenderModeSpinnerVisibilityGet);
            this.modeSpinner.setVisibility(modelRenderModeSpinnerVisibilityGet);
        }
        if ((dirtyFlags & 0xc0080L) != 0) {

            this.mediaController.setVisibility(modelMediaControllerVisiblilityGet);
        }
        // mediaController takes five separate inputs, each with its own mask, so a change to one
        // of them (for example speakerOn, 0x1000) leaves the others untouched.
        if ((dirtyFlags & 0xc0008L) != 0) {

            this.mediaController.setFullScreen(modelIsFullScreenGet);
        }
        if ((dirtyFlags & 0xd0000L) != 0) {

            this.mediaController.setRecordingState(modelRecordingGet);
        }
        if ((dirtyFlags & 0xc1000L) != 0) {

            this.mediaController.setSoundState(modelSpeakerOnGet);
        }
        if ((dirtyFlags & 0xc0001L) != 0) {

            this.mediaController.setVoiceState(modelMicrophoneOnGet);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {

            this.playSeekbar.setVisibility(modelTimeSeekBarVisibilityGet);
        }
        // TextViewBindingAdapter.setText skips the write when the new text matches what the view
        // already shows.
        if ((dirtyFlags & 0xc2000L) != 0) {

            TextViewBindingAdapter.setText(this.playTimeTv, modelTimeSeekBarTipTextGet);
        }
        if ((dirtyFlags & 0xc8000L) != 0) {

            this.playTimeTv.setVisibility(modelTimeSeekBarTipVisibilityGet);
        }
        if ((dirtyFlags & 0xc0100L) != 0) {

            this.progressLoading.setVisibility(modelLoadingVisibilityGet);
        }
        if ((dirtyFlags & 0xc0800L) != 0) {

            this.retryPlayContainer.setVisibility(modelRetryPlayVisibilityGet);
        }
        if ((dirtyFlags & 0xc0200L) != 0) {

            TextViewBindingAdapter.setText(this.txtRecording, modelRecordingTextGet);
        }
        // Uses the model-or-invalidate mask alone, matching the condition under which
        // retryPlayTipString is computed; otherwise the value would still be null here.
        if ((dirtyFlags & 0xc0000L) != 0) {

            TextViewBindingAdapter.setText(this.txtRetryPlayTip, retryPlayTipString);
        }
        if ((dirtyFlags & 0xc0400L) != 0) {

            this.videoStreamSpinner.setVisibility(modelVideoModeSpinnerVisibilityGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mPresenter != null
        boolean mPresenterJavaLangObjectNull = false;
        // mPresenter
        com.melsatra.mynetvue4.view.player.MediaPlayerViewPresenter mPresenter = this.mPresenter;



        // mPresenter was copied to a local, so the null check and the call see the same object
        // even if setPresenter runs concurrently. With no presenter, a click does nothing. Source
        // 3 is retry, 1 is cruise and 2 is play; any other id has no effect.
        switch(sourceId) {
            case 3: {
                // mPresenter != null
                mPresenterJavaLangObjectNull = (mPresenter) != (null);
                // mPresenter != null
                if (mPresenterJavaLangObjectNull) {



                    // Retry uses the same presenter call as the play button and passes the clicked
                    // view.
                    mPresenter.requestVideo(callbackArg_0);
                }
                break;
            }
            case 1: {
                // mPresenter != null
                mPresenterJavaLangObjectNull = (mPresenter) != (null);
                // mPresenter != null
                if (mPresenterJavaLangObjectNull) {



                    // Cruise button, source id 1: the only case that calls requestCruiseToggle.
                    mPresenter.requestCruiseToggle(callbackArg_0);
                }
                break;
            }
            case 2: {
                // mPresenter != null
                mPresenterJavaLangObjectNull = (mPresenter) != (null);
                // mPresenter != null
                if (mPresenterJavaLangObjectNull) {



                    // Play button, source id 2: the same requestVideo call as retry, passing the
                    // clicked view.
                    mPresenter.requestVideo(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * Inflates with the default DataBindingComponent.
     */
    @NonNull
    public static MediaPlayerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil.inflate creates the view tree and its binding together, and attaches the
     * tree to root when attachToRoot is true.
     */
    @NonNull
    public static MediaPlayerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MediaPlayerViewBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.media_player_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MediaPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then goes through bind, so the layout-tag
     * check applies to this path as well.
     */
    @NonNull
    public static MediaPlayerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.melsatra.mynetvue4.R.layout.media_player_view, null, false), bindingComponent);
    }
    /**
     * Binds an already inflated view using the default component.
     */
    @NonNull
    public static MediaPlayerViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MediaPlayerViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views that were not inflated from media_player_view. The root must carry the tag
        // layout/media_player_view_0; otherwise a RuntimeException reports the tag that was found.
        if (!"layout/media_player_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MediaPlayerViewBinding(bindingComponent, view);
    }
}
