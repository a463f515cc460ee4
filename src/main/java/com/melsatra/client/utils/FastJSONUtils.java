/*
 * Wraps fastjson parsing and serialization. A null or empty input string returns null without
 * parsing; malformed non-empty input is left to fastjson.
 */
package com.melsatra.client.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Thin wrapper over fastjson. Null or empty input parses to null.
 */
public class FastJSONUtils {

    private FastJSONUtils() {}

    public static JSONObject parseObject(String json) {
        return StringUtils.isNullOrEmpty(json) ? null : JSON.parseObject(json);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return StringUtils.isNullOrEmpty(json) ? null : JSON.parseObject(json, clazz);
    }

    public static <T> T parseObject(String json, Type type) {
        // The explicit type witness lets the generic result follow the caller's assignment.
        return StringUtils.isNullOrEmpty(json) ? null : JSON.<T>parseObject(json, type);
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        return StringUtils.isNullOrEmpty(json) ? null : JSON.parseArray(json, clazz);
    }

    /**
     * Type-reference overload for generic targets such as a list of some type, which a Class
     * argument can't express because of erasure.
     */
    public static <T> T parseObjectList(String json, TypeReference<T> type) {
        return StringUtils.isNullOrEmpty(json) ? null : JSON.parseObject(json, type);
    }

    @SuppressWarnings("unchecked")
    public static <T> Set<T> parseObjectSet(String json) {
        if (StringUtils.isNullOrEmpty(json)) return null;
        // The elements are fastjson's own parsed values. The unchecked cast does not convert them
        // to T, and duplicates collapse in the set.
        return new HashSet<>((List<T>) JSON.parseArray(json));
    }

    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }
}
