/*
 * Jackson model of a service price with its currency, count and pack type. totalCount and packType
 * have no @JsonProperty, but as public fields Jackson still binds them under their own names.
 */
package com.melsatra.client.packet.rest.local.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ServicePrice {
    public ServicePrice() {
        
    }
    public ServicePrice(int serviceTypeI, int currencyI, int priceI, int totalCountI, int packTypeI) {
        serviceType = serviceTypeI;
        currency = currencyI;
        price = priceI;
        totalCount = totalCountI;
        packType = packTypeI;
    }
    @JsonProperty("serviceType")
    public int serviceType;
    @JsonProperty("currency")
    public int currency;
    @JsonProperty("price")
    public int price;
    public int totalCount;
    public int packType;
}
