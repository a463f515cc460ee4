/*
 * Base for IoT messages whose JSON body holds version, client id, message id and reply-to, while
 * direction, target, action and action parameters travel in the topic. The constructor seeds
 * direction, action and version from an INvIoTBinder on the runtime subclass.
 * NvIoTTopicUtils.decodeTopic later overwrites the routing data through the with-methods and
 * onTopicDecoded, and encodeTopic reads it back through the getters. Only the four annotated
 * fields go through NvIoTPacket's reflective JSON binding.
 */
package com.melsatra.client.packet.iot;

import com.melsatra.client.packet.iot.annotation.ENvIoTAction;
import com.melsatra.client.packet.iot.annotation.ENvIoTKeys;
import com.melsatra.client.packet.iot.annotation.ENvIoTPacketDirection;
import com.melsatra.client.packet.iot.annotation.ENvIoTVersion;
import com.melsatra.client.packet.iot.annotation.INvIoTBinder;
import com.melsatra.client.packet.iot.annotation.INvIoTProperty;
import com.melsatra.client.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class NvIoTMessagePacket extends NvIoTPacket {

    /**
     * Final and refilled in place, so getActionParams returns the packet's own list;
     * withActionParams locks on it while swapping contents.
     */
    private final        List<String>   actionParams = new ArrayList<>();

    // from topic, response message don't need to fill topic
    private              ENvIoTPacketDirection direction;
    private              String                target;
    private              ENvIoTAction          action;

    @INvIoTProperty(name = ENvIoTKeys.VERSION)     public ENvIoTVersion        version;
    @INvIoTProperty(name = ENvIoTKeys.CLIENT_ID)   public String               clientID;
    @INvIoTProperty(name = ENvIoTKeys.MESSAGE_ID)  public String               messageId;
    @INvIoTProperty(name = ENvIoTKeys.REPLY_TO)    public String               replyTo;

    /**
     * getClass() is the runtime subclass, so the binder annotation on that subclass supplies the
     * defaults; without one, direction, action and version stay null.
     */
    public NvIoTMessagePacket(){
        INvIoTBinder iotBinder = getClass().getAnnotation(INvIoTBinder.class);
        if(iotBinder != null) {
            this.direction = iotBinder.direction();
            this.action = iotBinder.action();
            this.version = iotBinder.version();
        }

        // Each new packet gets a random id; readFromTarget replaces it only when the JSON carries
        // the message id key.
        this.messageId = UUID.randomUUID().toString();
        this.replyTo = "";
    }

    @Override
    protected Enum<?> readEnumValue(Class<?> c, String value) throws JSONException {
        // Version is matched by ENvIoTVersion.parse on its string code, not by constant name; a
        // numeric version still takes the inherited index lookup.
        if (c == ENvIoTVersion.class) {
            return ENvIoTVersion.parse(value);
        }
        return super.readEnumValue(c, value);
    }

    @Override
    protected Object writeEnumValue(Class<?> c, Object enumValue) {
        if (c == ENvIoTVersion.class) {
            // A missing version is written as V1's code rather than failing on the cast.
            if (enumValue == null) return ENvIoTVersion.V1.getCode();
            return ((ENvIoTVersion) enumValue).getCode();
        }
        return super.writeEnumValue(c, enumValue);
    }

    public ENvIoTVersion getVersion() {
        return version;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }
    public String getClientID() {
        return clientID;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
    public String getMessageId() {
        return messageId;
    }

    // use for fill topic in request message
    public NvIoTMessagePacket withType(ENvIoTPacketDirection direction) {
        this.direction = direction;
        return this;
    }

    public String getReplyTo() {
        return replyTo;
    }

    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
    }

    public ENvIoTPacketDirection getDirection() {
        return direction;
    }

    public NvIoTMessagePacket withTarget(String target) {
        this.target = target;
        return this;
    }
    protected String getTarget() {
        return target;
    }

    public NvIoTMessagePacket withAction(ENvIoTAction action) {
        if(action != null && ENvIoTAction.UNKNOWN == action) {
        }
        this.action = action;
        return this;
    }
    public ENvIoTAction getAction() {
        return action;
    }

    /**
     * Null or empty input leaves no parameters; otherwise the elements are copied in, so later
     * edits to the caller's list do not reach the packet.
     */
    public void withActionParams(List<String> actionParams) {
        synchronized (this.actionParams) {
            this.actionParams.clear();
            if(actionParams != null && !actionParams.isEmpty()) {
                this.actionParams.addAll(actionParams);
            }
        }
    }
    protected List<String> getActionParams() {
        return actionParams;
    }

    protected void onTopicDecoded(ENvIoTPacketDirection direction, String target, ENvIoTAction action, List<String> actionParams) {
    }

    /**
     * Lets the factory read the version before choosing a packet class; a missing key raises
     * IllegalArgumentException from assertProperty.
     */
    public static ENvIoTVersion getVersion(JSONObject jsonObj) throws JSONException {
        String versionKey = ENvIoTKeys.VERSION.getName();
        assertProperty(jsonObj, versionKey);
        return ENvIoTVersion.parse(jsonObj.getString(versionKey));
    }

    private static void assertProperty(JSONObject jsonObj, String key) {
        if(StringUtils.isNullOrEmpty(key)){
            throw new IllegalArgumentException("Cannot handle with null property!");
        }
        if(jsonObj == null){
            throw new IllegalArgumentException("Cannot handle null jsonObj for: " + key);
        }
        if(!jsonObj.has(key)){
            throw new IllegalArgumentException(String.format("This jsonObj has no property named \"%s\"!", key));
        }
    }
}
