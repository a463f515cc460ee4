/*
 * Drives the support screen for one user. On construction it loads that user's cached support-desk
 * token from shared preferences and starts a background step: it reuses the token if it is still
 * valid, or fetches and saves a new one. It then sets the token as the JWT identity, together with
 * the device locale, on the Zendesk config on the main thread. A progress dialog blocks the screen
 * meanwhile. Separately, showCallTipsDialog offers a call or a chat depending on the configured
 * support hours, and clearTask cancels the pending token request.
 */
package com.melsatra.mynetvue4.ui.menu2.support;

import android.content.SharedPreferences;

import com.melsatra.client.packet.rest.central.response.NVRestAPICreateZendeskUserTokenResponse;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.service.rest.NVRestFactory;
import com.melsatra.client.utils.NvDateTimeUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.menu2.support.pojo.ZendeskUserToken;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.utils.ZendeskUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.zendesk.sdk.model.access.JwtIdentity;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.model.VisitorInfo;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SupportPresenter {
    protected final Logger LOG = LoggerFactory.getLogger(getClass().getSimpleName());

    private SupportActivity mActivity;
    private NVDialogFragment mProgress;
    private SharedPreferences mPreferences;
    private NVUserCredential mCredential;
    /**
     * Cached token for mCredential.userID. It is replaced from the io thread when it is not valid
     * and read again there to emit its string.
     */
    private ZendeskUserToken mUserToken;
    /**
     * Kept so that clearTask can unsubscribe the token request.
     */
    private Subscription mSubscription;

    /**
     * The credential must be non-null because its userID is read immediately. The token request is
     * subscribed from here, so its progress dialog is shown during construction.
     */
    SupportPresenter(SupportActivity aty, NVUserCredential nvUserCredential) {
        this.mActivity = aty;
        mCredential = nvUserCredential;

        mPreferences = PreferencesUtils.getPreferences(mActivity);
        mUserToken = ZendeskUtils.getZdUserToken(mPreferences, mCredential.userID);

        startZendeskAty();
    }

    public void showCallTipsDialog() {
        final boolean open7x24s = (Boolean) NVPropertyManager.get(NVPropertyKey.APP_CFG_SUPPORT_TIME_7x24);
        final boolean isOEM = (Boolean) NVPropertyManager.get(NVPropertyKey.APP_CFG_SUPPORT_TIME_OEM);

        // Three cases: 7x24 support always counts as open; otherwise the OEM flag selects the OEM
        // schedule check, and the default call schedule is used when neither flag is set. Both
        // flags are unboxed, so both must be non-null Booleans.
        final boolean isWorkTime;
        if (open7x24s)
            isWorkTime = true;
        else if (isOEM)
            isWorkTime = NvDateTimeUtils.isStanlyWorkTime();
        else
            isWorkTime = NvDateTimeUtils.isCallWorkTime();

        // Inside hours the positive button dials the support number. Outside hours it starts a
        // chat instead. Both dialogs use the same layout and style and a negative button with a
        // null listener.
        if (isWorkTime) {
            DialogUtils.showDialogFragment(mActivity, NVDialogFragment.newInstanceWithStyleAndLayout(mActivity, R.string.Supports_Dialog_ServicePhone_Title, R.string.Supports_Dialog_ServicePhone_Content,
                                               R.style.AddDeviceDialogStyle, R.layout.add_device_image_diaglog_view)
                                               .setPositiveBtn(R.string.Supports_Dialog_ServicePhone_Positive, R.color.nvGreen, this::startCall)
                                               .setNegativeBtn(R.string.Supports_Dialog_ServiceClosed_Negative, null));
        } else {
            DialogUtils.showDialogFragment(mActivity, NVDialogFragment.newInstanceWithStyleAndLayout(mActivity, R.string.Supports_Dialog_ServiceClosed_Title, R.string.Supports_Dialog_ServiceClosed_Content,
                                               R.style.AddDeviceDialogStyle, R.layout.add_device_image_diaglog_view)
                                               .setPositiveBtn(R.string.Supports_Dialog_ServiceClose_Positive, R.color.nvGreen, this::startChat)
                                               .setNegativeBtn(R.string.Supports_Dialog_ServiceClosed_Negative, null));
        }
    }

    protected void startCall() {
        IntentBuilder.dialCompat(mActivity, R.string.Supports_Text_CallUs, R.string.support_phone_no);
    }

    public void startChat() {
        // The visitor name is nickname plus user name in parentheses, for example nickname "Sam"
        // and user name "sam01" give "Sam (sam01)".
        String visitorName = mCredential.getNickName() + " (" + mCredential.getUserName() + ")";
        ZopimChat.setVisitorInfo(new VisitorInfo.Builder().name(visitorName).email(mCredential.getEmail()).build());

        final ZopimChat.SessionConfig config = new ZopimChat.SessionConfig();
        ZopimChatActivity.startActivity(mActivity, config);
        ZopimChat.trackEvent("Started chat with optional pre-chat form");
    }

    private void startZendeskAty() {
        // Runs on the io scheduler. A new token is requested from the REST client only when
        // isZdUserTokenValid rejects the cached one; the new token is saved under this user's ID
        // before its string is emitted.
        mSubscription = Observable.fromCallable(() -> {
            if (!ZendeskUtils.isZdUserTokenValid(mUserToken)) {
                NVRestAPICreateZendeskUserTokenResponse response = NVRestFactory.getRestClient().createZendeskUserToken();
                mUserToken = new ZendeskUserToken(response.token, response.expires);
                ZendeskUtils.saveZdUserToken(mPreferences, mCredential.userID, mUserToken);
            } else {
                LOG.debug("load-token:{}, exp:{}, curr:{}", mUserToken.token, mUserToken.expires, System.currentTimeMillis());
            }

            return mUserToken.token;
        }).subscribeOn(Schedulers.io())
                        .doOnSubscribe(() -> {
                            mProgress = NVDialogFragment.newProgressDialogBlack(mActivity)
                                    .setCanceledOnBackPressed(false)
                                    .setCanceledOnTouchOutside(false);
                            DialogUtils.showDialogFragment(mActivity, mProgress);
        }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(s -> {
                            DialogUtils.dismissDialog(mActivity, mProgress);

                            // Set the identity on the Config
                            ZendeskConfig.INSTANCE.setIdentity(new JwtIdentity(s));
                            Locale locale = mActivity.getResources().getConfiguration().locale;
                            ZendeskConfig.INSTANCE.setDeviceLocale(locale);

                        }, (ex) -> {
                            DialogUtils.dismissDialog(mActivity, mProgress);
                            ExceptionUtils.handleException(mActivity, ex);
                        });
    }

    /**
     * Once this unsubscribes, neither the success callback nor the error callback runs.
     */
    public void clearTask() {
        RxJavaUtils.unsubscribe(mSubscription);
    }
}
