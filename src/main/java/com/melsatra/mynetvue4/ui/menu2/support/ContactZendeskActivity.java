/*
 * Extends the Zendesk SDK's contact screen so that the app's daily log is zipped and attached to
 * the outgoing support request. onCreate polls every 200 ms, up to 15 times, for the SDK
 * fragment's private upload helper, which getUploadHelper reads by reflection. When a helper is
 * found and no upload is running or done, uploadLogFile zips the log on an io thread and passes it
 * to that helper. The two volatile flags stop later polls from starting a second upload, and
 * onDestroy cancels both subscriptions and hands the zip path to FileUtils for deletion.
 */
package com.melsatra.mynetvue4.ui.menu2.support;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.google.common.base.Throwables;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.common.log.CompressUtils;
import com.melsatra.mynetvue4.common.log.LogFileType;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.zendesk.belvedere.BelvedereResult;
import com.zendesk.sdk.attachment.ImageUploadHelper;
import com.zendesk.sdk.feedback.ui.ContactZendeskFragment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactZendeskActivity extends com.zendesk.sdk.feedback.ui.ContactZendeskActivity {
    private final static Logger LOG = LoggerFactory.getLogger(ContactZendeskActivity.class.getSimpleName());
    /**
     * onDestroy cancels both subscriptions. uploadZipFile is set on the io thread inside
     * uploadLogFile, and onDestroy reads it to remove the zip; it stays null if no upload started.
     */
    private              Subscription         uploadSubscription, reflectSubscription;
    private              String               uploadZipFile;
    /**
     * isScuess turns true once the helper has accepted the zip, and isProgress is set on the main
     * thread before the upload starts. They are written on the io thread and read on the main
     * thread, so both are volatile.
     */
    private volatile     boolean isScuess = false;
    private volatile boolean isProgress = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Poll for the SDK fragment's upload helper, then attach the zipped daily log once
        reflectSubscription = Observable.interval(200, TimeUnit.MILLISECONDS)
                .take(15)
                .map(aLong -> {
                    // A null item means this tick found nothing, and the subscriber skips nulls.
                    // With take(15) at 200 ms the poll gives up after about 3 seconds without a
                    // helper.
                    if(this.checkIfGiveUp()) return null;
                    return getUploadHelper();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploadImageHelper -> {
                    if(this.checkIfGiveUp() || uploadImageHelper == null) return;
                    String path = getUploadLogPath();
                    // Every tick that finds the helper reaches this check, so the flags let only
                    // the first one start an upload. If the log file does not exist, uploadLogFile
                    // returns without setting a flag, and the next tick tries again.
                    if(!this.isScuess && !this.isProgress) {
                        this.uploadLogFile(uploadImageHelper, path);
                    }
                }, e -> LOG.error(Throwables.getStackTraceAsString(e)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxJavaUtils.unsubscribe(reflectSubscription);
        RxJavaUtils.unsubscribe(uploadSubscription);
        FileUtils.safeDelete(uploadZipFile);
    }

    private String getUploadLogPath() {
        return LogFileType.DAILY.getCacheDir(this);
    }

    private ImageUploadHelper getUploadHelper() {
        FragmentManager fm = getSupportFragmentManager();
        // The fragment is looked up by tag first and then by container id. If both lookups give
        // null, field.get(null) on an instance field throws NullPointerException, which the catch
        // logs before returning null.
        ContactZendeskFragment fragment = (ContactZendeskFragment) fm.findFragmentByTag(ContactZendeskActivity.class.getSimpleName());
        if(fragment == null) fragment = (ContactZendeskFragment) fm.findFragmentById(R.id.activity_contact_zendesk_root);
        try {
            // Reads the SDK's private field "imageUploadService". If that field does not exist,
            // NoSuchFieldException is caught and the method returns null, so no log is attached.
            Field field = ContactZendeskFragment.class.getDeclaredField("imageUploadService");
            field.setAccessible(true);
            return (ImageUploadHelper) field.get(fragment);
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
        return null;
    }

    private void uploadLogFile(ImageUploadHelper uploadHelper, String path) {
        if (!FileUtils.isFileExist(path)) return;
        this.isProgress = true;
        uploadSubscription = Observable.fromCallable(() -> {
            File[] files = new File[1];
            files[0] = new File(path);
            uploadZipFile = LogFileType.DAILY.generateZipFile(getBaseContext());
            File zipFile = CompressUtils.zipFiles(files, new File(uploadZipFile), "ZenDesk upload");
            List<BelvedereResult> result = new ArrayList<>();
            result.add(new BelvedereResult(zipFile, null));
            // The zip is uploaded with the MIME type "application/log". The flags change only
            // after uploadImage returns without throwing; any exception in this callable goes to
            // the error logger instead.
            uploadHelper.uploadImage(result.get(0), "application/log");
            this.isProgress = false;
            this.isScuess = true;
            return null;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LOG.info("upload data log success, path:"+uploadZipFile);
                }, e -> LOG.error(Throwables.getStackTraceAsString(e)));
    }


    private boolean checkIfGiveUp() {
        // Both the map step and the subscriber stop work once the activity is finishing.
        return isFinishing();
    }
}
