/*
 * Carries a payment transaction request as JSON with card number, token, amount, service type,
 * device, count and order ID, plus coupon codes and an auto-charge flag.
 */
package com.melsatra.client.packet.rest.local.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVLocalWebMakeTransactionV2Request {
    @JsonProperty("cardNumber")
    public String cardNumber;
    @JsonProperty("amount")
    public int amount;
    @JsonProperty("token")
    public String token;
    @JsonProperty("serviceType")
    public int serviceType;
    @JsonProperty("deviceID")
    public long deviceID;
    @JsonProperty("count")
    public int count;
    @JsonProperty("orderID")
    public String orderID;

    @JsonProperty("couponCodes")
    public String[] couponCodes;
    @JsonProperty("autoCharge")
    public boolean autoCharge;

    /**
     * The older form leaves couponCodes null and autoCharge false, and Jackson writes them with
     * those values.
     */
    @Deprecated
    public NVLocalWebMakeTransactionV2Request(String cardNumber, String token, int amount, int serviceType, long deviceID, int count, String orderID) {
        this.cardNumber = cardNumber;
        this.amount = amount;
        this.token = token;
        this.serviceType = serviceType;
        this.deviceID = deviceID;
        this.count = count;
        this.orderID = orderID;
    }

    /**
     * Token comes before amount in the arguments, unlike the field order. The coupon array is
     * stored by reference, so later changes by the caller show in the request.
     */
    public NVLocalWebMakeTransactionV2Request(String cardNumber, String token, int amount, int serviceType, long deviceID, int count, String orderID, String[] couponCodes, boolean autoCharge) {
        this.cardNumber = cardNumber;
        this.amount = amount;
        this.token = token;
        this.serviceType = serviceType;
        this.deviceID = deviceID;
        this.count = count;
        this.orderID = orderID;
        this.couponCodes = couponCodes;
        this.autoCharge = autoCharge;
    }
}
