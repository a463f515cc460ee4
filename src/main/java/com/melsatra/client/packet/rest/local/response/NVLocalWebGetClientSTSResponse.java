/*
 * Holds temporary credentials parsed from JSON and tracks their local lifetime: markMaxExpires
 * stamps the current time and adds expireTime, converted from seconds to milliseconds.
 */
package com.melsatra.client.packet.rest.local.response;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class NVLocalWebGetClientSTSResponse {

    @JsonProperty("accessKeyId")
    public String accessKey;

    @JsonProperty("expireTime")
    public long expire;// s

    @JsonProperty("secretAccessKey")
    public String secretKey;

    @JsonProperty("sessionToken")
    public String token;

    @JsonIgnore
    private long createTime;

    /**
     * Set only by markMaxExpires, so it reads 0 until that has been called.
     */
    private long expireTimestamp;// ms

    @JsonIgnore
    public void markMaxExpires(){

        createTime = System.currentTimeMillis();
        // An expire of 3600 gives 3,600,000 ms, so the stamp falls one hour after createTime.
        expireTimestamp = createTime + getMaxExpireMills();
    }

    @JsonIgnore
    public long getExpireTimestamp(){
        return expireTimestamp;
    }

    @JsonIgnore
    public long getMaxExpireMills(){
        return expire * 1000;
    }

    public long getCreateTimestamp() {
        return createTime;
    }

    @JsonIgnore
    public long getMinExpireMills(){
        return 10*60*1000L;
    }

    @JsonIgnore
    public float getMinExpireRatio(){
        return 0.2F;
    }
}
