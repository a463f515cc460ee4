/*
 * Request body that applies a coupon code to an order, with the order id serialized under the key
 * "orderID".
 */
package com.melsatra.client.packet.rest.local.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVLocalWebUseServiceCouponRequest {
    @JsonProperty("couponCode")
    public String couponCode;
    @JsonProperty("orderID")
    public String orderID;

    public NVLocalWebUseServiceCouponRequest() {
    }

    public NVLocalWebUseServiceCouponRequest(String couponCode, String orderID) {
        this.couponCode = couponCode;
        this.orderID = orderID;
    }
}
