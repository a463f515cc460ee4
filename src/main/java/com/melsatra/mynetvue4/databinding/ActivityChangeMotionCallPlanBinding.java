/*
 * Binds the motion-call plan layout, exposing the title bar, radio group, two radio buttons and
 * confirm button as fields, with a nullable presenter as its one variable. setPresenter and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings swaps the bits out
 * under the lock and, when the full-bind bit 0x2 is present, attaches the confirm button's
 * listener. That listener reads mPresenter at click time and passes only the clicked view to
 * onChangePlanClick, not the radio group's state.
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
 * Switch between the two motion-call packs; the button sends the change through the presenter.
 */
public class ActivityChangeMotionCallPlanBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 go to views found by id; the confirm button has no entry here, takes slot 5
        // and, like the root at slot 0, has its tag cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.pay_rg, 2);
        sViewsWithIds.put(R.id.left_rb, 3);
        sViewsWithIds.put(R.id.right_rb, 4);
    }
    // views
    @NonNull
    public final com.melsatra.mynetvue4.view.NVStateButton confirmBtn;
    @NonNull
    public final android.widget.RadioButton leftRb;
    @NonNull
    public final android.widget.RadioGroup payRg;
    @NonNull
    public final android.widget.RadioButton rightRb;
    @NonNull
    public final com.melsatra.mynetvue4.view.NVTitleBar titleBar;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private com.melsatra.mynetvue4.ui.camera.service.motioncall.ChangeMotionCallPlanPresenter mPresenter;
    // listeners
    private final View.OnClickListener mCallback1 = new View.OnClickListener() {
        @Override
        public void onClick(View callbackArg_0) {
            // Local copy of the presenter; a click before setPresenter, or after it was set to
            // null, does nothing.
            com.melsatra.mynetvue4.ui.camera.service.motioncall.ChangeMotionCallPlanPresenter presenter = mPresenter;
            if (presenter != null) {
                presenter.onChangePlanClick(callbackArg_0);
            }
        }
    };

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityChangeMotionCallPlanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: root 0, the four mapped views 1 to 4, and the confirm button 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        this.payRg = (android.widget.RadioGroup) bindings[2];
        this.leftRb = (android.widget.RadioButton) bindings[3];
        this.rightRb = (android.widget.RadioButton) bindings[4];
        this.confirmBtn = (com.melsatra.mynetvue4.view.NVStateButton) bindings[5];
        this.confirmBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-bind bit here, because the presenter alone uses 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidation until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.presenter is accepted; every other id returns false and changes nothing.
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.camera.service.motioncall.ChangeMotionCallPlanPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.camera.service.motioncall.ChangeMotionCallPlanPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x1 & 0x2 = 0, so a new presenter does not reattach the listener, and the listener
            // does not need it because it reads mPresenter on each click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.camera.service.motioncall.ChangeMotionCallPlanPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step, so bits set by a concurrent setter
            // survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melsatra.mynetvue4.ui.camera.service.motioncall.ChangeMotionCallPlanPresenter presenter = mPresenter;
        // The listener is attached only on a full bind, for example the first pass after
        // construction, when the flags are 0x2.
        if ((dirtyFlags & 0x2L) != 0) {
            this.confirmBtn.setOnClickListener(mCallback1);
        }
    }
    // Binding static utilities
    @NonNull
    public static ActivityChangeMotionCallPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChangeMotionCallPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into the given parent, attached only when attachToRoot is true.
        return DataBindingUtil.<ActivityChangeMotionCallPlanBinding>inflate(inflater, R.layout.activity_change_motion_call_plan, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityChangeMotionCallPlanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChangeMotionCallPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the layout tag is checked first.
        return bind(inflater.inflate(R.layout.activity_change_motion_call_plan, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityChangeMotionCallPlanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChangeMotionCallPlanBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view that is not this layout's root, or whose tag was already cleared, fails here with
        // a RuntimeException that names the tag found.
        if (!"layout/activity_change_motion_call_plan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChangeMotionCallPlanBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
