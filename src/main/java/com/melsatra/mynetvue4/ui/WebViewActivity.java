/*
 * Shows one web page in a WebView with JavaScript enabled, reading the address from the "url key"
 * extra that start writes. A WebViewClient and a WebChromeClient drive the nodePb progress bar
 * through showLoadingDialog. The bar is shown when a page starts and hidden when it finishes or
 * progress reaches 65. The layout's back button just finishes the activity.
 */
package com.melsatra.mynetvue4.ui;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.WebViewBinding;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.di.component.AppComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;

public class WebViewActivity extends BaseActivity{

    WebViewBinding bingding;


    @Override
    protected void onCreate(    @Nullable  Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bingding = DataBindingUtil.setContentView(this,R.layout.activity_webview);

        // Null if the activity was launched without this key.
        String url = getIntent().getStringExtra("url key");
        LOG.info("Menu webview show url is :" + url);
        bingding.urlWebView.getSettings().setJavaScriptEnabled(true);
        bingding.urlWebView.loadUrl(url);
        bingding.urlWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                showLoadingDialog(false);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoadingDialog(true);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        bingding.urlWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hides the bar before the page finishes, e.g. at progress 70. The later
                // onPageFinished sets GONE again, which changes nothing.
                if (newProgress >= 65)
                    showLoadingDialog(false);
                LOG.info("newProgress:"+newProgress);
            }
        });
    }

    @Override
    public void onAppComponentBuilt(AppComponent appComponent, ExtrasParser extras) throws Exception {

    }

    public void onBackBtnClick(View v){
        finish();
    }





    /**
     * runOnUiThread runs this at once on the UI thread and queues it otherwise. It is skipped once
     * the activity is finishing.
     */
    private void showLoadingDialog(boolean show) {
        runOnUiThread(() -> {
            if(!isFinishing()) {
                bingding.nodePb.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }


    public static void start(Activity activity,String url) {
        Intent i = new Intent(activity, WebViewActivity.class);
        i.putExtra("url key", url);
        activity.startActivity(i);
    }
}
