/*
 * Base for channel parameter blocks; clone makes a field-by-field copy through Object.clone, typed
 * as this base.
 */
package com.melsatra.client.packet.camera.cmd.params.channel;

import com.melsatra.client.packet.camera.INvCameraPacketParam;

public abstract class AbsNvCameraChannelParam implements INvCameraPacketParam, Cloneable {
    @Override
    public AbsNvCameraChannelParam clone() throws CloneNotSupportedException {
        return (AbsNvCameraChannelParam) super.clone();
    }
}
