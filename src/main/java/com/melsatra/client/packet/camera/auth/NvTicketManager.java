/*
 * Keeps the relay tickets for one device call together with its serial number, call type and
 * intent. Tickets are installed either as one live ticket or as a video and media pair, each setup
 * replacing the whole list, and lookups pick the first ticket or the one whose channel matches a
 * requested media type. The setup, lookup and reset methods lock on the list itself.
 */
package com.melsatra.client.packet.camera.auth;

import com.melsatra.client.packet.iot.NvIoTGroupedPacket;
import com.melsatra.client.packet.iot.annotation.ENvIoTGroup;
import com.melsatra.client.packet.iot.annotation.ENvIoTKeys;
import com.melsatra.client.packet.iot.annotation.INvIoTProperty;
import com.melsatra.client.packet.master.ENvRelayChannel;
import com.melsatra.client.packet.relay.ENvRelayCallType;
import com.melsatra.client.packet.rest.business.enums.NVDeviceEventTypeV2;
import com.melsatra.client.service.camera.enums.ENvConnectionMediaType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvTicketManager extends NvIoTGroupedPacket {
    private static final Logger LOG = LoggerFactory.getLogger(NvTicketManager.class.getSimpleName());

    @INvIoTProperty(name = ENvIoTKeys.SERIAL_NUMBER, group = ENvIoTGroup.PAYLOAD)
    private String serialnumber;
    @INvIoTProperty(name = ENvIoTKeys.PARAM, group = ENvIoTGroup.PAYLOAD_ARRAY)
    private final List<NvTicketInfo> ticketList = new ArrayList<NvTicketInfo>();
    @INvIoTProperty(name = ENvIoTKeys.CALL_TYPE, group = ENvIoTGroup.PAYLOAD)
    private ENvRelayCallType callType;

    private String visitorName;
    private NVDeviceEventTypeV2 intentType;

    public NvTicketManager withVisitorName(String visitorName) {
        this.visitorName = visitorName;
        return this;
    }

    @Override
    protected Enum<?> readEnumValue(Class<?> enumClz, int value) throws JSONException {
        // Call type and event type arrive as integer codes and are mapped through their own parse
        // methods; other enums go to the superclass.
        if (ENvRelayCallType.class == enumClz) {
            return ENvRelayCallType.parse(value);
        } else if (NVDeviceEventTypeV2.class == enumClz) {
            return NVDeviceEventTypeV2.parse(value);
        }
        return super.readEnumValue(enumClz, value);
    }

    @Override
    protected Object writeEnumValue(Class<?> enumClz, Object value) {
        if (ENvRelayCallType.class == enumClz) {
            // A null call type or event type is written as the UNKNOWN code, so these two enums
            // are never written as null.
            return null == value ? ENvRelayCallType.UNKNOWN.getCode(): ((ENvRelayCallType) value).getCode();
        } else if (NVDeviceEventTypeV2.class == enumClz) {
            return null == value ? NVDeviceEventTypeV2.UNKNOWN.getCode(): ((NVDeviceEventTypeV2) value).getCode();
        }
        return super.writeEnumValue(enumClz, value);
    }

    public NvTicketManager withIntentType(int type) {
        // Zero is treated as a doorbell intent; any other code goes through
        // NVDeviceEventTypeV2.parse.
        if (type == 0) {
            intentType = NVDeviceEventTypeV2.DOOR_BELL_V2;
        } else {
            intentType = NVDeviceEventTypeV2.parse(type);
        }
        return this;
    }

    public NvTicketManager withCallType(ENvRelayCallType callType) {
        this.callType = callType;
        return this;
    }

    public void replaceCallType(ENvRelayCallType task) {
        if (null == task) return;
        // Only fills in a missing call type: a set, non-UNKNOWN value is kept, so
        // replaceCallType(X) after withCallType(Y) leaves Y, while after reset it installs X.
        if (null != this.callType && ENvRelayCallType.UNKNOWN != this.callType) return;
        LOG.warn("callType:{} -> {}", this.callType, task);
        this.callType = task;
    }

    public NVDeviceEventTypeV2 getIntentType() {
        // An unset intent reads as DOOR_BELL_V2, but after reset the field holds UNKNOWN, which is
        // returned as is.
        return null == intentType ? NVDeviceEventTypeV2.DOOR_BELL_V2 : intentType;
    }

    public String getSerialnumber() {
        return serialnumber;
    }

    public ENvRelayCallType getCallType() {
        return callType;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public void setupLiveTicket(NvTicketInfo ticket) {
        // A null ticket is logged and ignored, leaving the previous tickets in place.
        if (ticket == null) {
            LOG.error("setup with invalid ticket !!!");
            return;
        }

        synchronized (ticketList) {
            ticketList.clear();
            ticketList.add(ticket);
        }
    }

    public void setupDoorBellTicket(NvTicketInfo videoTicket, NvTicketInfo mediaTicket) {
        if (videoTicket == null || mediaTicket == null) {
            LOG.error("setup with invalid tickets !!!");
            return;
        }

        synchronized (ticketList) {
            // The video ticket goes first, so tryGetTicket returns it, and the two entries make
            // isDoorBell true.
            ticketList.clear();
            ticketList.add(videoTicket);
            ticketList.add(mediaTicket);
        }
    }

    public NvTicketInfo getTicketByType(ENvConnectionMediaType t) {
        // A null or unlisted media type falls back to the first ticket; the others search by
        // channel and return null when nothing matches, e.g. AUDIO_ONLY on a manager holding only
        // an AUDIO_VIDEO ticket.
        if (t == null) return tryGetTicket();
        switch (t) {
            case AUDIO_ONLY:
                return getAudioTicket();
            case VIDEO_ONLY:
                return getVideoTicket();
            case AUDIO_VIDEO:
                return getMediaTicket();
            default:
                return tryGetTicket();
        }
    }

    public NvTicketInfo tryGetTicket() {
        synchronized (ticketList) {
            if (ticketList.isEmpty()) return null;
            return ticketList.get(0);
        }
    }

    public NvTicketInfo getMediaTicket() {
        return getTicketByChannel(ENvRelayChannel.AUDIO_VIDEO);
    }

    public NvTicketInfo getVideoTicket() {
        return getTicketByChannel(ENvRelayChannel.VIDEO);
    }

    public NvTicketInfo getAudioTicket() {
        return getTicketByChannel(ENvRelayChannel.AUDIO);
    }

    private NvTicketInfo getTicketByChannel(ENvRelayChannel channel) {
        synchronized (ticketList) {
            for (NvTicketInfo t : ticketList) {
                if (t == null) continue;
                if (t.getChannel() == channel) return t;
            }
        }
        return null;
    }

    public void reset() {
        synchronized (ticketList) {
            ticketList.clear();
        }
        // Intent and call type become UNKNOWN rather than null, so replaceCallType can fill in a
        // new call type afterwards.
        intentType = NVDeviceEventTypeV2.UNKNOWN;
        callType = ENvRelayCallType.UNKNOWN;
        visitorName = null;
    }

    @Override
    public String toString() {
        try {
            // Serialises the annotated properties through writeToTarget and falls back to the
            // superclass string if JSON writing fails.
            return writeToTarget().toString();
        } catch (JSONException e) {
            return super.toString();
        }
    }

    public static boolean isValid(NvTicketManager m) {
        // Valid means at least one ticket; isDoorBell needs two or more, as setupDoorBellTicket
        // installs.
        return m != null && ! m.ticketList.isEmpty();
    }

    public static boolean isDoorBell(NvTicketManager m) {
        return m != null && m.ticketList.size() > 1;
    }
}
