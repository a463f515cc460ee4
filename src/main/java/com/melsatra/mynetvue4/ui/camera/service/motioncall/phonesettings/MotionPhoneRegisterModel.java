/*
 * Fixed data of the phone being verified plus bindable state: the display text, whether a new code
 * may be requested, and the remaining wait shown during the countdown.
 */
package com.melsatra.mynetvue4.ui.camera.service.motioncall.phonesettings;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;

/** The phone being verified, and the countdown before another SMS code may be asked for. */
public class MotionPhoneRegisterModel {
    public final NVLocalDeviceNode mNode;
    public final String mPhonePrefix;
    public final String mPhoneNumber;
    public final ObservableField<String> mPhoneNumberText = new ObservableField<>("");
    public final ObservableBoolean canRequest = new ObservableBoolean(true);
    public final ObservableField<String> mWaitTIme = new ObservableField<>("");

    public MotionPhoneRegisterModel(NVLocalDeviceNode node, String prefix, String number) {
        mNode = node;
        mPhonePrefix = prefix == null ? "" : prefix;
        mPhoneNumber = number == null ? "" : number;
        // Null values become empty strings first, so prefix "+1" and number "5550100" give "+1
        // 5550100", and a missing prefix gives " 5550100".
        mPhoneNumberText.set(mPhonePrefix + " " + mPhoneNumber);
    }
}
