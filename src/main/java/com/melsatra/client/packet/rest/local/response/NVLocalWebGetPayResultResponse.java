/*
 * Response reporting one order's payment status as an integer code next to the order id string.
 */
package com.melsatra.client.packet.rest.local.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVLocalWebGetPayResultResponse {
    @JsonProperty("orderID")
    public String orderID;
    @JsonProperty("payStatus")
    public int payStatus;

    public NVLocalWebGetPayResultResponse() {
    }
}
