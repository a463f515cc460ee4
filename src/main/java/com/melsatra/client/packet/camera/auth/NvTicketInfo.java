/*
 * Describes one relay ticket: the ticket string, relay channel, host and ports, each tied to a key
 * by INvIoTProperty. The enum hooks convert the channel to and from its integer code, and
 * getSslPort picks the port for secure connections.
 */
package com.melsatra.client.packet.camera.auth;

import com.melsatra.client.packet.iot.NvIoTPacket;
import com.melsatra.client.packet.iot.annotation.ENvIoTKeys;
import com.melsatra.client.packet.iot.annotation.INvIoTProperty;
import com.melsatra.client.packet.master.ENvRelayChannel;

import org.json.JSONException;

public class NvTicketInfo extends NvIoTPacket {

    @INvIoTProperty(name = ENvIoTKeys.TICKET)
    private String ticket;
    @INvIoTProperty(name = ENvIoTKeys.TYPE)
    private ENvRelayChannel channel;
    @INvIoTProperty(name = ENvIoTKeys.ADDRESS)
    private String host;
    @INvIoTProperty(name = ENvIoTKeys.PORT)
    private int port = 0;
    @INvIoTProperty(name = ENvIoTKeys.SSL_PORT)
    private int sslPort = 0;

    @Override
    protected Enum<?> readEnumValue(Class<?> enumClz, int value) throws JSONException {
        // Channel values arrive as integers and are mapped through ENvRelayChannel.parse; every
        // other enum type is left to the superclass.
        if (enumClz == ENvRelayChannel.class) {
            return ENvRelayChannel.parse(value);
        }
        return super.readEnumValue(enumClz, value);
    }

    @Override
    protected Object writeEnumValue(Class<?> enumClz, Object value) {
        // The reverse of readEnumValue: a channel is written as its integer code.
        if (enumClz == ENvRelayChannel.class)
            return ((ENvRelayChannel)value).getCode();
        return super.writeEnumValue(enumClz, value);
    }

    public NvTicketInfo withChannel(ENvRelayChannel channel) {
        this.channel = channel;
        return this;
    }

    public NvTicketInfo withTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }

    public NvTicketInfo withHost(String host) {
        this.host = host;
        return this;
    }

    public NvTicketInfo withSSLPort(int port) {
        this.sslPort = port;
        return this;
    }

    public NvTicketInfo withPort(int port) {
        this.port = port;
        return this;
    }

    public ENvRelayChannel getChannel() {
        return channel;
    }

    public String getTicket() {
        return ticket;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public int getSslPort() {
        // Only an SSL port in 1..65535 is used; otherwise the plain port is returned, so sslPort 0
        // with port 8000 gives 8000.
        if (sslPort > 0 && sslPort <= 65535) return sslPort;
        return getPort();
    }

    @Override
    public String toString() {
        // Prints the raw sslPort field, not the fallback that getSslPort applies.
        return String.format("ch:%s, h:%s, p:%d, ssl:%d", channel, host, port, sslPort);
    }
}
