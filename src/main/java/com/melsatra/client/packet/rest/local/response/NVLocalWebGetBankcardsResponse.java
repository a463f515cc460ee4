/*
 * Response holding the list of BankCardInfo entries under "cards"; the list stays null when the
 * key is absent.
 */
package com.melsatra.client.packet.rest.local.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.packet.rest.local.pojo.BankCardInfo;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVLocalWebGetBankcardsResponse {
    @JsonProperty("cards")
    public List<BankCardInfo> cards;

    public NVLocalWebGetBankcardsResponse() {
    }
}
