/*
 * Request body Jackson builds for registering a bank card. It holds the card number, token ID and
 * card type, each written under its own field name.
 */
package com.melsatra.client.packet.rest.api.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVRestAPICreateBankCardRequest {
    @JsonProperty("cardNumber")
    public String cardNumber;
    @JsonProperty("tokenId")
    public String tokenId;
    @JsonProperty("cardType")
    public String cardType;

    /**
     * Jackson needs this no-argument constructor to create instances when it reads JSON.
     */
    public NVRestAPICreateBankCardRequest() {
    }

    public NVRestAPICreateBankCardRequest(String cardNumber, String tokenId, String cardType) {
        this.cardNumber = cardNumber;
        this.tokenId = tokenId;
        this.cardType = cardType;
    }
}
