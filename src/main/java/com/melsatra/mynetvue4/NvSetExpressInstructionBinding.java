/*
 * Wraps the set-express-instruction screen layout. The constructor maps its views by slot, keeps
 * the root and title bar, and schedules a first binding pass. That pass attaches one shared click
 * callback to the title bar's left button; when clicked, the callback looks up the current
 * presenter and asks it to go back. The presenter and title are variables set through setVariable
 * or their setters. Callers get an instance through inflate or bind, and bind checks the root's
 * layout tag first.
 */
package com.melsatra.mynetvue4;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsatra.mynetvue4.ui.camera.preference.ai.aipreferences.NvSetExpressInstructionPresenter;
import com.melsatra.mynetvue4.view.NVTitleBar;

public class NvSetExpressInstructionBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tips_tv, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.tv_description, 4);
    }
    // views
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tipsTv;
    @NonNull
    public final NVTitleBar titleBar;
    @NonNull
    public final TextView tvDescription;
    // variables
    @Nullable
    private String mTitle;
    @Nullable
    private NvSetExpressInstructionPresenter mPresenter;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    // End Listeners callbacks


    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;

    public NvSetExpressInstructionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the inflated tree once and returns the views by slot; the count of 5 must match
        // the highest index read below plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the marker tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.tipsTv = (TextView) bindings[2];
        this.titleBar = (NVTitleBar) bindings[1];
        this.titleBar.setTag(null);
        this.tvDescription = (TextView) bindings[4];
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        // Narrows the initial all-ones flags to the full-rebind bit 0x4, so the first pass
        // attaches the callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the full-rebind bit left by the constructor, means
            // executeBindings still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids this layout does not declare return false and leave both variables unchanged, so the
        // caller can tell the variable was not taken.
        if (BR.presenter == variableId) {
            setPresenter((NvSetExpressInstructionPresenter) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable NvSetExpressInstructionPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Sets the presenter bit 0x1 and asks for a rebind, but executeBindings acts only on
            // 0x4. The new presenter reaches clicks because the callback reads mPresenter at click
            // time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public NvSetExpressInstructionPresenter getPresenter() {
        return mPresenter;
    }
    /**
     * Only stores the value; no dirty bit is set and no rebind is requested.
     */
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
    }
    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered on this layout, so no field change asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags under the lock, so changes that arrive during this pass
            // set fresh bits for the next one.
            mDirtyFlags = 0;
        }
        NvSetExpressInstructionPresenter Presenter = mPresenter;
        if ((dirtyFlags & 0x4L) != 0) {
                // Runs only on a full rebind. The same callback then stays on the button, so later
                // presenter changes need no work here.
                titleBar.setOnLeftBtnClick(mCallback);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        NvSetExpressInstructionPresenter Presenter = mPresenter;
        // sourceId is not checked because only one callback, id 1, exists. The presenter is read
        // once into a local, so a presenter cleared on another thread between the test and the
        // call cannot cause a NullPointerException. With no presenter, the click does nothing.
        boolean PresenterJavaLangObjectNull = false;
        // Presenter != null
        PresenterJavaLangObjectNull = (Presenter) != (null);
        if (PresenterJavaLangObjectNull) {
            Presenter.onBackPressed(true);
        }
    }
    // Binding static utilities
     public static NvSetExpressInstructionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
     }
    public static NvSetExpressInstructionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_setting_set_express_instruction, null, false), bindingComponent);
    }
     public static NvSetExpressInstructionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
         return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
     }
    public static NvSetExpressInstructionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate this layout into the given parent and create the binding
        // for it.
        return DataBindingUtil.<NvSetExpressInstructionBinding>inflate(inflater, R.layout.activity_setting_set_express_instruction, root, attachToRoot, bindingComponent);
    }
     public static NvSetExpressInstructionBinding bind(@NonNull View view) {
         return bind(view, DataBindingUtil.getDefaultComponent());
     }
    public static NvSetExpressInstructionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. Any other view, such as one from a
        // different layout, is rejected with a RuntimeException that shows the tag found.
        if (!"layout/activity_setting_set_express_instruction_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NvSetExpressInstructionBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
