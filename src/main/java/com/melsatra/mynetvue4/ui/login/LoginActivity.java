/*
 * Sets up the login screen: drops the user component, binds a LoginModel and LoginPresenter to the
 * layout and relays sign-in results to the presenter. Results arrive either as a local broadcast
 * while the activity is alive or through onNewIntent, and both paths go to onOAuthNewIntent. The
 * receiver is registered in onCreate and unregistered in onDestroy, and the presenter also runs a
 * step on every pause.
 */
package com.melsatra.mynetvue4.ui.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.melsatra.client.api.AccountManager;
import com.melsatra.mynetvue4.LoginBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.di.component.AppComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.service.oauth.OAuthManager;

import javax.inject.Inject;

/** Email/user name + password login (V1), with WeChat and Facebook sign-in. */
public class LoginActivity extends BaseActivity {
    @Inject
    AccountManager accountManager;
    @Inject
    OAuthManager oAuthManager;

    private LoginPresenter presenter;
    /**
     * Uses presenter, which onCreate sets before it registers this receiver.
     */
    private final BroadcastReceiver oAuthReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            presenter.onOAuthNewIntent(intent);
        }
    };

    @Override
    public void onAppComponentBuilt(AppComponent appComponent, ExtrasParser extras) throws Exception {
        // Sets the injected fields that onCreate hands to the presenter.
        appComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops any user-scoped component left from an earlier session before the screen is built.
        NVApplication.get(this).clearUserComponent();
        LoginBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        LoginModel model = new LoginModel();
        presenter = new LoginPresenter(this, model, binding, accountManager, oAuthManager);
        binding.setModel(model);
        binding.setPresenter(presenter);
        // The WeChat and Facebook entry screens send their result as this broadcast.
        LocalBroadcastManager.getInstance(this).registerReceiver(oAuthReceiver, new IntentFilter("oauth_login_action"));
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no broadcast reaches the presenter of a finished
        // screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(oAuthReceiver);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same handling as the broadcast path.
        presenter.onOAuthNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs each time the screen pauses, not only when it closes.
        presenter.setDefaultUserEmail();
    }

    public static void start(Context context) {
        new IntentBuilder(context, LoginActivity.class).start(context);
    }

    /** Login as the only screen: used when the session has ended. */
    public static void clearTaskAndStart(Context context) {
        // CLEAR_TASK takes effect only with NEW_TASK; together they finish every activity in the
        // task and start login in a fresh one, so Back cannot return to earlier screens, and any
        // Context can start it.
        Intent intent = new Intent(context, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
