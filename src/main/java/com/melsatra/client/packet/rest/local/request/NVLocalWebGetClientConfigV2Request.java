/*
 * Builds a set of client-configuration keys to request. Chained setters store each long as its
 * decimal string, and toMap reflects over the declared fields to collect each non-empty string
 * under its JSON property name. Fields never set stay null and are left out of the map, so a
 * caller sends only the keys it chose.
 */
package com.melsatra.client.packet.rest.local.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.utils.StringUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class NVLocalWebGetClientConfigV2Request {
    @JsonProperty("deviceNameInfo")
    public String deviceNameInfo;
    @JsonProperty("fileMaxTime")
    public String fileMaxTime;
    @JsonProperty("injectJs")
    public String injectJs;
    @JsonProperty("motionCallPrice")
    public String motionCallPrice;
    @JsonProperty("promotions")
    public String promotions;
    @JsonProperty("screenAD")
    public String screenAD;
    @JsonProperty("voiceCharacters")
    public String voiceCharacters;

    /**
     * Each setter stores the decimal text of its argument, so 1700 becomes "1700", and returns
     * this so calls can be chained.
     */
    public NVLocalWebGetClientConfigV2Request fileMaxTime(long fileMaxTime) {
        this.fileMaxTime = String.valueOf(fileMaxTime);
        return this;
    }

    public NVLocalWebGetClientConfigV2Request voiceCharacters(long voiceCharacters) {
        this.voiceCharacters = String.valueOf(voiceCharacters);
        return this;
    }

    public NVLocalWebGetClientConfigV2Request deviceNameInfo(long deviceNameInfo) {
        this.deviceNameInfo = String.valueOf(deviceNameInfo);
        return this;
    }

    public NVLocalWebGetClientConfigV2Request injectJs(long injectJs) {
        this.injectJs = String.valueOf(injectJs);
        return this;
    }

    public NVLocalWebGetClientConfigV2Request promotions(long promotions) {
        this.promotions = String.valueOf(promotions);
        return this;
    }

    public NVLocalWebGetClientConfigV2Request screenAD(long screenAD) {
        this.screenAD = String.valueOf(screenAD);
        return this;
    }

    public NVLocalWebGetClientConfigV2Request motionCallPrice(long motionCallPrice) {
        this.motionCallPrice = String.valueOf(motionCallPrice);
        return this;
    }


    /**
     * Returns null for a null request, and an empty map when no field was set.
     */
    public static Map<String, String> toMap(NVLocalWebGetClientConfigV2Request request) {

        if (request == null) return null;

        Map<String, String> stringMap = new HashMap<>();
        try {
            // getDeclaredFields covers only this class's own fields; all of them are public, so
            // field.get needs no setAccessible call.
            for (Field field : request.getClass().getDeclaredFields()) {
                Object obj = field.get(request);
                if (obj != null && obj instanceof String) {
                    String value = (String) obj;
                    // Empty strings are skipped as well as nulls, so only keys with real values
                    // reach the map.
                    if (!StringUtils.isNullOrEmpty(value)) {
                        JsonProperty jsonProperty = field.getAnnotation(JsonProperty.class);
                        // A field without a JsonProperty annotation is left out; an empty
                        // annotation value falls back to the Java field name.
                        if (jsonProperty != null) {
                            String name = jsonProperty.value();
                            if (StringUtils.isNullOrEmpty(name)) {
                                stringMap.put(field.getName(), value);
                            } else {
                                stringMap.put(name, value);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        // Any reflection failure is swallowed, so the map holds only the entries gathered before
        // it.
        return stringMap;
    }
}
