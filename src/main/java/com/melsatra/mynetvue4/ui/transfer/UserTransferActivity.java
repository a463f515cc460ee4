/*
 * Moves the user's account to the new server through a background REST call, while showing a
 * looping connecting animation and a counter from 60 toward 0. As in the device transfer screen,
 * the result is fixed only when the counter stops: RESULT_OK if the call has already succeeded,
 * RESULT_ERROR otherwise. Callers start it through startUserTransferActivityForResult with request
 * code 2.
 */
package com.melsatra.mynetvue4.ui.transfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.melsatra.client.service.rest.NVRestFactory;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.base.BaseUserActivity;
import com.melsatra.mynetvue4.di.component.UserComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.adddev.pojo.RegisterDeviceStatus;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.NumChangeTextView;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserTransferActivity extends BaseUserActivity {

    private GifImageView gif;
    private NumChangeTextView numTextView;
    private boolean isSuccessed = false;

    public static final int REQUEST_OK = 2;
    public static final int RESULT_ERROR = 3;

    @Override
    protected void onUserComponentBuilt(UserComponent userComponent, ExtrasParser parser) throws Exception {
        userComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setContentViewWithoutBinding(this, R.layout.activity_transfor);
        // Starts the call before the views are looked up. Its callbacks only touch isSuccessed, so
        // they do not depend on the views.
        requestUserTranserfer();
        gif = (GifImageView)findViewById(R.id.connect_status_image);
        // REGISTERING falls into the GIF branch of getStatusDrawable.
        gif.setImageDrawable(getStatusDrawable(this, RegisterDeviceStatus.REGISTERING));
        numTextView = (NumChangeTextView)findViewById(R.id.num_change_tv);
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
                // Uses the flag as it is when the counter stops; a call still running then is
                // reported as RESULT_ERROR.
                if (isSuccessed){
                    setResult(RESULT_OK);
                }else {
                    setResult(RESULT_ERROR);
                }

                finish();
            }
        });
    }
    /**
     * FAILED and SUCCESS map to static drawables. Any other status, including REGISTERING, decodes
     * the connecting GIF with a loop count of 1000. If decoding throws IOException, the stack
     * trace is printed and null is returned, so the image view is left with no drawable.
     */
    public Drawable getStatusDrawable(Context context, RegisterDeviceStatus status) {
        if (status == RegisterDeviceStatus.FAILED)
            return ContextCompat.getDrawable(context, R.drawable.add_dev_connect_fail);
        else if (status == RegisterDeviceStatus.SUCCESS)
            return ContextCompat.getDrawable(context, R.drawable.add_dev_connect_success);
        else {
            GifDrawable gifDrawable = null;
            try {
                gifDrawable = new GifDrawable(context.getResources(), R.drawable.add_dev_connecting);
                gifDrawable.setLoopCount(1000);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return gifDrawable;
        }
    }
    public static void startUserTransferActivityForResult(Activity activity) {
        // The REQUEST_OK constant (2) is the request code the caller will see in onActivityResult.
        activity.startActivityForResult(new Intent(activity, UserTransferActivity.class), REQUEST_OK);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the counter started in onCreate; no subscription is stored for the transfer
        // request.
        numTextView.cancel();
    }

    /**
     * transferNewServer runs on an io thread, and the empty string only signals completion. On the
     * main thread success sets the flag, and failure clears it and reports through ExceptionUtils.
     */
    private void requestUserTranserfer() {
        Observable.fromCallable(() -> {
            NVRestFactory.getRestClient().transferNewServer();
            LOG.info("transfor user success!");
            return "";
        }).subscribeOn(Schedulers.io())
          .doOnSubscribe(() -> {

          })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(s -> {
            isSuccessed = true;
        }, throwable -> {
            isSuccessed = false;
            ExceptionUtils.handleException(this, throwable);
        });
    }
}
