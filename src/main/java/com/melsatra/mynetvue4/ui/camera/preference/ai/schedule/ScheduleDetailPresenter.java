/*
 * Drives the screen for creating, sharing and deleting one door-opening schedule on a camera. Date
 * and time pickers write year, month, day and start and end hour and minute into the model along
 * with formatted display strings. addSchedule turns these into timestamps in the camera's time
 * zone, checks them and the name, and sends the create request on an IO thread. A successful
 * create stores the schedule in the model and switches the activity to its delete view; sharePwd
 * and deleteSchedule then work on that stored schedule. Each request shows a progress dialog held
 * in a shared field and dismisses it on result or error.
 */
package com.melsatra.mynetvue4.ui.camera.preference.ai.schedule;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.ShareCompat;
import android.view.LayoutInflater;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.packet.rest.local.device.NVLocalOpenDoorSchedule;
import com.melsatra.client.packet.rest.local.response.NVLocalWebCreateOpenDoorScheduleResponse;
import com.melsatra.client.utils.NvTimeZoneUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ScheduleDatePickerBinding;
import com.melsatra.mynetvue4.databinding.ScheduleTimePickerBinding;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ScheduleDetailPresenter {
    public static final Logger LOG = LoggerFactory.getLogger(ScheduleDetailPresenter.class.getSimpleName());
    private ScheduleDetailActivity mActivity;
    private ScheduleDetailModel mModel;
    private DeviceManager mDeviceManager;
    /**
     * Holds the progress dialog of the running request so its result and error handlers can
     * dismiss it; each request replaces it.
     */
    private NVDialogFragment mProgressDialog;

    public ScheduleDetailPresenter(ScheduleDetailActivity activity, ScheduleDetailModel model, DeviceManager deviceManager) {
        mActivity = activity;
        mModel = model;
        mDeviceManager = deviceManager;
    }

    public void selectDate() {
        // Inflated fresh on every call with no parent, so each dialog gets its own picker.
        final ScheduleDatePickerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.schedule_date_picker, null, false);


        NVDialogFragment dialogFragment = NVDialogFragment.newInstance(mActivity);
        dialogFragment.setContentView(binding.getRoot())
                .setPositiveBtn(R.string.pass_comfrom, R.color.nvGreen, new NVDialogFragment.PositiveButtonClickListener() {
                    @Override
                    public void onClick() {
                        mModel.mYear = binding.datePicker.getYear();
                        // DatePicker months run from 0, so adding 1 gives the calendar month;
                        // March comes back as 2 and is stored as 3.
                        mModel.mMonth = binding.datePicker.getMonth() + 1;
                        mModel.mDay = binding.datePicker.getDayOfMonth();
                        // Display text is day/month/year with two-digit day and month; day 5 and
                        // month 3 give "05/03/" followed by the year.
                        mModel.mDate.set(String.format("%02d", mModel.mDay) + "/" + String.format("%02d", mModel.mMonth) + "/" + mModel.mYear);
                    }
                }).setNegativeBtn(R.string.dialog_cancel, null);
        DialogUtils.showDialogFragment(mActivity, dialogFragment);
    }

    public void showTimePickerDialog(final ScheduleTimePickerBinding binding, final NVDialogFragment.PositiveButtonClickListener listener){
        // The 24-hour view makes the picked hour run from 0 to 23, matching how the hour is
        // stored.
        binding.timePicker.setIs24HourView(true);

        NVDialogFragment dialogFragment = NVDialogFragment.newInstance(mActivity);
        dialogFragment.setContentView(binding.getRoot()).
                setPositiveBtn(R.string.pass_comfrom, R.color.nvGreen, listener).
                setNegativeBtn(R.string.dialog_cancel, null);
        DialogUtils.showDialogFragment(mActivity, dialogFragment);
    }

    public void selectStartTime(){
        final ScheduleTimePickerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.schedule_time_picker, null, false);

        showTimePickerDialog(binding, new NVDialogFragment.PositiveButtonClickListener() {
            @Override
            public void onClick() {
                mModel.mStartHour = binding.timePicker.getCurrentHour();
                mModel.mStartMin = binding.timePicker.getCurrentMinute();
                // Hour 9 and minute 5 display as "09:05".
                mModel.mStartTime.set(String.format("%02d", mModel.mStartHour) + ":" + String.format("%02d", mModel.mStartMin));
            }
        });
    }

    public void selectEndTime(){
        final ScheduleTimePickerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.schedule_time_picker, null, false);

        showTimePickerDialog(binding, new NVDialogFragment.PositiveButtonClickListener() {
            @Override
            public void onClick() {
                mModel.mEndHour = binding.timePicker.getCurrentHour();
                mModel.mEndMin = binding.timePicker.getCurrentMinute();
                mModel.mEndTime.set(String.format("%02d", mModel.mEndHour) + ":" + String.format("%02d", mModel.mEndMin));
            }
        });
    }

    public void addSchedule() {
        // Uses the camera node's time zone, so the chosen times are read as camera-local time
        // rather than phone time.
        TimeZone zone = NvTimeZoneUtils.getTimeZoneCompat(mModel.mNode);
        mModel.mStartTimeStamp = ScheduleUtils.getTimestampFromDateTime(mModel.mYear, mModel.mMonth, mModel.mDay, mModel.mStartHour, mModel.mStartMin, zone);
        // Both timestamps use the same date, so a schedule cannot cross midnight: start 23:00 with
        // end 01:00 gives an end before the start and fails the next check.
        mModel.mEndTimeStamp = ScheduleUtils.getTimestampFromDateTime(mModel.mYear, mModel.mMonth, mModel.mDay, mModel.mEndHour, mModel.mEndMin, zone);

        // Equal start and end times are rejected as well.
        if (mModel.mStartTimeStamp >= mModel.mEndTimeStamp) {
            NVDialogFragment dialog = NVDialogFragment.newInstance(mActivity, R.string.schedule_start_end_time_tips)
                    .setPositiveBtn(R.string.dialog_got_it);
            DialogUtils.showDialogFragment(mActivity, dialog);
            return;
        }

        // The start must lie strictly after the current time in the camera's zone.
        if (mModel.mStartTimeStamp <= ScheduleUtils.getCurrTimeZoneTimestamp(zone)) {
            NVDialogFragment dialog = NVDialogFragment.newInstance(mActivity, R.string.schedule_start_time_tips)
                    .setPositiveBtn(R.string.dialog_got_it);
            DialogUtils.showDialogFragment(mActivity, dialog);
            return;
        }

        // The name is checked last, so time errors show first; each failed check shows one dialog
        // and returns without sending.
        if (!ScheduleUtils.isNameValid(mModel.mName.get())) {
            NVDialogFragment dialog = NVDialogFragment.newInstance(mActivity, R.string.schedule_name_invalid)
                    .setPositiveBtn(R.string.dialog_got_it);
            DialogUtils.showDialogFragment(mActivity, dialog);
            return;
        }

        sendAddScheduleRequest();
    }

    private void sendAddScheduleRequest() {
        Observable.fromCallable(new Callable<NVLocalWebCreateOpenDoorScheduleResponse>() {
            @Override
            public NVLocalWebCreateOpenDoorScheduleResponse call() throws Exception {
                // Runs on an IO thread because of subscribeOn below.
                return mDeviceManager.createSchedule(mModel.mNode.webEndpoint, mModel.mNode.serialNumber, mModel.mName.get(), mModel.mStartTimeStamp, mModel.mEndTimeStamp);
            }
        }).subscribeOn(Schedulers.io())
        .doOnSubscribe(new Action0() {
            @Override
            public void call() {
                // This doOnSubscribe sits below subscribeOn, so it runs on the thread that calls
                // subscribe, showing the dialog before the request starts.
                mProgressDialog = NVDialogFragment.newProgressDialog(mActivity);
                DialogUtils.showDialogFragment(mActivity, mProgressDialog);
            }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<NVLocalWebCreateOpenDoorScheduleResponse>() {
            @Override
            public void call(NVLocalWebCreateOpenDoorScheduleResponse resp) {
                // A null response stores nothing and shows no error; only the dialog is dismissed.
                if (resp != null) {
                    // Only the code comes from the response; name and times are taken from the
                    // model, and the status is set to 0.
                    NVLocalOpenDoorSchedule schedule = NVLocalOpenDoorSchedule.Builder.newBuilder().withName(mModel.mName.get()).
                            withCode(resp.code).withStartTime(mModel.mStartTimeStamp).
                            withEndTime(mModel.mEndTimeStamp).
                            withStatus(0).
                            build();
                    mModel.mSchedule.set(schedule);
                    // Switches the activity to the delete view once the schedule is stored.
                    mActivity.showDeleteView();
                }
                DialogUtils.dismissDialog(mActivity, mProgressDialog);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The dialog is dismissed before the error is handled, so an error dialog is not
                // left under the progress one.
                DialogUtils.dismissDialog(mActivity, mProgressDialog);
                ExceptionUtils.handleException(mActivity, throwable);
            }
        });
    }

    public void sharePwd() {
        if (mActivity != null) {
            // Shares the schedule's code as plain text; mSchedule must already hold a schedule
            // here.
            Intent shareIntent = ShareCompat.IntentBuilder.from(mActivity)
                    .setType("text/plain")
                    .setText(mModel.mSchedule.get().code)
                    .getIntent();
            // When no app can take a plain-text share, nothing is started.
            if (shareIntent.resolveActivity(mActivity.getPackageManager()) != null) {
                mActivity.startActivity(shareIntent);
            }
        } else {
            LOG.warn("activity obj is null,can not send share intent");
        }
    }

    public void deleteSchedule() {
        Observable.fromCallable(new Callable<NVLocalWebCreateOpenDoorScheduleResponse>() {
            @Override
            public NVLocalWebCreateOpenDoorScheduleResponse call() throws Exception {
                mDeviceManager.deleteSchedule(mModel.mNode.webEndpoint,
                        mModel.mNode.serialNumber,
                        mModel.mSchedule.get());
                // RxJava 1 emits this null as a normal item, so the success action below still
                // runs after the delete call returns.
                return null;
            }
        }).subscribeOn(Schedulers.io())
        .doOnSubscribe(new Action0() {
            @Override
            public void call() {
                mProgressDialog = NVDialogFragment.newProgressDialog(mActivity);
                DialogUtils.showDialogFragment(mActivity, mProgressDialog);
            }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<NVLocalWebCreateOpenDoorScheduleResponse>() {
            @Override
            public void call(NVLocalWebCreateOpenDoorScheduleResponse response) {
                DialogUtils.dismissDialog(mActivity, mProgressDialog);
                // Closes the screen once the schedule has been deleted.
                mActivity.finish();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                DialogUtils.dismissDialog(mActivity, mProgressDialog);
                ExceptionUtils.handleException(mActivity, throwable);
            }
        });
    }
}
