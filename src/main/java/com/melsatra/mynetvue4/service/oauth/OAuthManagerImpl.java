/*
 * Drives WeChat login through the Tencent SDK and Facebook login through the Facebook SDK, then
 * trades the code either one returns for a server OAuth token over the REST client. For WeChat,
 * weChatLogin sends an auth request with a fresh random state, which getWeChatState returns, and
 * the reply intent comes back through setWeChatHandler. For Facebook, facebookLogin starts the
 * flow, and onActivityResult hands the Activity result to callbackManager, which calls the
 * callback given to setFacebookCallbcak. When NVAppConfig.ROBOLECTRIC_TEST_MODEL is set, neither
 * SDK is initialized, so api and callbackManager stay null.
 */
package com.melsatra.mynetvue4.service.oauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.packet.rest.business.enums.OAUTH_PLATFORM;
import com.melsatra.client.packet.rest.local.pojo.NVPushPlatform;
import com.melsatra.client.packet.rest.local.request.NVLocalWebCreateOAuthTokenFacebookRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebCreateOAuthTokenWechatRequest;
import com.melsatra.client.packet.rest.local.response.NVLocalWebCreateOAuthTokenResponse;
import com.melsatra.client.service.rest.NVAPIException;
import com.melsatra.client.service.rest.NVRestFactory;
import com.melsatra.client.utils.MD5Utils;
import com.melsatra.client.utils.StringUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.ui.home.vuebell.VuebellHomeEventAdapter;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.ILog;

import java.security.SecureRandom;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OAuthManagerImpl implements OAuthManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(OAuthManagerImpl.class);
    private static final SecureRandom STATE_RANDOM = new SecureRandom();

    private Context   context;
    private IWXAPI    api;
    private CallbackManager         callbackManager;
    /**
     * Holds WECHAT until getAccessToken records another platform.
     */
    private OAUTH_PLATFORM          currOAuthPlatform = OAUTH_PLATFORM.WECHAT;
    /**
     * Null until the first weChatLogin that actually sends a request; each later request
     * overwrites it.
     */
    private String                  currentState;

    public OAuthManagerImpl(Context context) {
        this.context = context;
        if(!NVAppConfig.ROBOLECTRIC_TEST_MODEL) {
            initWeChat(context);
        }
        initFaceBook(context);
    }

    @Override
    public void initWeChat(Context context) {
        if(!NVAppConfig.ROBOLECTRIC_TEST_MODEL) {
            api = WXAPIFactory.createWXAPI(context, NVAppConfig.WECHAT_APP_ID, true);
            api.setLogImpl(new NvWxLogWrapper());
            api.registerApp(NVAppConfig.WECHAT_APP_ID);
        }
    }

    @Override
    public void initFaceBook(Context context) {
        if(!NVAppConfig.ROBOLECTRIC_TEST_MODEL) {
            FacebookSdk.setApplicationId(NVAppConfig.FACEBOOK_APP_ID);
            FacebookSdk.setAutoLogAppEventsEnabled(true);
            // Passing the application context keeps the SDK from holding on to a short-lived
            // Activity context.
            FacebookSdk.sdkInitialize(context.getApplicationContext());
            callbackManager = CallbackManager.Factory.create();
        }
    }

    @Override
    public void changeWechatAppid(Context context, String appid) {
        // Only re-registers the SDK; weChatLogin registers NVAppConfig.WECHAT_APP_ID again before
        // each request, so an id set here lasts only until the next login.
        api.registerApp(appid);
    }

    @Override
    public void changeFacebookAppid(Context context, String appid) {
        FacebookSdk.setApplicationId(appid);
    }

    @Override
    public void weChatLogin(BaseActivity baseActivity) {
        // Without the WeChat app no request is sent: the user sees a dialog, and currentState
        // keeps its previous value.
        if (!api.isWXAppInstalled()) {
            VuebellHomeEventAdapter.LOG.warn("wechat not install");
            DialogUtils.showDialogFragment(baseActivity,
                                           NVDialogFragment.newInstance(baseActivity, R.string.dialog_no_support).setPositiveBtn(R.string.dialog_got_it));
            return;
        }
        api.registerApp(NVAppConfig.WECHAT_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = newState();
        api.sendReq(req);
        // Kept so the state in the reply, delivered later through setWeChatHandler, can be
        // compared with getWeChatState.
        currentState = req.state;
    }

    /**
     * Builds 16 random bytes as 32 lowercase hex characters; masking with 0xff turns a signed byte
     * such as -1 into 255, printed as "ff", and 10 becomes "0a".
     */
    private static String newState() {
        byte[] bytes = new byte[16];
        STATE_RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    @Override
    public String getWeChatState() {
        return currentState;
    }

    @Override
    public void facebookLogin(Activity activity) {
        // Asks only for the public_profile permission; the outcome arrives through
        // onActivityResult, not as a return value.
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile"));
    }

    @Override
    public IWXAPI getWxApi() {
        return api;
    }

    @Override
    public void setWeChatHandler(Intent data, IWXAPIEventHandler handler) {
        // The SDK parses the WeChat reply intent and calls back into the handler with what it
        // finds.
        api.handleIntent(data, handler);
    }

    @Override
    public void setFacebookCallbcak(FacebookCallback<LoginResult> callback) {
        // Depends on initFaceBook having created callbackManager, which does not happen in test
        // mode.
        LoginManager.getInstance().registerCallback(callbackManager, callback);
    }

    @Override
    public NVLocalWebCreateOAuthTokenResponse getAccessToken(OAUTH_PLATFORM currOAuthPlatform, String code) throws NVAPIException {
        // Recorded before the request, so getCurrOAuthPlatform reports this platform even when the
        // REST call throws NVAPIException.
        this.currOAuthPlatform = currOAuthPlatform;
        String language = StringUtils.formatNativeLanguage();
        if(currOAuthPlatform == OAUTH_PLATFORM.WECHAT) {
            // Both token requests send the code, the native language string and GCM as the push
            // platform.
            return NVRestFactory.getRestClient().createWeChatToken(new NVLocalWebCreateOAuthTokenWechatRequest(code, language, NVPushPlatform.GCM));
        } else if(currOAuthPlatform == OAUTH_PLATFORM.FACEBOOK) {
            return NVRestFactory.getRestClient().createFaceBookToken(new NVLocalWebCreateOAuthTokenFacebookRequest(code, language, NVPushPlatform.GCM));
        }
        // Any other platform, null included, gets null with no request made.
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Skipped when initFaceBook did not create the manager, as in test mode.
        if(callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public OAUTH_PLATFORM getCurrOAuthPlatform() {
        return currOAuthPlatform;
    }

    @Override
    public boolean isWeChatAvailable() {
        return api.isWXAppInstalled();
    }

    /**
     * Returns a new instance on every call, each with its own SDK setup and its own currentState,
     * so a state saved by one instance is not seen by another.
     */
    public static OAuthManager getInstance(Context context) {
        return new OAuthManagerImpl(context);
    }

    /***
     * Wechat log wrapper
     */
    static class NvWxLogWrapper implements ILog {

        @Override
        public void v(String tag, String msg) {
            // Verbose and debug SDK messages both go to the debug level; each line is the tag and
            // the message joined by a comma.
            LOGGER.debug("{}, {}", tag, msg);
        }

        @Override
        public void d(String tag, String msg) {
            LOGGER.debug("{}, {}", tag, msg);
        }

        @Override
        public void i(String tag, String msg) {
            LOGGER.info("{}, {}", tag, msg);
        }

        @Override
        public void w(String tag, String msg) {
            LOGGER.warn("{}, {}", tag, msg);
        }

        @Override
        public void e(String tag, String msg) {
            LOGGER.error("{}, {}", tag, msg);
        }
    }
}
