/*
 * Support menu screen at route "/menu/support", offering live chat, call, email, the Zendesk help
 * centre, Zendesk requests, a contact form and return or replacement. Most handlers log a Firebase
 * click event and then either start another activity or call SupportPresenter, which onCreate
 * builds from the injected user credential. Live chat first goes through
 * NvOverlayPermissionHelper: chatClick asks it to check the permission, onActivityResult passes
 * results back to it, and its callback starts the chat. onResumeFragments and onPause resume and
 * release the helper, and onPause also clears the presenter's tasks. The static start chooses this
 * screen or SupportNoZendeskActivity from a property flag.
 */
package com.melsatra.mynetvue4.ui.menu2.support;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.di.base.BaseUserActivity;
import com.melsatra.mynetvue4.di.component.UserComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.router.Router;
import com.melsatra.mynetvue4.ui.utils.NvOverlayPermissionHelper;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.FirebaseLogUtils;
import com.zendesk.sdk.requests.RequestActivity;

import javax.inject.Inject;

@Route(path = "/menu/support")
public class SupportActivity extends BaseUserActivity {

    private static final int REQUEST_CODE_WINDOW_PERMISSION = 1000;

    /**
     * Not injected. onCreate creates it from userCredential, so userCredential must already be
     * injected by then.
     */
    SupportPresenter mPresenter;
    @Inject
    NVUserCredential userCredential;

    private NvOverlayPermissionHelper overlayPermissionHelper;

    @Override
    protected void onUserComponentBuilt(UserComponent component, ExtrasParser extras) {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Router.inject(this);
        ActivityUtils.setContentViewWithoutBinding(this, R.layout.activity_menu_support);
        this.mPresenter = new SupportPresenter(this, this.userCredential);

        // The callback runs once the helper is satisfied with the overlay permission. It logs the
        // click and starts the chat if the presenter exists.
        overlayPermissionHelper = new NvOverlayPermissionHelper(() -> {
            FirebaseLogUtils.logEventClick(this, "support", "live_chat", "live_chat", "support");
            if(null != mPresenter) {
                mPresenter.startChat();
            }
        });

        // The cast unboxes the property value, so a null value throws NullPointerException.
        // INVISIBLE keeps the entry's space in the layout, so the rows below do not shift.
        if(!(Boolean) NVPropertyManager.get(NVPropertyKey.SUPPORT_RETURN_AND_REPLACEMENT)) {
            View tv = findViewById(R.id.Supports_Text_ReturnAndRelace);
            tv.setVisibility(View.INVISIBLE);
            tv.setOnClickListener(null);
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        if (overlayPermissionHelper != null) {
            overlayPermissionHelper.resumeLoading(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, and onResumeFragments resumes the helper on the way back, so each
        // resume and pause stay paired.
        this.mPresenter.clearTask();
        if (overlayPermissionHelper != null) {
            overlayPermissionHelper.release(this);
        }
    }

    public void onBackClick(View v) {
        this.finish();
    }

    public void chatClick(View view) {
        if (overlayPermissionHelper != null) {
            overlayPermissionHelper.checkPermission(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result goes to the helper before the superclass sees it.
        if (overlayPermissionHelper != null) {
            overlayPermissionHelper.checkPermissionResult(this, requestCode, resultCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void emailClick(View view) {
        IntentBuilder.mailTo(this, R.string.about_url);
    }

    public void callClick(View view) {
        FirebaseLogUtils.logEventClick(this, "support", "call_us", "call_us", "support");
        // When the property is true, a tips dialog comes before the call; otherwise the presenter
        // starts the call at once.
        boolean display = (Boolean) NVPropertyManager.get(NVPropertyKey.SUPPORT_CALL_US_DIALOG);
        if(display){
            this.mPresenter.showCallTipsDialog();
        } else{
            this.mPresenter.startCall();
        }
    }

    public void faqClick(View view) {
        FirebaseLogUtils.logEventClick(this, "support", "FAQ", "FAQ", "support");
        // Opens the SDK's own help-centre screen, which shares its simple name with this class and
        // so needs its full name.
        com.zendesk.sdk.support.SupportActivity.Builder builder = new com.zendesk.sdk.support.SupportActivity.Builder();
        builder.show(this);
    }

    public void feedbackClick(View view){
        FirebaseLogUtils.logEventClick(this, "support", "feedback", "feedback", "support");
        Intent intent = new Intent(this, RequestActivity.class);
        startActivity(intent);
    }

    public void contactZendeskClick(View view){
        // Logs the same event names as feedbackClick, but opens the log-attaching
        // ContactZendeskActivity.
        FirebaseLogUtils.logEventClick(this, "support", "feedback", "feedback", "support");
        Intent intent = new Intent(this, ContactZendeskActivity.class);
        startActivity(intent);
    }

    public void returnClick(View view){
        FirebaseLogUtils.logEventClick(this, "support", "return_replacement", "return_replacement", "support");
        startActivity(ReturnFixActivity.class);
    }

    public static void start(Activity activity){
        Intent intent;
        // The flag picks between the Zendesk screen and SupportNoZendeskActivity.
        if((Boolean) NVPropertyManager.get(NVPropertyKey.APP_CFG_ZENDSK_SUPPORT)) {
            intent = new Intent(activity, SupportActivity.class);
        }
        else{
            intent = new Intent(activity, SupportNoZendeskActivity.class);
        }
        activity.startActivity(intent);
    }

}
