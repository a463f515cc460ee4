/*
 * Concrete home activity that takes all its behavior from HomeActivityRenviZaImpl and answers
 * onRightClick by opening IseeBellSelectDeviceActivity.
 */
package com.melsatra.mynetvue4.ui.home;

import android.view.View;

import com.melsatra.mynetvue4.ui.adddev.IseeBellSelectDeviceActivity;
import com.melsatra.mynetvue4.ui.home.renviza.HomeActivityRenviZaImpl;

public class HomeActivity extends HomeActivityRenviZaImpl {

    @Override
    public void onRightClick(View view) {
        IseeBellSelectDeviceActivity.start(this);
    }
}
