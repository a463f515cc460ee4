/*
 * Runs a Facebook login round trip. On creation it registers itself as the callback with
 * OAuthManager, starts the login and shows a progress dialog. Activity results are passed back to
 * OAuthManager. Whichever callback fires dismisses the dialog, finishes the activity and
 * broadcasts the outcome with an ErrCode value.
 */
package com.melsatra.mynetvue4.facebookapi;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.melsatra.client.packet.rest.business.enums.OAUTH_PLATFORM;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.di.component.AppComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.service.oauth.OAuthManager;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import javax.inject.Inject;

public class FacebookEntryActivityImpl extends BaseActivity implements FacebookCallback<LoginResult>{

    @Inject
    OAuthManager oAuthManager;

    private NVDialogFragment progress;

    /**
     * Status values sent with the OAuth result broadcast: OK goes out with the access token, while
     * CANCEL and ERROR go out with a null token.
     */
    public interface ErrCode {
        int FACEBOOK_CODE_OK     = 11;
        int FACEBOOK_CODE_CANCEL = -11;
        int FACEBOOK_CODE_ERROR  = -12;
    }

    @Override
    public void onAppComponentBuilt(AppComponent appComponent, ExtrasParser extrasParser) throws Exception {
        // Fills oAuthManager; onCreate uses it straight after super.onCreate, so injection must
        // have happened by then.
        appComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is set before the login starts so the result has somewhere to land.
        oAuthManager.setFacebookCallbcak(this);
        oAuthManager.facebookLogin(this);
        progress = NVDialogFragment.newProgressDialog(this);
        DialogUtils.showDialogFragment(this, progress, "facebook login");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so OAuthManager receives the result of the login it started from this
        // activity.
        oAuthManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        DialogUtils.dismissDialog(this, progress);
        LOG.info("facebook login scuess");
        finish();
        // Only the token string of the access token is sent, tagged FACEBOOK_CODE_OK.
        IntentBuilder.broadcastOAuthResult(this, OAUTH_PLATFORM.FACEBOOK, loginResult.getAccessToken().getToken(), ErrCode.FACEBOOK_CODE_OK);
    }

    @Override
    public void onCancel() {
        DialogUtils.dismissDialog(this, progress);
        finish();
        IntentBuilder.broadcastOAuthResult(this, OAUTH_PLATFORM.FACEBOOK, null, ErrCode.FACEBOOK_CODE_CANCEL);
    }

    @Override
    public void onError(FacebookException error) {
        DialogUtils.dismissDialog(this, progress);
        LOG.info("facebook error{}", error.toString());
        finish();
        IntentBuilder.broadcastOAuthResult(this, OAUTH_PLATFORM.FACEBOOK, null, ErrCode.FACEBOOK_CODE_ERROR);
    }
}
