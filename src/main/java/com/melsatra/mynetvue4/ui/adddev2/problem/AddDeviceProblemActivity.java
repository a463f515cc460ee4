/*
 * Help page for a step of the flow, shown in a WebView. The URL and the back title arrive as
 * router extras, copied into the fields by Router.inject. AddDeviceInfo comes from the Dagger
 * component and may be absent. Cancel tips follow info and default to shown when info is null.
 */
package com.melsatra.mynetvue4.ui.adddev2.problem;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ActivityAddDevProblemBinding;
import com.melsatra.mynetvue4.di.component.DeviceBindingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.Router;
import com.melsatra.mynetvue4.ui.adddev2.base.NvDeviceBindingActivityTplV2;
import com.melsatra.mynetvue4.ui.adddev2.pojo.AddDeviceConstant;
import com.melsatra.mynetvue4.ui.adddev2.pojo.AddDeviceInfo;

import javax.inject.Inject;

/** Help page (local HTML or web) for a step of the add-device flow. */
@Route(path = "/addDevice/problem")
public class AddDeviceProblemActivity extends NvDeviceBindingActivityTplV2 {
    @Autowired(name = AddDeviceConstant.DEVICE_PROBLEM_URL)
    String url;
    @Autowired(name = AddDeviceConstant.PRE_TITLE)
    String defaultLeftTitle;
    @Inject
    AddDeviceInfo info;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_add_dev_problem;
    }

    @Override
    protected void onDeviceBindingComponentBuilt(DeviceBindingComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected boolean checkInfoOnCreate() {
        // Returns false. onCreate below copes with a null info instead of depending on it.
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before url and defaultLeftTitle are read; until it does, both fields are null.
        Router.inject(this);
        setNeedCancelTips(info == null || info.isShowCancelTips());
        ActivityAddDevProblemBinding binding = getBinding();
        binding.titleBar.setTitleText(getString(R.string.add_dev_v2_need_help));
        binding.titleBar.setLeftTitleText(defaultLeftTitle);
        // A plain WebViewClient keeps links that are followed inside this WebView instead of
        // handing them to another app.
        binding.problemWebview.setWebViewClient(new WebViewClient());
        binding.problemWebview.getSettings().setJavaScriptEnabled(false);
        // Without a URL extra the page stays blank.
        if (url != null) binding.problemWebview.loadUrl(url);
    }
}
