/*
 * Holds the state of a plan-change screen: the device, its service status, the chosen pack type,
 * and the prices of the two packs. setPrice keeps the full list and also picks out the A and B
 * prices.
 */
package com.melsatra.mynetvue4.ui.camera.service.motioncall;

import com.melsatra.client.packet.rest.business.enums.SERVICE_TYPE;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.pojo.ServicePrice;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetMotionCallServiceResponse;
import com.melsatra.mynetvue4.ui.pay.MotionCallUtils;

import java.util.ArrayList;
import java.util.List;

/** The two monthly motion-call packs (A left, B right) and the one chosen. */
public class ChangeMotionCallPlanModel {
    public NVLocalDeviceNode mNode;
    public NVLocalWebGetMotionCallServiceResponse mServiceStatus;
    /**
     * Chosen pack; A unless initServiceType is given B.
     */
    public SERVICE_TYPE mServiceType = SERVICE_TYPE.MOTION_CALL_MONTH_PACK_A;
    public ServicePrice mLeftServicePrice = new ServicePrice();
    /**
     * Start as empty prices, so both packs can be read before setPrice runs.
     */
    public ServicePrice mRightServicePrice = new ServicePrice();
    private final List<ServicePrice> mPrices = new ArrayList<>();

    public void initServiceType(SERVICE_TYPE serviceType) {
        // Types other than the two packs are ignored, keeping the current choice.
        if (serviceType == SERVICE_TYPE.MOTION_CALL_MONTH_PACK_A || serviceType == SERVICE_TYPE.MOTION_CALL_MONTH_PACK_B) {
            mServiceType = serviceType;
        }
    }

    public void setPrice(List<ServicePrice> prices) {
        mPrices.clear();
        // A null list empties the stored list but leaves the left and right prices as they were.
        if (prices == null) return;
        mPrices.addAll(prices);
        for (ServicePrice price : prices) {
            // If several prices match one pack, the last one in the list wins.
            if (MotionCallUtils.isMotionCallPackA(price.serviceType)) mLeftServicePrice = price;
            else if (MotionCallUtils.isMotionCallPackB(price.serviceType)) mRightServicePrice = price;
        }
    }

    public List<ServicePrice> getPriceList() {
        return mPrices;
    }
}
