/*
 * Callback reporting that a single RenviZaHomeItem has changed state.
 */
package com.melsatra.mynetvue4.ui.home.renviza;

public interface DeviceItemStateChangedListener {
    void onDeviceItemStateChanged(RenviZaHomeItem item);
}
