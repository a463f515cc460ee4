/*
 * Binds the rename-device layout to a view holder whose public fields expose its five inner views,
 * and it holds model and presenter as nullable variables. Setting either variable, or calling
 * invalidateAll, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits under the instance lock and does the work they mark. The only work bound here
 * is the title bar's left-button listener, attached when the full-bind bit 0x4 is present. That
 * listener looks up mPresenter on each click, so a presenter set later still gets clicks without
 * another bind.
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
 * Rename a device: a completing name field, suggested names as tags, and the back button that
 * saves through the presenter.
 */
public class ActivityChangeDeviceNameBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills; the constructor's
        // casts depend on these slot numbers, and slot 0, the root, has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.name_layout, 2);
        sViewsWithIds.put(R.id.complete_name_et, 3);
        sViewsWithIds.put(R.id.delete_text_im, 4);
        sViewsWithIds.put(R.id.tagview, 5);
    }
    // views
    @NonNull
    public final android.widget.AutoCompleteTextView completeNameEt;
    @NonNull
    public final android.widget.ImageView deleteTextIm;
    @NonNull
    public final android.widget.LinearLayout nameLayout;
    @NonNull
    public final com.melsatra.mynetvue4.view.tagvue.TagView tagview;
    @NonNull
    public final com.melsatra.mynetvue4.view.NVTitleBar titleBar;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private com.melsatra.mynetvue4.ui.camera.preference.generic.DeviceNameChangeModel mModel;
    @Nullable
    private com.melsatra.mynetvue4.ui.camera.preference.generic.DeviceNameChangePresenter mPresenter;
    // listeners
    private final View.OnClickListener mCallback1 = new View.OnClickListener() {
        @Override
        public void onClick(View callbackArg_0) {
            // Reads the field once into a local so that the null check and the call use the same
            // reference; with no presenter set, the click is dropped.
            com.melsatra.mynetvue4.ui.camera.preference.generic.DeviceNameChangePresenter presenter = mPresenter;
            if (presenter != null) {
                presenter.onBackBtnClick(callbackArg_0);
            }
        }
    };

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x4, which
     * still marks a full bind as pending.
     */
    private long mDirtyFlags = -1L;

    public ActivityChangeDeviceNameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the inflated tree once and returns 6 slots: the root at 0 and the views of
        // sViewsWithIds at 1 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after bind has checked it, so calling the static bind again
        // on this same view fails its tag check.
        this.mboundView0.setTag(null);
        this.titleBar = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        this.nameLayout = (android.widget.LinearLayout) bindings[2];
        this.completeNameEt = (android.widget.AutoCompleteTextView) bindings[3];
        this.deleteTextIm = (android.widget.ImageView) bindings[4];
        this.tagview = (com.melsatra.mynetvue4.view.tagvue.TagView) bindings[5];
        // Stores this binding on the root view so the binding can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags, rather than OR-ing into them, with 0x4, the bit that
                // executeBindings treats as a request to redo every binding in this class.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings rather than running it at once, so several setter calls made
        // before the next frame are applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, whether from a setter or from invalidateAll, means
            // executeBindings has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the model and presenter ids, and returns false with no change for
        // any other id; a value of the wrong type for a known id fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.melsatra.mynetvue4.ui.camera.preference.generic.DeviceNameChangeModel) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.camera.preference.generic.DeviceNameChangePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.melsatra.mynetvue4.ui.camera.preference.generic.DeviceNameChangeModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners on this binding that BR.model changed, then asks for the rebind
        // that will consume bit 0x1.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.camera.preference.generic.DeviceNameChangeModel getModel() {
        return mModel;
    }

    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.camera.preference.generic.DeviceNameChangePresenter Presenter) {
        // The click listener reads this field directly, so the new presenter receives the next
        // click even before the rebind that this setter requests has run.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.camera.preference.generic.DeviceNameChangePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered by this binding, so field-change events never mark a
        // bit or request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags in one locked step, so a setter running during this pass
            // sets fresh bits that lead to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melsatra.mynetvue4.ui.camera.preference.generic.DeviceNameChangeModel model = mModel;
        com.melsatra.mynetvue4.ui.camera.preference.generic.DeviceNameChangePresenter presenter = mPresenter;
        // Bit 0x4 comes only from invalidateAll, so the listener is attached on the first pass and
        // again only after a full invalidation; setModel alone gives 0x1 & 0x4 = 0 and skips it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.titleBar.setOnLeftBtnClick(mCallback1);
        }
    }
    // Binding static utilities
    @NonNull
    public static ActivityChangeDeviceNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChangeDeviceNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into the given parent, attached only when attachToRoot is true, and
        // DataBindingUtil picks the binding class from the layout id.
        return DataBindingUtil.<ActivityChangeDeviceNameBinding>inflate(inflater, R.layout.activity_change_device_name, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityChangeDeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChangeDeviceNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the layout tag is checked before the
        // constructor runs.
        return bind(inflater.inflate(R.layout.activity_change_device_name, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityChangeDeviceNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChangeDeviceNameBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; any other view, or one whose tag an
        // earlier binding has cleared, throws a RuntimeException that names the tag it found.
        if (!"layout/activity_change_device_name_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChangeDeviceNameBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
