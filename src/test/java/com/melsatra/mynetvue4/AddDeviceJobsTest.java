/*
 * Robolectric tests that drive the app's add-device screens from Home to the end of each guide,
 * for both the first-generation (V1) and second-generation (V2) flows. Each test signs in a fresh
 * account and fakes the phone's Wi-Fi through Robolectric shadows. It then clicks through the
 * screens, opening whatever activity the app started next, and asserts on screen text, dialogs and
 * what the `cloud` and `camera` objects recorded. While a test runs, a background thread advances
 * the shadow system clock, and `waitFor` idles the main looper until a condition holds, so delayed
 * posts and animations finish. Tests that start an extra camera stop it in `finally` and point the
 * app back at the class-wide `camera`, so later tests still reach that one.
 */
package com.melsatra.mynetvue4;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.melsatra.client.utils.MD5Utils;
import com.melsatra.mynetvue4.ui.adddev.AddDeviceHelpActivity;
import com.melsatra.mynetvue4.ui.adddev.EnterDeviceIdActivity;
import com.melsatra.mynetvue4.ui.adddev.IseeBellSelectDeviceActivity;
import com.melsatra.mynetvue4.ui.adddev.RegisterDeviceActivity;
import com.melsatra.mynetvue4.ui.adddev.ScanQrCodeActivity;
import com.melsatra.mynetvue4.ui.adddev.SelectDeviceTypeActivity;
import com.melsatra.mynetvue4.ui.adddev.SmartLinkConfigActivity;
import com.melsatra.mynetvue4.ui.adddev.SsidPwdActivity;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.ui.adddev2.connect.AddDeviceConnectRouterActivity;
import com.melsatra.mynetvue4.ui.adddev2.deviceinfo.AddDeviceInfoActivity;
import com.melsatra.mynetvue4.ui.adddev2.devicename.AddDeviceNameSelectActivity;
import com.melsatra.mynetvue4.ui.adddev2.help.AddDeviceHelpPowerActivity;
import com.melsatra.mynetvue4.ui.adddev2.help.AddDeviceHelpRestActivity;
import com.melsatra.mynetvue4.ui.adddev2.problem.AddDeviceProblemActivity;
import com.melsatra.mynetvue4.ui.adddev2.register.AddDeviceRegisterActivity;
import com.melsatra.mynetvue4.ui.adddev2.register.AddDeviceRegisterErrorActivity;
import com.melsatra.mynetvue4.ui.adddev2.selecttype.SelectDeviceClassifyActivity;
import com.melsatra.mynetvue4.ui.adddev2.wifioffline.AddDeviceWifiOfflineStatusActivity;
import com.melsatra.mynetvue4.ui.home.HomeActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Collections;
import java.util.List;

import standin.camera.CameraStandIn;
import standin.cloud.CloudStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddDeviceJobsTest {
    /**
     * Shared by every test in the class; tests keep apart by using their own serials and accounts
     * rather than resetting it.
     */
    private static CloudStandIn cloud;
    /**
     * The class-wide camera for serial 4316000000000501; any test that points the app at another
     * camera must call `camera.pointAppHere()` afterwards.
     */
    private static CameraStandIn camera;

    /**
     * Runs once before any test: the cloud is obtained first, then the camera is started and
     * pointed at, and finally its serial is registered with the cloud so the V1 QR test can
     * register it.
     */
    @BeforeClass
    public static void standIns() throws Exception {
        cloud = StandInApplication.useCloud();
        camera = CameraStandIn.start("4316000000000501").pointAppHere();
        cloud.registerDevice("{\"DSN\":\"4316000000000501\",\"OE\":true}");
    }

    /**
     * Stops the class-wide camera once every test has run; per-test cameras are stopped by their
     * own tests.
     */
    @AfterClass
    public static void stopCamera() {
        camera.stop();
    }

    /**
     * Written by the test thread and read by the clock thread, hence `volatile`, so a `false` from
     * `clockStops` is seen on the thread's next check.
     */
    private volatile boolean clockRuns;

    /**
     * The main looper's clock only moves when a test moves it, so a scroll animation (Home's pull-to-refresh)
     * started inside an idle() would re-post itself forever. Time passes here as on a phone.
     */
    @Before
    public void clockRuns() {
        // The flag is set before the thread starts, so the thread's first loop check already sees
        // `true`.
        clockRuns = true;
        // Each pass advances shadow time by 16 ms and then sleeps 16 ms, keeping shadow time
        // roughly in step with wall time: about 60 passes give one second of each.
        Thread t = new Thread(() -> {
            while (clockRuns) {
                org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(16));
                try {
                    Thread.sleep(16);
                } catch (InterruptedException e) {
                    // An interrupt ends the thread at once, without another advance.
                    return;
                }
            }
        }, "test-clock");
        // As a daemon thread it cannot keep the test JVM alive if a test ends without `clockStops`
        // stopping it.
        t.setDaemon(true);
        t.start();
    }

    /** The router keeps the first test's Application (one per process on a phone); this test's app gets it back. */
    @Before
    public void routerOfThisApp() throws Exception {
        // the prompt tones (res/raw) play as short clips, as on a phone
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(300, 0));
        AppRun.repointRouterToThisApp();
    }

    /**
     * Only clears the flag; the thread is not joined, so one more 16 ms advance can land after the
     * test before the loop exits.
     */
    @After
    public void clockStops() {
        clockRuns = false;
    }

    // ---------------------------------------------------------------- V1

    @Test
    public void v1QrCodeAddsTheDeviceShownOnHome() throws Exception {
        // Each test signs in its own account, so no test sees devices added by another.
        AppRun.signedIn("add1@example.com", "secret12");
        // With Wi-Fi named HomeNet, the SSID screen later shows that name without typing, as
        // asserted below.
        onWifi("HomeNet");
        HomeActivity home = home();
        // The title bar's right image is the add button that opens the model picker.
        home.findViewById(R.id.title_bar_right_image).performClick();
        Activity select = next();
        assertEquals(IseeBellSelectDeviceActivity.class, select.getClass());
        pick(select, DeviceType.VUEBELL);
        Activity info = next();
        // Info, power and reset guides each advance with the same bottom button.
        click(info, R.id.bottom_btn);
        Activity power = next();
        click(power, R.id.bottom_btn);
        Activity reset = next();
        click(reset, R.id.bottom_btn);
        SsidPwdActivity ssidPwd = next();
        assertTrue(shows(ssidPwd, "HomeNet"));
        editText(ssidPwd).setText("password1");
        click(ssidPwd, R.id.bottom_btn);

        ScanQrCodeActivity qr = next();
        // The decoded text carries three newline-separated lines: SSID, password, then a key line.
        String[] lines = decodeQr((ImageView) qr.findViewById(R.id.qr_code_image)).split("\n");
        assertEquals("HomeNet", lines[0]);
        assertEquals("password1", lines[1]);
        // The key line is a two-character id followed by the first four characters of the MD5 of
        // that id, so it is six characters long.
        String keyId = lines[2].substring(0, 2);
        assertEquals(keyId + MD5Utils.getMD5(keyId).substring(0, 4), lines[2]);
        click(qr, R.id.bottom_btn);
        Activity help = next();
        assertEquals(AddDeviceHelpActivity.class, help.getClass());
        click(help, R.id.bottom_btn);

        RegisterDeviceActivity register = next();
        String done = register.getString(R.string.add_dev_register_success);
        // Waiting on success or failure lets a failure end the wait early and fail at the
        // assertion below, instead of waiting out the full 60 s limit.
        waitFor(() -> shows(register, done) || shows(register, register.getString(R.string.add_dev_register_failed)));
        assertTrue(shows(register, done));
        // The camera having received discovery requests shows registration looked for it on the
        // network.
        assertFalse(camera.discoveryRequests().isEmpty());
        // The first shown `NVStateButton` on the result screen leads back to Home.
        button(register).performClick();
        Activity homeAgain = next();
        assertTrue(homeAgain instanceof HomeActivity);
        RecyclerView list = homeAgain.findViewById(R.id.device_list);
        // The wait holds until the list has exactly one item and an adapter of the named class,
        // meaning the newly added device is listed.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && list.getAdapter().getClass().getSimpleName().equals("RenviZaHomeEventAdapter"));
    }

    @Test
    public void v1PhoneOffWifiStaysOnResetGuide() {
        // No `onWifi` call here, so the reset guide's bottom button raises the not-connected
        // dialog and starts nothing.
        AppRun.signedIn("add2@example.com", "secret12");
        HomeActivity home = home();
        home.findViewById(R.id.title_bar_right_image).performClick();
        Activity select = next();
        pick(select, DeviceType.VUEBELL);
        click(next(), R.id.bottom_btn);
        click(next(), R.id.bottom_btn);
        Activity reset = next();
        click(reset, R.id.bottom_btn);
        assertTrue(dialogShows(reset.getString(R.string.add_dev_wifi_not_connect_tips)));
        // `stayed` drains the started-activity queue and fails on any intent with a component.
        assertTrue(stayed());
    }

    @Test
    public void v1ShortPasswordIsRefused() {
        AppRun.signedIn("add3@example.com", "secret12");
        onWifi("HomeNet");
        SsidPwdActivity ssidPwd = ssidPwdFromHome();
        // A five-character password is refused, while "password1" (nine characters) passes in the
        // other tests.
        editText(ssidPwd).setText("short");
        click(ssidPwd, R.id.bottom_btn);
        assertTrue(dialogShows(ssidPwd.getString(R.string.add_dev_enter_wifi_pwd_error_tips)));
        assertTrue(stayed());
    }

    @Test
    public void v1CameraBoundToAnotherUserShowsTheServerError() throws Exception {
        // A second camera serial, owned by another account before this user tries to add it.
        String sn = "4316000000000504";
        CameraStandIn cam = CameraStandIn.start(sn).pointAppHere();
        try {
            cloud.addUser("owner4@example.com", "secret12");
            cloud.addDevice("owner4@example.com", "{\"DSN\":\"" + sn + "\",\"OE\":true}");
            AppRun.signedIn("add4@example.com", "secret12");
            onWifi("HomeNet");
            // The password field is left empty here, and the flow still moves on to the QR code.
            click(ssidPwdFromHome(), R.id.bottom_btn);
            click(next(), R.id.bottom_btn);     // QR code shown
            click(next(), R.id.bottom_btn);     // help: the camera chimed
            RegisterDeviceActivity register = next();
            // The register screen is expected to show the text of resource `error_code_28` for a
            // device bound to another account.
            String error = register.getString(R.string.error_code_28);
            waitFor(() -> shows(register, error));
        } finally {
            cam.stop();
            camera.pointAppHere();
        }
    }

    /**
     * Nothing from Home reaches EnterDeviceIdActivity: Home's button opens IseeBellSelectDeviceActivity, whose models all
     * go WIRELESS to the QR code. The wired/RENVIZA_II step starts from SelectDeviceTypeActivity.
     */
    @Test
    public void v1DeviceIdIsCheckedThenRegistered() throws Exception {
        // This serial is registered with the cloud but no camera is started for it; registration
        // here relies on the cloud alone.
        cloud.registerDevice("{\"DSN\":\"0203000000000503\",\"OE\":true}");
        AppRun.signedIn("add5@example.com", "secret12");
        onWifi("HomeNet");
        SelectDeviceTypeActivity.start(home());
        pick(next(), DeviceType.RENVIZA_II);
        click(next(), R.id.bottom_btn);   // power
        click(next(), R.id.bottom_btn);   // reset
        click(next(), R.id.bottom_btn);   // phone on Wi-Fi
        click(next(), R.id.bottom_btn);   // SSID, open network
        click(next(), R.id.bottom_btn);   // QR code
        click(next(), R.id.bottom_btn);   // help
        EnterDeviceIdActivity enter = next();
        // A four-character id is refused with the error dialog, then the full sixteen-character
        // serial is accepted.
        editText(enter).setText("0203");
        click(enter, R.id.bottom_btn);
        assertTrue(dialogShows(enter.getString(R.string.add_dev_enter_device_id_error_tips)));
        editText(enter).setText("0203000000000503");
        click(enter, R.id.bottom_btn);
        RegisterDeviceActivity register = next();
        String done = register.getString(R.string.add_dev_register_success);
        waitFor(() -> shows(register, done));
    }

    /**
     * Offline device, Settings, Wi-Fi: with app.cfg.welcome.gif.support off the first-generation guide runs; the Wi-Fi
     * list's network goes by smart link to a camera with the fish-eye ability (WifiListPresenter picks SMARTLINK).
     */
    @Test
    public void v1OfflineCameraGetsTheWifiBySmartLinkFromSettings() throws Exception {
        String sn = "4316000000000701";
        // The same abilities value is given to the cloud record below, so the app and the camera
        // agree on it.
        CameraStandIn cam = CameraStandIn.start(sn).withAbilities(0x30000000).pointAppHere();   // fish-eye, smart link
        try {
            AppRun.signedIn("add7@example.com", "secret12");
            // `OE` false makes the device offline, so its Settings offer Wi-Fi setup; the
            // abilities value is concatenated into the nested JSON string as a decimal number.
            cloud.addDevice("add7@example.com", "{\"DSN\":\"" + sn + "\",\"OE\":false,\"AY\":\"{\\\"CN\\\":"
                    + 0x30000000 + "}\"}");
            // Changed before any screen opens, so the property manager already holds the new value
            // when Settings picks a guide.
            uiConfig("app.cfg.welcome.gif.support", false);
            onWifi("HomeNet");
            Context app = AppRun.app();
            // Location is switched on and a single WPA2 scan result named Attic is installed, so
            // the Wi-Fi list's first row is that network.
            shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                    .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
            android.net.wifi.ScanResult attic = new android.net.wifi.ScanResult();
            attic.SSID = "Attic";
            attic.capabilities = "[WPA2-PSK-CCMP]";
            attic.level = -50;
            shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Collections.singletonList(attic));
            Activity settings = settingsFromHome();
            click(settings, R.id.wifi_config);
            Activity reset = next();
            assertEquals(com.melsatra.mynetvue4.ui.adddev.ResetGuideActivity.class, reset.getClass());
            click(reset, R.id.bottom_btn);
            Activity wifiList = next();
            assertEquals(com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListActivity.class, wifiList.getClass());
            RecyclerView rows = wifiList.findViewById(R.id.wifi_list);
            // The list fills asynchronously, so rows are awaited before the first one is clicked.
            waitFor(() -> rows.getChildCount() > 0);
            rows.getChildAt(0).performClick();
            SsidPwdActivity ssidPwd = next();
            assertTrue(shows(ssidPwd, "Attic"));
            editText(ssidPwd).setText("password2");
            click(ssidPwd, R.id.bottom_btn);
            SmartLinkConfigActivity smartLink = next();
            // The camera's reported SSID changing to Attic shows the smart-link data reached it.
            waitFor(() -> "Attic".equals(cam.wifiSsid()));
            assertEquals("password2", cam.wifiPassword());
            // The key secret follows the same rule as the V1 QR key line: the first four
            // characters of the MD5 of the key id.
            assertEquals(MD5Utils.getMD5(cam.keyId()).substring(0, 4), cam.keySecret());
            click(smartLink, R.id.bottom_btn);
            assertEquals(AddDeviceHelpActivity.class, next().getClass());
        } finally {
            cam.stop();
            camera.pointAppHere();
        }
    }

    // ---------------------------------------------------------------- V2

    @Test
    public void v2FindsRegistersAndNamesTheCamera() throws Exception {
        String sn = "4316000000000601";
        CameraStandIn cam = CameraStandIn.start(sn).pointAppHere();
        try {
            Activity name = v2ToName(sn, "v2a@example.com");
            RecyclerView names = name.findViewById(R.id.recycler_view);
            // The first row's checkbox text is one of the fixed names, and the test expects Home
            // to show it after saving.
            android.widget.CheckBox first = names.getChildAt(0).findViewById(R.id.name_cb);
            String chosen = String.valueOf(first.getText());
            first.performClick();
            click(name, R.id.top_btn);
            Activity home = next();
            assertTrue(home instanceof HomeActivity);
            waitFor(() -> shows(home, chosen));
            // Any message queued to the camera's serial counts; the inline comment names it the
            // time sync.
            assertFalse(cloud.messagesTo(sn).isEmpty());   // time sync
        } finally {
            cam.stop();
            camera.pointAppHere();
        }
    }

    /** A new camera registered in the cloud, its owner signed in on Wi-Fi: the V2 flow through register to the name screen. */
    private static Activity v2ToName(String sn, String email) throws Exception {
        // Registers the serial before signing in, then runs the V2 flow; reaching the name screen
        // right after the register screen means registration succeeded.
        cloud.registerDevice("{\"DSN\":\"" + sn + "\",\"OE\":true}");
        AppRun.signedIn(email, "secret12");
        onWifi("HomeNet");
        Activity register = v2ToRegister(sn);
        assertEquals(AddDeviceRegisterActivity.class, register.getClass());
        Activity name = next();
        assertEquals(AddDeviceNameSelectActivity.class, name.getClass());
        return name;
    }

    /** Into the name field, a fixed name tapped (the field keeps focus), then a name typed: the typed one is saved. */
    @Test
    public void v2NameTypedAfterTappingAFixedNameIsTheOneSaved() throws Exception {
        String sn = "4316000000000604";
        CameraStandIn cam = CameraStandIn.start(sn).pointAppHere();
        try {
            Activity name = v2ToName(sn, "v2d@example.com");
            RecyclerView names = name.findViewById(R.id.recycler_view);
            // The last row of the name list holds the free-text name field.
            EditText typed = names.getChildAt(names.getChildCount() - 1).findViewById(R.id.add_name_tv);
            typed.requestFocus();
            // Tapping a fixed name while the field is focused must not take the focus away, as the
            // assertion below checks.
            names.getChildAt(0).findViewById(R.id.name_cb).performClick();
            // Waiting for the field to be attached lets any rebinding caused by the tap settle
            // before focus and text are checked.
            waitFor(() -> typed.isAttachedToWindow());
            assertTrue(typed.hasFocus());
            typed.setText("Garage door");
            click(name, R.id.top_btn);
            Activity home = next();
            assertTrue(home instanceof HomeActivity);
            // The saved name is read back from the cloud's device node under `DN`, so this checks
            // what was stored and not only what is displayed.
            assertEquals("Garage door", new org.json.JSONObject(cloud.deviceNode(sn)).getString("DN"));
            waitFor(() -> shows(home, "Garage door"));
        } finally {
            cam.stop();
            camera.pointAppHere();
        }
    }

    @Test
    public void v2BoundDeviceShowsTheServerErrorThenHelp() throws Exception {
        String sn = "4316000000000602";
        CameraStandIn cam = CameraStandIn.start(sn).pointAppHere();
        try {
            cloud.addUser("owner6@example.com", "secret12");
            cloud.addDevice("owner6@example.com", "{\"DSN\":\"" + sn + "\",\"OE\":true}");
            AppRun.signedIn("v2b@example.com", "secret12");
            onWifi("HomeNet");
            // The screen `v2ToRegister` returns is the register screen; the error screen follows
            // it.
            v2ToRegister(sn);
            Activity error = next();
            assertEquals(AddDeviceRegisterErrorActivity.class, error.getClass());
            assertTrue(shows(error, error.getString(R.string.error_code_28)));
            click(error, R.id.bottom_btn);
            assertEquals(AddDeviceProblemActivity.class, next().getClass());
        } finally {
            cam.stop();
            camera.pointAppHere();
        }
    }

    /** Offline device, Settings, Wi-Fi (app.cfg.welcome.gif.support on, as shipped): the second-generation reset guide. */
    @Test
    public void v2OfflineCameraBackOnWifiFromSettings() throws Exception {
        String sn = "4316000000000603";
        CameraStandIn cam = CameraStandIn.start(sn).pointAppHere();
        try {
            AppRun.signedIn("v2c@example.com", "secret12");
            // The device is added to this user directly and marked offline, so no add flow runs
            // before Settings.
            cloud.addDevice("v2c@example.com", "{\"DSN\":\"" + sn + "\",\"OE\":false}");
            onWifi("HomeNet");
            Activity settings = settingsFromHome();
            click(settings, R.id.wifi_config);
            Activity reset = next();
            assertEquals(AddDeviceHelpRestActivity.class, reset.getClass());
            // In this guide the forward button is `top_btn`, unlike V1's `bottom_btn`.
            click(reset, R.id.top_btn);
            Activity ssid = next();
            ((EditText) ssid.findViewById(R.id.pwd_et)).setText("password1");
            click(ssid, R.id.top_btn);
            click(next(), R.id.top_btn);        // Wi-Fi QR code shown
            assertEquals(AddDeviceConnectRouterActivity.class, next().getClass());
            Activity status = next();
            assertEquals(AddDeviceWifiOfflineStatusActivity.class, status.getClass());
            String done = status.getString(R.string.devsettings_wifi_config_success);
            // The status screen finishes once the camera reports back, so its success text is
            // awaited rather than asserted at once.
            waitFor(() -> shows(status, done));
        } finally {
            cam.stop();
            camera.pointAppHere();
        }
    }

    /** SelectDeviceClassifyActivity -> scan -> info -> power -> start-up -> reset -> SSID -> Wi-Fi QR -> router -> register. */
    private static Activity v2ToRegister(String sn) throws Exception {
        // Starts the V2 type screen from Home, after `home()` has waited for Home's first load.
        SelectDeviceClassifyActivity.start(home());
        Activity classify = next();
        ((AdapterView<?>) classify.findViewById(R.id.classify_list)).performItemClick(null, 0, 0);   // doorbells: VueBell
        Activity scan = next();
        // The serial is delivered as the scanned QR text, so the app adds the camera with that
        // serial.
        scanned(scan, sn);
        Activity info = next();
        assertEquals(AddDeviceInfoActivity.class, info.getClass());
        click(info, R.id.bottom_btn);
        Activity power = next();
        assertEquals(AddDeviceHelpPowerActivity.class, power.getClass());   // /addDevice/power.conn
        click(power, R.id.top_btn);
        click(next(), R.id.top_btn);        // start-up
        Activity reset = next();
        assertEquals(AddDeviceHelpRestActivity.class, reset.getClass());
        click(reset, R.id.top_btn);
        Activity ssid = next();
        ((EditText) ssid.findViewById(R.id.pwd_et)).setText("password1");
        click(ssid, R.id.top_btn);
        click(next(), R.id.top_btn);        // Wi-Fi QR code shown
        Activity router = next();
        assertEquals(AddDeviceConnectRouterActivity.class, router.getClass());
        // Returns the screen opened after the router step, either register or register error, and
        // leaves the check to the caller.
        return next();
    }

    /** What the camera preview's decoder hands over when it reads the device's QR code. */
    private static void scanned(Activity scan, String text) throws Exception {
        // Reads the private `callback` field of the library's `BarcodeView` by reflection; if the
        // library renames that field, `getDeclaredField` throws `NoSuchFieldException`.
        com.journeyapps.barcodescanner.DecoratedBarcodeView view = scan.findViewById(R.id.zxing_barcode_scanner);
        java.lang.reflect.Field f = com.journeyapps.barcodescanner.BarcodeView.class.getDeclaredField("callback");
        f.setAccessible(true);
        com.journeyapps.barcodescanner.BarcodeCallback cb = (com.journeyapps.barcodescanner.BarcodeCallback) f.get(view.getBarcodeView());
        // The result carries the text and QR format, with null raw bytes, result points and source
        // image, which is all this delivery supplies.
        cb.barcodeResult(new com.journeyapps.barcodescanner.BarcodeResult(
                new com.google.zxing.Result(text, null, null, com.google.zxing.BarcodeFormat.QR_CODE), null));
    }

    // ---------------------------------------------------------------- helpers

    /** Home's add button, the VueBell, its power-info, power and reset guides, to the Wi-Fi password. */
    private static SsidPwdActivity ssidPwdFromHome() {
        // Expects the phone to be on Wi-Fi already, since the reset step otherwise stops at the
        // not-connected dialog.
        home().findViewById(R.id.title_bar_right_image).performClick();
        pick(next(), DeviceType.VUEBELL);
        click(next(), R.id.bottom_btn);   // power info
        click(next(), R.id.bottom_btn);   // power
        click(next(), R.id.bottom_btn);   // reset, phone on Wi-Fi
        return next();
    }

    /** Home's settings button on the (only) device item, pressed once Home's list is in. */
    private static Activity settingsFromHome() {
        HomeActivity home = home();
        RecyclerView list = home.findViewById(R.id.device_list);
        // Waits until the first row has a settings button, so a row still being bound is not
        // clicked.
        waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.device_settings) != null);
        list.getChildAt(0).findViewById(R.id.device_settings).performClick();
        return next();
    }

    /** The app's UI configuration (nvconfs/app_ui_default.json) with one value changed, as a flavour's app_ui.json would. */
    private static void uiConfig(String key, Object value) throws Exception {
        // Reads the whole default UI JSON, changes one key and hands the full text to
        // `NVPropertyManager.init`, so every other value stays at its default.
        java.io.InputStream in = AppRun.app().getAssets().open("nvconfs/app_ui_default.json");
        com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSON.parseObject(
                new String(com.google.common.io.ByteStreams.toByteArray(in), "UTF-8"));
        in.close();
        json.put(key, value);
        com.melsatra.mynetvue4.common.property.NVPropertyManager.init(json.toJSONString());
    }

    /** Home, once its first list load (and the pull-to-refresh animation) is over. */
    private static HomeActivity home() {
        HomeActivity home = (HomeActivity) AppRun.launch();
        // The adapter must be set and the refresh finished before Home counts as loaded.
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.device_list)).getAdapter() != null && !home.isRefreshing());
        // Twenty idles of 100 ms give the main looper two seconds of time for the refresh
        // animation to end.
        for (int i = 0; i < 20; i++) shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return home;
    }

    /** Lets the main looper's clock run (delayed posts and animations end) until the condition holds. */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        // Polls in 100 ms idles with a limit of 60000 ms.
        AppRun.idleFor100msUntil(condition, 60000);
    }

    /** Opens the next screen the app starts (permission requests are answered by the system, not opened). */
    private static <T extends Activity> T next() {
        // Intents without a component are skipped, since permission requests are not screens of
        // the app.
        android.content.Intent intent = AppRun.nextStarted();
        while (intent.getComponent() == null) intent = AppRun.nextStarted();
        return AppRun.open(intent);
    }

    /** True when no screen was started (permission requests aside). */
    private static boolean stayed() {
        // Drains the queue: it stops with `false` at the first intent that names a component, and
        // otherwise empties the queue and returns `true`.
        android.content.Intent intent;
        while ((intent = shadowOf(AppRun.app()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null) return false;
        }
        return true;
    }

    private static void click(Activity activity, int id) {
        // `AppRun.until` gets a condition that is already true, so any wait it does ends at its
        // first check, with at most 1000 as its limit.
        activity.findViewById(id).performClick();
        AppRun.until(() -> true, 1000);
    }

    private static View button(Activity activity) {
        // Searches in `collect`'s preorder, so the first shown `NVStateButton` from the top of the
        // window wins.
        List<View> found = new java.util.ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        for (View v : found) if (v instanceof com.melsatra.mynetvue4.view.NVStateButton && v.isShown()) return v;
        throw new AssertionError("no button");
    }

    private static void pick(Activity activity, DeviceType type) {
        // Matches the enum by identity and clicks with a freshly built row view, position and id
        // both set to the index.
        AdapterView<?> grid = activity.findViewById(R.id.grid_view);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (grid.getAdapter().getItem(i) == type) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                return;
            }
        }
        // Fails the test when the grid lacks the model, rather than clicking the wrong one.
        throw new AssertionError("no " + type);
    }

    private static void onWifi(String ssid) {
        // Both the connectivity manager (a connected Wi-Fi network) and the Wi-Fi manager (the
        // SSID) are set, so screens that check either see the same network.
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wm).setConnectionInfo(info);
    }

    /**
     * Returns the first `EditText` in preorder, so it fits screens with a single text field.
     */
    private static EditText editText(Activity activity) {
        List<View> found = new java.util.ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        for (View v : found) if (v instanceof EditText) return (EditText) v;
        throw new AssertionError("no text field");
    }

    /**
     * Substring match on shown views only, so "HomeNet" also matches a label like "Wi-Fi:
     * HomeNet", while hidden views never match.
     */
    private static boolean shows(Activity activity, String text) {
        List<View> found = new java.util.ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        for (View v : found) {
            if (v instanceof TextView && v.isShown() && String.valueOf(((TextView) v).getText()).contains(text)) return true;
        }
        return false;
    }

    /**
     * Looks only at the latest dialog and needs it showing; a text in an older dialog does not
     * count.
     */
    private static boolean dialogShows(String text) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return false;
        List<View> found = new java.util.ArrayList<>();
        collect(d.getWindow().getDecorView(), found);
        for (View v : found) {
            if (v instanceof TextView && String.valueOf(((TextView) v).getText()).contains(text)) return true;
        }
        return false;
    }

    /**
     * Preorder: a parent is added before its children, so search helpers find outer views first.
     */
    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Reads the QR code the screen shows (transparent pixels are the white of the screen behind). */
    private static String decodeQr(ImageView view) throws Exception {
        // A 20-pixel white border is added as the quiet zone around the code; for example, a
        // 200×200 bitmap becomes 240×240, and its pixel (0,0) lands at index 20·240+20 = 4820.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight(), pad = 20;
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int pw = w + 2 * pad, ph = h + 2 * pad;
        int[] padded = new int[pw * ph];
        java.util.Arrays.fill(padded, 0xFFFFFFFF);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = pixels[y * w + x];
                // A pixel with alpha 0 becomes opaque white, and any other pixel is kept as is.
                padded[(y + pad) * pw + x + pad] = (p >>> 24) == 0 ? 0xFFFFFFFF : p;
            }
        }
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(pw, ph, padded)));
        // Decodes with a UTF-8 character-set hint; ZXing throws if no QR code is found.
        return new QRCodeReader().decode(binary, Collections.singletonMap(DecodeHintType.CHARACTER_SET, "UTF-8")).getText();
    }
}
