/*
 * Plain state holder for the event list: the node and the alarm id are fixed at construction,
 * while the paging key and the events are replaced through setters. getSerialNumber tolerates a
 * null node, and setEventList turns null into an empty list, so getEventList never returns null.
 */
package com.melsatra.mynetvue4.ui.history.event;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceAlarmEvent;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;

import java.util.ArrayList;
import java.util.List;

/** The events of one alarm of one device, with the paging key of the next page. */
public class EventListModel implements EventModelInterface {
    private final NVLocalDeviceNode node;
    private final String alarmId;
    /**
     * Marked volatile so a key written on one thread is seen by reads on another.
     */
    private volatile String startKey;
    private List<NVLocalDeviceAlarmEvent> eventList = new ArrayList<>();

    public EventListModel(NVLocalDeviceNode node, String alarmId) {
        this.node = node;
        this.alarmId = alarmId;
    }

    @Override
    public NVLocalDeviceNode getNode() {
        return node;
    }

    @Override
    public String getSerialNumber() {
        return node == null ? null : node.serialNumber;
    }

    @Override
    public String getAlarmId() {
        return alarmId;
    }

    @Override
    public String getStartKey() {
        return startKey;
    }

    @Override
    public void setStartKey(String startKey) {
        this.startKey = startKey;
    }

    @Override
    public List<NVLocalDeviceAlarmEvent> getEventList() {
        return eventList;
    }

    @Override
    public void setEventList(List<NVLocalDeviceAlarmEvent> eventList) {
        this.eventList = eventList == null ? new ArrayList<>() : eventList;
    }
}
