/*
 * Plain holder for a device node, its player parameters and an online flag, with public fields
 * read and written directly.
 */
package com.melsatra.mynetvue4.ui.camera.preference.menu;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.base.BaseModel;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;

/** Device and player state shared by the screens built on DeviceSettingsBaseActivity. */
public class DeviceSettingsBaseModel extends BaseModel {
    public NVLocalDeviceNode devNode;
    public MediaPlayerParam playerParam;
    /**
     * Not set by the constructor, so false until a caller assigns it.
     */
    public boolean isOnline;

    public DeviceSettingsBaseModel(NVLocalDeviceNode devNode, MediaPlayerParam playerParam) {
        this.devNode = devNode;
        this.playerParam = playerParam;
    }
}
