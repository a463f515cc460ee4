/*
 * Displays an advertisement page in a WebView, with a title bar whose more button opens a popup
 * menu. start passes the URL as an extra. onCreate then inflates the binding, builds the popup and
 * calls loadAdvertisePage. That method attaches clients that show a progress dialog when a page
 * starts and dismiss it on finish or at 80 percent. Back presses walk the WebView history before
 * leaving, and refresh reloads the current page. The click handlers still check the binding and
 * popup for null, although onCreate sets both.
 */
package com.melsatra.mynetvue4.ui.ad;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ActivityAdvertiseBinding;
import com.melsatra.mynetvue4.databinding.AdvertisePopupLayoutBinding;
import com.melsatra.mynetvue4.di.base.BaseUserActivity;
import com.melsatra.mynetvue4.di.component.UserComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

public class AdvertiseActivity extends BaseUserActivity {
    private static final String EXTRA_URL = "extra_url";

    private ActivityAdvertiseBinding mBinding;
    /**
     * Holds the most recently shown progress dialog. Each show replaces it, so a hide dismisses
     * only that latest one.
     */
    private NVDialogFragment progressDilaog;
    private PopupWindow popupWindow = null;

    @Override
    protected void onUserComponentBuilt(UserComponent userComponent, ExtrasParser extras) throws Exception {
        // Injection comes from the user component handed in by the base class.
        userComponent.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_advertise);
        setupPopup();
        // A missing extra gives null here.
        loadAdvertisePage(getIntent().getStringExtra(EXTRA_URL));
    }

    public void loadAdvertisePage(String url) {
        // Clients are attached only when there is a URL. With null, nothing loads and only a
        // warning is logged.
        if(url != null){
            mBinding.webView.loadUrl(url);
            mBinding.webView.setWebViewClient(new WebViewClient(){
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

            mBinding.webView.setWebChromeClient(new WebChromeClient(){
                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    return super.onJsAlert(view, url, message, result);
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Dismisses early, e.g. progress 85 hides the dialog before onPageFinished.
                    // That later call dismisses the same dialog again.
                    if (newProgress >= 80)
                        showLoadingDialog(false);

                    LOG.info("newProgress:"+newProgress);
                }
            });
        } else {
            LOG.warn("url is null");
        }
    }

    public void onBackBtnClick(View v){
        finish();
    }

    private void showLoadingDialog(boolean show) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!isFinishing()) {
                    // Each show builds a new dialog tagged ad-show-loading. If a second page start
                    // comes before a finish, the field then points only at the second dialog.
                    if (show) {
                        progressDilaog = NVDialogFragment.newProgressDialog(AdvertiseActivity.this);
                        DialogUtils.showDialogFragment(AdvertiseActivity.this, progressDilaog, "ad-show-loading");
                    } else if (progressDilaog != null) {
                        DialogUtils.dismissDialog(AdvertiseActivity.this, progressDilaog);
                    }
                }
            }
        });
    }

    /**
     * Inflated with the title bar as parent for layout params but not attached to it. The popup is
     * sized to wrap its content.
     */
    private void setupPopup() {
        popupWindow = new PopupWindow(this);
        AdvertisePopupLayoutBinding advertisePopupLayoutBinding =
                 DataBindingUtil.inflate(getLayoutInflater(), R.layout.advertise_popup_layout,
                        mBinding.titleBar, false);
            popupWindow.setFocusable(true);
            popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(advertisePopupLayoutBinding.getRoot());
    }

    /**
     * Closes the menu first so it is not left open over the reloaded page.
     */
    public void onRefreshClick(View v){
        if(popupWindow != null){
            popupWindow.dismiss();
        }

        if(mBinding != null){
            mBinding.webView.reload();
        }
    }

    public void onBackClick(View v){
        finish();
    }

    public void onMoreClick(View v){
        if(mBinding != null && popupWindow != null){
            // Anchored under the title bar's right image with no offset.
            popupWindow.showAsDropDown(mBinding.titleBar.getRightImageView(), 0, 0);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Steps back through WebView history; back leaves the activity only when there is no
        // earlier page.
        if(mBinding != null && mBinding.webView != null && mBinding.webView.canGoBack()){
            mBinding.webView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, AdvertiseActivity.class);
        // A null URL leaves the extra out, so onCreate later reads null.
        if(url != null){
            intent.putExtra(EXTRA_URL, url);
        }
        context.startActivity(intent);
    }
}
