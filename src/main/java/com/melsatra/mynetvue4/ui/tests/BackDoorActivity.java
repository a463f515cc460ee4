/*
 * Hosts the debug preference screen. onCreate puts a BackDoorFragment in the content view and
 * records whether the test server is active at launch. Back presses go through the fragment, which
 * may hold them behind a server-change dialog; showLoading, hideLoading and
 * performSuperBackPressed are called from that fragment.
 */
package com.melsatra.mynetvue4.ui.tests;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.di.component.AppComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import javax.inject.Inject;

public class BackDoorActivity extends BaseActivity {
    private BackDoorFragment fragment;
    
    @Inject NVKeyManager keyManager;
    @Inject AccountManager accountManager;
    /**
     * Launch-time test-server state; the fragment compares its checkbox value against it to decide
     * whether leaving needs confirmation.
     */
    boolean  enableTestServer;
    private NVDialogFragment progressBar;
    
    @Override
    public void onAppComponentBuilt(AppComponent appComponent, ExtrasParser extras) throws Exception {
        appComponent.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = new BackDoorFragment();
        getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        enableTestServer = BackDoorFragment.isTestServerEnabled(this);
        LOG.info("enableTestServer:{}", enableTestServer);
    }

    @Override
    public void onBackPressedSupport() {
        // performBackPressed returns false when the fragment has shown its dialog, so the back
        // press waits for the dialog's buttons.
        if (performBackPressed()) {
            performSuperBackPressed();
        }
    }


    /**
     * Starts the screen in a new task with clear-top; a null context is ignored.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        new IntentBuilder(context, BackDoorActivity.class)
                .newTask()
                .clearTop()
                .start(context);
    }

    private boolean performBackPressed() {
        if (fragment != null) {
            if (fragment.isServersSettingChanged(this)) {
                return false;
            }
            
            if (fragment.needLogout()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Lets the fragment's cancel button finish the back navigation that performBackPressed held
     * back.
     */
    void performSuperBackPressed() {
        super.onBackPressedSupport();
    }

    void showLoading() {
        // Each call overwrites progressBar, so hideLoading dismisses only the most recent dialog.
        progressBar = NVDialogFragment.newProgressDialog(this);
        DialogUtils.showDialogFragment(this, progressBar, "loading");
    }
    
    void hideLoading() {
        DialogUtils.dismissDialog(this, progressBar);
    }
}
