/*
 * Response giving the total amount to pay and its currency, both as ints read straight from the
 * JSON.
 */
package com.melsatra.client.packet.rest.local.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVLocalWebGetPriceToPayResponse {
    @JsonProperty("totalAmount")
    public int totalAmount;
    @JsonProperty("currency")
    public int currency;

    public NVLocalWebGetPriceToPayResponse() {
    }
}
