/*
 * Receives WeChat SDK callbacks for a payment. Each new intent is handed to oAuthManager with this
 * activity as handler. A pay response forwards its error code to ThirdPartyPayActivity, and the
 * activity then finishes whatever the response type.
 */
package com.melsatra.mynetvue4.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.di.component.AppComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.service.oauth.OAuthManager;
import com.melsatra.mynetvue4.ui.pay.ThirdPartyPayActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import javax.inject.Inject;

public class WXPayEntryActivityImpl extends BaseActivity implements IWXAPIEventHandler {
    @Inject
    OAuthManager oAuthManager;

    @Override
    public void onAppComponentBuilt(AppComponent appComponent, ExtrasParser extrasParser) throws Exception {
        appComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers this activity as the handler for whatever the launching intent carries.
        oAuthManager.setWeChatHandler(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Uses the new intent directly, which after setIntent is the same one getIntent returns.
        oAuthManager.setWeChatHandler(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type are dropped, but finish still runs.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            LOG.info("onPayFinish, errCode = {}", resp.errCode);
            ThirdPartyPayActivity.start(this, resp.errCode);
        }
        finish();
    }
}
