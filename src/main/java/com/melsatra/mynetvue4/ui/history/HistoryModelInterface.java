/*
 * Contract for the history event store: the full event list with its motion and ring subsets, a
 * paging start key per list, the device identity and the queried time window.
 */
package com.melsatra.mynetvue4.ui.history;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;

import java.util.List;

public interface HistoryModelInterface {
    List<HistoryItem> getAllEvents();
    List<HistoryItem> getMotionEvents();
    List<HistoryItem> getRingEvents();
    void setAllEvents(List<HistoryItem> events);
    /**
     * Marked deprecated; getSerialNumber below also identifies the device.
     */
    @Deprecated
    NVLocalDeviceNode getDeviceNode();
    String  getSerialNumber();

    /**
     * One start key per list (motion, ring and all events), each with its own setter.
     */
    String getMotionStartKey();
    String getRingStartKey();
    String getAllEventStartKey();
    void setAllEventStartKey(String key);
    void setMotionStartKey(String key);
    void setRingStartKey(String key);

    long getStartTime();
    long getEndTime();
}
