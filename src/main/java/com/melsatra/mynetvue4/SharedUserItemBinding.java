/*
 * Binds a SharedUserItemModel to a list-item layout, showing model.userName in textView. The
 * CircleImageView is only exposed as a field and gets no bound value. setModel and changes to
 * userName set bits in mDirtyFlags and request a rebind. executeBindings then takes the bits,
 * re-reads and re-observes userName, and writes it to the text view. The presenter is stored and
 * returned but is never read while binding.
 */
package com.melsatra.mynetvue4;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.ui.share.SharedUserItemModel;
import com.melsatra.mynetvue4.ui.share.SharedUserItemPresenter;

public class SharedUserItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // image_view has an id but no bound expression, so it is found by id and stored at slot 2
        // as imageView.
        sViewsWithIds.put(R.id.image_view, 2);
    }
    // views
    @NonNull
    public final com.melsatra.mynetvue4.view.CircleImageView imageView;
    @NonNull
    private final android.widget.LinearLayout boundView0;
    @NonNull
    public final android.widget.TextView textView;
    // variables
    @Nullable
    private SharedUserItemModel mModel;
    @Nullable
    private SharedUserItemPresenter mPresenter;

    public SharedUserItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable field is watched (model.userName, registration id 0), and mapBindings
        // fills three view slots.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageView = ((com.melsatra.mynetvue4.view.CircleImageView) bindings[2]);
        this.boundView0 = ((android.widget.LinearLayout) bindings[0]);
        this.boundView0.setTag(null);
        this.textView = ((android.widget.TextView) bindings[1]);
        this.textView.setTag(null);
        setRootTag(root);
        // The 0x8 set here is part of mask 0xd, so the first pass reads and shows userName even
        // before a model is set; the text is then set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.share.SharedUserItemPresenter) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.melsatra.mynetvue4.ui.share.SharedUserItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the presenter: no dirty bit is set, no rebind is requested, and executeBindings
     * does not use it.
     */
    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.share.SharedUserItemPresenter Presenter) {
        this.mPresenter = Presenter;
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.share.SharedUserItemPresenter getPresenter() {
        return mPresenter;
    }
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.share.SharedUserItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x4 falls in mask 0xd, so a new model re-reads userName and moves the observer to
            // the new model's field.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public com.melsatra.mynetvue4.ui.share.SharedUserItemModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelUserName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelUserName(android.databinding.ObservableField<java.lang.String> ModelUserName, int fieldId) {
        // Only BR._all, sent by ObservableField.set, sets bit 0x1; e.g. a new name gives flags
        // 0x1, and 0x1 & 0xd is nonzero, so the text is rebound.
        if (fieldId == BR._all) {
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
        // locals
        com.melsatra.mynetvue4.ui.share.SharedUserItemModel model = mModel;
        android.databinding.ObservableField<java.lang.String> modelUserName = null;
        java.lang.String modelUserNameGet = null;

        if ((dirtyFlags & 0xdL) != 0) {


                if (model != null) {
                    // read model.userName
                    modelUserName = model.userName;
                }
                // Registering a null field drops any observer on a previous model's userName.
                updateRegistration(0, modelUserName);


                if (modelUserName != null) {
                    // read model.userName.get()
                    modelUserNameGet = modelUserName.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, modelUserNameGet);
        }
    }

    @NonNull
    public static SharedUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SharedUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SharedUserItemBinding) DataBindingUtil.inflate(inflater, R.layout.shared_users_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SharedUserItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SharedUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.shared_users_list_item, null, false), bindingComponent);
    }
    @NonNull
    public static SharedUserItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SharedUserItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of shared_users_list_item carries this tag; other views throw, because the
        // constructor's slot positions fit no other layout.
        if (!"layout/shared_users_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SharedUserItemBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.userName
        flag 1 (0x2L): presenter
        flag 2 (0x4L): model
    flag mapping end*/
}
