/*
 * Holds one parsed JSON object of app properties in static state guarded by a read-write lock.
 * init replaces the whole object under the write lock. get reads under the read lock and converts
 * the value for an NVPropertyKey into the type the key declares. Readers may run concurrently; a
 * replacement blocks them until parsing ends.
 */
package com.melsatra.mynetvue4.common.property;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melsatra.client.utils.FastJSONUtils;
import com.melsatra.client.utils.Throwables;
import com.melsatra.mynetvue4.view.drawer.DrawerItemPair;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NVPropertyManager {
    private static final Logger LOG = LoggerFactory.getLogger(NVPropertyManager.class.getSimpleName());
    /**
     * The read lock lets many get calls run together; init takes the write lock so no reader sees
     * a half-replaced object.
     */
    private static ReadWriteLock readWriteLock = new ReentrantReadWriteLock();

    /**
     * Null until init succeeds, and null again if a later init fails to parse.
     */
    private static JSONObject jsonObject;
    /**
     * False during a replacement and after a failed init; get then returns defaults.
     */
    private static volatile boolean initialized = false;

    /**
     * Parses the property JSON string and replaces the current properties.
     * @param json should not be null or empty.
     */
    public static void init(String json) throws Exception {
        // The null/empty check happens before the lock is taken, so a bad argument never touches
        // the current properties.
        if (json == null || json.length() == 0) {
            throw new IllegalArgumentException("Cannot init NVPropertyManager with empty argument.");
        }

        try {
            // Hold the exclusive write lock while the properties are replaced
            readWriteLock.writeLock().lock();

            // Cleared before parsing, so a failed init discards the previous properties instead of
            // keeping them.
            initialized = false;
            if (jsonObject != null) {
                jsonObject.clear();
                jsonObject = null;
            }

            jsonObject = FastJSONUtils.parseObject(json);
            // A null parse result throws here, leaving initialized false.
            assertNotNull(jsonObject);

            initialized = true;
        } finally {
            readWriteLock.writeLock().unlock();
        }
    }

    private static <T> T assertNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException("NVPropertyManager get null object!");
        }
        return obj;
    }

    /**
     * Get property value by key
     * @param key The preset key whose associated value is to be returned
     * @param <T> The result type parameter of the value
     * @return The value to which the specified key is mapped, or a default value (possibly null)
     *         if the key is missing or its value cannot be parsed
     */
    public static <T> T get(NVPropertyKey key) {
        final Class<?> type = key.classType;
        // Holds the type default returned by the catch block; it stays null for types without a
        // default, such as String, JSONObject or Date.
        Object r = null;
        try {
            readWriteLock.readLock().lock();

            // This exception is caught by the catch below, so get before a successful init logs an
            // error and returns null instead of throwing.
            if (!initialized || jsonObject == null) {
                throw new IllegalStateException("NVPropertyManager has not finished init yet!");
            }

            final String k = key.keyName;
            // The string form of the value feeds list parsing and the char and long branches.
            final String v = jsonObject.getString(k);
            final boolean isArray = key.isArray;
            LOG.debug("isArray:{}, key:{}, val:{}", isArray, k, v);

            if (type == String.class) {
                // There is no containsKey default here, so a missing key yields null.
                return isArray ? (T) FastJSONUtils.parseArray(v, String.class) : (T) v;
            }
            else if (type == boolean.class || type == Boolean.class) {
                // The default is assigned before parsing so that a parse failure reaching the
                // catch also returns false, or an empty list.
                r = isArray ? new ArrayList<Boolean>() : false;
                if (!jsonObject.containsKey(k)) {
                    return (T) r;
                }
                return isArray ? (T) FastJSONUtils.parseArray(v, Boolean.class) : (T) jsonObject.getBoolean(k);
            }
            else if (type == int.class || type == Integer.class) {
                r = isArray ? new ArrayList<Integer>() : 0;
                if (!jsonObject.containsKey(k)) {
                    return (T) r;
                }
                return isArray ? (T) FastJSONUtils.parseArray(v, Integer.class) : (T) jsonObject.getInteger(k);
            }
            else if (type == double.class || type == Double.class) {
                r = isArray ? new ArrayList<Double>() : 0.0d;
                if (!jsonObject.containsKey(k)) {
                    return (T) r;
                }
                return isArray ? (T) FastJSONUtils.parseArray(v, Double.class) : (T) jsonObject.getDouble(k);
            }
            else if (type == float.class || type == Float.class) {
                r = isArray ? new ArrayList<Float>() : 0.0f;
                if (!jsonObject.containsKey(k)) {
                    return (T) r;
                }
                return isArray ? (T) FastJSONUtils.parseArray(v, Float.class) : (T) jsonObject.getFloat(k);
            }
            else if (type == JSONObject.class) {
                return isArray ? (T) FastJSONUtils.parseArray(v, JSONObject.class) : (T) jsonObject.getJSONObject(k);
            }
            else if (type == JSONArray.class) {
                return isArray ? (T) FastJSONUtils.parseArray(v, JSONArray.class) : (T) jsonObject.getJSONArray(k);
            }
            else if (type == byte[].class) {
                return isArray ? (T) FastJSONUtils.parseArray(v, byte[].class) : (T) jsonObject.getBytes(k);
            }
            else if (type == byte.class || type == Byte.class) {
                r = isArray ? new ArrayList<Byte>() : (byte) 0;
                if (!jsonObject.containsKey(k)) {
                    return (T) r;
                }
                return isArray ? (T) FastJSONUtils.parseArray(v, Byte.class) : (T) jsonObject.getByte(k);
            }
            else if (type == char.class || type == Character.class) {
                // The default is the character '0', not zero. A present value takes the first
                // character of its string form; an empty string throws and falls back to '0'.
                r = isArray ? new ArrayList<Character>() : '0';
                if (!jsonObject.containsKey(k)) {
                    return (T) r;
                }
                return isArray ? (T) FastJSONUtils.parseArray(v, Character.class) : (T) Character.valueOf(v.charAt(0));
            }
            else if (type == short.class || type == Short.class) {
                r = isArray ? new ArrayList<Short>() : (short) 0;
                if (!jsonObject.containsKey(k)) {
                    return (T) r;
                }
                return isArray ? (T) FastJSONUtils.parseArray(v, Short.class) : (T) jsonObject.getShort(k);
            }
            else if (type == long.class || type == Long.class) {
                r = isArray ? new ArrayList<Long>() : 0L;
                if (!jsonObject.containsKey(k)) {
                    return (T) r;
                }
                // Parsed from the string form, so a non-numeric or JSON-null value throws
                // NumberFormatException and the catch returns 0L.
                return isArray ? (T) FastJSONUtils.parseArray(v, Long.class) : (T) Long.valueOf(v);
            }
            else if (type == BigDecimal.class) {
                return isArray ? (T) FastJSONUtils.parseArray(v, BigDecimal.class) : (T) jsonObject.getBigDecimal(k);
            }
            else if (type == BigInteger.class) {
                return isArray ? (T) FastJSONUtils.parseArray(v, BigInteger.class) : (T) jsonObject.getBigInteger(k);
            }
            else if (type == Date.class) {
                return isArray ? (T) FastJSONUtils.parseArray(v, Date.class) : (T) jsonObject.getDate(k);
            }
            else {
                // Any other type: arrays are parsed as DrawerItemPair lists
                return isArray ? (T) FastJSONUtils.parseArray(v, DrawerItemPair.class) : (T) FastJSONUtils.parseObject(v, type);
            }
        } catch (Exception e) {
            // Every failure, including the uninitialized case, is logged and answered with the
            // default in r rather than rethrown.
            LOG.error("NVPropertyManager can't parse {} as {}), err:{}", key.keyName, type.getSimpleName(), Throwables.getStackTraceAsString(e));
            return (T) r;
        } finally {
            // Unlocking in finally releases the read lock on every return path, including the
            // early default returns.
            readWriteLock.readLock().unlock();
        }
    }
}
