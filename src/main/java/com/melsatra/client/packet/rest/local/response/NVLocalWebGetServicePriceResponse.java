/*
 * Response listing ServicePrice entries; the list starts empty, so an absent "servicePrices" key
 * leaves an empty list, while an explicit null replaces it with null.
 */
package com.melsatra.client.packet.rest.local.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.packet.rest.local.pojo.ServicePrice;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVLocalWebGetServicePriceResponse {
    @JsonProperty("servicePrices")
    public List<ServicePrice> servicePrices = new ArrayList<>();

    public NVLocalWebGetServicePriceResponse() {
    }
}
