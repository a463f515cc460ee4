/*
 * Shows a support menu with FAQ and feedback entries and a back button, opened through its router
 * path or the static start method. After the base activity's setup and injection, onCreate
 * inflates the layout without data binding and hides the feedback entry when the app configuration
 * flag asks for it. The click handlers open the FAQ or feedback screen, or close this one.
 */
package com.melsatra.mynetvue4.ui.menu2.support;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.di.component.AppComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.utils.ActivityUtils;

@Route(path = "/menu/support_no_zendesk")
public class SupportNoZendeskActivity extends BaseActivity {
    @Override
    public void onAppComponentBuilt(AppComponent appComponent, ExtrasParser extrasParser) throws Exception {
        appComponent.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setContentViewWithoutBinding(this, R.layout.activity_support_no_zendesk);

        // The property is cast and unboxed to boolean, so it must hold a non-null Boolean. True
        // removes the feedback view entirely (GONE, so it takes no space).
        boolean feedbackGone = (Boolean) NVPropertyManager.get(NVPropertyKey.APP_CFG_MENU_SUPORT_FEEDBACK_GONE);
        findViewById(R.id.feed_back).setVisibility(feedbackGone ? View.GONE : View.VISIBLE);
    }

    public void faqClick(View view) {
        FAQActivity.start(this);
    }

    public void feedClick(View view) {
        FeedBackActivity.start(this);
    }

    public void onBackClick(View view) {
        finish();
    }

    public static void start(Activity pActivity) {
        pActivity.startActivity(new Intent(pActivity, SupportNoZendeskActivity.class));
    }
}
