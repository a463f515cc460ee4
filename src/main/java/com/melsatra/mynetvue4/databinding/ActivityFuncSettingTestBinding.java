/*
 * Connects the function-setting screen's views to a FuncSettingTestModel and a
 * FuncSettingTestPresenter through Android data binding. The constructor maps the inflated view
 * tree into fields, builds click and checked-change callbacks tagged with source ids, and marks
 * everything dirty. executeBindings later reads six observable model fields, registers for their
 * changes, and pushes text, visibility and inverted switch states into the views. Model changes
 * reach the views through onFieldChange setting bits in mDirtyFlags under the binding's own lock.
 * User toggles flow back through inverse-binding listeners into the model and through the
 * callbacks into the presenter. Instances come from the static inflate and bind methods, which
 * require the layout's tag on the root view.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.tests.funcsetting.FuncSettingTestModel;
import com.melsatra.mynetvue4.ui.tests.funcsetting.FuncSettingTestPresenter;
import com.melsatra.mynetvue4.view.SwitchButton;
import com.melsatra.mynetvue4.view.TimeSetSeekBar;

public class ActivityFuncSettingTestBinding extends ViewDataBinding implements android.databinding.generated.callback.OnCheckedChangeListener.Listener, android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included sub-layouts to bind; mapBindings receives it as is.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slot in the bindings array (11 to
     * 26); slots 0 to 10 are views located by their binding tags instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.funcsetting_origin, 11);
        sViewsWithIds.put(R.id.flip_setting_tv, 12);
        sViewsWithIds.put(R.id.switch_rl, 13);
        sViewsWithIds.put(R.id.timezone_spinner_rl, 14);
        sViewsWithIds.put(R.id.daylght_tv, 15);
        sViewsWithIds.put(R.id.timezone_spinner, 16);
        sViewsWithIds.put(R.id.noty_tv, 17);
        sViewsWithIds.put(R.id.start_tv, 18);
        sViewsWithIds.put(R.id.sensitivity_bar, 19);
        sViewsWithIds.put(R.id.time_set_start, 20);
        sViewsWithIds.put(R.id.time_set_end, 21);
        sViewsWithIds.put(R.id.frame, 22);
        sViewsWithIds.put(R.id.preview_image, 23);
        sViewsWithIds.put(R.id.zone_grid_list, 24);
        sViewsWithIds.put(R.id.volume_text, 25);
        sViewsWithIds.put(R.id.volume_set, 26);
    }
    // views
    @NonNull
    public final TextView daylghtTv;
    @NonNull
    public final SwitchButton daylightSettingSb;
    @NonNull
    public final TextView endTv;
    @NonNull
    public final SwitchButton flipSettingSb;
    @NonNull
    public final TextView flipSettingTv;
    @NonNull
    public final android.widget.FrameLayout frame;
    @NonNull
    public final TextView funcsettingOrigin;
    /**
     * Root ScrollView at slot 0; private because it has no id of its own and is only bound, never
     * exposed.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Title bar at slot 1; its left button is wired to the click callback with source id 1.
     */
    @NonNull
    private final com.melsatra.mynetvue4.view.NVTitleBar mboundView1;
    /**
     * Button at slot 3, wired to click source 3, which calls presenter.refreshFunc().
     */
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    public final SwitchButton renvizaXSw;
    @NonNull
    public final TextView nextDayTv;
    @NonNull
    public final TextView notyTv;
    @NonNull
    public final ImageView previewImage;
    @NonNull
    public final android.widget.Button sendNewSetting;
    @NonNull
    public final TimeSetSeekBar sensitivityBar;
    @NonNull
    public final TextView startTv;
    @NonNull
    public final RelativeLayout switchRl;
    @NonNull
    public final TimeSetSeekBar timeSetEnd;
    @NonNull
    public final SwitchButton timeSetSb;
    @NonNull
    public final TimeSetSeekBar timeSetStart;
    @NonNull
    public final TextView timeStartTv;
    @NonNull
    public final Spinner timezoneSpinner;
    @NonNull
    public final RelativeLayout timezoneSpinnerRl;
    @NonNull
    public final TimeSetSeekBar volumeSet;
    @NonNull
    public final TextView volumeText;
    @NonNull
    public final android.support.v7.widget.RecyclerView zoneGridList;
    // variables
    @Nullable
    private FuncSettingTestPresenter mPresenter;
    /**
     * Together with mPresenter, one of the two layout variables; both are set through setVariable
     * or their setters and may stay null, in which case bindings and callbacks fall back to
     * defaults or do nothing.
     */
    @Nullable
    private FuncSettingTestModel mModel;
    // listeners
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback65;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback64;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback66;
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    @Nullable
    private final android.view.View.OnClickListener mCallback63;
    @Nullable
    private final android.view.View.OnClickListener mCallback61;

    /**
     * The 6 passed to super is the number of observable slots this binding can register, matching
     * local field ids 0 to 5 in onFieldChange; mapBindings fills 27 slots from tagged views plus
     * the sViewsWithIds table.
     */
    public ActivityFuncSettingTestBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.daylghtTv = (TextView) bindings[15];
        this.daylightSettingSb = (SwitchButton) bindings[6];
        // setTag(null) clears the binding marker tag that mapBindings used to find this view, so
        // the tag is free for other use afterwards.
        this.daylightSettingSb.setTag(null);
        this.endTv = (TextView) bindings[9];
        this.endTv.setTag(null);
        this.flipSettingSb = (SwitchButton) bindings[5];
        this.flipSettingSb.setTag(null);
        this.flipSettingTv = (TextView) bindings[12];
        this.frame = (android.widget.FrameLayout) bindings[22];
        this.funcsettingOrigin = (TextView) bindings[11];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.renvizaXSw = (SwitchButton) bindings[4];
        this.renvizaXSw.setTag(null);
        this.nextDayTv = (TextView) bindings[10];
        this.nextDayTv.setTag(null);
        this.notyTv = (TextView) bindings[17];
        this.previewImage = (ImageView) bindings[23];
        this.sendNewSetting = (android.widget.Button) bindings[2];
        this.sendNewSetting.setTag(null);
        this.sensitivityBar = (TimeSetSeekBar) bindings[19];
        this.startTv = (TextView) bindings[18];
        this.switchRl = (RelativeLayout) bindings[13];
        this.timeSetEnd = (TimeSetSeekBar) bindings[21];
        this.timeSetSb = (SwitchButton) bindings[7];
        this.timeSetSb.setTag(null);
        this.timeSetStart = (TimeSetSeekBar) bindings[20];
        this.timeStartTv = (TextView) bindings[8];
        this.timeStartTv.setTag(null);
        this.timezoneSpinner = (Spinner) bindings[16];
        this.timezoneSpinnerRl = (RelativeLayout) bindings[14];
        this.volumeSet = (TimeSetSeekBar) bindings[26];
        this.volumeText = (TextView) bindings[25];
        this.zoneGridList = (android.support.v7.widget.RecyclerView) bindings[24];
        // Stores this binding on the root view so it can later be found again from that view.
        setRootTag(root);
        // listeners
        mCallback65 = new android.databinding.generated.callback.OnCheckedChangeListener(this, 5);
        // Every callback holds this binding and its source id, so one switch statement per
        // listener type handles all of them.
        mCallback64 = new android.databinding.generated.callback.OnCheckedChangeListener(this, 4);
        mCallback66 = new android.databinding.generated.callback.OnCheckedChangeListener(this, 6);
        mCallback62 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback63 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback61 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Forces the first executeBindings pass to apply every binding and install all listeners,
        // since the 0x100 bit is the only trigger for listener setup.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x100 instead of OR-ing, which also discards the all-ones initial
     * value of mDirtyFlags. 0x100 is part of every mask tested in executeBindings, so it alone
     * causes a full rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit, from a setter, a field change or invalidateAll, has not yet been
     * consumed by executeBindings.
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
     * Returns false for ids other than presenter and model so the caller knows the variable is not
     * part of this layout; a value of the wrong type fails with a ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((FuncSettingTestPresenter) variable);
        }
        else if (BR.model == variableId) {
            setModel((FuncSettingTestModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x40, but no mask in executeBindings tests that bit; the presenter is read only at
     * event time inside the callbacks, so changing it updates no view.
     */
    public void setPresenter(@Nullable FuncSettingTestPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public FuncSettingTestPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Bit 0x80 is in every data mask, so a new model (or null) makes the next pass re-read all six
     * observables and move each registration to the new instances.
     */
    public void setModel(@Nullable FuncSettingTestModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public FuncSettingTestModel getModel() {
        return mModel;
    }

    /**
     * localFieldId is the slot passed to updateRegistration: 0 daylight, 1 stop time, 2 motion, 3
     * flip, 4 start time, 5 smart guard. An unknown slot returns false and marks nothing dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsDaylightOn((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelMStopTime((ObservableInt) object, fieldId);
            case 2 :
                return onChangeModelIsMotionOn((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelIsFlipOn((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeModelMStartTime((ObservableInt) object, fieldId);
            case 5 :
                return onChangeModelSmartGuardOn((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, meaning the whole observable value changed, counts; any other property id is
     * ignored and returns false.
     */
    private boolean onChangeModelIsDaylightOn(ObservableBoolean ModelIsDaylightOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which triggers the end-time text and the next-day visibility in executeBindings.
     */
    private boolean onChangeModelMStopTime(ObservableInt ModelMStopTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, which triggers only the timeSetSb checked state.
     */
    private boolean onChangeModelIsMotionOn(ObservableBoolean ModelIsMotionOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, which triggers only the flipSettingSb checked state.
     */
    private boolean onChangeModelIsFlipOn(ObservableBoolean ModelIsFlipOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10, which triggers the start-time text and the next-day visibility.
     */
    private boolean onChangeModelMStartTime(ObservableInt ModelMStartTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x20, which triggers only the renvizaXSw checked state.
     */
    private boolean onChangeModelSmartGuardOn(ObservableBoolean ModelSmartGuardOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so a change arriving while views are being
     * updated sets fresh bits and is applied by the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mModel once so every block below sees the same instance even if setModel runs
        // concurrently.
        FuncSettingTestModel model = mModel;
        boolean modelIsDaylightOff = false;
        boolean modelIsDaylightOn = false;
        boolean modelIsMotionOff = false;
        int nextDayTvVisibility = 0;
        int modelMStopTime = 0;
        boolean modelIsMotionOn = false;
        boolean startTimeNotAfterStopTime = false;
        boolean modelIsFlipOff = false;
        java.lang.String modelMStopTimeString = null;
        boolean modelIsSmartGuardOff = false;
        android.databinding.ObservableBoolean modelIsDaylightOn1 = null;
        boolean modelIsFlipOn = false;
        android.databinding.ObservableInt modelMStopTime1 = null;
        android.databinding.ObservableBoolean modelIsMotionOn1 = null;
        java.lang.String modelMStartTimeString = null;
        android.databinding.ObservableInt modelMStartTime1 = null;
        int modelMStartTime = 0;
        boolean modelSmartGuardOn = false;
        android.databinding.ObservableBoolean modelIsFlipOn1 = null;
        android.databinding.ObservableBoolean modelSmartGuardOn1 = null;

        // 0x1bf covers every model-related bit plus 0x80 and 0x100 but leaves out the presenter
        // bit 0x40, so a presenter-only change skips all model reads.
        if ((dirtyFlags & 0x1bfL) != 0) {


            // With a null model the registration for slot 0 is cleared, the value stays false, and
            // the switch is shown checked because the state is inverted.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (model != null) {
                        // read model.isDaylightOn
                        modelIsDaylightOn1 = model.isDaylightOn;
                    }
                    updateRegistration(0, modelIsDaylightOn1);


                    if (modelIsDaylightOn1 != null) {
                        // read model.isDaylightOn.get()
                        modelIsDaylightOn = modelIsDaylightOn1.get();
                    }


                    // read !model.isDaylightOn.get()
                    modelIsDaylightOff = ((modelIsDaylightOn) ? false : true);
            }
            // Start and stop times are read and registered together because the next-day
            // visibility compares both, even when only one of them changed.
            if ((dirtyFlags & 0x192L) != 0) {

                    if (model != null) {
                        // read model.mStopTime
                        modelMStopTime1 = model.mStopTime;
                        // read model.mStartTime
                        modelMStartTime1 = model.mStartTime;
                    }
                    updateRegistration(1, modelMStopTime1);
                    updateRegistration(4, modelMStartTime1);


                    if (modelMStopTime1 != null) {
                        // read model.mStopTime.get()
                        modelMStopTime = modelMStopTime1.get();
                    }
                    if (modelMStartTime1 != null) {
                        // read model.mStartTime.get()
                        modelMStartTime = modelMStartTime1.get();
                    }
                // End text is rebuilt only when the stop time, the model or everything changed
                // (0x182), not for a start-time change.
                if((dirtyFlags & 0x182L) != 0) {

                        // read model.mStopTime.get().toString()
                        modelMStopTimeString = java.lang.Integer.toString(modelMStopTime);
                }
                // Example: start 8 and stop 17 gives true, so nextDayTv is hidden; start 22 and
                // stop 6 gives false, so it is shown. Equal values count as true.
                if((dirtyFlags & 0x192L) != 0) {
                        // read model.mStartTime.get() <= model.mStopTime.get()
                        startTimeNotAfterStopTime = ((modelMStartTime <= modelMStopTime) ? true : false);
                    if((dirtyFlags & 0x192L) != 0) {
                        if(startTimeNotAfterStopTime) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                }
                // INVISIBLE rather than GONE keeps the label's space in the layout when hidden.
                if((dirtyFlags & 0x192L) != 0) {
                    // read model.mStartTime.get() <= model.mStopTime.get() ? View.INVISIBLE : View.VISIBLE
                    nextDayTvVisibility = ((startTimeNotAfterStopTime) ? (View.INVISIBLE) : (View.VISIBLE));
                }
                // Start text is rebuilt only on 0x190, so a stop-time change leaves it alone.
                if((dirtyFlags & 0x190L) != 0) {

                        // read model.mStartTime.get().toString()
                        modelMStartTimeString = java.lang.Integer.toString(modelMStartTime);
                }
            }
            // Same pattern as daylight, using slot 2; a missing model or observable leaves motion
            // false and its inverse true.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (model != null) {
                        // read model.isMotionOn
                        modelIsMotionOn1 = model.isMotionOn;
                    }
                    updateRegistration(2, modelIsMotionOn1);


                    if (modelIsMotionOn1 != null) {
                        // read model.isMotionOn.get()
                        modelIsMotionOn = modelIsMotionOn1.get();
                    }


                    // read !model.isMotionOn.get()
                    modelIsMotionOff = ((modelIsMotionOn) ? false : true);
            }
            // Slot 3; the inverse of the flip value drives flipSettingSb.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (model != null) {
                        // read model.isFlipOn
                        modelIsFlipOn1 = model.isFlipOn;
                    }
                    updateRegistration(3, modelIsFlipOn1);


                    if (modelIsFlipOn1 != null) {
                        // read model.isFlipOn.get()
                        modelIsFlipOn = modelIsFlipOn1.get();
                    }


                    // read !model.isFlipOn.get()
                    modelIsFlipOff = ((modelIsFlipOn) ? false : true);
            }
            // Slot 5; the inverse of smartGuardOn drives renvizaXSw.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (model != null) {
                        // read model.smartGuardOn
                        modelSmartGuardOn1 = model.smartGuardOn;
                    }
                    updateRegistration(5, modelSmartGuardOn1);


                    if (modelSmartGuardOn1 != null) {
                        // read model.smartGuardOn.get()
                        modelSmartGuardOn = modelSmartGuardOn1.get();
                    }


                    // read !model.smartGuardOn.get()
                    modelIsSmartGuardOff = ((modelSmartGuardOn) ? false : true);
            }
        }
        // batch finished

        if ((dirtyFlags & 0x181L) != 0) {

            // The switch shows the negation of isDaylightOn, so a checked switch means daylight is
            // off; the inverse listener applies the same negation when writing back.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.daylightSettingSb, modelIsDaylightOff);
        }
        // Listeners are installed only on a full invalidate, normally once after construction.
        // Each setListeners call pairs the presenter callback with the inverse listener that
        // writes the model.
        if ((dirtyFlags & 0x100L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.daylightSettingSb, mCallback65, daylightSettingSbandroidCheckedAttrChanged);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.flipSettingSb, mCallback64, flipSettingSbandroidCheckedAttrChanged);
            this.mboundView1.setOnLeftBtnClick(mCallback61);
            this.mboundView3.setOnClickListener(mCallback63);
            // renvizaXSw gets no presenter callback, only its inverse listener, so toggling it
            // changes model.smartGuardOn but calls nothing on the presenter.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.renvizaXSw, (android.widget.CompoundButton.OnCheckedChangeListener)null, renvizaXSwandroidCheckedAttrChanged);
            this.sendNewSetting.setOnClickListener(mCallback62);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.timeSetSb, mCallback66, timeSetSbandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // Displays the stop time as a plain decimal integer, for example 17 becomes "17".
            android.databinding.adapters.TextViewBindingAdapter.setText(this.endTv, modelMStopTimeString);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // Checked means flip is off, the same inversion used for the other switches.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.flipSettingSb, modelIsFlipOff);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // Checked means smartGuardOn is false.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.renvizaXSw, modelIsSmartGuardOff);
        }
        if ((dirtyFlags & 0x192L) != 0) {

            // Applied whenever either time or the model changes, with the value computed in the
            // time block above.
            this.nextDayTv.setVisibility(nextDayTvVisibility);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // Checked means isMotionOn is false.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.timeSetSb, modelIsMotionOff);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // Displays the start time as a plain decimal integer.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeStartTv, modelMStartTimeString);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // !callbackArg_1
        boolean presenterIsFlipOff = false;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.melsatra.mynetvue4.ui.tests.funcsetting.FuncSettingTestPresenter presenter = null;
        // presenter != null
        boolean presenterJavaLangObjectNull1 = false;
        // presenter
        FuncSettingTestPresenter presenter1 = mPresenter;
        // !callbackArg_1
        boolean callbackArg_1XorTrue = false;
        // presenter != null
        boolean presenterJavaLangObjectNull2 = false;
        // presenter
        com.melsatra.mynetvue4.ui.tests.funcsetting.FuncSettingTestPresenter presenter2 = null;
        // !callbackArg_1
        boolean presenterSaveMotionSatusCallbackArg_1 = false;



        // Each case passes the negated checked state, matching the inverted display; for example,
        // checking flipSettingSb calls setFlipSetting(false). A null presenter makes the event a
        // silent no-op, while the model is still updated by the inverse listener.
        switch(sourceId) {
            case 4: {
                // presenter
                presenter = mPresenter;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // !callbackArg_1
                presenterIsFlipOff = !callbackArg_1;
                if (presenterJavaLangObjectNull) {

                    // presenter.setFlipSetting(!callbackArg_1)
                    presenter.setFlipSetting((presenterIsFlipOff));
                }
                break;
            }
            // Uses the presenter captured at method entry rather than re-reading the field, which
            // yields the same value within one call.
            case 5: {
                // !callbackArg_1
                callbackArg_1XorTrue = !callbackArg_1;
                // presenter != null
                presenterJavaLangObjectNull1 = (presenter1) != (null);
                if (presenterJavaLangObjectNull1) {

                    // presenter.setDaylight(!callbackArg_1)
                    presenter1.setDaylight((callbackArg_1XorTrue));
                }
                break;
            }
            case 6: {
                // presenter
                presenter2 = mPresenter;
                // presenter != null
                presenterJavaLangObjectNull2 = (presenter2) != (null);
                // !callbackArg_1
                presenterSaveMotionSatusCallbackArg_1 = !callbackArg_1;
                if (presenterJavaLangObjectNull2) {

                    // presenter.saveMotionSatus(!callbackArg_1)
                    presenter2.saveMotionSatus((presenterSaveMotionSatusCallbackArg_1));
                }
                break;
            }
        }
    }
    /**
     * Reads mPresenter once before the switch; with no presenter set, all three buttons do
     * nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.melsatra.mynetvue4.ui.tests.funcsetting.FuncSettingTestPresenter presenter = null;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        presenter = mPresenter;
        // presenter != null
        presenterJavaLangObjectNull = (presenter) != (null);



        // Source 1 is the title bar's left button and calls onBackPressed(true); 2 is
        // sendNewSetting and calls sendNewFunc(); 3 is mboundView3 and calls refreshFunc().
        switch(sourceId) {
            case 1: {
                if (presenterJavaLangObjectNull) {
                    // presenter.onBackPressed(true)
                    presenter.onBackPressed((true));
                }
                break;
            }
            case 2: {
                if (presenterJavaLangObjectNull) {
                    // presenter.sendNewFunc()
                    presenter.sendNewFunc();
                }
                break;
            }
            case 3: {
                if (presenterJavaLangObjectNull) {
                    // presenter.refreshFunc()
                    presenter.refreshFunc();
                }
                break;
            }
        }
    }
    /**
     * Uses the default binding component; root and attachToRoot behave as in
     * LayoutInflater.inflate.
     */
    @NonNull
    public static ActivityFuncSettingTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFuncSettingTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding for it in one step.
        return android.databinding.DataBindingUtil.<ActivityFuncSettingTestBinding>inflate(inflater, R.layout.activity_func_setting_test, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, so the root view's layout params are not resolved against any
     * container.
     */
    @NonNull
    public static ActivityFuncSettingTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFuncSettingTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, then goes through bind, which performs the tag
        // check.
        return bind(inflater.inflate(R.layout.activity_func_setting_test, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityFuncSettingTestBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root view must carry the layout tag string written for this layout; any other tag,
     * including none, throws a RuntimeException naming the actual tag instead of mis-casting
     * views.
     */
    @NonNull
    public static ActivityFuncSettingTestBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_func_setting_test_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFuncSettingTestBinding(bindingComponent, view);
    }
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener daylightSettingSbandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        // Fires when the user toggles daylightSettingSb and writes the negation of isChecked back
        // to model.isDaylightOn. That write triggers onFieldChange with bit 0x1, and the rebind
        // sets the same checked state again, so the cycle settles after one pass.
        @Override
        public void onChange() {
            // Inverse of !model.isDaylightOn.get()
            boolean daylightSettingSbIsChecked = daylightSettingSb.isChecked();
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.isDaylightOn
            android.databinding.ObservableBoolean modelIsDaylightOn = null;
            // model.isDaylightOn != null
            boolean modelIsDaylightOnJavaLangObjectNull = false;
            // model
            com.melsatra.mynetvue4.ui.tests.funcsetting.FuncSettingTestModel model = mModel;
            // !daylightSettingSb.isChecked()
            boolean newIsDaylightOn = false;



            // With no model, or a null isDaylightOn, the toggle is not stored anywhere, and the
            // next full rebind restores the switch from the default value.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelIsDaylightOn = model.isDaylightOn;

                modelIsDaylightOnJavaLangObjectNull = (modelIsDaylightOn) != (null);
                if (modelIsDaylightOnJavaLangObjectNull) {




                    // Example: the user checks the switch, isChecked is true, and isDaylightOn
                    // becomes false.
                    newIsDaylightOn = !daylightSettingSbIsChecked;
                    // model.isDaylightOn.set(!daylightSettingSb.isChecked())
                    modelIsDaylightOn.set((newIsDaylightOn));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener flipSettingSbandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        // Mirrors the daylight listener for flipSettingSb and model.isFlipOn: checked stores
        // false, unchecked stores true, and a null model or field drops the change.
        @Override
        public void onChange() {
            // Inverse of !model.isFlipOn.get()
            boolean flipSettingSbIsChecked = flipSettingSb.isChecked();
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.isFlipOn
            android.databinding.ObservableBoolean modelIsFlipOn = null;
            // model.isFlipOn != null
            boolean modelIsFlipOnJavaLangObjectNull = false;
            // model
            com.melsatra.mynetvue4.ui.tests.funcsetting.FuncSettingTestModel model = mModel;
            // !flipSettingSb.isChecked()
            boolean newIsFlipOn = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelIsFlipOn = model.isFlipOn;

                modelIsFlipOnJavaLangObjectNull = (modelIsFlipOn) != (null);
                if (modelIsFlipOnJavaLangObjectNull) {




                    // The value written here feeds the 0x8 rebind of flipSettingSb, which sets the
                    // checked state it already has.
                    newIsFlipOn = !flipSettingSbIsChecked;
                    // model.isFlipOn.set(!flipSettingSb.isChecked())
                    modelIsFlipOn.set((newIsFlipOn));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener renvizaXSwandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        // The only channel from renvizaXSw to any state, since that switch has no presenter
        // callback; stores the negation of isChecked into model.smartGuardOn.
        @Override
        public void onChange() {
            // Inverse of !model.smartGuardOn.get()
            boolean renvizaXSwIsChecked = renvizaXSw.isChecked();
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.smartGuardOn
            android.databinding.ObservableBoolean modelSmartGuardOn = null;
            // model.smartGuardOn != null
            boolean modelSmartGuardOnJavaLangObjectNull = false;
            // model
            com.melsatra.mynetvue4.ui.tests.funcsetting.FuncSettingTestModel model = mModel;
            // !renvizaXSw.isChecked()
            boolean newSmartGuardOn = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelSmartGuardOn = model.smartGuardOn;

                modelSmartGuardOnJavaLangObjectNull = (modelSmartGuardOn) != (null);
                if (modelSmartGuardOnJavaLangObjectNull) {




                    // Example: unchecking the switch gives isChecked false, so smartGuardOn
                    // becomes true.
                    newSmartGuardOn = !renvizaXSwIsChecked;
                    // model.smartGuardOn.set(!renvizaXSw.isChecked())
                    modelSmartGuardOn.set((newSmartGuardOn));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener timeSetSbandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        // Writes the negation of timeSetSb.isChecked() into model.isMotionOn. The checked-change
        // callback with source 6 separately passes the same negated value to
        // presenter.saveMotionSatus.
        @Override
        public void onChange() {
            // Inverse of !model.isMotionOn.get()
            boolean timeSetSbIsChecked = timeSetSb.isChecked();
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.isMotionOn
            android.databinding.ObservableBoolean modelIsMotionOn = null;
            // model.isMotionOn != null
            boolean modelIsMotionOnJavaLangObjectNull = false;
            // model
            com.melsatra.mynetvue4.ui.tests.funcsetting.FuncSettingTestModel model = mModel;
            // !timeSetSb.isChecked()
            boolean newIsMotionOn = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelIsMotionOn = model.isMotionOn;

                modelIsMotionOnJavaLangObjectNull = (modelIsMotionOn) != (null);
                if (modelIsMotionOnJavaLangObjectNull) {




                    // A null model or a null isMotionOn skips this write, but the presenter
                    // callback for source 6 still runs on its own.
                    newIsMotionOn = !timeSetSbIsChecked;
                    // model.isMotionOn.set(!timeSetSb.isChecked())
                    modelIsMotionOn.set((newIsMotionOn));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.isDaylightOn
        flag 1 (0x2L): model.mStopTime
        flag 2 (0x4L): model.isMotionOn
        flag 3 (0x8L): model.isFlipOn
        flag 4 (0x10L): model.mStartTime
        flag 5 (0x20L): model.smartGuardOn
        flag 6 (0x40L): presenter
        flag 7 (0x80L): model
        flag 8 (0x100L): null
        flag 9 (0x200L): model.mStartTime.get() <= model.mStopTime.get() is false
        flag 10 (0x400L): model.mStartTime.get() <= model.mStopTime.get() is true
    flag mapping end*/
}
