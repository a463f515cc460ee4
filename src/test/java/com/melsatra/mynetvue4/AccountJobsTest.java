/*
 * Robolectric tests that drive account flows through the app's screens: log-in, Facebook and
 * WeChat sign-in, registration, password reset and change, nickname, drawer photo upload, log-out,
 * moving to the new server, a refused session, the V1 screens, and form errors. Each test seeds
 * the shared cloud with users and linked third-party tokens, launches a screen, clicks views found
 * by id or by visible text, and uses follow() to move to each activity started. It then checks the
 * session or the cloud. @Before wipes the stored user, and @After reloads the default UI
 * properties.
 */
package com.melsatra.mynetvue4;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

import com.alibaba.fastjson.JSON;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.alibaba.fastjson.JSONObject;
import com.melsatra.client.api.NvManagers;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.packet.rest.business.enums.OAUTH_PLATFORM;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.login.LoginActivity;
import com.melsatra.mynetvue4.ui.register.RegisterActivity;
import com.melsatra.mynetvue4.ui.reset.ResetPwdActivity;
import com.melsatra.mynetvue4.ui.welcome.WelcomeActivity;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.mynetvue4.facebookapi.FacebookEntryActivityImpl;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.ui.login2.Login2Activity;
import com.melsatra.mynetvue4.ui.login2.LoginOAuthActivity;
import com.melsatra.mynetvue4.ui.menu2.acount.ChangePassActivity;
import com.melsatra.mynetvue4.ui.menu2.acount.ChangeUserNameActivity;
import com.melsatra.mynetvue4.ui.menu2.acount.UserInfoActivity;
import com.melsatra.mynetvue4.ui.register2.Register2Activity;
import com.melsatra.mynetvue4.ui.reset2.Reset2Activity;
import com.melsatra.mynetvue4.ui.transfer.UserTransferActivity;
import com.melsatra.mynetvue4.ui.welcome2.WelcomeGifActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.cloud.CloudStandIn;
import standin.storage.StorageStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs from the app's start against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class AccountJobsTest {
    /**
     * Created once for the class and shared by every test, which is why each test seeds its own
     * distinct email.
     */
    private static CloudStandIn cloud;

    @BeforeClass
    public static void cloud() {
        cloud = StandInApplication.useCloud();
    }

    /** Each job starts logged out: the app's managers outlive one test's Application. */
    @Before
    public void loggedOut() {
        AppRun.started();
        NvManagers.SERVICE.key().wipeUserInfo();
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void logInFromWelcomeReachesHome() {
        cloud.addUser("lia@example.com", "secret123");
        Login2Activity login = loginScreen();
        // The texts go into the visible fields in depth-first order: email first, then password.
        fill(login, "lia@example.com", "secret123");
        login.findViewById(R.id.login_btn).performClick();
        // follow() fails unless the next activity started is Home, and it then opens Home so the
        // session can be checked.
        follow(HomeActivity.class);
        assertTrue(NvManagers.SERVICE.key().hasUserLoggedIn());
    }

    @Test
    public void facebookSignInFromWelcomeReachesHomeOnlyWithALinkedToken() throws Exception {
        cloud.addUser("fay@example.com", "secret123");
        cloud.linkThirdParty("facebook", "fb-token-fay", "fay@example.com");
        Activity welcome = welcome();
        assertEquals(View.GONE, welcome.findViewById(R.id.wechat_im).getVisibility()); // the SDK finds no WeChat here
        ViewGroup oauthArea = welcome.findViewById(R.id.oauth_layout);
        oauthArea.getChildAt(oauthArea.getChildCount() - 1).performClick(); // the Facebook image
        LoginOAuthActivity oauth = follow(LoginOAuthActivity.class);
        View login = find(oauth.getWindow().getDecorView(), oauth.getString(R.string.OAuth_Button_Facebook));
        // The button starts disabled; the click after agree() only reaches the Facebook entry
        // screen if ticking the box enables it.
        assertFalse(login.isEnabled());
        agree(oauth);
        login.performClick();
        facebookSignsIn(follow(FacebookEntryActivityImpl.class), "fb-token-nobody");
        AppRun.until(() -> showsText(R.string.error_code_116), 20000); // the server refuses a token linked to no one
        // The error dialog has to be dismissed before the button can be used again for the second
        // try.
        tap(oauth, R.string.dialog_got_it);
        login.performClick();
        facebookSignsIn(follow(FacebookEntryActivityImpl.class), "fb-token-fay");
        follow(HomeActivity.class);
        assertEquals("fay@example.com", NvManagers.SERVICE.key().getUserName());
    }

    /** Another app broadcasting a sign-in result, with a token linked to an account, signs no one in. */
    @Test
    public void anotherAppsSignInBroadcastSignsNoOneIn() throws Exception {
        cloud.addUser("fox@example.com", "secret123");
        cloud.linkThirdParty("facebook", "fb-token-fox", "fox@example.com");
        ViewGroup oauthArea = welcome().findViewById(R.id.oauth_layout);
        oauthArea.getChildAt(oauthArea.getChildCount() - 1).performClick(); // the Facebook image
        agree(follow(LoginOAuthActivity.class));
        // Sends the oauth_login_action broadcast with a success code and a linked token straight
        // from the app context, while the OAuth screen is open and no sign-in was started from it.
        AppRun.app().sendBroadcast(IntentBuilder.from("oauth_login_action").oauthToken("fb-token-fox")
                .oauthCode(FacebookEntryActivityImpl.ErrCode.FACEBOOK_CODE_OK).oauthPlatform(OAUTH_PLATFORM.FACEBOOK).build());
        // Up to 50 rounds of idling the main looper and sleeping 100 ms, about 5 s, ending early
        // if a session appears, so a sign-in that did happen is seen before the assertion.
        for (int i = 0; i < 50 && !NvManagers.SERVICE.key().hasUserLoggedIn(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertFalse("another app's broadcast signed the user in", NvManagers.SERVICE.key().hasUserLoggedIn());
    }

    @Test
    public void weChatSignInFromWelcomeReachesHome() {
        cloud.addUser("wen@example.com", "secret123");
        cloud.linkThirdParty("wechat", "wx-code-wen", "wen@example.com");
        // Unlike the Facebook tests, WeChat is made present here so that wechat_im can be clicked
        // through to the OAuth screen.
        AppRun.installWeChat();
        Activity welcome = welcome();
        welcome.findViewById(R.id.wechat_im).performClick();
        LoginOAuthActivity oauth = follow(LoginOAuthActivity.class);
        agree(oauth);
        find(oauth.getWindow().getDecorView(), oauth.getString(R.string.OAuth_Button_Wechat)).performClick();
        Intent toWeChat = AppRun.nextStarted();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // The request is rebuilt from the intent sent to WeChat so that its state can be echoed
        // back.
        SendAuth.Req req = new SendAuth.Req(toWeChat.getExtras());
        // WeChat answers to the name its SDK gives the app's entry screen; the manifest leads it to the app's screen
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.state = req.state;
        // errCode 0 with the code linked to this email in the cloud, so the server resolves it to
        // that account.
        resp.code = "wx-code-wen";
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        AppRun.answerFromWeChat(".wxapi.WXEntryActivity", answer, NVAppConfig.WECHAT_APP_ID, 1);
        follow(HomeActivity.class);
        assertEquals("wen@example.com", NvManagers.SERVICE.key().getUserName());
    }

    /** The SDK's sign-in screen that the entry screen started answers as Facebook does when the user signs in. */
    private static void facebookSignsIn(FacebookEntryActivityImpl entry, String token) throws Exception {
        // The entry screen must have started a Facebook SDK activity; its request parcel is read
        // back so a result can be built for that exact request.
        Intent sdk = AppRun.nextStarted();
        assertTrue(sdk.getComponent().getClassName(), sdk.getComponent().getClassName().startsWith("com.facebook."));
        Object request = sdk.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken access = new AccessToken(token, FacebookSdk.getApplicationId(), "fb-user",
                Collections.singleton("public_profile"), null, null, null, null, null); // the permission the app asks for, granted
        // The token result factory is reached by reflection with setAccessible, so the result has
        // the shape the SDK's login screen returns.
        java.lang.reflect.Method result = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        result.setAccessible(true);
        // Delivered as that SDK activity's RESULT_OK answer to the entry screen; the helper then
        // waits until the entry screen is finishing.
        shadowOf(entry).receiveResult(sdk, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) result.invoke(null, request, access)));
        AppRun.until(entry::isFinishing, 10000);
    }

    @Test
    public void registerFromWelcomeLogsInToHome() {
        Activity welcome = welcome();
        welcome.findViewById(R.id.rigister).performClick();
        Register2Activity register = follow(Register2Activity.class);
        // Register2's fields in order: email, password and confirmation, with matching passwords.
        fill(register, "new@example.com", "Secret123", "Secret123");
        agree(register);
        register.findViewById(R.id.top_btn).performClick();
        follow(HomeActivity.class);
        assertTrue(cloud.hasUser("new@example.com"));
        assertTrue(PreferencesUtils.isUpdatedToNewServer(register)); // a new account is on the new server: no move prompt
    }

    @Test
    public void resetPasswordLogsInWithTheTemporaryOneAndForcesAChange() throws Exception {
        cloud.addUser("rae@example.com", "secret123");
        Login2Activity login = loginScreen();
        login.findViewById(R.id.reset_tv).performClick();
        Reset2Activity reset = follow(Reset2Activity.class);
        // A single text fills only the first visible field, the email.
        fill(reset, "rae@example.com");
        tap(reset, R.string.ForgotPassword_Button_GetTempPassword);
        // The temporary password appearing in the cloud shows the request reached the server; it
        // is read back at this point and not guessed.
        AppRun.until(() -> cloud.temporaryPassword("rae@example.com") != null, 20000);
        tap(reset, R.string.ForgotPassword_Dialog_OK);
        // After OK the screen shows a password field, which is now the first visible one.
        fill(reset, cloud.temporaryPassword("rae@example.com"));
        tap(reset, R.string.ForgotPassword_Button_Login);
        HomeActivity home = follow(HomeActivity.class);
        // Home asks a user signed in with a temporary password to change it; tapping the confirm
        // text opens ChangePassActivity.
        tap(home, R.string.confirm_reset_temp_pwd);
        ChangePassActivity change = follow(ChangePassActivity.class);
        fill(change, "Newpass123", "Newpass123");
        change.findViewById(R.id.right_text).performClick();
        AppRun.until(change::isFinishing, 20000);
        // The final check is that the new password logs in; if login throws, the test fails.
        NvManagers.SERVICE.account().login("rae@example.com", "Newpass123", "en");
    }

    @Test
    public void changePasswordFromUserInfo() throws Exception {
        UserInfoActivity info = userInfo("cal@example.com", "secret123");
        info.findViewById(R.id.pass_change).performClick();
        ChangePassActivity change = follow(ChangePassActivity.class);
        // Three fields: old, new and confirmation, with a wrong old password first.
        fill(change, "wrong123", "Newpass123", "Newpass123");
        change.findViewById(R.id.right_text).performClick();
        AppRun.until(() -> showsText(R.string.error_code_127), 20000); // the server's answer to a wrong old password
        tap(change, R.string.dialog_got_it);
        fill(change, "secret123", "Newpass123", "Newpass123");
        change.findViewById(R.id.right_text).performClick();
        // not idling here: Home's pull-to-refresh, back in front, scrolls by the clock, which stands still while idling
        loginWorks("cal@example.com", "Newpass123");
    }

    @Test
    public void profileShowsTheAccountAndSavesTheNickname() throws Exception {
        UserInfoActivity info = userInfo("dee@example.com", "secret123");
        // The account row shows the email the user signed in with.
        assertEquals("dee@example.com", ((TextView) info.findViewById(R.id.account_tv)).getText().toString());
        info.findViewById(R.id.name_tv).performClick();
        ChangeUserNameActivity rename = follow(ChangeUserNameActivity.class);
        fill(rename, "Dee");
        rename.findViewById(R.id.right_text).performClick();
        AppRun.until(rename::isFinishing, 20000);
        // Reads the member info back from the server, so the nickname must have been saved there
        // and not only shown on screen.
        assertEquals("Dee", NvManagers.SERVICE.account().getMemberInfo(null).memberInfo.nickname);
    }

    @Test
    public void newAccountsPhotoFromTheDrawerReachesStorage() throws Exception {
        StorageStandIn storage = StandInApplication.useStorage();
        HomeActivity home = home("kim@example.com", "secret123");
        long id = NvManagers.SERVICE.key().getUserID();
        pickAndCropPhoto(home, picture(File.createTempFile("picked", ".png")));
        // The icon is stored under the user's numeric id, so id 42 gives the object 42.png, and
        // the member's icon field then reads region:bucket:42.png.
        AppRun.until(() -> storage.get("standin-user-icons", id + ".png") != null, 20000);
        AppRun.until(() -> ("us-east-1:standin-user-icons:" + id + ".png").equals(memberIcon()), 20000);
    }

    @Test
    public void drawerPhotoFromTheGalleryLeavesTheGalleryPictureAsItWas() throws Exception {
        StorageStandIn storage = StandInApplication.useStorage();
        HomeActivity home = home("gia@example.com", "secret123");
        long id = NvManagers.SERVICE.key().getUserID();
        File gallery = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        gallery.mkdirs();
        File holiday = picture(new File(gallery, "holiday.png"));
        // The gallery file's bytes are taken before the crop so that any write back to the picked
        // file is caught.
        byte[] before = Files.readAllBytes(holiday.toPath());
        pickAndCropPhoto(home, holiday);
        AppRun.until(() -> storage.get("standin-user-icons", id + ".png") != null, 20000);
        assertTrue("the cropped photo was written over the gallery's picture", Arrays.equals(before, Files.readAllBytes(holiday.toPath())));
    }

    /** Taps the drawer's photo, picks the picture in the given file, and hands the crop's answer back to Home. */
    private static void pickAndCropPhoto(HomeActivity home, File picked) throws Exception {
        ((ViewGroup) home.findViewById(R.id.drawer_user_info)).getChildAt(0).performClick(); // the photo
        // The drawer photo opens a popup window, and pick_photo in it starts the gallery picker
        // for a result.
        shadowOf(AppRun.app()).getLatestPopupWindow().getContentView().findViewById(R.id.pick_photo).performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(home).getNextStartedActivityForResult().intent;
        // The crop activity is opened for real so that it produces the file, and its result code
        // and intent are then handed back to Home as its activity result.
        Activity cropped = AppRun.open(crop);
        shadowOf(home).receiveResult(crop, shadowOf(cropped).getResultCode(), shadowOf(cropped).getResultIntent());
    }

    /** Writes a 400x300 PNG picture to the file. */
    private static File picture(File file) throws Exception {
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 does not change the output.
            android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static String memberIcon() {
        try {
            return NvManagers.SERVICE.account().getMemberInfo(null).memberInfo.icon;
        } catch (Exception e) {
            // Wraps the checked exception so this can be used inside a condition lambda.
            throw new AssertionError(e);
        }
    }

    @Test
    public void logOutFromTheDrawerReturnsToWelcome() {
        HomeActivity home = home("eve@example.com", "secret123");
        tap(home, R.string.Drawer_Text_Logout);
        // Logging out asks for confirmation in a dialog first.
        tap(home, R.string.form_confirm);
        follow(WelcomeGifActivity.class);
        assertFalse(NvManagers.SERVICE.key().hasUserLoggedIn());
    }

    @Test
    public void userOnTheOldServerIsMovedToTheNewOne() throws Exception {
        File seed = File.createTempFile("users", ".json");
        // Seeds a user flagged as on the old server from a JSON file, which load() reads by path.
        Files.write(seed.toPath(), "{\"users\":[{\"email\":\"gus@example.com\",\"password\":\"secret123\",\"oldServer\":true}]}".getBytes("UTF-8"));
        cloud.load(seed.getPath());
        HomeActivity home = home("gus@example.com", "secret123");
        AppRun.until(() -> showsText(R.string.transfer_user_tips), 20000);
        tap(home, R.string.dialog_confirm);
        // The move screen is started for a result from Home.
        Intent started = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(UserTransferActivity.class.getName(), started.getComponent().getClassName());
        AppRun.open(started);
        AppRun.until(() -> cloud.isInNewServer("gus@example.com"), 20000); // then a 60 s countdown hands RESULT_OK back to Home
    }

    @Test
    public void serverRefusingTheSessionForcesLogInAgain() {
        AppRun.signedIn("ivy@example.com", "secret123");
        cloud.setPassword("ivy@example.com", "changed123"); // changed on another phone: token and stored password refused
        HomeActivity home = (HomeActivity) AppRun.launch();
        clockUntil(() -> home.getFragmentManager().findFragmentByTag("error") != null); // Home's first list refresh
        NVDialogFragment again = (NVDialogFragment) home.getFragmentManager().findFragmentByTag("error");
        again.getContentView().findViewById(R.id.positive_btn).performClick();
        // A one-element array lets the lambda keep the intent it found, because lambdas can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // Intents without a component are skipped, as in follow().
        clockUntil(() -> (next[0] = shadowOf(AppRun.app()).getNextStartedActivity()) != null && next[0].getComponent() != null);
        assertEquals(WelcomeGifActivity.class.getName(), next[0].getComponent().getClassName());
        assertFalse(NvManagers.SERVICE.key().hasUserLoggedIn());
    }

    /** Lets the main looper's clock run in 10 ms steps until the condition holds (Home's timers need the clock). */
    private static void clockUntil(java.util.function.BooleanSupplier condition) {
        AppRun.stepClock10msUntil(condition);
    }

    // ---------------------------------------------------------------- V1 screens (UI config without the gif welcome)

    @After
    public void defaultUiConfig() {
        // Runs after every test and reloads the default UI properties, undoing oldWelcome's change
        // to the gif-welcome flag.
        NVUtils.initProperties(AppRun.app());
    }

    @Test
    public void oldLogInScreenReachesHome() throws Exception {
        cloud.addUser("ora@example.com", "secret123");
        // On the V1 log-in layout, editText2 is the email, editText the password and button2 the
        // log-in button.
        LoginBinding login = binding(oldLogIn());
        login.editText2.setText("ora@example.com");
        login.editText.setText("secret123");
        login.button2.performClick();
        follow(HomeActivity.class);
        assertTrue(NvManagers.SERVICE.key().hasUserLoggedIn());
    }

    @Test
    public void oldRegisterScreenRegistersAndLogsIn() throws Exception {
        registerOnOldScreen("pia@example.com", "Secret123");
        assertTrue(cloud.hasUser("pia@example.com"));
    }

    @Test
    public void oldRegisterScreenLogsInWithAPasswordEndingInASpace() throws Exception {
        registerOnOldScreen("sol@example.com", "Secret123 "); // the log-in right after registering uses the password the account got
        assertTrue(NvManagers.SERVICE.key().hasUserLoggedIn());
    }

    /** From the V1 welcome screen's Register button: email, password twice, then on to Home. */
    private static void registerOnOldScreen(String email, String password) throws Exception {
        WelcomeBinding welcome = binding(oldWelcome());
        // On the V1 welcome screen, button3 opens the register screen.
        welcome.button3.performClick();
        RegisterBinding register = binding(follow(RegisterActivity.class));
        // editText4 holds the email; editText3 and editText take the password and its repetition.
        register.editText4.setText(email);
        register.editText3.setText(password);
        register.editText.setText(password);
        register.button2.performClick();
        follow(HomeActivity.class);
    }

    @Test
    public void oldResetScreenMailsATemporaryPassword() throws Exception {
        cloud.addUser("quin@example.com", "secret123");
        LoginBinding login = binding(oldLogIn());
        // textView2 on the V1 log-in screen opens the reset screen.
        login.textView2.performClick();
        ResetPwdActivity reset = follow(ResetPwdActivity.class);
        ResetBinding form = binding(reset);
        form.editText4.setText("quin@example.com");
        form.button2.performClick();
        AppRun.until(() -> showsText(R.string.recoverpassword_success_str_1), 20000);
        assertTrue(cloud.temporaryPassword("quin@example.com") != null);
    }

    @Test
    public void oldLogInScreensFacebookSignInReachesHome() throws Exception {
        cloud.addUser("ola@example.com", "secret123");
        cloud.linkThirdParty("facebook", "fb-token-ola", "ola@example.com");
        LoginBinding login = binding(oldLogIn());
        ViewGroup row = (ViewGroup) login.wechatIm.getParent();
        // The Facebook image sits right after wechatIm in the same row.
        row.getChildAt(row.indexOfChild(login.wechatIm) + 1).performClick(); // the Facebook image
        facebookSignsIn(follow(FacebookEntryActivityImpl.class), "fb-token-ola");
        follow(HomeActivity.class);
        assertEquals("ola@example.com", NvManagers.SERVICE.key().getUserName());
    }

    @Test
    public void weChatLogInWithoutWeChatShowsTheAppsMessage() throws Exception {
        LoginBinding login = binding(oldLogIn());
        login.wechatIm.performClick(); // the SDK finds no WeChat app here
        AppRun.until(() -> showsText(R.string.dialog_no_support), 5000);
    }

    private static Activity oldWelcome() throws Exception {
        AppRun.started();
        // Takes the default UI config and sets the gif-welcome flag to false, so launch shows
        // WelcomeActivity and not WelcomeGifActivity.
        JSONObject ui = JSON.parseObject(NVUtils.getStringFromAsset(AppRun.app().getAssets(), "nvconfs/app_ui_default.json"));
        ui.put("app.cfg.welcome.gif.support", false);
        NVPropertyManager.init(ui.toJSONString()); // what an app_ui.json with this key would load
        Activity welcome = AppRun.launch();
        assertTrue(welcome.getClass().getName(), welcome instanceof WelcomeActivity);
        return welcome;
    }

    private static LoginActivity oldLogIn() throws Exception {
        WelcomeBinding welcome = binding(oldWelcome());
        welcome.button2.performClick();
        return follow(LoginActivity.class);
    }

    private static <B extends ViewDataBinding> B binding(Activity a) {
        // Looks up the binding of the content view's first child, the layout the activity set; the
        // binding type is taken from the caller's assignment.
        return DataBindingUtil.getBinding(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
    }

    // ---------------------------------------------------------------- a user's moves

    private static void loginWorks(String email, String password) throws InterruptedException {
        // Up to 101 attempts 200 ms apart, about 20 s in all, until login stops throwing; the
        // failure after the 101st attempt becomes the AssertionError.
        for (int i = 0; ; i++) {
            try {
                NvManagers.SERVICE.account().login(email, password, "en");
                return;
            } catch (Exception e) {
                if (i == 100) throw new AssertionError(e);
                Thread.sleep(200);
            }
        }
    }

    private static Activity welcome() {
        AppRun.started();
        Activity welcome = AppRun.launch();
        // With the default config, launch must open the gif welcome screen.
        assertTrue(welcome instanceof WelcomeGifActivity);
        return welcome;
    }

    private static Login2Activity loginScreen() {
        welcome().findViewById(R.id.login).performClick();
        return follow(Login2Activity.class);
    }

    private static HomeActivity home(String email, String password) {
        AppRun.signedIn(email, password);
        HomeActivity home = (HomeActivity) AppRun.launch();
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        AppRun.until(() -> true, 0);
        return home;
    }

    private static UserInfoActivity userInfo(String email, String password) {
        HomeActivity home = home(email, password);
        // The drawer header shows the email, and clickable() climbs from that text to the view
        // that has the click listener.
        View header = find(home.getWindow().getDecorView(), email);
        clickable(header).performClick();
        return follow(UserInfoActivity.class);
    }

    private static <T extends Activity> T follow(Class<T> expected) {
        Intent next = AppRun.nextStarted();
        while (next.getComponent() == null) next = AppRun.nextStarted(); // an implicit intent (settings, share) went elsewhere
        // Compared by class name, so a wrong screen fails here before it is opened.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return AppRun.open(next);
    }

    /** Types into the screen's visible text fields in their on-screen order. */
    private static void fill(Activity a, String... texts) {
        // Visible fields in depth-first order; more texts than fields throws
        // IndexOutOfBoundsException, and fewer texts leave the later fields as they are.
        List<EditText> fields = new ArrayList<>();
        collect(a.findViewById(android.R.id.content), fields);
        for (int i = 0; i < texts.length; i++) {
            fields.get(i).setText(texts[i]);
        }
        AppRun.until(() -> true, 0);
    }

    private static void collect(View v, List<EditText> out) {
        // Hidden fields are skipped, so the position of a text counts only among the fields on
        // screen.
        if (v instanceof EditText && v.isShown()) out.add((EditText) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static void agree(Activity a) {
        // Every screen this is used on keeps its agreement box under the id checkBox.
        CheckBox box = a.findViewById(R.id.checkBox);
        box.performClick();
    }

    /** Taps the text (a button or row) on the open dialog, or else on the screen. */
    private static void tap(Activity a, int text) {
        String s = a.getString(text);
        // Waits, with a 20 s limit, for the text to show before clicking, because dialogs and
        // screens appear asynchronously.
        AppRun.until(() -> onScreen(a, s) != null, 20000);
        clickable(onScreen(a, s)).performClick();
        AppRun.until(() -> true, 0);
    }

    private static View onScreen(Activity a, String text) {
        // Walks the shown dialogs from the last to the first, so the newest showing dialog wins,
        // and falls back to the activity's own window.
        List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                View v = find(dialogs.get(i).getWindow().getDecorView(), text);
                if (v != null) return v;
            }
        }
        return find(a.getWindow().getDecorView(), text);
    }

    private static boolean showsText(int text) {
        String s = AppRun.app().getString(text);
        // Only showing dialogs count; the same text on the activity's window does not.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && find(d.getWindow().getDecorView(), s) != null) return true;
        }
        return false;
    }

    private static View find(View v, String text) {
        // Exact, visible-only match; the first hit in depth-first order is returned.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View clickable(View v) {
        View c = v;
        while (c != null && !c.hasOnClickListeners()) c = c.getParent() instanceof View ? (View) c.getParent() : null;
        return c == null ? v : c;
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void wrongPasswordShowsServersErrorAndEmptyFieldIsRefused() {
        cloud.addUser("max@example.com", "secret123");
        Login2Activity login = loginScreen();
        // An empty password shows the format message first; then a wrong password for a known user
        // and an unknown email each show their own text on the log-in screen.
        fill(login, "max@example.com", "");
        login.findViewById(R.id.login_btn).performClick();
        AppRun.until(() -> find(login.getWindow().getDecorView(), login.getString(R.string.SignUp_Text_InvalidPasswordFormat)) != null, 5000);
        fill(login, "max@example.com", "wrong4567");
        login.findViewById(R.id.login_btn).performClick();
        AppRun.until(() -> find(login.getWindow().getDecorView(), login.getString(R.string.Login_Text_WrongPassword)) != null, 20000);
        fill(login, "nobody@example.com", "wrong4567");
        login.findViewById(R.id.login_btn).performClick();
        // An unknown email gives the server's error code 2 text.
        AppRun.until(() -> find(login.getWindow().getDecorView(), login.getString(R.string.error_code_2)) != null, 20000);
    }

    @Test
    public void registeringATakenEmailShowsItUnderTheField() {
        cloud.addUser("taken@example.com", "secret123");
        Activity welcome = welcome();
        welcome.findViewById(R.id.rigister).performClick();
        Register2Activity register = follow(Register2Activity.class);
        // Mismatched passwords are refused first; then matching passwords with a taken email show
        // the email-exists text.
        fill(register, "taken@example.com", "Secret123", "Secret999");
        agree(register);
        register.findViewById(R.id.top_btn).performClick();
        AppRun.until(() -> find(register.getWindow().getDecorView(), register.getString(R.string.SignUp_Text_PasswordNotMatch)) != null, 5000);
        fill(register, "taken@example.com", "Secret123", "Secret123");
        register.findViewById(R.id.top_btn).performClick();
        AppRun.until(() -> find(register.getWindow().getDecorView(), register.getString(R.string.SignUp_Text_EmailExists)) != null, 20000);
    }
}
