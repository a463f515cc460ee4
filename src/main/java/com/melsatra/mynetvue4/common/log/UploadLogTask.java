/*
 * Zips the log files of each requested LogFileType, uploads each archive through
 * AmazonClientManager, then records each upload with a REST request, and reports the result
 * through Callback. call() runs under a class-wide lock. It first rejects empty input and, when
 * quiet, throttles on the stored last-upload timestamp. It then runs loadData, which fills the
 * fields the upload steps read. After that, each type goes through compressLogFiles, then
 * uploadAllLogs, which calls uploadLog and updateLogUploadRecord for every archive. The timestamp
 * is marked at the start and restored if no file was uploaded.
 */
package com.melsatra.mynetvue4.common.log;

import android.content.Context;
import android.text.TextUtils;

import com.google.common.base.Throwables;
import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.client.api.NvManagers;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.packet.rest.api.request.NVRestAPICreateClientLogsRequestV2;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.service.rest.NVAPIException;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.client.service.rest.NVRestClient;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.client.utils.NvDateTimeUtils;
import com.melsatra.client.utils.UdidUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UploadLogTask implements Callable<Boolean> {
    private static final Logger LOG = LoggerFactory.getLogger(UploadLogTask.class.getSimpleName());

    private final LogFileType[] types;
    private final String appName;
    /**
     * Captured once at construction, so every file of one task shares the same date in both the
     * bucket key path and the REST record, even if the task runs later.
     */
    private final String dateTime;

    /**
     * Null until loadData runs; call() clears and drops it after the loop, so a second call() on
     * the same instance reloads it.
     */
    private List<String> serialNumbers = null;

    private Context context;
    private AmazonClientManager clientManager = null;
    private NVRestClient restClient = null;
    private String versionInfo = null;
    private String osInfo = null;
    private String udid = null;
    /**
     * When true, call() applies the needUpload throttle; when false the task always runs.
     */
    private boolean quietly;
    private String userName = null;
    /**
     * Stays 0 when no user credential is available, so the bucket key then starts with "0/".
     */
    private long userID = 0L;
    private Callback callback;

    public UploadLogTask(Context context, LogFileType[] types, boolean quietly, Callback callback) {
        this.context  = context;
        this.callback = callback;
        this.types    = types;
        this.quietly  = quietly;

        this.appName = NVAppConfig.getAppName(context);
        this.dateTime = NvDateTimeUtils.getDate();
    }

    @Override
    public Boolean call() throws Exception {
        // Locking on the class serialises every instance, so the read-then-write of the
        // last-upload timestamp and the zip/delete of log files from two runs cannot interleave.
        synchronized (UploadLogTask.class) {
            if (context == null || types == null || types.length == 0) {
                LOG.warn("Ignore upload task: ctx:{}, types:{}", context == null ? "N" : "Y",
                        types == null ? "N" : String.valueOf(types.length));
                if (callback != null) {
                    callback.uploadError(new Exception("Ignore upload task with null types!"));
                }
                return false;
            }

            if (quietly && !needUpload(context)) {
                LOG.warn("Ignore upload task too frequent!");
                if (callback != null) {
                    callback.uploadError(new Exception("Ignore upload task too frequent!"));
                }
                return false;
            }

            boolean uploadAtLeastLog = false;

            LOG.warn("execute log upload task.");

            // The previous timestamp is kept so it can be restored if nothing uploads. Marking
            // "now" before the work means that if an exception escapes (for example from
            // loadData), the mark stays and quiet runs keep waiting.
            final long lastLogUploadTs = PreferencesUtils.getLastLogUploadTs(context);
            PreferencesUtils.setLastLogUploadTs(context);

            loadData();

            for (LogFileType type : types) {
                if (type == null) {
                    continue;
                }
                // Compression comes first so the files just zipped are among the archives
                // uploadAllLogs picks up; `|=` does not short-circuit, so every type is processed
                // even after one succeeds.
                compressLogFiles(context, type);
                uploadAtLeastLog |= uploadAllLogs(type);
            }

            if (uploadAtLeastLog) {
                LOG.info("some log files have been uploaded successfully.");
                PreferencesUtils.setLastLogUploadTs(context);
            }
            else {
                LOG.warn("no any log file uploaded :(");
                PreferencesUtils.setLastLogUploadTs(context, lastLogUploadTs);
            }
            serialNumbers.clear();
            serialNumbers = null;
            clientManager = null;
            restClient = null;

            // uploadSuccess fires and true is returned whenever the loop finishes, even if no file
            // was uploaded; uploadError is only used for the two early exits above.
            if (callback != null) {
                callback.uploadSuccess();
            }
            return true;
        }
    }

    /**
     * Must run before any upload, because uploadLog and updateLogUploadRecord read the REST
     * client, AWS manager, user data, serial numbers and device strings stored here. Without a
     * credential, userID stays 0 and userName stays null; the empty-string substitution only
     * applies when a credential exists.
     */
    private void loadData() {
        restClient = NvManagers.checkIfUpdate(context).rest();

        NVKeyManager keyManager = NvManagers.SERVICE.key();
        NVUserCredential userCredential = keyManager != null ? keyManager.getUserCredential() : null;
        if (userCredential != null) {
            userID = userCredential.userID;
            userName = userCredential.getUserName();
            if (TextUtils.isEmpty(userName)) {
                userName = "";
            }
        }

        DeviceNodeManager nodeManager = NvManagers.checkIfUpdate(context).node();
        clientManager = NvManagers.checkIfUpdate(context).aws();
        serialNumbers = nodeManager.getSerialNumbers();
        versionInfo   = generateVersionInfo(context);
        osInfo        = getOsInfo();
        udid          = UdidUtils.getUdid(context);
    }

    /**
     * All files in the type's cache directory go into one new archive whose comment summarises
     * their names, and the originals are then deleted. Any exception is logged and swallowed; if
     * zipping fails before the delete, the originals stay for the next run.
     */
    private void compressLogFiles(Context context, LogFileType type) {
        try {
            String logFilesDir = type.getCacheDir(context);
            File[] logFiles = type.listFiles(new File(logFilesDir));
            if (logFiles == null || logFiles.length == 0) {
                return;
            }
            final String comment = generateComment(logFiles);
            String zipFileName = type.generateZipFile(context);
            CompressUtils.zipFiles(logFiles, new File(zipFileName), comment);
            FileUtils.safeDelete(logFiles);
        } catch (Exception ex) {
            LOG.error(Throwables.getStackTraceAsString(ex));
        }
    }

    /**
     * Collects the short names of files that still exist, dropping duplicates and keeping
     * first-seen order, then formats them with the list overload.
     */
    private String generateComment(File[] files) {
        String text;
        List<String> nameList = new ArrayList<>();
        for (File file : files) {
            if (file == null) {
                continue;
            }
            try {
                if (file.exists()) {
                    final String key = LogFileType.getShortFileName(file.getName());
                    if(!nameList.contains(key)){
                        nameList.add(key);
                    }
                }
            } catch (Exception e) {
                LOG.error("err:{}", Throwables.getStackTraceAsString(e));
            }
        }

        text = generateComment(nameList);
        return text;
    }

    /**
     * Fewer than 6 names gives a bracketed list such as "[a, b]". With 6 or more, the list is
     * sorted in place and summarised: a..g (7 names) gives "total:7;a,b,c,e,f,g". On an exception,
     * its message becomes the comment.
     */
    private String generateComment(List<String> nameList) {
        String text;
        try {
            int len = nameList.size();
            if (len < 6) {
                text = Arrays.toString(nameList.toArray());
            }
            else {
                Collections.sort(nameList);
                text = "total:" + len + ";" + nameList.get(0) + "," + nameList.get(1) + "," + nameList.get(2)
                        + "," + nameList.get(len - 3) + "," + nameList.get(len - 2) + "," + nameList.get(len - 1);
            }
        } catch (final Exception e) {
            text = e.getMessage();
            LOG.error(Throwables.getStackTraceAsString(e));
        }
        return text;
    }

    /**
     * Each archive's failure is logged and skipped so the rest are still tried; returns true if at
     * least one archive was uploaded and recorded.
     */
    private boolean uploadAllLogs(LogFileType type) throws NVAPIException {
        if (type == null) {
            return false;
        }

        File[] zipFiles = type.getZipFiles(context);
        if (zipFiles == null || zipFiles.length == 0) {
            return false;
        }

        boolean uploadAtLeastLog = false;
        for (File file : zipFiles) {
            try {
                uploadAtLeastLog |= uploadLog(type, file);
            } catch (Exception ex) {
                LOG.error("type:{}, path:{}, err:{}",
                        type, file.getAbsoluteFile(), Throwables.getStackTraceAsString(ex));
            }
        }

        return uploadAtLeastLog;
    }


    /**
     * The order is bucket upload, then REST record (using the comment read back from the zip),
     * then local delete. If the record request throws, the zip stays on disk and counts as not
     * uploaded, although the bucket upload has already happened.
     */
    private boolean uploadLog(LogFileType type, File logFile) throws Exception {
        if (context == null || logFile == null || type == null) {
            return false;
        }
        final String name = logFile.getName();
        final String key  = generateS3UploadKey(name);
        LOG.info("uploadLog start: k:{}, f:{}", key, logFile);

        clientManager.uploadLog("nvs-clientapp-logs", key, logFile);

        LOG.info("uploadLog: {} success!", key);

        updateLogUploadRecord(type, name, FileUtils.getZipFileComment(logFile));

        FileUtils.safeDelete(logFile);

        return true;
    }

    /**
     * Every field comes from the constructor or loadData; byUser is sent as true whatever the
     * quietly flag, and crashBrief carries the zip comment built by generateComment.
     */
    private void updateLogUploadRecord(LogFileType type, String name, String comment) throws NVAPIException {
        NVRestAPICreateClientLogsRequestV2 request = new NVRestAPICreateClientLogsRequestV2();
        request.appv = versionInfo;
        request.sysv = osInfo;
        request.userID = userID;
        request.userName = userName;
        request.appName = appName;
        request.date = dateTime;
        request.fileName = name;
        request.deviceType = "android";
        request.IMEI = udid;
        request.serialNums = serialNumbers;
        request.byUser = true;
        request.crashBrief = comment;
        request.logType = type.getCode();

        restClient.uploadLog(request);

        LOG.info("update {} upload record success.", type);
    }

    /**
     * Static, so it can be checked without building a task; it reads the same stored timestamp
     * that call() sets and restores.
     */
    public static boolean needUpload(Context context) {
        final long lastUploadTime = PreferencesUtils.getLastLogUploadTs(context);
        final boolean expired = NvDateTimeUtils.isOneHourPassed(lastUploadTime);
        LOG.info("lastUploadTime:{}, expired:{}", lastUploadTime, expired);
        return expired;
    }

    private String generateS3UploadKey(String name) {
        // Key layout: ${userID}/${appName}/${date}/android/${fileName}
        return String.format("%d/%s/%s/android/%s", userID, appName, dateTime, name);
    }

    /**
     * Formats as "versionName(sdkVersion;versionCode)", for example "1.2(3.0;45)".
     */
    private static String generateVersionInfo(Context context) {
        String sdkVersion = NVUtils.getNvSdkVersion(context);
        return String.format("%s(%s;%d)",
                NVUtils.getAppVersionName(context), sdkVersion, NVUtils.getAppVersionCode(context));
    }

    /**
     * Builds a semicolon-separated device string that ends with a trailing ";". Brand is only
     * added when it differs from the manufacturer, so the field count varies between devices.
     */
    private static String getOsInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append(android.os.Build.MANUFACTURER);
        sb.append(";");

        if (!TextUtils.equals(android.os.Build.MANUFACTURER, android.os.Build.BRAND)) {
            sb.append(android.os.Build.BRAND).append(";");
        }

        sb.append(android.os.Build.MODEL).append(";");
        sb.append(android.os.Build.BOARD).append(";");
        sb.append(android.os.Build.HARDWARE).append(";");
        sb.append(android.os.Build.PRODUCT).append(";");
        sb.append(android.os.Build.VERSION.RELEASE).append(";");
        sb.append(android.os.Build.VERSION.SDK_INT).append(";");
        return sb.toString();
    }

    /**
     * Called on the thread running call(), while the class lock is still held.
     */
    public interface Callback {
        void uploadSuccess();

        void uploadError(Throwable error);
    }

}
