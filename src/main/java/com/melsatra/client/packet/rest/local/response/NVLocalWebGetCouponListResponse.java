/*
 * Response holding the "coupons" array as a list of Coupon objects; if the key is absent, the list
 * stays null.
 */
package com.melsatra.client.packet.rest.local.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.packet.rest.local.pojo.Coupon;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVLocalWebGetCouponListResponse {
    @JsonProperty("coupons")
    public List<Coupon> coupons;

    public NVLocalWebGetCouponListResponse() {
    }
}
