/*
 * Binds add_dev_scan_qr_code_activity. It exposes a title bar, two ImageViews, a help TextView and
 * an NVStateButton, and holds one ScanQrCodeModel variable. setModel, reached directly or through
 * setVariable, stores the model, sets dirty bit 0x1 and schedules a rebind. invalidateAll replaces
 * all flags with 0x2. executeBindings takes and clears the flags and reads the model, but writes
 * no view for either bit. The bind overloads accept only a root tagged for this layout.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;

/**
 * The phone shows a QR code with the Wi-Fi credentials for the camera to scan.
 */
public class AddDevScanQrCodeActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers for the id-only views: title_bar 1, device_type_image 2, qr_code_image 3,
        // help_tv 4, bottom_btn 5. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.device_type_image, 2);
        sViewsWithIds.put(R.id.qr_code_image, 3);
        sViewsWithIds.put(R.id.help_tv, 4);
        sViewsWithIds.put(R.id.bottom_btn, 5);
    }
    // views
    @NonNull
    public final com.melsatra.mynetvue4.view.NVStateButton bottomBtn;
    @NonNull
    public final android.widget.ImageView deviceTypeImage;
    @NonNull
    public final android.widget.TextView helpTv;
    @NonNull
    public final android.widget.ImageView qrCodeImage;
    @NonNull
    public final com.melsatra.mynetvue4.view.NVTitleBar titleBar;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private com.melsatra.mynetvue4.ui.adddev.ScanQrCodeModel mModel;

    /**
     * Bit 0x1 follows the model and bit 0x2 a full invalidate. It stays -1 until the constructor
     * runs.
     */
    private long mDirtyFlags = -1L;

    public AddDevScanQrCodeActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five ids above, matching the casts that follow.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag once it has been read. setRootTag then stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        this.titleBar = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        this.deviceTypeImage = (android.widget.ImageView) bindings[2];
        this.qrCodeImage = (android.widget.ImageView) bindings[3];
        this.helpTv = (android.widget.TextView) bindings[4];
        this.bottomBtn = (com.melsatra.mynetvue4.view.NVStateButton) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit 0x2, replacing rather than OR-ing, so a pending
                // 0x1 from setModel is dropped.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // For an id equal to BR.model, the object is cast and passed to setModel, so an object of
        // another class throws ClassCastException. Any other id returns false.
        if (BR.model == variableId) {
            setModel((com.melsatra.mynetvue4.ui.adddev.ScanQrCodeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.melsatra.mynetvue4.ui.adddev.ScanQrCodeModel Model) {
        // The reference is stored before the flag is marked, so the pass scheduled below sees the
        // new model. Null is accepted.
        this.mModel = Model;
        synchronized(this) {
            // ORs into the existing flags. For example, setModel before the first pass turns 0x2
            // into 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding that the model property changed, before
        // requesting the rebind.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.adddev.ScanQrCodeModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 local fields and nothing inside the model is
        // registered, so this returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared together under the lock, so a setModel during the pass leaves 0x1
            // set for the next pass.
            mDirtyFlags = 0;
        }
        com.melsatra.mynetvue4.ui.adddev.ScanQrCodeModel model = mModel;
        // Only the full-rebind bit is tested here, and the branch writes no view.
        if ((dirtyFlags & 0x2L) != 0) {
        }
    }
    // Binding static utilities
    @NonNull
    public static AddDevScanQrCodeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddDevScanQrCodeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AddDevScanQrCodeActivityBinding>inflate(inflater, R.layout.add_dev_scan_qr_code_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AddDevScanQrCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddDevScanQrCodeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then relies on bind for the tag check.
        return bind(inflater.inflate(R.layout.add_dev_scan_qr_code_activity, null, false), bindingComponent);
    }
    @NonNull
    public static AddDevScanQrCodeActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddDevScanQrCodeActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Views not inflated from add_dev_scan_qr_code_activity fail here with a RuntimeException
        // that shows the tag found.
        if (!"layout/add_dev_scan_qr_code_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddDevScanQrCodeActivityBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
