/*
 * Data binding class for the activity_home_renviza layout. The constructor maps the inflated tree
 * into four slots once and keeps typed references to the title bar, the refresh layout and the
 * device list. The model and presenter are only stored: their setters mark nothing dirty, and
 * executeBindings just clears the flags, so no view is updated from them. The static inflate
 * helpers end in DataBindingUtil or in bind, which checks the root's layout tag before
 * constructing.
 */
package com.melsatra.mynetvue4.ui.home.renviza;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.view.NVTitleBar;
import com.melsatra.mynetvue4.view.NvPtrFrameLayout;

/**
 * Binding for activity_home_renviza: it exposes the title bar, pull-to-refresh layout and device
 * list found by id.
 */
public class HomeRenviZaBinding extends ViewDataBinding {

    /**
     * Null because the layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 1 to 3. Slot 0 is the root LinearLayout, which has no id entry
        // here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.home_ptr_layout, 2);
        sViewsWithIds.put(R.id.device_list, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private HomeRenviZaModel mModel;
    @Nullable
    private HomeRenviZaPresenter mPresenter;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to one flag.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final RecyclerView deviceList;
    @NonNull
    public final NvPtrFrameLayout homePtrLayout;
    @NonNull
    public final NVTitleBar titleBar;

    public HomeRenviZaBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.deviceList = (RecyclerView) bindings[3];
        this.homePtrLayout = (NvPtrFrameLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then attaches this binding to
        // the root.
        this.mboundView0.setTag(null);
        this.titleBar = (NVTitleBar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets a non-zero flag so hasPendingBindings reports true until executeBindings
                // clears it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero flag value counts as pending.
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
            setPresenter((HomeRenviZaPresenter) variable);
        }
        else if (BR.model == variableId) {
            setModel((HomeRenviZaModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value. No flag is set and no rebind is requested.
     */
    public void setPresenter(@Nullable HomeRenviZaPresenter Presenter) {
        this.mPresenter = Presenter;
    }
    @Nullable
    public HomeRenviZaPresenter getPresenter() {
        return mPresenter;
    }

    public void setModel(@Nullable HomeRenviZaModel Model) {
        this.mModel = Model;
    }
    @Nullable
    public HomeRenviZaModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset under the same lock used by invalidateAll and
        // hasPendingBindings. The snapshot is not used further.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static HomeRenviZaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeRenviZaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HomeRenviZaBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.activity_home_renviza, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HomeRenviZaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeRenviZaBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then goes through bind and its tag check.
        return bind(inflater.inflate(com.melsatra.mynetvue4.R.layout.activity_home_renviza, null, false), bindingComponent);
    }
    @NonNull
    public static HomeRenviZaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeRenviZaBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from this layout lacks the expected tag and causes a
        // RuntimeException instead of a mismapped binding.
        if (!"layout/activity_home_renviza_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeRenviZaBinding(bindingComponent, view);
    }
}
