/*
 * Binds the device power guide layout, pushing the guideImage drawable into the image view and the
 * guideTips string into the text view. Each setter marks its own bit, 0x1 for the image and 0x2
 * for the tips. executeBindings then updates only the views whose bit, or the full-bind bit 0x4,
 * is in the flags it takes. The title bar and bottom button are exposed as fields, and no listener
 * is attached to them here.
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
 * Power guide of the add-device flow: the image and the tips come from the guideImage and
 * guideTips variables.
 */
public class ActivityDevPowerInfoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the title bar and bottom button are found by id; the root, image and tips views
        // (slots 0, 2 and 3) are not listed and have their tags cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.bottom_btn, 4);
    }
    // views
    @NonNull
    public final com.melsatra.mynetvue4.view.NVStateButton bottomBtn;
    @NonNull
    public final android.widget.ImageView guideImageView;
    @NonNull
    public final android.widget.TextView guideTipsTv;
    @NonNull
    public final com.melsatra.mynetvue4.view.NVTitleBar titleBar;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private android.graphics.drawable.Drawable mGuideImage;
    @Nullable
    private java.lang.String mGuideTips;

    /**
     * Replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityDevPowerInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: root 0, title bar 1, image 2, tips text 3, bottom button 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        this.guideImageView = (android.widget.ImageView) bindings[2];
        this.guideImageView.setTag(null);
        this.guideTipsTv = (android.widget.TextView) bindings[3];
        this.guideTipsTv.setTag(null);
        this.bottomBtn = (com.melsatra.mynetvue4.view.NVStateButton) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full bind, which refreshes both the image and the text on the next
                // pass.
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
        // Accepts guideImage and guideTips; a value of the wrong type for either fails the cast,
        // and any other id returns false.
        boolean variableSet = true;
        if (BR.guideImage == variableId) {
            setGuideImage((android.graphics.drawable.Drawable) variable);
        }
        else if (BR.guideTips == variableId) {
            setGuideTips((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGuideImage(@Nullable android.graphics.drawable.Drawable GuideImage) {
        // A null drawable is allowed and clears the image view on the next pass.
        this.mGuideImage = GuideImage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.guideImage);
        super.requestRebind();
    }
    @Nullable
    public android.graphics.drawable.Drawable getGuideImage() {
        return mGuideImage;
    }

    public void setGuideTips(@Nullable java.lang.String GuideTips) {
        // A null string is passed on as null to the text adapter on the next pass.
        this.mGuideTips = GuideTips;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.guideTips);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getGuideTips() {
        return mGuideTips;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a setter that runs during the pass
            // schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable guideImage = mGuideImage;
        java.lang.String guideTips = mGuideTips;
        // 0x5 means the image changed or a full bind is due; after setGuideImage alone the flags
        // are 0x1, so 0x1 & 0x5 = 1 sets the image while 0x1 & 0x6 = 0 leaves the text alone.
        if ((dirtyFlags & 0x5L) != 0) {
            this.guideImageView.setImageDrawable(guideImage);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The adapter skips the write when the new text matches what the view already shows.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.guideTipsTv, guideTips);
        }
        if ((dirtyFlags & 0x4L) != 0) {
        }
    }
    // Binding static utilities
    @NonNull
    public static ActivityDevPowerInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDevPowerInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityDevPowerInfoBinding>inflate(inflater, R.layout.activity_dev_power_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDevPowerInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDevPowerInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the layout tag is checked first.
        return bind(inflater.inflate(R.layout.activity_dev_power_info, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityDevPowerInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDevPowerInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; any other view throws a RuntimeException
        // that names the tag it found.
        if (!"layout/activity_dev_power_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDevPowerInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): guideImage
        flag 1 (0x2L): guideTips
        flag 2 (0x4L): null
    flag mapping end*/
}
