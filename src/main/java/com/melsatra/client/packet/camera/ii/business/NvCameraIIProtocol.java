/*
 * Frames and parses the byte messages of a camera II data channel. makePacket adds the 3-byte
 * header and readPacket strips it. getCameraCommand wraps a command id and its argument bytes as a
 * type 2 message, and the command builders assemble their arguments and pass them through it.
 * readChannelInfo and readWifiInfo decode the argument bytes of the matching replies after the
 * caller has removed the header and the command byte.
 */
package com.melsatra.client.packet.camera.ii.business;

import com.melsatra.client.packet.camera.cmd.params.channel.ENvMediaChannelTaskType;
import com.melsatra.client.service.camera.ii.media.NvCameraIIVideoChannel;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Messages on a camera II data channel: type (1 byte), payload length (2 bytes, big-endian), then
 * the payload. Type 2 payloads are commands: command id (1 byte) then its arguments.
 *
 * Command arguments:
 * 16 channel list (request: none; reply: count, then per channel id, task code, generation,
 *    width(2), height(2), bitrate(4), framerate, audio sample rate(4));
 * 20 select channel: channel, start time(7), end time(7) (see NvCameraIIVideoTime);
 * 22 video end (reply, no arguments);
 * 48 Wi-Fi list (request: none; reply: count, then per network ssid length, ssid, password
 *    length, password, signal);
 * 49 configure Wi-Fi: ssid length, ssid, password length, password;
 * 80 PTZ: up flag, up degree, left flag, left degree;
 * 81 night light: on (1) or off (0).
 * Strings are UTF-8.
 */
public class NvCameraIIProtocol {
    public static final int TYPE_COMMAND = 2;
    public static final int TYPE_VIDEO   = 4;
    public static final int TYPE_AUDIO   = 5;

    public static final int CMD_CHANNEL_INFO   = 16;
    public static final int CMD_SELECT_CHANNEL = 20;
    public static final int CMD_VIDEO_END      = 22;
    public static final int CMD_WIFI_LIST      = 48;
    public static final int CMD_CONFIG_WIFI    = 49;
    public static final int CMD_PTZ            = 80;
    public static final int CMD_NIGHT_LIGHT    = 81;

    public static final int HEADER_SIZE = 3;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static byte[] makePacket(int type, byte[] payload) {
        byte[] body = payload == null ? new byte[0] : payload;
        // The length field has two bytes, so payloads above 65535 bytes cannot be framed; a
        // 300-byte payload gives header bytes [type, 0x01, 0x2C].
        if (body.length > 0xFFFF) {
            throw new IllegalArgumentException("payload too long: " + body.length);
        }
        byte[] data = new byte[HEADER_SIZE + body.length];
        data[0] = (byte) type;
        data[1] = (byte) (body.length >> 8);
        data[2] = (byte) body.length;
        System.arraycopy(body, 0, data, HEADER_SIZE, body.length);
        return data;
    }

    public static NvCameraIIProtocolPacket readPacket(byte[] data) throws NvCameraIIProtocolException {
        if (data == null || data.length < HEADER_SIZE) {
            throw new NvCameraIIProtocolException("packet too short: " + (data == null ? -1 : data.length));
        }
        // Bytes after the declared payload are ignored. A declared length larger than what follows
        // the header throws; for example, length 9 in a 10-byte buffer leaves only 7 bytes
        // available.
        int length = ((data[1] & 0xFF) << 8) | (data[2] & 0xFF);
        if (length > data.length - HEADER_SIZE) {
            throw new NvCameraIIProtocolException("payload length " + length + " exceeds " + (data.length - HEADER_SIZE));
        }
        byte[] payload = new byte[length];
        System.arraycopy(data, HEADER_SIZE, payload, 0, length);
        return new NvCameraIIProtocolPacket(data[0] & 0xFF, payload);
    }

    public static byte[] getCameraCommand(int command, byte[] args) {
        byte[] a = args == null ? new byte[0] : args;
        byte[] payload = new byte[1 + a.length];
        payload[0] = (byte) command;
        System.arraycopy(a, 0, payload, 1, a.length);
        return makePacket(TYPE_COMMAND, payload);
    }

    public static byte[] selectVideoChannel(int channel, NvCameraIIVideoTime start, NvCameraIIVideoTime end) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ByteArrayOutputStream.write(int) keeps only the low 8 bits, so a channel of 300 goes out
        // as 44.
        out.write(channel);
        writeTime(out, start);
        writeTime(out, end);
        return getCameraCommand(CMD_SELECT_CHANNEL, out.toByteArray());
    }

    private static void writeTime(ByteArrayOutputStream out, NvCameraIIVideoTime time) {
        // A null time is replaced by a newly constructed NvCameraIIVideoTime, so both time fields
        // are always written.
        byte[] b = (time == null ? new NvCameraIIVideoTime() : time).toBytes();
        out.write(b, 0, b.length);
    }

    public static byte[] configureWifi(String ssid, String password) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeString(out, ssid);
        writeString(out, password);
        return getCameraCommand(CMD_CONFIG_WIFI, out.toByteArray());
    }

    public static byte[] makePTZCmd(boolean up, int upDegree, boolean left, int leftDegree) {
        // Each value is cast to a byte, which keeps its low 8 bits; a degree of 300 goes out as
        // 44.
        return getCameraCommand(CMD_PTZ, new byte[] {
                (byte) (up ? 1 : 0), (byte) upDegree, (byte) (left ? 1 : 0), (byte) leftDegree });
    }

    public static byte[] makeSetNightLightCmd(int on) {
        return getCameraCommand(CMD_NIGHT_LIGHT, new byte[] { (byte) on });
    }

    /** data is the channel-list reply without its command byte. */
    public static List<NvCameraIIVideoChannel> readChannelInfo(byte[] data) throws NvCameraIIProtocolException {
        if (data == null || data.length < 1) {
            throw new NvCameraIIProtocolException("empty channel info");
        }
        // Each channel entry is 16 bytes: id, task, generation, width(2), height(2), bitrate(4),
        // framerate and sample rate(4).
        final int entrySize = 1 + 1 + 1 + 2 + 2 + 4 + 1 + 4;
        int count = data[0] & 0xFF;
        // The size for the whole count is checked up front, so the loop cannot read past the end.
        // For example, count 2 needs at least 33 bytes, and any extra trailing bytes are ignored.
        if (data.length < 1 + count * entrySize) {
            throw new NvCameraIIProtocolException("channel info too short for " + count + " channels");
        }
        List<NvCameraIIVideoChannel> channels = new ArrayList<>(count);
        int p = 1;
        for (int i = 0; i < count; i++) {
            int id = data[p] & 0xFF;
            ENvMediaChannelTaskType task = ENvMediaChannelTaskType.parse(data[p + 1] & 0xFF);
            int generation = data[p + 2] & 0xFF;
            int width = readU16(data, p + 3);
            int height = readU16(data, p + 5);
            // Bitrate and sample rate are read as signed 32-bit values, so a first byte of 0x80 or
            // more gives a negative int.
            int bitrate = readI32(data, p + 7);
            int framerate = data[p + 11] & 0xFF;
            int sampleRate = readI32(data, p + 12);
            channels.add(new NvCameraIIVideoChannel(id, task, generation, width, height, bitrate, framerate)
                    .withAudioSampleRate(sampleRate));
            p += entrySize;
        }
        return channels;
    }

    /** data is the Wi-Fi list reply without its command byte; null when it is malformed. */
    public static List<NvCameraIIWifiInfo> readWifiInfo(byte[] data) {
        if (data == null || data.length < 1) return null;
        try {
            int count = data[0] & 0xFF;
            List<NvCameraIIWifiInfo> list = new ArrayList<>(count);
            // The one-element array lets readString advance a shared cursor that the signal read
            // also uses.
            int[] pos = { 1 };
            for (int i = 0; i < count; i++) {
                String ssid = readString(data, pos);
                String password = readString(data, pos);
                // For count 1, the bytes [1, 3, 'a', 'b', 'c', 0, 70] give ssid "abc", an empty
                // password and signal 70.
                int signal = data[pos[0]++] & 0xFF;
                list.add(new NvCameraIIWifiInfo(ssid, password, signal));
            }
            return list;
        } catch (ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    private static void writeString(ByteArrayOutputStream out, String s) {
        byte[] b = s == null ? new byte[0] : s.getBytes(UTF8);
        // The length prefix is one byte, so a string longer than 255 UTF-8 bytes is cut to its
        // first 255 bytes.
        int len = Math.min(b.length, 0xFF);
        out.write(len);
        out.write(b, 0, len);
    }

    private static String readString(byte[] data, int[] pos) {
        int len = data[pos[0]++] & 0xFF;
        // This check throws ArrayIndexOutOfBoundsException, the type readWifiInfo catches; the
        // String constructor would throw a different IndexOutOfBoundsException on a short buffer,
        // which that catch would not cover.
        if (pos[0] + len > data.length) throw new ArrayIndexOutOfBoundsException(pos[0] + len);
        String s = new String(data, pos[0], len, UTF8);
        pos[0] += len;
        return s;
    }

    private static int readU16(byte[] d, int p) {
        // Unsigned big-endian 16-bit value, from 0 to 65535.
        return ((d[p] & 0xFF) << 8) | (d[p + 1] & 0xFF);
    }

    private static int readI32(byte[] d, int p) {
        return ((d[p] & 0xFF) << 24) | ((d[p + 1] & 0xFF) << 16) | ((d[p + 2] & 0xFF) << 8) | (d[p + 3] & 0xFF);
    }
}
