/*
 * Hosts the promotions web page in a bridged WebView and wires it to DiscoveryPresenter, which
 * receives both page-load events and calls from page scripts. onCreate builds the binding, model
 * and presenter, loads the promotions site and starts a background fetch of scripts to inject. The
 * presenter calls back through the PromotionView methods to hand over scripts and toggle the
 * progress dialog. The shared DiscoveryModel flag decides whether refresh reloads the start page
 * or the current page, and onDestroy cancels the presenter's work and detaches it from the
 * WebView.
 */
package com.melsatra.mynetvue4.ui.menu2.discovery;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsatra.client.api.PaymentManager;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ActivityPromotionBinding;
import com.melsatra.mynetvue4.databinding.PromotionPopupLayoutBinding;
import com.melsatra.mynetvue4.di.base.BaseUserActivity;
import com.melsatra.mynetvue4.di.component.UserComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import java.util.List;

import javax.inject.Inject;

@Route(path = "/menu/discovery")
public class DiscoveryActivity extends BaseUserActivity implements DiscoveryPresenter.PromotionView {
    /**
     * Must be injected before onCreate runs, because it is handed to the presenter there.
     */
    @Inject PaymentManager paymentManager;

    private ActivityPromotionBinding mBinding = null;
    private DiscoveryPresenter mPresenter = null;
    private DiscoveryModel mModel = null;
    private PopupWindow popupWindow = null;
    private NVDialogFragment mProgress = null;

    @Override
    protected void onUserComponentBuilt(UserComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_promotion);
        mModel = new DiscoveryModel();
        mPresenter = new DiscoveryPresenter(this, mModel, paymentManager);

        // The presenter is registered twice: once for navigation events and once as the handler
        // for page-to-native calls.
        mBinding.webView.setWebViewClient(mPresenter);
        mBinding.webView.setNativeHandler(mPresenter);

        setupPopup();
        showActivitiesWebPage();
        // Opening this screen clears the stored flag for new activities.
        PreferencesUtils.setHasNewActivities(this, false);
    }

    @Override
    public void showActivitiesWebPage() {
        mBinding.webView.loadUrl(NVAppConfig.getPromotionsSite());
        // The fetch starts after loadUrl; it resets the presenter's injected flag, which
        // onPageFinished checks to keep progress visible until scripts arrive.
        mPresenter.doInjection();
    }

    @Override
    public void injectActivitiesPage(List<String> js) {
        String[] jsArray = null;

        // A null or empty list is passed on as a null array rather than an empty one.
        if (js != null && !js.isEmpty()) {
            jsArray = new String[js.size()];
            js.toArray(jsArray);
        }

        mBinding.webView.setInjectionJsList(jsArray);
    }

    @Override
    public void showProgress() {
        // Only one progress dialog exists at a time; dismissProgress clears the field so the next
        // call creates a new one.
        if(null==mProgress) {
            mProgress = NVDialogFragment.newProgressDialogBlack(this)
                    .setCanceledOnBackPressed(true)
                    .setCanceledOnTouchOutside(true);
            DialogUtils.showDialogFragment(this, mProgress);
        }
    }

    @Override
    public void dismissProgress() {
        DialogUtils.dismissDialog(this, mProgress);
        mProgress = null;
    }

    private void setupPopup() {
        popupWindow = new PopupWindow(this);
        PromotionPopupLayoutBinding binding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.promotion_popup_layout, mBinding.titleBar, false);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(binding.getRoot());
    }

    /**
     * The presenter sets showActivities to false once any page other than the exact promotions URL
     * starts. Refresh therefore returns to the start page, with a fresh script fetch, only while
     * the user is still there; otherwise the current page reloads.
     */
    public void onRefreshClick(View v) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (mModel != null && mModel.showActivities) {
            showActivitiesWebPage();
        } else if (mBinding != null) {
            mBinding.webView.reload();
        }
    }

    public void onCouponClick(View v) {
        MyCouponActivity.start(this);
        popupWindow.dismiss();
    }

    public void onBackClick(View view) {
        finish();
    }

    public void onMoreClick(View v) {
        if (mBinding != null && popupWindow != null) {
            popupWindow.showAsDropDown(mBinding.titleBar.getRightImageView(), 0, 0);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Back walks the web history first and only leaves the screen when there is none.
        if (mBinding != null && mBinding.webView != null && mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending script and coupon tasks, then unhooks the presenter so the WebView no
        // longer calls into it.
        if (mPresenter != null) {
            mPresenter.release();
        }

        if(mBinding != null) {
            mBinding.webView.setWebViewClient(null);
            mBinding.webView.setWebChromeClient(null);
            mBinding.webView.setNativeHandler(null);
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, DiscoveryActivity.class));
    }
}
