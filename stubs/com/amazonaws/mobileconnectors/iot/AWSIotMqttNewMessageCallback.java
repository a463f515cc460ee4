// Stand-in for the AWS IoT SDK (com.amazonaws:aws-android-sdk-iot 2.6.30, not served): only the members this app calls.
package com.amazonaws.mobileconnectors.iot;

public interface AWSIotMqttNewMessageCallback {
    void onMessageArrived(String topic, byte[] data);
}
