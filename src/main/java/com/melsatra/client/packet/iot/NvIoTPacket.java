/*
 * Binds packet objects to JSON by reflection. readFromTarget and writeToTarget collect the
 * declared fields of the runtime class and its superclasses below NvIoTPacket, skip fields without
 * INvIoTProperty, skip write-only fields on read and read-only fields on write, and send each
 * field through one dispatch. A grouped packet is flattened into the same JSON object, a field
 * with a group lives inside the object named by that group, a nested packet sits under its key,
 * enums use index or name, and other values go through JSONUtils. Subclasses adjust enum encoding
 * and the superclass walk by overriding the protected hooks.
 */
package com.melsatra.client.packet.iot;

import com.melsatra.client.packet.INvPacket;
import com.melsatra.client.packet.JSONUtils;
import com.melsatra.client.packet.iot.annotation.ENvIoTGroup;
import com.melsatra.client.packet.iot.annotation.ENvIoTOperation;
import com.melsatra.client.packet.iot.annotation.INvIoTProperty;
import com.melsatra.client.utils.ReflectUtils;
import com.melsatra.client.utils.StringUtils;
import com.melsatra.client.utils.Throwables;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvIoTPacket implements INvPacket<JSONObject, JSONException> {

    private static final Logger LOG = LoggerFactory.getLogger(NvIoTPacket.class.getSimpleName());

    /**
     * Each field is read inside its own try, so a bad or mistyped value is logged and skipped
     * while the remaining fields are still read; fields whose key is absent keep whatever value
     * the constructor gave them.
     */
    @Override
    public void readFromTarget(JSONObject target) throws JSONException {
        List<Field> fields = getAllFields(this, getClass());
        if(fields == null || fields.isEmpty()) return;
        for (Field field : fields) {
            try {
                INvIoTProperty iotProperty = field.getAnnotation(INvIoTProperty.class);
                if(iotProperty == null) continue;
                if(ENvIoTOperation.isWriteOnly(iotProperty.opt())) {
                    LOG.warn("ignore write only field: g={}, n={}", iotProperty.group(), iotProperty.name());
                    continue;
                }
                NvIoTPacket.readFieldFromTarget(target, this, iotProperty, field);
            } catch (Exception e) {
                LOG.error(Throwables.getStackTraceAsString(e));
            }
        }
    }

    /**
     * Starts from an empty object and lets each field add its key; as on reading, a failing field
     * is logged and left out rather than aborting the whole packet.
     */
    @Override
    public JSONObject writeToTarget() throws JSONException {
        JSONObject target = new JSONObject();
        List<Field> fields = getAllFields(this, getClass());
        if(fields == null || fields.isEmpty()) return target;
        for (Field field : fields) {
            try {
                INvIoTProperty iotProperty = field.getAnnotation(INvIoTProperty.class);
                if(iotProperty == null) continue;
                if(ENvIoTOperation.isReadOnly(iotProperty.opt())) {
                    LOG.warn("ignore read only field: g={}, n={}", iotProperty.group(), iotProperty.name());
                    continue;
                }
                NvIoTPacket.writeFieldToTarget(target, this, iotProperty, field);
            } catch (Exception e) {
                LOG.error(Throwables.getStackTraceAsString(e));
            }
        }
        return target;
    }

    /**
     * Matches the string against constant names exactly and case-sensitively; an empty string or
     * an unmatched name raises JSONException, which the per-field catch in readFromTarget logs.
     */
    protected Enum<?> readEnumValue(Class<?> c, String value) throws JSONException {
        Enum<?>[] enums = (Enum<?>[])c.getEnumConstants();
        if (StringUtils.isNullOrEmpty(value)) {
            throw new JSONException("parse enum " + c.getName() + " error, value : " + value);
        }
        for (Enum<?> e : enums) {
            if (value.equals(e.name())) return e;
        }
        throw new JSONException("parse enum " + c.getName() + " error, value : " + value);
    }

    /**
     * Treats the number as an ordinal, the counterpart of writeEnumValue; e.g. with three
     * constants, 0 to 2 are accepted and 3 or -1 raise JSONException.
     */
    protected Enum<?> readEnumValue(Class<?> c, int index) throws JSONException {
        Enum<?>[] enums = (Enum<?>[])c.getEnumConstants();
        if (index < 0 || index >= enums.length) {
            throw new JSONException("parse enum " + c.getName() + " error, value : " + index);
        }
        return enums[index];
    }

    /**
     * The default wire form of an enum is its ordinal, so reordering constants changes both what
     * gets sent and how received numbers are read.
     */
    protected Object writeEnumValue(Class<?> c, Object enumValue) {
        return ((Enum<?>)enumValue).ordinal();
    }

    private static boolean readFieldFromTarget(JSONObject target,
                                               NvIoTPacket packet,
                                               INvIoTProperty property,
                                               Field field) throws InstantiationException, IllegalAccessException, JSONException {
        Class<?> fieldClass = field.getType();
        // Needed because annotated fields may be private; the write side makes the same call.
        field.setAccessible(true);
        // Grouped-packet types are checked before the key and group are read, so their own
        // annotation name and group play no part.
        if (NvIoTGroupedPacket.class.isAssignableFrom(fieldClass)) {
            return readGroupObject(target, packet, field, fieldClass);
        }
        String key = property.name().getName();
        ENvIoTGroup group = property.group();

        // UNDEFINED means the value sits directly on this object under its key rather than inside
        // a group object.
        if (group == ENvIoTGroup.UNDEFINED) {
            return readNonGroupField(target, packet, field, fieldClass, key);
        }
        return readGroupField(target, packet, group, field, fieldClass, key);
    }

    private static boolean writeFieldToTarget(JSONObject target,
                                              NvIoTPacket packet,
                                              INvIoTProperty property,
                                              Field field) throws IllegalAccessException, JSONException, InstantiationException {
        Class<?> fieldClass = field.getType();
        field.setAccessible(true);
        if (NvIoTGroupedPacket.class.isAssignableFrom(fieldClass)) {
            return writeGroupObject(target, packet, field, fieldClass);
        }
        String key = property.name().getName();
        ENvIoTGroup group = property.group();

        if (group == ENvIoTGroup.UNDEFINED) {
            return writeNonGroupField(target, packet, field, fieldClass, key);
        }
        return writeGroupField(target, packet, group, field, fieldClass, key);
    }

    private static boolean readGroupObject(JSONObject target,
                                           Object packet,
                                           Field field,
                                           Class<?> fieldClass)
            throws InstantiationException, IllegalAccessException, JSONException {
        // A new instance replaces any existing one and reads from the same JSON object as its
        // parent, so its properties are expected at the top level, not under a key.
        NvIoTGroupedPacket instance = (NvIoTGroupedPacket) fieldClass.newInstance();
        field.set(packet, instance);
        instance.readFromTarget(target);
        return true;
    }

    private static boolean writeGroupObject(JSONObject target,
                                            Object packet,
                                            Field field,
                                            Class<?> fieldClass)
            throws InstantiationException, IllegalAccessException, JSONException {
        // A null member writes nothing; otherwise its properties are copied into the parent
        // object, mirroring the flat layout that readGroupObject expects.
        Object object = field.get(packet);
        if (object == null) return false;
        JSONObject subObject = ((NvIoTGroupedPacket)object).writeToTarget();

        JSONUtils.copy(subObject, target);
        return true;
    }

    private static boolean readSubObject(JSONObject target,
                                         Object source,
                                         Field field,
                                         Class<?> fieldClass,
                                         String key)
            throws JSONException, InstantiationException, IllegalAccessException {
        // Unlike a grouped packet, a nested packet reads only the object stored under its key and
        // is always created fresh.
        JSONObject subObject = JSONUtils.getJSONObject(target, key);
        NvIoTPacket packet = (NvIoTPacket) fieldClass.newInstance();
        field.set(source, packet);
        packet.readFromTarget(subObject);
        return true;
    }

    private static boolean writeSubObject(JSONObject target,
                                          Object source,
                                          Field field,
                                          Class<?> fieldClass,
                                          String key) throws InstantiationException, IllegalAccessException, JSONException {
        Object packet = field.get(source);
        // A null nested packet leaves the key absent instead of writing null.
        if (packet == null) return false;
        JSONObject subObject = ((NvIoTPacket)packet).writeToTarget();
        JSONUtils.put(target, key, subObject);

        return true;
    }

    private static boolean readNonGroupField(JSONObject target,
                                             NvIoTPacket packet,
                                             Field field,
                                             Class<?> fieldClass,
                                             String key)
            throws JSONException, InstantiationException, IllegalAccessException {
        // Absent keys leave the field untouched and report false; a present key is dispatched to
        // nested packet, enum or JSONUtils value parsing, in that order.
        if (!target.has(key)) return false;
        if (NvIoTPacket.class.isAssignableFrom(fieldClass)) {
            return readSubObject(target, packet, field, fieldClass, key);
        }
        Type fieldType = field.getGenericType();
        Class<?> type = ReflectUtils.getRawClass(fieldType);

        if (type.isEnum()) {
            Enum<?> tmp = readEnumValue(target, packet, key, type);
            field.set(packet, tmp);
        } else {
            Object obj = JSONUtils.parseObject(target, key, field);
            field.set(packet, obj);
        }
        return true;
    }

    private static boolean writeNonGroupField(JSONObject target,
                                              NvIoTPacket packet,
                                              Field field,
                                              Class<?> fieldClass,
                                              String key) throws JSONException, InstantiationException, IllegalAccessException {
        if (NvIoTPacket.class.isAssignableFrom(fieldClass)) {
            return writeSubObject(target, packet, field, fieldClass, key);
        }
        Type fieldType = field.getGenericType();
        Class<?> type = ReflectUtils.getRawClass(fieldType);
        Object obj = field.get(packet);

        if (type.isEnum()) {
            // writeEnumValue is virtual, so a subclass such as NvIoTMessagePacket can emit a code
            // instead of the ordinal.
            Object integer = packet.writeEnumValue(type, obj);
            JSONUtils.put(target, key, integer);
        } else {
            JSONUtils.fillObject(target, key, obj, fieldType);
        }
        return true;
    }

    private static boolean readGroupField(JSONObject target,
                                          NvIoTPacket packet,
                                          ENvIoTGroup group,
                                          Field field,
                                          Class<?> fieldClass,
                                          String key)
            throws JSONException, IllegalAccessException, InstantiationException {
        String groupName = group.getGroupName();
        if (group.isUndefined()) {
            LOG.warn("skip undefined group-field({}, {})!", groupName, key);
            return false;
        }
        // Without the group object the field is skipped with a warning; the field's own key inside
        // the group is checked later by readNonGroupField.
        if (!target.has(groupName)) {
            LOG.warn("skip group-field({}, {}) with invalid value!", groupName, key);
            return false;
        }
        JSONObject value = JSONUtils.getJSONObject(target, groupName);
        // Object groups reuse the plain-field logic one level down; array groups parse the key's
        // value from the group object directly, without the enum or nested-packet handling.
        if (group.isJSONObjectGroup()) {
            readNonGroupField(value, packet, field, fieldClass, key);
        } else if(group.isJSONArrayGroup()) {
            Object obj = JSONUtils.parseObject(value, key, field);
            field.set(packet, obj);
        }
        return true;
    }

    private static boolean writeGroupField(JSONObject target,
                                           NvIoTPacket packet,
                                           ENvIoTGroup group,
                                           Field field,
                                           Class<?> fieldClass,
                                           String key) throws JSONException, IllegalAccessException, InstantiationException {
        String groupName = group.getGroupName();
        if (group.isUndefined()) {
            LOG.warn("skip undefined group-field({}, {})!", groupName, key);
            return false;
        }
        // Reusing an existing group object lets several fields with the same group collect in one
        // object, e.g. two fields a and b in group G produce {G: {a: .., b: ..}}; putting it back
        // afterwards also stores a freshly started object.
        JSONObject value = JSONUtils.getJSONObject(target, groupName);
        if (value == null) value = new JSONObject();
        if (group.isJSONObjectGroup()) {
            writeNonGroupField(value, packet, field, fieldClass, key);
            JSONUtils.put(target, groupName, value);
        } else if(group.isJSONArrayGroup()) {
            writeNonGroupField(value, packet, field, fieldClass, key);
            JSONUtils.put(target, groupName, value);
        }
        return true;
    }

    private static Enum<?> readEnumValue(JSONObject target,
                                         NvIoTPacket result,
                                         String key,
                                         Class<?> fieldClass) throws JSONException {
        // Integers and other numbers are taken as ordinals, truncated through intValue so 2.0
        // reads as index 2, and strings as names, both through the packet's own overrides; any
        // other JSON type raises JSONException.
        Object tmp = target.get(key);
        if (tmp == null || result == null) throw new JSONException("Cannot parse " + fieldClass.getName() + " with null value or null object!");

        if (tmp instanceof Integer) {
            return result.readEnumValue(fieldClass, ((Integer) tmp).intValue());
        } else if(tmp instanceof Number) {
            return result.readEnumValue(fieldClass, ((Number) tmp).intValue());
        } else if(tmp instanceof String) {
            return result.readEnumValue(fieldClass, (String) tmp);
        } else {
            throw new JSONException("Cannot parse enum field with null value!");
        }
    }

    private static List<Field> getAllFields(NvIoTPacket packet, Class<?> c) {
        List<Field> fields = new ArrayList<>();
        // Stops at NvIoTPacket itself, so its own members are never bound; the runtime class's
        // fields come first, then each superclass's, and warpSuperClassFields returning false
        // limits the walk to the runtime class alone.
        while (c != null && NvIoTPacket.class.isAssignableFrom(c) && c != NvIoTPacket.class) {
            Field[] array = c.getDeclaredFields();
            fields.addAll(Arrays.asList(array));
            if (packet == null || !packet.warpSuperClassFields()) break;
            c = c.getSuperclass();
        }
        return fields;
    }

    /**
     * Override to return false when inherited annotated fields should be neither read nor written.
     */
    protected boolean warpSuperClassFields() {
        return true;
    }
}
