/*
 * Routes the app at launch once the application object reports it has initialized. The wait polls
 * on an IO thread and routing happens on the main thread. Users who are not logged in go to a
 * video, GIF or plain welcome screen, depending on two config properties. Logged-in users, and any
 * error during the wait, go to home through startApp. The splash finishes itself after starting
 * the next screen.
 */
package com.melsatra.mynetvue4.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.melsatra.client.utils.Throwables;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.di.component.AppComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.service.push.NVPushManager;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.ui.welcome.WelcomeActivity;
import com.melsatra.mynetvue4.ui.welcome.WelcomeVideoActivity;
import com.melsatra.mynetvue4.ui.welcome2.WelcomeGifActivity;
import com.melsatra.mynetvue4.utils.NotificationUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept only to log how long the wait for initialization took.
        final long current = System.currentTimeMillis();
        final NVApplication app = (NVApplication) getApplication();

        // Polls every 200 ms off the main thread. For example, a 1 s setup logs about five wait
        // lines before the cost line. The callable only ever returns true, so the subscriber
        // ignores the value.
        Observable.fromCallable(() -> {
            while(!app.hasInitialized()) {
                LOG.info("wait till app env setup...");
                Thread.sleep(200);
            }
            LOG.warn("app env setup completely: cost:{}", (System.currentTimeMillis() - current));
            return true;
        }).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(aBoolean -> {
                    PreferencesUtils.setRingCallNotPlaying(SplashActivity.this);
                    boolean hasLoggedIn = NVApplication.get(this).hasLoggedIn();
                    // Cast straight to boolean, so the property must hold a Boolean; null would
                    // throw here.
                    boolean videoWelcomeSupported = (boolean) NVPropertyManager.get(NVPropertyKey.APP_CFG_WELCOME_VIDEO_SUPPORT);
                    LOG.info("hasLoggedIn:{}, videoWelcomeSupported:{}", hasLoggedIn, videoWelcomeSupported);
                    if(!hasLoggedIn) {
                        Class<? extends Context> target = videoWelcomeSupported ? WelcomeVideoActivity.class : welcomeStart();
                        new IntentBuilder(this, target).start(this);
                        finish();
                    } else {
                        startApp();
                    }
                }, e -> {
                    // A failure while waiting still opens home, the same path a logged-in user
                    // takes.
                    LOG.error("err:{}", Throwables.getStackTraceAsString(e));
                    startApp();
                });
    }

    @Override
    protected int getStatusBarColor() {
        return ContextCompat.getColor(this, R.color.white);
    }

    @Override
    public void onAppComponentBuilt(AppComponent appComponent, ExtrasParser extras) throws Exception {
        // default no need app component
    }

    /**
     * Picks the GIF welcome when its property is true, else the plain one; the same Boolean cast
     * rule applies.
     */
    private Class<? extends Context> welcomeStart() {
        boolean gifEnabled = (boolean) NVPropertyManager.get(NVPropertyKey.APP_CFG_WELCOME_GIF_SUPPORT);
        return gifEnabled ? WelcomeGifActivity.class : WelcomeActivity.class;
    }

    /**
     * Clears notifications and starts push before home opens.
     */
    private void startApp() {
        NotificationUtils.clearAllNotification(this);
        NVPushManager.startPush(this);
        HomeActivity.start(this);
        finish();
    }
}
