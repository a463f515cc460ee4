/*
 * Ties the OAuth login screen layout to a LoginOAuthPresenter and an OAUTH_PLATFORM value. The
 * constructor looks up the views once, and each setter stores its variable, sets a dirty bit and
 * requests a rebind. executeBindings then reads the stored presenter and platform, asks the
 * presenter for a drawable and a button label, and writes them to the image in slot 1 and the
 * login button. The dirty bits are shared between the setters and executeBindings under a lock on
 * this binding: 0x1 marks the presenter, 0x2 the platform and 0x4 a full invalidation.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melsatra.mynetvue4.BR;
import com.melsatra.client.packet.rest.business.enums.OAUTH_PLATFORM;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.login2.LoginOAuthPresenter;
import com.melsatra.mynetvue4.view.AgreementLayout;
import com.melsatra.mynetvue4.view.NVStateButton;
import com.melsatra.mynetvue4.view.NVTitleBar;

public class ActivityLoginOauthBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final AgreementLayout agreeLayout;
    public final ImageView centerIm;
    public final NVStateButton login;
    /**
     * Pending-change bits, read and cleared in one step by executeBindings under
     * synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @Nullable
    private LoginOAuthPresenter mPresenter;
    @Nullable
    private OAUTH_PLATFORM mPlatform;
    public final NVTitleBar titleBar;
    
    static {
        // There are no included layouts, so mapBindings gets null here. sViewsWithIds maps view
        // ids to slots 3 to 5 of the mapBindings array, after slots 0 to 2, which hold the
        // tag-bound views.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        ActivityLoginOauthBinding.sViewsWithIds.put(R.id.title_bar, 3);
        ActivityLoginOauthBinding.sViewsWithIds.put(R.id.center_im, 4);
        ActivityLoginOauthBinding.sViewsWithIds.put(R.id.agreeLayout, 5);
    }
    
    public ActivityLoginOauthBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // -1 sets every bit until invalidateAll below narrows it to 0x4, so a binding pass is
        // already pending once construction ends.
        this.mDirtyFlags = -1L;
        final Object[] mapBindings = mapBindings(bindingComponent, root, 6, ActivityLoginOauthBinding.sIncludes, ActivityLoginOauthBinding.sViewsWithIds);
        this.agreeLayout = (AgreementLayout)mapBindings[5];
        this.centerIm = (ImageView)mapBindings[4];
        this.login = (NVStateButton)mapBindings[2];
        // The binding tags on the three bound views are cleared once they are mapped, while the
        // root gets this binding's own tag from setRootTag.
        this.login.setTag((Object)null);
        this.mboundView0 = (RelativeLayout)mapBindings[0];
        this.mboundView0.setTag((Object)null);
        this.mboundView1 = (ImageView)mapBindings[1];
        this.mboundView1.setTag((Object)null);
        this.titleBar = (NVTitleBar)mapBindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized (this) {
            // This assigns 0x4 rather than ORing it in. 0x4 lies inside the 0x7 mask in
            // executeBindings, so the next pass redoes both the image and the label.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    /**
     * Any other id returns false, meaning the variable is not one of this layout's. A value of the
     * wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            this.setPresenter((LoginOAuthPresenter) variable);
        }
        else if (BR.platform == variableId) {
            this.setPlatform((OAUTH_PLATFORM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setPresenter(@Nullable final LoginOAuthPresenter mPresenter) {
        this.mPresenter = mPresenter;
        synchronized (this) {
            // Example: with the flags at 0, this leaves 0x1, and the next pass sees 0x1 & 0x7 = 1
            // and reloads both the image and the label.
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    
    @Nullable
    public LoginOAuthPresenter getPresenter() {
        return this.mPresenter;
    }
    
    public void setPlatform(@Nullable final OAUTH_PLATFORM mPlatform) {
        this.mPlatform = mPlatform;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BR.platform);
        super.requestRebind();
    }
    
    @Nullable
    public OAUTH_PLATFORM getPlatform() {
        return this.mPlatform;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered here, so no field change ever asks for a rebind.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long mDirtyFlags = 0L;
        // The flags are snapshotted and cleared under the lock, so a setter that runs during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final LoginOAuthPresenter mPresenter = this.mPresenter;
        final OAUTH_PLATFORM mPlatform = this.mPlatform;
        final long changedFlags = mDirtyFlags & 0x7L;
        Drawable oAuthImage = null;
        String oAuthButtonString = null;
        // With no presenter both values stay null, so a pass after setPresenter(null) blanks both
        // the label and the image; a null platform is passed on as is.
        if (changedFlags != 0L && mPresenter != null) {
            oAuthImage = mPresenter.getOAuthImage(this.getRoot().getContext(), mPlatform);
            oAuthButtonString = mPresenter.getOAuthButtonString(this.getRoot().getContext(), mPlatform);
        }
        if (changedFlags != 0L) {
            // The label and the image are written together whenever any of the three bits was set.
            TextViewBindingAdapter.setText(this.login, oAuthButtonString);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, oAuthImage);
        }
    }
    
    @NonNull
    public static ActivityLoginOauthBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityLoginOauthBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        return DataBindingUtil.<ActivityLoginOauthBinding>inflate(layoutInflater, R.layout.activity_login_oauth, viewGroup, attachToRoot, dataBindingComponent);
    }
    
    @NonNull
    public static ActivityLoginOauthBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityLoginOauthBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and without attaching, then binds the result through the same
        // tag check as bind.
        return bind(layoutInflater.inflate(R.layout.activity_login_oauth, (ViewGroup)null, false), dataBindingComponent);
    }
    
    @NonNull
    public static ActivityLoginOauthBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityLoginOauthBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // The root's tag names the layout it was inflated from. Any other tag, or none, gives a
        // RuntimeException that shows the tag found.
        if ("layout/activity_login_oauth_0".equals(view.getTag())) {
            return new ActivityLoginOauthBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
