/*
 * Fetches one page of motion events for a single device and turns each returned event into a
 * RenvizaMotionEvent, serving as the PagingRequester that the presenter hands to PagingUtils. The
 * paging position for each device lives in the shared startKeys map, keyed by serial number:
 * doRequest reads it before the request and overwrites it with the key from the response. groupKey
 * supplies each event's date string.
 */
package com.melsatra.mynetvue4.ui.menu2.event;

import com.melsatra.client.api.HistoryManager;
import com.melsatra.client.packet.rest.local.device.ENvNodeReachable;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceAlarm;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceAllEvent;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetDeviceAllEventResponse;
import com.melsatra.client.service.rest.NVAPIException;
import com.melsatra.client.service.rest.NVRestFactory;
import com.melsatra.client.utils.NvTimeZoneUtils;
import com.melsatra.client.utils.Throwables;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;
import com.melsatra.mynetvue4.ui.menu2.event.item.RenvizaMotionEvent;
import com.melsatra.mynetvue4.utils.PagingUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RenvizaMotionRequester implements PagingUtils.PagingRequester<RenvizaMotionEvent> {

    private static final Logger LOG = LoggerFactory.getLogger(RenvizaMotionRequester.class.getSimpleName());

    private HistoryManager mHistoryManager;

    public RenvizaMotionRequester(HistoryManager manager) {
        mHistoryManager = manager;
    }

    @Override
    public List<RenvizaMotionEvent> doRequest(NVLocalDeviceNode node, Map<String, String> startKeys, int numberPerRequest,
                                             boolean refresh, boolean isSync, long startTime, long endTime) throws NVAPIException {
        // A new formatter is made on each call and set to the device's own time zone, so an
        // event's "MMM dd" date is that device's local day rather than the phone's.
        SimpleDateFormat mDateFormat = new SimpleDateFormat("MMM dd");
        mDateFormat.setTimeZone(NvTimeZoneUtils.getTimeZoneCompat(node));

        String endpoint = node.webEndpoint;
        final String serialNumber    = node.serialNumber;
        final String startKey        = getStartKey(startKeys, serialNumber);

        // In sync mode, a device with no stored start key returns null instead of making a
        // request. This covers a device never fetched and one whose last response gave a null key.
        if (isSync && startKey == null) {
            return null;
        }

        LOG.info("get motion events, serialNumber:{}, startTime:{}, startTime:{}, endTime:{}", serialNumber, startKey, startTime, endTime);
        final NVLocalWebGetDeviceAllEventResponse resp;
        resp = mHistoryManager.getAllEvents(endpoint, serialNumber, numberPerRequest, startKey, 2, startTime, endTime);
        // The response key is stored even when it is null, which makes the next sync call for this
        // device return null.
        setStartKey(startKeys, serialNumber, resp.startKey);

        List<RenvizaMotionEvent> events = new ArrayList<>();
        // isMine is true when the current user owns the device or the device is reachable on the
        // local network. It is computed once and applies to every event on this page.
        boolean isMine = node.ownerID == NVRestFactory.getKeyManager().getUserCredential().userID
                || ENvNodeReachable.LOCAL == node.reachable;
        for (NVLocalDeviceAllEvent event : resp.events) {
            // A NumberFormatException from parsing or building one event is logged, and only that
            // event is skipped.
            try{
                NVLocalDeviceAlarm alarm = HistoryUtils.parseDeviceAlarmByAllEvent(event);
                RenvizaMotionEvent renvizaMotionEvent = new RenvizaMotionEvent(node,alarm,mDateFormat, isMine);

                events.add(renvizaMotionEvent);
                LOG.info("event alarmId: {}, date: {}, time: {}, alertTime: {}", alarm.alarmID,renvizaMotionEvent.mDate, renvizaMotionEvent.mTime, alarm.alertTime);
            }catch (NumberFormatException f){
                LOG.error(Throwables.getStackTraceAsString(f));
            }
        }
        return events;
    }

    @Override
    public String groupKey(RenvizaMotionEvent item) {
        // Returns the date string built with the device-zone formatter in doRequest.
        return item.mDate;
    }

    private void setStartKey(Map<String, String> startKeys, String serialNumber, String startKey) {
        startKeys.put(serialNumber, startKey);
    }

    /**
     * Returns null both for a serial number never seen and for one stored with a null key.
     */
    private String getStartKey(Map<String, String> startKeys, String serialNumber) {
        if (startKeys.containsKey(serialNumber)) {
            return startKeys.get(serialNumber);
        }
        return null;
    }
}
