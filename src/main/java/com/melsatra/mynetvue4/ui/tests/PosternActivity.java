/*
 * Developer diagnostics screen: it shows push-service status and the SDK version, and lets a
 * tester switch servers, toggle push and motion-call flags, tune log levels, and zip, share, view
 * or upload logs. onCreate binds the layout and calls init, which seeds radio buttons and spinners
 * from current config and preferences and wires the log buttons. Server switches go through
 * changeServerAddr, which deletes push registration info off the main thread before a callback
 * swaps the Stripe key and URLs and sends the user back to login. Background work uses RxJava,
 * showing a progress dialog while it runs and dismissing it on the main thread.
 */
package com.melsatra.mynetvue4.ui.tests;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;

import cn.jpush.android.api.JPushInterface;

import com.google.common.base.Throwables;
import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.connection.http.NvHttpConstants;
import com.melsatra.client.logback.NvFileLogLevelFilter;
import com.melsatra.client.logback.NvLogcatLevelFilter;
import com.melsatra.client.service.rest.NVRestFactory;
import com.melsatra.client.utils.NvDateTimeUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.common.cache.CacheHelper;
import com.melsatra.mynetvue4.common.log.CompressUtils;
import com.melsatra.mynetvue4.common.log.LogFileType;
import com.melsatra.mynetvue4.common.log.LogUploadUtils;
import com.melsatra.mynetvue4.common.log.UploadLogTask;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.databinding.PosternActivityBinding;
import com.melsatra.mynetvue4.di.component.AppComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.service.push.NVPushManager;
import com.melsatra.mynetvue4.ui.login.LoginActivity;
import com.melsatra.mynetvue4.ui.welcome2.WelcomeGifActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PosternActivity extends BaseActivity {
    /**
     * Holds the activity itself for use inside the Rx lambdas of changeServerAddr.
     */
    private BaseActivity mActivity;
    private PosternActivityBinding mBinding;
    /**
     * Set once in init by comparing the REST client's central URL with the production central URL.
     */
    public ObservableBoolean mIsOfficial = new ObservableBoolean(false);
    private CacheHelper cacheHelper;
    /**
     * Each background task has its own progress dialog: mProgress for server switches, progressBar
     * for zipping and progress for log upload. Each is replaced on every new run.
     */
    private NVDialogFragment mProgress;
    private NVDialogFragment progressBar;
    private NVDialogFragment progress;
    @Inject
    AmazonClientManager clientManager;
    /**
     * Supplies the nodes whose push info is deleted before a server switch.
     */
    @Inject DeviceNodeManager      nodeManager;

    @Override
    public void onAppComponentBuilt(AppComponent appComponent, @Nullable ExtrasParser extrasParser) throws Exception {
        appComponent.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mActivity = this;
        this.mBinding = DataBindingUtil.setContentView(this, R.layout.postern_activity);

        init();
    }

    /**
     * With isShow true it creates and shows a fresh progress dialog and ignores the other
     * arguments. With false it dismisses that dialog and toasts the outcome with content appended,
     * so a failed upload shows "upload fail!" followed by the stack trace.
     */
    private void showOrDismissDialog(boolean isShow, boolean indexFlag, String content) {
        if (isShow) {
            progress = NVDialogFragment.newProgressDialog(this);
            DialogUtils.showDialogFragment(this, progress);
        } else {
            DialogUtils.dismissDialog(this, progress);
            Toast.makeText(this, (indexFlag ? "success" : "upload fail!")+content, Toast.LENGTH_LONG).show();
        }
    }

    private void init() {
        cacheHelper = new CacheHelper();
        // Only an exact match with the production central URL counts as official; a test or custom
        // URL counts as unofficial.
        boolean isOfficial = NVRestFactory.getRestClient().getCentralUrl().equals(NvHttpConstants.getCentralURL());
        mIsOfficial.set(isOfficial);
        mBinding.setActivity(this);
        if (PreferencesUtils.isLocalDevicesVisible(this)){
            mBinding.localDevVisible.setChecked(true);
        } else {
            mBinding.localDevInvisible.setChecked(true);
        }
        if (PreferencesUtils.getMotionCallEnable(this)) {
            mBinding.enableMotioncCall.setChecked(true);
        } else {
            mBinding.disableMotionCall.setChecked(true);
        }
        // The push radio groups mirror the static flags in NVAppConfig, which setGCMEnable and
        // setJpushEnable change.
        mBinding.gcmRg.check(NVAppConfig.GCM_ENABLE ? R.id.enable_gcm : R.id.disable_gcm);
        mBinding.jpushRg.check(NVAppConfig.JPUSH_ENABLE ? R.id.enable_jpush : R.id.disable_jpush);
        showPushStatus();
        initLogSpinner();
        // Zips the log cache folder into a millisecond-stamped .all.zip placed in the folder's
        // parent, so the archive is not written inside the folder being zipped.
        mBinding.shareLog.setOnClickListener(v -> {
            File logFile = new File(NVAppConfig.getLogCache(this));
            // When the log cache folder does not exist, the click does nothing and shows no
            // message.
            if (logFile.exists()) {
                String newFile = NvDateTimeUtils.getMills() + ".all.zip";
                zipAndShare(logFile, new File(logFile.getParent(), newFile).getAbsolutePath());
            }
        });
        mBinding.logScan.setOnClickListener(v -> {
            File logFile = new File(NVAppConfig.getLogCache(this));
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            // Opens a content picker pointed at the log cache and accepting any MIME type, so the
            // tester can browse the files.
            intent.setDataAndType(Uri.fromFile(logFile), "*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivity(intent);
        });
        mBinding.uploadLog.setOnClickListener(v -> {
            showOrDismissDialog(true, false, null);
            // Uploads crash and daily logs. Either callback closes the progress dialog opened
            // above; success passes an empty suffix to the toast.
            LogUploadUtils.uploadLogs(this, false, new UploadLogTask.Callback() {
                @Override
                public void uploadSuccess() {
                    showOrDismissDialog(false, true, "");
                }

                @Override
                public void uploadError(Throwable throwable) {
                    String errors = Throwables.getStackTraceAsString(throwable);
                    showOrDismissDialog(false, false, errors);
                    LOG.error(errors);
                }
            }, LogFileType.CRASH, LogFileType.DAILY );
        });

        mBinding.cleanBtn.setOnClickListener(v -> CacheHelper.checkAndDeleteFileCache(PosternActivity.this, 1.0));

        mBinding.logScanToday.setOnClickListener(v -> {
            // An empty path means no daily log exists; otherwise the most recent one is opened as
            // plain text.
            String logFile = LogFileType.DAILY.getRecentlyFile(this);
            if (TextUtils.isEmpty(logFile)) {
                Toast.makeText(this, "No logs found!", Toast.LENGTH_SHORT).show();
                return;
            } else {
                openLog(logFile);
            }
        });
        String version = NVUtils.getNvSdkVersion(this);
        String sdkText = mBinding.nvAndroidSdkVersion.getText().toString();
        // Appends the version after a colon to whatever label text the layout sets.
        mBinding.nvAndroidSdkVersion.setText(sdkText + ":" + version);
    }

    private void openLog(String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(new File(filePath));
        intent.setDataAndType(uri, "text/plain");
        startActivity(intent);
    }

    private void initLogSpinner() {
        // Both spinners start at their filter's level, or at the root level when a filter has none
        // set.
        Logger root = (Logger) LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME);
        LOG.info("root level :{}", root.getLevel().levelStr);
        mBinding.logcatLevel.setSelection(getLevelSelection(root.getLevel(), NvLogcatLevelFilter.getLevel()));
        mBinding.fileLogLevel.setSelection(getLevelSelection(root.getLevel(), NvFileLogLevelFilter.getLevel()));

        mBinding.logcatLevel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] allLevels = getResources().getStringArray(R.array.log_level);
                Level newLevel = Level.valueOf(allLevels[position]);
                // Root is only ever lowered. With root at INFO, choosing DEBUG sets root to DEBUG
                // so debug events reach the filter. Choosing WARN leaves root at INFO, and only
                // the logcat filter drops INFO. Raising root would also cut events the file filter
                // still wants.
                if (root.getLevel().isGreaterOrEqual(newLevel)) {
                    root.setLevel(newLevel);
                }
                NvLogcatLevelFilter.setLevel(newLevel);
                LOG.info("set logcat new level：{}", allLevels[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mBinding.fileLogLevel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] allLevels = getResources().getStringArray(R.array.log_level);
                Level newLevel = Level.valueOf(allLevels[position]);
                // Uses the same lowering rule as the logcat spinner, so each filter can be set on
                // its own while root stays at or below every level chosen.
                if (root.getLevel().isGreaterOrEqual(newLevel)) {
                    root.setLevel(newLevel);
                }
                NvFileLogLevelFilter.setLevel(newLevel);
                LOG.info("set file new level：{}", allLevels[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Returns the index of the filter's level name in the log_level array, falling back to the
     * root level when the filter is null. indexOf yields -1 when the name is not in the array.
     */
    private int getLevelSelection(Level defaultLevel, Level filterLevel) {
        String[] allLevels = getResources().getStringArray(R.array.log_level);
        List<String> levelList = Arrays.asList(allLevels);
        return levelList.indexOf(filterLevel == null ? defaultLevel.levelStr : filterLevel.levelStr);
    }

    public static void start(Context context) {
        new IntentBuilder(context, PosternActivity.class).newTask().clearTop().start(context);
    }

    public void setOfficialUrl(View view) {
        // On success it reads the production Stripe key from manifest meta-data, restores the
        // default URLs and logs out, so the user signs in again against the new server.
        changeServerAddr(applicationInfo -> {
            NVAppConfig.STRIPR_KEY = applicationInfo.metaData.getString("stripe_key");
            NVRestFactory.useDefaultURLs();
            LOG.info("switch to official server, central url is {}, local url is {}, stripe key is {}",
                    NVRestFactory.getRestClient().getCentralUrl(),
                    NVRestFactory.getRestClient().getDefaultLocalUrl(),
                    NVAppConfig.STRIPR_KEY);
            logoutActivity();
        });
    }

    public void setGCMEnable(boolean enable) {
        NVAppConfig.GCM_ENABLE = enable;
    }

    public void setJpushEnable(boolean enable) {
        NVAppConfig.JPUSH_ENABLE = enable;

    }

    public void setMotionCallEnable(boolean enable) {
        PreferencesUtils.setMotionCallEnable(this, enable);
    }

    /**
     * Drops the user component before the task is cleared and the welcome or login screen starts;
     * the welcome-GIF property decides which screen.
     */
    private void logoutActivity() {
        NVApplication.get(this).clearUserComponent();
        boolean welcomeGifSupport = (Boolean) NVPropertyManager.get(NVPropertyKey.APP_CFG_WELCOME_GIF_SUPPORT);
        if (welcomeGifSupport) {
            WelcomeGifActivity.clearTaskAndStart(this);
        } else {
            LoginActivity.clearTaskAndStart(this);
        }
    }

    public void setTestUrl(View view) {
        changeServerAddr(applicationInfo -> {
            // Mirrors setOfficialUrl using the test Stripe key and the test URLs.
            NVAppConfig.STRIPR_KEY = applicationInfo.metaData.getString("test_stripe_key");
            NVRestFactory.useDefaultTestURLs();
            LOG.info("switch to test server, central url is {}, local url is {}, stripe key is {}",
                    NVRestFactory.getRestClient().getCentralUrl(),
                    NVRestFactory.getRestClient().getDefaultLocalUrl(),
                    NVAppConfig.STRIPR_KEY);
            logoutActivity();
        });

    }

    /**
     * The meta-data lookup and the push-info deletion both run on the io scheduler. If either
     * throws, the error branch runs instead, so no server switch happens and a retry dialog is
     * shown.
     */
    private void changeServerAddr(DeletePnsCallBack back) {
        Single.fromCallable(() -> {
            ApplicationInfo applicationInfo = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
            NVPushManager.deleteCurrentVersionPNSInfo(this, nodeManager.getNodes());
            return applicationInfo;
        })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    mProgress = NVDialogFragment.newProgressDialog(mActivity);
                    DialogUtils.showDialogFragment(mActivity, mProgress);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(applicationInfo -> {
                    // The callback runs before the dismissal and starts the login flow, so the
                    // dialog is dismissed while the activity is leaving.
                    back.onDeletePnsSuccess(applicationInfo);
                    DialogUtils.dismissDialog(mActivity, mProgress);
                }, throwable -> {
                    LOG.warn("delete pns fail");
                    DialogUtils.dismissDialog(mActivity, mProgress);
                    DialogUtils.showDialogFragment(mActivity,
                            NVDialogFragment.newInstance(mActivity, "删除PNS失败，请重试")
                                    .setPositiveBtn(R.string.dialog_got_it));
                });

    }

    /**
     * Receives the ApplicationInfo loaded with GET_META_DATA, so metaData can be read for the
     * Stripe keys.
     */
    interface DeletePnsCallBack {
        void onDeletePnsSuccess(ApplicationInfo applicationInfo);
    }

    public void showPushStatus() {
        // A failure while reading the credential is only logged and leaves the user id field as it
        // was; the push status below still renders.
        try {
            if (NVRestFactory.getKeyManager().getUserCredential() != null) {
                long userID = NVRestFactory.getKeyManager().getUserCredential().userID;
                mBinding.useId.setText(String.valueOf(userID));
            }
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
        // Status text turns green for online or supported and red otherwise. String concatenation
        // renders a null registration id or GCM token as the text null.
        mBinding.jpushStatus.setText(JPushInterface.getConnectionState(this) ? "Online" : "Offline");
        mBinding.jpushStatus.setTextColor(getResources().getColor(JPushInterface.getConnectionState(this) ? R.color.c_greeen : R.color.color_red));
        mBinding.jpushText.setText(""+JPushInterface.getRegistrationID(this));
        mBinding.gcmStatus.setText(NVPushManager.checkPlayServices(this) ? "Support" : "Not support");
        mBinding.gcmStatus.setTextColor(getResources().getColor(NVPushManager.checkPlayServices(this) ? R.color.c_greeen : R.color.color_red));
        mBinding.gcmPushText.setText(""+NVPushManager.gcmToken);
    }

    private void share(String fileName) {
        IntentBuilder.shareZip(this, fileName, R.string.capture_main_share_chooser_str);
    }

    private void zipAndShare(File logFile, String fileName) {
        // A new dialog is created on each call and shown on subscribe; the success and error paths
        // both dismiss it.
        progressBar = NVDialogFragment.newProgressDialog(this);
        Observable.fromCallable(() -> {
            File file = new File(fileName);
            // ZipFileFilter skips earlier .zip archives in the folder. A null result from zipFiles
            // leads to the zip error toast instead of sharing.
            return CompressUtils.zipFiles(logFile.listFiles(new ZipFileFilter()), file, "zip end!");
        })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> DialogUtils.showDialogFragment(this, progressBar))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    DialogUtils.dismissDialog(this, progressBar);
                    if (file != null) {
                        share(file.getPath());
                    } else {
                        Toast.makeText(this, "zip error!", Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    // The error is only logged at debug level, so the user sees the dialog close
                    // with no message.
                    LOG.debug(Throwables.getStackTraceAsString(throwable));
                    DialogUtils.dismissDialog(this, progressBar);
                });
    }

    public void setLocalDevsVisible(View view) {
        // Stores the preference that init reads back to choose which visibility radio button is
        // checked.
        PreferencesUtils.setLocalDevicesVisible(this,true);
    }

    public void setLocalDevsInvisible(View view) {
        PreferencesUtils.setLocalDevicesVisible(this,false);

    }

    public void cleanDataClik(View view) {
    }

    public void onBackClick(View view) {
        finish();
    }

    /**
     * Accepts every name not ending in .zip, so repeated shares don't nest older archives inside
     * new ones.
     */
    public class ZipFileFilter implements FilenameFilter {
        @Override
        public boolean accept(File dir, String filename) {
            return !filename.endsWith(".zip");
        }
    }
}
