/*
 * Static helpers for the sync data model: a null-safe read-only list wrapper, and a reflective
 * copier that moves field values between two objects whose fields carry matching JsonProperty
 * names, even when the Java field names differ.
 */
package com.melsatra.mynetvue4.service.sync;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Throwables;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvDataBase {
    private static final Logger LOGGER = LoggerFactory.getLogger(NvDataBase.class.getSimpleName());


    /**
     * A null list becomes the immutable empty list; any other list is wrapped in a read-only view,
     * so later changes to the backing list still show through.
     */
    public static <E> List<E> getNonNullList(List<E> list) {
        if(list == null) {
            return Collections.emptyList();
        } else {
            return Collections.unmodifiableList(list);
        }
    }

    /**
     * A null src or target returns target unchanged. Only fields declared directly on each runtime
     * class are examined, not inherited ones.
     */
    public static <S, T> T copyJson(S src, T target) {
        if( (src == null) || (target == null) ) {
            return target;
        }
        // The do-while(false) only gives break a way to jump straight to the return.
        do {
            final Field[] srcFields = src.getClass().getDeclaredFields();
            final Field[] targetFields = target.getClass().getDeclaredFields();
            if( (srcFields == null) || (targetFields == null) ) {
                break;
            }
            // Target fields keyed by their JsonProperty value; if two target fields share a value,
            // the later one in the array wins.
            final Map<String, Field> map = new HashMap<>();
            for (Field field : targetFields) {
                JsonProperty property = field.getAnnotation(JsonProperty.class);
                if( (property != null) && !TextUtils.isEmpty(property.value())) {
                    map.put(property.value(), field);
                }
            }
            for (Field field : srcFields) {
                field.setAccessible(true);
                JsonProperty property = field.getAnnotation(JsonProperty.class);
                if( (property != null) && !TextUtils.isEmpty(property.value())) {
                    // A source field tagged "id" copies into whichever target field is tagged
                    // "id", e.g. source deviceId into target id; unannotated source fields and
                    // those with no target match are skipped.
                    final Field targetField = map.get(property.value());
                    if(targetField == null) {
                        LOGGER.warn("ignore: " + property.value());
                        continue;
                    }
                    // A type mismatch or other set failure is logged and the loop moves on, so one
                    // bad field does not stop the rest from copying.
                    try {
                        targetField.setAccessible(true);
                        targetField.set(target, field.get(src));
                    } catch (Exception e) {
                        LOGGER.error(property.value() + ", err: " + Throwables.getStackTraceAsString(e));
                    }
                }
            }
        } while (false);
        return target;
    }
}
