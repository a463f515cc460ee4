/*
 * Request body that names, by card number, the bank card to delete.
 */
package com.melsatra.client.packet.rest.api.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVRestAPIDeleteBankCardRequest {
    @JsonProperty("cardNumber")
    public String cardNumber;

    public NVRestAPIDeleteBankCardRequest() {
    }

    public NVRestAPIDeleteBankCardRequest(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
