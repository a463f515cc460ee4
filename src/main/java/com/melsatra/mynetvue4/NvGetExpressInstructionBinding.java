/*
 * Binds the activity_setting_get_express_instruction layout. The constructor maps four views into
 * an array, keeps the title bar, the instruction text and the button, and requests a first binding
 * pass. The presenter can be set by id through setVariable or directly through setPresenter. A
 * click on the button goes to whichever presenter is held at that moment. Pending work is kept in
 * a bit mask guarded by the object's lock: setPresenter and invalidateAll set bits and request a
 * rebind, and executeBindings reads and clears them, attaching the click listener only on the
 * full-rebind bit.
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

/**
 * Shows the device's express instruction; the button opens the editor through the presenter.
 */
public class NvGetExpressInstructionBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the array that mapBindings returns. Slot 3, the button, has
        // no entry here, yet the constructor still reads it from bindings[3].
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.txt_express_instruction, 2);
    }
    // views
    @NonNull
    public final com.melsatra.mynetvue4.view.NVStateButton setBtn;
    @NonNull
    public final com.melsatra.mynetvue4.view.NVTitleBar titleBar;
    @NonNull
    public final android.widget.TextView txtExpressInstruction;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private com.melsatra.mynetvue4.ui.camera.preference.ai.aipreferences.NvGetExpressInstructionPresenter mPresenter;
    // listeners
    private final View.OnClickListener mCallback1 = new View.OnClickListener() {
        @Override
        public void onClick(View callbackArg_0) {
            // The presenter is read when the click happens, not when the listener was attached, so
            // a later setPresenter takes effect without reattaching; with no presenter set, the
            // click does nothing.
            com.melsatra.mynetvue4.ui.camera.preference.ai.aipreferences.NvGetExpressInstructionPresenter presenter = mPresenter;
            if (presenter != null) {
                presenter.goSetExpressInstruction();
            }
        }
    };

    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces that with 0x2; bit
     * 0x1 marks a new presenter and 0x2 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public NvGetExpressInstructionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        this.txtExpressInstruction = (android.widget.TextView) bindings[2];
        this.setBtn = (com.melsatra.mynetvue4.view.NVStateButton) bindings[3];
        this.setBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ors: 0x2 is the only bit executeBindings tests, so dropping
                // a pending 0x1 here changes nothing in the pass.
                mDirtyFlags = 0x2L;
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
        // Any other id returns false, so the caller can tell the variable is not part of this
        // layout; a value of the wrong type fails the cast with ClassCastException.
        if (BR.presenter == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.camera.preference.ai.aipreferences.NvGetExpressInstructionPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.camera.preference.ai.aipreferences.NvGetExpressInstructionPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Example: after the first pass the flags are 0, and this makes them 0x1; since 0x1 &
            // 0x2 is 0, the next pass leaves the listener alone, which is enough because the
            // listener reads mPresenter on each click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.camera.preference.ai.aipreferences.NvGetExpressInstructionPresenter getPresenter() {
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
            // Copying and clearing under the lock means a setter that runs during the pass sets
            // fresh bits and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melsatra.mynetvue4.ui.camera.preference.ai.aipreferences.NvGetExpressInstructionPresenter presenter = mPresenter;
        if ((dirtyFlags & 0x2L) != 0) {
            this.setBtn.setOnClickListener(mCallback1);
        }
    }
    // Binding static utilities
    @NonNull
    public static NvGetExpressInstructionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NvGetExpressInstructionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NvGetExpressInstructionBinding>inflate(inflater, R.layout.activity_setting_get_express_instruction, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NvGetExpressInstructionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NvGetExpressInstructionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, the root's own layout parameters from XML are not applied; the
        // overload taking a parent keeps them.
        return bind(inflater.inflate(R.layout.activity_setting_get_express_instruction, null, false), bindingComponent);
    }
    @NonNull
    public static NvGetExpressInstructionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NvGetExpressInstructionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's tag, including one whose tag is null, is rejected here
        // before the constructor's casts could fail on a wrong view tree.
        if (!"layout/activity_setting_get_express_instruction_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NvGetExpressInstructionBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
