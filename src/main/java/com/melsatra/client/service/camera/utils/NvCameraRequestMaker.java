/*
 * Static factories that build camera command request objects, holding no state apart from a
 * logger. Setting a plugin takes two steps: a build method creates a typed plugin entry and fills
 * its parameter, then makeSetPluginsUnit serializes each entry to a JSONArray for the set request.
 * makeSelectChannel turns the service config, task, media type and quality into a V2
 * select-channel request and records the chosen media-type map on the config. The remaining
 * factories mostly pass their arguments straight to the request constructors.
 */
package com.melsatra.client.service.camera.utils;

import com.google.common.base.Throwables;
import com.melsatra.client.packet.camera.cmd.ENvMediaQuality;
import com.melsatra.client.packet.camera.cmd.params.channel.ENvMediaChannelMediaType;
import com.melsatra.client.packet.camera.cmd.params.channel.ENvMediaChannelTaskType;
import com.melsatra.client.packet.camera.cmd.params.plugin.ENvCameraPluginType;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginInfo;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamAudio;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamFlip;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamTimeZone;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamVolume;
import com.melsatra.client.packet.camera.cmd.req.NvCameraCMDBroadcastDeviceDiscoveryReq;
import com.melsatra.client.packet.camera.cmd.req.NvCameraCMDBroadcastDeviceDiscoveryReqV2;
import com.melsatra.client.packet.camera.cmd.req.NvCameraCMDBroadcastWifiConfigReq;
import com.melsatra.client.packet.camera.cmd.req.NvCameraCMDClientLoginReq;
import com.melsatra.client.packet.camera.cmd.req.NvCameraCMDCloseChannelReq;
import com.melsatra.client.packet.camera.cmd.req.NvCameraCMDListChannelInfoReq;
import com.melsatra.client.packet.camera.cmd.req.NvCameraCMDListPluginInfoReq;
import com.melsatra.client.packet.camera.cmd.req.NvCameraCMDSelectChannelReq;
import com.melsatra.client.packet.camera.cmd.req.NvCameraCMDSelectChannelReqV2;
import com.melsatra.client.packet.camera.cmd.req.NvCameraCMDSetPluginInfoReq;
import com.melsatra.client.packet.camera.cmd.req.NvCameraCMDUpdateAudioDirectionReq;
import com.melsatra.client.packet.common.NvAddressPair;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.service.camera.NvCameraServiceConfig;
import com.melsatra.client.service.camera.enums.ENvCameraAudioDirection;
import com.melsatra.client.service.camera.enums.ENvCameraTaskType;
import com.melsatra.client.service.camera.enums.ENvConnectionMediaType;
import com.melsatra.client.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvCameraRequestMaker {
    private static final Logger LOG     = LoggerFactory.getLogger(NvCameraRequestMaker.class.getSimpleName());

    /**
     * Wraps a single volume entry in a set request; the audio and time-zone makers below follow
     * the same one-entry pattern.
     */
    public static NvCameraCMDSetPluginInfoReq makeSetSpeakerVolumeUnit(int volume) {
        List<NvCameraPluginInfo> plugins = new ArrayList<>();
        plugins.add(buildSpeakerVolumeUnit(volume));
        return makeSetPluginsUnit(plugins);
    }

    public static NvCameraCMDSetPluginInfoReq makeSetAudioReq(boolean audioOn) {
        List<NvCameraPluginInfo> plugins = new ArrayList<>();
        plugins.add(buildAudioUnit(audioOn));
        return makeSetPluginsUnit(plugins);
    }

    public static NvCameraCMDSetPluginInfoReq makeSetTimeZoneReq(int zone) {
        List<NvCameraPluginInfo> plugins = new ArrayList<>();
        plugins.add(buildTimeZoneUnit(zone));
        return makeSetPluginsUnit(plugins);
    }

    /**
     * The cast needs create to give the VOLUME entry a volume parameter object, otherwise
     * ClassCastException is thrown; the flip, audio and time-zone builders rely on the same
     * pairing for their own types.
     */
    public static NvCameraPluginInfo buildSpeakerVolumeUnit(int volume) {
        NvCameraPluginInfo info = NvCameraPluginInfo.create(ENvCameraPluginType.VOLUME);
        ((NvCameraPluginParamVolume)info.param).volume = volume;
        return info;
    }

    public static NvCameraPluginInfo buildFlipUnit(boolean flipOn) {
        NvCameraPluginInfo info = NvCameraPluginInfo.create(ENvCameraPluginType.FLIP);
        ((NvCameraPluginParamFlip)info.param).flipOn = flipOn;
        return info;
    }

    public static NvCameraPluginInfo buildAudioUnit(boolean audioOn) {
        NvCameraPluginInfo info = NvCameraPluginInfo.create(ENvCameraPluginType.AUDIO);
        ((NvCameraPluginParamAudio)info.param).audioOn = audioOn;
        return info;
    }

    public static NvCameraPluginInfo buildTimeZoneUnit(int zone) {
        NvCameraPluginInfo info = NvCameraPluginInfo.create(ENvCameraPluginType.TIMEZONE);
        ((NvCameraPluginParamTimeZone)info.param).zone = zone;
        return info;
    }

    /**
     * localKey will be used first if the param exist
     */
    @Deprecated
    public static NvCameraCMDClientLoginReq makeLoginUnit(NVLocalDeviceNode deviceNode) {
        // Passes the owner name as the license, so a null or empty owner name ends up as the
        // default user name.
        return makeLoginUnit(deviceNode, deviceNode.getOwnerName());
    }

    public static NvCameraCMDClientLoginReq makeLoginUnit(NVLocalDeviceNode deviceNode, String license) {
        // Any null or empty license becomes the literal user name localUser.
        String userName = StringUtils.isNullOrEmpty(license) ? "localUser" : license;
        // The login host and port come from parsing the device address.
        NvAddressPair addrPair = NvAddressPair.getInstance(deviceNode.address);
        // Any non-null localKey wins, even an empty one; key is used only when localKey is null.
        String key = deviceNode.localKey != null ? deviceNode.localKey : deviceNode.key;

        return new NvCameraCMDClientLoginReq(
                key,
                userName,
                addrPair.host,
                addrPair.port);
    }

    public static NvCameraCMDListChannelInfoReq makeListChannelsUnit() {
        return new NvCameraCMDListChannelInfoReq();
    }

    public static NvCameraCMDSelectChannelReq makeSelectChannelUnit(final ENvMediaChannelTaskType type, final List<ENvMediaChannelMediaType> mediaTypes, long startTimestamp, Long endTimestamp) {
        // Only the start is boxed from a primitive; endTimestamp may be null and is passed
        // unchanged.
        return new NvCameraCMDSelectChannelReq(type, mediaTypes
                , Long.valueOf(startTimestamp)
                , endTimestamp);
    }

    public static NvCameraCMDSelectChannelReqV2 makeSelectChannel(NvCameraServiceConfig config, ENvCameraTaskType task, ENvConnectionMediaType mediaType, ENvMediaQuality quality) {
        // Integer division by 1000 drops the remainder, e.g. 1500123 becomes 1500.
        long startTimestamp = config.getStartTime() / 1000, endTimestamp = config.getEndTime() / 1000;
        // Converts the service-level task into the channel task type carried by the request.
        ENvMediaChannelTaskType mediaTask = ENvMediaChannelTaskType.parse(task);
        Map<ENvMediaChannelMediaType, Integer> typeAndLevel = getMediaTypeAndLevel(mediaType, quality);
        NvCameraCMDSelectChannelReqV2 selectChannelReq = makeSelectChannelV2Unit(mediaTask, typeAndLevel, startTimestamp, endTimestamp);

        // The type-and-level map is recorded on the config after the request has been built with
        // it.
        config.withTypeAndLevel(typeAndLevel);

        LOG.info("time:{} ~ {}, task:{}, types:{}", startTimestamp, endTimestamp, mediaTask, typeAndLevel);
        return selectChannelReq;
    }

    public static Map<ENvMediaChannelMediaType, Integer> getMediaTypeAndLevel(ENvConnectionMediaType mediaType, ENvMediaQuality quality) {
        Map<ENvMediaChannelMediaType, Integer> typeAndLevel = new HashMap<>();
        // A null mediaType makes this switch throw NullPointerException.
        switch (mediaType) {
            case AUDIO_ONLY:
                typeAndLevel.put(ENvMediaChannelMediaType.AUDIO, quality.LEVEL);
                break;
            case VIDEO_ONLY:
                typeAndLevel.put(ENvMediaChannelMediaType.VIDEO, quality.LEVEL);
                break;
            // Any media type other than AUDIO_ONLY or VIDEO_ONLY asks for both audio and video at
            // the same level; for example VIDEO_ONLY with a quality whose LEVEL is 2 yields
            // {VIDEO=2}, while the default case yields {AUDIO=2, VIDEO=2}.
            default:
                typeAndLevel.put(ENvMediaChannelMediaType.AUDIO, quality.LEVEL);
                typeAndLevel.put(ENvMediaChannelMediaType.VIDEO, quality.LEVEL);
                break;
        }
        return typeAndLevel;
    }

    /**
     * Unlike the V1 factory, both timestamps are primitive longs and the media types are a map
     * from type to quality level rather than a list.
     */
    public static NvCameraCMDSelectChannelReqV2 makeSelectChannelV2Unit(final ENvMediaChannelTaskType type, final Map<ENvMediaChannelMediaType, Integer> mediaTypes, long startTimestamp, long endTimestamp) {
        return new NvCameraCMDSelectChannelReqV2(type, mediaTypes
                , startTimestamp
                , endTimestamp);
    }

    /**
     * This and the next two factories hand their arguments unchanged to the request constructors.
     */
    public static NvCameraCMDCloseChannelReq makeCloseChannelUnit(ENvMediaChannelTaskType type, Map<ENvMediaChannelMediaType, Integer> channels) {
        return new NvCameraCMDCloseChannelReq(type, channels);
    }

    public static NvCameraCMDListPluginInfoReq makeListPluginsUnit(List<Integer> indexes, Set<ENvCameraPluginType> types) {
        return new NvCameraCMDListPluginInfoReq(indexes, types);
    }

    public static NvCameraCMDUpdateAudioDirectionReq makeUpdateAudioDirection(ENvCameraAudioDirection audioDirection) {
        return new NvCameraCMDUpdateAudioDirectionReq(audioDirection);
    }

    /**
     * A null list gives a request with an empty list, and null entries are skipped.
     */
    public static NvCameraCMDSetPluginInfoReq makeSetPluginsUnit(List<NvCameraPluginInfo> plugins) {
        List<JSONArray> pluginsKV = new ArrayList<>();
        if (plugins != null) {
            for (NvCameraPluginInfo plugin : plugins) {
                if (plugin == null) {
                    continue;
                }

                // An entry that fails to serialize is logged and dropped, so the request can carry
                // fewer entries than were given, possibly none.
                try {
                    pluginsKV.add(plugin.writeToJSON());
                } catch (JSONException e) {
                    LOG.warn(Throwables.getStackTraceAsString(e));
                }
            }
        }

        return new NvCameraCMDSetPluginInfoReq(pluginsKV);
    }

    /**
     * The V1 and V2 discovery factories differ only in the request class they build; both take the
     * MAC list as given.
     */
    public static NvCameraCMDBroadcastDeviceDiscoveryReq makeBroadcastDiscovery(List<String> macAddrs) {
        return new NvCameraCMDBroadcastDeviceDiscoveryReq(macAddrs);
    }

    public static NvCameraCMDBroadcastDeviceDiscoveryReqV2 makeBroadcastDiscoveryV2(List<String> macAddrs) {
        return new NvCameraCMDBroadcastDeviceDiscoveryReqV2(macAddrs);
    }

    /**
     * The SSID, password and encryption strings reach the request without any checks here.
     */
    public static NvCameraCMDBroadcastWifiConfigReq makeClientBroadcastWifiConfig(String ssid, String password, String encryption) {
        return new NvCameraCMDBroadcastWifiConfigReq(ssid, password, encryption);
    }
}
