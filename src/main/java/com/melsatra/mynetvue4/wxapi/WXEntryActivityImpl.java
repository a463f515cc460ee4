/*
 * Receives WeChat SDK callbacks for an auth request. Each intent is handed to oAuthManager with
 * this activity as handler, and a progress dialog covers the wait. When a response arrives, the
 * activity dismisses the dialog, finishes, and broadcasts the result for the WECHAT platform.
 */
package com.melsatra.mynetvue4.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.melsatra.client.packet.rest.business.enums.OAUTH_PLATFORM;
import com.melsatra.client.utils.FastJSONUtils;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.di.component.AppComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.service.oauth.OAuthManager;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import javax.inject.Inject;

public class WXEntryActivityImpl extends BaseActivity implements IWXAPIEventHandler {
    private NVDialogFragment progress;

    @Inject
    OAuthManager oAuthManager;

    @Override
    public void onAppComponentBuilt(AppComponent appComponent, ExtrasParser extrasParser) throws Exception {
        // Fills the injected oAuthManager field that onCreate and onNewIntent rely on.
        appComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passes the launching intent to oAuthManager with this activity as the handler, so the
        // SDK can deliver the request or response it carries to onReq or onResp.
        oAuthManager.setWeChatHandler(getIntent(), this);
        progress = NVDialogFragment.newProgressDialog(this);
        DialogUtils.showDialogFragment(this, progress, "wechat login");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls see this one rather than the first
        // launch intent.
        setIntent(intent);
        oAuthManager.setWeChatHandler(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        LOG.debug("{}", FastJSONUtils.toJSONString(req));
        // No request type has a case, so requests are only logged.
        switch (req.getType()) {
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        if (progress != null) {
            DialogUtils.dismissDialog(this, progress);
        }
        // finish only schedules the close, so the broadcast below still runs.
        finish();
        String code = null;
        int errCode = resp.errCode;

        // code stays null unless errCode is ERR_OK, so listeners get the auth code only on success
        // and otherwise just the error code.
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            code = ((SendAuth.Resp) resp).code;
        }
        IntentBuilder.broadcastOAuthResult(this, OAUTH_PLATFORM.WECHAT, code, errCode);
    }
}
