/*
 * Walks the app's payment and service screens from sign-in onward, against a cloud object that the
 * tests seed with prices, cards, orders and coupons and then query for what the app sent. Each
 * test signs a user in, starts at Home and steps through screens with follow, which waits for the
 * next started activity that has a component, checks its class and runs it through its lifecycle,
 * keeping its controller in shown. The helpers shows, find and click search view trees (the
 * screen's and those of any dialog showing) for text. Before each test the router's context is
 * repointed and a clock thread started; after it, the clock is stopped.
 */
package com.melsatra.mynetvue4;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsatra.client.application.NVAppConfig;
import com.melsatra.mynetvue4.ui.camera.preference.menu.DeviceSettingsMainActivity;
import com.melsatra.mynetvue4.ui.camera.service.cloudrecord.CloudServiceActivity;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.ui.home.renviza.HomeActivityRenviZaImpl;
import com.melsatra.mynetvue4.ui.menu2.acount.UserInfoActivity;
import com.melsatra.mynetvue4.ui.menu2.discovery.DiscoveryActivity;
import com.melsatra.mynetvue4.ui.menu2.discovery.MyCouponActivity;
import com.melsatra.mynetvue4.ui.menu2.discovery.MyCouponAdapter;
import com.melsatra.mynetvue4.ui.menu2.discovery.SelectCouponDeviceActivity;
import com.melsatra.mynetvue4.ui.menu2.discovery.SelectCouponDeviceAdapter;
import com.melsatra.mynetvue4.ui.menu2.order.OrderListActivity;
import com.melsatra.mynetvue4.ui.pay.BankCardPayActivity;
import com.melsatra.mynetvue4.ui.pay.PayListActivity;
import com.melsatra.mynetvue4.ui.pay.PayTermsActivity;
import com.melsatra.mynetvue4.ui.pay.SelectPayTypeActivity;
import com.melsatra.mynetvue4.ui.pay.SelectServiceTypeActivity;
import com.melsatra.mynetvue4.ui.pay.ThirdPartyPayActivity;
import com.melsatra.mynetvue4.view.NVTitleBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

import standin.cloud.CloudStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Payment and services from the app's start against the cloud stand-in; nothing is ever paid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class PaymentJobsTest {
    /**
     * Set once for the whole class, so users, devices and orders of earlier tests stay in it; each
     * test uses its own email and serial so that lookups such as ordersOf and cardsOf see only its
     * own data.
     */
    private static CloudStandIn cloud;
    /** The screen {@link #follow} opened last. */
    private static ActivityController<? extends Activity> shown;

    @BeforeClass
    public static void cloud() {
        cloud = StandInApplication.useCloud();
    }

    /**
     * Each test gets its own clock thread from AppRun, started in clockRuns and stopped in
     * clockStops.
     */
    private Thread clock;

    /**
     * The main looper's clock follows real time here. The lists' pull-to-refresh animations re-post
     * themselves at once until their time is up; with a standing clock any idle() would spin on them.
     */
    @Before
    public void clockRuns() throws Exception {
        // ARouter is set up once per JVM (Router.init): point it at this test's Application, as the drawer navigates through it
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        // The field is static, hence set(null, ...); setAccessible lets the reflective write
        // through whatever the field's access.
        context.setAccessible(true);
        context.set(null, AppRun.app());
        clock = AppRun.startTestClock(10);
    }

    @After
    public void clockStops() {
        // Stops this test's clock thread so that it does not keep running into the next test.
        AppRun.stopTestClock(clock);
    }

    /** Signs in a user owning one device and starts the app: Home. */
    private static HomeActivity home(String email, String serial) throws Exception {
        // The user must exist before addDevice binds the device to this email.
        AppRun.signedIn(email, "secret123");
        cloud.addDevice(email, "{\"DSN\":\"" + serial + "\",\"DN\":\"Door\",\"OE\":true}");
        Activity home = AppRun.launch();
        // The failure message is the class of the screen that started instead of Home.
        assertTrue(home.getClass().getName(), home instanceof HomeActivity);
        return (HomeActivity) home;
    }

    /** Home, the device's settings button, "cloud service", the service, "place order": its plans. */
    private static ThirdPartyPayActivity plans(String email, String serial, int service) throws Exception {
        HomeActivity home = home(email, serial);
        // the device buttons answer once the list has finished refreshing
        waitFor(() -> home.findViewById(R.id.device_settings) != null && !((HomeActivityRenviZaImpl) home).isRefreshing());
        home.findViewById(R.id.device_settings).performClick();
        // Each follow takes the next started intent in turn, so the screens must open in exactly
        // this order.
        DeviceSettingsMainActivity settings = follow(DeviceSettingsMainActivity.class);
        settings.findViewById(R.id.cloud_service).performClick();
        SelectServiceTypeActivity select = follow(SelectServiceTypeActivity.class);
        // service is a view id on the service-type screen, such as R.id.select_service_full_record
        // or R.id.select_service_cloud_record, choosing which service's page opens.
        select.findViewById(service).performClick();
        follow(CloudServiceActivity.class).findViewById(R.id.cloud_service_buy).performClick();
        return follow(ThirdPartyPayActivity.class);
    }

    /** Idles the main looper (its clock runs) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        AppRun.until(condition, 20000);
    }

    /** The next screen the app starts, which must be of this class. */
    private static <T extends Activity> T follow(Class<T> expected) {
        // A one-element array, because the lambda can only capture effectively final variables; it
        // keeps the intent the condition took.
        Intent[] next = new Intent[1];
        // intents for other apps (no component, e.g. a web page) are passed over
        waitFor(() -> (next[0] = shadowOf(AppRun.app()).getNextStartedActivity()) != null && next[0].getComponent() != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        // visible() attaches the window, which the isShown check in shows depends on; shown keeps
        // the controller so a test can later hand it a new intent.
        shown = Robolectric.buildActivity(expected, next[0]).create().start().postCreate(null).resume().visible();
        return expected.cast(shown.get());
    }

    /** Whether the screen or a dialog over it shows a text view with this text. */
    private static boolean shows(Activity a, String text) {
        // The activity's own views first, then each dialog; isShowing skips dialogs that have
        // since been closed.
        if (shows(a.getWindow().getDecorView(), text)) return true;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && shows(d.getWindow().getDecorView(), text)) return true;
        }
        return false;
    }

    private static boolean shows(View v, String text) {
        // Matches on contains, so a price check like "2.99" also passes on a longer formatted
        // text; hidden views do not count.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Clicks the view showing this text, or the nearest clickable view holding it. */
    private static void click(View root, String text) {
        // Unlike shows, find ignores visibility and takes the first match depth-first in child
        // order.
        View v = find(root, text);
        assertTrue("no view shows " + text, v != null);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View dialog() {
        // Throws if no dialog has been shown yet, which is why callers wait for one first.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void buyPlanWithSavedCardStaysUnpaid() throws Exception {
        // Prices are in cents: 299 and 2999 are shown as 2.99 and 29.99 on the plans screen.
        cloud.addServicePrice(3, 1, 299, 0, 0);
        cloud.addServicePrice(4, 1, 2999, 0, 0);
        AppRun.signedIn("pay1@example.com", "secret123");
        cloud.addCard("pay1@example.com", "4242424242424242", "Visa");
        ThirdPartyPayActivity pay = plans("pay1@example.com", "PAY0000000000001", R.id.select_service_full_record);
        assertTrue(shows(pay, "2.99") && shows(pay, "29.99"));
        pay.findViewById(R.id.agree_item_tv).performClick();
        // Tapping the terms starts the terms screen; follow consumes that intent so the later
        // follow finds the card screen.
        follow(PayTermsActivity.class);
        pay.findViewById(R.id.confirm_pay).performClick();
        // Confirming before ticking the agreement shows the terms tip instead of going on.
        assertTrue(shows(pay, pay.getString(R.string.pay_agree_terms_tips)));
        pay.findViewById(R.id.use_item_cb).performClick();
        // The order's amount of 2999 below shows that this button picks the 29.99 plan.
        pay.findViewById(R.id.right_rb).performClick();
        pay.findViewById(R.id.confirm_pay).performClick();
        BankCardPayActivity card = follow(BankCardPayActivity.class);
        waitFor(() -> shows(card, "**** 4242"));
        card.findViewById(R.id.bank_card_pay_confirm).performClick();
        waitFor(() -> shows(card, card.getString(R.string.error_code_66)));
        List<String> orders = cloud.ordersOf("pay1@example.com");
        // Exactly one order is recorded although paying failed, and its payStatus stays 1.
        assertEquals(1, orders.size());
        assertTrue(orders.get(0), orders.get(0).contains("\"amount\":2999") && orders.get(0).contains("\"payStatus\":1"));
    }

    @Test
    public void weChatPayReachesWeChatAndStaysUnpaid() throws Exception {
        cloud.addServicePrice(1, 2, 1500, 0, 0);
        cloud.addServicePrice(2, 2, 15000, 0, 0);
        cloud.setWeChatMerchant(NVAppConfig.WECHAT_APP_ID, "1900000109");
        AppRun.installWeChat();
        ThirdPartyPayActivity pay = plans("pay2@example.com", "PAY0000000000002", R.id.select_service_cloud_record);
        // Saved before follow replaces shown with the pay-type screen.
        ActivityController<? extends Activity> payScreen = shown;
        pay.findViewById(R.id.use_item_cb).performClick();
        pay.findViewById(R.id.confirm_pay).performClick();
        SelectPayTypeActivity type = follow(SelectPayTypeActivity.class);
        type.findViewById(R.id.select_pay_wechat).performClick();
        // Hands the pay-type screen's result back by hand, using the request intent the pay screen
        // started so that the result matches that request.
        shadowOf(pay).receiveResult(shadowOf(pay).peekNextStartedActivityForResult().intent,
                shadowOf(type).getResultCode(), shadowOf(type).getResultIntent());
        // the order the server signed goes to WeChat's pay entry
        Intent[] toWeChat = new Intent[1];
        waitFor(() -> (toWeChat[0] = shadowOf(AppRun.app()).getNextStartedActivity()) != null);
        assertEquals("com.tencent.mm", toWeChat[0].getComponent().getPackageName());
        PayReq req = new PayReq();
        // The pay request is rebuilt from the extras sent to WeChat, so its prepayId can be
        // checked against the order the cloud stored.
        req.fromBundle(toWeChat[0].getExtras());
        String order = cloud.ordersOf("pay2@example.com").get(0);
        assertTrue(order, order.contains("\"amount\":1500") && order.contains("\"prepayid\":\"" + req.prepayId + "\""));
        // checkArgs validates the request's fields, and the signature must be 32 characters long.
        assertTrue(req.sign, req.checkArgs() && req.sign.length() == 32);
        // WeChat answers "paid" to the app's pay entry screen; the server still says unpaid
        Bundle answer = new Bundle();
        PayResp resp = new PayResp();
        resp.errCode = 0;
        resp.prepayId = req.prepayId;
        resp.toBundle(answer);
        // WeChat's answer, code 0, reaches the app's pay entry screen, which then starts the pay
        // screen again.
        AppRun.answerFromWeChat(".wxapi.WXPayEntryActivity", answer, req.appId, 5);
        Intent back = shadowOf(AppRun.app()).getNextStartedActivity();
        assertEquals(ThirdPartyPayActivity.class.getName(), back.getComponent().getClassName());
        // Delivers that intent to the running pay screen; it must still report failure, since the
        // cloud holds the order as unpaid.
        payScreen.newIntent(back);
        waitFor(() -> shows(pay, pay.getString(R.string.pay_failed)));
    }

    @Test
    public void savedCardsAreListedAndDeleted() throws Exception {
        AppRun.signedIn("pay3@example.com", "secret123");
        cloud.addCard("pay3@example.com", "5555555555554444", "MasterCard");
        HomeActivity home = home("pay3@example.com", "PAY0000000000003");
        home.findViewById(R.id.drawer_user_info).performClick();
        UserInfoActivity user = follow(UserInfoActivity.class);
        user.findViewById(R.id.payment_tv).performClick();
        PayListActivity cards = follow(PayListActivity.class);
        // Either masked form of the card number is accepted.
        waitFor(() -> shows(cards, "55**********4444") || shows(cards, "**** 4444"));
        ((NVTitleBar) cards.findViewById(R.id.title_bar)).getRightImageView().performClick();
        AppRun.until(() -> true, 1000);
        cards.findViewById(R.id.pay_card_delete).performClick();
        // Waits for both the cloud's card list to empty and the number to leave the screen.
        waitFor(() -> cloud.cardsOf("pay3@example.com").isEmpty() && !shows(cards, "4444"));
    }

    @Test
    public void addingACardChecksTheNumberThenReachesStripe() throws Exception {
        HomeActivity home = home("pay4@example.com", "PAY0000000000004");
        home.findViewById(R.id.drawer_user_info).performClick();
        follow(UserInfoActivity.class).findViewById(R.id.payment_tv).performClick();
        PayListActivity cards = follow(PayListActivity.class);
        // no saved card: the add-card dialog opens by itself
        waitFor(() -> ShadowDialog.getLatestDialog() != null && find(dialog(), cards.getString(R.string.add_card)) != null);
        View form = dialog();
        ((EditText) form.findViewById(R.id.number_et)).setText("4242 4242");
        ((EditText) form.findViewById(R.id.date_et)).setText("12/30");
        ((EditText) form.findViewById(R.id.cvc_et)).setText("123");
        // "4242 4242" is too short, so the short-number error comes first and nothing is sent.
        click(form, cards.getString(R.string.add_card));
        waitFor(() -> shows(cards, cards.getString(R.string.card_number_short)));
        click(dialog(), cards.getString(R.string.dialog_got_it));
        ((EditText) form.findViewById(R.id.number_et)).setText("4242424242424242");
        click(form, cards.getString(R.string.add_card));
        // Stripe cannot be reached from here: its own error comes back and nothing is saved
        waitFor(() -> shows(cards, cards.getString(R.string.local_err_invalid_requestmaker))
                || shows(cards, cards.getString(R.string.card_number_error)));
        // Whichever error comes back, no card reaches the cloud.
        assertTrue(cloud.cardsOf("pay4@example.com").isEmpty());
    }

    @Test
    public void ordersListsTheUsersOrders() throws Exception {
        AppRun.signedIn("pay5@example.com", "secret123");
        cloud.addDevice("pay5@example.com", "{\"DSN\":\"PAY0000000000005\",\"DN\":\"Gate\",\"OE\":true}");
        // addOrder returns the order's text as the list shows it; its amount 2999 appears as
        // 29.99.
        String order = cloud.addOrder("pay5@example.com", "PAY0000000000005", 2, 2999, 1);
        HomeActivity home = (HomeActivity) AppRun.launch();
        click(home.getWindow().getDecorView(), home.getString(R.string.Drawer_Text_Orders));
        OrderListActivity orders = follow(OrderListActivity.class);
        waitFor(() -> shows(orders, order));
        assertTrue(shows(orders, "PAY0000000000005") && shows(orders, "29.99"));
    }

    @Test
    public void couponIsUsedOnAChosenDevice() throws Exception {
        AppRun.signedIn("pay6@example.com", "secret123");
        String code = cloud.addCoupon("pay6@example.com", "spring");
        HomeActivity home = home("pay6@example.com", "PAY0000000000006");
        click(home.getWindow().getDecorView(), home.getString(R.string.Drawer_Text_Discovery));
        DiscoveryActivity discovery = follow(DiscoveryActivity.class);
        click(discovery.getWindow().getDecorView(), discovery.getString(R.string.promotion_more));
        // My coupons sits in the popup that the more button opens, not on the screen.
        click(shadowOf(AppRun.app()).getLatestPopupWindow().getContentView(), discovery.getString(R.string.promotion_my_coupons));
        MyCouponActivity coupons = follow(MyCouponActivity.class);
        RecyclerView list = coupons.findViewById(R.id.coupon_list);
        // The list must hold exactly the one coupon added above before its row is tapped.
        waitFor(() -> list.getAdapter() instanceof MyCouponAdapter && list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        SelectCouponDeviceActivity devices = follow(SelectCouponDeviceActivity.class);
        RecyclerView own = devices.findViewById(R.id.own_device_list);
        waitFor(() -> own.getAdapter() instanceof SelectCouponDeviceAdapter && own.getChildCount() == 1);
        own.getChildAt(0).performClick();
        devices.findViewById(R.id.coupon_device_confirm).performClick();
        waitFor(() -> shows(devices, devices.getString(R.string.coupon_use_success)));
        // The cloud records the device the coupon was used on; zero means it was never used.
        assertTrue(cloud.couponDevice("pay6@example.com", code) != 0);
    }
}
