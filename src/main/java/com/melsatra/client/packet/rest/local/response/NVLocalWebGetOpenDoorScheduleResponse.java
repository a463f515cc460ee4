/*
 * Holds a list of open-door schedules and a startKey string; without JSON annotations, Jackson
 * would map them by their field names.
 */
package com.melsatra.client.packet.rest.local.response;

import com.melsatra.client.packet.rest.local.device.NVLocalOpenDoorSchedule;

import java.util.List;

public class NVLocalWebGetOpenDoorScheduleResponse {

    public List<NVLocalOpenDoorSchedule> schedules;
    public String startKey;

    public NVLocalWebGetOpenDoorScheduleResponse(){

    }

    public NVLocalWebGetOpenDoorScheduleResponse(List<NVLocalOpenDoorSchedule> schedules, String startKey){
        this.schedules = schedules;
        this.startKey = startKey;
    }

    /**
     * Prints the list through its own toString and wraps startKey in quotes, so a null key shows
     * as 'null'.
     */
    @Override
    public String toString() {
        return "NVLocalWebGetOpenDoorScheduleResponse{" +
                "schedules=" + schedules +
                ", startKey='" + startKey + '\'' +
                '}';
    }
}
