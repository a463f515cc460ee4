/*
 * Binds the device information layout to a DeviceInfoModel, whose mNode is an ObservableField
 * holding the device node, and to a DeviceInfoPresenter that receives three clicks. When the model
 * is set, or on a full bind, executeBindings reads model.mNode and registers for its changes in
 * observed slot 0. It then writes the node's deviceName and serial number into two text views. A
 * later change to that field comes back through onFieldChange, which sets bit 0x1 and causes
 * another pass, so the text follows the node without the model being set again. The three
 * listeners are attached on a full bind, and each reads mPresenter when clicked.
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
 * Device information: name and serial number of model.mNode; the name row opens the rename screen.
 */
public class ActivityDeviceInfoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1, 2 and 5 hold views found by id; the name and serial text views at 3 and 4 have
        // no entry and get their tags cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.device_name_layout, 2);
        sViewsWithIds.put(R.id.connection_type_layout, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout connectionTypeLayout;
    @NonNull
    public final android.widget.LinearLayout deviceNameLayout;
    @NonNull
    public final android.widget.TextView deviceNameTv;
    @NonNull
    public final android.widget.TextView serialNumberTv;
    @NonNull
    public final com.melsatra.mynetvue4.view.NVTitleBar titleBar;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private com.melsatra.mynetvue4.ui.camera.preference.generic.DeviceInfoModel mModel;
    @Nullable
    private com.melsatra.mynetvue4.ui.camera.preference.generic.DeviceInfoPresenter mPresenter;
    // listeners
    private final View.OnClickListener mCallback1 = new View.OnClickListener() {
        @Override
        public void onClick(View callbackArg_0) {
            // Title-bar back click; like the other two listeners, it forwards only if a presenter
            // is set at the moment of the click.
            com.melsatra.mynetvue4.ui.camera.preference.generic.DeviceInfoPresenter presenter = mPresenter;
            if (presenter != null) {
                presenter.onBackBtnClick(callbackArg_0);
            }
        }
    };
    private final View.OnClickListener mCallback2 = new View.OnClickListener() {
        @Override
        public void onClick(View callbackArg_0) {
            // Click on the device-name row.
            com.melsatra.mynetvue4.ui.camera.preference.generic.DeviceInfoPresenter presenter = mPresenter;
            if (presenter != null) {
                presenter.onEditDeviceNameClick(callbackArg_0);
            }
        }
    };
    private final View.OnClickListener mCallback3 = new View.OnClickListener() {
        @Override
        public void onClick(View callbackArg_0) {
            // Click on the connection-type row.
            com.melsatra.mynetvue4.ui.camera.preference.generic.DeviceInfoPresenter presenter = mPresenter;
            if (presenter != null) {
                presenter.onConnectionTypeClick(callbackArg_0);
            }
        }
    };

    private long mDirtyFlags = -1L;

    public ActivityDeviceInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable slots this binding can watch; slot 0 is the one
        // executeBindings registers for model.mNode.
        super(bindingComponent, root, 1);
        // Six slots: root, title bar, name row, name text, serial text, connection-type row.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        this.deviceNameLayout = (android.widget.LinearLayout) bindings[2];
        this.deviceNameTv = (android.widget.TextView) bindings[3];
        this.deviceNameTv.setTag(null);
        this.serialNumberTv = (android.widget.TextView) bindings[4];
        this.serialNumberTv.setTag(null);
        this.connectionTypeLayout = (android.widget.LinearLayout) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-bind bit and is part of 0xb, so a full bind refreshes both texts
                // as well as attaching the listeners.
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
        // Accepts the model and presenter ids; any other id returns false with no change.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.melsatra.mynetvue4.ui.camera.preference.generic.DeviceInfoModel) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.camera.preference.generic.DeviceInfoPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.melsatra.mynetvue4.ui.camera.preference.generic.DeviceInfoModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 is part of 0xb, so a new model makes the next pass read mNode again and move
            // the slot-0 registration to the new field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.camera.preference.generic.DeviceInfoModel getModel() {
        return mModel;
    }

    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.camera.preference.generic.DeviceInfoPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x4 is in neither 0xb nor 0x8, so a new presenter changes no view; the listeners
            // reach it through mPresenter when clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.camera.preference.generic.DeviceInfoPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the slot registered for model.mNode; any other id returns false,
        // meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelMNode(object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMNode(Object ModelMNode, int fieldId) {
        // ObservableField.set reports BR._all, so setting mNode marks bit 0x1 and returns true to
        // request a rebind; a change reported under any other property id is ignored.
        if (fieldId == com.melsatra.mynetvue4.BR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melsatra.mynetvue4.ui.camera.preference.generic.DeviceInfoModel model = mModel;
        com.melsatra.mynetvue4.ui.camera.preference.generic.DeviceInfoPresenter presenter = mPresenter;
        // Both stay null when the model or its field is null, and the two text views are then
        // cleared.
        android.databinding.ObservableField<com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode> modelMNode = null;
        com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode modelMNodeGet = null;
        // 0xb = 0x1 | 0x2 | 0x8, that is, mNode changed, a new model was set, or a full bind is
        // due; after setPresenter alone the flags are 0x4, 0x4 & 0xb = 0, and the node is not
        // read.
        if ((dirtyFlags & 0xbL) != 0) {
            if (model != null) {
                // read model.mNode
                modelMNode = model.mNode;
            }
            // Runs even when modelMNode is null, so that a field belonging to a replaced model
            // stops being watched and no longer triggers rebinds.
            updateRegistration(0, modelMNode);
            if (modelMNode != null) {
                modelMNodeGet = modelMNode.get();
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // A null node shows no name; otherwise the node's public deviceName field is shown as
            // it is.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.deviceNameTv, (modelMNodeGet != null) ? modelMNodeGet.deviceName : null);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The serial number comes from getSerialNumber() on the same node snapshot as the
            // name, so both texts reflect one read of the field.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.serialNumberTv, (modelMNodeGet != null) ? modelMNodeGet.getSerialNumber() : null);
        }
        // Only a full bind attaches the three listeners, for example the first pass after
        // construction, when invalidateAll has left the flags at 0x8.
        if ((dirtyFlags & 0x8L) != 0) {
            this.titleBar.setOnLeftBtnClick(mCallback1);
            this.deviceNameLayout.setOnClickListener(mCallback2);
            this.connectionTypeLayout.setOnClickListener(mCallback3);
        }
    }
    // Binding static utilities
    @NonNull
    public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityDeviceInfoBinding>inflate(inflater, R.layout.activity_device_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the layout tag is checked first.
        return bind(inflater.inflate(R.layout.activity_device_info, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityDeviceInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDeviceInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; any other view, or one whose tag was
        // already cleared, throws a RuntimeException that names the tag found.
        if (!"layout/activity_device_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDeviceInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model.mNode
        flag 1 (0x2L): model
        flag 2 (0x4L): presenter
        flag 3 (0x8L): null
    flag mapping end*/
}
