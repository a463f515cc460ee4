/*
 * Drives the promotions WebView as both its client for page-load events and the native handler
 * that page scripts call. Loading the promotions page triggers doInjection, which fetches scripts
 * on an IO thread and hands them to the PromotionView; onPageStarted and onPageFinished show and
 * hide progress, holding it while those scripts are pending. Bridge calls read user info, signed
 * headers and stored data, show alerts, and turn a comment submission into a coupon-creation
 * request that reloads the promotions page and opens the coupon list. Sensitive answers depend on
 * isPromotionsOrigin, and release must be called to cancel both background tasks.
 */
package com.melsatra.mynetvue4.ui.menu2.discovery;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melsatra.client.api.PaymentManager;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.client.service.rest.NVRestClient;
import com.melsatra.client.service.rest.NVRestFactory;
import com.melsatra.client.utils.FastJSONUtils;
import com.melsatra.mynetvue4.ui.menu2.discovery.pojo.NVRouterConfig;
import com.melsatra.mynetvue4.ui.utils.NvDiscoveryHelper;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.jsbridge.NvNativeHandler;
import com.renviza.jsbridge.pojo.NvJsGeoLocation;
import com.renviza.jsbridge.pojo.NvJsRouterConfig;
import com.renviza.jsbridge.pojo.NvJsUserInfo;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * a presenter for DiscoveryActivity
 */
public class DiscoveryPresenter extends WebViewClient implements NvNativeHandler {
    private final static Logger LOGGER = LoggerFactory.getLogger(DiscoveryPresenter.class.getSimpleName());

    /**
     * openRouterSubmit acts only when the router URL equals this path exactly.
     */
    private static final String ROUTE_URL_ACTIVITY_COMMENT = "/menu/activities/comment";

    private DiscoveryActivity mActivity;
    private PromotionView mPromotionView;
    private DiscoveryModel mModel;

    private Subscription taskInjectJs;
    private Subscription taskCreateCoupon;
    private PaymentManager mPaymentManager;



    /**
     * Cleared when a fetch starts and set only when a non-null script list reaches the view;
     * onPageFinished reads it to decide whether progress can be dismissed yet.
     */
    private boolean mJsInjected = false;
    /**
     * Written in onPageStarted; volatile so isPromotionsOrigin sees the latest value whichever
     * thread a bridge call runs on.
     */
    private volatile String mCurrentPageUrl = null;
    /**
     * Level 0 storage for saveData and readData, kept only as long as this presenter.
     */
    private Map<String, String> mMemoryCache = new ConcurrentHashMap<>();
    /**
     * Set once the current page has finished loading, so a script fetch that ends later can hide
     * progress.
     */
    private boolean mPageFinished = false;

    protected DiscoveryPresenter(DiscoveryActivity activity, DiscoveryModel model, PaymentManager paymentManager) {
        this.mActivity = activity;
        this.mPromotionView = activity;
        this.mModel = model;
        this.mPaymentManager = paymentManager;
    }

    /**
     * execute js doInjection
     */
    void doInjection() {
        // Cancelling the previous fetch keeps an older, slower result from overwriting the scripts
        // of a newer load.
        RxJavaUtils.unsubscribe(taskInjectJs);
        mJsInjected = false;
        taskInjectJs = Observable.fromCallable(() -> {
            return NvDiscoveryHelper.getInjectionJsList(mActivity); })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // A null list leaves mJsInjected false and does not touch the scripts already
                    // set on the view.
                    if (mPromotionView != null && list != null) {
                        mPromotionView.injectActivitiesPage(list);
                        mJsInjected = true;
                    }
                    // If onPageFinished already returned early while waiting for scripts, this is
                    // what finally hides the progress dialog; the error path does the same.
                    dismissProgressIfPageFinished();
                }, e -> {
                    ExceptionUtils.handleException(mActivity, e);
                    dismissProgressIfPageFinished();
                });
    }

    private void dismissProgressIfPageFinished() {
        if (mPageFinished && mPromotionView != null) {
            mPromotionView.dismissProgress();
        }
    }

    void release() {
        RxJavaUtils.unsubscribe(taskInjectJs);
        RxJavaUtils.unsubscribe(taskCreateCoupon);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        mCurrentPageUrl = url;
        // Reset so that a fetch completing during this new load does not hide progress before the
        // page finishes.
        mPageFinished = false;
        if (mPromotionView != null) {
            mPromotionView.showProgress();
        }
        // Any URL not exactly equal to the configured site, including the same page with a
        // different query or fragment, marks the user as away from the start page.
        if (mModel != null && !NVAppConfig.getPromotionsSite().equals(url)) {
            mModel.showActivities = false;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        mPageFinished = true;

        // The match is exact string equality. For the promotions page, progress stays up while its
        // scripts are still being fetched.
        if (NVAppConfig.getPromotionsSite().equals(url) && !mJsInjected
                && taskInjectJs != null && !taskInjectJs.isUnsubscribed()) {
            // Progress stays up; dismissProgressIfPageFinished in doInjection's callbacks hides it
            // once the fetch succeeds or fails.
            return;
        }

        if (mPromotionView != null) {
            mPromotionView.dismissProgress();
        }
    }

    /**
     * Returns an empty NvJsUserInfo, never null, unless the current page shares the promotions
     * site's origin and stored credentials exist; then it fills the identity fields, with
     * iconBucket sent as localEndpoint.
     */
    @Override
    public NvJsUserInfo getUserInfo() {
        NvJsUserInfo userInfo = new NvJsUserInfo();
        if (!isPromotionsOrigin()) {
            return userInfo;
        }
        NVKeyManager keyManager = NVRestFactory.getKeyManager();
        if(null==keyManager) {
            return userInfo;
        }

        NVUserCredential userCredential = keyManager.getUserCredential();
        if (userCredential == null) {
            return userInfo;
        }

        userInfo.userID = userCredential.userID;
        userInfo.userName = userCredential.getUserName();
        userInfo.email = userCredential.getEmail();
        userInfo.nickName = userCredential.getNickName();
        userInfo.region = userCredential.region;
        userInfo.localEndpoint = userCredential.iconBucket;

        return userInfo;
    }

    @Override
    public void getGeoLocation(NvJsGeoLocationCallback callback) {
        if(null!=callback) {
            NvJsGeoLocation location = new NvJsGeoLocation();
            // the same fixed location is returned for every user
            location.latitude  = 22.537789;
            location.longitude = 113.954083;
            callback.onNativeGetGeoLocation(location);
        }
    }

    /**
     * Request headers from the REST client are exposed only to pages on the promotions origin; any
     * other page, or a missing client, gets an empty map.
     */
    @Override
    public Map<String, Object> getSignatureHeaders() {
        if (!isPromotionsOrigin()) {
            return Collections.<String, Object>emptyMap();
        }
        NVRestClient client = NVRestFactory.getRestClient();
        return null==client? Collections.<String, Object>emptyMap(): client.getHeaders();
    }

    @Override
    public void saveData(String key, String value, int level) {
        LOGGER.info("key:{}, value:{}, type:{}", key, value, level);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Level 0 writes to the in-memory map and level 1 to the default SharedPreferences; any
        // other level is silently ignored, and an empty key is dropped before either.
        switch (level) {
            case 0: {
                // ConcurrentHashMap rejects null, so a null value at this level removes the key.
                if (value == null) {
                    mMemoryCache.remove(key);
                } else {
                    mMemoryCache.put(key, value);
                }
            } break;
            case 1: {
                if(null ==mActivity) {
                    return;
                }
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
                // The prefix keeps page keys apart from the app's own default preferences;
                // readData must add the same prefix.
                key = "JsPrefStorage_" + key;
                SharedPreferences.Editor editor = preferences.edit();
                // A null value removes the key, since SharedPreferences.Editor.putString treats
                // null that way; commit writes synchronously and its result is not checked.
                editor.putString(key, value);
                editor.commit();
            } break;
        }
    }

    /**
     * Returns the literal "{}" when nothing usable is found: empty key, unknown level, missing
     * entry or, at level 0, an empty stored value. Saving "" at level 0 and reading it back gives
     * "{}", while at level 1 it gives "".
     */
    @Override
    public String readData(String key, int level) {
        LOGGER.info("key:{}, type:{}", key, level);
        if (TextUtils.isEmpty(key)) {
            return "{}";
        }
        switch (level) {
            case 0: {
                String value = mMemoryCache.get(key);
                if (TextUtils.isEmpty(value)) {
                    return "{}";
                } else {
                    return value;
                }
            }
            case 1: {
                if(null ==mActivity) {
                    return "{}";
                }
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
                key = "JsPrefStorage_" + key;
                return preferences.getString(key, "{}");
            }
            default: return "{}";
        }
    }

    @Override
    public void showAlert(String alertResId, String alertDes, String neuButtonName) {
        // All three strings must be non-empty or no dialog is shown; alertResId goes to
        // DialogUtils alongside the dialog rather than into its text.
        if(null ==mActivity
           || TextUtils.isEmpty(neuButtonName)
           || TextUtils.isEmpty(alertDes)
           || TextUtils.isEmpty(alertResId)) {
            return;
        }
        NVDialogFragment dialogFragment = NVDialogFragment.newInstanceWithStyleAndLayout(mActivity, alertDes)
                .setNeutralButton(neuButtonName)
                .setCanceledOnBackPressed(true)
                .setCanceledOnTouchOutside(true);
        DialogUtils.showDialogFragment(mActivity, dialogFragment, alertResId);
    }

    /**
     * Page scripts share the single progress dialog used by page loads, so a page's hideLoading
     * can dismiss progress that a load showed.
     */
    @Override
    public void showLoading() {
        if (mPromotionView != null) {
            mPromotionView.showProgress();
        }
    }

    @Override
    public void hideLoading() {
        if (mPromotionView != null) {
            mPromotionView.dismissProgress();
        }
    }

    @Override
    public void openRouter(NvJsRouterConfig nvJsRouterConfig) {
        if (nvJsRouterConfig == null) {
            LOGGER.error("nvJsRouterConfig null");
            return;
        }
        LOGGER.info("cfg.mth:{}, cfg.url:{}, params: {}", nvJsRouterConfig.method, nvJsRouterConfig.routerURL, nvJsRouterConfig.options);
        // Both method and routerURL are required; method names are matched exactly and
        // case-sensitively.
        if (TextUtils.isEmpty(nvJsRouterConfig.method) || TextUtils.isEmpty(nvJsRouterConfig.routerURL)) {
            return;
        }

        if("submit".equals(nvJsRouterConfig.method)) {
            openRouterSubmit(nvJsRouterConfig);
        } else if("present".equals(nvJsRouterConfig.method)) {
            openRouterPresenter(nvJsRouterConfig);
        } else if("push".equals(nvJsRouterConfig.method)) {
            openRouterPusher(nvJsRouterConfig);
        } else {
            LOGGER.warn("unknown method...");
        }
    }

    private boolean isValid() {
        return mActivity != null && !mActivity.isFinishing();
    }

    /**
     * Compares scheme and host case-insensitively and ports exactly, ignoring path and query.
     * Uri.getPort returns -1 when no port is written, so a page URL with an explicit :443 does not
     * match a site URL that omits it, even though HTTPS defaults to 443.
     */
    private boolean isPromotionsOrigin() {
        String pageUrl = mCurrentPageUrl;
        String siteUrl = NVAppConfig.getPromotionsSite();
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(siteUrl)) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri site = Uri.parse(siteUrl);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(site.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(site.getHost())
                && page.getPort() == site.getPort();
    }

    @Override
    public void scanQRCode(NvJsQRCodeCallback nvJsCallback) {

    }

    private void openRouterSubmit(final NvJsRouterConfig config) {
        if (config == null || TextUtils.isEmpty(config.routerURL)) {
            return;
        }
        // Coupon creation is refused unless the current page is on the promotions origin.
        if (!isPromotionsOrigin()) {
            return;
        }
        if (ROUTE_URL_ACTIVITY_COMMENT.equals(config.routerURL)) {
            createCoupon(config.options);
        }
    }

    private void createCoupon(String options) {
        if (TextUtils.isEmpty(options)) {
            return;
        }
        try {
            NVRouterConfig routerConfig = FastJSONUtils.parseObject(options, NVRouterConfig.class);
            // Strictly greater counts as good: userScore 5 over goodScore 4 sends good, while
            // equal scores of 4 send bad. A parse failure, or a null parse result, is caught and
            // logged.
            createCoupon(routerConfig.userScore > routerConfig.goodScore, routerConfig.activityId);
        } catch (Exception e) {
            LOGGER.error("{}", e.getMessage());
            e.printStackTrace();
        }
    }

    private void createCoupon(final boolean isGood, final String activityId) {
        // Only one creation request is pending at a time; a new submission cancels the earlier
        // subscription.
        RxJavaUtils.unsubscribe(taskCreateCoupon);
        taskCreateCoupon = Observable.fromCallable(() -> {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("rank", isGood ? "good" : "bad");
        mPaymentManager.createCoupon(activityId, jsonObject);
        return true;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    // On success the start page is reloaded with fresh scripts and the coupon list
                    // opened; a failure goes to ExceptionUtils and leaves the page as it is.
                    if (mModel != null) {
                        mModel.showActivities = true;
                    }
                    if (mPromotionView != null) {
                        mPromotionView.showActivitiesWebPage();
                    }
                    MyCouponActivity.start(mActivity);
                }, e -> {
                    ExceptionUtils.handleException(mActivity, e);
                });
    }

    private void openRouterPresenter(NvJsRouterConfig config) {
    }

    private void openRouterPusher(NvJsRouterConfig config) {
    }

    /**
     * Implemented by DiscoveryActivity; the Rx callbacks observe on the main thread before calling
     * these.
     */
    interface PromotionView {
        void showActivitiesWebPage();
        void injectActivitiesPage(List<String> js);
        void showProgress();
        void dismissProgress();
    }
}
