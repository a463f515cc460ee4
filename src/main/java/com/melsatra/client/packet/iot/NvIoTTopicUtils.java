/*
 * Builds and parses slash-separated topic strings of the form direction/target/action followed by
 * optional parameters. decodeTopic splits a topic and pushes the pieces into a message packet
 * through its chainable setters and onTopicDecoded. encodeTopic goes the other way from the
 * packet's getters. getAction extracts only the action, so a packet class can be chosen first.
 */
package com.melsatra.client.packet.iot;

import com.melsatra.client.packet.iot.annotation.ENvIoTAction;
import com.melsatra.client.packet.iot.annotation.ENvIoTPacketDirection;
import com.melsatra.client.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvIoTTopicUtils {

    private static final Logger      LOG             = LoggerFactory.getLogger(NvIoTTopicUtils.class.getSimpleName());

    /**
     * Zero-based positions: segments 0 to 2 are direction, target and action, and anything from
     * index 3 on is a parameter.
     */
    public static final int          INDEX_FOR_ACTION = 2;
    public static final int          MIN_TOPIC_FIELDS = 3;

    /**
     * topic format: <direction>/<target>/<action>[/<param>...]
     */
    public static void decodeTopic(String topic, NvIoTMessagePacket target){
        if(StringUtils.isNullOrEmpty(topic)){
            throw new IllegalArgumentException("Cannot decode null topic!");
        }

        // String.split drops trailing empty strings, so "d/t/a/" yields three fields, while a
        // leading slash produces an empty first field that shifts every segment.
        String fields[] = topic.split("/");

        if(fields == null || fields.length < MIN_TOPIC_FIELDS){
            throw new IllegalArgumentException("Cannot decode topic length < " + MIN_TOPIC_FIELDS);
        }

        ENvIoTPacketDirection direction = ENvIoTPacketDirection.parse(fields[0]);
        String target_id = fields[1];
        ENvIoTAction action = target.getAction();
        LOG.warn("direction:{}, target:{}, action: {} -> {}", direction, target_id, action, fields[INDEX_FOR_ACTION]);
        // The action from the topic replaces the one the packet already had, which is only logged.
        action = ENvIoTAction.parse(fields[INDEX_FOR_ACTION]);
        List<String> actionParam = null;

        // The list exists only when parameters are present, e.g. "d/t/a/p1/p2" gives [p1, p2];
        // with exactly three fields it stays null, the loop does not run, and withActionParams
        // clears the packet's list.
        if(fields.length > MIN_TOPIC_FIELDS){
            actionParam = new ArrayList<>();
        }
        int n = MIN_TOPIC_FIELDS;
        while (n < fields.length) {
            actionParam.add(fields[n]);
            n++;
        }

        target.withType(direction).withTarget(target_id).withAction(action).withActionParams(actionParam);
        target.onTopicDecoded(direction, target_id, action, actionParam);
    }

    public static String encodeTopic(NvIoTMessagePacket packet) {
        return encodeTopic(packet.getDirection(), packet.getTarget(), packet.getAction(), packet.getActionParams());
    }

    private static String encodeTopic(ENvIoTPacketDirection packet_type,
                               String target_id,
                               ENvIoTAction action,
                               List<String> params) {
        // Missing routing data raises IllegalStateException before any string is built.
        assertDirection(packet_type);
        assertTarget(target_id);
        assertAction(action);

        List<String> param_list = new ArrayList<>();
        param_list.add(packet_type.getCode());
        param_list.add(target_id);
        param_list.add(action.getCode());
        if(params != null && !params.isEmpty()){
            param_list.addAll(params);
        }

        StringBuilder builder = new StringBuilder();
        int param_size = param_list.size();

        for (int i = 0; i < param_size; i++) {
            String param = param_list.get(i);
            // Any empty segment, including a parameter or an empty code, raises
            // IllegalArgumentException naming its index, since it would produce a double slash.
            if(StringUtils.isNullOrEmpty(param)) {
                throw new IllegalArgumentException(String.format("field[%d]: is invalid!", i));
            }
            builder.append(param);
            if(i != param_size - 1) {
                builder.append("/");
            }
        }

        return builder.toString();
    }

    /**
     * Uses the same split and length check as decodeTopic but needs no packet.
     */
    public static ENvIoTAction getAction(String topic) {
        if(StringUtils.isNullOrEmpty(topic)){
            throw new IllegalArgumentException("Cannot handle null topic!");
        }
        String fields[] = topic.split("/");
        if(fields == null || fields.length < MIN_TOPIC_FIELDS ) {
            throw  new IllegalArgumentException("Cannot handle invalid topic: " + topic);
        }

        return ENvIoTAction.parse(fields[INDEX_FOR_ACTION]);
    }

    private static void assertDirection(ENvIoTPacketDirection direction) {
        if(direction == null || ENvIoTPacketDirection.UNKNOWN == direction) {
            throw new IllegalStateException("direction not set!");
        }
    }

    private static void assertTarget(String target_id) {
        if(StringUtils.isNullOrEmpty(target_id)) throw new IllegalStateException("target not set!");
    }

    private static void assertAction(ENvIoTAction action) {
        if(action == null || ENvIoTAction.UNKNOWN == action){
            throw new IllegalStateException("invalid action!");
        }
    }
}
