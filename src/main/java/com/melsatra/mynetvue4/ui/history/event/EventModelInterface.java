/*
 * The state an event list presenter works with: the device and alarm being listed, the paging key
 * and the events loaded so far; EventListModel implements it.
 */
package com.melsatra.mynetvue4.ui.history.event;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceAlarmEvent;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;

import java.util.List;

public interface EventModelInterface {
    NVLocalDeviceNode getNode();

    String getSerialNumber();

    String getAlarmId();

    String getStartKey();

    void setStartKey(String startKey);

    List<NVLocalDeviceAlarmEvent> getEventList();

    void setEventList(List<NVLocalDeviceAlarmEvent> eventList);
}
