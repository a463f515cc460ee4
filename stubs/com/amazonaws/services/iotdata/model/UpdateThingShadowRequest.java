// Stand-in for the AWS IoT Data SDK (com.amazonaws:aws-android-sdk-iot 2.6.30, not served): only the members this app calls.
package com.amazonaws.services.iotdata.model;

import com.amazonaws.AmazonWebServiceRequest;

import java.nio.ByteBuffer;

public class UpdateThingShadowRequest extends AmazonWebServiceRequest {
    private String thingName;
    private ByteBuffer payload;

    public String getThingName() {
        return thingName;
    }

    public UpdateThingShadowRequest withThingName(String thingName) {
        this.thingName = thingName;
        return this;
    }

    public ByteBuffer getPayload() {
        return payload;
    }

    public UpdateThingShadowRequest withPayload(ByteBuffer payload) {
        this.payload = payload;
        return this;
    }
}
