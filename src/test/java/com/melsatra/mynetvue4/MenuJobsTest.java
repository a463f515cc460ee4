/*
 * Robolectric tests of the screens the Home drawer and the router open. Most start from a
 * signed-in user at Home through fromDrawer, which finds a drawer row by its type, clicks it and
 * opens the next screen the app starts. Before each test the app is started and the router is
 * repointed at it. The Discovery tests call the page's JavaScript bridge object through
 * reflection, to compare what it gives the promotions site with what it gives another origin. The
 * Support tests fill in screens, then wait with AppRun.until until ZendeskConfig or the cloud
 * holds what was sent.
 */
package com.melsatra.mynetvue4;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.melsatra.client.application.NVAppConfig;
import com.melsatra.mynetvue4.router.Router;
import com.melsatra.mynetvue4.ui.menu2.alexa.AlexaActivity;
import com.melsatra.mynetvue4.ui.menu2.discovery.DiscoveryActivity;
import com.melsatra.mynetvue4.ui.menu2.discovery.MyCouponActivity;
import com.melsatra.mynetvue4.ui.menu2.more.MoreActivity;
import com.melsatra.mynetvue4.ui.menu2.more.UserTermsActivity;
import com.melsatra.mynetvue4.ui.menu2.support.ContactZendeskActivity;
import com.melsatra.mynetvue4.ui.menu2.support.FAQActivity;
import com.melsatra.mynetvue4.ui.menu2.support.FeedBackActivity;
import com.melsatra.mynetvue4.ui.menu2.support.ReturnFixActivity;
import com.melsatra.mynetvue4.ui.menu2.support.SupportActivity;
import com.melsatra.mynetvue4.ui.menu2.support.SupportNoZendeskActivity;
import com.melsatra.mynetvue4.view.drawer.item.ENvDrawerItemType;
import com.melsatra.mynetvue4.view.drawer.item.NVDrawerItem;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Method;

import standin.cloud.CloudStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's Discovery, Alexa, More and Support pages, from a signed-in start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, shadows = ShadowGifInfoHandle.class, instrumentedPackages = "pl.droidsonroids.gif")
public class MenuJobsTest {
    /**
     * One account is shared by every test here, and each test signs in as it again.
     */
    private static final String EMAIL = "menu@example.com";
    private static CloudStandIn cloud;

    @BeforeClass
    public static void cloud() {
        cloud = StandInApplication.useCloud();
    }

    /** Signs in, launches the app to Home and clicks a drawer row; returns the screen it opens. */
    private static Activity fromDrawer(ENvDrawerItemType type) {
        AppRun.signedIn(EMAIL, "secret1");
        Activity home = AppRun.launch();
        NVDrawerItem item = find(home.getWindow().getDecorView(), type);
        ((ViewGroup) item.getChildAt(0)).getChildAt(1).performClick();
        return AppRun.open(nextScreen());
    }

    /** The next started screen of the app (the permission requests Home makes are passed over). */
    private static Intent nextScreen() {
        // Intents with no component are dropped, and the first one with a component is returned.
        Intent next = AppRun.nextStarted();
        while (next.getComponent() == null) next = AppRun.nextStarted();
        return next;
    }

    /**
     * The router keeps the Application of the first test in this sandbox (a process has one Application on a
     * device); each test's app gets it back so the router's navigation() starts activities of this test's app.
     * The app has started first: the drawer's row types read its properties when a test first names them.
     */
    @org.junit.Before
    public void routerOfThisApp() throws Exception {
        AppRun.started();
        AppRun.repointRouterToThisApp();
    }

    private static NVDrawerItem find(View v, ENvDrawerItemType type) {
        // The row's type is read with its ENvDrawerItemType() method and compared by enum
        // identity.
        if (v instanceof NVDrawerItem && ((NVDrawerItem) v).ENvDrawerItemType() == type) return (NVDrawerItem) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NVDrawerItem found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void click(Activity a, String idName) {
        // The ID is resolved by name at run time, so click(support, "contact") clicks the view
        // with ID contact. After each click, AppRun.until runs with an always-true condition and
        // 0, before the caller reads what the click started.
        a.findViewById(a.getResources().getIdentifier(idName, "id", a.getPackageName())).performClick();
        AppRun.until(() -> true, 0);
    }

    private static String bridge(WebView view, String method, String params) throws Exception {
        // The bridge is the object registered on the WebView as nvJsBridgeStub. Its call(method,
        // params) is found by reflection, and setAccessible lets a public method of a non-public
        // class be invoked.
        Object stub = shadowOf(view).getJavascriptInterface("nvJsBridgeStub");
        Method call = stub.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        return (String) call.invoke(stub, method, params);
    }

    @Test
    public void discoveryPageReachesTheAppThroughTheBridge() throws Exception {
        AppRun.started();
        // the promotions site is a page on this machine, set through the app's own meta-data setting
        String site = cloud.url() + "/promotions";
        ApplicationInfo info = shadowOf(AppRun.app().getPackageManager())
                .getInternalMutablePackageInfo(AppRun.app().getPackageName()).applicationInfo;
        info.metaData.putString("promotions_site", site);
        NVAppConfig.init(AppRun.app());

        DiscoveryActivity discovery = (DiscoveryActivity) fromDrawer(ENvDrawerItemType.DISCOVERY);
        WebView web = discovery.findViewById(R.id.web_view);
        assertEquals(site, shadowOf(web).getLastLoadedUrl());
        // Robolectric loads no pages, so the client's start and finish callbacks are called by
        // hand with the site URL. The bridge is awaited after that.
        shadowOf(web).getWebViewClient().onPageStarted(web, site, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, site);
        AppRun.until(() -> shadowOf(web).getJavascriptInterface("nvJsBridgeStub") != null, 10000);

        // On its own site, the page gets user info containing the email and signature headers
        // longer than an empty "{}".
        assertTrue(bridge(web, "getUserInfo", "{}"), bridge(web, "getUserInfo", "{}").contains(EMAIL));
        assertTrue(bridge(web, "getSignatureHeaders", "{}").length() > 2);
        // A submit to the comment route over openRouter must lead to the coupon screen.
        bridge(web, "openRouter", "{\"method\":\"submit\",\"routerURL\":\"/menu/activities/comment\","
                + "\"options\":{\"activityId\":\"spring\",\"goodScore\":3,\"userScore\":5}}");
        assertEquals(MyCouponActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void discoveryBridgeHidesTheUserFromOtherSites() throws Exception {
        DiscoveryActivity discovery = (DiscoveryActivity) fromDrawer(ENvDrawerItemType.DISCOVERY);
        WebView web = discovery.findViewById(R.id.web_view);
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://127.0.0.2:1/elsewhere", null);
        AppRun.until(() -> shadowOf(web).getJavascriptInterface("nvJsBridgeStub") != null, 10000);
        assertTrue(!bridge(web, "getUserInfo", "{}").contains(EMAIL));
        assertEquals("{}", bridge(web, "getSignatureHeaders", "{}"));
    }

    @Test
    public void alexaAndMoreToTerms() {
        Activity alexa = fromDrawer(ENvDrawerItemType.ALEXA);
        assertEquals(AlexaActivity.class, alexa.getClass());
        alexa.findViewById(R.id.first_image).performClick();
        // The Alexa image opens an outside VIEW intent rather than a screen of the app.
        assertEquals(Intent.ACTION_VIEW, shadowOf(alexa).getNextStartedActivity().getAction());

        Activity more = fromDrawer(ENvDrawerItemType.MORE);
        assertEquals(MoreActivity.class, more.getClass());
        more.findViewById(R.id.user_terms).performClick();
        Activity terms = AppRun.open(shadowOf(more).getNextStartedActivity());
        assertEquals(UserTermsActivity.class, terms.getClass());
        String url = shadowOf((WebView) terms.findViewById(R.id.webwiew)).getLastLoadedUrl();
        assertEquals(terms.getString(R.string.terms_url), url);
        // The terms page must come from the terms_url string and use HTTPS.
        assertTrue(url, url.startsWith("https://"));
    }

    @Test
    public void supportWithZendesk() {
        Activity support = fromDrawer(ENvDrawerItemType.SUPPORT);
        assertEquals(SupportActivity.class, support.getClass());
        // the JWT from C /zendeskToken becomes the Zendesk identity; then a request can be sent
        AppRun.until(MenuJobsTest::hasIdentity, 10000);

        click(support, "contact");
        Activity contact = AppRun.open(shadowOf(support).getNextStartedActivity());
        assertEquals(ContactZendeskActivity.class, contact.getClass());
        // The contact screen's first EditText is its message field, and the button is matched by
        // its exact text Send.
        EditText message = findFirst(contact.getWindow().getDecorView(), EditText.class);
        message.setText("The bell does not ring");
        findButton(contact.getWindow().getDecorView(), "Send").performClick();
        AppRun.until(() -> !ZendeskConfig.INSTANCE.getRequests().isEmpty(), 10000);
        // The first request recorded by ZendeskConfig is the contact message.
        assertEquals("The bell does not ring", ZendeskConfig.INSTANCE.getRequests().get(0).getDescription());

        click(support, "Supports_Text_ReturnAndRelace");
        ReturnFixActivity fix = AppRun.open(shadowOf(support).getNextStartedActivity());
        fix.<EditText>findViewById(R.id.email_et).setText(EMAIL);
        fix.<EditText>findViewById(R.id.device_id_et).setText("SN0001");
        fix.<EditText>findViewById(R.id.reason_et).setText("broken");
        fix.findViewById(R.id.right_text).performClick();
        // The return form files a second request, whose description carries the serial typed in.
        AppRun.until(() -> ZendeskConfig.INSTANCE.getRequests().size() == 2, 10000);
        assertTrue(ZendeskConfig.INSTANCE.getRequests().get(1).getDescription().contains("SN0001"));

        click(support, "feedback");
        Activity requests = AppRun.open(shadowOf(support).getNextStartedActivity());
        // The feedback screen lists requests, and its first TextView shows the first message sent.
        assertTrue(findFirst(requests.getWindow().getDecorView(), TextView.class).getText().toString().contains("The bell does not ring"));
        click(support, "faq");
        assertEquals(com.zendesk.sdk.support.SupportActivity.class.getName(),
                shadowOf(support).getNextStartedActivity().getComponent().getClassName());
        ShadowSettings.setCanDrawOverlays(true);
        click(support, "chat");
        assertEquals(ZopimChatActivity.class.getName(), shadowOf(support).getNextStartedActivity().getComponent().getClassName());
    }

    private static boolean hasIdentity() {
        try {
            java.lang.reflect.Field f = ZendeskConfig.class.getDeclaredField("mIdentity");
            f.setAccessible(true);
            // The private mIdentity field of ZendeskConfig is read by reflection. It is non-null
            // once the identity is set.
            return f.get(ZendeskConfig.INSTANCE) != null;
        } catch (Exception e) {
            // A reflection failure fails the test instead of counting as no identity.
            throw new AssertionError(e);
        }
    }

    @Test
    public void supportWithoutZendeskFaqAndFeedback() {
        AppRun.signedIn(EMAIL, "secret1");
        Activity home = AppRun.launch();
        // This support screen has no drawer row, so it is reached by its route.
        Router.with("/menu/support_no_zendesk").navigation();
        Activity support = AppRun.open(nextScreen());
        assertEquals(SupportNoZendeskActivity.class, support.getClass());
        click(support, "faq");
        assertEquals(FAQActivity.class.getName(), shadowOf(support).getNextStartedActivity().getComponent().getClassName());
        click(support, "feed_back");
        FeedBackActivity feedback = AppRun.open(shadowOf(support).getNextStartedActivity());

        feedback.findViewById(R.id.postion_btn).performClick();   // empty: refused by the screen
        AppRun.until(() -> true, 0);
        // The cloud has recorded no feedback from this user.
        assertEquals(0, cloud.receivedFrom(EMAIL, "client/feedbacks").size());

        feedback.<EditText>findViewById(R.id.feed_back_et).setText("Great doorbell");
        feedback.findViewById(R.id.postion_btn).performClick();
        // Only after text is entered does the cloud record one feedback, and it contains that
        // text.
        AppRun.until(() -> cloud.receivedFrom(EMAIL, "client/feedbacks").size() == 1, 10000);
        assertTrue(cloud.receivedFrom(EMAIL, "client/feedbacks").get(0).contains("Great doorbell"));
    }

    /**
     * Returns the first view of the given type in depth-first order, already cast, or null.
     */
    private static <T extends View> T findFirst(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = findFirst(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View findButton(View v, String text) {
        java.util.ArrayList<View> out = new java.util.ArrayList<>();
        // findViewsWithText matches any text that contains the search text, ignoring case. The
        // loop keeps only an exact match, and if there is none the test fails naming the text.
        v.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        for (View b : out) if (b instanceof TextView && text.contentEquals(((TextView) b).getText())) return b;
        throw new AssertionError("no " + text);
    }
}
