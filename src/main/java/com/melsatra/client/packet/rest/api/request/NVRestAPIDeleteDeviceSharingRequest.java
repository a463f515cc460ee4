/*
 * Request body that carries the numeric sharingID of a device sharing to delete. The value is 0 if
 * it is never set.
 */
package com.melsatra.client.packet.rest.api.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVRestAPIDeleteDeviceSharingRequest {
    @JsonProperty("sharingID")
    public long sharingID;

    public NVRestAPIDeleteDeviceSharingRequest() {
    }

    public NVRestAPIDeleteDeviceSharingRequest(long sharingID) {
        this.sharingID = sharingID;
    }
}
