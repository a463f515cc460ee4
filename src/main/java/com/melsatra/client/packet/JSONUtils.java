/*
 * Converts between org.json trees and Java values, and reads from them without throwing on missing
 * data. Typed getters return a caller default when the container is null, the key is empty or
 * missing, or the index is out of range. The reflective side works in two directions: parseObject
 * and parseMap turn a field's generic type into a collection, a String-keyed map or a simple
 * value, and fillObject writes such values back. Collections become JSON arrays, and maps become
 * arrays of single-entry objects. NvIoTPacket items go through writeToTarget and readFromTarget,
 * and per-item failures are logged and skipped rather than aborting the whole conversion.
 */
package com.melsatra.client.packet;

import com.melsatra.client.packet.iot.NvIoTPacket;
import com.melsatra.client.packet.iot.annotation.ENvIoTKeys;
import com.melsatra.client.utils.ReflectUtils;
import com.melsatra.client.utils.StringUtils;
import com.melsatra.client.utils.Throwables;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JSONUtils {
    /**
     * Shared text for the IllegalArgumentException thrown when a value or item type falls outside
     * the supported set.
     */
    private static final String THROWS_SUPPORT_MESSAGE = "Only boolean/int/long/double/String, Collection<ABOVE>, MAP<String, ABOVE>, NvIoTShadowPacket supported!";
    private static final Logger LOG = LoggerFactory.getLogger(JSONUtils.class.getSimpleName());

    /**
     * Each call to emptyJSONObject returns this same instance, and put(JSONArray, Object) inserts
     * it as the placeholder for a packet that failed to serialize.
     */
    private static final JSONObject EMPTY_OBJECT = new JSONObject();
    public static JSONObject emptyJSONObject() {
        return EMPTY_OBJECT;
    }


    /**
     * Each call to emptyJSONArray returns this same instance, and the putACollection and putAMap
     * paths store it for null or empty input.
     */
    private static final JSONArray EMPTY_ARRAY = new JSONArray();
    public static JSONArray emptyJSONArray() {
        return EMPTY_ARRAY;
    }

    /**
     * Does nothing when any argument is null, so a null value leaves the key absent instead of
     * storing JSON null.
     */
    public static void put(JSONObject object, String key, Object value) throws JSONException {
        if (object == null || key == null || value == null) {
            return;
        }
        object.put(key, value);
    }

    /**
     * NvIoTPacket values are stored as their writeToTarget result rather than the packet object
     * itself; null arrays or values are ignored.
     */
    public static void put(JSONArray array, Object value) {
        if (array == null || value == null) {
            return;
        }
        if (value instanceof NvIoTPacket) {
            try {
                array.put(((NvIoTPacket)value).writeToTarget());
            } catch (JSONException e) {
                // A failed packet still occupies a slot as an empty object, so later indexes keep
                // their positions.
                array.put(emptyJSONObject());
                LOG.error(Throwables.getStackTraceAsString(e));
            }
        } else {
            array.put(value);
        }
    }

    public static JSONArray getJSONArray(JSONArray array, int index) throws JSONException {
        return getJSONArray(array, index, null);
    }

    /**
     * Out-of-range indexes, including negatives, return the default instead of throwing; an
     * element that exists but is not an array still makes org.json throw JSONException.
     */
    public static JSONArray getJSONArray(JSONArray array, int index, JSONArray defaultVlaue) throws JSONException {
        if (array == null) {
            return defaultVlaue;
        }
        if (index < 0 || index >= array.length()) {
            return defaultVlaue;
        }
        return array.getJSONArray(index);
    }


    public static JSONArray getJSONArray(JSONObject object, String key) throws JSONException {
        return getJSONArray(object, key, null);
    }

    /**
     * Returns the default for a null object, a null or empty key, or an absent key; a present key
     * holding a non-array value throws JSONException.
     */
    public static JSONArray getJSONArray(JSONObject object, String key, JSONArray defaultVlaue) throws JSONException {
        if (object == null) {
            return defaultVlaue;
        }
        if (StringUtils.isNullOrEmpty(key)) {
            return defaultVlaue;
        }
        if (object.has(key)) {
            return object.getJSONArray(key);
        }
        return defaultVlaue;
    }


    public static JSONObject getJSONObject(JSONArray array, int index) throws JSONException {
        return getJSONObject(array, index, null);
    }

    /**
     * Unlike the other index getters, this one also returns the default for a JSON null element,
     * which lets callers treat null slots as skippable.
     */
    public static JSONObject getJSONObject(JSONArray array, int index, JSONObject defaultVlaue) throws JSONException {
        if (array == null) {
            return defaultVlaue;
        }
        if (index < 0 || index >= array.length()) {
            return defaultVlaue;
        }
        if (array.isNull(index)) {
            return defaultVlaue;
        }
        return array.getJSONObject(index);
    }


    public static JSONObject getJSONObject(JSONObject object, String key) throws JSONException {
        return getJSONObject(object, key, null);
    }

    /**
     * Returns the default on a null object, empty key or missing key; parseMap and copy rely on
     * the null default to detect absence.
     */
    public static JSONObject getJSONObject(JSONObject object, String key, JSONObject defaultVlaue) throws JSONException {
        if (object == null) {
            return defaultVlaue;
        }
        if (StringUtils.isNullOrEmpty(key)) {
            return defaultVlaue;
        }
        if (object.has(key)) {
            return object.getJSONObject(key);
        }
        return defaultVlaue;
    }


    public static String getString(JSONArray array, int index) throws JSONException {
        return getString(array, index, null);
    }

    /**
     * Same guard order as the other index getters: null array, then bounds, then the typed
     * org.json read.
     */
    public static String getString(JSONArray array, int index, String defaultVlaue) throws JSONException {
        if (array == null) {
            return defaultVlaue;
        }
        if (index < 0 || index >= array.length()) {
            return defaultVlaue;
        }
        return array.getString(index);
    }

    public static String getString(JSONObject object, String key) throws JSONException {
        return getString(object, key, null);
    }

    /**
     * A key that is present is read through JSONObject.getString, so any type mismatch surfaces as
     * JSONException rather than the default.
     */
    public static String getString(JSONObject object, String key, String defaultVlaue) throws JSONException {
        if (object == null) {
            return defaultVlaue;
        }
        if (StringUtils.isNullOrEmpty(key)) {
            return defaultVlaue;
        }
        if (object.has(key)) {
            return object.getString(key);
        }
        return defaultVlaue;
    }


    public static long getLong(JSONArray array, int index) throws JSONException {
        return getLong(array, index, 0);
    }

    /**
     * The default is an int parameter and is widened to long on return.
     */
    public static long getLong(JSONArray array, int index, int defaultVlaue) throws JSONException {
        if (array == null) {
            return defaultVlaue;
        }
        if (index < 0 || index >= array.length()) {
            return defaultVlaue;
        }
        return array.getLong(index);
    }

    public static long getLong(JSONObject object, String key) throws JSONException {
        return getLong(object, key, 0);
    }

    /**
     * Example: getLong({"t":5}, "t") returns 5, while getLong({"t":5}, "x") returns the default,
     * which the two-argument overload passes as 0.
     */
    public static long getLong(JSONObject object, String key, long defaultVlaue) throws JSONException {
        if (object == null) {
            return defaultVlaue;
        }
        if (StringUtils.isNullOrEmpty(key)) {
            return defaultVlaue;
        }
        if (object.has(key)) {
            return object.getLong(key);
        }
        return defaultVlaue;
    }


    public static double getDouble(JSONArray array, int index) throws JSONException {
        return getDouble(array, index, 0);
    }

    /**
     * The int default is widened to double; a present element is read by JSONArray.getDouble.
     */
    public static double getDouble(JSONArray array, int index, int defaultVlaue) throws JSONException {
        if (array == null) {
            return defaultVlaue;
        }
        if (index < 0 || index >= array.length()) {
            return defaultVlaue;
        }
        return array.getDouble(index);
    }

    public static double getDouble(JSONObject object, String key) throws JSONException {
        return getDouble(object, key, 0);
    }

    /**
     * A missing key yields the default, which the two-argument overload passes as 0, so callers
     * cannot tell absence from a stored zero.
     */
    public static double getDouble(JSONObject object, String key, double defaultVlaue) throws JSONException {
        if (object == null) {
            return defaultVlaue;
        }
        if (StringUtils.isNullOrEmpty(key)) {
            return defaultVlaue;
        }
        if (object.has(key)) {
            return object.getDouble(key);
        }
        return defaultVlaue;
    }


    public static int getInt(JSONArray array, int index) throws JSONException {
        return getInt(array, index, 0);
    }

    /**
     * Bounds are checked before reading, so index -1 or index == length returns the default.
     */
    public static int getInt(JSONArray array, int index, int defaultVlaue) throws JSONException {
        if (array == null) {
            return defaultVlaue;
        }
        if (index < 0 || index >= array.length()) {
            return defaultVlaue;
        }
        return array.getInt(index);
    }

    public static int getInt(JSONObject object, String key) throws JSONException {
        return getInt(object, key, 0);
    }

    /**
     * Example: getInt({"n":3}, "n") returns 3; getInt({"n":3}, "") returns the default because
     * empty keys are rejected before lookup.
     */
    public static int getInt(JSONObject object, String key, int defaultVlaue) throws JSONException {
        if (object == null) {
            return defaultVlaue;
        }
        if (StringUtils.isNullOrEmpty(key)) {
            return defaultVlaue;
        }
        if (object.has(key)) {
            return object.getInt(key);
        }
        return defaultVlaue;
    }


    public static boolean getBoolean(JSONArray array, int index) throws JSONException {
        return getBoolean(array, index, false);
    }

    /**
     * Returns false through the two-argument overload when the index is out of range, which is the
     * same value as a stored false.
     */
    public static boolean getBoolean(JSONArray array, int index, boolean defaultVlaue) throws JSONException {
        if (array == null) {
            return defaultVlaue;
        }
        if (index < 0 || index >= array.length()) {
            return defaultVlaue;
        }
        return array.getBoolean(index);
    }


    public static boolean getBoolean(JSONObject object, String key) throws JSONException {
        return getBoolean(object, key, false);
    }

    /**
     * The lookup itself is JSONObject.getBoolean, so a present non-boolean value throws
     * JSONException.
     */
    public static boolean getBoolean(JSONObject object, String key, boolean defaultVlaue) throws JSONException {
        if (object == null) {
            return defaultVlaue;
        }
        if (StringUtils.isNullOrEmpty(key)) {
            return defaultVlaue;
        }
        if (object.has(key)) {
            return object.getBoolean(key);
        }
        return defaultVlaue;
    }

    /**
     * Deep-merges source into target in place: nested objects are merged key by key, and every
     * other value overwrites the target's. Example: source {"a":{"x":1},"b":2} into target
     * {"a":{"y":2}} gives {"a":{"y":2,"x":1},"b":2}.
     */
    public static void copy(JSONObject source, JSONObject target) {
        if (source == null || target == null) {
            throw new IllegalArgumentException("Copy failed with null argument!");
        }
        Iterator<String> iterator = source.keys();
        // A null iterator is treated as nothing to copy and logged, not as an error.
        if (iterator == null) {
            LOG.warn("No content to be copied!");
            return;
        }

        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                Object obj = source.get(key);
                if (obj instanceof JSONObject) {
                    // Recursion happens only when the target already holds an object under this
                    // key; if it holds a non-object, getJSONObject throws and the catch below
                    // skips just this key.
                    JSONObject targetObj = getJSONObject(target, key);
                    if (targetObj == null) {
                        put(target, key, obj);
                    } else {
                        copy((JSONObject)obj, targetObj);
                    }
                    continue;
                }
                put(target, key, obj);
            } catch (Exception e) {
                // One bad key is logged and the loop continues, so the copy is partial rather than
                // aborted.
                LOG.error("copy {} failed: {}", key, Throwables.getStackTraceAsString(e));
            }
        }
    }

    /**
     * Returns true only if every non-null key's getName() is present in the object. Null entries
     * are skipped, so an array holding only nulls returns true. A null object or an empty key
     * array returns false.
     */
    public static boolean containKeys(JSONObject object, ENvIoTKeys[] keys) {
        if (object == null) {
            LOG.warn("failed without JSON object!");
            return false;
        }
        if (keys == null || keys.length == 0) {
            LOG.warn("failed without any expected key!");
            return false;
        }
        for (ENvIoTKeys key : keys) {
            if (key == null) {
                LOG.warn("ignore null key!");
                continue;
            }
            if(!object.has(key.getName())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses the field's generic type rather than its class, so the element type of a List<Integer>
     * or the value type of a Map<String, Long> stays available to the parsers.
     */
    public final static <T> T parseObject(JSONObject target, String fromField, Field field) throws JSONException {
        Type fieldType = field.getGenericType();
        Class<?> rawClazz = ReflectUtils.getRawClass(fieldType);
        return parseObject(target, fromField, fieldType, rawClazz);
    }

    /**
     * Dispatch order matters: enums and arrays are rejected first, then any Collection goes to
     * parseCollection, and any Map to parseMap. Throwables are rejected, and everything else is
     * treated as a boxed primitive or String.
     */
    @SuppressWarnings("unchecked")
    private final static <T> T parseObject(JSONObject target, String fromField, Type fieldType, Class<?> fieldClass) throws JSONException {
        if (fieldClass.isEnum()) {
            throw new IllegalArgumentException("TODO: enum not supported yet!");
        } else if (fieldClass.isArray()) {
            throw new IllegalArgumentException("TODO: Array not supported yet!");
        } else if (fieldClass == Set.class || fieldClass == HashSet.class
                || fieldClass == Collection.class || fieldClass == List.class
                || fieldClass == ArrayList.class) {
            return (T) parseCollection(target, fromField, fieldType);
        } else if (Collection.class.isAssignableFrom(fieldClass)) {
            return (T) parseCollection(target, fromField, fieldType);
        } else if (Map.class.isAssignableFrom(fieldClass)) {
            return (T) parseMap(target, fromField, fieldType);
        } else if (Throwable.class.isAssignableFrom(fieldClass)) {
            throw new IllegalArgumentException("TODO: Throwable not supported yet!");
        } else {
            return parseSimpleObject(target, fromField, fieldClass);
        }
    }

    /**
     * Resolves the raw class from a possibly parameterized type, then writes through the
     * class-based overload below.
     */
    public final static void fillObject(JSONObject target, String field, Object fieldValue, Type fieldType) throws JSONException {
        Class<?> fieldClass = ReflectUtils.getRawClass(fieldType);
        fillObject(target, field, fieldValue, fieldClass);
    }

    /**
     * Mirrors the branch order of the private parseObject so that a field written here can be read
     * back by it.
     */
    public final static void fillObject(JSONObject target, String fromField, Object value, Class<?> rawClazz) throws JSONException {
        if (rawClazz.isEnum()) {
            throw new IllegalArgumentException("TODO: enum not supported yet!");
        } else if (rawClazz.isArray()) {
            throw new IllegalArgumentException("TODO: Array not supported yet!");
        } else if (rawClazz == Set.class || rawClazz == HashSet.class
                || rawClazz == Collection.class || rawClazz == List.class
                || rawClazz == ArrayList.class) {
            putACollection(target, fromField, value);
        } else if (Collection.class.isAssignableFrom(rawClazz)) {
            putACollection(target, fromField, value);
        } else if (Map.class.isAssignableFrom(rawClazz)) {
            putAMap(target, fromField, (Map)value);
        } else if (Throwable.class.isAssignableFrom(rawClazz)) {
            throw new IllegalArgumentException("TODO: Throwable not supported yet!");
        } else {
            // Simple values are stored as-is; a null value leaves the key absent because of put's
            // null guard.
            put(target, fromField, value);
        }
    }

    /**
     * Null is written as an empty array rather than omitted, so readers see a present but empty
     * list.
     */
    public final static void putACollection(JSONObject target, String fromField, Object value) throws JSONException {
        if (value == null) {
            put(target, fromField, emptyJSONArray());
            return;
        }
        // A non-null value must be a Collection; any other type fails this cast with
        // ClassCastException.
        putACollection(target, fromField, (Collection)value);
    }

    /**
     * Empty collections share the single EMPTY_ARRAY instance; non-empty ones get a freshly built
     * array from generate.
     */
    public final static void putACollection(JSONObject target, String fromField, Collection value) throws JSONException {
        if (value.isEmpty()) {
            put(target, fromField, emptyJSONArray());
            return;
        }
        put(target, fromField, generate(value));
    }

    /**
     * A null map is also written as an empty array, which matches the array-of-pairs form that
     * generate(Map) produces.
     */
    public final static void putAMap(JSONObject target, String fromField, Map value) throws JSONException {
        if (value == null) {
            put(target, fromField, emptyJSONArray());
            return;
        }
        put(target, fromField, generate(value));
    }

    /**
     * Each element goes through put(JSONArray, Object), so null elements are dropped and packets
     * are serialized. Example: [1, null, 3] becomes [1,3], which shifts the indexes of later
     * items.
     */
    public final static JSONArray generate(Collection value) {
        JSONArray array = new JSONArray();
        Iterator iterator = value.iterator();
        while (iterator.hasNext()) {
            try {
                put(array, iterator.next());
            } catch (Exception e) {
                LOG.error("{}", Throwables.getStackTraceAsString(e));
            }
        }
        return array;
    }

    /**
     * Each entry becomes its own one-key object in iteration order. Example: {"a":1,"b":2} becomes
     * [{"a":1},{"b":2}], the shape parseMap reads back.
     */
    public final static JSONArray generate(Map value) {
        JSONArray array = new JSONArray();
        Iterator<Map.Entry> iterator = value.entrySet().iterator();
        while (iterator.hasNext()) {
            try {
                Map.Entry entry = iterator.next();
                JSONObject object = new JSONObject();
                // A non-String key fails this cast, and the catch drops that entry. A null value
                // leaves the object empty, and parseMap skips empty objects when reading.
                put(object, (String)entry.getKey(), entry.getValue());
                put(array, object);
            } catch (Exception e) {
                LOG.error(Throwables.getStackTraceAsString(e));
            }
        }
        return array;
    }

    /**
     * Matches the class exactly, so each supported type is accepted in both its primitive and
     * boxed form. A missing key yields 0, 0L, 0.0, false or null from the two-argument getters
     * instead of an error.
     */
    private final static <T> T parseSimpleObject(JSONObject target, String fromField, Class<?> cls) throws JSONException {
        if (int.class == cls || Integer.class == cls) {
            return (T)Integer.valueOf(getInt(target, fromField));
        } else if (String.class == cls) {
            return (T)getString(target, fromField);
        } else if (long.class == cls || Long.class == cls) {
            return (T)Long.valueOf(getLong(target, fromField));
        } else if (double.class == cls || Double.class == cls) {
            return (T)Double.valueOf(getDouble(target, fromField));
        } else if (boolean.class == cls || Boolean.class == cls) {
            return (T) Boolean.valueOf(getBoolean(target, fromField));
        } else {
            throw new IllegalArgumentException(THROWS_SUPPORT_MESSAGE);
        }
    }

    /**
     * The collection is created before the array is read, so a missing or empty array returns an
     * empty collection, never null.
     */
    private final static Collection parseCollection(JSONObject target, String fromField, Type fieldType) throws JSONException {
        Collection collection = ReflectUtils.createCollection(fieldType);
        JSONArray arrays = getJSONArray(target, fromField);
        if (arrays == null || arrays.length() == 0) {
            return collection;
        }
        // The item type is resolved once, outside the loop, and passed to every
        // parseCollectionItem call.
        Type actualType = ReflectUtils.getCollectionItemType(fieldType);
        Class<?> actualClass = ReflectUtils.getRawClass(actualType);

        for (int i = 0, length = arrays.length(); i < length; i++) {
            parseCollectionItem(collection, arrays, fromField, actualType, actualClass, i);
        }

        return collection;
    }

    @SuppressWarnings("unchecked")
    public final static <T> T parseMap(JSONObject target, String fromField, Type fieldType) throws JSONException {
        Map map = ReflectUtils.createMap(fieldType);
        JSONArray arrays = getJSONArray(target, fromField);
        // The key-type check runs before the null-array check, so an unsupported declaration fails
        // even when the field is absent from the JSON.
        if (!(fieldType instanceof ParameterizedType)) {
            throw new IllegalStateException("TODO; only support Map<String, ?>");
        }
        ParameterizedType pType = (ParameterizedType) fieldType;
        Type keyType = pType.getActualTypeArguments()[0];
        Type valueType = pType.getActualTypeArguments()[1];
        if (String.class != keyType) {
            throw new IllegalStateException("TODO; only support Map<String, ?>");
        }
        if (arrays == null) {
            return (T)map;
        }

        for (int i = 0, length = arrays.length(); i < length; i++) {
            // Null or out-of-range elements come back as null from getJSONObject and are skipped.
            JSONObject object = getJSONObject(arrays, i);
            if (object == null) {
                continue;
            }
            Iterator<String> iterator = object.keys();
            String key = null;
            // Only the first key returned by keys() is used; any further keys in the same object
            // are ignored.
            if (iterator.hasNext()) {
                key = iterator.next();
            }

            if (StringUtils.isNullOrEmpty(key)) {
                continue;
            }

            // Later entries with a repeated key overwrite earlier ones through Map.put.
            parseMapItem(map, object, valueType, key);

        }

        return (T)map;
    }

    /**
     * Compares the declared value type directly against class objects, so a parameterized value
     * type such as List<String> falls through to the exception.
     */
    private static void parseMapItem(Map to, JSONObject object, Type valueType, String key) throws JSONException {
        if (int.class == valueType || Integer.class == valueType) {
            to.put(key, getInt(object, key));
        } else if (String.class == valueType) {
            to.put(key, getString(object, key));
        } else if (long.class == valueType || Long.class == valueType) {
            to.put(key, getLong(object, key));
        } else if (double.class == valueType || Double.class == valueType) {
            to.put(key, getDouble(object, key));
        } else if (boolean.class == valueType || Boolean.class == valueType) {
            to.put(key, getBoolean(object, key));
        } else {
            throw new IllegalArgumentException(THROWS_SUPPORT_MESSAGE);
        }
    }

    /**
     * Scalar item types are read by index with zero/false/null defaults. Any other type must be
     * stored as a JSON object and be an NvIoTPacket subclass.
     */
    private final static void parseCollectionItem(Collection collection, JSONArray arrays, String fromField, Type actualType, Class<?> actualClass, int index) throws JSONException {
        if (int.class == actualType || Integer.class == actualType) {
            collection.add(getInt(arrays, index));
        } else if (String.class == actualType) {
            collection.add(getString(arrays, index));
        } else if (long.class == actualType || Long.class == actualType) {
            collection.add(getLong(arrays, index));
        } else if (double.class == actualType || Double.class == actualType) {
            collection.add(getDouble(arrays, index));
        } else if (boolean.class == actualType || Boolean.class == actualType) {
            collection.add(getBoolean(arrays, index));
        } else {
            // A JSON null element or a non-object slot ends here: null is only logged at debug
            // level and skipped, while a non-object value makes getJSONObject throw.
            JSONObject object = getJSONObject(arrays, index);
            if (object == null) {
                LOG.debug("array[{}] parse from field({}) to {} failed", index, fromField, actualClass.getSimpleName());
                return;
            }
            if (NvIoTPacket.class.isAssignableFrom(actualClass)) {
                jsonToIoTPacket(collection, object, fromField, actualClass, index);
            } else {
                throw new IllegalArgumentException(String.format("Failed with %s", actualType.getClass().getSimpleName(), index, THROWS_SUPPORT_MESSAGE));
            }
        }
    }

    /**
     * Catches every failure for one element, so a single malformed packet does not stop the rest
     * of the array from being parsed.
     */
    private static void jsonToIoTPacket(Collection collection, JSONObject object, String fromField, Class<?> actualClass, int index) {
        try {
             collection.add(jsonToIoTPacket(object, actualClass));
        } catch (Exception e) {
            LOG.error("array[{}] parse from field({}) to {} failed: {}, err: {}", index, fromField, actualClass.getSimpleName(), object.toString(), Throwables.getStackTraceAsString(e));
        }
    }

    /**
     * Class.newInstance needs an accessible no-argument constructor, and the resulting instance is
     * filled by the packet's own readFromTarget.
     */
    private static NvIoTPacket jsonToIoTPacket(JSONObject object, Class<?> actualClass) throws IllegalAccessException, InstantiationException, JSONException {
        NvIoTPacket packet = (NvIoTPacket) actualClass.newInstance();
        packet.readFromTarget(object);
        return packet;
    }

}
