/*
 * Observable state for a connect screen's layout. It starts in CONNECTING with empty texts and
 * both need-button flags false, until the activity changes the fields.
 */
package com.melsatra.mynetvue4.ui.adddev2.base;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.melsatra.mynetvue4.ui.adddev2.pojo.DeviceConnectStaus;

/** What a connect/register screen shows: status image, tips and its two buttons. */
public class BaseDeviceConnectModel {
    public final ObservableField<String> mTips = new ObservableField<>("");
    public final ObservableField<DeviceConnectStaus> mStatus = new ObservableField<>(DeviceConnectStaus.CONNECTING);
    public final ObservableField<String> mTopButtonText = new ObservableField<>("");
    public final ObservableField<String> mBottomButtonText = new ObservableField<>("");
    public final ObservableBoolean needTopButton = new ObservableBoolean(false);
    public final ObservableBoolean needBottomButton = new ObservableBoolean(false);
}
