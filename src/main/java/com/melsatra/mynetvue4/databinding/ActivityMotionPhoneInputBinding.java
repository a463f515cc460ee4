/*
 * Binds the motion phone input layout to a MotionPhoneInputModel and shows the model's observable
 * phone prefix text in the text view in slot 1. setModel marks bit 0x4 and requests a rebind.
 * executeBindings then reads mPhonePrefixText, registers it as observed field 0 and copies its
 * value to the view. When that field later changes, onFieldChange routes to a handler that marks
 * bit 0x1, so the text refreshes without setting the model again. The presenter is only stored,
 * and the spinner, phone number field and title bar are exposed for the caller to use directly.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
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
import android.widget.Spinner;
import android.widget.TextView;

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.phonesettings.MotionPhoneInputModel;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.phonesettings.MotionPhoneInputPresenter;
import com.melsatra.mynetvue4.view.NVTitleBar;

public class ActivityMotionPhoneInputBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final Spinner countryZone;
    @NonNull
    public final RelativeLayout deviceSettings;
    /**
     * Bits: 0x1 means the prefix text changed, 0x4 means the model was replaced and 0x8 is a full
     * invalidation.
     */
    private long mDirtyFlags;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private MotionPhoneInputModel mModel;
    @Nullable
    private MotionPhoneInputPresenter mPresenter;
    public final EditText phoneNumberEt;
    public final NVTitleBar titleBar;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        ActivityMotionPhoneInputBinding.sViewsWithIds.put(R.id.title_bar, 2);
        ActivityMotionPhoneInputBinding.sViewsWithIds.put(R.id.country_zone, 3);
        ActivityMotionPhoneInputBinding.sViewsWithIds.put(R.id.phone_number_et, 4);
    }
    
    public ActivityMotionPhoneInputBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 1 reserves one observed-field slot, which executeBindings fills with
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Five slots: 0 is the root, 1 is the prefix text view, and 2 to 4 are the views listed in
        // sViewsWithIds.
        final Object[] mapBindings = mapBindings(bindingComponent, root, 5, ActivityMotionPhoneInputBinding.sIncludes, ActivityMotionPhoneInputBinding.sViewsWithIds);
        this.countryZone = (Spinner)mapBindings[3];
        this.deviceSettings = (RelativeLayout)mapBindings[0];
        this.deviceSettings.setTag((Object)null);
        this.mboundView1 = (TextView)mapBindings[1];
        this.mboundView1.setTag((Object)null);
        this.phoneNumberEt = (EditText)mapBindings[4];
        this.titleBar = (NVTitleBar)mapBindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized (this) {
            // This assigns 0x8, which lies inside the 0xD mask in executeBindings, so the next
            // pass rereads the prefix text.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }
    
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Any id other than presenter and model returns false. A value of the wrong type throws
        // ClassCastException at the cast.
        if (BR.presenter == variableId) {
            this.setPresenter((MotionPhoneInputPresenter) variable);
        }
        else if (BR.model == variableId) {
            this.setModel((MotionPhoneInputModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setPresenter(@Nullable final MotionPhoneInputPresenter mPresenter) {
        // Stores the presenter only: no dirty bit is set, so no binding pass follows from this
        // call.
        this.mPresenter = mPresenter;
    }
    
    @Nullable
    public MotionPhoneInputPresenter getPresenter() {
        return this.mPresenter;
    }
    
    public void setModel(@Nullable final MotionPhoneInputModel mModel) {
        this.mModel = mModel;
        synchronized (this) {
            // Example: with the flags at 0 this leaves 0x4, and 0x4 & 0xD = 4, so the next pass
            // reads the new model's prefix field.
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    
    @Nullable
    public MotionPhoneInputModel getModel() {
        return this.mModel;
    }
    
    private boolean onChangeModelMPhonePrefixText(final ObservableField<String> observableField, final int fieldId) {
        // fieldId 0 is what an ObservableField reports when its value is set. Any other id returns
        // false, and then no rebind is requested for it.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Local id 0 is the slot that executeBindings registered the prefix field under.
                return this.onChangeModelMPhonePrefixText((ObservableField<String>)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }
    
    @Override
    protected void executeBindings() {
        long mDirtyFlags = 0L;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            // Clearing the flags under the lock means a prefix change that arrives during this
            // pass sets 0x1 again and schedules another pass.
            this.mDirtyFlags = 0L;
        }
        final MotionPhoneInputModel mModel = this.mModel;
        // 0xD is 0x1 | 0x4 | 0x8, so this test passes for any of those three bits.
        final long changedFlags = mDirtyFlags & 0xDL;
        String text = null;
        if (changedFlags != 0L) {
            ObservableField<String> mPhonePrefixText = null;
            if (mModel != null) {
                mPhonePrefixText = mModel.mPhonePrefixText;
            }
            // The field is registered again on every pass, so a new model's field replaces the old
            // one as observed slot 0. When the model is null, null is passed and the old field is
            // no longer observed.
            this.updateRegistration(0, mPhonePrefixText);
            if (mPhonePrefixText != null) {
                // When the model or its field is null, text stays null and the view is emptied.
                text = mPhonePrefixText.get();
            }
        }
        if (changedFlags != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, text);
        }
    }
    
    @NonNull
    public static ActivityMotionPhoneInputBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityMotionPhoneInputBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        return DataBindingUtil.<ActivityMotionPhoneInputBinding>inflate(layoutInflater, R.layout.activity_motion_phone_input, viewGroup, attachToRoot, dataBindingComponent);
    }
    
    @NonNull
    public static ActivityMotionPhoneInputBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityMotionPhoneInputBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        return bind(layoutInflater.inflate(R.layout.activity_motion_phone_input, (ViewGroup)null, false), dataBindingComponent);
    }
    
    @NonNull
    public static ActivityMotionPhoneInputBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityMotionPhoneInputBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        if ("layout/activity_motion_phone_input_0".equals(view.getTag())) {
            return new ActivityMotionPhoneInputBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
