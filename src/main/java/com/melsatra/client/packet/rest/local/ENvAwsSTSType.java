package com.melsatra.client.packet.rest.local;

/**
 * Kind of temporary AWS credentials asked from /sts/client; the code is the "type" query value.
 */
public enum ENvAwsSTSType {
    UNKNOWN(0),
    S3_OWNER(1),
    S3_SHARE(2),
    IOT_OWNER(3),
    IOT_SHARE(4);

    private final int code;

    ENvAwsSTSType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** Matches the constant name; anything else gives UNKNOWN. */
    public static ENvAwsSTSType parse(String name) {
        for (ENvAwsSTSType type : values()) {
            if (type.name().equals(name)) return type;
        }
        return UNKNOWN;
    }
}
