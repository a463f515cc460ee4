/*
 * Receives the client configuration as JSON, one typed object per key. Each key the server omits
 * leaves its field null. The seven property names match those NVLocalWebGetClientConfigV2Request
 * emits through toMap, so a key added to one class needs a field with the same JsonProperty name
 * in the other for a requested value to be read back.
 */
package com.melsatra.client.packet.rest.local.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.packet.rest.local.device.configration.DeviceNameInfo;
import com.melsatra.client.packet.rest.local.device.configration.FileMaxTime;
import com.melsatra.client.packet.rest.local.device.configration.InjectJs;
import com.melsatra.client.packet.rest.local.device.configration.MotionCallPrice;
import com.melsatra.client.packet.rest.local.device.configration.Promotions;
import com.melsatra.client.packet.rest.local.device.configration.ScreenAD;
import com.melsatra.client.packet.rest.local.device.configration.VoiceCharacters;

public class NVLocalWebGetClientConfigurationResponseV2 {

    @JsonProperty("deviceNameInfo")
    public DeviceNameInfo deviceNameInfo;

    @JsonProperty("fileMaxTime")
    public FileMaxTime fileMaxTime;

    @JsonProperty("injectJs")
    public InjectJs injectJs;

    @JsonProperty("motionCallPrice")
    public MotionCallPrice motionCallPrice;

    @JsonProperty("promotions")
    public Promotions promotions;

    @JsonProperty("screenAD")
    public ScreenAD screenAD;

    @JsonProperty("voiceCharacters")
    public VoiceCharacters voiceCharacters;

}
