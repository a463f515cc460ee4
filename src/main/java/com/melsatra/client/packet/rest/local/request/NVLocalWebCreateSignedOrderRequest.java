/*
 * Holds the parameters of a signed order request as plain public fields; with no JSON annotations,
 * Jackson would use the field names as they stand.
 */
package com.melsatra.client.packet.rest.local.request;

public class NVLocalWebCreateSignedOrderRequest {
    public long deviceID;
    public int serviceType;
    public int amount;
    public int count;
    public String orderID;
    public int payMethod;
    public int currency;
    public String locale;

    /**
     * Copies each argument into the field of the same name without checks, so amounts, counts and
     * codes pass through as given.
     */
    public NVLocalWebCreateSignedOrderRequest(long deviceID, int serviceType, int amount, int count, String orderID, int payMethod, int currency, String locale) {
        this.deviceID = deviceID;
        this.serviceType = serviceType;
        this.amount = amount;
        this.count = count;
        this.orderID = orderID;
        this.payMethod = payMethod;
        this.currency = currency;
        this.locale = locale;
    }
}
