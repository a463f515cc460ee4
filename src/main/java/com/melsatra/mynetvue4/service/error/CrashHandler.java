/*
 * Catches any exception that escapes a thread, writes a crash report to an XML properties file,
 * then shuts the app down. The single instance replaces the process-wide default handler when it
 * is built, and keeps the previous handler so it can still be called. On a crash it gathers a
 * one-line brief, the app version, the user name, device serial numbers, Build fields and the full
 * cause chain into one Properties object, then stores it. It then finishes the last recorded
 * Activity, stops this process's services, passes the throwable to the previous handler and kills
 * the process. Activities must report themselves through updateLastActivity, or no Activity is
 * finished.
 */
package com.melsatra.mynetvue4.service.error;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import com.melsatra.client.api.NvManagers;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.client.service.rest.NVRestFactory;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.client.utils.Throwables;
import com.melsatra.mynetvue4.common.log.LogFileType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final transient Logger LOG = LoggerFactory.getLogger(CrashHandler.class.getSimpleName());
    /**
     * Because this is true, collectDeviceInfo logs every Build field it reads, at error level.
     */
    public static final boolean DEBUG = true;

    /**
     * Property keys for the report; USER_NAME and DEVICES are removed again before storing and
     * moved into the XML comment instead.
     */
    public static final String CRASH_BRIEF = "NvCrashBrief";
    public static final String STACK_TRACE = "NvStackTrace";
    public static final String VERSION_NAME = "NvVersionName";
    public static final String VERSION_CODE = "NvVersionCode";
    public static final String USER_NAME = "NvUserName";
    public static final String DEVICES = "NvDevices";

    /**
     * Caps how many getCause steps getTopLevelCauseMessage follows, so a very long cause chain
     * stops after 25 steps.
     */
    private static final int MAX_TRACE_LEVEL = 25;

    /**
     * Read and written only inside the class lock in getInstance.
     */
    private static CrashHandler INSTANCE;    //CrashHandler实例
    private Context context;                //程序的Context对象
    /**
     * The handler that was installed before this one; it may be null.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Holds the Activity last passed to updateLastActivity; finishLastActivity reads and then
     * clears it.
     */
    private final LastActivityManager lastActivityManager;

    /** 保证只有一个CrashHandler实例 */
    private CrashHandler(Context context) {
        // Whatever Context is passed first is kept for the life of the process.
        this.context = context;
        lastActivityManager = new LastActivityManager();
        // Get default uncaught exception handler
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Install this instance as the default handler
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * handleException returns false only for a null throwable. In that case, with no previous
     * handler, it waits 3 s and ends the app without forwarding; with a previous handler it only
     * forwards and skips endApplication. Otherwise the report is already saved, and endApplication
     * runs.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (! handleException(thread, ex)) {
            if (null == defaultHandler) {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e1) {
                    LOG.error("Error: {}", getRecursiveStackTrace(e1));
                }
                endApplication(context, thread, ex, lastActivityManager, null);
            } else {
                defaultHandler.uncaughtException(thread, ex);
            }
        } else {
            endApplication(context, thread, ex, lastActivityManager, defaultHandler);
        }
    }

    /**
     * Returns true for any non-null throwable, even when collecting or storing failed, because
     * those steps catch and log their own exceptions.
     */
    private boolean handleException(Thread thread, Throwable e) {
        if (e == null) {
            return false;
        }

        e.printStackTrace();

        // Collect, then store, then clean up; storing reads the brief and removes the user and
        // device keys, so collection must finish first.
        Properties crashProperties = new Properties();
        collectCrashReport(context, thread, e, crashProperties);
        storeCrashReport(context, crashProperties);
        clearUselessCrashReports(context);
        LOG.info("done.");
        return true;
    }



    /** 获取CrashHandler实例 ,单例模式 */
    public static CrashHandler getInstance(Context ctx) {
        // The class lock makes concurrent first calls build one instance, so the default handler
        // is replaced only once.
        synchronized (CrashHandler.class) {
            if (INSTANCE == null) {
                // Only the first caller's Context is used; later calls ignore their argument.
                INSTANCE = new CrashHandler(ctx);
            }
            return INSTANCE;
        }
    }

    /**
     * Creates the instance and installs it as the default uncaught exception handler.
     * @param activity Context
     */
    public static void init(Context activity) {
        // Calls after the first have no further effect.
        getInstance(activity);
    }

    /**
     * Records the given Activity as the most recent one, so it can be finished on a crash.
     * @param activity An Activity
     */
    public static void updateLastActivity(Activity activity) {
        if (null == activity) {
            return;
        }
        // If init was never called, this creates the handler here, with this Activity as its
        // Context.
        final CrashHandler self = getInstance(activity);
        if (null != self && null != self.lastActivityManager) {
            self.lastActivityManager.update(activity);
        }
    }

    /**
     * collectClientVersion, collectUserInfo and collectDeviceInfo catch their own errors. An
     * exception from collectCrashBrief therefore skips every later step, and one from
     * collectStackTrace leaves the report without a trace.
     */
    private static void collectCrashReport(Context context, Thread thread, Throwable currThrowable, Properties crashProperties) {
        try {
            // crash brief
            collectCrashBrief(thread, currThrowable, crashProperties);
            // Client version
            collectClientVersion(context, crashProperties);
            // user info
            collectUserInfo(context, crashProperties);
            // Device information
            collectDeviceInfo(crashProperties);
            // Stack trace
            collectStackTrace(currThrowable, crashProperties);
        } catch (Exception e) {
            LOG.info("Error occurs while writing report file...{}",getRecursiveStackTrace(e));
        }
    }

    private static String generateCrashFilePath(Context context, Properties crashProperties) {
        String brief = crashProperties.getProperty(CRASH_BRIEF);
        // The brief becomes part of the file name; a missing brief is replaced by an empty string.
        return LogFileType.CRASH.generateLogFile(context, null==brief ? "" : brief);
    }

    private static void storeCrashReport(Context context, Properties crashProperties) {
        FileOutputStream fos = null;
        try {
            String crashFilePath = generateCrashFilePath(context, crashProperties);
            File file = new File(crashFilePath);
            // If it do not exist, create the target folder
            if ( ! file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            // If the file already exists this returns false, and the stream below overwrites it.
            file.createNewFile();
            // If collectUserInfo failed before putting these, both are null, and the comment below
            // becomes "null;null".
            String userName = (String) crashProperties.remove(USER_NAME);
            String devices = (String) crashProperties.remove(DEVICES);
            String comments = String.format("%s;%s", userName, devices);
            fos = new FileOutputStream(file);
            // Writes the remaining entries in the XML properties format, with the user name and
            // serials as the comment.
            crashProperties.storeToXML(fos, comments);
            LOG.info("store info to crash file done.");
        } catch (Exception e) {
                LOG.error(getRecursiveStackTrace(e));
        } finally{
            // fos is still null here if the failure came before the stream was opened.
            FileUtils.close(fos);
        }
    }

    @Deprecated
    private static void clearUselessCrashReports(Context context) {
        File baseDir = context.getFilesDir();
        String [] logs = baseDir.list((dir, filename) -> filename.endsWith("*.log"));

        if (null == logs || 0 >= logs.length) {
            return;
        }

        // Sorts the names and drops duplicates, so deletion runs in lexical order.
        TreeSet<String> sortedFiles = new TreeSet<>();
        sortedFiles.addAll(Arrays.asList(logs));

        for (String log : sortedFiles) {
            // Each name is resolved against the app's files directory, the same one that was
            // listed.
            FileUtils.safeDelete(new File(context.getFilesDir(), log));
        }
    }

    private static void collectCrashBrief(Thread thread, Throwable currThrowable, Properties crashProperties) {
        // A thread named main with priority 5 gives "main.5"; a null thread gives an empty string.
        String threadInfo = thread != null ? String.format("%s.%d", thread.getName(), thread.getPriority()) : "";
        String crashBrief = getTopLevelCauseMessage(currThrowable, threadInfo);
        crashProperties.put(CRASH_BRIEF, crashBrief);
    }

    private static void collectStackTrace(Throwable currThrowable, Properties crashProperties) {
        // The trace is logged as well as stored, so it survives in the log even if the file write
        // fails.
        final String stackTrace = getRecursiveStackTrace(currThrowable);
        LOG.error("{}:{}", STACK_TRACE, stackTrace);
        crashProperties.put(STACK_TRACE, stackTrace);
    }

    private static void collectClientVersion(Context context, Properties crashProperties) {
        try {
            final PackageManager pm = context.getPackageManager();
            final PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (null != pi) {
                final String versionCode = String.valueOf(pi.versionCode);
                // A missing versionName is stored as an empty string; versionCode is always
                // present once package info is found.
                final String versionName = pi.versionName == null ? "" : pi.versionName;
                crashProperties.put(VERSION_NAME, versionName);
                crashProperties.put(VERSION_CODE, versionCode);
            }
        } catch (Exception e) {
            LOG.error("Error while collect package info: {}",getRecursiveStackTrace(e));
        }
    }

    private static void collectUserInfo(Context context, Properties crashProperties) {
        try {
            final NVKeyManager manager = NVRestFactory.getKeyManager();
            // Properties rejects null values, so a null user name throws here. The catch below
            // then leaves both USER_NAME and DEVICES unset.
            crashProperties.put(USER_NAME, null==manager ? "" : manager.getUserName());
            final List<NVLocalDeviceNode> nodes = NvManagers.checkIfUpdate(context).node().getNodes();
            final StringBuilder sb = new StringBuilder();
            if (null != nodes && ! nodes.isEmpty()) {
                for (NVLocalDeviceNode n : nodes) {
                    if (null == n) {
                        continue;
                    }
                    // Serials are joined with a trailing colon: devices A1 and B2 give "A1:B2:",
                    // and no devices give an empty string.
                    sb.append(n.getSerialNumber()).append(":");
                }
            }
            crashProperties.put(DEVICES, sb.toString());
        } catch (Exception e) {
            LOG.error("Error while collect package info: {}",getRecursiveStackTrace(e));
        }
    }

    private static void collectDeviceInfo(Properties crashProperties) {
        try {
            // Reads Build's declared fields by reflection. A field that cannot be read statically
            // throws, and the inner catch skips only that field.
            final Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                try {
                    field.setAccessible(true);
                    final Object object = field.get(null);
                    // String.valueOf turns a null field into the text "null".
                    String value = String.valueOf(object);
                    if (null != object) {
                        // Arrays such as lists of supported ABIs are stored as "[a, b]" rather
                        // than an object identity string.
                        if (object instanceof String[]) {
                            value = Arrays.toString((String[]) object);
                        } else if (object instanceof Object[]) {
                            value = Arrays.toString((Object[]) object);
                        }
                    }
                    if (value == null) {
                        value = "";
                    }
                    crashProperties.put(field.getName(), value);
                    if (DEBUG) {
                        LOG.error("{} : {}", field.getName(), value);
                    }

                } catch (Exception e) {
                    LOG.error("Failed to collect info: {}",  getRecursiveStackTrace(e));
                }
            }
        } catch (Exception e) {
            LOG.error("Failed to collect info: {}",  getRecursiveStackTrace(e));
        }
    }

    private static String getTopLevelCauseMessage(Throwable rootThrowable, String threadInfo) {
        Throwable t = rootThrowable;
        StackTraceElement[] trace;
        int level = 0;
        while (t.getCause() != null && level < MAX_TRACE_LEVEL) {
            t = t.getCause();
            level++;
        }
        trace = t.getStackTrace();
        if (trace != null && trace.length > 0 && null != trace[0]) {
            final StackTraceElement ste = trace[0];
            String clazz = ste.getClassName();
            // Keeps only the simple class name, dropping the package.
            if (null != clazz && clazz.contains(".")) {
                clazz = clazz.substring(clazz.lastIndexOf(".") + 1);
            }
            return String.format("%s.%s.%d-%s", clazz, ste.getMethodName(), ste.getLineNumber(), threadInfo);
        }
        // When there are no frames, the thread info is dropped and only the message, or an empty
        // string, is returned.
        return t.getMessage() == null ? "" : t.getMessage();
    }

    /**
     * printStackTrace already prints the "Caused by" sections. The loop then prints each cause
     * again as its own full trace, so the text repeats the chain.
     */
    private static String getRecursiveStackTrace(Throwable t) {
        final StringWriter writer = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(writer);
        t.printStackTrace(printWriter);
        Throwable cause = t.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        final String result = writer.toString();
        printWriter.close();
        return null == result ? "" : result;
    }

    /**
     * Order matters: the UI is finished and services stopped before the previous handler sees the
     * throwable. The process is killed last, so control does not return to the crashed thread.
     */
    private static void endApplication(final Context context,
                                         Thread thread,
                                         final Throwable x,
                                         final LastActivityManager manager,
                                         final Thread.UncaughtExceptionHandler defaultHandler) {
        finishLastActivity(thread, manager);
        stopServices(context);

        if (null != defaultHandler) {
            defaultHandler.uncaughtException(thread, x);
        }
        killProcessAndExit();
    }

    private static void finishLastActivity(Thread thread, LastActivityManager manager) {
        if (thread == null || manager == null) {
            return;
        }

        try {
            final Activity lastActivity = manager.getLastActivity();
            if (lastActivity != null) {
                // True when the crash came from the Activity's main-looper thread.
                final boolean didUiThreadThrowTheException = thread ==
                        lastActivity.getMainLooper().getThread();
                LOG.info("Finishing the last Activity prior to killing the Process");
                final Runnable finishActivityRunnable = () -> {
                    lastActivity.finish();
                    LOG.info("Finished " + lastActivity.getClass().getSimpleName());
                };

                // The UI thread is the one crashing and cannot process a posted task, so the
                // finish runs directly here.
                if (didUiThreadThrowTheException) {
                    finishActivityRunnable.run();
                } else {
                    lastActivity.runOnUiThread(finishActivityRunnable);
                }

                if (! didUiThreadThrowTheException) {
                    // After posting to a live UI thread, waits with a limit of 100 for the
                    // Activity to stop before moving on to kill the process.
                    manager.waitForActivityStop(100);
                }

                // Clearing it stops a later crash in the same process from finishing the same
                // Activity again.
                manager.clearLastActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LOG.error(Throwables.getStackTraceAsString(e));
        }
    }

    /**
     * Stops only services whose pid matches this process, so services running in other processes
     * are left alone.
     */
    private static void stopServices(final Context context) {
        if (context == null) {
            return;
        }
        try {
            final ActivityManager manager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);

            final List<ActivityManager.RunningServiceInfo> runningServices = manager
                    .getRunningServices(Integer.MAX_VALUE);

            final int ownProcessId = Process.myPid();

            for (final ActivityManager.RunningServiceInfo service : runningServices) {
                if (service.pid == ownProcessId) {
                    try {
                        final Intent stopIntent = new Intent();
                        stopIntent.setComponent(service.service);
                        context.stopService(stopIntent);
                    } catch (final SecurityException e) {
                        LOG.info("Unable to stop Service {}. Permission denied",
                                service.service.getClassName());
                    }
                }
            }
        } catch (Exception e) {
            LOG.error("Unable to stop services", e);
        }
    }

    private static void killProcessAndExit() {
        // Kills this process by its own pid; System.exit follows with status 10 in case execution
        // continues.
        Process.killProcess(Process.myPid());
        System.exit(10);
    }

}
