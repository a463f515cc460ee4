/*
 * Says where an annotated property's value lives in a message and which JSON shape that slot
 * holds. The slot is named by a key from ENvIoTKeys and the shape by an int type code. PAYLOAD and
 * PAYLOAD_ARRAY share the "payload" key and differ only in shape.
 */
package com.melsatra.client.packet.iot.annotation;

public enum ENvIoTGroup {
    /**
     * The literal shape numbers passed here must match TYPE_JSON_ARRAY (1), TYPE_JSON_OBJECT (0)
     * and TYPE_UNDEFINED (-1). Otherwise none of the is* checks will match.
     */
    PAYLOAD_ARRAY(ENvIoTKeys.PAYLOAD, 1),
    PAYLOAD(ENvIoTKeys.PAYLOAD, 0),
    /**
     * Named by the LOCAL_KEY key, but only isUndefined returns true for this constant.
     */
    UNDEFINED(ENvIoTKeys.LOCAL_KEY, -1);
    private static final int TYPE_JSON_OBJECT = 0;
    private static final int TYPE_JSON_ARRAY  = 1;
    private static final int TYPE_UNDEFINED   = -1;
    private final        int groupDataType;
    private final ENvIoTKeys groupKey;

    ENvIoTGroup(ENvIoTKeys groupKey, int type) {
        this.groupDataType = type;
        this.groupKey = groupKey;
    }

    public String getGroupName() {
        return groupKey.getName();
    }

    public boolean isJSONObjectGroup() {
        return groupDataType == TYPE_JSON_OBJECT;
    }

    public boolean isJSONArrayGroup() {
        return groupDataType == TYPE_JSON_ARRAY;
    }

    public boolean isUndefined() {
        return groupDataType == TYPE_UNDEFINED;
    }
}
