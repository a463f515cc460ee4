/*
 * Operations the event list calls on its presenter: fetching events, with a flag for loading more,
 * and handling a tapped event.
 */
package com.melsatra.mynetvue4.ui.history.event;

import android.content.Context;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceAlarmEvent;

public interface EventListPresenterInterface {
    void getEvents(boolean loadMore);

    void onListItemClick(Context context, NVLocalDeviceAlarmEvent event);
}
