/*
 * Request body for a payment transaction. It holds the card number and token, the amount, the
 * usage and service period enums, and the device ID being paid for.
 */
package com.melsatra.client.packet.rest.api.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.packet.rest.api.enums.SERVICE_PERIOD;
import com.melsatra.client.packet.rest.api.enums.USAGE;

public class NVRestAPICreateTransactionRequest {
    @JsonProperty("cardNumber")
    public String cardNumber;
    @JsonProperty("token")
    public String token;
    /**
     * amount is a primitive int, so a request built without setting it carries 0.
     */
    @JsonProperty("amount")
    public int amount;
    @JsonProperty("usage")
    public USAGE usage;
    @JsonProperty("period")
    public SERVICE_PERIOD period;
    @JsonProperty("deviceID")
    public long deviceID;

    public NVRestAPICreateTransactionRequest() {
    }
}
