/*
 * Holds one region's motion-call prices as parsed from JSON: a single currency code plus a map
 * from service-type key to price detail. getMotionCallBaseServicePriceList turns each map entry
 * into a ServicePrice, and getMotionCallBaseServicePriceMap builds on that list to index the
 * prices by SERVICE_TYPE. Both getters are excluded from serialization and build new collections
 * on every call.
 */
package com.melsatra.client.packet.rest.local.device.motion;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.packet.rest.business.enums.SERVICE_TYPE;
import com.melsatra.client.packet.rest.local.pojo.ServicePrice;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MotionCallPriceInRegion {
    @JsonProperty("currency")
    public int currency;
    @JsonProperty("serviceTypeDetails")
    public Map<String, MotionCallServiceTypeDetail> serviceTypeDetails;

    public MotionCallPriceInRegion() {
    }

    /** One price per service type this region offers; the detail keys are SERVICE_TYPE codes. */
    @JsonIgnore
    public List<ServicePrice> getMotionCallBaseServicePriceList() {
        List<ServicePrice> list = new ArrayList<>();
        // A missing "serviceTypeDetails" object yields an empty list rather than a failure.
        if (serviceTypeDetails == null) return list;
        for (Map.Entry<String, MotionCallServiceTypeDetail> e : serviceTypeDetails.entrySet()) {
            MotionCallServiceTypeDetail d = e.getValue();
            // Entries whose detail is null are skipped, so the list can be shorter than the map.
            if (d == null) continue;
            // The key string is parsed as an integer, so a non-numeric key throws
            // NumberFormatException. For example, key "3" with price 990, count 1 and packType 2
            // in a region with currency 1 gives ServicePrice(3, 1, 990, 1, 2).
            list.add(new ServicePrice(Integer.valueOf(e.getKey()), currency, d.price, d.count, d.packType));
        }
        return list;
    }

    @JsonIgnore
    public Map<SERVICE_TYPE, ServicePrice> getMotionCallBaseServicePriceMap() {
        Map<SERVICE_TYPE, ServicePrice> map = new EnumMap<>(SERVICE_TYPE.class);
        for (ServicePrice price : getMotionCallBaseServicePriceList()) {
            SERVICE_TYPE type = SERVICE_TYPE.valueOf(price.serviceType);
            // Types that SERVICE_TYPE.valueOf reports as null are dropped, and if two prices
            // resolve to the same type, the later one stays in the map.
            if (type != null) map.put(type, price);
        }
        return map;
    }
}
