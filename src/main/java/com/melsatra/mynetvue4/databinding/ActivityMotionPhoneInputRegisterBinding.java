/*
 * Binds the phone-registration screen's views to a presenter and a model, and tracks what changed
 * in a bitmask so that executeBindings recomputes only those parts. The setters and the
 * observable-field callbacks OR bits into mDirtyFlags and ask for a rebind. executeBindings then
 * takes and clears that mask under the lock and reads the model's phone text, request flag and
 * wait time. It pushes them into the code button and a text view. The button shows a
 * repeat-request string and is enabled when a request is allowed; otherwise it shows the wait-time
 * text and is disabled.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.phonesettings.MotionPhoneRegiseterPresenter;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.phonesettings.MotionPhoneRegisterModel;
import com.melsatra.mynetvue4.view.NVStateButton;
import com.melsatra.mynetvue4.view.NVTitleBar;

public class ActivityMotionPhoneInputRegisterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These numbers are indexes into the array that mapBindings returns; the constructor reads
        // titleBar from index 3 and phoneCode from index 4.
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.phone_code, 4);
    }
    // views
    @NonNull
    public final RelativeLayout deviceSettings;
    @NonNull
    public final NVStateButton getCodeBtn;
    @NonNull
    public final EditText phoneCode;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    public final NVTitleBar titleBar;
    // variables
    @Nullable
    private MotionPhoneRegiseterPresenter mPresenter;
    @Nullable
    private MotionPhoneRegisterModel mModel;
    private OnClickListenerImpl mPresenterGetCodeListener;
    /**
     * -1 sets every bit, so a binding is pending from the moment the object exists; the
     * constructor then narrows this to 0x20 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityMotionPhoneInputRegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is how many observable fields this binding can listen to, matching local field ids 0,
        // 1 and 2 in updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        // 5 is the total count of mapped views: indexes 0 to 2 are the tagged views whose tags are
        // cleared below after casting, and 3 and 4 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.deviceSettings = (RelativeLayout) bindings[0];
        this.deviceSettings.setTag(null);
        this.getCodeBtn = (NVStateButton) bindings[2];
        this.getCodeBtn.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.phoneCode = (EditText) bindings[4];
        this.titleBar = (NVTitleBar) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 belongs to every mask tested in executeBindings (0x28, 0x37, 0x32, 0x35,
                // 0x34), so the next pass rereads the presenter and all model fields.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left in the shared mask means executeBindings still has work to apply.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than presenter and model return false; a value of the wrong class for a known
        // id fails at the cast with ClassCastException.
        boolean variableSet = true;
            if (BR.presenter == variableId) {
                setPresenter((MotionPhoneRegiseterPresenter) variable);
            }
            else if (BR.model == variableId) {
                setModel((MotionPhoneRegisterModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setPresenter(@Nullable MotionPhoneRegiseterPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x8 only appears in the 0x28 mask, so a new presenter only rewires the button's
            // click listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public MotionPhoneRegiseterPresenter getPresenter() {
        return mPresenter;
    }

    public void setModel(@Nullable MotionPhoneRegisterModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x10 is in the 0x32, 0x35 and 0x34 masks, so a new model rereads the phone text, the
            // request flag and the button text and state.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public MotionPhoneRegisterModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration: 0 for the wait time, 1 for the
        // phone text, 2 for canRequest. Returning true tells the framework a flag was set and a
        // rebind is due.
        switch (localFieldId) {
            case 0 :
                return onChangeModelMWaitTIme((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeModelMPhoneNumberText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeModelCanRequest((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMWaitTIme(ObservableField<String> ModelMWaitTIme, int fieldId) {
        // An ObservableField or ObservableBoolean reports a set value as fieldId 0; other ids
        // leave the mask unchanged and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMPhoneNumberText(ObservableField<String> ModelMPhoneNumberText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCanRequest(ObservableBoolean ModelCanRequest, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives while the views are
            // being written sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelMWaitTImeGet = null;
        com.melsatra.mynetvue4.ui.camera.service.motioncall.phonesettings.MotionPhoneRegiseterPresenter presenter = mPresenter;
        java.lang.String modelMPhoneNumberTextGet = null;
        boolean modelCanRequestGet = false;
        com.melsatra.mynetvue4.ui.camera.service.motioncall.phonesettings.MotionPhoneRegisterModel model = mModel;
        java.lang.String getCodeBtnText = null;
        OnClickListenerImpl presenterGetCodeListener = null;
        ObservableField<String> modelMWaitTIme = null;
        ObservableField<String> modelMPhoneNumberText = null;
        ObservableBoolean modelCanRequest = null;

        // The listener object is created once and reused, with only its presenter swapped; a null
        // presenter leaves presenterGetCodeListener null.
        if ((dirtyFlags & 0x28L) != 0) {

                if (presenter != null) {
                    // read presenter::getCode
                    presenterGetCodeListener = (((mPresenterGetCodeListener == null) ? (mPresenterGetCodeListener = new OnClickListenerImpl()) : mPresenterGetCodeListener).setValue(presenter));
                }
        }

        // 0x37 covers every bit that can change a model-derived value, so a presenter-only change
        // (0x8) skips all model reads.
        if ((dirtyFlags & 0x37L) != 0) {

            if ((dirtyFlags & 0x32L) != 0) {

                    if (model != null) {
                        // read model.mPhoneNumberText
                        modelMPhoneNumberText = model.mPhoneNumberText;
                    }
                    // Registration runs even when the field is null, which moves or drops the
                    // listener so only the current model's field is watched.
                    updateRegistration(1, modelMPhoneNumberText);

                    if (modelMPhoneNumberText != null) {
                        // read model.mPhoneNumberText.get()
                        modelMPhoneNumberTextGet = modelMPhoneNumberText.get();
                    }
            }
            if ((dirtyFlags & 0x35L) != 0) {

                    if (model != null) {
                        // read model.canRequest
                        modelCanRequest = model.canRequest;
                    }
                    // Registering canRequest as field 2 makes its later sets arrive through
                    // onFieldChange as bit 0x4.
                    updateRegistration(2, modelCanRequest);

                    if (modelCanRequest != null) {
                        // read model.canRequest.get()
                        modelCanRequestGet = modelCanRequest.get();
                    }
                    // Bits 0x80 and 0x40 exist only in this local copy and choose whether the wait
                    // time is read. Example: canRequest false sets 0x40, so the next block reads
                    // the wait time; true sets 0x80 and skips it.
                    if(modelCanRequestGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
            }
        }
        // the wait time is only read while a new code can't be requested
        if ((dirtyFlags & 0x40L) != 0) {

                if (model != null) {
                    // read model.mWaitTIme
                    modelMWaitTIme = model.mWaitTIme;
                }
                // The wait time is only registered as field 0 on passes where canRequest was
                // false; on other passes its registration is left as it was.
                updateRegistration(0, modelMWaitTIme);

                if (modelMWaitTIme != null) {
                    // read model.mWaitTIme.get()
                    modelMWaitTImeGet = modelMWaitTIme.get();
                }
        }
        // Example: canRequest true gives the phone_code_tips_repeat string; false gives the
        // wait-time text, which is null when the model or its field is null.
        if ((dirtyFlags & 0x35L) != 0) {

                // read model.canRequest.get() ? @string/phone_code_tips_repeat : model.mWaitTIme.get()
                getCodeBtnText = ((modelCanRequestGet) ? (getCodeBtn.getResources().getString(R.string.phone_code_tips_repeat)) : (modelMWaitTImeGet));
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // A null model or null canRequest leaves modelCanRequestGet false, so the button is
            // disabled.
            this.getCodeBtn.setEnabled(modelCanRequestGet);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // When there is no presenter this sets a null listener, so taps do nothing.
            this.getCodeBtn.setOnClickListener(presenterGetCodeListener);
        }
        if ((dirtyFlags & 0x35L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.getCodeBtn, getCodeBtnText);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Without a model or phone text this sets null text on the label.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelMPhoneNumberTextGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Presenter that taps are forwarded to; it is replaced on each rebind that carries a
         * non-null presenter.
         */
        private MotionPhoneRegiseterPresenter value;
        public OnClickListenerImpl setValue(MotionPhoneRegiseterPresenter value) {
            this.value = value;
            // Returning null for a null presenter lets the caller set no listener rather than one
            // that would fail on tap.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // The listener is only attached after setValue with a non-null presenter, so value is
            // set whenever the button can call this.
            this.value.getCode(view);
        }
    }
    @NonNull
    public static ActivityMotionPhoneInputRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component that DataBindingUtil holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMotionPhoneInputRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMotionPhoneInputRegisterBinding>inflate(inflater, R.layout.activity_motion_phone_input_register, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMotionPhoneInputRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMotionPhoneInputRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the layout tag is checked.
        return bind(inflater.inflate(R.layout.activity_motion_phone_input_register, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMotionPhoneInputRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMotionPhoneInputRegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag; any other view is rejected before the
        // constructor casts its children.
        if (!"layout/activity_motion_phone_input_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMotionPhoneInputRegisterBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model.mWaitTIme
        flag 1 (0x2L): model.mPhoneNumberText
        flag 2 (0x4L): model.canRequest
        flag 3 (0x8L): presenter
        flag 4 (0x10L): model
        flag 5 (0x20L): null
        flag 6 (0x40L): model.canRequest.get() is false
        flag 7 (0x80L): model.canRequest.get() is true
    flag mapping end*/
}
