/*
 * Declares the login contract for two OAuth providers, WeChat and Facebook: set up each SDK, start
 * a login, route the provider's reply back in, and exchange the returned code for a server token.
 * In OAuthManagerImpl the constructor calls the init methods, and the platform passed to
 * getAccessToken is what getCurrOAuthPlatform reports afterwards.
 */
package com.melsatra.mynetvue4.service.oauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;
import com.melsatra.client.packet.rest.business.enums.OAUTH_PLATFORM;
import com.melsatra.client.packet.rest.local.response.NVLocalWebCreateOAuthTokenResponse;
import com.melsatra.client.service.rest.NVAPIException;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public interface OAuthManager {

    /*
     * wechat related
     */
    void initWeChat(Context context);
    void changeWechatAppid(Context context, String appId);
    void weChatLogin(BaseActivity baseActivity);
    String getWeChatState();
    IWXAPI getWxApi();
    void setWeChatHandler(Intent intent, IWXAPIEventHandler handler);
    boolean isWeChatAvailable();

    /*
     * facebook related
     */
    void initFaceBook(Context context);
    void changeFacebookAppid(Context context, String appId);
    void facebookLogin(Activity activity);
    void setFacebookCallbcak(FacebookCallback<LoginResult> callback);
    /**
     * Forwards Facebook login results; the Activity that called facebookLogin must pass its
     * onActivityResult arguments here for the registered callback to fire.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    OAUTH_PLATFORM getCurrOAuthPlatform();
    NVLocalWebCreateOAuthTokenResponse getAccessToken(OAUTH_PLATFORM platform, String code) throws NVAPIException;
}
