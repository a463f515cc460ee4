/*
 * Builds a debug preference screen that edits test server URLs, toggles push channels, shows push
 * tokens and SDK metadata, and logs in with a hashed password. One shared change listener writes
 * edits into a BackDoorModel, which keeps both the values loaded from shared preferences and the
 * edited ones. On back, isServersSettingChanged compares the model with the activity's launch
 * state and offers a dialog. Confirming runs changeServerAddr, which logs out on an io thread,
 * then on the main thread swaps the stripe key and REST URLs and restarts at the welcome or login
 * screen; cancelling writes the loaded URLs back and leaves.
 */
package com.melsatra.mynetvue4.ui.tests;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.google.common.base.Throwables;
import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.NvManagers;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.connection.http.NvHttpConstants;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.service.rest.NVAPIException;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.client.service.rest.NVRestFactory;
import com.melsatra.client.utils.FastJSONUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BasePreferenceFragment;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.service.push.NVPushManager;
import com.melsatra.mynetvue4.ui.login.LoginActivity;
import com.melsatra.mynetvue4.ui.welcome2.WelcomeGifActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BackDoorFragment extends BasePreferenceFragment {

    /**
     * Shared listener for the watched preferences. Checkbox values arrive as Boolean and edit
     * texts as String; returning true lets the preference persist newValue, including for keys
     * with no branch here.
     */
    private final Preference.OnPreferenceChangeListener OnPreferenceChangeListener = new Preference.OnPreferenceChangeListener() {

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            if (preference == null) {
                return false;
            }
            String key = preference.getKey();
            if ("nvbd_enable_test_server".equals(key)) {
                LOG.info("EnableTestServer changed: {} -> {}", model.enableTestServer, newValue);
                model.enableTestServer = (Boolean) newValue;
            } else if ("nvbd_disable_gcm_notify".equals(key)) {
                // The checkbox means disabled, so the global flag is its negation: checking it
                // sets GCM_ENABLE to false. The JPush branch below works the same way.
                NVAppConfig.GCM_ENABLE = ! (Boolean) newValue;
            } else if ("nvbd_disable_jpush_notify".equals(key)) {
                NVAppConfig.JPUSH_ENABLE = ! (Boolean) newValue;
            } else if (KEY_TEST_SERVER_CENTRAL_URL.equals(key)) {
                model.testCentralUrl = (String) newValue;
                // An empty central URL shows the built-in test URL as its summary, while the model
                // keeps the empty string.
                String text = TextUtils.isEmpty(model.testCentralUrl) ?
                        NvHttpConstants.getCentralTestURL() : model.testCentralUrl;
                prefTestServerCentralUrl.setSummary(text);
                // Recomputed on every URL edit, so typing a URL back to its loaded value clears
                // the flag.
                model.testServerChanged = isUrlChanged();
            } else if (KEY_TEST_SERVER_LOCAL_URL.equals(key)) {
                model.testLocalUrl = (String) newValue;
                // For the local URL the summary is whatever selectLocalTestURL returns for the
                // entered value.
                String text = NvHttpConstants.selectLocalTestURL(model.testLocalUrl);
                prefTestServerLocalUrl.setSummary(text);
                model.testServerChanged = isUrlChanged();
            } else if ("nvbd_test_enable_ui_info_views".equals(key)) {
            }else if ("enable_test_device_ids".equals(key)) {
            }
            return true;
        }
    };

    /**
     * Edited and loaded server settings, read later by the back-press check and the confirm
     * dialog.
     */
    private final BackDoorModel                 model = new BackDoorModel();
    /**
     * Taken from the host activity's injected field in onCreate; getKeyManager falls back to
     * NVRestFactory when this is null.
     */
    private       NVKeyManager keyManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences_backdoor);
        // The cast assumes the host is BackDoorActivity; several methods below depend on that.
        BackDoorActivity activity = (BackDoorActivity) getActivity();
        keyManager = activity.keyManager;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(
                getActivity());

        showSDKVersion();
        showLoginedUserInfo();
        // These helpers assign the login and URL preference fields and snapshot the loaded URLs
        // into the model as origin values, which isUrlChanged compares against.
        showMD5LoginUI(preferences);
        showEditTestServerAddr(preferences);

        prefCbEnableTestServer = (CheckBoxPreference) findPreference(
                "nvbd_enable_test_server");
        prefCbLANDeviceVisible = (CheckBoxPreference) findPreference(
                "nvbd_local_device_visible");
        prefCbTestDeviceIDsEnabled = (CheckBoxPreference) findPreference(
                "enable_test_device_ids");
        prefCbDisableGCMNotify = (CheckBoxPreference) findPreference(
                "nvbd_disable_gcm_notify");
        prefCbDisableJPushNotify = (CheckBoxPreference) findPreference(
                "nvbd_disable_jpush_notify");
        // Uses the same stripe-key test as the activity, so both start equal and only a checkbox
        // change makes them differ.
        model.enableTestServer = isTestServerEnabled(activity);
        LOG.info("enableTestServer: {}", model.enableTestServer);
        prefCbEnableTestServer.setChecked(model.enableTestServer);
        prefCbDisableGCMNotify.setChecked(! NVAppConfig.GCM_ENABLE);
        prefCbDisableJPushNotify.setChecked(! NVAppConfig.JPUSH_ENABLE);
        // A failure while reading the credential is only logged, leaving the user ID summary
        // unchanged.
        try {
            if(NVRestFactory.getKeyManager().getUserCredential() != null){
                findPreference("nvbd_push_info_user_id").setSummary(NVRestFactory.getKeyManager().getUserCredential().userID + "");
            }
        }catch (Exception e){
            LOG.error(Throwables.getStackTraceAsString(e));
        }
        findPreference("nvbd_test_enable_ui_info_views").setOnPreferenceChangeListener(OnPreferenceChangeListener);
        // Zeroes the stored discovery count and publish time and clears the new-activities flag,
        // then confirms with a toast.
        findPreference("nvbd_test_clear_discovery_badge").setOnPreferenceClickListener(preference -> {
            LOG.info("clear discovery badge...");
            PreferencesUtils.setNewActivitiesCount(getActivity(), 0);
            PreferencesUtils.setLastActivitiesMaxPublishTime(getActivity() ,0);
            PreferencesUtils.setHasNewActivities(getActivity(), false);
            Toast.makeText(getActivity() ,"Discovery 更新记录已清除", Toast.LENGTH_SHORT).show();
            return false;
        });
        // Resets the last-run timestamps for data sync, voice messages, configuration checks and
        // log upload to zero, so those tasks see no earlier run.
        findPreference("nvbd_test_clear_sync_task").setOnPreferenceClickListener(preference -> {
            PreferencesUtils.setLastDataSyncMills(getActivity(),0);
            PreferencesUtils.saveVoiceMessagesTime(getActivity(), 0);
            PreferencesUtils.setLastConfigurationsCheck(getActivity(), 0);
            PreferencesUtils.setLastLogUploadTs(getActivity(), 0);
            Toast.makeText(getActivity() ,"同步服务时间记录已清除", Toast.LENGTH_SHORT).show();
            return false;
        });
        Preference jp = findPreference("nvbd_push_info_jpush_token");
        // The title format receives Online or Offline from the JPush connection state; the summary
        // is the registration ID.
        jp.setTitle(String.format(getString(R.string.nvbd_push_info_jpush_token),
                JPushInterface.getConnectionState(getActivity()) ? "Online" : "Offline"));
        jp.setSummary(JPushInterface.getRegistrationID(getActivity()));

        Preference gcm = findPreference("nvbd_push_info_gcm_token");
        // The title reports whether Play Services are available; the summary is the token
        // NVPushManager holds at this moment, which may be null.
        gcm.setTitle(String.format(getString(R.string.nvbd_push_info_gcm_token),
                NVPushManager.checkPlayServices(getActivity()) ? "Support" : "Not support"));
        gcm.setSummary(NVPushManager.gcmToken);

        prefCbEnableTestServer.setOnPreferenceChangeListener(OnPreferenceChangeListener);
        // LAN visibility and test device ID changes reach the listener without a matching action
        // there, so it only returns true and the value is persisted.
        prefCbLANDeviceVisible.setOnPreferenceChangeListener(OnPreferenceChangeListener);
        prefCbTestDeviceIDsEnabled.setOnPreferenceChangeListener(OnPreferenceChangeListener);
        prefCbDisableGCMNotify.setOnPreferenceChangeListener(OnPreferenceChangeListener);
        prefCbDisableJPushNotify.setOnPreferenceChangeListener(OnPreferenceChangeListener);
    }

    /**
     * Returns true, meaning the back press is held, when the checkbox differs from the activity's
     * launch value or when test mode stays on and a URL was edited. Example: launched on the test
     * server, box still checked, central URL edited gives false or true, so true. URL edits while
     * test mode is off count for nothing. On true it also shows the confirm dialog.
     */
    boolean isServersSettingChanged(BackDoorActivity activity) {
        if (activity == null) {
            return false;
        }
        boolean testServerEnableStateChanged = activity.enableTestServer != model.enableTestServer;
        boolean testServerContentChanged = model.enableTestServer && model.testServerChanged;
        boolean serverSettingChanged = testServerEnableStateChanged ||
                testServerContentChanged;
        
        LOG.info("testServerEnableStateChanged: {}", testServerEnableStateChanged);
        LOG.info("testServerContentChanged: {} (TEST-enabled:{}, SERVER-changed:{})",
                testServerContentChanged, model.enableTestServer, model.testServerChanged);
        LOG.info("serverSettingChanged: {}", serverSettingChanged);
        if (serverSettingChanged) {
            showServerChangedDialog(activity);
        }

        return serverSettingChanged;
    }
    
    /**
     * Receives the application info, with its metadata, once the server logout has finished.
     */
    interface DeletePnsCallBack {
        void onDeletePnsSuccess(ApplicationInfo applicationInfo);
    }

    /**
     * The summary shows the nv_android_sdk_version metadata integer, or the fixed fallback string
     * when application info cannot be read.
     */
    private void showSDKVersion() {
        Preference pref = findPreference("nv_android_sdk_version");
        
        ApplicationInfo ai = getApplicationInfo(getActivity());
        String versionCode = "88888888";
        if (ai != null){
            // Bundle.getInt yields 0 when the key is missing, so the summary would read 0.
            versionCode = Integer.toString(ai.metaData.getInt("nv_android_sdk_version"));
            LOG.info("{}: {}", "nv_android_sdk_version", versionCode);
        }
        pref.setSummary(versionCode);
    }

    /**
     * Shows the current credential serialized as JSON, or clears the summary when there is no key
     * manager or no credential.
     */
    private void showLoginedUserInfo() {
        Preference userPref = findPreference("nvbd_logined_user");
        String value = null;
        NVUserCredential userCredential;
        if (keyManager != null && (userCredential = keyManager.getUserCredential()) != null) {
            value = FastJSONUtils.toJSONString(userCredential);
        }
        if (userPref != null) {
            userPref.setSummary(value);
        }
    }

    /**
     * Loads the stored URLs, falling back to the built-in test URLs, and records them as the
     * origin values that isUrlChanged compares and resetTestServerPref writes back.
     */
    private void showEditTestServerAddr(SharedPreferences preferences) {
        prefTestServerCentralUrl = (EditTextPreference) findPreference(KEY_TEST_SERVER_CENTRAL_URL);
        prefTestServerLocalUrl = (EditTextPreference) findPreference(KEY_TEST_SERVER_LOCAL_URL);
        prefTestServerCentralUrl.setOnPreferenceChangeListener(OnPreferenceChangeListener);
        prefTestServerLocalUrl.setOnPreferenceChangeListener(OnPreferenceChangeListener);

        String central = NvHttpConstants.getCentralTestURL();
        String local = NvHttpConstants.getLocalTestURL();
        if(preferences != null) {
            model.testCentralUrl = preferences.getString(KEY_TEST_SERVER_CENTRAL_URL, central);
            model.testLocalUrl = preferences.getString(KEY_TEST_SERVER_LOCAL_URL, local);

            model.originTestCentralUrl = model.testCentralUrl;
            model.originTestLocalUrl = model.testLocalUrl;
        }
        // A stored empty string stays in the model but the built-in URL is what gets displayed and
        // put into the edit box.
        if (! TextUtils.isEmpty(model.testCentralUrl)) {
            central = model.testCentralUrl;
        }
        if (! TextUtils.isEmpty(model.testLocalUrl)) {
            local = model.testLocalUrl;
        }
        prefTestServerCentralUrl.setSummary(central);
        prefTestServerCentralUrl.getEditText().setText(central);

        prefTestServerLocalUrl.setSummary(local);
        prefTestServerLocalUrl.getEditText().setText(local);
    }

    /**
     * Fills the name and password fields from shared preferences, or with null when nothing is
     * stored.
     */
    private void showMD5LoginUI(SharedPreferences preferences) {
        prefEtLoginName = (EditTextPreference) findPreference(KEY_LOGIN_NAME);
        prefEtLoginPasswd = (EditTextPreference) findPreference(KEY_LOGIN_PASSWD);

        String name = null;
        String passwd = null;
        if (preferences != null) {
            name = preferences.getString(KEY_LOGIN_NAME, name);
            passwd = preferences.getString(KEY_LOGIN_PASSWD, passwd);
        }
        prefEtLoginName.setSummary(name);
        prefEtLoginPasswd.setSummary(passwd);
        prefEtLoginName.getEditText().setText(name);
        prefEtLoginPasswd.getEditText().setText(passwd);
        // The login runs only when both trimmed fields are non-empty; otherwise the click does
        // nothing.
        findPreference(KEY_LOGIN_BUTTON).setOnPreferenceClickListener(preference -> {
            String loginName = prefEtLoginName.getEditText().getText().toString().trim();
            String passwd1 = prefEtLoginPasswd.getEditText().getText().toString().trim();
            if (!TextUtils.isEmpty(loginName) && !TextUtils.isEmpty(passwd1)) {
                loginWithMD5Pass(loginName, passwd1);
            }
            return false;
        });

        findPreference(KEY_LOGIN_BACKDOOR).setOnPreferenceClickListener(preference -> {
            LoginBackDoorActivity.start(getActivity());
            return false;
        });

        // Opens PosternActivity only when the app reports a logged-in user; otherwise a toast asks
        // for login.
        findPreference(KEY_ABOUT_BACKDOOR).setOnPreferenceClickListener(preference -> {
            NVApplication application = NVApplication.get(getActivity());
            if (application == null || !application.hasLoggedIn()) {
                Toast.makeText(getActivity(), "Please login first~", Toast.LENGTH_SHORT).show();
                return false;
            }
            PosternActivity.start(getActivity());
            return false;
        });
    }

    /**
     * If a user is logged in, the server logout runs on an io thread first. Then, on the main
     * thread, the local session is wiped without a restart and doLogin starts. Any error,
     * including one from the server logout, hides the spinner and stops there, so no login is
     * attempted.
     */
    private void loginWithMD5Pass(String name, String passwd) {
        BackDoorActivity activity = (BackDoorActivity) getActivity();
        activity.showLoading();
        Observable.fromCallable(() -> {
            if (keyManager.getUserCredential() == null) {
                return false;
            }
            requestToLogout();
            return true;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    // Runs whether or not a credential existed; the boolean from the callable is
                    // not read.
                    doLogout(activity, false);
                    doLogin(name, passwd);
                }, error -> {
                    activity.hideLoading();
                    ExceptionUtils.handleException(activity, error);
                });

    }

    /**
     * Sends the name and the entered text as an already-hashed password with the device locale.
     * The spinner that doLogout hid is shown again on subscribe. A non-null response marks the app
     * logged in and stores its inNewServer flag.
     */
    private void doLogin(String name, String passwd) {
        BackDoorActivity activity = (BackDoorActivity) getActivity();
        Observable.fromCallable(()
                -> getAccountManager().loginWithHashedPasswd(name, passwd, NVUtils.getLocale(activity), null)
        ).subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> activity.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    activity.hideLoading();
                    if (response != null) {
                        NVApplication.get(activity).setLoggedIn(true);
                        PreferencesUtils.setUpdatedToNewServer(activity, response.inNewServer);
                        Toast.makeText(activity, R.string.nvbd_login_done, Toast.LENGTH_LONG).show();
                    } else {
                        LOG.error("user login response null!");
                    }
                }, error -> {
                    activity.hideLoading();
                    LOG.info("login failed, {}", error.getMessage());
                    ExceptionUtils.handleException(activity, error);
                });
    }

    boolean needLogout() {
        return false;
    }

    /**
     * Writes the origin URLs back into shared preferences, undoing edits that were persisted when
     * the listener returned true.
     */
    protected void resetTestServerPref() {
        prefTestServerCentralUrl.getEditor()
                .putString(KEY_TEST_SERVER_CENTRAL_URL, model.originTestCentralUrl)
                .commit();
        prefTestServerLocalUrl.getEditor()
                .putString(KEY_TEST_SERVER_LOCAL_URL, model.originTestLocalUrl)
                .commit();
    }

    /**
     * True if either URL differs from its loaded value by string equality.
     */
    private boolean isUrlChanged() {
        return !model.testCentralUrl.equals(model.originTestCentralUrl) ||
                !model.testLocalUrl.equals(model.originTestLocalUrl);
    }

    /**
     * Confirm applies the server the checkbox selects, and the restart in doLogout then finishes
     * the activity. Cancel restores the stored URLs and completes the held back press.
     */
    private void showServerChangedDialog(BackDoorActivity activity) {
        DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(
                activity,
                getString(R.string.nvbd_test_server_tip, model.enableTestServer ?
                        getString(R.string.nvbd_enable) :
                        getString(R.string.nvbd_disable))
        )
                .setPositiveBtn(R.string.dialog_confirm, () -> {
                    if (model.enableTestServer) {
                        setTestUrl(activity);
                    } else {
                        setOfficialUrl(activity);
                    }
                })
                .setNegativeBtn(R.string.dialog_cancel, () -> {
                    resetTestServerPref();
                    activity.performSuperBackPressed();
                }));
    }

    /**
     * Switches to the test_stripe_key metadata and the model's URLs, which makes
     * isTestServerEnabled true on the next launch, then wipes the session and restarts.
     */
    private void setTestUrl(BackDoorActivity activity) {
        changeServerAddr(activity, (info) -> {

            NVAppConfig.STRIPR_KEY = info.metaData.getString("test_stripe_key");
            NVRestFactory.useTestURLs(model.testCentralUrl, model.testLocalUrl);
            LOG.info("switch to test server, central url is {}, local url is {}, stripe key is {}",
                    NVRestFactory.getRestClient().getCentralUrl(),
                    NVRestFactory.getRestClient().getDefaultLocalUrl(),
                    NVAppConfig.STRIPR_KEY);
            doLogout(activity, true);
        });
    }

    /**
     * Same flow with the stripe_key metadata and the default URLs, so isTestServerEnabled reads
     * false afterwards.
     */
    private void setOfficialUrl(BackDoorActivity activity) {
        changeServerAddr(activity, (info) -> {
            NVAppConfig.STRIPR_KEY = info.metaData.getString("stripe_key");
            NVRestFactory.useDefaultURLs();
            LOG.info("switch to official server, central url is {}, local url is {}, stripe key is {}",
                    NVRestFactory.getRestClient().getCentralUrl(),
                    NVRestFactory.getRestClient().getDefaultLocalUrl(),
                    NVAppConfig.STRIPR_KEY);
            doLogout(activity, true);
        });
    }

    /**
     * Reads the application info and logs out from the server on an io thread, then runs callBack
     * on the main thread before hiding the spinner. On any failure it shows a dialog whose
     * positive button wipes the local session and restarts anyway, while the negative button only
     * closes it.
     */
    private void changeServerAddr(BackDoorActivity activity, DeletePnsCallBack callBack) {
        Single.fromCallable(() -> {

            ApplicationInfo ai = getApplicationInfo(activity);
            requestToLogout();
            return ai;
        })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> activity.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(applicationInfo -> {
                    callBack.onDeletePnsSuccess(applicationInfo);
                    activity.hideLoading();
                }, throwable -> {
                    LOG.warn("delete pns fail");
                    activity.hideLoading();
                    DialogUtils.showDialogFragment(activity,
                            NVDialogFragment.newInstance(activity, "删除PNS失败，请重试")
                                    .setPositiveBtn(R.string.app_logout, () -> {
                                        doLogout(activity, true);
                                    })
                                    .setNegativeBtn(R.string.dialog_got_it, null),
                            "changeServer");
                });
    }

    /**
     * Resolves the account manager through NvManagers on each call instead of caching it.
     */
    private AccountManager getAccountManager() {
        return NvManagers.checkIfUpdate(getActivity()).account();
    }
    
    private NVKeyManager getKeyManager() {
        if (keyManager == null) {
            return NVRestFactory.getKeyManager();
        }
        return keyManager;
    }

    /**
     * Hides the spinner, wipes the stored user info and the user-scoped component. With
     * needRestart it clears the task into the welcome GIF or login screen, chosen by the app
     * property, and finishes this activity.
     */
    private void doLogout(BackDoorActivity activity, boolean needRestart) {
        activity.hideLoading();

        if(getKeyManager() != null) {
            getKeyManager().wipeUserInfo();
        }
        NVApplication.get(getActivity()).clearUserComponent();
        if (needRestart) {
            if ((Boolean) NVPropertyManager.get(NVPropertyKey.APP_CFG_WELCOME_GIF_SUPPORT)) {
                WelcomeGifActivity.clearTaskAndStart(activity);
            } else {
                LoginActivity.clearTaskAndStart(activity);
            }
            activity.finish();
        }
    }

    /**
     * Server-side logout; an NVAPIException propagates to the Rx error handlers of
     * loginWithMD5Pass and changeServerAddr.
     */
    private void requestToLogout() throws NVAPIException {
        if (getAccountManager() != null) {
            getAccountManager().logout(null);
        }
    }

    /**
     * Test mode is inferred, not stored: it is on exactly when the global stripe key equals the
     * test_stripe_key metadata. Without application info it reports false.
     */
    static boolean isTestServerEnabled(Context context) {
        ApplicationInfo info = getApplicationInfo(context);
        if (info != null) {
            String testStripeKey = info.metaData.getString("test_stripe_key");
            return NVAppConfig.STRIPR_KEY.equals(testStripeKey);
        }
        return false;
    }

    /**
     * Returns null, after logging the stack trace, when the package lookup fails; showSDKVersion
     * and isTestServerEnabled check for that.
     */
    private static ApplicationInfo getApplicationInfo(Context context) {
        ApplicationInfo ai = null;
        try {
            String packageName = context.getPackageName();
            ai = context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
        } catch (Exception e) {
            LoggerFactory.getLogger(BackDoorFragment.class.getSimpleName()).error(Throwables.getStackTraceAsString(e));
        }
        return ai;
    }

    private CheckBoxPreference prefCbEnableTestServer;
    private CheckBoxPreference prefCbLANDeviceVisible;
    private CheckBoxPreference prefCbTestDeviceIDsEnabled;
    private CheckBoxPreference prefCbDisableGCMNotify;
    private CheckBoxPreference prefCbDisableJPushNotify;
    private EditTextPreference prefEtLoginName;
    private EditTextPreference prefEtLoginPasswd;
    /**
     * Assigned in showEditTestServerAddr; the shared listener and resetTestServerPref rely on that
     * having run.
     */
    private EditTextPreference prefTestServerCentralUrl;
    private EditTextPreference prefTestServerLocalUrl;

    /**
     * Keys used both with findPreference and with shared preferences, so each must match a key in
     * preferences_backdoor.
     */
    private static final String KEY_LOGIN_NAME = "nvbd_login_name";
    private static final String KEY_LOGIN_PASSWD = "nvbd_login_passwd";
    private static final String KEY_LOGIN_BUTTON = "nvbd_login_button";
    private static final String KEY_LOGIN_BACKDOOR = "nvbd_login_backdoor";
    private static final String KEY_TEST_SERVER_CENTRAL_URL = "test_server_central_url";
    private static final String KEY_TEST_SERVER_LOCAL_URL = "test_server_local_url";
    private static final String KEY_ABOUT_BACKDOOR = "nvbd_about_backdoor";
}
