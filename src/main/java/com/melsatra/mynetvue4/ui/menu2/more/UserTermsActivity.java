/*
 * Full-screen page that loads the terms URL from a string resource into a WebView with both
 * scrollbars enabled. The back control only finishes the page, and start opens it from any
 * activity.
 */
package com.melsatra.mynetvue4.ui.menu2.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.di.component.AppComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.utils.ActivityUtils;

public class UserTermsActivity extends BaseActivity {

    @Override
    public void onAppComponentBuilt(AppComponent appComponent, ExtrasParser extrasParser) throws Exception {
        appComponent.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android throws if requestWindowFeature runs after a content view is set, so this call
        // has to come before the layout is set on the next line.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityUtils.setContentViewWithoutBinding(UserTermsActivity.this, R.layout.activity_useritem);
        WebView webView = (WebView)findViewById(R.id.webwiew);
        // The address comes from resources, so it can differ per locale or build configuration
        // without code changes.
        String url = getString(R.string.terms_url);
        LOG.info("url: {}", url);
        webView.loadUrl(url);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
    }

    public void onBackClick(View view) {
        finish();
    }

    public static void start(Activity activity){
        Intent intent = new Intent(activity, UserTermsActivity.class);
        activity.startActivity(intent);
    }
}
