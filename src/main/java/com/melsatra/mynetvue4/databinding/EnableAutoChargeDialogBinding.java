/*
 * Drives a RelativeLayout dialog from a MyMotionCallPackageModel and a
 * MyMotionCallPackagePresenter. boundTextView2 and renewAlreadyEnable are visible together only
 * while the model's observed service-status response has autoCharge true, and clicking
 * boundTextView2 asks the presenter to show the confirm-disable dialog. Setters and the observed
 * field set bits in mDirtyFlags. executeBindings takes and clears those bits, resubscribes to the
 * status field and applies the visibility. The six views with ids are handed out as plain fields
 * and have no expressions.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.MyMotionCallPackageModel;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.MyMotionCallPackagePresenter;

public class EnableAutoChargeDialogBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 3 through 8 of the bindings array. Slots 0 to 2 are the tagged
        // views that carry expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_plan, 3);
        sViewsWithIds.put(R.id.my_plan_text, 4);
        sViewsWithIds.put(R.id.price, 5);
        sViewsWithIds.put(R.id.price_text, 6);
        sViewsWithIds.put(R.id.next_renew_date, 7);
        sViewsWithIds.put(R.id.next_renew_date_text, 8);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView boundTextView2;
    @Nullable
    private MyMotionCallPackagePresenter mPresenter;
    @Nullable
    private MyMotionCallPackageModel mModel;
    @Nullable
    private final android.view.View.OnClickListener onClickCallback;

    public EnableAutoChargeDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, slot 0, tracks model.mServiceStatus.
        super(bindingComponent, root, 1);
        // The array has 9 slots: three tagged views plus the six ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.boundTextView2 = (TextView) bindings[2];
        this.boundTextView2.setTag(null);
        this.myPlan = (TextView) bindings[3];
        this.myPlanText = (TextView) bindings[4];
        this.nextRenewDate = (TextView) bindings[7];
        this.nextRenewDateText = (TextView) bindings[8];
        this.price = (TextView) bindings[5];
        this.priceText = (TextView) bindings[6];
        this.renewAlreadyEnable = (TextView) bindings[1];
        this.renewAlreadyEnable.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        onClickCallback = new OnClickListener(this, 1);
        // The click listener is created before this call, so the first pass, which installs it
        // under bit 0x8, receives a non-null listener.
        invalidateAll();
    }
    /**
     * Bit 0x1 means the service status changed, 0x2 the presenter was set, 0x4 the model was set,
     * and 0x8 asks for a full refresh.
     */
    private long mDirtyFlags = -1L;
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that attaches the click listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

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
        // Accepts BR.presenter and BR.model and returns false for any other id.
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((MyMotionCallPackagePresenter) variable);
        }
        else if (BR.model == variableId) {
            setModel((MyMotionCallPackageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Raises 0x2, but no mask in executeBindings includes it, so no view is rewritten. The new
     * presenter is simply read when the next click arrives.
     */
    public void setPresenter(@Nullable MyMotionCallPackagePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public MyMotionCallPackagePresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Raises 0x4, which lies inside the 0xd mask, so visibility is recomputed from the new model.
     */
    public void setModel(@Nullable MyMotionCallPackageModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public MyMotionCallPackageModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelMServiceStatus((ObservableField<com.melsatra.client.packet.rest.local.response.NVLocalWebGetMotionCallServiceResponse>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMServiceStatus(ObservableField<com.melsatra.client.packet.rest.local.response.NVLocalWebGetMotionCallServiceResponse> ModelMServiceStatus, int fieldId) {
        // ObservableField.set reports fieldId 0, and only that marks the status as changed.
        if (fieldId == 0) {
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
        // The flags are taken and cleared under the lock, so a change during this pass sets fresh
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyMotionCallPackagePresenter Presenter = mPresenter;
        MyMotionCallPackageModel Model = mModel;
        int modelFlagsInt3Int0Int8 = 0;
        com.melsatra.client.packet.rest.local.response.NVLocalWebGetMotionCallServiceResponse modelServiceStatusAutoChargeGet = null;
        boolean modelServiceStatusAutoCharge = false;
        ObservableField<com.melsatra.client.packet.rest.local.response.NVLocalWebGetMotionCallServiceResponse> modelServiceStatus = null;

        // 0xd is 0x1, 0x4 and 0x8 combined; a presenter change alone leaves the views untouched.
        if ((dirtyFlags & 0xdL) != 0) {

                if (Model != null) {
                    // read Model.mServiceStatus
                    modelServiceStatus = Model.mServiceStatus;
                }
                // Moves the slot-0 subscription to the model's current status field, or drops it
                // when the model or field is null.
                updateRegistration(0, modelServiceStatus);


                if (modelServiceStatus != null) {
                    // read Model.mServiceStatus.get()
                    modelServiceStatusAutoChargeGet = modelServiceStatus.get();
                }


                // If the model, its field or the response is null, autoCharge stays false and both
                // views end up GONE.
                if (modelServiceStatusAutoChargeGet != null) {
                    // read Model.mServiceStatus.get().autoCharge
                    modelServiceStatusAutoCharge = modelServiceStatusAutoChargeGet.autoCharge;
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(modelServiceStatusAutoCharge) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read Model.mServiceStatus.get().autoCharge ? View.VISIBLE : View.GONE
                modelFlagsInt3Int0Int8 = ((modelServiceStatusAutoCharge) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Both views always get the same value. For example, autoCharge true gives VISIBLE,
            // while false or a missing response gives GONE, which also takes them out of the
            // layout.
            this.boundTextView2.setVisibility(modelFlagsInt3Int0Int8);
            this.renewAlreadyEnable.setVisibility(modelFlagsInt3Int0Int8);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.boundTextView2.setOnClickListener(onClickCallback);
        }
    }
    /**
     * Only one click callback exists, with source id 1, so sourceId is not checked. The presenter
     * is read at click time, so a later setPresenter takes effect on the next click.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter
        com.melsatra.mynetvue4.ui.camera.service.motioncall.MyMotionCallPackagePresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        // With no presenter set, the click does nothing.
        if (presenterJavaLangObjectNull) {


            presenter.showConfirmDisableAutoChargeDialog();
        }
    }
    /**
     * Views found through sViewsWithIds; no binding expression writes to them.
     */
    @NonNull
    public final android.widget.TextView myPlan;
    @NonNull
    public final android.widget.TextView myPlanText;
    @NonNull
    public final android.widget.TextView nextRenewDate;
    @NonNull
    public final android.widget.TextView nextRenewDateText;
    @NonNull
    public final android.widget.TextView price;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final android.widget.TextView renewAlreadyEnable;

    @NonNull
    public static EnableAutoChargeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EnableAutoChargeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<com.melsatra.mynetvue4.databinding.EnableAutoChargeDialogBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.enable_auto_charge_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static EnableAutoChargeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EnableAutoChargeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.melsatra.mynetvue4.R.layout.enable_auto_charge_dialog, null, false), bindingComponent);
    }
    @NonNull
    public static EnableAutoChargeDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EnableAutoChargeDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of enable_auto_charge_dialog carries this tag. Any other view throws
        // before a binding is built.
        if (!"layout/enable_auto_charge_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EnableAutoChargeDialogBinding(bindingComponent, view);
    }
}
