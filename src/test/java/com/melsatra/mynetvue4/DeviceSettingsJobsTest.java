package com.melsatra.mynetvue4;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.melsatra.mynetvue4.ui.camera.control.wifi.ReconnectWifiActivity;
import com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListActivity;
import com.melsatra.mynetvue4.ui.camera.preference.chime.NvUiCameraChimeDurationPreferenceActivity;
import com.melsatra.mynetvue4.ui.camera.preference.generic.DeviceInfoActivity;
import com.melsatra.mynetvue4.ui.camera.preference.light.NvUiCameraLightTimerManualActivity;
import com.melsatra.mynetvue4.ui.camera.preference.light.NvUiCameraLightTimerPirActivity;
import com.melsatra.mynetvue4.ui.camera.preference.motion.MotionZoneActivity;
import com.melsatra.mynetvue4.ui.camera.preference.speaker.NvUiCameraSpeakerVolumePreferenceActivity;
import com.melsatra.mynetvue4.ui.camera.preference.generic.DeviceNameChangeActivity;
import com.melsatra.mynetvue4.ui.camera.preference.motion.MotionSensitivityActivity;
import com.melsatra.mynetvue4.ui.camera.preference.motion.MotionSetActivity;
import com.melsatra.mynetvue4.ui.camera.preference.motion.MotionTimeActivity;
import com.melsatra.mynetvue4.ui.camera.preference.video.NvUiCameraVideoFlipPreferenceActivity;
import com.melsatra.mynetvue4.ui.camera.preference.pns.NotifySetActivity;
import com.melsatra.mynetvue4.ui.camera.preference.ai.RenvizaXSettingActivity;
import com.melsatra.mynetvue4.ui.camera.preference.ai.character.Character;
import com.melsatra.mynetvue4.ui.camera.preference.ai.character.CharacterSettingActivity;
import com.melsatra.mynetvue4.ui.camera.preference.time.NvUiCameraTimePreferenceActivity;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.ui.pay.ThirdPartyPayActivity;
import com.melsatra.mynetvue4.ui.share.SharedUsersActivity;
import com.melsatra.mynetvue4.view.TimeSetSeekBar;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.mynetvue4.ui.camera.preference.menu.DeviceSettingsMainActivity;

import com.fasterxml.jackson.databind.JsonNode;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import standin.camera.CameraMasterServer;
import standin.camera.CameraStandIn;
import standin.cloud.CloudStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Device settings jobs (20-27, 43), each from Home's settings button on a device item. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class DeviceSettingsJobsTest {
    // every capability the settings screens look at: motion, speaker volume (CN); sensitivity, zones,
    // PIR and manual light, smart guard, chime, IPC volume (CN2); mirror and flip (VI)
    private static final String ABILITY = "{\\\"CN\\\":" + 0x4004403 + ",\\\"CN2\\\":" + 0x6F8 + ",\\\"VI\\\":" + 0x30 + "}";
    private static CloudStandIn cloud;

    @BeforeClass
    public static void useCloud() {
        cloud = StandInApplication.useCloud();
    }

    /** Signs in a new user owning one camera (clientVersion 4: REST function settings, or onIot) and opens its settings from Home. */
    private static DeviceSettingsMainActivity openSettings(String user, String serial, boolean onIot) throws Exception {
        return openSettings(user, serial, onIot, "");
    }

    /** The same, with more fields of the device (they replace those named before). */
    private static DeviceSettingsMainActivity openSettings(String user, String serial, boolean onIot, String more) throws Exception {
        cloud.addUser(user, "secret1");
        cloud.addDevice(user, "{\"DSN\":\"" + serial + "\",\"DN\":\"Porch\",\"OE\":true,\"CTV\":4,\"CF\":\"2.0.0\",\"onIot\":" + onIot
                + ",\"iotRegion\":\"us-east-1\",\"iotEndpoint\":\"iot.example\",\"AY\":\"" + ABILITY + "\"" + more + "}");
        started = AppRun.signedInHomePressedUntilStarted(user, "secret1", R.id.device_settings, DeviceSettingsMainActivity.class);
        return AppRun.open(started);
    }

    /**
     * Lets the main looper's clock run until the condition holds, 10 ms at a time, running the tasks then
     * due (Home's pull-to-refresh scroller re-posts itself until its time is up).
     */
    private static void waitFor(BooleanSupplier condition) {
        AppRun.stepClock10msUntil(condition);
    }

    private static Intent started;

    /** The next intent the app started for this screen (others, e.g. system permission screens, are passed over). */
    private static Intent started(Class<? extends Activity> screen) {
        Intent next = AppRun.nextStartedFor(screen);
        return next == null ? null : (started = next);
    }

    private static JSONObject node(String serial) throws Exception {
        return new JSONObject(cloud.deviceNode(serial));
    }

    /** Clicks a view of a screen and opens the screen the app starts for it. */
    private static <T extends Activity> T click(Activity from, int id, Class<T> screen) {
        from.findViewById(id).performClick();
        waitFor(() -> started(screen) != null);
        return AppRun.open(started);
    }

    /** Presses back and waits until the screen has closed (a preference screen saves first). */
    private static void back(Activity screen) {
        screen.onBackPressed();
        waitFor(screen::isFinishing);
    }

    /** Clicks the positive button of the newest dialog on show (the what's-new tip passed over). */
    private static void confirm(FragmentActivity activity) {
        waitFor(() -> dialogButton(activity) != null);
        dialogButton(activity).performClick();
    }

    private static View dialogButton(FragmentActivity activity) {
        View button = null;
        for (android.app.Fragment f : activity.getFragmentManager().getFragments()) {
            if (f instanceof NVDialogFragment && !"udpate-tip".equals(f.getTag()) && f.isAdded()) {
                View b = ((NVDialogFragment) f).getContentView().findViewById(R.id.positive_btn);
                if (b != null && b.getVisibility() == View.VISIBLE) button = b;
            }
        }
        return button;
    }

    /** Motion on the REST path: sensitivity moved to "High" is saved on back and reads back the same. */
    @Test
    public void motionSensitivitySavedOverRestReadsBack() throws Exception {
        DeviceSettingsMainActivity hub = openSettings("motion@example.com", "0408000000000002", false);
        MotionSetActivity motion = click(hub, R.id.motion_detection, MotionSetActivity.class);
        assertEquals("High", changeSensitivity(motion, 3));
        assertTrue(cloud.functionSetting("0408000000000002"), cloud.functionSetting("0408000000000002").contains("\"sensitivity\":75"));
        assertEquals("High", readSensitivity(motion));
    }

    /** Motion on IoT: the same change goes to the device's thing shadow and reads back from it. */
    @Test
    public void motionSensitivitySavedOnIotReadsBack() throws Exception {
        DeviceSettingsMainActivity hub = openSettings("iot@example.com", "0408000000000003", true);
        MotionSetActivity motion = click(hub, R.id.motion_detection, MotionSetActivity.class);
        assertEquals("Low", changeSensitivity(motion, 1));
        assertEquals("{}", cloud.functionSetting("0408000000000003"));
        assertEquals("Low", readSensitivity(motion));
    }

    private static String changeSensitivity(MotionSetActivity motion, int position) {
        MotionSensitivityActivity screen = click(motion, R.id.motion_sensitivity, MotionSensitivityActivity.class);
        TimeSetSeekBar bar = screen.findViewById(R.id.sensitivity_bar);
        TextView label = screen.findViewById(R.id.start_tv);
        waitFor(() -> label.getText().length() > 0);
        bar.setProgress(position);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        String shown = label.getText().toString();
        back(screen);
        return shown;
    }

    private static String readSensitivity(MotionSetActivity motion) {
        MotionSensitivityActivity screen = click(motion, R.id.motion_sensitivity, MotionSensitivityActivity.class);
        TextView label = screen.findViewById(R.id.start_tv);
        waitFor(() -> label.getText().length() > 0);
        return label.getText().toString();
    }

    /** Motion's rule: a time window that starts and ends at the same hour is refused and nothing is saved. */
    @Test
    public void motionTimeWithoutLengthRefused() throws Exception {
        DeviceSettingsMainActivity hub = openSettings("time@example.com", "0408000000000004", false);
        MotionSetActivity motion = click(hub, R.id.motion_detection, MotionSetActivity.class);
        MotionTimeActivity screen = click(motion, R.id.motion_time, MotionTimeActivity.class);
        waitFor(() -> ((TimeSetSeekBar) screen.findViewById(R.id.time_set_end)).getPosition() == 24);
        TimeSetSeekBar start = screen.findViewById(R.id.time_set_start);
        TimeSetSeekBar end = screen.findViewById(R.id.time_set_end);
        start.setProgress(8);
        shadowOf(start).getOnSeekBarChangeListener().onStopTrackingTouch(start);
        end.setProgress(8);
        shadowOf(end).getOnSeekBarChangeListener().onStopTrackingTouch(end);
        screen.onBackPressed();
        waitFor(() -> ShadowToast.getLatestToast() != null || dialogButton(screen) != null);
        assertFalse(screen.isFinishing());
        assertFalse(cloud.functionSetting("0408000000000004"), cloud.functionSetting("0408000000000004").contains("alarmTimePeriod"));
    }

    /** Device info shows the name and serial number -> rename; the new name reaches the server and the info screen; an empty name is refused. */
    @Test
    public void renameFromDeviceInfo() throws Exception {
        DeviceSettingsMainActivity hub = openSettings("rename@example.com", "0408000000000005", false);
        DeviceInfoActivity info = click(hub, R.id.dev_info, DeviceInfoActivity.class);
        waitFor(() -> "Porch".equals(text(info, R.id.device_name_tv)));
        assertEquals("0408000000000005", text(info, R.id.serial_number_tv));
        DeviceNameChangeActivity rename = click(info, R.id.device_name_layout, DeviceNameChangeActivity.class);
        EditText name = rename.findViewById(R.id.complete_name_et);
        name.setText("");
        rename.onBackPressed();
        waitFor(() -> dialogButton(rename) != null);
        assertFalse(rename.isFinishing());
        assertEquals("Porch", node("0408000000000005").getString("DN"));
        dialogButton(rename).performClick();
        name.setText("Garage");
        back(rename);
        assertEquals("Garage", node("0408000000000005").getString("DN"));
        info.finish();
        DeviceInfoActivity again = click(hub, R.id.dev_info, DeviceInfoActivity.class);
        waitFor(() -> "Garage".equals(text(again, R.id.device_name_tv)));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits until a preference screen has read the device's setting (its progress dialog is gone). */
    private static <T extends Activity> T loaded(T screen) {
        waitFor(() -> screen.getFragmentManager().findFragmentByTag("getFunction") == null);
        return screen;
    }

    /** Video flip switched on is saved through the function setting and shows switched on again. */
    @Test
    public void videoFlipSavedReadsBack() throws Exception {
        DeviceSettingsMainActivity hub = openSettings("flip@example.com", "0408000000000007", false);
        Activity flip = loaded(click(hub, R.id.flip_set, NvUiCameraVideoFlipPreferenceActivity.class));
        CompoundButton toggle = flip.findViewById(R.id.flip_switch);
        assertFalse(toggle.isChecked());
        toggle.performClick();
        back(flip);
        assertTrue(cloud.functionSetting("0408000000000007"), cloud.functionSetting("0408000000000007").contains("\"flipOn\":true"));
        Activity again = loaded(click(hub, R.id.flip_set, NvUiCameraVideoFlipPreferenceActivity.class));
        waitFor(() -> ((CompoundButton) again.findViewById(R.id.flip_switch)).isChecked());
    }

    /** Waits until a screen's progress dialogs are gone. */
    private static <T extends FragmentActivity> T settled(T screen) {
        waitFor(() -> {
            for (android.app.Fragment f : screen.getFragmentManager().getFragments()) {
                if (f instanceof NVDialogFragment && !"udpate-tip".equals(f.getTag()) && f.isAdded()) return false;
            }
            return true;
        });
        return screen;
    }

    /** Time on an IoT device: time zone and daylight saving time go through L /device/{sn}/timezone and show again. */
    @Test
    public void timeZoneOnIotSavedReadsBack() throws Exception {
        DeviceSettingsMainActivity hub = openSettings("clock@example.com", "0408000000000011", true);
        Activity time = loaded(click(hub, R.id.time_zone, NvUiCameraTimePreferenceActivity.class));
        CompoundButton summer = time.findViewById(R.id.summer_time_switch);
        Spinner zone = time.findViewById(R.id.timezone_spinner);
        waitFor(() -> "GMT+0".equals(zone.getSelectedItem()));
        assertFalse(summer.isChecked());
        choose(zone, 20);
        summer.performClick();
        back(time);
        String saved = cloud.functionSetting("0408000000000011");
        assertTrue(saved, saved.contains("\"isSummerTime\":true") && saved.contains("\"timeZone\":8"));
        Activity again = loaded(click(hub, R.id.time_zone, NvUiCameraTimePreferenceActivity.class));
        Spinner zone2 = again.findViewById(R.id.timezone_spinner);
        waitFor(() -> ((CompoundButton) again.findViewById(R.id.summer_time_switch)).isChecked() && "GMT+8".equals(zone2.getSelectedItem()));
    }

    /** Selects an entry of a list as a user does; the list reports it on its next layout. */
    private static void choose(Spinner list, int position) {
        list.setSelection(position);
        pause();
    }

    /** Lets the screen run for half a second (its next layouts and frames). */
    private static void pause() {
        long now = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() > now + 500);
    }

    /** Motion zones on the REST path: a ticked cell of the grid is saved and ticked again. */
    @Test
    public void motionZoneSavedReadsBack() throws Exception {
        DeviceSettingsMainActivity hub = openSettings("zone@example.com", "0408000000000013", false);
        MotionSetActivity motion = click(hub, R.id.motion_detection, MotionSetActivity.class);
        MotionZoneActivity zones = loaded(click(motion, R.id.motion_zone, MotionZoneActivity.class));
        RecyclerView grid = zones.findViewById(R.id.zone_grid_list);
        waitFor(() -> grid.getChildCount() == 16);
        CompoundButton cell = find(grid.getChildAt(5), CompoundButton.class);
        assertFalse(cell.isChecked());
        cell.performClick();
        back(zones);
        assertTrue(cloud.functionSetting("0408000000000013"), cloud.functionSetting("0408000000000013").contains("\"motionZones\":[5]"));
        RecyclerView grid2 = loaded(click(motion, R.id.motion_zone, MotionZoneActivity.class)).findViewById(R.id.zone_grid_list);
        waitFor(() -> grid2.getChildCount() == 16 && find(grid2.getChildAt(5), CompoundButton.class).isChecked());
    }

    /** Lights: 0 h 0 min is refused; 2 h 30 min typed in the dialog is saved and shown again. */
    @Test
    public void manualLightTimeSavedReadsBack() throws Exception {
        DeviceSettingsMainActivity hub = openSettings("light@example.com", "0408000000000014", false);
        NvUiCameraLightTimerManualActivity light = loaded(click(hub, R.id.light_time_set, NvUiCameraLightTimerManualActivity.class));
        EditText[] time = lightTime(light);
        time[1].setText("0");
        dialogButton(light).performClick();
        waitFor(() -> dialogButton(light) != null); // the tip
        assertEquals("{}", cloud.functionSetting("0408000000000014"));
        dialogButton(light).performClick();
        EditText[] time2 = lightTime(light);
        time2[0].setText("2");
        time2[1].setText("30");
        dialogButton(light).performClick();
        settled(light);
        assertTrue(cloud.functionSetting("0408000000000014"), cloud.functionSetting("0408000000000014").contains("\"manualTimerParam\":9000"));
        back(light);
        EditText[] shown = lightTime(loaded(click(hub, R.id.light_time_set, NvUiCameraLightTimerManualActivity.class)));
        assertEquals("2", shown[0].getText().toString());
        assertEquals("30", shown[1].getText().toString());
    }

    /** Opens the manual light time dialog; its hour and minute fields. */
    private static EditText[] lightTime(NvUiCameraLightTimerManualActivity light) {
        waitFor(() -> dialogButton(light) == null);
        light.findViewById(R.id.light_manual).performClick();
        waitFor(() -> dialogButton(light) != null);
        View content = ((View) dialogButton(light).getParent()).getRootView();
        return new EditText[]{content.findViewById(R.id.hour_input_et), content.findViewById(R.id.min_input_et)};
    }

    /** Lights on IoT: the light time after motion moved on its bar goes to the shadow and reads back. */
    @Test
    public void motionLightTimeOnIotSavedReadsBack() throws Exception {
        DeviceSettingsMainActivity hub = openSettings("pir@example.com", "0408000000000015", true);
        NvUiCameraLightTimerManualActivity light = loaded(click(hub, R.id.light_time_set, NvUiCameraLightTimerManualActivity.class));
        Activity pir = loaded(click(light, R.id.light_pir, NvUiCameraLightTimerPirActivity.class));
        TimeSetSeekBar bar = pir.findViewById(R.id.montion_time_bar);
        bar.setProgress(3);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals("5 min", text(pir, R.id.start_tv));
        back(pir);
        assertEquals("{}", cloud.functionSetting("0408000000000015"));
        Activity again = loaded(click(light, R.id.light_pir, NvUiCameraLightTimerPirActivity.class));
        waitFor(() -> ((TimeSetSeekBar) again.findViewById(R.id.montion_time_bar)).getPosition() == 3);
    }

    /** Chime on IoT: a digital chime with a 3 s short chime is saved and shown again. */
    @Test
    public void chimeDurationOnIotSavedReadsBack() throws Exception {
        DeviceSettingsMainActivity hub = openSettings("chime@example.com", "0408000000000016", true);
        Activity chime = loaded(click(hub, R.id.chime_set, NvUiCameraChimeDurationPreferenceActivity.class));
        CompoundButton shortChime = chime.findViewById(R.id.chime_duration_switch);
        Spinner duration = chime.findViewById(R.id.chime_duration_spinner);
        choose(chime.findViewById(R.id.chime_type_spinner), 0);
        waitFor(shortChime::isShown);
        shortChime.performClick(); // the switch shows "on" unchecked
        waitFor(duration::isShown);
        choose(duration, 2);
        back(chime);
        Activity again = loaded(click(hub, R.id.chime_set, NvUiCameraChimeDurationPreferenceActivity.class));
        Spinner type2 = again.findViewById(R.id.chime_type_spinner), duration2 = again.findViewById(R.id.chime_duration_spinner);
        waitFor(() -> type2.getSelectedItemPosition() == 0 && duration2.isShown() && "3 s".equals(duration2.getSelectedItem()));
    }

    /** Speaker volume on the REST path: raised to 60 with the arrow keys, saved on back and shown again. */
    @Test
    public void speakerVolumeSavedReadsBack() throws Exception {
        DeviceSettingsMainActivity hub = openSettings("speaker@example.com", "0408000000000017", false);
        Activity volume = loaded(click(hub, R.id.volume_set, NvUiCameraSpeakerVolumePreferenceActivity.class));
        SeekBar bar = volume.findViewById(R.id.volume_bar);
        for (int i = 0; i < 12; i++) bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals("60", text(volume, R.id.volume_tv));
        back(volume);
        assertTrue(cloud.functionSetting("0408000000000017"), cloud.functionSetting("0408000000000017").contains("\"speakerVolume\":60"));
        Activity again = loaded(click(hub, R.id.volume_set, NvUiCameraSpeakerVolumePreferenceActivity.class));
        waitFor(() -> "60".equals(text(again, R.id.volume_tv)));
    }

    /** Notifications: switching on notices and motion notices is saved on the server and shows again. */
    @Test
    public void notificationsSavedReadBack() throws Exception {
        DeviceSettingsMainActivity hub = openSettings("notify@example.com", "0408000000000009", false);
        NotifySetActivity notify = settled(click(hub, R.id.notifaction, NotifySetActivity.class));
        CompoundButton motion = notify.findViewById(R.id.motion_switch);
        assertFalse(motion.isEnabled());
        notify.findViewById(R.id.mobile_switch).performClick();
        settled(notify);
        assertTrue(motion.isEnabled());
        motion.performClick();
        settled(notify).finish();
        NotifySetActivity again = settled(click(hub, R.id.notifaction, NotifySetActivity.class));
        assertTrue(((CompoundButton) again.findViewById(R.id.mobile_switch)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.motion_switch)).isChecked());
        assertFalse(((CompoundButton) again.findViewById(R.id.bell_switch)).isChecked());
    }

    /** The AI assistant's voice character chosen in the list is saved and selected again. */
    @Test
    public void voiceCharacterSavedReadsBack() throws Exception {
        DeviceSettingsMainActivity hub = openSettings("voice@example.com", "0408000000000010", false);
        RenvizaXSettingActivity ai = click(hub, R.id.renviza_x, RenvizaXSettingActivity.class);
        CharacterSettingActivity character = loaded(click(ai, R.id.ai_character, CharacterSettingActivity.class));
        Spinner list = character.findViewById(R.id.data_spinner);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        int other = list.getSelectedItemPosition() == 0 ? 1 : 0;
        list.setSelection(other);
        String chosen = ((Character) list.getItemAtPosition(other)).voiceCharacter;
        long shown = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() > shown + 500); // the list reports the selection on its next layout
        back(character);
        assertTrue(cloud.functionSetting("0408000000000010"), cloud.functionSetting("0408000000000010").contains(chosen));
        CharacterSettingActivity again = loaded(click(ai, R.id.ai_character, CharacterSettingActivity.class));
        Spinner list2 = again.findViewById(R.id.data_spinner);
        waitFor(() -> list2.getAdapter() != null && list2.getSelectedItemPosition() == other);
    }

    /** A device that never had motion call, in a region with two plans, is offered the trial on the purchase screen. */
    @Test
    public void motionCallOffersTrialWhenUnpaid() throws Exception {
        cloud.setConfiguration("motionCallPrice", "{\"version\":1,\"value\":{\"US\":{\"currency\":1,\"serviceTypeDetails\":"
                + "{\"1\":{\"price\":299,\"count\":30,\"packType\":1},\"2\":{\"price\":2999,\"count\":365,\"packType\":2}}}}}");
        DeviceSettingsMainActivity hub = openSettings("call@example.com", "0408000000000012", false);
        cloud.updateDevice("0408000000000012", "{\"region\":\"US\"}");
        hub.findViewById(R.id.motion_call).performClick();
        waitFor(() -> started(ThirdPartyPayActivity.class) != null);
        assertTrue(started.getBooleanExtra("extra_show_enable_motion_call_trail", false));
    }

    /** Share with another user by e-mail, see the user listed again from the server, then stop sharing. */
    @Test
    public void shareAndStopSharing() throws Exception {
        cloud.addUser("friend@example.com", "secret1");
        DeviceSettingsMainActivity hub = openSettings("share@example.com", "0408000000000008", false);
        SharedUsersActivity share = click(hub, R.id.share_users, SharedUsersActivity.class);
        waitFor(() -> share.findViewById(R.id.add_cb) != null);
        share.findViewById(R.id.add_cb).performClick();
        waitFor(() -> dialogButton(share) != null);
        EditText email = find(((View) dialogButton(share).getParent()).getRootView(), EditText.class);
        email.setText("friend@example.com");
        confirm(share);
        waitFor(() -> share.findViewById(R.id.share_name_tv) != null);
        share.finish();
        SharedUsersActivity again = click(hub, R.id.share_users, SharedUsersActivity.class);
        waitFor(() -> again.findViewById(R.id.share_name_tv) != null
                && "friend@example.com".equals(((TextView) again.findViewById(R.id.share_name_tv)).getText().toString()));
        again.findViewById(R.id.title_bar_right_text).performClick();
        again.findViewById(R.id.share_cb).performClick();
        confirm(again);
        // only the "add" row is left
        RecyclerView list = again.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) return (V) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Change Wi-Fi: the camera's scan is listed, the network and password chosen reach it, and the app waits until it reports in on that network. */
    @Test
    public void changeWifiReachesCamera() throws Exception {
        CameraStandIn camera = CameraStandIn.start("0408000000000018");
        CameraMasterServer master = CameraMasterServer.start(camera, "relaykey1").trustedByApp(); // reached through the relay
        try {
            camera.media().addNetwork("HomeNet", 5, 80).addNetwork("Office", 5, 60);
            DeviceSettingsMainActivity hub = openSettings("wifi@example.com", "0408000000000018", false, ",\"CF\":\"0x010401010\",\"SA\":\""
                    + master.masterAddress() + "\",\"KEY\":\"relaykey1\",\"WD\":\"HomeNet\"");
            WifiListActivity wifi = click(hub, R.id.wifi_config, WifiListActivity.class);
            RecyclerView networks = wifi.findViewById(R.id.wifi_list);
            waitFor(() -> networks.getChildCount() == 2);
            assertEquals("Office", find(networks.getChildAt(1), TextView.class).getText().toString());
            networks.getChildAt(1).performClick();
            waitFor(() -> dialogButton(wifi) != null);
            pause(); // the dialog's bindings are applied on the next frames
            EditText password = find(((View) dialogButton(wifi).getParent()).getRootView(), EditText.class);
            password.setText("abc");
            assertFalse("a short password keeps confirm off", dialogButton(wifi).isEnabled());
            password.setText("office-pass");
            dialogButton(wifi).performClick();
            waitFor(() -> started(ReconnectWifiActivity.class) != null);
            waitFor(() -> !camera.media().pluginWrites().isEmpty()); // over a new connection to the camera
            JsonNode sent = camera.media().pluginWrites().get(camera.media().pluginWrites().size() - 1);
            assertEquals(sent.toString(), 5, sent.path(1).asInt());
            assertEquals("Office", sent.path(2).path(0).asText());
            assertEquals("office-pass", sent.path(2).path(3).asText());
            Activity reconnect = AppRun.open(started);
            cloud.updateDevice("0408000000000018", "{\"WD\":\"Office\"}"); // the camera joins it and reports in
            waitFor(() -> reconnect.getString(R.string.devsettings_wifi_config_success).equals(text(reconnect, R.id.reconnect_tips)));
        } finally {
            master.stop();
            camera.stop();
        }
    }

    /** Remove the device after confirming; the server forgets it and Home opens without it. */
    @Test
    public void removeDeviceBackToHome() throws Exception {
        DeviceSettingsMainActivity hub = openSettings("remove@example.com", "0408000000000006", false);
        hub.findViewById(R.id.btn_remove_device).performClick();
        confirm(hub);
        waitFor(() -> started(HomeActivity.class) != null);
        assertEquals("0408000000000006", started.getStringExtra("delete_node"));
        assertEquals(0, node("0408000000000006").getLong("UID"));
    }
}
