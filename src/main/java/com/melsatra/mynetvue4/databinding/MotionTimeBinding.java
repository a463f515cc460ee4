/*
 * Binds the motion schedule layout to a MotionTimeModel. Its start and stop ObservableInt values
 * are written as plain numbers into two text views, and a next-day hint is shown when the start is
 * after the stop. Setting the model, or a change to either observable, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings takes and clears those bits, reads both values and
 * updates only the views whose masks are hit. The two TimeSetSeekBar views and tipsTv are exposed
 * to callers but are not driven by the binding.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.camera.preference.motion.MotionTimeModel;
import com.melsatra.mynetvue4.view.TimeSetSeekBar;

public class MotionTimeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 stop time, 2 start time, 4 model replaced, 8 full refresh. It starts as all ones
     * until the constructor's invalidateAll sets it to 8.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private MotionTimeModel mModel;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView endTv;
    @NonNull
    public final TextView nextDayTv;
    @NonNull
    public final TextView startTv;
    @NonNull
    public final TimeSetSeekBar timeSetEnd;
    @NonNull
    public final TimeSetSeekBar timeSetStart;
    @NonNull
    public final TextView tipsTv;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These three views are found by id into slots 4 to 6 and keep their tags. Slots 1 to 3
        // hold the tagged text views.
        sViewsWithIds.put(R.id.time_set_start, 4);
        sViewsWithIds.put(R.id.time_set_end, 5);
        sViewsWithIds.put(R.id.tips_tv, 6);
    }

    public MotionTimeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for stop time and 1 for start time, matching onFieldChange.
        super(bindingComponent, root, 2);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.endTv = (TextView) bindings[2];
        this.endTv.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nextDayTv = (TextView) bindings[3];
        this.nextDayTv.setTag(null);
        this.startTv = (TextView) bindings[1];
        this.startTv.setTag(null);
        this.timeSetEnd = (TimeSetSeekBar) bindings[5];
        this.timeSetStart = (TimeSetSeekBar) bindings[4];
        this.tipsTv = (TextView) bindings[6];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 8 lies in all three masks (15, 13, 14), so every bound view is rewritten.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch(variableId) {
        // Only variable id 21 is applied; other ids return false.
        case 21:
            this.setModel((MotionTimeModel)variable);
            break;
        default:
            variableSet = false;
        }

        return variableSet;
    }

    public void setModel(@Nullable MotionTimeModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 4 lies in every mask, so a new model rewrites both texts and the hint.
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Nullable
    public MotionTimeModel getModel() {
        return this.mModel;
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings; unknown slots
     * report no change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        case 0:
            return this.onChangeModelMStopTime((ObservableInt)object, fieldId);
        case 1:
            return this.onChangeModelMStartTime((ObservableInt)object, fieldId);
        default:
            return false;
        }
    }

    private boolean onChangeModelMStopTime(ObservableInt ModelMStopTime, int fieldId) {
        // Only a change reported with field id 0 sets the stop bit; other ids are ignored.
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeModelMStartTime(ObservableInt ModelMStartTime, int fieldId) {
        // Same rule for the start time, using bit 2.
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        MotionTimeModel Model = this.mModel;
        String stringMStopTime = null;
        String stringMStartTime = null;
        int modelNextDayVisibility = 0;
        // Both observables are read and registered together whenever any bit is set, so the hint
        // always compares a current pair. A null model gives 0 for both.
        if((dirtyFlags & 15L) != 0L) {
            ObservableInt modelMStopTime;
            ObservableInt modelMStartTime;
            if(Model != null) {
                modelMStopTime = Model.mStopTime;
                modelMStartTime = Model.mStartTime;
            } else {
                modelMStopTime = null;
                modelMStartTime = null;
            }

            this.updateRegistration(0, modelMStopTime);
            this.updateRegistration(1, modelMStartTime);
            int modelMStopTimeGet = 0;
            if(modelMStopTime != null) {
                modelMStopTimeGet = modelMStopTime.get();
            }

            int modelMStartTimeGet = 0;
            if(modelMStartTime != null) {
                modelMStartTimeGet = modelMStartTime.get();
            }

            // 13 is stop, model and full refresh. For example, a stop value of 18 becomes the text
            // "18".
            if((dirtyFlags & 13L) != 0L) {
                stringMStopTime = Integer.toString(modelMStopTimeGet);
            }

            // The next-day hint is only shown when the period wraps past midnight.
            boolean modelMStartTimeNotAfterStopTime = modelMStartTimeGet <= modelMStopTimeGet;
            if((dirtyFlags & 15L) != 0L) {
                if(modelMStartTimeNotAfterStopTime) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            // 14 is start, model and full refresh, so a change to the stop value alone leaves the
            // start text alone.
            if((dirtyFlags & 14L) != 0L) {
                stringMStartTime = Integer.toString(modelMStartTimeGet);
            }

            // Example: start 8 and stop 18 give 4, View.INVISIBLE, which hides the hint but keeps
            // its space. Start 22 and stop 6 give 0, View.VISIBLE. Equal values, including the 0
            // and 0 of a null model, hide the hint.
            if(modelMStartTimeNotAfterStopTime) {
                modelNextDayVisibility = 4;
            } else {
                modelNextDayVisibility = 0;
            }
        }

        if((dirtyFlags & 13L) != 0L) {
            TextViewBindingAdapter.setText(this.endTv, stringMStopTime);
        }

        // The hint depends on both values, so it uses the full mask 15.
        if((dirtyFlags & 15L) != 0L) {
            this.nextDayTv.setVisibility(modelNextDayVisibility);
        }

        if((dirtyFlags & 14L) != 0L) {
            TextViewBindingAdapter.setText(this.startTv, stringMStartTime);
        }

    }

    @NonNull
    public static MotionTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MotionTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses the activity_motion_time layout through DataBindingUtil.inflate.
        return (MotionTimeBinding)DataBindingUtil.inflate(inflater, R.layout.activity_motion_time, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MotionTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MotionTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root tag check applies.
        return bind(inflater.inflate(R.layout.activity_motion_time, null, false), bindingComponent);
    }

    @NonNull
    public static MotionTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MotionTimeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root without this layout's tag throws, and the tag it did have appears in the
        // message.
        if(!"layout/activity_motion_time_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new MotionTimeBinding(bindingComponent, view);
        }
    }
}
