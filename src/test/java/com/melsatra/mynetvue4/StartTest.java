package com.melsatra.mynetvue4;

import android.app.Activity;

import com.melsatra.client.api.NvManagers;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.ui.welcome2.WelcomeGifActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start job. loggedOutReachesWelcome is also the start command of README: it launches the launcher
 * activity, lets it route, prints the screen it reached and saves a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void loggedOutReachesWelcome() {
        AppRun.started();
        Activity reached = AppRun.launch();
        File png = AppRun.screenshot(reached, "app-start");
        System.out.println("Reached screen: " + reached.getClass().getName() + " (picture: " + png.getAbsolutePath() + ")");
        // app_ui_default.json: no video welcome, gif welcome on
        assertEquals(WelcomeGifActivity.class, reached.getClass());
    }

    @Test
    public void loggedInReachesHome() {
        AppRun.started();
        NVUserCredential user = new NVUserCredential(7, "ann@example.com", "hash", "ann@example.com").setToken("token");
        NvManagers.SERVICE.key().storeUserInfo(user);
        Activity reached = AppRun.launch();
        assertTrue(reached.getClass().getName(), reached instanceof HomeActivity);
    }
}
