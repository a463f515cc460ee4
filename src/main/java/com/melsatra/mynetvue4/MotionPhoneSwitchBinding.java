/*
 * Binds the activity_motion_phone_switch layout to a presenter and a model, keeping a switch in
 * two-way sync with the model's observable isMotionCallOn flag in inverted form. When the flag is
 * true the switch shows unchecked and the text view mboundView3 is visible; when it is false the
 * switch shows checked and that view is gone. User toggles flow back two ways: the inverse
 * listener writes the negated state into the model, and the checked-change callback passes the
 * negated state to the presenter. Clicks on the title bar's left button and on mboundView3 go to
 * the presenter through numbered callbacks. Views update only in executeBindings, driven by dirty
 * bits that setters and the observable set.
 */
package com.melsatra.mynetvue4;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsatra.mynetvue4.ui.camera.service.motioncall.phoneswitch.MotionPhoneSwitchModel;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.phoneswitch.MotionPhoneSwitchPresenter;
import com.melsatra.mynetvue4.view.NVTitleBar;
import com.melsatra.mynetvue4.view.SwitchButton;

public class MotionPhoneSwitchBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnCheckedChangeListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // notyTv has an id but no binding expression, so it is placed in slot 4 of the binding
        // array.
        sViewsWithIds.put(R.id.noty_tv, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final NVTitleBar mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    public final TextView notyTv;
    @NonNull
    public final SwitchButton timeSetSb;
    // variables
    @Nullable
    private MotionPhoneSwitchPresenter mPresenter;
    @Nullable
    private MotionPhoneSwitchModel mModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback48;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener timeSetSbandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of !model.isMotionCallOn.get()
            //         is model.isMotionCallOn.set(!timeSetSb.isChecked())
            boolean modelIsMotionCallOnSetIsCheckedModelIsMotionCallOnGetModelIsMotionCallOnGet = false;
            // timeSetSb.isChecked()
            boolean androidWidgetCompoundButtonIsChecked = false;
            // model
            MotionPhoneSwitchModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.isMotionCallOn
            android.databinding.ObservableBoolean modelIsMotionCallOn = null;
            // model.isMotionCallOn != null
            boolean modelIsMotionCallOnJavaLangObjectNull = false;


            // The switch is read first, but nothing is written if the model or its observable is
            // null.
            androidWidgetCompoundButtonIsChecked = timeSetSb.isChecked();

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelIsMotionCallOn = model.isMotionCallOn;

                modelIsMotionCallOnJavaLangObjectNull = (modelIsMotionCallOn) != (null);
                if (modelIsMotionCallOnJavaLangObjectNull) {

                    // For example, the user checks the switch, so isChecked() is true and
                    // isMotionCallOn is set to false. That change comes back through onFieldChange
                    // and a rebind, which computes setChecked(!false), so the two values agree.
                    modelIsMotionCallOnSetIsCheckedModelIsMotionCallOnGetModelIsMotionCallOnGet = !(androidWidgetCompoundButtonIsChecked);

                    modelIsMotionCallOn.set(modelIsMotionCallOnSetIsCheckedModelIsMotionCallOnGetModelIsMotionCallOnGet);
                }
            }
        }
    };
    /**
     * Dirty bits: 0x1 means isMotionCallOn changed, 0x2 the presenter, 0x4 the model, and 0x8
     * rebind everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MotionPhoneSwitchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot is reserved. Slot 0 holds model.isMotionCallOn and is reported
        // through onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (NVTitleBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.notyTv = (TextView) bindings[4];
        this.timeSetSb = (SwitchButton) bindings[2];
        this.timeSetSb.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback47 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback48 = new android.databinding.generated.callback.OnCheckedChangeListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that attaches the listeners. It is also part of the 0xd
                // mask, so the first pass sets both visibility and checked state.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((MotionPhoneSwitchPresenter) variable);
        }
        else if (BR.model == variableId) {
            setModel((MotionPhoneSwitchModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable MotionPhoneSwitchPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x2 is not in the 0xd or 0x8 masks, so a presenter change updates no views. The
            // callbacks read mPresenter at the moment of each click instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public MotionPhoneSwitchPresenter getPresenter() {
        return mPresenter;
    }

    public void setModel(@Nullable MotionPhoneSwitchModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x4 is in the 0xd mask, so a new model re-reads isMotionCallOn and moves the
            // observable registration to the new model's field.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public MotionPhoneSwitchModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other slot id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsMotionCallOn((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsMotionCallOn(android.databinding.ObservableBoolean ModelIsMotionCallOn, int fieldId) {
        // A plain set() on the ObservableBoolean notifies with BR._all. Returning true asks the
        // base class to schedule a rebind with bit 0x1 set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes that arrive during this
            // pass set bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelIsMotionCallOnViewVISIBLEViewGONE = 0;
        android.databinding.ObservableBoolean modelIsMotionCallOn = null;
        com.melsatra.mynetvue4.ui.camera.service.motioncall.phoneswitch.MotionPhoneSwitchPresenter presenter = mPresenter;
        com.melsatra.mynetvue4.ui.camera.service.motioncall.phoneswitch.MotionPhoneSwitchModel model = mModel;
        boolean modelIsMotionCallOnJavaLangObjectNull = false;
        boolean modelIsMotionCallOnGet = false;
        // 0xd combines bits 0x1, 0x4 and 0x8: the observable changed, the model changed, or a full
        // rebind.
        if ((dirtyFlags & 0xdL) != 0) {



                if (model != null) {
                    // read model.isMotionCallOn
                    modelIsMotionCallOn = model.isMotionCallOn;
                }
                // Registers the current observable in slot 0 so its changes reach onFieldChange.
                // Passing null, when there is no model, drops any earlier registration.
                updateRegistration(0, modelIsMotionCallOn);


                // With a null model or a null observable the value stays false, so mboundView3 is
                // GONE and the switch is checked.
                if (modelIsMotionCallOn != null) {
                    // read model.isMotionCallOn.get()
                    modelIsMotionCallOnGet = modelIsMotionCallOn.get();
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(modelIsMotionCallOnGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read !model.isMotionCallOn.get()
                modelIsMotionCallOnJavaLangObjectNull = !(modelIsMotionCallOnGet);
                // read model.isMotionCallOn.get() ? View.VISIBLE : View.GONE
                modelIsMotionCallOnViewVISIBLEViewGONE = ((modelIsMotionCallOnGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The listeners are attached only on a full rebind, because the callback objects are final
        // and never change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setOnLeftBtnClick(mCallback47);
            this.mboundView3.setOnClickListener(mCallback49);
            // Gives the switch both the user-facing callback (id 2) and the inverse listener that
            // writes back into the model.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.timeSetSb, mCallback48, timeSetSbandroidCheckedAttrChanged);
        }
        // For example, isMotionCallOn true gives VISIBLE and setChecked(false); false gives GONE
        // and setChecked(true).
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView3.setVisibility(modelIsMotionCallOnViewVISIBLEViewGONE);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.timeSetSb, modelIsMotionCallOnJavaLangObjectNull);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.melsatra.mynetvue4.ui.camera.service.motioncall.phoneswitch.MotionPhoneSwitchPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // Only ids 1 and 3 are click sources. With a null presenter the click is silently ignored.
        switch(sourceId) {
            case 3: {

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.gotoMotionCallTimeSetting();
                }
                break;
            }
            case 1: {

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.pressBack();
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // presenter
        com.melsatra.mynetvue4.ui.camera.service.motioncall.phoneswitch.MotionPhoneSwitchPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // sourceId is not checked, because 2 is the only checked-change callback this binding
        // creates.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            // The presenter receives the inverted state, matching the model. For example, the user
            // unchecks the switch and saveMotionSatus(true) is called.
            presenter.saveMotionSatus(!(callbackArg_1));
        }
    }
    @NonNull
    public static MotionPhoneSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MotionPhoneSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates activity_motion_phone_switch under the given parent through DataBindingUtil.
        return DataBindingUtil.<MotionPhoneSwitchBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.activity_motion_phone_switch, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MotionPhoneSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MotionPhoneSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the detached root directly.
        return bind(inflater.inflate(com.melsatra.mynetvue4.R.layout.activity_motion_phone_switch, null, false), bindingComponent);
    }
    @NonNull
    public static MotionPhoneSwitchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MotionPhoneSwitchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, otherwise a RuntimeException naming the actual
        // tag is thrown.
        if (!"layout/activity_motion_phone_switch_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MotionPhoneSwitchBinding(bindingComponent, view);
    }
}
