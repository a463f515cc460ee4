/*
 * Shows, inside a WebView, the web page whose address is the cloud_url string resource. A static
 * start helper opens the screen, and the back handler just closes it.
 */
package com.melsatra.mynetvue4.ui.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.di.component.AppComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.utils.ActivityUtils;

public class PayTermsActivity extends BaseActivity {
    private WebView webwiew;

    @Override
    public void onAppComponentBuilt(AppComponent appComponent, ExtrasParser parser) throws Exception {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setContentViewWithoutBinding(this, R.layout.activity_cloud_terms);
        init();
    }

    private void init() {

        // The WebView is looked up in the plain layout set in onCreate, so init has to run after
        // setContentViewWithoutBinding.
        webwiew = (WebView) findViewById(R.id.webwiew);
        String url= this.getString(R.string.cloud_url);
        LOG.info("url: {}", url);
        webwiew.loadUrl(url);
    }

    public void onBcakClick(View v) {
        this.finish();
    }


    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity,PayTermsActivity.class));
    }

}
