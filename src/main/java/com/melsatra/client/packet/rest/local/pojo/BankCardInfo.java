/*
 * One card in a bank-card list response; its number, type and expiry date are kept as the strings
 * the server sends, with unknown keys ignored.
 */
package com.melsatra.client.packet.rest.local.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BankCardInfo {
    @JsonProperty("cardNumber")
    public String cardNumber;
    @JsonProperty("cardType")
    public String cardType;
    @JsonProperty("expireDate")
    public String expireDate;

    public BankCardInfo() {
    }
}
