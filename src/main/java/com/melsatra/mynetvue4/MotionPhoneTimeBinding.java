/*
 * Binds the activity_motion_phone_time_set layout to a MotionPhoneTimeModel and a
 * MotionPhoneTimePresenter. It shows the model's start and stop integers as text, and shows
 * nextDayTv only when start is greater than stop. Setters and observable-field callbacks only OR
 * bits into mDirtyFlags and ask for a rebind; executeBindings later takes and clears those bits
 * and writes only the views whose bits are set. The title bar's left button goes through
 * clickCallback to _internalCallbackOnClick, which calls pressBack on whatever presenter is
 * current at click time.
 */
package com.melsatra.mynetvue4;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.ui.camera.service.motioncall.phoneswitch.MotionPhoneTimeModel;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.phoneswitch.MotionPhoneTimePresenter;

/**
 * Implements OnClickListener.Listener so the shared click callback, created with source id 1, can
 * route clicks back into this binding.
 */
public class MotionPhoneTimeBinding extends android.databinding.ViewDataBinding  implements OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.time_set_start, 5);
        sViewsWithIds.put(R.id.time_set_end, 6);
        sViewsWithIds.put(R.id.tips_tv, 7);
    }
    // views
    @NonNull
    public final android.widget.TextView endTv;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.melsatra.mynetvue4.view.NVTitleBar titleBar;
    @NonNull
    public final android.widget.TextView nextDayTv;
    @NonNull
    public final android.widget.TextView startTv;
    @NonNull
    public final com.melsatra.mynetvue4.view.TimeSetSeekBar timeSetEnd;
    @NonNull
    public final com.melsatra.mynetvue4.view.TimeSetSeekBar timeSetStart;
    @NonNull
    public final android.widget.TextView tipsTv;
    // variables
    @Nullable
    private MotionPhoneTimeModel mModel;
    @Nullable
    private MotionPhoneTimePresenter mPresenter;
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    public MotionPhoneTimeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 is how many observable fields this binding can register, matching local ids
        // 0 (stop time) and 1 (start time) used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // mapBindings fills 8 slots: 0 to 4 come from tagged views in the layout, and 5 to 7 come
        // from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.endTv = (android.widget.TextView) bindings[3];
        // Clears the lookup tag that mapBindings used to find this view, leaving the view's tag
        // free.
        this.endTv.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        this.titleBar.setTag(null);
        this.nextDayTv = (android.widget.TextView) bindings[4];
        this.nextDayTv.setTag(null);
        this.startTv = (android.widget.TextView) bindings[2];
        this.startTv.setTag(null);
        this.timeSetEnd = (com.melsatra.mynetvue4.view.TimeSetSeekBar) bindings[6];
        this.timeSetStart = (com.melsatra.mynetvue4.view.TimeSetSeekBar) bindings[5];
        this.tipsTv = (android.widget.TextView) bindings[7];
        // Stores this binding on the root view so later lookups from the view can find it.
        setRootTag(root);
        // listeners
        clickCallback = new OnClickListener(this, 1);
        // Sets the full-refresh bit so the first executeBindings writes every view and installs
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment instead of OR, because 0x10 is part of each mask tested in
                // executeBindings (0x19, 0x1a, 0x1b, 0x10), so other pending bits add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown variable id leaves everything unchanged and returns false, so the caller can
        // tell this layout has no such variable.
        if (BR.presenter == variableId) {
            setPresenter((MotionPhoneTimePresenter) variable);
        }
        else if (BR.model == variableId) {
            setModel((MotionPhoneTimeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable MotionPhoneTimePresenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            // Bit 0x4 appears in none of executeBindings' masks, so a new presenter redraws
            // nothing; the click handler reads mPresenter when the click happens instead.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public MotionPhoneTimePresenter getPresenter() {
        return mPresenter;
    }
    public void setModel(@Nullable MotionPhoneTimeModel model) {
        this.mModel = model;
        synchronized(this) {
            // Bit 0x8 is in masks 0x19, 0x1a and 0x1b, so a new model refreshes both texts and the
            // nextDayTv visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public MotionPhoneTimeModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the stop field, 1 for the
        // start field; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelMStopTime((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeModelMStartTime((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMStopTime(android.databinding.ObservableInt ModelMStopTime, int fieldId) {
        // Only property id 0 marks the stop bit; returning true tells the base class that a rebind
        // is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMStartTime(android.databinding.ObservableInt ModelMStartTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing it under the lock means a change that arrives during
            // the rest of this method sets fresh bits and schedules another pass, so the change is
            // not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelMStopTimeInt = null;
        java.lang.String modelMStartTimeInt = null;
        com.melsatra.mynetvue4.ui.camera.service.motioncall.phoneswitch.MotionPhoneTimePresenter presenter = mPresenter;
        com.melsatra.mynetvue4.ui.camera.service.motioncall.phoneswitch.MotionPhoneTimeModel model = mModel;
        android.databinding.ObservableInt modelMStopTime = null;
        int modelMStartTimeInt1 = 0;
        android.databinding.ObservableInt modelMStartTime = null;
        int modelMStartTimeGet = 0;
        int modelMStopTimeGet = 0;
        boolean modelMStartTimeGeModelMStopTime = false;

        // Mask 0x1b covers stop, start, model and full refresh; both values are read together
        // because the visibility check needs both.
        if ((dirtyFlags & 0x1bL) != 0) {


                    // read model.mStopTime
                    modelMStopTime = model != null ? model.mStopTime : null;
                    // read model.mStartTime
                    modelMStartTime = model != null ? model.mStartTime : null;
                    // Moves the change listener for each slot onto the current observable when the
                    // model is replaced; a null observable drops the registration for that slot.
                    updateRegistration(0, modelMStopTime);
                    updateRegistration(1, modelMStartTime);
                    // read model.mStopTime.get()
                    modelMStopTimeGet = modelMStopTime!= null ? modelMStopTime.get() : 0;
                    // read model.mStartTime.get()
                    modelMStartTimeGet = modelMStartTime!= null ? modelMStartTime.get() : 0;
            // The stop text is rebuilt only for stop, model or full-refresh bits (0x19); a
            // start-only change (0x2) leaves endTv untouched.
            if((dirtyFlags & 0x19L) != 0) {
                    // read Integer.toString(model.mStopTime.get())
                    modelMStopTimeInt = java.lang.Integer.toString(modelMStopTimeGet);
            }
            // read model.mStartTime.get() > model.mStopTime.get()
            modelMStartTimeGeModelMStopTime = (modelMStartTimeGet) > (modelMStopTimeGet);
            if((dirtyFlags & 0x1bL) != 0) {
                if(modelMStartTimeGeModelMStopTime) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read model.mStartTime.get() > model.mStopTime.get() ? View.VISIBLE : View.INVISIBLE
                modelMStartTimeInt1 = modelMStartTimeGeModelMStopTime ? View.VISIBLE : View.INVISIBLE;
            if((dirtyFlags & 0x1aL) != 0) {
                    // read Integer.toString(model.mStartTime.get())
                    modelMStartTimeInt = java.lang.Integer.toString(modelMStartTimeGet);
            }
        }
        // Example: when only the stop value changes, dirtyFlags is 0x1, which passes 0x19 and
        // 0x1b, so endTv and nextDayTv update; it fails 0x1a, so startTv is not touched.
        if ((dirtyFlags & 0x19L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.endTv, modelMStopTimeInt);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Set only on a full refresh, because clickCallback is created once and never
            // replaced.
            this.titleBar.setOnLeftBtnClick(clickCallback);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            this.nextDayTv.setVisibility(modelMStartTimeInt1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.startTv, modelMStartTimeInt);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.melsatra.mynetvue4.ui.camera.service.motioncall.phoneswitch.MotionPhoneTimePresenter presenter = mPresenter;



        // The presenter is read into a local once, so the null check and the call use the same
        // reference; with no presenter the click does nothing.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            presenter.pressBack();
        }
    }

    @NonNull
    public static MotionPhoneTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MotionPhoneTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, which is cast to this
        // class.
        return (MotionPhoneTimeBinding) DataBindingUtil.inflate(inflater, R.layout.activity_motion_phone_time_set, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MotionPhoneTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MotionPhoneTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root tag before building the binding.
        return bind(inflater.inflate(R.layout.activity_motion_phone_time_set, null, false), bindingComponent);
    }
    @NonNull
    public static MotionPhoneTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MotionPhoneTimeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must match this layout's tag string; any other view fails with a
        // RuntimeException that names the tag it found.
        if (!"layout/activity_motion_phone_time_set_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MotionPhoneTimeBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
