package com.melsatra.mynetvue4.ui.home.vuebell;

/** Told when a device page of the home pager changes state (e.g. its image was tapped). */
interface DeviceItemStateChangedListener {
    void onDeviceItemStateChanged(HomeDeviceAdapter.VueBellDeviceItemViewHolder holder);
}
