/*
 * Binds a screen that shows or edits a single door-opening schedule, driven by a model of
 * observable fields and a presenter. The model is set through setModel or setVariable, and each
 * change sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears
 * those bits, reads only the fields whose bits are set, and pushes text, icons and visibility into
 * the views. Edits typed into the text views flow back into the model through the inverse
 * listeners. Taps on five views go through numbered callbacks to _internalCallbackOnClick, which
 * calls the presenter as it stands at tap time.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.BR;
import com.melsatra.client.packet.rest.local.device.NVLocalOpenDoorSchedule;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleDetailModel;
import com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleUtils;

import java.util.TimeZone;

/**
 * Implements the callback Listener interface so that the five numbered click listeners created in
 * the constructor all land in _internalCallbackOnClick with their own source id.
 */
public class ScheduleDetailActivityBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout pulls in no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the view ids found by id lookup rather than by binding tag to their slots 16 to 19 in
     * the bindings array built by mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider, 16);
        sViewsWithIds.put(R.id.visitor_name, 17);
        sViewsWithIds.put(R.id.visit_date, 18);
        sViewsWithIds.put(R.id.visit_time_range, 19);
    }
    // views
    @NonNull
    public final android.view.View divider;
    /**
     * Root layout in slot 0; the mboundViewN fields have no id of their own, and N is their slot
     * in the bindings array.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Takes the end time as input and starts the end-time picker when tapped; shown only when the
     * model has no schedule.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Shows the end time of an existing schedule; hidden when there is none.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * Starts password sharing when tapped; shown only while ScheduleUtils reports the schedule as
     * active.
     */
    @NonNull
    private final android.widget.ImageView mboundView14;
    /**
     * Takes the visitor name, two-way bound to model.mName; shown only when there is no schedule.
     */
    @NonNull
    private final android.widget.EditText mboundView4;
    /**
     * Shows the name of an existing schedule, and edits to it are written back into that
     * schedule's name field.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    public final android.widget.TextView scheduleDescription;
    @NonNull
    public final android.widget.ImageView scheduleStatus;
    /**
     * Calls the presenter's addSchedule when tapped; shown only when the model has no schedule.
     */
    @NonNull
    public final com.melsatra.mynetvue4.view.NVStateButton submit;
    @NonNull
    public final com.melsatra.mynetvue4.view.NVTitleBar title;
    /**
     * These four views are looked up by id, so the constructor leaves their tags alone.
     */
    @NonNull
    public final android.widget.LinearLayout visitDate;
    @NonNull
    public final android.widget.LinearLayout visitPwd;
    @NonNull
    public final android.widget.LinearLayout visitTimeRange;
    @NonNull
    public final android.widget.LinearLayout visitorName;
    // variables
    @Nullable
    private com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleListItem mItem;
    /**
     * Read only when a tap comes in, so swapping it changes what later taps call without updating
     * any view.
     */
    @Nullable
    private com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleDetailPresenter mPresenter;
    /**
     * Source of every bound value; all inverse listeners and executeBindings read this field
     * afresh instead of keeping their own copy.
     */
    @Nullable
    private com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleDetailModel mModel;
    // listeners
    private InverseBindingListener mboundView10androidTextAttrChanged = new InverseBindingListener() {
        // Pushes the text of mboundView10 into model.mEndTime whenever the text changes, and does
        // nothing while the model or that field is null.
        @Override
        public void onChange() {
            // Inverse of model.mEndTime.get()
            String modelMEndTimeJavaLangObjectNull = TextViewBindingAdapter.getTextString(mboundView10);
            // model.mEndTime != null
            boolean modelMEndTimeJavaLangObjectNull1 = false;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.mEndTime
            android.databinding.ObservableField<java.lang.String> modelMEndTime = null;
            // model
            com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleDetailModel model = mModel;

            // The text is read before any null check, so an edit made with no model set is read
            // and then dropped.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelMEndTime = model.mEndTime;

                modelMEndTimeJavaLangObjectNull1 = (modelMEndTime) != (null);
                if (modelMEndTimeJavaLangObjectNull1) {

                    // Setting the ObservableField fires its change event, which sets dirty bit
                    // 0x10 and brings the same text back through executeBindings.
                    modelMEndTime.set(modelMEndTimeJavaLangObjectNull);
                }
            }
        }
    };
    /**
     * Pushes the text of the name EditText into model.mName and follows the same null guards as
     * the end-time listener.
     */
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.mName.get()
            String modelMNameJavaLangObjectNull = TextViewBindingAdapter.getTextString(mboundView4);
            // model.mName != null
            boolean modelMNameJavaLangObjectNull1 = false;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.mName
            android.databinding.ObservableField<java.lang.String> modelMName = null;
            // model
            com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleDetailModel model = mModel;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelMName = model.mName;

                modelMNameJavaLangObjectNull1 = (modelMName) != (null);
                if (modelMNameJavaLangObjectNull1) {

                    modelMName.set(modelMNameJavaLangObjectNull);
                }
            }
        }
    };
    /**
     * Writes the text of mboundView5 into the name field of the current schedule object, passing
     * through three null checks: model, model.mSchedule and its value.
     */
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.mSchedule.get().name
            String modelMScheduleNameJavaLangObjectNull = TextViewBindingAdapter.getTextString(mboundView5);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.mSchedule != null
            boolean modelMScheduleJavaLangObjectNull = false;
            // model.mSchedule.get() != null
            boolean modelMScheduleGetJavaLangObjectNull = false;
            // model
            com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleDetailModel model = mModel;
            // model.mSchedule
            android.databinding.ObservableField<com.melsatra.client.packet.rest.local.device.NVLocalOpenDoorSchedule> modelMSchedule = null;
            // model.mSchedule.get()
            com.melsatra.client.packet.rest.local.device.NVLocalOpenDoorSchedule modelMScheduleGet = null;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelMSchedule = model.mSchedule;

                modelMScheduleJavaLangObjectNull = (modelMSchedule) != (null);
                if (modelMScheduleJavaLangObjectNull) {

                    modelMScheduleGet = modelMSchedule.get();

                    modelMScheduleGetJavaLangObjectNull = (modelMScheduleGet) != (null);
                    if (modelMScheduleGetJavaLangObjectNull) {

                        // A plain field assignment on the schedule object, so no change event
                        // fires and no other view bound to the name, such as the title bar, is
                        // refreshed.
                        modelMScheduleGet.name = modelMScheduleNameJavaLangObjectNull;
                    }
                }
            }
        }
    };
    /**
     * Pushes the text of the date view into model.mDate.
     */
    private InverseBindingListener mboundView6androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.mDate.get()
            String modelMDateJavaLangObjectNull = TextViewBindingAdapter.getTextString(mboundView6);
            // model.mDate != null
            boolean modelMDateJavaLangObjectNull1 = false;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.mDate
            android.databinding.ObservableField<java.lang.String> modelMDate = null;
            // model
            com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleDetailModel model = mModel;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelMDate = model.mDate;

                modelMDateJavaLangObjectNull1 = (modelMDate) != (null);
                if (modelMDateJavaLangObjectNull1) {

                    modelMDate.set(modelMDateJavaLangObjectNull);
                }
            }
        }
    };
    /**
     * Pushes the text of the start-time view into model.mStartTime.
     */
    private InverseBindingListener mboundView8androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.mStartTime.get()
            String modelMStartTimeJavaLangObjectNull = TextViewBindingAdapter.getTextString(mboundView8);
            // model.mStartTime != null
            boolean modelMStartTimeJavaLangObjectNull1 = false;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.mStartTime
            android.databinding.ObservableField<java.lang.String> modelMStartTime = null;
            // model
            com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleDetailModel model = mModel;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelMStartTime = model.mStartTime;

                modelMStartTimeJavaLangObjectNull1 = (modelMStartTime) != (null);
                if (modelMStartTimeJavaLangObjectNull1) {

                    modelMStartTime.set(modelMStartTimeJavaLangObjectNull);
                }
            }
        }
    };

    /**
     * Wraps a layout that has already been inflated: it finds the views, clears their binding
     * tags, builds the click callbacks, and schedules a first full bind.
     */
    public ScheduleDetailActivityBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 reserves one observable slot each for mName, mSchedule, mStartTime, mDate and
        // mEndTime, which are registration ids 0 to 4.
        super(bindingComponent, root, 5);
        // Builds 20 slots, 0 to 15 from binding tags in the layout and 16 to 19 from the ids in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.divider = (android.view.View) bindings[16];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag stops the binding tag string from staying on the view once its slot is
        // mapped.
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.scheduleDescription = (android.widget.TextView) bindings[3];
        this.scheduleDescription.setTag(null);
        this.scheduleStatus = (android.widget.ImageView) bindings[2];
        this.scheduleStatus.setTag(null);
        this.submit = (com.melsatra.mynetvue4.view.NVStateButton) bindings[15];
        this.submit.setTag(null);
        this.title = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        this.title.setTag(null);
        this.visitDate = (android.widget.LinearLayout) bindings[18];
        this.visitPwd = (android.widget.LinearLayout) bindings[12];
        this.visitPwd.setTag(null);
        this.visitTimeRange = (android.widget.LinearLayout) bindings[19];
        this.visitorName = (android.widget.LinearLayout) bindings[17];
        // Stores this binding on the root view so later lookups for that view find the same
        // instance.
        setRootTag(root);
        // listeners
        mCallback9 = new android.databinding.generated.callback.OnClickListener(this, 5);
        // The second argument is the source id passed to _internalCallbackOnClick: 1 is the date,
        // 2 the start time, 3 the end time, 4 the share icon and 5 submit.
        mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Must run last, once every view and callback field is set, because the first
        // executeBindings uses all of them.
        invalidateAll();
    }

    /**
     * Marks everything for rebinding; bit 0x100 is part of every mask that executeBindings tests,
     * so the next pass redoes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which overwrites the all-ones start value of
                // mDirtyFlags with the single invalidate bit.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * True while any bit is still set, meaning some change has not yet reached the views.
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
     * Sends a variable by its BR id to the matching typed setter and returns false for an id this
     * layout does not declare; a value of the wrong type fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleListItem) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleDetailPresenter) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the item; no dirty bit is set, and no expression in executeBindings reads it.
     */
    public void setItem(@Nullable com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleListItem Item) {
        this.mItem = Item;
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleListItem getItem() {
        return mItem;
    }

    /**
     * Stores the presenter and sets dirty bit 0x40; that bit is in none of the masks in
     * executeBindings, so the rebind that follows changes no view.
     */
    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleDetailPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleDetailPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Replacing the model sets bit 0x80, which is part of all five field masks, so the next pass
     * re-reads and re-registers every field of the new model.
     */
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleDetailModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleDetailModel getModel() {
        return mModel;
    }

    /**
     * Called when a registered observable reports a change; localFieldId is the registration id
     * given to updateRegistration, and the return value says whether a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelMName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelMSchedule((android.databinding.ObservableField<com.melsatra.client.packet.rest.local.device.NVLocalOpenDoorSchedule>) object, fieldId);
            case 2 :
                return onChangeModelMStartTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelMDate((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelMEndTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets dirty bit 0x1 for a whole-value change of model.mName; fieldId 0 is the id that
     * ObservableField.set reports.
     */
    private boolean onChangeModelMName(android.databinding.ObservableField<java.lang.String> ModelMName, int fieldId) {
        // Any other property id on this observable is ignored and no rebind is asked for.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets dirty bit 0x2, which drives the schedule block, the largest group of view updates.
     */
    private boolean onChangeModelMSchedule(android.databinding.ObservableField<com.melsatra.client.packet.rest.local.device.NVLocalOpenDoorSchedule> ModelMSchedule, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets dirty bit 0x4 so only the start-time text is refreshed.
     */
    private boolean onChangeModelMStartTime(android.databinding.ObservableField<java.lang.String> ModelMStartTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets dirty bit 0x8 so only the date text is refreshed.
     */
    private boolean onChangeModelMDate(android.databinding.ObservableField<java.lang.String> ModelMDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets dirty bit 0x10 so only the end-time text is refreshed.
     */
    private boolean onChangeModelMEndTime(android.databinding.ObservableField<java.lang.String> ModelMEndTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the pending bits and recomputes only the values in groups whose mask overlaps them,
     * then writes only those views; each mask is one field bit plus 0x80 for the model and 0x100
     * for a full rebind.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change that comes in while views are
        // being written sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so a setModel call during the pass cannot mix two models in one
        // bind.
        ScheduleDetailModel model = mModel;
        // model.mName
        ObservableField<String> modelMName = null;
        // model.mName.get()
        String modelMNameGet = null;
        // model.mTimeZone
        TimeZone modelMTimeZone = null;
        // model.mSchedule
        ObservableField<NVLocalOpenDoorSchedule> modelMSchedule = null;
        // model.mSchedule.get()
        NVLocalOpenDoorSchedule modelMScheduleGet = null;
        // model.mSchedule.get() == null
        boolean modelMScheduleGetJavaLangObjectNull = false;
        // ScheduleUtils.isScheduleActive(model.mSchedule.get())
        boolean isScheduleActive = false;
        // ScheduleUtils.getScheduleItemIcon(getRoot().getContext(), model.mSchedule.get())
        Drawable scheduleUtilsGetScheduleItemIcon = null;
        // These stay 0 or null when there is no schedule, and the ScheduleUtils calls below still
        // receive them.
        long modelMScheduleStartTime = 0;
        long modelMScheduleEndTime = 0;
        String modelMScheduleName = null;
        String modelMScheduleCode = null;
        // model.mSchedule.get() == null ? View.VISIBLE : View.GONE
        int modelMScheduleGetJavaLangObjectNullVisibleGone = 0;
        // model.mSchedule.get() == null ? View.GONE : View.VISIBLE
        int modelMScheduleGetJavaLangObjectNullGoneVisible = 0;
        // model.mSchedule.get() == null ? View.INVISIBLE : View.VISIBLE
        int modelMScheduleGetJavaLangObjectNullInvisibleVisible = 0;
        // ScheduleUtils.isScheduleActive(model.mSchedule.get()) ? View.VISIBLE : View.GONE
        int scheduleActiveVisibleGone = 0;
        // ScheduleUtils.getTimeString(model.mSchedule.get().startTime, model.mTimeZone)
        String scheduleUtilsGetTimeStringStartTime = null;
        // ScheduleUtils.getDateString(model.mSchedule.get().startTime, model.mTimeZone)
        String scheduleUtilsGetDateStringStartTime = null;
        // ScheduleUtils.getTimeString(model.mSchedule.get().endTime, model.mTimeZone)
        String scheduleUtilsGetTimeStringEndTime = null;
        // ScheduleUtils.getScheduleItemDescription(getRoot().getContext(), model.mSchedule.get(), end time string)
        String scheduleUtilsGetScheduleItemDescription = null;
        // model.mStartTime
        ObservableField<String> modelMStartTime = null;
        // model.mStartTime.get()
        String modelMStartTimeGet = null;
        // model.mDate
        ObservableField<String> modelMDate = null;
        // model.mDate.get()
        String modelMDateGet = null;
        // model.mEndTime
        ObservableField<String> modelMEndTime = null;
        // model.mEndTime.get()
        String modelMEndTimeGet = null;

        // 0x19f is the union of the five field masks, so presenter bit 0x40 on its own skips all
        // reads.
        if ((dirtyFlags & 0x19fL) != 0) {
                // Example: mName.set on the current model sets only 0x1, which meets 0x181 here
                // but not 0x182, 0x184, 0x188 or 0x190, so only the name is read and only
                // mboundView4 is written.
                if ((dirtyFlags & 0x181L) != 0) {
                        if (model != null) {
                            modelMName = model.mName;
                        }
                        // Moves registration slot 0 to the field of the current model, even when
                        // that field is null, so a replaced model's old field no longer triggers
                        // rebinds.
                        updateRegistration(0, modelMName);

                        if (modelMName != null) {
                            modelMNameGet = modelMName.get();
                        }
                }
                // The time zone has no dirty bit of its own; it is read again only when the
                // schedule or the whole model changes.
                if ((dirtyFlags & 0x182L) != 0) {
                        if (model != null) {
                            modelMTimeZone = model.mTimeZone;
                            modelMSchedule = model.mSchedule;
                        }
                        updateRegistration(1, modelMSchedule);

                        if (modelMSchedule != null) {
                            modelMScheduleGet = modelMSchedule.get();
                        }

                        // Computed before the null test, so the icon call also gets a null
                        // schedule.
                        scheduleUtilsGetScheduleItemIcon = ScheduleUtils.getScheduleItemIcon(getRoot().getContext(), modelMScheduleGet);
                        modelMScheduleGetJavaLangObjectNull = (modelMScheduleGet) == (null);
                        isScheduleActive = ScheduleUtils.isScheduleActive(modelMScheduleGet);
                        // These bits are set only on the local copy, after mDirtyFlags was
                        // cleared, and no later mask here tests them.
                        if (modelMScheduleGetJavaLangObjectNull) {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x8000L;
                        }
                        if (isScheduleActive) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }

                        // The code, name and times are read as plain fields, so changing them
                        // inside the same schedule object needs a new set on mSchedule before they
                        // show.
                        if (modelMScheduleGet != null) {
                            modelMScheduleCode = modelMScheduleGet.code;
                            modelMScheduleName = modelMScheduleGet.name;
                            modelMScheduleStartTime = modelMScheduleGet.startTime;
                            modelMScheduleEndTime = modelMScheduleGet.endTime;
                        }

                        // A null schedule shows the input views and submit and hides the display
                        // views; a non-null schedule swaps the two sets.
                        modelMScheduleGetJavaLangObjectNullVisibleGone = (modelMScheduleGetJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                        // The password row uses INVISIBLE rather than GONE, so it keeps its space
                        // in the layout while hidden.
                        modelMScheduleGetJavaLangObjectNullInvisibleVisible = (modelMScheduleGetJavaLangObjectNull) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE);
                        modelMScheduleGetJavaLangObjectNullGoneVisible = (modelMScheduleGetJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                        scheduleActiveVisibleGone = (isScheduleActive) ? (android.view.View.VISIBLE) : (android.view.View.GONE);

                        // The end time string is worked out first because the description call
                        // below takes it as input.
                        scheduleUtilsGetTimeStringStartTime = ScheduleUtils.getTimeString(modelMScheduleStartTime, modelMTimeZone);
                        scheduleUtilsGetDateStringStartTime = ScheduleUtils.getDateString(modelMScheduleStartTime, modelMTimeZone);
                        scheduleUtilsGetTimeStringEndTime = ScheduleUtils.getTimeString(modelMScheduleEndTime, modelMTimeZone);
                        scheduleUtilsGetScheduleItemDescription = ScheduleUtils.getScheduleItemDescription(getRoot().getContext(), modelMScheduleGet, scheduleUtilsGetTimeStringEndTime);
                }
                // The start-time observable is registered in slot 2 to match case 2 in
                // onFieldChange.
                if ((dirtyFlags & 0x184L) != 0) {
                        if (model != null) {
                            modelMStartTime = model.mStartTime;
                        }
                        updateRegistration(2, modelMStartTime);

                        if (modelMStartTime != null) {
                            modelMStartTimeGet = modelMStartTime.get();
                        }
                }
                // The date observable is registered in slot 3 to match case 3 in onFieldChange.
                if ((dirtyFlags & 0x188L) != 0) {
                        if (model != null) {
                            modelMDate = model.mDate;
                        }
                        updateRegistration(3, modelMDate);

                        if (modelMDate != null) {
                            modelMDateGet = modelMDate.get();
                        }
                }
                // The end-time observable is registered in slot 4 to match case 4 in
                // onFieldChange.
                if ((dirtyFlags & 0x190L) != 0) {
                        if (model != null) {
                            modelMEndTime = model.mEndTime;
                        }
                        updateRegistration(4, modelMEndTime);

                        if (modelMEndTime != null) {
                            modelMEndTimeGet = modelMEndTime.get();
                        }
                }
        }
        // Listeners and text watchers are attached only on a full rebind, which first happens from
        // the constructor's invalidateAll, and stay in place after that.
        if ((dirtyFlags & 0x100L) != 0) {
            // The end-time view gets both a click listener and a text watcher: tapping opens the
            // picker, and the text it gets back is sent to the model.
            this.mboundView10.setOnClickListener(mCallback7);
            TextViewBindingAdapter.setTextWatcher(this.mboundView10, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView10androidTextAttrChanged);
            this.mboundView14.setOnClickListener(mCallback8);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView5, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            this.mboundView6.setOnClickListener(mCallback5);
            TextViewBindingAdapter.setTextWatcher(this.mboundView6, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
            this.mboundView8.setOnClickListener(mCallback6);
            TextViewBindingAdapter.setTextWatcher(this.mboundView8, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView8androidTextAttrChanged);
            this.submit.setOnClickListener(mCallback9);
        }
        // Applies everything derived from the schedule in one pass, so visibility, text, icon and
        // title always come from the same schedule value.
        if ((dirtyFlags & 0x182L) != 0) {
            this.mboundView10.setVisibility(modelMScheduleGetJavaLangObjectNullVisibleGone);
            TextViewBindingAdapter.setText(this.mboundView11, scheduleUtilsGetTimeStringEndTime);
            this.mboundView11.setVisibility(modelMScheduleGetJavaLangObjectNullGoneVisible);
            TextViewBindingAdapter.setText(this.mboundView13, modelMScheduleCode);
            this.mboundView14.setVisibility(scheduleActiveVisibleGone);
            this.mboundView4.setVisibility(modelMScheduleGetJavaLangObjectNullVisibleGone);
            this.mboundView5.setVisibility(modelMScheduleGetJavaLangObjectNullGoneVisible);
            TextViewBindingAdapter.setText(this.mboundView5, modelMScheduleName);
            this.mboundView6.setVisibility(modelMScheduleGetJavaLangObjectNullVisibleGone);
            TextViewBindingAdapter.setText(this.mboundView7, scheduleUtilsGetDateStringStartTime);
            this.mboundView7.setVisibility(modelMScheduleGetJavaLangObjectNullGoneVisible);
            this.mboundView8.setVisibility(modelMScheduleGetJavaLangObjectNullVisibleGone);
            TextViewBindingAdapter.setText(this.mboundView9, scheduleUtilsGetTimeStringStartTime);
            this.mboundView9.setVisibility(modelMScheduleGetJavaLangObjectNullGoneVisible);
            TextViewBindingAdapter.setText(this.scheduleDescription, scheduleUtilsGetScheduleItemDescription);
            ImageViewBindingAdapter.setImageDrawable(this.scheduleStatus, scheduleUtilsGetScheduleItemIcon);
            this.submit.setVisibility(modelMScheduleGetJavaLangObjectNullVisibleGone);
            // The title follows the schedule name and is null when there is no schedule.
            this.title.setTitleText(modelMScheduleName);
            this.visitPwd.setVisibility(modelMScheduleGetJavaLangObjectNullInvisibleVisible);
        }
        // The text is set after the watchers are attached above, so on the first pass the inverse
        // listener may see this value come back.
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, modelMEndTimeGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, modelMNameGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, modelMDateGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, modelMStartTimeGet);
        }
    }
    /**
     * Handles taps for the five callbacks and runs the presenter method that matches the source
     * id; a tap with no presenter set is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleDetailPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        // Ids match the constructor: 1 is mboundView6, 2 is mboundView8, 3 is mboundView10, 4 is
        // mboundView14 and 5 is submit.
        switch(sourceId) {
            case 1: {

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    // Tapping the date view calls selectDate.
                    presenter.selectDate();
                }
                break;
            }
            case 2: {

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.selectStartTime();
                }
                break;
            }
            case 3: {

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.selectEndTime();
                }
                break;
            }
            case 4: {

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    // The icon this calls is shown only for an active schedule.
                    presenter.sharePwd();
                }
                break;
            }
            case 5: {

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    // The submit button is shown only when there is no schedule.
                    presenter.addSchedule();
                }
                break;
            }
        }
    }

    /**
     * Inflates under an optional parent with the default binding component.
     */
    @NonNull
    public static ScheduleDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflation goes through DataBindingUtil, which builds this binding and checks the layout's
     * root tag.
     */
    @NonNull
    public static ScheduleDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ScheduleDetailActivityBinding>inflate(inflater, R.layout.schedule_detail_activity, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and the default component.
     */
    @NonNull
    public static ScheduleDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then binds the resulting root view.
     */
    @NonNull
    public static ScheduleDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.schedule_detail_activity, null, false), bindingComponent);
    }
    @NonNull
    public static ScheduleDetailActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view that already exists, but only the root of this layout, checked by its tag.
     */
    @NonNull
    public static ScheduleDetailActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other view, or a view whose tag is null, throws instead of being mapped into the
        // wrong slots.
        if (!"layout/schedule_detail_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScheduleDetailActivityBinding(bindingComponent, view);
    }
    // callbacks
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Each callback holds its source id, which links the views to the cases in
     * _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback5;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.mName
        flag 1 (0x2L): model.mSchedule
        flag 2 (0x4L): model.mStartTime
        flag 3 (0x8L): model.mDate
        flag 4 (0x10L): model.mEndTime
        flag 6 (0x40L): presenter
        flag 7 (0x80L): model
        flag 8 (0x100L): invalidate all
    flag mapping end*/
}
