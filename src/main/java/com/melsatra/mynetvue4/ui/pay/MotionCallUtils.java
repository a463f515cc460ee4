/*
 * Static helpers for motion-call service pricing and calls, keeping no state between calls. The
 * pricing helpers read per-region price tables from a client configuration, either passed in or
 * loaded from preferences for the data set's user, and return them as lists or as maps keyed by
 * service type. Other helpers format an expiry date and a package description, and test a service
 * type value against pack A or pack B. Two more wrap the device manager's motion-call status query
 * and service update in RxJava observables that run only on subscription.
 */
package com.melsatra.mynetvue4.ui.pay;

import android.content.Context;
import android.util.SparseArray;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.packet.rest.business.enums.SERVICE_TYPE;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.device.motion.MotionCallPriceInRegion;
import com.melsatra.client.packet.rest.local.device.motion.MotionCallServiceTypeDetail;
import com.melsatra.client.packet.rest.local.pojo.ServicePrice;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetClientConfigurationResponseV2;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetMotionCallServiceResponse;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.service.sync.NvDataSet;
import com.melsatra.mynetvue4.utils.PreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class MotionCallUtils {
    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private MotionCallUtils(){}

    /**
     * Formats an epoch-millisecond time as year-month-day in the default time zone; a new
     * SimpleDateFormat is built on each call, so no formatter is shared between threads.
     */
    public static String getExpiredDate(long time){
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    /**
     * Looks the region code up in the configuration's price table and returns that region's base
     * price list; a null configuration, a missing price table or an unknown code each give an
     * immutable empty list.
     */
    public static List<ServicePrice> getMotionCallPrices(String code, NVLocalWebGetClientConfigurationResponseV2 cfg){
        if(null != cfg && null != cfg.motionCallPrice){
            MotionCallPriceInRegion priceInRegion = cfg.motionCallPrice.value.get(code);
            if(null != priceInRegion) return priceInRegion.getMotionCallBaseServicePriceList();
        }
        return Collections.emptyList();
    }

    /**
     * Same region lookup as the list variant, but returns the prices keyed by service type, or an
     * immutable empty map.
     */
    public static Map<SERVICE_TYPE, ServicePrice> getMotionCallPriceMap(String code, NVLocalWebGetClientConfigurationResponseV2 cfg){
        if(null != cfg && null != cfg.motionCallPrice){
            MotionCallPriceInRegion priceInRegion = cfg.motionCallPrice.value.get(code);
            if(null != priceInRegion) return priceInRegion.getMotionCallBaseServicePriceMap();
        }
        return Collections.emptyMap();
    }

    /**
     * Loads the configuration stored for the data set's user and builds one ServicePrice for each
     * service-type detail of the region whose key equals currentCountryCode. The result is a new,
     * modifiable ArrayList, empty when nothing is stored or no region matches.
     */
    public static List<ServicePrice> getMotionCallPrices(Context context, NvDataSet dataSet, String currentCountryCode) {
        NVLocalWebGetClientConfigurationResponseV2 clientConfig = PreferencesUtils.getClientConfiguration(context, dataSet.getUserName());
        List<ServicePrice> mPriceList = new ArrayList<ServicePrice>();
        if (clientConfig == null || clientConfig.motionCallPrice == null) return mPriceList;
        Map<String, MotionCallPriceInRegion> map = clientConfig.motionCallPrice.value;
        for (Map.Entry<String, MotionCallPriceInRegion> entry : map.entrySet()) {
            // equals is called on the map key, so a null currentCountryCode matches no region
            // instead of throwing.
            if (entry.getKey().equals(currentCountryCode)) {
                Map<String, MotionCallServiceTypeDetail> details = entry.getValue().serviceTypeDetails;
                for (Map.Entry<String, MotionCallServiceTypeDetail> detailEntry : details.entrySet()) {
                    // Detail keys hold service type numbers as strings, and Integer.valueOf throws
                    // NumberFormatException on a non-numeric key; currency comes from the region,
                    // while price, count and pack type come from the detail.
                    mPriceList.add(new ServicePrice(Integer.valueOf(detailEntry.getKey()),
                            entry.getValue().currency,
                            detailEntry.getValue().price,
                            detailEntry.getValue().count,
                            detailEntry.getValue().packType));
                }
            }
        }
        return mPriceList;
    }

    /**
     * Builds the same prices as the list variant but stores them in a SparseArray keyed by the
     * numeric service type, so a caller can fetch one type's price without scanning.
     */
    public static SparseArray<ServicePrice> getMotionCallPriceMap(Context context, NvDataSet dataSet, String currentCountryCode) {
        NVLocalWebGetClientConfigurationResponseV2 clientConfig = PreferencesUtils.getClientConfiguration(context, dataSet.getUserName());
        SparseArray<ServicePrice> mPriceArr = new SparseArray<>();
        if (clientConfig == null || clientConfig.motionCallPrice == null) return mPriceArr;
        Map<String, MotionCallPriceInRegion> map = clientConfig.motionCallPrice.value;
        for (Map.Entry<String, MotionCallPriceInRegion> entry : map.entrySet()) {
            if (entry.getKey().equals(currentCountryCode)) {
                Map<String, MotionCallServiceTypeDetail> details = entry.getValue().serviceTypeDetails;
                for (Map.Entry<String, MotionCallServiceTypeDetail> detailEntry : details.entrySet()) {
                    // put replaces an earlier entry with the same number, so keys such as "1" and
                    // "01" leave only whichever is iterated last.
                    mPriceArr.put(Integer.valueOf(detailEntry.getKey()),
                            new ServicePrice(Integer.valueOf(detailEntry.getKey()),
                                    entry.getValue().currency,
                                    detailEntry.getValue().price,
                                    detailEntry.getValue().count,
                                    detailEntry.getValue().packType));
                }
            }
        }
        return mPriceArr;
    }

    /**
     * Puts the pack count into the localized description's format placeholder; String.format uses
     * the default locale.
     */
    public static String getFormatedPackageInfo(Context context, int count) {
        return String.format(context.getString(R.string.motion_call_service_description), count);
    }

    /**
     * fromCallable defers the query until subscription, so the caller picks the thread with
     * subscribeOn, and an exception from getMotionCallService reaches the subscriber's onError.
     */
    public static Observable<NVLocalWebGetMotionCallServiceResponse> getMotionCallStatusObservable(final NVLocalDeviceNode deviceModel, final DeviceManager deviceManager) {
        return Observable.fromCallable(() -> {
            // The node's endpoint and device id are read when the callable runs, not when the
            // observable is built.
            final String webEndpoint = deviceModel.webEndpoint;
            return deviceManager.getMotionCallService(webEndpoint, deviceModel.deviceID);
        });
    }

    /**
     * Emits true once updateMotionCallService returns; a failure goes to onError instead, so
     * subscribers never receive false.
     */
    public static Observable<Boolean> getUpdateMotionCallServiceObservable(final DeviceManager deviceManager, final String deviceId, final long endTime, final boolean extendMonth, final int pckType) {
        return Observable.fromCallable(() -> {
            deviceManager.updateMotionCallService(deviceId, endTime, extendMonth, pckType);
            return true;
        });
    }

    /**
     * True only when the value equals pack A's service type value; isMotionCallPackB does the same
     * for pack B.
     */
    public static boolean isMotionCallPackA(int servicetype) {
        return (servicetype == SERVICE_TYPE.MOTION_CALL_MONTH_PACK_A.getValue());
    }

    public static boolean isMotionCallPackB(int servicetype) {
        return (servicetype == SERVICE_TYPE.MOTION_CALL_MONTH_PACK_B.getValue());
    }
}
