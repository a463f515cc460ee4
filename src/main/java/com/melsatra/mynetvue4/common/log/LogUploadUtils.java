/*
 * Shows a consent dialog whose two buttons store whether log upload is allowed. It also runs log
 * uploads for the chosen log types on a background thread and reports the result on the main
 * thread.
 */
package com.melsatra.mynetvue4.common.log;

import android.content.Context;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LogUploadUtils {
    /**
     * Returns the dialog so the caller can keep or dismiss it. The stored preference changes only
     * when a button is pressed.
     */
    public static NVDialogFragment show(BaseActivity activity){
        NVDialogFragment dialog = NVDialogFragment.newInstance(activity, activity.getString(R.string.upload_log_terms_content))
                .setPositiveBtn(R.string.agree, () ->
                        PreferencesUtils.setLogUploadEnabled(activity, true))
                .setNegativeBtn(R.string.disagree, () ->
                        PreferencesUtils.setLogUploadEnabled(activity, false));
        DialogUtils.showDialogFragment(activity, dialog, "term info");
        return dialog;
    }

    public static void uploadAllLogsQuietly(Context context){
        // Uploads every log type silently with no callback, so the outcome is not reported to
        // anyone.
        uploadLogs(context, true, null, LogFileType.values());
    }

    public static void uploadLogs(Context context, boolean isSilent, UploadLogTask.Callback callback, LogFileType... logFileType){
        // The upload task runs on the io scheduler, and the callbacks run on the main thread, once:
        // the task itself is given no callback. A run the task skips reports an error. callback
        // may be null.
        Observable.fromCallable(new UploadLogTask(context, logFileType, isSilent, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploaded -> {
                    // Without a callback the result is dropped. A true result maps to
                    // uploadSuccess.
                    if(callback == null) return;
                    if(uploaded) callback.uploadSuccess();
                    else callback.uploadError(new Exception("Ignore upload task!"));
                }, throwable -> {
                    // The error handler is supplied even when callback is null. Without it, RxJava
                    // would raise OnErrorNotImplementedException on failure.
                    if(callback != null) callback.uploadError(throwable);
                });
    }
}
