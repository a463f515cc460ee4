/*
 * Jackson model reading the JSON "value" object into a map from string keys to DeviceName entries.
 */
package com.melsatra.client.packet.rest.local.device.configration;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;

public class DeviceNameInfo extends BaseValue {
    @JsonProperty("value")
    public HashMap<String, DeviceName> deviceNameMap;
}
