/*
 * Declares the calls for a device's event history and cloud-service info. Each call takes a
 * service endpoint and a device serial number or ID, and may throw NVAPIException. The GROUP_
 * constants name the event groups that the group argument of getAllEvents refers to.
 */
package com.melsatra.client.api;

import com.melsatra.client.packet.rest.business.enums.NVDeviceEventTypeV2;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetCloudServiceInfoResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetDeviceAlarmEventsResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetDeviceAllEventResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetFullRecordServiceInfoResponse;
import com.melsatra.client.service.rest.NVAPIException;

public interface HistoryManager {
    // event group
    int GROUP_ALL = 0;
    int GROUP_RING = 1;
    int GROUP_MOTION = 2;

    /**
     * Fetches one page of events for a device in a time range, filtered by group and keyed by time
     * period, with pageSize bounding the page.
     */
    NVLocalWebGetDeviceAllEventResponse getAllEvents(String endPoint, String serialNumber, int group, String timePeriodKey,
            int pageSize, long startTime, long endTime) throws NVAPIException;

    /**
     * Fetches the detail of a single alarm by its ID and head, with a retry count.
     */
    NVLocalWebGetDeviceAlarmEventsResponse getAlarmEventDetailV2(String endPoint, String serialNumber,
            String alarmID, String alarmHead, int retry)
            throws NVAPIException;

    /**
     * Older event query, keyed by a start and end time, a result limit and a date prefix.
     */
    NVLocalWebGetDeviceAlarmEventsResponse  getOldAlarmEventDetail( String endPoint,
            String serialNumber, long startTime,
            long endTime, int limit, String datePrefix )
            throws NVAPIException;

    /**
     * Deletes a single event, identified by its time period key, timestamp and event type.
     */
    void    deleteEvent(String endPoint, String serialNumber, String timePeriodKey, long timestamp,
            NVDeviceEventTypeV2 eventType) throws NVAPIException;

    NVLocalWebGetCloudServiceInfoResponse getCloudServiceInfo(String endPoint, long deviceID) throws NVAPIException;

    NVLocalWebGetFullRecordServiceInfoResponse getFullRecordServiceInfo(String endPoint, long deviceID) throws NVAPIException;
}
