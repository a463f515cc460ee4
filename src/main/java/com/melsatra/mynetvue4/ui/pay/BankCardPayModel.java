package com.melsatra.mynetvue4.ui.pay;

import com.melsatra.client.packet.rest.business.enums.SERVICE_TYPE;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;

/** The order being paid by card: what, for which device, how much (cents) and how many. */
public class BankCardPayModel {
    public SERVICE_TYPE      mServiceType;
    public int               mTotalPrice;
    public int               mCount;
    public boolean           mIsAutoCharge;
    public NVLocalDeviceNode mNode;
    public String            mOrderId;
}
