/*
 * Gives typed access to the views of the welcome animation layout, including a Lottie animation
 * view and two state buttons. No variables are bound, so the binding tracks only a single
 * "everything dirty" bit that executeBindings clears without touching any view. The constructor
 * looks up twelve views once, through mapBindings and the viewsWithIds table, and exposes them as
 * final fields. Instances come from inflate or bind, both of which check the root tag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.view.NVStateButton;

public class ActivityWelcomeAnimationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final ImageView backgroundImageview;
    @NonNull
    public final LinearLayout buttonsContainer;
    @NonNull
    public final NVStateButton login;
    @NonNull
    public final LottieAnimationView logoImage;
    @NonNull
    public final RelativeLayout logoImageContainer;
    @NonNull
    public final ImageView logoImageStatic;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout oauthLayout;
    @NonNull
    public final NVStateButton rigister;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView wechatCenterView;
    @NonNull
    public final ImageView wechatIm;
    /**
     * invalidateAll only ever sets bit 0x1; the constructor's -1 marks everything pending until
     * then.
     */
    private long mDirtyFlags;
    
    public ActivityWelcomeAnimationBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // There are 12 slots. Slot 0 is the root, found by its binding tag, and slots 1 to 11 are
        // resolved by resource id through viewsWithIds.
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 12, ActivityWelcomeAnimationBinding.includes, ActivityWelcomeAnimationBinding.viewsWithIds);
        this.backgroundImageview = (ImageView)mapBindings[1];
        this.buttonsContainer = (LinearLayout)mapBindings[5];
        this.login = (NVStateButton)mapBindings[6];
        this.logoImage = (LottieAnimationView)mapBindings[3];
        this.logoImageContainer = (RelativeLayout)mapBindings[2];
        this.logoImageStatic = (ImageView)mapBindings[4];
        this.rootLayout = (RelativeLayout)mapBindings[0];
        // Only the root carried a binding tag, and it is reset to null once located.
        this.rootLayout.setTag((Object)null);
        this.oauthLayout = (LinearLayout)mapBindings[9];
        this.rigister = (NVStateButton)mapBindings[7];
        this.textView2 = (TextView)mapBindings[8];
        this.wechatCenterView = (TextView)mapBindings[11];
        this.wechatIm = (ImageView)mapBindings[10];
        // Stores this binding on the root so DataBindingUtil can retrieve it from the view.
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // A rebind is still scheduled, but executeBindings only clears the bit because no view
        // depends on data.
        this.requestRebind();
    }
    
    /**
     * Returns true from construction until the first executeBindings pass clears the flags.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * No variables are declared, so any id is accepted and the value is ignored.
     */
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }
    
    protected void executeBindings() {
        // Clearing the flags is the whole pass; there are no expressions to apply.
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @NonNull
    public static ActivityWelcomeAnimationBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityWelcomeAnimationBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Uses the given parent and attach choice, and the layout's tag selects this binding
        // class.
        return DataBindingUtil.inflate(inflater, R.layout.activity_welcome_animation, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static ActivityWelcomeAnimationBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityWelcomeAnimationBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then applies the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_welcome_animation, (ViewGroup)null, false), bindingComponent);
    }
    
    @NonNull
    public static ActivityWelcomeAnimationBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityWelcomeAnimationBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a view tagged as this layout's root is accepted; otherwise a RuntimeException
        // reports the tag that was found.
        if ("layout/activity_welcome_animation_0".equals(view.getTag())) {
            return new ActivityWelcomeAnimationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // The slot numbers must match the casts in the constructor; for example, R.id.logoImage
        // maps to slot 3, which is cast to LottieAnimationView.
        ActivityWelcomeAnimationBinding.viewsWithIds.put(R.id.background_imageview, 1);
        ActivityWelcomeAnimationBinding.viewsWithIds.put(R.id.logoImageContainer, 2);
        ActivityWelcomeAnimationBinding.viewsWithIds.put(R.id.logoImage, 3);
        ActivityWelcomeAnimationBinding.viewsWithIds.put(R.id.logoImageStatic, 4);
        ActivityWelcomeAnimationBinding.viewsWithIds.put(R.id.buttons_container, 5);
        ActivityWelcomeAnimationBinding.viewsWithIds.put(R.id.login, 6);
        ActivityWelcomeAnimationBinding.viewsWithIds.put(R.id.rigister, 7);
        ActivityWelcomeAnimationBinding.viewsWithIds.put(R.id.textView2, 8);
        ActivityWelcomeAnimationBinding.viewsWithIds.put(R.id.oauth_layout, 9);
        ActivityWelcomeAnimationBinding.viewsWithIds.put(R.id.wechat_im, 10);
        ActivityWelcomeAnimationBinding.viewsWithIds.put(R.id.wechat_center_view, 11);
    }
}
