/*
 * Builds and updates the view tree of the activity_menu layout and routes its clicks to a
 * MenuPresenter. The constructor looks up the views, clears their binding tags and schedules a
 * first pass. setPresenter marks a dirty bit and requests a rebind. executeBindings then hands the
 * presenter to four reusable click-listener holders and attaches them to the head image and three
 * check boxes. The model is stored but no view reads it, so only the presenter affects what is
 * bound.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsatra.mynetvue4.ui.menu.MenuModel;
import com.melsatra.mynetvue4.ui.menu.MenuPresenter;
import com.melsatra.mynetvue4.view.loadImage.LoadImage;

public class MenuBinding extends ViewDataBinding {
    /**
     * No layouts are included into this one, so mapBindings gets no included-layout table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no bound expression are placed into the binding array at these
        // fixed slots (5 and 6). Slots 0 to 4 are filled from the views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_tv, 5);
        sViewsWithIds.put(R.id.blank_cb, 6);
    }
    // views
    @NonNull
    public final LinearLayout activityHome;
    @NonNull
    public final CheckBox blankCb;
    @NonNull
    public final CheckBox discoveryBtn;
    @NonNull
    public final LoadImage headMv;
    @NonNull
    private final CheckBox mboundView2;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final CheckBox supportMotion;
    // variables
    @Nullable
    private MenuModel mModel;
    @Nullable
    private MenuPresenter mPresenter;
    // listeners
    private OnClickListenerImpl mPresenterAcountClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mPresenterMotionClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mPresenterPromotionClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mPresenterShowPhotoDialogAndroidViewViewOnClickListener;
    /**
     * Dirty bits: 0x1 means the presenter changed and 0x4 means rebind everything. The initial
     * all-ones value is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final 0 means no observable fields are tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        // Seven slots, indices 0 to 6, covering the five tagged views plus the two id-only views
        // above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.activityHome = (LinearLayout) bindings[0];
        // Clearing the tag on each view found by tag leaves only the root tagged. nameTv and
        // blankCb were found by id, so their tags are left alone.
        this.activityHome.setTag(null);
        this.blankCb = (CheckBox) bindings[6];
        this.discoveryBtn = (CheckBox) bindings[4];
        this.discoveryBtn.setTag(null);
        this.headMv = (LoadImage) bindings[1];
        this.headMv.setTag(null);
        this.mboundView2 = (CheckBox) bindings[2];
        this.mboundView2.setTag(null);
        this.nameTv = (TextView) bindings[5];
        this.supportMotion = (CheckBox) bindings[3];
        this.supportMotion.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings attaches the listeners even before a
        // presenter is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 instead of OR-ing is enough, because executeBindings treats 0x4 as
                // covering every other bit.
                mDirtyFlags = 0x4L;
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
        // Dispatches on the BR variable id. It returns false for ids this layout does not declare,
        // so callers can tell the variable was not accepted.
        if (BR.presenter == variableId) {
            setPresenter((MenuPresenter) variable);
        }
        else if (BR.model == variableId) {
            setModel((MenuModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable MenuPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Setting 0x1 makes the 0x5 test in executeBindings pass, so the click listeners are
            // rebuilt with the new presenter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public MenuPresenter getPresenter() {
        return mPresenter;
    }

    public void setModel(@Nullable MenuModel Model) {
        // Only the field is updated. No dirty bit is set and no rebind is requested, and
        // executeBindings never reads mModel.
        this.mModel = Model;
    }
    @Nullable
    public MenuModel getModel() {
        return mModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MenuPresenter presenter = mPresenter;
        android.view.View.OnClickListener presenterPromotionClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener presenterAcountClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener presenterMotionClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener presenterShowPhotoDialogAndroidViewViewOnClickListener = null;
        // 0x5 is the presenter bit 0x1 or the full-rebind bit 0x4. For example, after
        // setPresenter(p) the flags are 0x1 and 0x1 & 0x5 = 0x1, so this branch runs.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null presenter all four locals stay null, so the views below get null
                // click listeners and stop reacting to taps. Each holder is created once and
                // reused, and only its presenter is swapped.
                if (presenter != null) {
                    // read presenter::promotionClick
                    presenterPromotionClickAndroidViewViewOnClickListener = (((mPresenterPromotionClickAndroidViewViewOnClickListener == null) ? (mPresenterPromotionClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mPresenterPromotionClickAndroidViewViewOnClickListener).setValue(presenter));
                    // read presenter::acountClick
                    presenterAcountClickAndroidViewViewOnClickListener = (((mPresenterAcountClickAndroidViewViewOnClickListener == null) ? (mPresenterAcountClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterAcountClickAndroidViewViewOnClickListener).setValue(presenter));
                    // read presenter::motionClick
                    presenterMotionClickAndroidViewViewOnClickListener = (((mPresenterMotionClickAndroidViewViewOnClickListener == null) ? (mPresenterMotionClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPresenterMotionClickAndroidViewViewOnClickListener).setValue(presenter));
                    // read presenter::showPhotoDialog
                    presenterShowPhotoDialogAndroidViewViewOnClickListener = (((mPresenterShowPhotoDialogAndroidViewViewOnClickListener == null) ? (mPresenterShowPhotoDialogAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mPresenterShowPhotoDialogAndroidViewViewOnClickListener).setValue(presenter));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Wiring: discoveryBtn calls promotionClick, headMv calls showPhotoDialog, mboundView2
            // calls acountClick, and supportMotion calls motionClick.
            this.discoveryBtn.setOnClickListener(presenterPromotionClickAndroidViewViewOnClickListener);
            this.headMv.setOnClickListener(presenterShowPhotoDialogAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(presenterAcountClickAndroidViewViewOnClickListener);
            this.supportMotion.setOnClickListener(presenterMotionClickAndroidViewViewOnClickListener);
        }
    }
    @NonNull
    public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates activity_menu under the given parent through DataBindingUtil, which builds the
        // binding for the inflated root.
        return DataBindingUtil.<MenuBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.activity_menu, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the detached root directly.
        return bind(inflater.inflate(com.melsatra.mynetvue4.R.layout.activity_menu, null, false), bindingComponent);
    }
    @NonNull
    public static MenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MenuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the layout tag for activity_menu, otherwise a RuntimeException
        // naming the actual tag is thrown.
        if (!"layout/activity_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MenuBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (the constructor passed 0), so no field change can require
        // a rebind.
        return false;
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MenuPresenter value;
        public OnClickListenerImpl setValue(MenuPresenter value) {
            this.value = value;
            // Returning null for a null presenter lets executeBindings pass null straight to
            // setOnClickListener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the presenter set by the latest setValue.
            this.value.acountClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private MenuPresenter value;
        public OnClickListenerImpl1 setValue(MenuPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Same pattern as OnClickListenerImpl, but it forwards to motionClick.
            this.value.motionClick(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private MenuPresenter value;
        public OnClickListenerImpl2 setValue(MenuPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Same pattern as OnClickListenerImpl, but it forwards to promotionClick.
            this.value.promotionClick(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private MenuPresenter value;
        public OnClickListenerImpl3 setValue(MenuPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Same pattern as OnClickListenerImpl, but it forwards to showPhotoDialog.
            this.value.showPhotoDialog(arg0); 
        }
    }
}
