/*
 * Binds the add_dev_image_guide_activity layout to three plain strings, shown in mboundView1,
 * bellowTextview and mboundView2. None of the variables is observable, so only the three setters
 * and invalidateAll set dirty bits. executeBindings copies and clears those bits, then writes each
 * TextView whose mask matches. The title bar, guide image and bottom button are exposed as fields
 * but never written here, and instances come from the inflate and bind methods, which check the
 * root's layout tag.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;

public class AddDevImageGuideActivityBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These three views are found by resource id rather than by tag and go to slots 4, 5 and 6
        // of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.guide_image_view, 5);
        sViewsWithIds.put(R.id.bottom_btn, 6);
    }
    // views
    @NonNull
    public final android.widget.TextView bellowTextview;
    @NonNull
    public final com.melsatra.mynetvue4.view.NVStateButton bottomBtn;
    @NonNull
    public final android.widget.ImageView guideImageView;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    public final com.melsatra.mynetvue4.view.NVTitleBar titleBar;
    // variables
    @Nullable
    private String mGuideTipsAbove;
    @Nullable
    private String mGuideTipsBelow;
    @Nullable
    private String mGuideTips;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Registers no observable fields (0) but maps 7 views into slots 0 to 6. Only the root and the
     * three text views have their tags cleared; titleBar, guideImageView and bottomBtn were found
     * by id.
     */
    public AddDevImageGuideActivityBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bellowTextview = (android.widget.TextView) bindings[3];
        this.bellowTextview.setTag(null);
        this.bottomBtn = (com.melsatra.mynetvue4.view.NVStateButton) bindings[6];
        this.guideImageView = (android.widget.ImageView) bindings[5];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.titleBar = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit layout: 0x1 guideTipsAbove, 0x2 guideTipsBelow, 0x4 guideTips, 0x8 all. Setting 0x8
     * alone rewrites all three texts, because each mask in executeBindings includes it.
     */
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

    /**
     * Returns false for unknown ids; a non-String value for a known id throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.guideTipsAbove == variableId) {
            setGuideTipsAbove((String) variable);
        }
        else if (BR.guideTipsBelow == variableId) {
            setGuideTipsBelow((String) variable);
        }
        else if (BR.guideTips == variableId) {
            setGuideTips((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks only bit 0x1, so the next pass rewrites mboundView1 and leaves the other two texts
     * alone; the other two setters work the same way with bits 0x2 and 0x4.
     */
    public void setGuideTipsAbove(@Nullable String GuideTipsAbove) {
        this.mGuideTipsAbove = GuideTipsAbove;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.guideTipsAbove);
        super.requestRebind();
    }
    @Nullable
    public String getGuideTipsAbove() {
        return mGuideTipsAbove;
    }

    public void setGuideTipsBelow(@Nullable String GuideTipsBelow) {
        this.mGuideTipsBelow = GuideTipsBelow;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.guideTipsBelow);
        super.requestRebind();
    }
    @Nullable
    public String getGuideTipsBelow() {
        return mGuideTipsBelow;
    }

    public void setGuideTips(@Nullable String GuideTips) {
        this.mGuideTips = GuideTips;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.guideTips);
        super.requestRebind();
    }
    @Nullable
    public String getGuideTips() {
        return mGuideTips;
    }

    /**
     * No observables are ever registered, so no field change ever has to become a dirty bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The string fields are read after the lock is released, so each pass writes their latest
     * values. Example: setGuideTipsBelow then setGuideTips before a pass gives 0x6. Masks 0xa and
     * 0xc match but 0x9 does not, so bellowTextview and mboundView2 update while mboundView1 keeps
     * its text.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String guideTipsAbove = mGuideTipsAbove;
        java.lang.String guideTipsBelow = mGuideTipsBelow;
        java.lang.String guideTips = mGuideTips;

        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.bellowTextview, guideTipsBelow);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, guideTipsAbove);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, guideTips);
        }
    }

    /**
     * Uses the default binding component and lets DataBindingUtil inflate the layout and build
     * this binding.
     */
    @NonNull
    public static AddDevImageGuideActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddDevImageGuideActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (AddDevImageGuideActivityBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.add_dev_image_guide_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AddDevImageGuideActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then hands the root to bind for the tag
     * check.
     */
    @NonNull
    public static AddDevImageGuideActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.melsatra.mynetvue4.R.layout.add_dev_image_guide_activity, null, false), bindingComponent);
    }
    @NonNull
    public static AddDevImageGuideActivityBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws unless the view carries this layout's own tag, so a view from another layout cannot
     * be bound here.
     */
    @NonNull
    public static AddDevImageGuideActivityBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/add_dev_image_guide_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddDevImageGuideActivityBinding(bindingComponent, view);
    }
}
