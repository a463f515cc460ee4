/*
 * Contract shared by the event-detail adapter, presenter and model. It holds the node and event,
 * exposes the formatted date-time, alarm id and title, and lets the position label change.
 */
package com.melsatra.mynetvue4.ui.history.event.detail;

import android.content.Context;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceAlarmEvent;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;

public interface EventDetailModelInterface {
    void setNode(NVLocalDeviceNode node);
    void setEvent(NVLocalDeviceAlarmEvent event, Context context);
    NVLocalDeviceAlarmEvent getEvent();
    String getDateTime();
    String getAlarmId();
    String getTitleStr();
    void setPostionStr(String postionStr);
    NVLocalDeviceNode getNode();
}
