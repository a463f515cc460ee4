/*
 * Fluent writer around a Bundle: each setter puts one value and returns this so calls chain, and
 * saved hands back the same Bundle. Enum values are stored by name, with the enum's UNKNOWN
 * constant written for null. The service type is stored as its int value and skipped when null.
 * Lists go in as JSON strings built by FastJSONUtils.
 */
package com.melsatra.mynetvue4.router;

import android.os.Bundle;

import com.melsatra.client.packet.rest.business.enums.SERVICE_TYPE;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceAlarmEvent;
import com.melsatra.client.packet.rest.local.pojo.ServicePrice;
import com.melsatra.client.utils.FastJSONUtils;
import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.ConnectType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.ui.adddev.pojo.RegisterDeviceStatus;

import java.util.List;

import static com.melsatra.mynetvue4.router.BundleConstants.*;

/**
 * Writes instance state under the same keys and formats that IntentBuilder uses for extras, so
 * ExtrasParser reads a restored Bundle the same way as the starting Intent.
 */
public class InstanceStateSaver {
    private final Bundle bundle;

    /**
     * A null outState gets a fresh Bundle, so the setters never write to null; otherwise every
     * write goes straight into the caller's Bundle.
     */
    public InstanceStateSaver(Bundle outState) {
        this.bundle = outState == null ? new Bundle() : outState;
    }

    /**
     * Returns the same Bundle, not a copy, so later setter calls still show up in it.
     */
    public Bundle saved() {
        return bundle;
    }

    public InstanceStateSaver serialNum(String serialNum) {
        bundle.putString(EXTRA_DEVICE_SERIAL, serialNum);
        return this;
    }

    public InstanceStateSaver deviceId(long deviceId) {
        bundle.putLong(EXTRA_DEVICE_ID, deviceId);
        return this;
    }

    public InstanceStateSaver deviceType(DeviceType deviceType) {
        // Null is written as DeviceType.UNKNOWN, so the key is always present with a constant
        // name; for example, null becomes the string UNKNOWN.
        bundle.putString(EXTRA_DEVICE_TYPE, (deviceType == null ? DeviceType.UNKNOWN : deviceType).name());
        return this;
    }

    public InstanceStateSaver actionType(ActionType actionType) {
        bundle.putString(EXTRA_ACTION_TYPE, (actionType == null ? ActionType.UNKNOWN : actionType).name());
        return this;
    }

    public InstanceStateSaver connectType(ConnectType connectType) {
        bundle.putString(EXTRA_CONNECT_TYPE, (connectType == null ? ConnectType.UNKNOWN : connectType).name());
        return this;
    }

    public InstanceStateSaver findDeviceState(RegisterDeviceStatus state) {
        bundle.putString(EXTRA_FIND_DEVICE_STATUS, (state == null ? RegisterDeviceStatus.UNKNOWN : state).name());
        return this;
    }

    /**
     * Strings are stored as given, null included, since putString accepts null.
     */
    public InstanceStateSaver wifiSSID(String ssid) {
        bundle.putString(EXTRA_WIFI_SSID, ssid);
        return this;
    }

    public InstanceStateSaver wifiPasswd(String passwd) {
        bundle.putString(EXTRA_WIFI_PWD, passwd);
        return this;
    }

    public InstanceStateSaver qrcodeKeyId(String keyId) {
        bundle.putString(EXTRA_QRCODE_KEY_ID, keyId);
        return this;
    }

    public InstanceStateSaver qrcodeKeySecret(String keySecret) {
        bundle.putString(EXTRA_QRCODE_KEY_SECRET, keySecret);
        return this;
    }

    /**
     * Primitive values go in with typed puts; Bundle.getBoolean, getInt and getLong yield false or
     * 0 for an absent key, so readers can't tell unset from false or 0.
     */
    public InstanceStateSaver online(boolean online) {
        bundle.putBoolean(EXTRA_IS_ONLINE, online);
        return this;
    }

    public InstanceStateSaver isACall(boolean isCall) {
        bundle.putBoolean(EXTRA_IS_RINGCALL, isCall);
        return this;
    }

    public InstanceStateSaver notifyId(int notifyId) {
        bundle.putInt(EXTRA_NOTIFICATION_ID, notifyId);
        return this;
    }

    public InstanceStateSaver isAdShowed(boolean showed) {
        bundle.putBoolean(EXTRA_ADS_SHOWED, showed);
        return this;
    }

    public InstanceStateSaver endpoint(String endpoint) {
        bundle.putString(EXTRA_ENDPOINT, endpoint);
        return this;
    }

    public InstanceStateSaver alarmID(String alarmID) {
        bundle.putString(EXTRA_ALARM_ID, alarmID);
        return this;
    }

    public InstanceStateSaver startTime(long startTime) {
        bundle.putLong(EXTRA_START_TIME, startTime);
        return this;
    }

    public InstanceStateSaver endTime(long endTime) {
        bundle.putLong(EXTRA_END_TIME, endTime);
        return this;
    }

    public InstanceStateSaver position(int position) {
        // These use literal keys instead of BundleConstants entries, so a reader must use the
        // identical string.
        bundle.putInt("postion", position);
        return this;
    }

    public InstanceStateSaver initializedPage(int page) {
        bundle.putInt("initialPage", page);
        return this;
    }

    public InstanceStateSaver eventList(List<NVLocalDeviceAlarmEvent> list) {
        // Serialises the whole list into one JSON string; a null list is handed to FastJSONUtils
        // unchanged.
        bundle.putString("eventlist", FastJSONUtils.toJSONString(list));
        return this;
    }

    public InstanceStateSaver orderAmount(int amount) {
        bundle.putInt(EXTRA_ORDER_AMOUNT, amount);
        return this;
    }

    public InstanceStateSaver orderCount(int count) {
        bundle.putInt(EXTRA_ORDER_COUNT, count);
        return this;
    }

    public InstanceStateSaver autoCharge(boolean autoCharge) {
        bundle.putBoolean(EXTRA_AUTO_CHARGE, autoCharge);
        return this;
    }

    public InstanceStateSaver couponCode(String couponCode) {
        bundle.putString(EXTRA_COUPON_CODE, couponCode);
        return this;
    }

    public InstanceStateSaver serviceType(SERVICE_TYPE serviceType) {
        // Unlike the enum setters, null writes nothing here, so a reader finds the key absent
        // rather than a default; otherwise the int from getValue is stored.
        if (serviceType != null) bundle.putInt(EXTRA_PAY_SERVICE_TYPE, serviceType.getValue());
        return this;
    }

    public InstanceStateSaver servicePrices(List<ServicePrice> prices) {
        // Null leaves the key absent; a non-null list is stored as one JSON string.
        if (prices != null) bundle.putString(EXTRA_SERVICE_PRICES, FastJSONUtils.toJSONString(prices));
        return this;
    }
}
