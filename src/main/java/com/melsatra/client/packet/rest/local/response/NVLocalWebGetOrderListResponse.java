/*
 * Response holding a list of PayOrder entries under "orderList"; if the key is missing, the list
 * stays null.
 */
package com.melsatra.client.packet.rest.local.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.packet.rest.local.pojo.PayOrder;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVLocalWebGetOrderListResponse {
    @JsonProperty("orderList")
    public List<PayOrder> orderList;

    public NVLocalWebGetOrderListResponse() {
    }
}
