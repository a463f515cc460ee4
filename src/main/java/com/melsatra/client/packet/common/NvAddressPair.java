/*
 * Holds a host and port and converts them to and from "host:port" text; equals and hashCode use
 * both fields and treat two null hosts as equal, so pairs can serve as map or set keys.
 */
package com.melsatra.client.packet.common;

/**
 * host:port pair, written and parsed as "host:port".
 */
public class NvAddressPair {
    public String host;
    public int port;

    public NvAddressPair() {
    }

    public NvAddressPair(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /** Returns null for null, empty or malformed text. */
    public static NvAddressPair getInstance(String address) {
        if (address == null) return null;
        String text = address.trim();
        // Splitting at the last colon keeps earlier colons in the host: "a:b:80" gives host "a:b"
        // and port 80.
        int idx = text.lastIndexOf(':');
        // No colon, a leading colon or a trailing colon returns null: "host", ":80" and "host:"
        // all fail.
        if (idx <= 0 || idx == text.length() - 1) return null;
        try {
            // A non-numeric port such as "host:x" throws NumberFormatException, caught below to
            // return null.
            return new NvAddressPair(text.substring(0, idx), Integer.parseInt(text.substring(idx + 1)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return host + ":" + port;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NvAddressPair)) return false;
        NvAddressPair that = (NvAddressPair) o;
        return port == that.port && (host == null ? that.host == null : host.equals(that.host));
    }

    @Override
    public int hashCode() {
        return (host == null ? 0 : host.hashCode()) * 31 + port;
    }
}
