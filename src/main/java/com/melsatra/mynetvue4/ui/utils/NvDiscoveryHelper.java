/*
 * Downloads a language-specific list of promotional activities, counts the entries published after
 * the stored latest publish time, saves the new latest time and the count in preferences, and
 * switches the title bar's left icon between a badged and a plain menu image. check creates a new
 * helper, refreshes the icon from stored state when the request is subscribed, runs the download
 * on an IO thread, and refreshes the icon again on the main thread once preferences are updated.
 * Callers keep the returned helper and call release to cancel a pending download.
 * getInjectionJsList is a separate helper that reads a bundled JavaScript asset for web-view
 * injection.
 */
package com.melsatra.mynetvue4.ui.utils;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.google.common.base.Throwables;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.utils.FastJSONUtils;
import com.melsatra.client.utils.LanguageUtils;
import com.melsatra.client.utils.NvIoUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.service.sync.pojo.NVBsnsActivityList;
import com.melsatra.mynetvue4.service.sync.pojo.NvBsnsActivity;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.NVTitleBar;
import com.renviza.jsbridge.NvWebView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NvDiscoveryHelper {
    private static final Logger LOG = LoggerFactory.getLogger(NvDiscoveryHelper.class.getSimpleName());

    /**
     * Holds the pending download started by check, so that release can cancel it.
     */
    private Subscription subscriptionCheckDiscovery;

    private NvDiscoveryHelper() {
    }

    public static NvDiscoveryHelper check(final @NonNull Context context, final @NonNull NVTitleBar titleBar) {
        final NvDiscoveryHelper helper = new NvDiscoveryHelper();
        RxJavaUtils.unsubscribe(helper.subscriptionCheckDiscovery);
        // doOnSubscribe sits below subscribeOn, so the first icon refresh runs on the thread that
        // calls check, before the download starts.
        helper.subscriptionCheckDiscovery = Observable.fromCallable(() -> helper.getActivityList())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> helper.updateTitleBar(context, titleBar))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // The stored latest publish time is read before updateActivitiesContent
                    // overwrites it and serves as the cutoff for counting new entries.
                    updateActivitiesContent(context, list, PreferencesUtils.getLastActivitiesMaxPublishTime(context));
                    helper.updateTitleBar(context, titleBar);
                }, e -> {
                    LOG.error("err: {}", Throwables.getStackTraceAsString(e));
                });
        return helper;
    }

    public void release() {
        RxJavaUtils.unsubscribe(subscriptionCheckDiscovery);
    }

    @WorkerThread
    private List<NvBsnsActivity> getActivityList() throws IOException {
        final String jsonUrl = getActivitiesJsonUrl();
        LOG.info("url:{}", jsonUrl);
        final String jsonContent = NvIoUtils.readJsonFromUrl(jsonUrl, 60000L);
        LOG.info("content:{}", jsonContent);
        if (TextUtils.isEmpty(jsonContent))
            return Collections.emptyList();
        final NVBsnsActivityList activities = FastJSONUtils.parseObject(jsonContent, NVBsnsActivityList.class);
        return activities.activities;
    }

    @WorkerThread
    public static List<String> getInjectionJsList(final @NonNull Context context) throws IOException {
        final List<String> jsList = new ArrayList<>();
        final byte[] logicBuffer = NvWebView.getBytesFromAssets(context,"js/nvjsapi-injection-android.js");
        String           logic = new String(logicBuffer);
        jsList.add(logic);
        LOG.info("assert/js/nvjsapi-injection-android.js: {}", logic);
        return jsList;
    }

    /**
     * With a cutoff of 100 and publish times 90, 120 and 150, this finds max 150 and counts 2. The
     * stored max only ever grows, but the count is overwritten on every call, even with zero.
     */
    private static void updateActivitiesContent(final @NonNull Context context,
                                                final @Nullable List<NvBsnsActivity> activities,
                                                final long lastCheckTimeMs) {
        // A null list is logged and skips both preference writes, so the earlier count stays.
        if (context == null || activities == null) {
            LOG.warn("context:{}, activities:{}", context==null?"N":"Y", activities==null?"N":"Y");
            return;
        }
        long maxPublishTime = 0;
        int newActivitiesCount = 0;
        for (NvBsnsActivity activity : activities) {
            if (maxPublishTime < activity.publishTime) {
                maxPublishTime = activity.publishTime;
            }
            if (activity.publishTime > lastCheckTimeMs) {
                newActivitiesCount += 1;
            }
        }
        if (maxPublishTime > PreferencesUtils.getLastActivitiesMaxPublishTime(context)) {
            PreferencesUtils.setLastActivitiesMaxPublishTime(context, maxPublishTime);
        }
        LOG.info("maxPublishTime:{}, newActivitiesCount:{}, check@{}", maxPublishTime, newActivitiesCount, new Date(lastCheckTimeMs).toGMTString());
        PreferencesUtils.setNewActivitiesCount(context, newActivitiesCount);
    }

    public void updateTitleBar(final @NonNull Context context, final @Nullable NVTitleBar titleBar) {
        // The icon is computed even when titleBar is null, and only the assignment is skipped.
        final @DrawableRes int drawableRsrcId = getMenuDrawableResource(context);
        if (titleBar != null) {
            titleBar.setLfetBtnImageSrc(drawableRsrcId);
        }
    }

    /* determine which menu icon should be showed */
    private @DrawableRes int getMenuDrawableResource(final @NonNull Context context) {
        final boolean isDiscoverSupport = (Boolean) NVPropertyManager.get(NVPropertyKey.APP_CFG_MENU_PROMOTION_VISIBLE);
        final boolean hasNewActivities = PreferencesUtils.hasNewActivities(context);
        final boolean canShowNewActivities = isDiscoverSupport && hasNewActivities;
        LOG.info("isDiscoverSupport:{}, hasNewActivities:{}", isDiscoverSupport, canShowNewActivities);
        return (canShowNewActivities ? R.drawable.more_badge : R.drawable.more);
    }

    private static String getActivitiesJsonUrl() {
        // Produces the promotions site base, then /static/data/, the current language code, and
        // /activities.json.
        return String.format("%s/static/data/%s/activities.json", NVAppConfig.getPromotionsSite(), LanguageUtils.getLanguage());
    }
}
