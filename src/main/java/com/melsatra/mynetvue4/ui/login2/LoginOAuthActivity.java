/*
 * Shows the third-party login screen for the platform passed in the launching intent, WeChat or
 * Facebook. onCreate drops the user component, binds the layout and reads the platform from the
 * intent extras. It then creates a LoginOAuthPresenter, which the layout uses along with the
 * platform. The login button routes to the presenter's WeChat or Facebook flow, and onDestroy
 * tells the presenter to release its broadcast receiver.
 */
package com.melsatra.mynetvue4.ui.login2;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.melsatra.client.packet.rest.business.enums.OAUTH_PLATFORM;
import com.melsatra.client.utils.Throwables;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.databinding.ActivityLoginOauthBinding;
import com.melsatra.mynetvue4.di.component.AppComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.service.oauth.OAuthManager;
import com.melsatra.mynetvue4.utils.ActivityUtils;

import javax.inject.Inject;

public class LoginOAuthActivity extends BaseActivity {
    ActivityLoginOauthBinding binding;
    /**
     * Stays null when the extra is missing or fails to parse; loginClick then does nothing.
     */
    OAUTH_PLATFORM            platform;
    @Inject
    OAuthManager oAuthManager;

    /**
     * Built in onCreate; it also registers a broadcast receiver, which onDestroy must release.
     */
    LoginOAuthPresenter       presenter;

    @Override
    public void onAppComponentBuilt(AppComponent appComponent, ExtrasParser extras) throws Exception {
        appComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NVApplication.get(this).clearUserComponent();
        binding = (ActivityLoginOauthBinding) ActivityUtils.setContentViewWithBinding(this,
                R.layout.activity_login_oauth);
        // Must run before setPlatform below, or the binding would receive null instead of the
        // parsed platform.
        getPlatform();
        presenter = new LoginOAuthPresenter(this, oAuthManager);
        binding.setPresenter(presenter);
        binding.setPlatform(platform);
        binding.agreeLayout.checkButtonEnable(binding.login);
    }

    @Override
    protected int getStatusBarColor() {
        return ContextCompat.getColor(this, R.color.status_bar_bgcolor_login);
    }

    private void getPlatform() {
        try {
            final ExtrasParser parser = new ExtrasParser(getIntent());
            platform = parser.oauthPlatform();
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
    }

    public void loginClick(View view) {
        if(platform == null) {
            return;
        }
        // Any platform other than WECHAT, UNKNOWN included, takes the Facebook path.
        if(platform == OAUTH_PLATFORM.WECHAT) {
            presenter.weChatClick(view);
        } else {
            presenter.facebookClick(view);
        }
    }

    public void onCancelClick(View view){
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Stores the platform in the intent extras that getPlatform reads back through ExtrasParser.
     */
    public static void start(Activity activity, OAUTH_PLATFORM platform) {
        new IntentBuilder(activity, LoginOAuthActivity.class)
                .oauthPlatform(platform).start(activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the presenter's local receiver so that later login broadcasts no longer
        // reach this finished screen.
        presenter.onDestroy();
    }
}
