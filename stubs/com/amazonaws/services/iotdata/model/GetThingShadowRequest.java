// Stand-in for the AWS IoT Data SDK (com.amazonaws:aws-android-sdk-iot 2.6.30, not served): only the members this app calls.
package com.amazonaws.services.iotdata.model;

import com.amazonaws.AmazonWebServiceRequest;

public class GetThingShadowRequest extends AmazonWebServiceRequest {
    private String thingName;

    public String getThingName() {
        return thingName;
    }

    public GetThingShadowRequest withThingName(String thingName) {
        this.thingName = thingName;
        return this;
    }
}
