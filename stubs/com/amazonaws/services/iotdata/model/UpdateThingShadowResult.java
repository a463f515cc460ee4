// Stand-in for the AWS IoT Data SDK (com.amazonaws:aws-android-sdk-iot 2.6.30, not served): only the members this app calls.
package com.amazonaws.services.iotdata.model;

import java.nio.ByteBuffer;

public class UpdateThingShadowResult {
    private ByteBuffer payload;

    public ByteBuffer getPayload() {
        return payload;
    }

    public void setPayload(ByteBuffer payload) {
        this.payload = payload;
    }
}
