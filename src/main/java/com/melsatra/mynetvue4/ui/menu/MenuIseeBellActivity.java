/*
 * Menu screen that reuses MenuActivity's setup and adds click handlers for the about, support and
 * shop pages, with the back button closing the screen; start launches it from any activity.
 */
package com.melsatra.mynetvue4.ui.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.WebViewActivity;
import com.melsatra.mynetvue4.ui.about.AboutActivity;
import com.melsatra.mynetvue4.ui.menu2.support.SupportActivity;

public class MenuIseeBellActivity extends MenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void aboutClick(View v) {
        AboutActivity.start(this);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MenuIseeBellActivity.class));
    }

    public void supportClick(View v) {
        SupportActivity.start(this);
    }

    public void shopClick(View v) {
        // The shop link opens in the in-app web view, using the URL from the shop_url string
        // resource.
        WebViewActivity.start(this, getString(R.string.shop_url));
    }

    public void onBackBtnClick(View v) {
        finish();
    }
}
