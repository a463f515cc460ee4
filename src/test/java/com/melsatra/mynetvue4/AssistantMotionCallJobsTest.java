/*
 * End-to-end tests that start from Home, press a device item's settings button and walk the AI
 * assistant and motion call screens, checking both what the screens show and what the cloud
 * recorded. One cloud object is shared by all tests in the class, so each test signs in its own
 * user and owns its own serial. The static started field holds the last intent matched by
 * started(), follow() or followKept(); tests read it after a click to get the request that opened
 * a screen. Kept controllers let a test bring back an earlier screen instance, so views it already
 * holds stay valid after a screen above closes.
 */
package com.melsatra.mynetvue4;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.melsatra.mynetvue4.ui.camera.preference.ai.RenvizaXSettingActivity;
import com.melsatra.mynetvue4.ui.camera.preference.ai.aipreferences.NvGetExpressInstructionActivity;
import com.melsatra.mynetvue4.ui.camera.preference.ai.aipreferences.NvSetExpressInstructionActivity;
import com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleDetailActivity;
import com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleListActivity;
import com.melsatra.mynetvue4.ui.camera.preference.menu.DeviceSettingsMainActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.ChangeMotionCallPlanActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.MotionCallSettingActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.MyMotionCallPackageActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.phonesettings.MotionPhoneInputActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.phonesettings.MotionPhoneListActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.phonesettings.MotionPhoneRegisterActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.phoneswitch.MotionPhoneSwitchActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.phoneswitch.MotionPhoneTimeActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.purchasehistory.MotionCallPurchaseHistoryActivity;
import com.melsatra.mynetvue4.ui.pay.ThirdPartyPayActivity;
import com.melsatra.mynetvue4.view.NVStateButton;
import com.melsatra.mynetvue4.view.TimeSetSeekBar;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import standin.cloud.CloudStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AI assistant and motion call settings, each from Home's settings button on a device item. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class AssistantMotionCallJobsTest {
    // motion, speaker (CN); sensitivity, zones, lights, smart guard, chime (CN2); mirror and flip (VI)
    private static final String ABILITY = "{\\\"CN\\\":" + 0x4004403 + ",\\\"CN2\\\":" + 0x6F8 + ",\\\"VI\\\":" + 0x30 + "}";
    /**
     * Set once for the class; every test adds its users, devices and configuration here.
     */
    private static CloudStandIn cloud;

    @BeforeClass
    public static void useCloud() {
        // Must run before the first test's application is created, which is why this is a
        // @BeforeClass method.
        cloud = StandInApplication.useCloud();
    }

    /** Signs in a new user owning one camera (REST function settings, region US) and opens its settings from Home. */
    private static DeviceSettingsMainActivity openSettings(String user, String serial) throws Exception {
        cloud.addUser(user, "secret1");
        // The device JSON is passed as a string, so ABILITY is embedded with its quotes escaped a
        // second time.
        cloud.addDevice(user, "{\"DSN\":\"" + serial + "\",\"DN\":\"Porch\",\"OE\":true,\"CTV\":4,\"CF\":\"2.0.0\",\"region\":\"US\",\"AY\":\"" + ABILITY + "\"}");
        // Also sets the static started field to the settings screen's intent.
        started = AppRun.signedInHomePressedUntilStarted(user, "secret1", R.id.device_settings, DeviceSettingsMainActivity.class);
        return AppRun.open(started);
    }

    /** Runs the main looper's clock until the condition holds, 10 ms at a time. */
    private static void waitFor(BooleanSupplier condition) {
        // Inherits a 30-second real-time limit from stepClock10msUntil, after which it throws an
        // AssertionError.
        AppRun.stepClock10msUntil(condition);
    }

    /**
     * Last matched intent; it is overwritten only on a match, so a failed lookup leaves the
     * previous value.
     */
    private static Intent started;

    private static Intent started(Class<? extends Activity> screen) {
        // Intents for other screens that are queued before the match are consumed and lost, so a
        // later check cannot see them.
        Intent next = AppRun.nextStartedFor(screen);
        return next == null ? null : (started = next);
    }

    /**
     * Waits for the intent, lets the main looper drain, then builds and resumes the screen as a
     * fresh activity.
     */
    private static <T extends Activity> T follow(Class<T> screen) {
        waitFor(() -> started(screen) != null);
        waitFor(shadowOf(Looper.getMainLooper())::isIdle); // (a list's pull-to-refresh animation runs on the clock)
        return AppRun.open(started);
    }

    /** Follows the started screen and keeps its controller, to bring it back after a screen above it closes. */
    private static <T extends Activity> ActivityController<T> followKept(Class<T> screen) {
        waitFor(() -> started(screen) != null);
        waitFor(shadowOf(Looper.getMainLooper())::isIdle);
        // Returns the controller instead of the activity so backTo() can later drive this same
        // instance through its lifecycle.
        return Robolectric.buildActivity(screen, started).setup();
    }

    /** The screen becomes the top one again, as when the screen above it closed. */
    private static <T extends Activity> T backTo(ActivityController<T> screen) {
        // Same order Android uses when a stopped activity returns to the front; the instance and
        // its views are kept.
        return screen.pause().stop().restart().start().resume().get();
    }

    private static <T extends Activity> T click(Activity from, int id, Class<T> screen) {
        View view = from.findViewById(id);
        // Fails fast if the entry is hidden, since performClick on a hidden view would still fire
        // its listener.
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        return follow(screen);
    }

    /** Waits until a screen's dialogs (progress, what's-new tip) are gone. */
    private static <T extends Activity> T settled(T screen) {
        // Passing false makes any added dialog count, including progress dialogs that have no
        // positive button.
        waitFor(() -> dialogButton(screen, false) == null);
        return screen;
    }

    /** The positive button of the newest dialog on show (with progress: any dialog's content root). */
    private static View dialogButton(Activity activity, boolean positiveOnly) {
        View button = null;
        for (android.app.Fragment f : activity.getFragmentManager().getFragments()) {
            // Dialogs tagged "udpate-tip" are skipped, so they neither keep settled() waiting nor
            // get confirmed.
            if (f instanceof NVDialogFragment && !"udpate-tip".equals(f.getTag()) && f.isAdded()) {
                View b = ((NVDialogFragment) f).getContentView().findViewById(R.id.positive_btn);
                // Later fragments overwrite earlier ones, so the last matching dialog in the
                // fragment manager's list wins.
                if (!positiveOnly) button = ((NVDialogFragment) f).getContentView();
                else if (b != null && b.getVisibility() == View.VISIBLE) button = b;
            }
        }
        return button;
    }

    private static void confirm(Activity activity) {
        waitFor(() -> dialogButton(activity, true) != null);
        // Looks the button up again because the wait's lambda does not keep its result.
        dialogButton(activity, true).performClick();
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V find(View root, Class<V> type, String text) {
        // A text argument is only passed with TextView types, since the match casts the view; null
        // matches any view of the type.
        if (type.isInstance(root) && (text == null || ((TextView) root).getText().toString().equals(text))) return (V) root;
        // Depth-first and pre-order, so the first match in layout order is returned; the root
        // itself is checked first.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), type, text);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static View root(Activity a) {
        // The decor view covers dialogs in the window's own tree, not those in separate dialog
        // windows.
        return a.getWindow().getDecorView();
    }

    private static JSONObject state(String serial) {
        try {
            // Wraps the checked JSONException so this can be called inside waitFor lambdas.
            return new JSONObject(cloud.motionCallAndSchedules(serial));
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    private static int count(String serial, String list) {
        // list names an array in the cloud's state for the serial, here "schedules" or "phones".
        return state(serial).optJSONArray(list).length();
    }

    /** Opens the AI assistant screen and waits until it has read the device's setting. */
    private static RenvizaXSettingActivity assistant(DeviceSettingsMainActivity hub) {
        RenvizaXSettingActivity ai = click(hub, R.id.renviza_x, RenvizaXSettingActivity.class);
        waitFor(shadowOf(Looper.getMainLooper())::isIdle);
        // Treats the fragment tagged "getFunction" disappearing as the sign that the screen has
        // finished reading the setting.
        waitFor(() -> ai.getFragmentManager().findFragmentByTag("getFunction") == null);
        return ai;
    }

    /** Opens the AI assistant screen and switches the assistant on (its options show only then). */
    private static RenvizaXSettingActivity assistantOn(DeviceSettingsMainActivity hub, String serial) {
        RenvizaXSettingActivity ai = assistant(hub);
        ai.findViewById(R.id.smart_guard_switch).performClick();
        // Waits on the cloud's copy rather than the screen, so the save has reached the server
        // before the options are used.
        waitFor(() -> cloud.functionSetting(serial).contains("\"smartGuardOn\":true"));
        return ai;
    }

    /** Switching the assistant on is saved on the server and shows its options when opened again. */
    @Test
    public void assistantSwitchedOnReadsBack() throws Exception {
        DeviceSettingsMainActivity hub = openSettings("assistant@example.com", "0426000000000001");
        RenvizaXSettingActivity ai = assistant(hub);
        // The schedule entry starts hidden because the new device's assistant is off.
        assertEquals(View.GONE, ai.findViewById(R.id.ai_schedule).getVisibility());
        ai.findViewById(R.id.smart_guard_switch).performClick();
        waitFor(() -> cloud.functionSetting("0426000000000001").contains("\"smartGuardOn\":true"));
        // Finishing and reopening gives a new instance that has to read the setting back from the
        // server.
        ai.finish();
        RenvizaXSettingActivity again = assistant(hub);
        // Polled because the read is asynchronous; the entry appears only once the saved setting
        // arrives.
        waitFor(() -> again.findViewById(R.id.ai_schedule).getVisibility() == View.VISIBLE);
    }

    /** The assistant's rule: while the assistant is off, the schedules are not opened and a tip is shown. */
    @Test
    public void schedulesRefusedWhileAssistantOff() throws Exception {
        DeviceSettingsMainActivity hub = openSettings("tip@example.com", "0426000000000002");
        RenvizaXSettingActivity ai = assistant(hub);
        ai.findViewById(R.id.ai_schedule).performClick();
        // Dismisses the tip dialog; the check that follows consumes any queued intents for other
        // screens.
        confirm(ai);
        assertTrue(started(ScheduleListActivity.class) == null);
    }

    /** An express instruction picked from the list is saved and shown on the instruction screen. */
    @Test
    public void expressInstructionSavedAndShown() throws Exception {
        tapInstruction("express@example.com", "0426000000000003");
        // Kept so the same instance can be resumed after the edit screen closes and checked for a
        // refreshed text.
        ActivityController<NvGetExpressInstructionActivity> kept = followKept(NvGetExpressInstructionActivity.class);
        NvGetExpressInstructionActivity shown = settled(kept.get());
        TextView text = shown.findViewById(R.id.txt_express_instruction);
        // Before any save the screen shows the no-message string.
        assertEquals(shown.getString(R.string.devsetting_ai_preferences_no_message), text.getText().toString());
        // The first state button in the layout is the one that opens the edit screen.
        find(root(shown), NVStateButton.class, null).performClick();
        NvSetExpressInstructionActivity set = follow(NvSetExpressInstructionActivity.class);
        String second = saveSecondInstruction(set);
        waitFor(set::isFinishing);
        backTo(kept);
        // The expected text drops the "(default)" marker from the list entry's label, e.g. a label
        // "X(default)" shows as "X".
        waitFor(() -> text.getText().toString().equals(second.replace("(default)", "")));
    }

    /** Leaving the instruction screen (Home) while its save runs and coming back still closes it when the save ends. */
    @Test
    public void expressInstructionSaveEndsAfterHomeAndBack() throws Exception {
        tapInstruction("express-home@example.com", "0426000000000005");
        // settled() lets the loading dialog close before the edit button is pressed.
        NvGetExpressInstructionActivity shown = settled(follow(NvGetExpressInstructionActivity.class));
        find(root(shown), NVStateButton.class, null).performClick();
        ActivityController<NvSetExpressInstructionActivity> kept = followKept(NvSetExpressInstructionActivity.class);
        NvSetExpressInstructionActivity set = kept.get();
        saveSecondInstruction(set);
        // Runs the set screen's pause-to-resume cycle while its save is still in flight.
        backTo(kept); // Home pressed while the save runs, then the app brought back
        waitFor(set::isFinishing);
        // No dialog may remain on the finished screen, so the save's progress dialog must close
        // after the lifecycle change.
        assertTrue(dialogButton(set, false) == null);
    }

    /** The user's device settings, its assistant on, and a tap on its express instruction. */
    private static void tapInstruction(String email, String serial) throws Exception {
        RenvizaXSettingActivity ai = assistantOn(openSettings(email, serial), serial);
        // The instruction entry shows only once the assistant's on state has been applied on
        // screen.
        waitFor(() -> ai.findViewById(R.id.ai_instruction).getVisibility() == View.VISIBLE);
        ai.findViewById(R.id.ai_instruction).performClick();
    }

    /** The second instruction of the list picked and saved; returns its text. */
    private static String saveSecondInstruction(NvSetExpressInstructionActivity set) {
        RecyclerView list = set.findViewById(R.id.recyclerView);
        // The list has exactly three instructions; waiting for three rows means they are laid out
        // and clickable.
        waitFor(() -> list.getChildCount() == 3);
        String second = set.getString(R.string.devsetting_ai_preferences_voice_msg_02);
        // Picks the radio-style row by its label, so the choice does not depend on row order.
        find(list, CompoundButton.class, second).performClick();
        // The title bar's right text is the save action.
        set.findViewById(R.id.title_bar_right_text).performClick();
        return second;
    }

    /** An open-door schedule for a visitor is created (a code comes back), listed, and deleted. */
    @Test
    public void openDoorScheduleCreatedListedDeleted() throws Exception {
        String serial = "0426000000000004";
        DeviceSettingsMainActivity hub = openSettings("schedule@example.com", serial);
        RenvizaXSettingActivity ai = assistantOn(hub, serial);
        waitFor(() -> ai.findViewById(R.id.ai_schedule).getVisibility() == View.VISIBLE);
        ai.findViewById(R.id.ai_schedule).performClick();
        ActivityController<ScheduleListActivity> kept = followKept(ScheduleListActivity.class);
        ScheduleListActivity list = kept.get();
        RecyclerView rows = list.findViewById(R.id.schedule_list);
        // An adapter is set once the list has loaded from the server, even if it has no rows.
        waitFor(() -> rows.getAdapter() != null);
        // On the list screen the title bar's right text adds a new schedule.
        list.findViewById(R.id.title_bar_right_text).performClick();
        ScheduleDetailActivity detail = follow(ScheduleDetailActivity.class);
        // The detail screen's first text field holds the visitor's name.
        find(root(detail), EditText.class, null).setText("Courier");
        find(root(detail), NVStateButton.class, null).performClick();
        // Checked on the cloud, which creates the code the test then expects on screen.
        waitFor(() -> count(serial, "schedules") == 1);
        // With exactly one schedule, index 0 is the one just created.
        String code = state(serial).getJSONArray("schedules").getJSONObject(0).getString("code");
        waitFor(() -> find(root(detail), TextView.class, code) != null);
        // Closes the detail screen so the kept list can resume and reload.
        detail.finish();
        backTo(kept);
        // Both the row count and the visitor's name must match, so an empty or stale row does not
        // pass.
        waitFor(() -> rows.getChildCount() == 1 && find(rows, TextView.class, "Courier") != null);
        rows.getChildAt(0).performClick();
        ScheduleDetailActivity open = follow(ScheduleDetailActivity.class);
        // On an existing schedule the title bar's right text removes it and closes the screen.
        open.findViewById(R.id.title_bar_right_text).performClick();
        waitFor(open::isFinishing);
        // The record stays in the cloud's list after removal; the test checks its status field
        // instead of the count.
        assertEquals(2, state(serial).getJSONArray("schedules").getJSONObject(0).getInt("status"));
    }

    /**
     * Prices for region US, which matches the device added in openSettings; types 5 and 6 cost 299
     * and 599 for counts 30 and 80.
     */
    private static final String PRICES = "{\"version\":1,\"value\":{\"US\":{\"currency\":1,\"serviceTypeDetails\":"
            + "{\"5\":{\"price\":299,\"count\":30,\"packType\":5},\"6\":{\"price\":599,\"count\":80,\"packType\":6}}}}}";

    /** Opens the motion call screen of a device whose trial started at the given time. */
    private static MotionCallSettingActivity motionCall(String user, String serial, long trialStart) throws Exception {
        // Set before the app reads prices on the way to the motion call screen.
        cloud.setConfiguration("motionCallPrice", PRICES);
        DeviceSettingsMainActivity hub = openSettings(user, serial);
        // Must come after openSettings, which is where the device is added to the cloud.
        cloud.setMotionCallTrialStart(serial, trialStart);
        hub.findViewById(R.id.motion_call).performClick();
        return follow(MotionCallSettingActivity.class);
    }

    /** The package screen shows the trial's end; changing to the other plan reaches the server, still unpaid. */
    @Test
    public void motionCallPackageChangesPlan() throws Exception {
        String serial = "0427000000000001";
        // A trial that starts now is still running when the package screen opens.
        MotionCallSettingActivity call = motionCall("plan@example.com", serial, System.currentTimeMillis());
        MyMotionCallPackageActivity pack = click(call, R.id.my_package, MyMotionCallPackageActivity.class);
        assertFalse(((TextView) pack.findViewById(R.id.expire_tv)).getText().toString().isEmpty());
        ChangeMotionCallPlanActivity change = click(pack, R.id.change_plan_btn, ChangeMotionCallPlanActivity.class);
        // click() left the change screen's request in started; receiveResult needs that request to
        // match the result to the package screen.
        Intent request = started;
        // The left option is preselected; picking the right one is what changes the plan.
        assertTrue(((CompoundButton) change.findViewById(R.id.left_rb)).isChecked());
        change.findViewById(R.id.right_rb).performClick();
        find(root(change), NVStateButton.class, null).performClick();
        waitFor(change::isFinishing);
        // The screens are built separately, so the change screen's result is handed back to the
        // package screen by hand.
        shadowOf(pack).receiveResult(request, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        // 6 is the second type in PRICES, the one the right option selects.
        assertEquals(6, state(serial).getInt("packType"));
        assertEquals(2, state(serial).getInt("serviceStatus")); // still the trial
        // The package text must be rebuilt from the new type after the result arrives.
        waitFor(() -> ((TextView) pack.findViewById(R.id.package_info_tv)).getText().toString()
                .equals(com.melsatra.mynetvue4.ui.pay.PayUtils.getServiceTypeText(pack, 6)));
    }

    /** The purchase history lists the trial the device had. */
    @Test
    public void motionCallPurchaseHistoryListsTrial() throws Exception {
        MotionCallSettingActivity call = motionCall("history@example.com", "0427000000000002", System.currentTimeMillis());
        MotionCallPurchaseHistoryActivity history = click(call, R.id.purchase_record, MotionCallPurchaseHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        // Exactly one record, the trial, in both the adapter and the laid-out rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        // Each row is a plain TextView carrying the record's text.
        assertFalse(((TextView) list.getChildAt(0)).getText().toString().isEmpty());
    }

    /** A phone is added with its SMS code, listed from the server, and deleted after a long press. */
    @Test
    public void motionCallPhoneAddedAndDeleted() throws Exception {
        String serial = "0427000000000003";
        MotionCallSettingActivity call = motionCall("phone@example.com", serial, System.currentTimeMillis());
        call.findViewById(R.id.phone_number).performClick();
        // Kept so the same list screen can be resumed after the phone is registered.
        ActivityController<MotionPhoneListActivity> kept = followKept(MotionPhoneListActivity.class);
        MotionPhoneListActivity phones = settled(kept.get());
        phones.findViewById(R.id.title_bar_right_text).performClick();
        MotionPhoneInputActivity input = follow(MotionPhoneInputActivity.class);
        ((EditText) input.findViewById(R.id.phone_number_et)).setText("5551234567");
        input.findViewById(R.id.title_bar_right_text).performClick();
        MotionPhoneRegisterActivity register = follow(MotionPhoneRegisterActivity.class);
        // The state button on the register screen requests the SMS code before one is typed.
        find(root(register), NVStateButton.class, null).performClick();
        ((EditText) register.findViewById(R.id.phone_code)).setText("123456");
        // Submits the code; the save is checked on the cloud, not on screen.
        register.findViewById(R.id.title_bar_right_text).performClick();
        waitFor(() -> count(serial, "phones") == 1);
        JSONObject phone = state(serial).getJSONArray("phones").getJSONObject(0);
        assertEquals("5551234567", phone.getString("phoneNumber"));
        // Registering starts the list screen again; the kept instance is resumed instead of
        // opening that intent.
        waitFor(() -> started(MotionPhoneListActivity.class) != null);
        backTo(kept);
        RecyclerView list = phones.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 1);
        // endsWith allows text shown before the number in the row.
        assertTrue(((TextView) list.getChildAt(0)).getText().toString().endsWith("5551234567"));
        // A long press asks for deletion; confirm() accepts the dialog.
        list.getChildAt(0).performLongClick();
        confirm(phones);
        // Both the cloud and the on-screen list must be empty.
        waitFor(() -> count(serial, "phones") == 0 && list.getChildCount() == 0);
    }

    /** Motion call's rule: a number too short to call is refused on the input screen; nothing goes on to verification. */
    @Test
    public void motionCallPhoneTooShortRefused() throws Exception {
        MotionCallSettingActivity call = motionCall("short@example.com", "0427000000000006", System.currentTimeMillis());
        MotionPhoneListActivity phones = settled(click(call, R.id.phone_number, MotionPhoneListActivity.class));
        phones.findViewById(R.id.title_bar_right_text).performClick();
        MotionPhoneInputActivity input = follow(MotionPhoneInputActivity.class);
        ((EditText) input.findViewById(R.id.phone_number_et)).setText("12-3");
        input.findViewById(R.id.title_bar_right_text).performClick();
        confirm(input);
        // No register screen may have been started, and the cloud must still have no phones.
        assertTrue(started(MotionPhoneRegisterActivity.class) == null);
        assertEquals(0, count("0427000000000006", "phones"));
    }

    /** Motion calls switched on and limited to 8:00-20:00 are saved in the push settings and read back. */
    @Test
    public void motionCallSwitchAndHoursReadBack() throws Exception {
        MotionCallSettingActivity call = motionCall("hours@example.com", "0427000000000004", System.currentTimeMillis());
        MotionPhoneSwitchActivity onOff = settled(click(call, R.id.call_setting, MotionPhoneSwitchActivity.class));
        View hours = onOff.findViewById(R.id.motion_call_hours);
        // The hours entry is hidden while motion calls are off.
        assertEquals(View.GONE, hours.getVisibility());
        onOff.findViewById(R.id.motion_call_switch).performClick();
        waitFor(() -> hours.getVisibility() == View.VISIBLE);
        // settled() first lets the switch's save dialog close so the click reaches the entry.
        MotionPhoneTimeActivity time = click(settled(onOff), R.id.motion_call_hours, MotionPhoneTimeActivity.class);
        TimeSetSeekBar start = time.findViewById(R.id.time_set_start);
        TimeSetSeekBar end = time.findViewById(R.id.time_set_end);
        start.setProgress(8);
        // setProgress does not call onStopTrackingTouch, so it is called directly, as a finger
        // lifting would.
        shadowOf(start).getOnSeekBarChangeListener().onStopTrackingTouch(start);
        end.setProgress(20);
        shadowOf(end).getOnSeekBarChangeListener().onStopTrackingTouch(end);
        // Leaving with Back is what the time screen acts on; the test only waits for it to finish.
        time.onBackPressed();
        waitFor(time::isFinishing);
        onOff.finish();
        // A fresh switch screen has to read the saved hours back from the server.
        MotionPhoneSwitchActivity again = settled(click(call, R.id.call_setting, MotionPhoneSwitchActivity.class));
        waitFor(() -> again.findViewById(R.id.motion_call_hours).getVisibility() == View.VISIBLE);
        MotionPhoneTimeActivity time2 = click(again, R.id.motion_call_hours, MotionPhoneTimeActivity.class);
        // Positions 8 and 20 are the hours set above, read from the new time screen.
        assertEquals(8, ((TimeSetSeekBar) time2.findViewById(R.id.time_set_start)).getPosition());
        assertEquals(20, ((TimeSetSeekBar) time2.findViewById(R.id.time_set_end)).getPosition());
    }

    /** Motion call when the trial is over: the package entry leads to payment, the service stays unpaid. */
    @Test
    public void expiredTrialPackageLeadsToPayment() throws Exception {
        String serial = "0427000000000005";
        // 15 * 86400000 ms is 1,296,000,000 ms, so the trial started 15 days before the test runs.
        MotionCallSettingActivity call = motionCall("expired@example.com", serial, System.currentTimeMillis() - 15 * 86400000L);
        call.findViewById(R.id.my_package).performClick();
        waitFor(() -> started(ThirdPartyPayActivity.class) != null);
        // The default is true, so this passes only if the extra is present and false.
        assertFalse(started.getBooleanExtra("extra_show_enable_motion_call_trail", true));
        // The earlier check consumed intents up to the payment screen; this one looks at what is
        // still queued after it.
        assertTrue(started(MyMotionCallPackageActivity.class) == null);
    }
}
