/*
 * Wires three click targets of the activity_welcome layout to a WelcomePresenter. setPresenter
 * stores the presenter, sets dirty bit 1 and requests a rebind; executeBindings then reuses or
 * creates one listener object per action, points each at the current presenter and attaches them
 * to button2 (login), button3 (register) and textView2 (buy). A null presenter leaves all three
 * locals null, so the next pass sets a null click listener on each view. Bit 2 is the
 * full-invalidate flag set at construction.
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
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.melsatra.mynetvue4.ui.welcome.WelcomePresenter;
import com.melsatra.mynetvue4.view.NVStateButton;

public class WelcomeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout activityWelcome;
    @NonNull
    public final NVStateButton button2;
    @NonNull
    public final NVStateButton button3;
    @NonNull
    public final ImageView imageView;
    @Nullable
    private WelcomePresenter mPresenter;
    /**
     * These three fields cache one listener object per action, so a new presenter is set on the
     * existing objects instead of allocating new ones each pass.
     */
    private OnClickListenerImpl1 mPresenterOnBuyAndroidViewViewOnClickListener;
    private OnClickListenerImpl mPresenterOnLoginAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mPresenterOnRegisterAndroidViewViewOnClickListener;
    /**
     * Bit 1 means the presenter changed, bit 2 means everything is invalid.
     */
    private long mDirtyFlags;
    @NonNull
    public final HorizontalScrollView scrollView;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final VideoView videoView;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 6 hold views reached only by id; slots 0 to 3 (root, textView2, button3,
        // button2) are found by their layout tags, which is why those four have their tags cleared
        // below.
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.imageView, 5);
        sViewsWithIds.put(R.id.videoView, 6);
    }

    public WelcomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits set, so hasPendingBindings is true before invalidateAll narrows the flags.
        this.mDirtyFlags = -1L;
        // Seven slots: the four tagged views plus the three id-only views above.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.activityWelcome = (RelativeLayout) bindings[0];
        this.activityWelcome.setTag(null);
        this.button2 = (NVStateButton) bindings[3];
        this.button2.setTag(null);
        this.button3 = (NVStateButton) bindings[2];
        this.button3.setTag(null);
        this.imageView = (ImageView) bindings[5];
        this.scrollView = (HorizontalScrollView) bindings[4];
        this.textView2 = (TextView) bindings[1];
        this.textView2.setTag(null);
        this.videoView = (VideoView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone still passes the mask 3 test in executeBindings (2 & 3 = 2), so the
            // first pass attaches the listeners, which are null until a presenter is set.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the presenter variable id is handled; any other id returns false.
        if (BR.presenter == variableId) {
            setPresenter((WelcomePresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable WelcomePresenter Presenter) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mPresenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Notifies observers of this binding, then defers the rebind so several setters collapse
        // into one pass.
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Nullable
    public WelcomePresenter getPresenter() {
        return this.mPresenter;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }

    protected void executeBindings() {
        WelcomePresenter Presenter;
        long dirtyFlags;
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Presenter = this.mPresenter;
        OnClickListenerImpl presenterOnLoginAndroidViewViewOnClickListenerAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 presenterOnBuyAndroidViewViewOnClickListenerAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 presenterOnRegisterAndroidViewViewOnClickListenerAndroidUtilPrinterPresenter = null;
        // Mask 3 covers both bits; for example after setPresenter(null) the flags are 1, 1 & 3 =
        // 1, Presenter is null, the three locals stay null and all three views get a null
        // listener.
        dirtyFlags = dirtyFlags2 & 3;
        if (dirtyFlags != 0) {
            if (Presenter != null) {
                // Creates each cached listener lazily on the first pass that has a presenter, then
                // reuses it.
                if (this.mPresenterOnLoginAndroidViewViewOnClickListener == null) {
                    presenterOnLoginAndroidViewViewOnClickListenerAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    this.mPresenterOnLoginAndroidViewViewOnClickListener = presenterOnLoginAndroidViewViewOnClickListenerAndroidViewViewOnClickListener;
                } else {
                    presenterOnLoginAndroidViewViewOnClickListenerAndroidViewViewOnClickListener = this.mPresenterOnLoginAndroidViewViewOnClickListener;
                }
                // setValue returns the same object for a non-null presenter, which is the only
                // case reaching this line, so the local ends up holding the cached listener.
                presenterOnLoginAndroidViewViewOnClickListenerAndroidViewViewOnClickListener = presenterOnLoginAndroidViewViewOnClickListenerAndroidViewViewOnClickListener.setValue(Presenter);
                if (this.mPresenterOnBuyAndroidViewViewOnClickListener == null) {
                    presenterOnBuyAndroidViewViewOnClickListenerAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    this.mPresenterOnBuyAndroidViewViewOnClickListener = presenterOnBuyAndroidViewViewOnClickListenerAndroidViewViewOnClickListener;
                } else {
                    presenterOnBuyAndroidViewViewOnClickListenerAndroidViewViewOnClickListener = this.mPresenterOnBuyAndroidViewViewOnClickListener;
                }
                presenterOnBuyAndroidViewViewOnClickListenerAndroidViewViewOnClickListener = presenterOnBuyAndroidViewViewOnClickListenerAndroidViewViewOnClickListener.setValue(Presenter);
                if (this.mPresenterOnRegisterAndroidViewViewOnClickListener == null) {
                    presenterOnRegisterAndroidViewViewOnClickListenerAndroidUtilPrinterPresenter = new OnClickListenerImpl2();
                    this.mPresenterOnRegisterAndroidViewViewOnClickListener = presenterOnRegisterAndroidViewViewOnClickListenerAndroidUtilPrinterPresenter;
                } else {
                    presenterOnRegisterAndroidViewViewOnClickListenerAndroidUtilPrinterPresenter = this.mPresenterOnRegisterAndroidViewViewOnClickListener;
                }
                presenterOnRegisterAndroidViewViewOnClickListenerAndroidUtilPrinterPresenter = presenterOnRegisterAndroidViewViewOnClickListenerAndroidUtilPrinterPresenter.setValue(Presenter);
            }
        }
        // Runs on every pass that clears bits 1 or 2, so the three views always reflect the
        // presenter current at that pass.
        if (dirtyFlags != 0) {
            // button2 calls onLogin, button3 onRegister and textView2 onBuy through the listener
            // classes below.
            this.button2.setOnClickListener(presenterOnLoginAndroidViewViewOnClickListenerAndroidViewViewOnClickListener);
            this.button3.setOnClickListener(presenterOnRegisterAndroidViewViewOnClickListenerAndroidUtilPrinterPresenter);
            this.textView2.setOnClickListener(presenterOnBuyAndroidViewViewOnClickListenerAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static WelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent, so its layout params apply.
        return (WelcomeBinding) DataBindingUtil.inflate(inflater, R.layout.activity_welcome, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_welcome, null, false), bindingComponent);
    }

    @NonNull
    public static WelcomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WelcomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root carrying this layout's tag; a root already bound once had its tag
        // cleared by the constructor and ends in the exception.
        if ("layout/activity_welcome_0".equals(view.getTag())) {
            return new WelcomeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }


    /**
     * Forwards a click to the presenter's onRegister; setValue returns null for a null presenter
     * so its result can go straight to setOnClickListener and detach the handler.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private WelcomePresenter value;
        public OnClickListenerImpl2 setValue(WelcomePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(android.view.View arg0) {
            // In this class setValue is only called with a non-null presenter before the listener
            // is attached, so value is set whenever this runs.
            this.value.onRegister(arg0);
        }
    }

    /**
     * Same pattern as the register listener, forwarding clicks to onBuy.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private WelcomePresenter value;
        public OnClickListenerImpl1 setValue(WelcomePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(android.view.View arg0) {
            this.value.onBuy(arg0);
        }
    }

    /**
     * Same pattern, forwarding clicks to onLogin; this is the listener attached to button2.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private WelcomePresenter value;
        public OnClickListenerImpl setValue(WelcomePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(android.view.View arg0) {
            this.value.onLogin(arg0);
        }
    }


}
