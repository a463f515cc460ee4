/*
 * Jackson model of a payment order holding identifiers, amount, service type, status, currency, a
 * text creation time and a numeric timestamp. The no-argument constructor lets Jackson create it
 * before filling fields; the eight-argument one sets every field in parameter order.
 */
package com.melsatra.client.packet.rest.local.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PayOrder {
    public PayOrder() {}

    public PayOrder(String orderIDI, String serialNumberI, int amountI, int serviceTypeI, String createTimeI, int payStatusI, int currencyI, long timeStampI) {
        orderID = orderIDI;
        serialNumber = serialNumberI;
        amount = amountI;
        serviceType = serviceTypeI;
        createTime = createTimeI;
        payStatus = payStatusI;
        currency = currencyI;
        timeStamp = timeStampI;
    }

    @JsonProperty("orderID")
    public String orderID;

    @JsonProperty("serialNumber")
    public String serialNumber;

    @JsonProperty("amount")
    public int amount;

    @JsonProperty("serviceType")
    public int serviceType;

    @JsonProperty("createTime")
    public String createTime;

    @JsonProperty("payStatus")
    public int payStatus;

    @JsonProperty("currency")
    public int currency;

    @JsonProperty("timeStamp")
    public long timeStamp;
}
