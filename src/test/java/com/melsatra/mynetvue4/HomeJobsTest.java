/*
 * Robolectric tests that sign a fresh user in against the cloud from
 * StandInApplication.useCloud(), launch the app to Home and drive it by clicking views, then check
 * which screen the app starts next. The home helper builds each test's starting state in a fixed
 * order: a new account per call, the new-server flag, an optional hook run before launch, and
 * devices registered on the cloud for that account. waitFor advances the main looper clock in 10
 * ms steps, and settle and next build on it, so list refreshes, drawer slides and dialogs get time
 * to happen. The helpers text, find, dialogWith and clickText walk the view tree to find what to
 * click or check, by the text shown or by type.
 */
package com.melsatra.mynetvue4;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsatra.client.api.NvManagers;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.utils.LanguageUtils;
import com.melsatra.mynetvue4.pojo.Advertise;
import com.melsatra.mynetvue4.databinding.RenvizaHomeItemBinding;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.ui.home.HomeActivityBase;
import com.melsatra.mynetvue4.ui.hover.DemoHoverMenuService;
import com.melsatra.mynetvue4.ui.tests.BackDoorActivity;
import com.melsatra.mynetvue4.ui.tests.PosternActivity;
import com.melsatra.mynetvue4.ui.tests.funcsetting.TestFuncSettingDeviceListActivity;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.utils.RingCallNotice;
import com.melsatra.mynetvue4.view.NVTitleBar;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.util.function.BooleanSupplier;

import standin.cloud.CloudStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home, its drawer and the debug screens reached from it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class HomeJobsTest {
    private static int users;

    @BeforeClass
    public static void cloud() {
        StandInApplication.useCloud();
    }

    /**
     * Lets the main looper's clock run until the condition holds: the clock moves 10 ms at a time and the
     * tasks due then run one by one (a pull-to-refresh scroller re-posts itself until its time is up).
     */
    private static void waitFor(BooleanSupplier condition) {
        AppRun.stepClock10msUntil(condition);
    }

    /** Lets the clock run 3 s (a pull-to-refresh scroll ends), as waitFor does. */
    private static void settle() {
        // The one-element array lets the lambda count its own calls. The condition is false for
        // its first 300 checks, so at 10 ms a step the clock moves about 3 s.
        long[] steps = {0};
        waitFor(() -> ++steps[0] > 300);
    }

    /** The next screen the app starts, waiting as waitFor does. */
    private static Intent next() {
        // The array carries the intent out of the lambda. Each check takes the next started
        // activity off Robolectric's queue, so intents with no component are used up and skipped
        // until one names a screen.
        Intent[] next = new Intent[1];
        // permission requests the screens made are not screens
        waitFor(() -> (next[0] = shadowOf(AppRun.app()).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    /**
     * ARouter keeps the Application and main-thread Handler it was initialised with in static fields: in a
     * real process there is one of each, under Robolectric they are the first test's. Points them at this test's.
     */
    private static void rebindRouter() throws Exception {
        // Both fields are static, so they are written through reflection with null as the target.
        // The new Handler is bound to the main looper, so work the router posts runs on the looper
        // that waitFor steps.
        Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
        java.lang.reflect.Field context = router.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, AppRun.app());
        java.lang.reflect.Field handler = router.getDeclaredField("mHandler");
        handler.setAccessible(true);
        handler.set(null, new android.os.Handler(Looper.getMainLooper()));
    }

    /** A signed-in user (already moved to the new server) with the given devices, at Home after the app's launch. */
    private static HomeActivity home(String... deviceNames) throws Exception {
        return home(() -> { }, deviceNames);
    }

    /**
     * The order matters: sign in first, so the devices below go under the same email, then run the
     * hook, then add the devices, and launch last, so Home's first load already sees the hook's
     * setup and the devices.
     */
    private static HomeActivity home(Runnable beforeLaunch, String... deviceNames) throws Exception {
        String email = "home" + (++users) + "@example.com";
        AppRun.signedIn(email, "secret12");
        PreferencesUtils.setUpdatedToNewServer(AppRun.app(), true);
        beforeLaunch.run();
        for (int i = 0; i < deviceNames.length; i++) {
            addDevice(email, deviceNames[i]);
        }
        Activity home = AppRun.launch();
        assertTrue(home.getClass().getName(), home instanceof HomeActivity);
        // the list's first (automatic) refresh starts after 200 ms; wait until it has ended
        long[] steps = {0};
        // steps > 30 keeps the wait going for at least 300 ms, which is past the 200 ms mark.
        // Without it, isRefreshing being false before the refresh has even begun would end the
        // wait at once.
        waitFor(() -> ++steps[0] > 30 && !((HomeActivity) home).isRefreshing());
        settle();
        return (HomeActivity) home;
    }

    private static String addDevice(String email, String name) throws Exception {
        // The serial is HOMETEST plus the last eight digits of System.nanoTime(), zero-padded: a
        // time ending in 000012345 gives HOMETEST00012345. The device JSON carries that serial,
        // the name and OE true, and the serial is returned.
        String sn = String.format("HOMETEST%08d", System.nanoTime() % 100000000L);
        StandInApplication.useCloud().addDevice(email, "{\"DSN\":\"" + sn + "\",\"DN\":\"" + name + "\",\"OE\":true}");
        return sn;
    }

    private static RecyclerView deviceList(Activity home) {
        return home.findViewById(R.id.device_list);
    }

    private static RenvizaHomeItemBinding row(RecyclerView list, int position) {
        // Returns null while the list has no layout manager or the row at that position is not
        // laid out yet, which is why callers poll it inside waitFor.
        View row = list.getLayoutManager() == null ? null : list.getLayoutManager().findViewByPosition(position);
        return row == null ? null : DataBindingUtil.getBinding(row);
    }

    /**
     * Only rows of the device adapter are counted. No adapter, or any other adapter, counts as
     * zero, and userWithoutDevicesSeesTheEmptyState relies on this while its tips row is shown.
     */
    private static int deviceRows(RecyclerView list) {
        return list.getAdapter() instanceof com.melsatra.mynetvue4.ui.home.renviza.RenviZaHomeEventAdapter
                ? list.getAdapter().getItemCount() : 0;
    }

    /** All text a view tree shows, one line per TextView. */
    private static String text(View v) {
        // Children are visited depth-first in child order. A view that is neither a TextView nor a
        // group adds nothing.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** The app's dialog (NVDialogFragment) showing text, or null. */
    private static NVDialogFragment dialogWith(Activity activity, String needle) {
        // Only the activity's framework fragment manager is searched, and the first match wins. A
        // dialog whose content view is not created yet is passed over, so polling this in waitFor
        // waits until it has appeared.
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (f instanceof NVDialogFragment && ((NVDialogFragment) f).getContentView() != null
                    && text(((NVDialogFragment) f).getContentView()).contains(needle)) {
                return (NVDialogFragment) f;
            }
        }
        return null;
    }

    @Test
    public void homeListsTheUsersDevicesAndOpensTheirScreens() throws Exception {
        HomeActivity home = home("Front door");
        RecyclerView list = deviceList(home);
        // The count can change before the row is laid out, so the wait checks both.
        waitFor(() -> deviceRows(list) == 1 && row(list, 0) != null);
        assertEquals("Front door", row(list, 0).deviceNameTv.getText().toString());

        // a device added on the server shows after a pull to refresh
        String email = NvManagers.SERVICE.key().getUserCredential().getUserName();
        addDevice(email, "Garage");
        // autoRefresh starts the same pull-to-refresh a user's drag would.
        home.<in.srain.cube.views.ptr.PtrFrameLayout>findViewById(R.id.home_ptr_layout).autoRefresh();
        waitFor(() -> deviceRows(list) == 2 && row(list, 1) != null);
        // The clicks below come only after the refresh has ended and its header has scrolled back,
        // the same waits home() makes.
        waitFor(() -> !home.isRefreshing());
        settle();

        // Each click is checked by the class of the screen it starts. next() takes that intent off
        // the queue, so each assertion sees only its own click's screen.
        row(list, 0).deviceSettings.performClick();
        assertEquals("com.melsatra.mynetvue4.ui.camera.preference.menu.DeviceSettingsMainActivity",
                next().getComponent().getClassName());
        row(list, 1).deviceHistoryEvents.performClick();
        assertEquals("com.melsatra.mynetvue4.ui.history.HistoryActivity", next().getComponent().getClassName());
        row(list, 0).deviceLiveEntry.performClick();
        assertEquals("com.melsatra.mynetvue4.ui.camera.player.live.NvUiCameraLivePlayerActivity",
                next().getComponent().getClassName());
        row(list, 0).devicePlaybackEntry.performClick();
        assertEquals("com.melsatra.mynetvue4.ui.camera.player.playback.NvUiCameraPlaybackPlayerActivity",
                next().getComponent().getClassName());
    }

    @Test
    public void userWithoutDevicesSeesTheEmptyState() throws Exception {
        HomeActivity home = home();
        RecyclerView list = deviceList(home);
        // The tips view sits at position 0 even though deviceRows reports zero.
        waitFor(() -> !home.isRefreshing() && list.getLayoutManager().findViewByPosition(0) != null);
        assertEquals(0, deviceRows(list));
        assertEquals(home.getString(R.string.home_no_device_tips), text(list.getLayoutManager().findViewByPosition(0)).trim());
    }

    @Test
    public void drawerShowsTheUserRoutesToEventsAndLogsOut() throws Exception {
        HomeActivity home = home();
        NVTitleBar title = home.findViewById(R.id.title_bar);
        // The title bar's left icon opens the drawer.
        title.getLeftImageView().performClick();
        View drawer = home.findViewById(R.id.drawer);
        android.support.v4.widget.DrawerLayout drawerLayout = home.findViewById(R.id.drawer_layout);
        // frames are not drawn here: computeScroll is what each drawn frame would call on the sliding drawer
        waitFor(() -> {
            drawerLayout.computeScroll();
            return home.isDrawerOpened();
        });
        // The drawer's whole text is the failure message, so a missing email shows what was there
        // instead.
        assertTrue(text(drawer), text(drawer).contains(NvManagers.SERVICE.key().getUserCredential().getUserName()));

        // The router is repointed before a drawer row goes through it, so the screen starts in
        // this test's app.
        rebindRouter();
        clickText(drawer, home.getString(R.string.Drawer_Text_Events));
        Intent events = next();
        assertEquals("com.melsatra.mynetvue4.ui.menu2.event.RenvizaMotionActivity", events.getComponent().getClassName());

        clickText(drawer, home.getString(R.string.Drawer_Text_Logout));
        // Logging out first asks for confirmation. Only its positive button leads on to the
        // welcome screen.
        NVDialogFragment confirm = dialogWith(home, home.getString(R.string.Drawer_Dialog_LogoutContent));
        assertNotNull(confirm);
        confirm.getContentView().findViewById(R.id.positive_btn).performClick();
        Intent next = next();
        assertEquals("com.melsatra.mynetvue4.ui.welcome2.WelcomeGifActivity", next.getComponent().getClassName());
    }

    /** Clicks the clickable view (or its clickable parent) that shows the text. */
    private static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    private static View find(View v, String text) {
        // Needs an exact match, unlike text(...).contains. contentEquals compares with the shown
        // CharSequence without calling toString. The first match in depth-first order is returned.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void newPromotionShowsTheDiscoveryBadge() throws Exception {
        // The hook runs before launch. NVAppConfig.init rereads the meta-data just changed, and
        // the promotion is added in the current language and time, so both are in place when Home
        // starts.
        HomeActivity home = home(() -> {
            // the promotions site the app reads (its promotions_site meta-data) points at the stand-in
            android.content.pm.ApplicationInfo info = shadowOf(AppRun.app().getPackageManager())
                    .getInternalMutablePackageInfo(AppRun.app().getPackageName()).applicationInfo;
            info.metaData.putString("promotions_site", StandInApplication.useCloud().url());
            NVAppConfig.init(AppRun.app());
            StandInApplication.useCloud().addPromotion("autumn", "Autumn offer", LanguageUtils.getLanguage(), System.currentTimeMillis());
        });
        NVTitleBar title = home.findViewById(R.id.title_bar);
        // The left icon switching to the more_badge drawable is the sign that the new promotion
        // was noticed.
        waitFor(() -> shadowOf(title.getLeftImageView().getDrawable()).getCreatedFromResId() == R.drawable.more_badge);
        title.getLeftImageView().performClick();
        android.support.v4.widget.DrawerLayout drawerLayout = home.findViewById(R.id.drawer_layout);
        waitFor(() -> {
            drawerLayout.computeScroll();
            return home.isDrawerOpened();
        });
        com.melsatra.mynetvue4.view.drawer.NVHomeDrawer drawer = (com.melsatra.mynetvue4.view.drawer.NVHomeDrawer) find(home.findViewById(R.id.drawer), com.melsatra.mynetvue4.view.drawer.NVHomeDrawer.class);
        drawer.onWindowFocusChanged(true); // what the drawer gets when it comes in front
        View discovery = find(drawer, home.getString(R.string.Drawer_Text_Discovery));
        while (!(discovery instanceof com.melsatra.mynetvue4.view.drawer.item.NVDrawerItem)) discovery = (View) discovery.getParent();
        NVDrawerItemBinding item = DataBindingUtil.getBinding(((ViewGroup) discovery).getChildAt(0));
        assertTrue(item.getModel().hasNewMessage.get());
    }

    @Test
    public void newerVersionOnTheServerOffersAnUpdate() throws Exception {
        // The version set here is far above the installed one. The finally block resets it, so
        // later tests in the class are not offered an update.
        StandInApplication.useCloud().setClientVersion("9.9.9", 999999, "http://127.0.0.1/app.apk", "Faster list", 1);
        try {
            HomeActivity home = home();
            // The dialog is found by the version text, and its content must also show the release
            // notes.
            waitFor(() -> dialogWith(home, "9.9.9") != null);
            assertTrue(text(dialogWith(home, "9.9.9").getContentView()).contains("Faster list"));
        } finally {
            StandInApplication.useCloud().setClientVersion("0", 0, null, null, 0);
        }
    }

    @Test
    public void missedRingShowsItsDialog() throws Exception {
        HomeActivity home = home("Porch");
        RecyclerView list = deviceList(home);
        waitFor(() -> deviceRows(list) == 1 && !home.isRefreshing());
        settle();
        // This user has only the Porch device, so the first cached node is that device.
        com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode node =
                NvManagers.SERVICE.node().getNodesFromCache().get(0);
        // a ring pushed 60 s ago that nobody answered; the app's receiver then opens Home with the tips
        PreferencesUtils.saveLastRingCall(home, new RingCallNotice("{}", node.deviceID, System.currentTimeMillis() - 60000, 1));
        // Starts Home with the device's ID and endpoint. The started intent is then opened as a
        // new activity, whose dialog must name the device.
        HomeActivityBase.startWithMissRingCallTips(AppRun.app(), node.deviceID, node.webEndpoint);
        HomeActivity tips = AppRun.open(next());
        assertNotNull(dialogWith(tips, "Porch"));
    }

    @Test
    public void storedAdShowsInAPopupAndOpensItsLink() throws Exception {
        HomeActivity home = home(() -> {
            // an ad the background sync stored, with its picture downloaded
            Advertise ad = new Advertise();
            ad.id = "spring";
            ad.pic = "http://127.0.0.1/ads/spring.png";
            ad.link = "http://127.0.0.1/ads/spring.html";
            ad.publishTime = System.currentTimeMillis();
            // The ad expires 24 × 3600 × 1000 = 86,400,000 ms after now.
            ad.expireTime = System.currentTimeMillis() + 24 * 3600 * 1000L;
            ad.repeat = 2;
            ad.language = LanguageUtils.getLanguage();
            try {
                // A blank 40x30 PNG is written at the path the app derives from the picture URL,
                // creating its folder first, so the popup finds the picture already on disk.
                java.io.File png = new java.io.File(NVAppConfig.getAdvertiseImageDir(ad.pic));
                png.getParentFile().mkdirs();
                javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
            } catch (java.io.IOException e) {
                // The hook is a Runnable, which cannot throw checked exceptions, so the
                // IOException is wrapped.
                throw new AssertionError(e);
            }
            PreferencesUtils.saveAdvertiseList(AppRun.app(), java.util.Collections.singletonList(ad));
        });
        waitFor(() -> home.getFragmentManager().findFragmentByTag("advertise_dialog") != null);
        NVDialogFragment popup = (NVDialogFragment) home.getFragmentManager().findFragmentByTag("advertise_dialog");
        com.youth.banner.Banner banner = popup.getContentView().findViewById(R.id.banner);
        // The banner fills in its ImageViews only after the popup shows, so the wait is for the
        // first one.
        waitFor(() -> find(banner, android.widget.ImageView.class) != null);
        find(banner, android.widget.ImageView.class).performClick();
        Intent link = next();
        assertEquals("com.melsatra.mynetvue4.ui.ad.AdvertiseActivity", link.getComponent().getClassName());
        // The extras' string form is the failure message, and it must carry the ad's link.
        assertTrue(String.valueOf(link.getExtras()), String.valueOf(link.getExtras()).contains("spring.html"));
    }

    /**
     * Returns the first view of that type in depth-first order, the root itself included.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void eightLogoTapsOpenTheHoverMenuAndTheBackDoor() throws Exception {
        HomeActivity home = home("Side gate");
        // The hover menu is an overlay, so drawing over other apps is allowed before the taps.
        ShadowSettings.setCanDrawOverlays(true);
        View logo = home.findViewById(R.id.title_bar_center_image);
        // Eight taps on the centre logo start the hover menu service.
        for (int i = 0; i < 8; i++) logo.performClick();
        // Robolectric only records the service start. The test builds and starts the service
        // itself with the same intent.
        Intent service = shadowOf(AppRun.app()).getNextStartedService();
        assertEquals(DemoHoverMenuService.class.getName(), service.getComponent().getClassName());
        DemoHoverMenuService hover = Robolectric.buildService(DemoHoverMenuService.class, service).create().startCommand(0, 1).get();
        // The library's HoverMenuService keeps its view in the private field mHoverView. Its first
        // child is the strip of three tabs.
        java.lang.reflect.Field f = io.mattcarroll.hover.window.HoverMenuService.class.getDeclaredField("mHoverView");
        f.setAccessible(true);
        ViewGroup hoverView = (ViewGroup) f.get(hover);
        ViewGroup tabs = (ViewGroup) hoverView.getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        tabs.getChildAt(1).performClick(); // the settings tab
        hoverView.findViewById(R.id.btn_backdoor02).performClick();
        BackDoorActivity backDoor = AppRun.open(next());
        PreferenceFragment prefs = (PreferenceFragment) backDoor.getFragmentManager().findFragmentById(android.R.id.content);
        // The back door shows the test server as enabled, and its local URL is the cloud's URL.
        assertTrue(((CheckBoxPreference) prefs.findPreference("nvbd_enable_test_server")).isChecked());
        assertEquals(StandInApplication.useCloud().url(), prefs.findPreference("test_server_local_url").getSummary().toString());

        Preference about = prefs.findPreference("nvbd_about_backdoor");
        // The About row's click listener is called directly.
        about.getOnPreferenceClickListener().onPreferenceClick(about);
        assertEquals(PosternActivity.class.getName(), next().getComponent().getClassName());

        // the device function-settings test list, from its row in the back door's list
        android.widget.ListView rows = prefs.getView().findViewById(android.R.id.list);
        Preference funcSetting = prefs.findPreference("nvbd_test_func_setting");
        // Walks the list's adapter to find the row holding the func-setting preference, compared
        // by identity, and clicks that position as a tap on the row would.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (rows.getAdapter().getItem(i) == funcSetting) rows.performItemClick(null, i, i);
        }
        Activity devices = AppRun.open(next());
        assertEquals(TestFuncSettingDeviceListActivity.class, devices.getClass());
        RecyclerView own = devices.findViewById(R.id.own_device_list);
        // The list of own devices must show this user's one device, Side gate.
        waitFor(() -> own.getAdapter().getItemCount() == 1 && own.getLayoutManager().findViewByPosition(0) != null);
        assertTrue(text(own.getLayoutManager().findViewByPosition(0)).startsWith("Side gate"));
    }
}
