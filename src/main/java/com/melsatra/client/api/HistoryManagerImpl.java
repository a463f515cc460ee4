/*
 * Implements HistoryManager by checking arguments and then passing each call to one matching
 * NVRestClient method. The constructor requires both the REST client and the AmazonClientManager.
 * Argument failures come from ArgumentUtils before any request is sent. Errors raised by the REST
 * client propagate as NVAPIException.
 */
package com.melsatra.client.api;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.packet.rest.business.enums.NVDeviceEventTypeV2;
import com.melsatra.client.packet.rest.local.device.NVLocalDeleteDeviceAllEventsInfo;
import com.melsatra.client.packet.rest.local.request.NVLocalWebDeleteDeviceAllEventsRequest;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetCloudServiceInfoResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetDeviceAlarmEventsResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetDeviceAllEventResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetFullRecordServiceInfoResponse;
import com.melsatra.client.service.rest.NVAPIException;
import com.melsatra.client.service.rest.NVRestClient;
import com.melsatra.client.utils.ArgumentUtils;

import java.util.ArrayList;
import java.util.List;

class HistoryManagerImpl implements HistoryManager {
    private NVRestClient mRestClient;
    private AmazonClientManager mAmazonClientManager;

    /**
     * Both dependencies must be non-null; otherwise an IllegalArgumentException names the null
     * one.
     */
    public HistoryManagerImpl(NVRestClient client, AmazonClientManager aws) {
        if (client == null) {
            throw new IllegalArgumentException("NVRestClient is null");
        }

        if (aws == null) {
            throw new IllegalArgumentException("AmazonClientManager is null");
        }

        this.mRestClient = client;
        this.mAmazonClientManager = aws;
    }

    @Override
    public NVLocalWebGetDeviceAllEventResponse getAllEvents(String endPoint, String serialNumber, int group, String timePeriodKey,
            int pageSize, long startTime, long endTime) throws NVAPIException{
        // Endpoint and serial number must be non-empty; the other arguments go to the REST client
        // unchanged, and pageSize moves to the first position.
        ArgumentUtils.checkStringNotEmpty(endPoint, "endPoint");
        ArgumentUtils.checkStringNotEmpty(serialNumber, "serialNumber");

        return mRestClient.getAllEventsV2(pageSize, endPoint, serialNumber, group, timePeriodKey, startTime, endTime);
    }

    @Override
    public NVLocalWebGetDeviceAlarmEventsResponse getAlarmEventDetailV2(String endPoint, String serialNumber,
            String alarmID, String alarmHead, int retry)
            throws NVAPIException {
        ArgumentUtils.checkStringNotEmpty(endPoint, "endPoint");
        ArgumentUtils.checkStringNotEmpty(serialNumber, "serialNumber");
        // alarmID must be non-empty; alarmHead and retry are not checked.
        ArgumentUtils.checkStringNotEmpty(alarmID, "alarmID");

        return mRestClient.getAlarmEventsV2(endPoint, serialNumber, alarmID, alarmHead, retry);
    }

    @Override
    public NVLocalWebGetDeviceAlarmEventsResponse  getOldAlarmEventDetail(String endPoint,
            String serialNumber, long startTime,
            long endTime, int limit, String datePrefix )
            throws NVAPIException {
        // This call checks the serial number and that startTime and endTime form a valid period,
        // but not the endpoint.
        ArgumentUtils.checkStringNotEmpty(serialNumber, "serialNumber");
        ArgumentUtils.checkTimePeriod(startTime,endTime);
        return mRestClient.getOldDeviceEvents(endPoint, startTime, endTime, serialNumber, limit, datePrefix);
    }

    @Override
    public void deleteEvent(String endPoint, String serialNumber, String timePeriodKey, long timestamp,
            NVDeviceEventTypeV2 eventType)
            throws NVAPIException {
        ArgumentUtils.checkStringNotEmpty(endPoint, "endPoint");
        ArgumentUtils.checkStringNotEmpty(serialNumber, "serialNumber");

        // The event type is converted with NVDeviceEventTypeV2.rollBack before it is stored. The
        // single event is wrapped in a one-element list, because the request type takes a list of
        // deletions.
        NVLocalDeleteDeviceAllEventsInfo info = new NVLocalDeleteDeviceAllEventsInfo(NVDeviceEventTypeV2.rollBack(eventType), timestamp,
                timePeriodKey);

        List<NVLocalDeleteDeviceAllEventsInfo> list = new ArrayList<NVLocalDeleteDeviceAllEventsInfo>();
        list.add(info);

        NVLocalWebDeleteDeviceAllEventsRequest request = new NVLocalWebDeleteDeviceAllEventsRequest(list);

        mRestClient.deleteDeviceEventsV2(endPoint, request, serialNumber);
    }

    @Override
    public NVLocalWebGetCloudServiceInfoResponse getCloudServiceInfo(String endPoint, long deviceID)
            throws NVAPIException {
        // The device ID must not be zero; the endpoint is passed through unchecked.
        ArgumentUtils.checkIDNotZero(deviceID, "deviceId");
        return mRestClient.getCloudServiceInfo(endPoint, deviceID);
    }

    @Override
    public NVLocalWebGetFullRecordServiceInfoResponse getFullRecordServiceInfo(String endPoint, long deviceID)
            throws NVAPIException {
        // Same check as getCloudServiceInfo: a zero deviceID fails before the request.
        ArgumentUtils.checkIDNotZero(deviceID, "deviceId");
        return mRestClient.getFullRecordServiceInfo(endPoint, deviceID);
    }
}
