/*
 * Robolectric tests that drive the app's history screens end to end from a signed-in start. Each
 * test seeds the class-wide cloud and storage objects with a user, devices, events and their
 * pictures or clips. It then launches Home and clicks through to the screen under test. A click
 * only queues an intent: next() takes it from the app's started-activity queue, and AppRun.open
 * brings the activity up. Work the app finishes later is awaited by polling with waitFor, while
 * the test clock started before each test keeps the paused looper moving. Every test uses its own
 * email and serial, because the cloud and storage contents persist across the whole class.
 */
package com.melsatra.mynetvue4;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.client.media.mux.NVMediaConverter;
import com.melsatra.client.packet.camera.data.NvCameraMediaFrame;
import com.melsatra.mynetvue4.databinding.DaySelectItemBinding;
import com.melsatra.mynetvue4.databinding.EventListItemBinding;
import com.melsatra.mynetvue4.databinding.HistoryItemBinding;
import com.melsatra.mynetvue4.databinding.RenvizaHomeItemBinding;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerActivity;
import com.melsatra.mynetvue4.ui.home.renviza.RenviZaHomeEventAdapter;
import com.melsatra.mynetvue4.view.player.BottomBar;
import com.melsatra.mynetvue4.view.player.BottomBarItemType;
import com.melsatra.mynetvue4.ui.history.HistoryActivity;
import com.melsatra.mynetvue4.ui.history.HistoryImageShowActivity;
import com.melsatra.mynetvue4.ui.history.event.EventListActivity;
import com.melsatra.mynetvue4.ui.history.event.PlayDoorbellEventActivity;
import com.melsatra.mynetvue4.ui.history.event.PlaySmartGuardEventActivity;
import com.melsatra.mynetvue4.ui.history.event.detail.EventDetailActivity;
import com.melsatra.mynetvue4.ui.history.event.detail.EventDetailActivityOEMImpl;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;
import com.melsatra.mynetvue4.ui.menu2.event.MotionDaySelectActivity;
import com.melsatra.mynetvue4.ui.menu2.event.RenvizaMotionActivity;
import com.melsatra.mynetvue4.view.drawer.item.ENvDrawerItemType;
import com.melsatra.mynetvue4.view.drawer.item.NVDrawerItem;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.mynetvue4.view.universalvideoview.UniversalVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import standin.cloud.CloudStandIn;
import standin.storage.StorageStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A device's history, event list and detail, event clips, all devices' events; from a signed-in start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class HistoryJobsTest {
    /**
     * Times are in milliseconds: HOUR is 3,600,000 and DAY is 86,400,000.
     */
    private static final long HOUR = 3600_000L, DAY = 24 * HOUR;
    /**
     * The tests store this decoded image as every event picture and thumbnail, and cached()
     * compares a file's length against its byte count.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    /**
     * Storage bucket names: PICS holds motion pictures, and CLIPS holds the clips that RING_RECORD
     * names as the device's bucket.
     */
    private static final String PICS = "hist-pics", CLIPS = "hist-clips";
    /** ring recording ability bit of the device's ability JSON */
    private static final String RING_RECORD = ",\"AY\":\"{\\\"CN\\\":-2147483648}\",\"DB\":\"" + CLIPS + "\"";

    /**
     * Set once for the whole class in standIns(), so everything one test adds is still present in
     * later tests.
     */
    private static CloudStandIn cloud;
    private static StorageStandIn storage;
    /**
     * The thread started by clockRuns() and stopped by clockStops(), one per test.
     */
    private Thread clock;

    @BeforeClass
    public static void standIns() {
        // Static, so it runs once before any test and before any Activity is launched.
        cloud = StandInApplication.useCloud();
        storage = StandInApplication.useStorage();
    }

    /**
     * The pull-to-refresh header animates by re-posting itself until its Scroller's time is up; on the paused
     * looper that time only moves when something moves the clock, so the clock runs along with real time here.
     */
    @Before
    public void clockRuns() throws Exception {
        // Started before each test so that animations and delayed posts inside the test can
        // finish.
        clock = AppRun.startTestClock(5);
        // the router keeps the first test's Application; give it this test's one (see MenuJobsTest)
        AppRun.repointRouterToThisApp();
    }

    @After
    public void clockStops() {
        // Stops this test's clock thread so it does not keep moving the looper during the next
        // test.
        AppRun.stopTestClock(clock);
    }

    private static void waitFor(BooleanSupplier condition) {
        // Returns once the condition holds, checking in 100 ms idle steps, with 30000 as the limit
        // passed to AppRun.
        AppRun.idleFor100msUntil(condition, 30000);
    }

    /** A signed-in user owning a device (extra node fields in json, e.g. its ring-record ability and clip bucket). */
    private static void device(String email, String serial, String json) throws Exception {
        // Signs in before adding the device, so the app session and the device owner are the same
        // user.
        AppRun.signedIn(email, "secret12");
        // The name is "Porch " plus the serial from index 12 on. For example, "HIST000000000081"
        // gives "Porch 0081", which is the text the drawer test looks for.
        cloud.addDevice(email, "{\"DSN\":\"" + serial + "\",\"DN\":\"Porch " + serial.substring(12)
                + "\",\"OE\":true,\"region\":\"us-east-1\"" + json + "}");
    }

    /** A motion event whose picture (and thumbnail) the storage holds; returns the picture's key. */
    private static String motion(String email, String serial, long t, String alarmId) {
        // The picture must be stored before the event is added, because the event's pic field
        // points at it as bucket:key.
        String key = pictures(serial, t);
        cloud.addEvent(serial, 4, t, PICS + ":" + key, "{\"alarmID\":\"" + alarmId + "\"}");
        return key;
    }

    /** The storage holds a motion event's picture and thumbnail; returns the picture's key. */
    private static String pictures(String serial, long t) {
        // Picture key, for example "owner/HIST000000000004/<t>.jpg". The thumbnail goes under the
        // serial plus "_md" with the same time.
        String key = "owner/" + serial + "/" + t + ".jpg";
        storage.put(PICS, key, PNG);
        storage.put(PICS, "owner/" + serial + "_md/" + t + ".jpg", PNG);
        return key;
    }

    /** Launches the app to Home and opens the device's history with its row's history button. */
    private static HistoryActivity history(String serial) {
        // Launching reaches Home only because the tests sign in beforehand.
        Activity home = AppRun.launch();
        RecyclerView list = home.findViewById(R.id.device_list);
        // the button is ignored while the list refreshes: press until the app opens the history
        Intent[] opened = new Intent[1];
        // Each pass presses the row's history button if Home already shows this device, then
        // drains every started intent. It keeps the last intent that names a component, because
        // intents with no component are passed over.
        waitFor(() -> {
            // Checking the first row's serial stops a press landing on a device that the previous
            // test's user left in the list.
            View button = shows(list, serial) ? row(list, 0).findViewById(R.id.device_history_events) : null;
            if (button != null) button.performClick();
            for (Intent i; (i = shadowOf(AppRun.app()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null) opened[0] = i;
            }
            return opened[0] != null;
        });
        // The activity is opened from the captured intent, so the caller gets the history screen
        // and no other.
        return AppRun.open(opened[0]);
    }

    /** Home's first row shows this device (the app keeps the last user's devices until the list is fetched). */
    private static boolean shows(RecyclerView devices, String serial) {
        // All three checks are needed: a laid-out row, the Home adapter type, and a first item
        // with this serial. The list can show stale devices until it has been fetched.
        return row(devices, 0) != null && devices.getAdapter() instanceof RenviZaHomeEventAdapter
                && serial.equals(((RenviZaHomeEventAdapter) devices.getAdapter()).getItemList().get(0).getSerialNumber());
    }

    private static View row(RecyclerView list, int position) {
        // Returns null before a layout manager exists or while the position has no view laid out,
        // so callers can poll it safely.
        return list.getLayoutManager() == null ? null : list.getLayoutManager().findViewByPosition(position);
    }

    /** The events of the history's first page once count rows (and the footer) are there. */
    private static RecyclerView events(FragmentActivity history, int count) {
        // Uses only the first fragment of the history's pager. Tests that wait on events()
        // therefore see the page this list belongs to.
        Fragment page = history.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        // The adapter count is one higher than the event count because of the footer row. For
        // example, events(history, 2) waits for 3 items and for row 1 to be laid out.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count + 1 && row(list, count - 1) != null);
        return list;
    }

    private static HistoryItemBinding item(RecyclerView list, int position) {
        // Valid only for a position that row() finds laid out; callers first wait in events() so
        // the row exists.
        return DataBindingUtil.getBinding(row(list, position));
    }

    /** The next activity the app starts (permission requests passed over). */
    private static Intent next() {
        // Skips started intents without a component, which the existing comment identifies as
        // permission requests.
        Intent next = AppRun.nextStarted();
        while (next.getComponent() == null) next = AppRun.nextStarted();
        return next;
    }

    /** Clicks the positive button of the dialog on show. */
    private static void confirm(FragmentActivity activity) {
        // Waits for the button to appear, then looks it up again for the click, since the dialog
        // may show only after the action that raises it.
        waitFor(() -> dialogButton(activity) != null);
        dialogButton(activity).performClick();
    }

    /** The positive button of the newest dialog on show (the what's-new tip every screen may show passed over). */
    private static View dialogButton(FragmentActivity activity) {
        // The loop keeps the last matching button, so with several dialogs open the one found last
        // in the fragment manager's order wins.
        View button = null;
        for (android.app.Fragment f : activity.getFragmentManager().getFragments()) {
            // The dialog tagged "udpate-tip" is skipped, and so are dialogs no longer added, so an
            // old dismissed dialog cannot be matched.
            if (f instanceof NVDialogFragment && !"udpate-tip".equals(f.getTag()) && f.isAdded()) {
                View b = ((NVDialogFragment) f).getContentView().findViewById(R.id.positive_btn);
                // Only a visible positive button counts; dialogs whose button is hidden are passed
                // over.
                if (b != null && b.getVisibility() == View.VISIBLE) button = b;
            }
        }
        return button;
    }

    private static boolean cached(String key) {
        File f = new File(HistoryUtils.getAlarmEventFilePath(key));
        // True only once the file at the app's cache path for this key holds exactly the image's
        // byte count. A missing file reports length 0, so the check stays false until the download
        // is written.
        return f.length() == PNG.length;
    }

    private static void property(String key, Object value) throws Exception {
        // Always starts from the bundled default config, so each call replaces any override made
        // by an earlier call.
        com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSON.parseObject(new String(readAsset("nvconfs/app_ui_default.json"), "UTF-8"));
        json.put(key, value);
        // Re-initialises the property manager with the whole modified JSON. Tests call this before
        // the click whose behaviour the key controls.
        NVPropertyManager.init(json.toJSONString());
    }

    private static byte[] readAsset(String name) throws Exception {
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] b = new byte[8192];
            // Copies in 8 KB chunks until read returns a non-positive count, which marks the end
            // of the asset.
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return out.toByteArray();
        }
    }

    /** The run gives the cloud stand-in the user, device and events at start in a JSON file it loads. */
    @Test
    public void historyListsEventsWithThumbnailsAndDeletesOne() throws Exception {
        String email = "hist1@example.com", sn = "HIST000000000001";
        long now = System.currentTimeMillis();
        // This test seeds users, devices and events in one JSON document loaded by the cloud
        // object, instead of using the device() and motion() helpers.
        com.fasterxml.jackson.databind.node.ObjectNode run = new com.fasterxml.jackson.databind.ObjectMapper().createObjectNode();
        run.putArray("users").addObject().put("email", email).put("password", "secret12");
        run.putArray("devices").addObject().put("owner", email).put("DSN", sn).put("DN", "Porch").put("OE", true).put("region", "us-east-1");
        com.fasterxml.jackson.databind.node.ArrayNode events = run.putArray("events");
        // Two motion events, two hours and one hour ago. pictures() stores each image first and
        // returns its key for the pic field.
        for (long t : new long[]{now - 2 * HOUR, now - HOUR}) {
            events.addObject().put("DSN", sn).put("type", 4).put("alertTime", t).put("pic", PICS + ":" + pictures(sn, t))
                    .put("description", "{\"alarmID\":\"A" + t + "\"}");
        }
        File seed = File.createTempFile("events", ".json");
        Files.write(seed.toPath(), run.toString().getBytes("UTF-8"));
        cloud.load(seed.getPath());
        // Signing in happens after load so that the loaded user exists when the app session is
        // created.
        AppRun.signedIn(email, "secret12");
        HistoryActivity history = history(sn);
        // Two events, so the list waits for 3 adapter items.
        RecyclerView list = events(history, 2);
        // thumbnails come from the storage stand-in through the S3 client
        waitFor(() -> cached("owner/" + sn + "_md/" + (now - HOUR) + ".jpg"));
        AppRun.screenshot(history, "history-list");

        // Long-pressing row 0 offers deletion, and confirm() accepts it. The assertions below
        // expect the deleted event to be the newer one, one hour ago.
        item(list, 0).frameBgFl.performLongClick();
        confirm(history);
        // An item count of 2 means one event plus the footer remains after the delete.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(1, cloud.eventsOf(sn).size());
        // The event left in the cloud is the older one, two hours ago.
        assertTrue(cloud.eventsOf(sn).get(0).contains("\"alertTime\":" + (now - 2 * HOUR)));
    }

    /** With app.cfg.history.event.day.show the player's History item opens the day list first; a day shows only its events. */
    @Test
    public void playerHistoryOpensDaysFirstWhenSet() throws Exception {
        String email = "hist2@example.com", sn = "HIST000000000002";
        java.util.Calendar noon = java.util.Calendar.getInstance();
        // Only the hour is set, so minutes and seconds keep the current time. Subtracting DAY
        // therefore gives a time yesterday around noon.
        noon.set(java.util.Calendar.HOUR_OF_DAY, 12);
        device(email, sn, "");
        motion(email, sn, noon.getTimeInMillis() - DAY, "D1");
        motion(email, sn, System.currentTimeMillis() - 1000, "D2");
        // The property is set before launch, so the player's History item reads it when pressed.
        property("app.cfg.history.event.day.show", true);
        // Media permissions are granted up front so the player can open without a permission
        // prompt.
        AppRun.grantMediaPermissions();
        Activity home = AppRun.launch();
        RecyclerView devices = home.findViewById(R.id.device_list);
        waitFor(() -> shows(devices, sn));
        ((RenvizaHomeItemBinding) DataBindingUtil.getBinding(row(devices, 0))).mainTitleLayout.performClick();

        MediaPlayerActivity player = AppRun.open(next());
        ((BottomBar) player.findViewById(R.id.bottom_bar)).findItem(BottomBarItemType.HISTORY).performClick();
        MotionDaySelectActivity days = AppRun.open(next());
        RecyclerView dayList = days.findViewById(R.id.recyclerView);
        // The test waits for row 1 and clicks it. The assertion below expects that day to hold
        // only yesterday's event.
        waitFor(() -> row(dayList, 1) != null);
        ((DaySelectItemBinding) DataBindingUtil.getBinding(row(dayList, 1))).item.performClick();
        HistoryActivity history = AppRun.open(next());
        RecyclerView list = events(history, 1);
        // Idles two more seconds so that any late additions to the list would show before the
        // count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 2 items are one event plus the footer, so today's event was not listed.
        assertEquals("yesterday's event only", 2, list.getAdapter().getItemCount());
    }

    /** A motion event opens its alarm's event list, a picture's detail, then the picture itself. */
    @Test
    public void motionEventOpensEventListDetailAndImage() throws Exception {
        String email = "hist3@example.com", sn = "HIST000000000003";
        long now = System.currentTimeMillis();
        device(email, sn, "");
        // Both events share alarm id B1, five seconds apart, so the event list for that alarm has
        // two pictures.
        motion(email, sn, now - 2 * HOUR, "B1");
        String second = motion(email, sn, now - 2 * HOUR + 5000, "B1");
        // AppRun.started() is called between seeding the events and opening the history.
        AppRun.started();
        HistoryActivity history = history(sn);
        // Set after the history is open but before the click, so the click goes to the alarm's
        // event list rather than straight to the picture.
        property("app.cfg.motion.click.view.picture", false);
        item(events(history, 2), 0).eventTv.performClick();

        EventListActivity eventList = AppRun.open(next());
        RecyclerView grid = eventList.findViewById(R.id.gridRecyclerView);
        // Waits until both of the alarm's pictures are in the grid and its second cell is laid
        // out.
        waitFor(() -> grid.getAdapter().getItemCount() == 2 && row(grid, 1) != null);
        ((EventListItemBinding) DataBindingUtil.getBinding(row(grid, 0))).item.performClick();

        EventDetailActivity detail = AppRun.open(next());
        // The detail screen opened from grid row 0 downloads the later picture into the cache; the
        // pager is read only after this.
        waitFor(() -> cached(second));
        android.support.v4.view.ViewPager pager = detail.findViewById(R.id.image_pager);
        waitFor(() -> pager.getChildCount() > 0);
        // Clicking the image in the pager's first child opens the full picture screen.
        pager.getChildAt(0).findViewById(R.id.image).performClick();

        HistoryImageShowActivity image = AppRun.open(next());
        // A non-null drawable shows that the image screen loaded the picture.
        assertNotNull(((ImageView) image.findViewById(R.id.image)).getDrawable());
    }

    @Test
    public void motionEventOpensPictureDetail() throws Exception {
        String email = "hist4@example.com", sn = "HIST000000000004";
        device(email, sn, "");
        String key = motion(email, sn, System.currentTimeMillis() - HOUR, "C1");
        HistoryActivity history = history(sn);
        // Clicking the row's picture, rather than its text, opens the OEM detail screen directly.
        item(events(history, 1), 0).eventImage.performClick();
        EventDetailActivityOEMImpl detail = AppRun.open(next());
        // Waits for the picture's download before clicking, so the image screen has a file to
        // show.
        waitFor(() -> cached(key));
        detail.findViewById(R.id.image).performClick();
        HistoryImageShowActivity image = AppRun.open(next());
        assertNotNull(((ImageView) image.findViewById(R.id.image)).getDrawable());
    }

    /** In the cloud trial a ring event plays its clip: the camera's .nvt3 file from the device's bucket, made an mp4. */
    @Test
    public void doorbellEventPlaysItsClip() throws Exception {
        // Kind 13 is passed to playClipEvent, which itself asserts that the converted clip reaches
        // the player.
        PlayDoorbellEventActivity play = playClipEvent("hist5@example.com", "HIST000000000005", 13);
    }

    /** The Rings tab turns the history to its rings page. */
    @Test
    public void ringsTabShowsRingsPage() throws Exception {
        // RING_RECORD gives the device the ring-recording ability, which the history needs to show
        // its rings page.
        device("hist10@example.com", "HIST000000000010", RING_RECORD);
        HistoryActivity history = history("HIST000000000010");
        history.findViewById(R.id.rings_page).performClick();
        // Page index 2 of the history pager is the one the rings tab selects.
        assertEquals(2, ((android.support.v4.view.ViewPager) history.findViewById(R.id.history_list_vp)).getCurrentItem());
    }

    /** A delivery seen by the smart guard plays its clip in the smart-guard player. */
    @Test
    public void smartGuardEventPlaysItsClip() throws Exception {
        // Kind 27 goes through the same clip path, but the opened activity is the smart-guard
        // player.
        PlaySmartGuardEventActivity play = playClipEvent("hist9@example.com", "HIST000000000009", 27);
    }

    /**
     * A smart-guard call's "Full video" button reopens the event in full-video mode with the same alarm id and time.
     */
    @Test
    public void smartGuardCallReopensSameEventInFullVideo() throws Exception {
        // Kind 26 is the smart-guard call, whose title bar offers the full-video button checked
        // next.
        PlaySmartGuardEventActivity play = playClipEvent("hist11@example.com", "HIST000000000011", 26);
        TextView fullVideo = play.findViewById(R.id.title_bar_right_text);
        assertEquals(play.getString(R.string.full_video), fullVideo.getText().toString());
        fullVideo.performClick();

        // The reopened intent is compared with the intent that started the current player.
        Intent again = next(), first = play.getIntent();
        assertTrue(again.getBooleanExtra("full_video_view", false));
        assertEquals(first.getStringExtra("eventDateTime"), again.getStringExtra("eventDateTime"));
        // String.valueOf turns a missing first alarm id into "null", so the comparison still fails
        // clearly instead of matching two nulls.
        assertEquals(String.valueOf(first.getStringExtra("extra_alarm_id")), again.getStringExtra("extra_alarm_id"));
    }

    /** Video frames as the camera records them (a key frame with SPS/PPS, then two more), written by the app's own NVT writer. */
    private static byte[] clip(long t) throws Exception {
        File f = File.createTempFile("clip", ".nvt3");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            // Four frames: the first holds IDR with the key-frame flag set, and each later one is
            // a short array ending in its index.
            for (int i = 0; i < 4; i++) {
                byte[] nal = i == 0 ? IDR : new byte[]{0, 0, 0, 1, 0x41, (byte) 0x9a, 0x02, (byte) i};
                // Frame times are t, t+66, t+132 and t+198 ms. The app's own writer produces the
                // file format the app reads back.
                NVMediaConverter.writeFrame(new NvCameraMediaFrame(true, i == 0, t + i * 66, nal), out);
            }
        }
        // The clip is returned as bytes so it can be put into storage under the event's time.
        return Files.readAllBytes(f.toPath());
    }

    /**
     * Twenty-eight bytes. assertPlaysClip looks for the last three of them in the converted
     * output.
     */
    private static final byte[] IDR = {0, 0, 0, 1, 0x67, 0x42, 0, 0x1e, (byte) 0xf4, 0x05, 0x01, 0x6c, (byte) 0x80,
            0, 0, 0, 1, 0x68, (byte) 0xce, 0x3c, (byte) 0x80, 0, 0, 0, 1, 0x65, (byte) 0x88, (byte) 0x84};

    /** The player is handed the converted clip, which holds the clip's key frame. */
    /** In the cloud trial, the user opens the device's one event of this type, whose clip then plays. */
    private static <T extends Activity> T playClipEvent(String email, String sn, int type) throws Exception {
        // The clip's key and the event use the same time t; the app finds the clip by the key
        // sn/t_V.nvt3 in the CLIPS bucket.
        long t = System.currentTimeMillis() - HOUR;
        storage.put(CLIPS, sn + "/" + t + "_V.nvt3", clip(t));
        // RING_RECORD names CLIPS as the device's bucket, so the clip stored just above is the one
        // fetched.
        device(email, sn, RING_RECORD);
        // Starting the cloud trial now puts the event inside the trial, so the clip plays instead
        // of a service offer.
        cloud.setCloudTrialStart(sn, System.currentTimeMillis());
        // The event has no picture and a period of 5; the app must fetch the clip from the
        // device's bucket.
        cloud.addEvent(sn, type, t, null, "{\"period\":5}");
        HistoryActivity history = history(sn);
        item(events(history, 1), 0).eventTv.performClick();
        // The caller's type argument fixes which player activity is expected.
        T play = AppRun.open(next());
        assertPlaysClip(play);
        return play;
    }

    private static void assertPlaysClip(Activity play) throws Exception {
        // Searches the player's whole view tree for the first UniversalVideoView.
        UniversalVideoView view = find(play.getWindow().getDecorView(), UniversalVideoView.class);
        // The path is set only once the app has converted the clip and handed it to the view.
        waitFor(() -> shadowOf(view).getVideoPath() != null);
        // ISO-8859-1 maps each byte to exactly one char, so a byte sequence can be searched for as
        // a substring.
        String mp4 = new String(Files.readAllBytes(new File(shadowOf(view).getVideoPath()).toPath()), "ISO-8859-1");
        // Checks that bytes 25 to 27 of IDR (its last three) appear in the output, showing that
        // the key frame's data was carried into the file the player opens.
        assertTrue(mp4.contains(new String(Arrays.copyOfRange(IDR, 25, 28), "ISO-8859-1")));
    }

    /** A ring event after the cloud trial offers the cloud service and shows its price. */
    @Test
    public void doorbellEventWithoutServiceShowsPrice() throws Exception {
        String email = "hist6@example.com", sn = "HIST000000000006";
        device(email, sn, RING_RECORD);
        // A trial that began 60 days ago makes the event fall outside the trial, so the player
        // offers the cloud service.
        cloud.setCloudTrialStart(sn, System.currentTimeMillis() - 60 * DAY);
        cloud.addServicePrice(1, 1, 399, 1, 1);
        // The event has no clip stored, because this test only checks the offer.
        cloud.addEvent(sn, 13, System.currentTimeMillis() - HOUR, null, "{\"period\":5}");
        HistoryActivity history = history(sn);
        item(events(history, 1), 0).eventTv.performClick();

        PlayDoorbellEventActivity play = AppRun.open(next());
        // Accepting the service offer dialog starts the payment screen.
        confirm(play);
        Intent pay = next();
        assertEquals("com.melsatra.mynetvue4.ui.pay.ThirdPartyPayActivity", pay.getComponent().getClassName());
        // The price 399 given to addServicePrice must appear somewhere in the payment intent's
        // extras; the extras are printed as the failure message.
        assertTrue(String.valueOf(pay.getExtras()), String.valueOf(pay.getExtras()).contains("399"));
    }

    @Test
    public void visitorNameIsSavedAsContact() throws Exception {
        String email = "hist7@example.com", sn = "HIST000000000007";
        device(email, sn, RING_RECORD);
        // Kind 26 with a contact in the description, so the row shows visitor info that can be
        // edited.
        cloud.addEvent(sn, 26, System.currentTimeMillis() - HOUR, null,
                "{\"period\":5,\"contact\":{\"contactId\":\"C7\",\"name\":\"Bob\"}}");
        HistoryActivity history = history(sn);
        item(events(history, 1), 0).visitorInfo.performClick();
        waitFor(() -> dialogButton(history) != null);
        ((TextView) dialogButton(history).getRootView().findViewById(R.id.visitor_et)).setText("Alice");
        dialogButton(history).performClick();
        // Passes once the cloud's stored event JSON contains the new name, which shows the app
        // sent the update.
        waitFor(() -> cloud.eventsOf(sn).get(0).contains("Alice"));
    }

    @Test
    public void drawerEventsListsEveryDevicesEvents() throws Exception {
        String email = "hist8@example.com";
        long now = System.currentTimeMillis();
        // device() signs in as this user, so the second device is added straight to the cloud
        // without signing in again.
        device(email, "HIST000000000081", "");
        cloud.addDevice(email, "{\"DSN\":\"HIST000000000082\",\"DN\":\"Garden\",\"OE\":true,\"region\":\"us-east-1\"}");
        motion(email, "HIST000000000081", now - HOUR, "E1");
        motion(email, "HIST000000000082", now - 2 * HOUR, "E2");
        Activity home = AppRun.launch();
        RecyclerView devices = home.findViewById(R.id.device_list);
        // Waiting for row 1 makes sure both devices are listed before the drawer is used.
        waitFor(() -> row(devices, 1) != null);
        NVDrawerItem events = find(home.getWindow().getDecorView());
        ((ViewGroup) events.getChildAt(0)).getChildAt(1).performClick();

        RenvizaMotionActivity motion = AppRun.open(next());
        RecyclerView list = motion.findViewById(R.id.motion_list);
        // Both devices' names must appear among the list's texts, so events from every device are
        // listed.
        waitFor(() -> text(list).contains("Porch 0081") && text(list).contains("Garden"));
        // Both devices belong to this user, so the list shows the "own" label and never the
        // "shared" one.
        assertTrue("the user's own devices", text(list).contains(motion.getString(R.string.own)) && !text(list).contains(motion.getString(R.string.shared)));
        AppRun.screenshot(motion, "all-events");
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // Depth-first search in pre-order: the view itself is checked before its children, and the
        // first match is returned.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        // Returns null when no view of the type exists; callers use the result directly.
        return null;
    }

    private static NVDrawerItem find(View v) {
        // Matches only the drawer item whose type is EVENT, searched depth-first like the generic
        // find().
        if (v instanceof NVDrawerItem && ((NVDrawerItem) v).ENvDrawerItemType() == ENvDrawerItemType.EVENT) return (NVDrawerItem) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NVDrawerItem found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** All text the list's rows show. */
    private static String text(View v) {
        // Each TextView, and any subclass of it, adds its text plus a newline. Its children are
        // not searched.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        // Groups concatenate their children's text in child order; any other view adds nothing.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }
}
