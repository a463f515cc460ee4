/*
 * Moves the device named by an intent extra through a background REST call while a counter runs
 * from 60 toward 0. The activity's result is chosen only when the counter stops: RESULT_OK if the
 * call has already succeeded by then, RESULT_ERROR otherwise. A call still running at that moment
 * therefore counts as a failure. onDestroy cancels both the counter and the pending call.
 */
package com.melsatra.mynetvue4.ui.transfer;

import android.os.Bundle;

import com.melsatra.client.service.rest.NVRestFactory;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.base.BaseUserActivity;
import com.melsatra.mynetvue4.di.component.UserComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.NumChangeTextView;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DeviceTransferActivity extends BaseUserActivity {
    /**
     * REQUEST_OK is a request code. RESULT_ERROR is a custom result code (3), distinct from the
     * platform's RESULT_OK (-1) and RESULT_CANCELED (0).
     */
    public final static int REQUEST_OK = 2;
    private NumChangeTextView numTextView;
    /**
     * Written by the subscriber callbacks on the main thread and read when the counter stops; it
     * stays false until the call succeeds.
     */
    private boolean isSuccessed = false;
    public static final int RESULT_ERROR = 3;

    @Override
    protected void onUserComponentBuilt(UserComponent userComponent, ExtrasParser parser) throws Exception {
        userComponent.inject(this);
    }
    private long deviceId;
    private Subscription transferSubscription;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setContentViewWithoutBinding(this, R.layout.activity_transfor);
        numTextView = (NumChangeTextView)findViewById(R.id.num_change_tv);
        // Starts the counter at 60 with end value 0; the stop callback below decides the
        // activity's result and finishes it.
        numTextView.startTextNumChange(60, 0, NumChangeTextView.MODE_DES);
        numTextView.setOnNumChangeListener(new NumChangeTextView.onNumChangeListener() {
            @Override
            public void onChanged(int current) {

            }

            @Override
            public void onChangeStart() {

            }

            @Override
            public void onChangeStop() {
                // Reads the flag as it is at stop time, so a late success is not reported.
                if (isSuccessed){
                    LOG.info("user transfor scuess");
                    setResult(RESULT_OK);
                }else {
                    setResult(RESULT_ERROR);
                }

                finish();
            }
        });
        // A missing extra yields 0L, and that 0 is still passed to updateDeviceID.
        deviceId = getIntent().getLongExtra("key_device_id", 0L);
        requestDeviceTranserfer(deviceId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the counter and unsubscribes, so neither the stop callback nor the request's
        // result handlers act on a destroyed activity.
        numTextView.cancel();
        if (transferSubscription != null) {
            transferSubscription.unsubscribe();
        }
    }
    /**
     * updateDeviceID runs on an io thread. The returned empty string only signals completion; on
     * the main thread success sets the flag, and failure leaves it false and reports the error
     * through ExceptionUtils.
     */
    private void requestDeviceTranserfer(final long deviceid) {
        transferSubscription = Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                NVRestFactory.getRestClient().updateDeviceID(deviceid);
                LOG.info("transfor user success!");
                return "";
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        isSuccessed = true;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        isSuccessed = false;
                        ExceptionUtils.handleException(DeviceTransferActivity.this, throwable);
                    }
                });
    }
}
