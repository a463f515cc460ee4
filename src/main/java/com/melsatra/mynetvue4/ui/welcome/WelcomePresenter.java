/*
 * Handles the welcome screen's buttons: on construction it sets up the shop text, then routes
 * login and register clicks to the second-style or original screens depending on the GIF-support
 * property, and opens the shop URL in an external viewer.
 */
package com.melsatra.mynetvue4.ui.welcome;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.WelcomeBinding;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.ui.login.LoginActivity;
import com.melsatra.mynetvue4.ui.login2.Login2Activity;
import com.melsatra.mynetvue4.ui.register.RegisterActivity;
import com.melsatra.mynetvue4.ui.register2.Register2Activity;
import com.melsatra.mynetvue4.utils.NVUtils;

public class WelcomePresenter {
    private Activity activity;
    private WelcomeBinding binding;

    public WelcomePresenter(Activity activity, WelcomeBinding binding) {
        this.activity = NVUtils.checkNotNull(activity);
        this.binding = NVUtils.checkNotNull(binding);
        // INVISIBLE rather than GONE keeps the text's space in the layout when the shop link is
        // hidden.
        this.binding.textView2.setVisibility((Boolean) NVPropertyManager.get(NVPropertyKey.APP_CFG_GONE_SHOP_URL) ?
                View.INVISIBLE : View.VISIBLE);
        // The app name is filled into the welcome_buy format string.
        this.binding.textView2.setText(activity.getString(R.string.welcome_buy, activity.getString(R.string.app_name)));
    }

    public void onLogin(View view) {
        // Same property WelcomeActivity.clearTaskAndStart checks, so the login flow matches the
        // welcome variant shown.
        if ((Boolean) NVPropertyManager.get(NVPropertyKey.APP_CFG_WELCOME_GIF_SUPPORT)) {
            Login2Activity.start(activity);
        } else {
            LoginActivity.start(activity);
        }
    }

    public void onRegister(View view) {
        if ((Boolean) NVPropertyManager.get(NVPropertyKey.APP_CFG_WELCOME_GIF_SUPPORT)) {
            Register2Activity.start(activity);
        } else {
            RegisterActivity.start(activity);
        }
    }

    public void onBuy(View view) {
        // ACTION_VIEW lets the system choose a handler for the URL; with no handler installed
        // startActivity throws ActivityNotFoundException.
        Uri uri = Uri.parse(activity.getString(R.string.shop_url));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }
}
