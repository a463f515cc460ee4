package com.melsatra.client.packet.rest.local.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * WeChat Pay order signed by the server; the fields are the ones the WeChat SDK PayReq needs.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NVLocalWebCreateSignedOrderResponse {
    @JsonProperty("orderID")
    public String orderID;
    @JsonProperty("appid")
    public String appid;
    @JsonProperty("partnerid")
    public String partnerid;
    @JsonProperty("prepayid")
    public String prepayid;
    @JsonProperty("package")
    public String packageValue;
    @JsonProperty("noncestr")
    public String noncestr;
    @JsonProperty("timestamp")
    public String timestamp;
    @JsonProperty("sign")
    public String sign;

    public NVLocalWebCreateSignedOrderResponse() {
    }
}
