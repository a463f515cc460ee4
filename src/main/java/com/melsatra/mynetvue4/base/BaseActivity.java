/*
 * Base for the app's activities. It wraps the base context with Calligraphy, reports the screen to
 * Firebase Analytics, hides the soft keyboard on create and pause, and notifies the push manager
 * on resume and pause. On resume, non-splash activities may also get an update-tip dialog. The
 * status bar colour is read in onCreate and applied once, by whichever setContentView overload
 * runs first, so subclasses must call super.onCreate before setting their layout. Permission
 * checks and their results share one stored callback.
 */
package com.melsatra.mynetvue4.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.melsatra.android.activity.NvActivityTpl;
import com.melsatra.android.activity.NvFragmentActivityTpl;
import com.melsatra.android.statusbar.deprecated.StatusBarCompat;
import com.melsatra.client.utils.Throwables;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.di.component.AppComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.service.push.NVPushManager;
import com.melsatra.mynetvue4.ui.SplashActivity;
import com.melsatra.mynetvue4.ui.hover.DemoHoverMenuService;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.NVConstants;
import com.melsatra.mynetvue4.utils.Permission.ENvAppPermission;
import com.melsatra.mynetvue4.utils.Permission.NvAppPermissionCallback;
import com.melsatra.mynetvue4.utils.Permission.PermissionUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends NvFragmentActivityTpl implements NVConstants {

    /**
     * Filled from getStatusBarColor() in onCreate; a setContentView call made before
     * super.onCreate would apply the default int 0 instead.
     */
    protected int statusBarColor;
    /**
     * Only one pending callback is kept, so a second checkPermissionGranted before the first
     * result arrives replaces the earlier callback.
     */
    private NvAppPermissionCallback callback;
    /**
     * Shared by all three setContentView overloads; once cleared, later layout changes do not
     * reapply the colour, so a colour change afterwards needs a direct configStatusBar call.
     */
    private boolean hasNotSetStatusBarColor = true;

    abstract public void onAppComponentBuilt(AppComponent c, @NonNull ExtrasParser p) throws Exception;
    /**
     * Subclass hook: values it writes through the saver end up in the Bundle handed to the
     * superclass below.
     */
    protected void onSaveInstanceState(InstanceStateSaver saver){}

    @Override
    protected void attachBaseContext(Context newBase) {
        try {
            // If wrapping throws, the error is logged and the unwrapped context is attached, so
            // attachment still happens.
            newBase = CalligraphyContextWrapper.wrap(newBase);
        } catch (Exception e) {
            LOG.error("CalligraphyContextWrapper failed: {}", Throwables.getStackTraceAsString(e));
        }
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The screen name is the runtime subclass's simple name, e.g. an instance of HomeActivity
        // is reported as "HomeActivity".
        mFirebaseAnalytics.setCurrentScreen(this, this.getClass().getSimpleName(), null /* class override */);

        statusBarColor = getStatusBarColor();

        hideSoftInput();
    }

    @Override
    protected void onResume() {
        super.onResume();
        /* no update check for the splash activity */
        if(this.isSplashActivity()) return;

        // The early return above skips both this tip and jpushOnResume for splash activities.
        checkAndShowUpdateTip();

        NVPushManager.jpushOnResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        InstanceStateSaver saver = new InstanceStateSaver(outState);
        // The subclass hook runs before super so that its entries are included in the saved
        // bundle.
        onSaveInstanceState(saver);
        super.onSaveInstanceState(saver.saved());
    }

    @Override
    protected void onPause() {
        super.onPause();
        NVPushManager.jpushOnPause(this);
        hideSoftInput();
    }

    @Override
    protected final boolean isScalpelLayoutEnabled(Context context){
        // The preference is re-read on every call, and while it is on, each call shows the
        // floating menu again; final keeps subclasses from bypassing it.
        boolean enabled = PreferencesUtils.isScalpelLayoutEnabled(this);
        if(enabled){
            DemoHoverMenuService.showFloatingMenu(this);
        }

        return enabled;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The stored callback may be null here if it was already consumed by
        // checkPermissionGranted or never set.
        PermissionUtils.handlePermissionResult(this, requestCode, permissions, grantResults, callback);
    }

    /**
     * Override by sub-class if necessary.
     * @return status bar color.
     */
    protected int getStatusBarColor(){
        return ContextCompat.getColor(this, R.color.status_bar_bgcolor); // default color.
    }

    public void startActivity(Class<? extends BaseActivity> targetObj)
    {
        Intent intent = new Intent(this,targetObj);
        startActivity(intent);
    }

    /**
     * When checkPermissionOpen reports the permission as open, the callback gets true at once and
     * is cleared; otherwise it is kept for onRequestPermissionsResult.
     */
    public void checkPermissionGranted(ENvAppPermission permission, NvAppPermissionCallback callback) {
        this.callback = callback;
        LOG.info("check-permission:{}", permission);
        if(PermissionUtils.checkPermissionOpen(this, permission) && this.callback != null) {
            this.callback.onAppPermissionGrantedResult(permission, true);
            this.callback = null;
        }

    }

    protected boolean isSplashActivity() {
        // isAssignableFrom also matches subclasses of SplashActivity, not only the exact class.
        return SplashActivity.class.isAssignableFrom(this.getClass());
    }

    private void checkAndShowUpdateTip(){
        // The global property wins: when it is set, no dialog appears whatever the per-device
        // preference says.
        final boolean isTipGone = NVPropertyManager.get(NVPropertyKey.APP_CFG_WELCOME_APP_UPDATE_TIPS_GONE);
        if(isTipGone){
            return;
        }
        if(needShowUpdateTip() && PreferencesUtils.isUpdateTipVisible(this)){
            final NVDialogFragment dialog = NVDialogFragment.newUpdateDialogInstance(this, getString(R.string.what_is_new_url));
            // Pressing the button dismisses the dialog and clears the preference, so later resumes
            // no longer show it.
            dialog.setPositiveBtn(R.string.dialog_got_it, R.color.nvGreen, () -> {
                DialogUtils.dismissDialog(this, dialog);
                PreferencesUtils.setUpdateTipVisible(BaseActivity.this, false);
            }, false);
            DialogUtils.showDialogFragment(this, dialog, "udpate-tip");
        }
    }

    protected boolean needShowUpdateTip() {
        // Subclasses return false to suppress the update tip on their screen.
        return true;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        if(hasNotSetStatusBarColor){
            configStatusBar(this, statusBarColor);
            hasNotSetStatusBarColor = false;
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        if(hasNotSetStatusBarColor){
            configStatusBar(this, statusBarColor);
            hasNotSetStatusBarColor = false;
        }

    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        if(hasNotSetStatusBarColor){
            configStatusBar(this, statusBarColor);
            hasNotSetStatusBarColor = false;
        }
    }

    protected void configStatusBar(NvActivityTpl activity, int statusBarColor){
        // Subclasses can override this to change how the colour is applied.
        StatusBarCompat.setStatusBarColor(activity, statusBarColor);
    }
}
