/*
 * Sends motion-call feedback for the settings screen and updates its dialogs. feedback calls
 * motionCallFeedback on an IO thread and handles the outcome on the main thread. On success it
 * closes the progress dialog and the feedback form and shows a success notice. On error it closes
 * only the progress dialog and passes the error to ExceptionUtils, so the form stays open for
 * another try.
 */
package com.melsatra.mynetvue4.ui.camera.service.motioncall;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.packet.rest.local.device.motion.FeedbcakType;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MotionCallSettingPresenter {
    /**
     * Each feedback call replaces this, so the handlers dismiss the progress dialog from the
     * latest call.
     */
    NVDialogFragment progress;
    DeviceManager manager;

    public MotionCallSettingPresenter(DeviceManager manager) {

        this.manager = manager;
    }

    public void feedback(final BaseActivity activity, final NVDialogFragment dialog, final String endpoint, final FeedbcakType type, final int score, final String description) {
        // The Callable returns null, and RxJava 1 emits that null as the single item, so the
        // success handler still runs.
        Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {

                manager.motionCallFeedback(endpoint, type, score, description);
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        progress = NVDialogFragment.newProgressDialog(activity);
                        DialogUtils.showDialogFragment(activity, progress);
                    }
                })
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        DialogUtils
                                .dismissDialog(activity, progress);
                        // The feedback form passed in by the activity closes only on success.
                        DialogUtils.dismissDialog(activity, dialog);
                        DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity, activity.getString(R.string.success_str))
                                .setPositiveBtn(R.string.dialog_got_it));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DialogUtils
                                .dismissDialog(activity, progress);
                        ExceptionUtils.handleException(activity, throwable);
                    }
                });
    }
}
