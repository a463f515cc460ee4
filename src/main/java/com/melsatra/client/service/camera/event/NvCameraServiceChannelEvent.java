/*
 * Carries a camera-channels-available event: the constructor fixes the event type, and
 * withChannels replaces the channel list under a lock on that list and returns the event for
 * chaining.
 */
package com.melsatra.client.service.camera.event;

import com.melsatra.client.packet.camera.cmd.params.channel.NvCameraChannelInfo;
import com.melsatra.client.service.camera.ENvCameraServiceEventType;
import com.melsatra.client.service.camera.NvCameraServiceConfig;

import java.util.ArrayList;
import java.util.List;

public class NvCameraServiceChannelEvent extends NvCameraServiceEvent {
    private List<NvCameraChannelInfo> channelList = new ArrayList<>();

    public NvCameraServiceChannelEvent(NvCameraServiceConfig config) {
        super(config, ENvCameraServiceEventType.CAMERA_CHANNELS_AVAILABLE);
    }

    /**
     * Clears first, so a null or empty argument leaves no channels; otherwise the entries are
     * copied into the event's own list, not kept as the caller's list.
     */
    public NvCameraServiceChannelEvent withChannels(List<NvCameraChannelInfo> channelInfos){
        synchronized (channelList) {
            channelList.clear();
            if (channelInfos != null && !channelInfos.isEmpty()) {
                channelList.addAll(channelInfos);
            }
            return this;
        }
    }

    /**
     * Returns the internal list itself, not a copy, and reading it takes no lock.
     */
    public List<NvCameraChannelInfo> getChannelList() {
        return channelList;
    }
}
