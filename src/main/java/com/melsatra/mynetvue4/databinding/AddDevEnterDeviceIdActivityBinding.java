/*
 * Binds the enter-device-id screen to an EnterDeviceIdModel, with two-way text binding on the
 * device id field. From model to view, executeBindings reads model.mSerialNumber, subscribes to it
 * as local field 0 and writes its value into deviceIdEt. From view to model, a text watcher
 * installed on a full invalidate calls deviceIdEtTextListener, which writes the edited text back
 * into the same ObservableField. Changes to that field arrive through onFieldChange, which sets a
 * dirty bit and triggers another pass.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.adddev.EnterDeviceIdModel;
import com.melsatra.mynetvue4.view.NVStateButton;

public class AddDevEnterDeviceIdActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final NVStateButton bottomBtn;
    @NonNull
    public final EditText deviceIdEt;
    @NonNull
    public final ImageView qrCodeBtn;
    /**
     * Edits are dropped while the model or its mSerialNumber is null; the typed text then lives
     * only in the view.
     */
    private InverseBindingListener deviceIdEtTextListener;
    /**
     * Bit 0x1 is a serial-number field change, 0x2 a model replacement and 0x4 a full invalidate.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private EnterDeviceIdModel mModel;
    
    /**
     * On the next pass, the observation moves from the old model's field to the new one.
     */
    public void setModel(@Nullable final EnterDeviceIdModel Model) {
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    
    @Nullable
    public EnterDeviceIdModel getModel() {
        return this.mModel;
    }
    
    public AddDevEnterDeviceIdActivityBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 1 reserves one observable slot, local field 0, which holds the serial number field
        // registered in executeBindings.
        super(bindingComponent, root, 1);
        this.deviceIdEtTextListener = new InverseBindingListener() {
            public void onChange() {
                final String textString = TextViewBindingAdapter.getTextString(AddDevEnterDeviceIdActivityBinding.this.deviceIdEt);
                final EnterDeviceIdModel mModel = AddDevEnterDeviceIdActivityBinding.this.mModel;
                if (mModel != null) {
                    final ObservableField<String> mSerialNumber = mModel.mSerialNumber;
                    if (mSerialNumber != null) {
                        mSerialNumber.set(textString);
                    }
                }
            }
        };
        this.mDirtyFlags = -1L;
        // There are 4 slots. The root and the EditText are found by binding tags (0 and 1), and
        // slots 2 and 3 are found by id.
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, AddDevEnterDeviceIdActivityBinding.includes, AddDevEnterDeviceIdActivityBinding.viewsWithIds);
        this.bottomBtn = (NVStateButton)mapBindings[3];
        this.deviceIdEt = (EditText)mapBindings[1];
        this.deviceIdEt.setTag((Object)null);
        this.rootLayout = (LinearLayout)mapBindings[0];
        this.rootLayout.setTag((Object)null);
        this.qrCodeBtn = (ImageView)mapBindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls in both masks used in executeBindings (0x7 and 0x4), so the first pass
            // both sets the text and installs the text watcher.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            this.setModel((EnterDeviceIdModel)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    /**
     * fieldId 0 is the whole-object notification that ObservableField.set sends, and any other id
     * is ignored. Returning true makes the base class request a rebind.
     */
    private boolean onChangeModelMSerialNumber(final ObservableField<String> field, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }
    
    /**
     * Local field 0 is the only registered slot, so every other id reports no change.
     */
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeModelMSerialNumber((ObservableField<String>)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }
    
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
            dirtyFlags = mDirtyFlags;
        }
        final EnterDeviceIdModel mModel = this.mModel;
        // The mask 0x7 means a field change, a model swap or a full invalidate all refresh the
        // text.
        long serialNumberDirty = dirtyFlags & 0x7L;
        String serialNumberModelMSerialNumber = null;
        if (serialNumberDirty != 0L) {
            ObservableField<String> mSerialNumber;
            if (mModel != null) {
                mSerialNumber = mModel.mSerialNumber;
            }
            else {
                mSerialNumber = null;
            }
            // Registering null drops any earlier subscription, so a null model also stops
            // observation of the previous model's field.
            this.updateRegistration(0, mSerialNumber);
            if (mSerialNumber != null) {
                serialNumberModelMSerialNumber = mSerialNumber.get();
            }
        }
        if (serialNumberDirty != 0L) {
            // TextViewBindingAdapter.setText returns early when the text is unchanged. As a
            // result, typing that flows through the inverse listener and back via set does not
            // rewrite the field or loop.
            TextViewBindingAdapter.setText(this.deviceIdEt, (CharSequence)serialNumberModelMSerialNumber);
        }
        if ((dirtyFlags & 0x4L) != 0x0L) {
            // The watcher is attached only on a full invalidate, so it is installed once. The null
            // before, on and after callbacks leave only the inverse listener active.
            TextViewBindingAdapter.setTextWatcher(this.deviceIdEt, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.deviceIdEtTextListener);
        }
    }
    
    @NonNull
    public static AddDevEnterDeviceIdActivityBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static AddDevEnterDeviceIdActivityBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // The layout resource must carry the root tag that bind checks.
        return DataBindingUtil.inflate(inflater, R.layout.add_dev_enter_device_id_activity, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static AddDevEnterDeviceIdActivityBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static AddDevEnterDeviceIdActivityBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.add_dev_enter_device_id_activity, (ViewGroup)null, false), bindingComponent);
    }
    
    @NonNull
    public static AddDevEnterDeviceIdActivityBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static AddDevEnterDeviceIdActivityBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a view tagged as this layout's root is accepted; any other view throws
        // RuntimeException.
        if ("layout/add_dev_enter_device_id_activity_0".equals(view.getTag())) {
            return new AddDevEnterDeviceIdActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Only the QR code button and the bottom button are resolved by id, because the EditText
        // is found by its binding tag.
        AddDevEnterDeviceIdActivityBinding.viewsWithIds.put(R.id.qr_code_btn, 2);
        AddDevEnterDeviceIdActivityBinding.viewsWithIds.put(R.id.bottom_btn, 3);
    }
}
