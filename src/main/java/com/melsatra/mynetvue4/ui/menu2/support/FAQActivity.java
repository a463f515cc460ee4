/*
 * Shows the FAQ page from the faq_url string resource in a WebView, with no title bar. start
 * launches it from any activity, and onMoreClick closes it.
 */
package com.melsatra.mynetvue4.ui.menu2.support;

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

public class FAQActivity extends BaseActivity {

    @Override
    public void onAppComponentBuilt(AppComponent component, ExtrasParser extras) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before any content view is set, so this
        // line must come before setContentViewWithoutBinding.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityUtils.setContentViewWithoutBinding(this, R.layout.activity_faq);
        WebView webview = (WebView) findViewById(R.id.webwiew);
        webview.loadUrl(getString(R.string.faq_url));
    }

    /**
     * Takes a View so that it has the shape of a click handler, and only finishes the activity.
     */
    public void onMoreClick(View view) {
        finish();
    }

    public static void start(Activity activity){
        Intent intent = new Intent(activity, FAQActivity.class);
        activity.startActivity(intent);
    }
}
