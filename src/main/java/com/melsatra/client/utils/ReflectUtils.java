/*
 * Builds empty collections and maps for a reflected Type and inspects generic types and class
 * hierarchies. createCollection and createMap first reduce a generic type to a class, either
 * through getRawClass or by recursing on the raw type, and then pick a concrete implementation.
 * They throw fastjson's JSONException or IllegalArgumentException when no instance can be made.
 */
package com.melsatra.client.utils;

import com.alibaba.fastjson.JSONException;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class ReflectUtils {
    /**
     * Picks the first of HashSet, LinkedHashSet, TreeSet, ArrayList and EnumSet whose type the
     * requested class can hold, so Set gives a HashSet, SortedSet a TreeSet and List an ArrayList.
     * Collection and AbstractCollection are tested first because both are supertypes of HashSet
     * and would otherwise get a set.
     */
    public static Collection createCollection(Type type) {
        Type rawType = type;
        Class<?> rawClass = getRawClass(rawType);
        Collection list;
        if(rawClass != AbstractCollection.class && rawClass != Collection.class) {
            if(rawClass.isAssignableFrom(HashSet.class)) {
                list = new HashSet();
            } else if(rawClass.isAssignableFrom(LinkedHashSet.class)) {
                list = new LinkedHashSet();
            } else if(rawClass.isAssignableFrom(TreeSet.class)) {
                list = new TreeSet();
            } else if(rawClass.isAssignableFrom(ArrayList.class)) {
                list = new ArrayList();
            } else if(rawClass.isAssignableFrom(EnumSet.class)) {
                // Only EnumSet itself reaches this branch, since every supertype of EnumSet is
                // also a supertype of HashSet.
                Type itemType;
                if(type instanceof ParameterizedType) {
                    itemType = ((ParameterizedType)type).getActualTypeArguments()[0];
                } else {
                    itemType = Object.class;
                }

                list = EnumSet.noneOf((Class)itemType);
            } else {
                // Other classes need an accessible no-argument constructor; any failure becomes a
                // JSONException carrying only the class name.
                try {
                    list = (Collection)rawClass.newInstance();
                } catch (Exception e) {
                    throw new JSONException("create instane error, class " + rawClass.getName());
                }
            }
        } else {
            list = new ArrayList();
        }

        return list;
    }

    /**
     * Collects declared fields from clazz upward, own class first, stopping at stopClass, at a
     * class outside its hierarchy, or at null. With C extends B extends A and stopClass A, the
     * result is C's fields then B's, and none of A's.
     */
    public static List<Field> getAllFields(Class<?> clazz, Class<?> stopClass) {
        List<Field> fieldList = new ArrayList<Field>();
        for (; (clazz != null) && stopClass.isAssignableFrom(clazz) && (clazz != stopClass); clazz = clazz.getSuperclass()) {
            Field[] fields = clazz.getDeclaredFields();
            fieldList.addAll(Arrays.asList(fields));
        }

        return fieldList;
    }

    /**
     * Unwraps nested ParameterizedType layers until a Class remains; wildcards, type variables,
     * generic arrays and null throw IllegalArgumentException.
     */
    public static Class<?> getRawClass(Type type) {
        while(!(type instanceof Class)) {
            if(type instanceof ParameterizedType) {
                type = ((ParameterizedType)type).getRawType();
            } else {
                throw new IllegalArgumentException("TODO");
            }
        }

        return (Class)type;
    }

    /**
     * Compares by identity, first match winning: Properties, Hashtable and IdentityHashMap map to
     * themselves; SortedMap or TreeMap give a TreeMap; ConcurrentMap or ConcurrentHashMap give a
     * ConcurrentHashMap; Map or HashMap give a HashMap; then LinkedHashMap. A parameterized
     * EnumMap is keyed by its first type argument. Any other parameterized type recurses on its
     * raw type, so Map<String, Integer> yields a HashMap. Remaining concrete classes are built
     * through a no-argument constructor, while interfaces such as NavigableMap throw.
     */
    public static Map<?, ?> createMap(Type type) throws IllegalArgumentException {
        return  (type != Properties.class) ?
                (type != Hashtable.class) ?
                        (type != IdentityHashMap.class) ?
                                (type != SortedMap.class && type != TreeMap.class) ?
                                        (type != ConcurrentMap.class && type != ConcurrentHashMap.class) ?
                                                (type != Map.class && type != HashMap.class) ?
                                                        (type == LinkedHashMap.class) ?
                                                                new LinkedHashMap() :
                                                        /** TYPE ParameterizedType support */
                                                                (type instanceof ParameterizedType) ?
                                                                        EnumMap.class.equals(((ParameterizedType) type).getRawType()) ?
                                                                                new EnumMap<>((Class) ((ParameterizedType)type).getActualTypeArguments()[0]) :
                                                                                createMap(((ParameterizedType) type).getRawType()) :
                                                        /** TYPE ParameterizedType support */
                                                                (!((Class<?>) type).isInterface()) ?
                                                                        (Map<?, ?>) createInstance((Class<?>)type) :
                                                                        (Map<?, ?>) unsupportedType(type) :
                                                        new HashMap() :
                                                new ConcurrentHashMap() :
                                        new TreeMap() :
                                new IdentityHashMap() :
                        new Hashtable() :
                new Properties();
    }

    private static Object createInstance(Class<?> clazz) {
        try {
            return clazz.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("unsupport type " + clazz, e);
        }
    }

    // Always throws; typed so it can be used inside an expression
    private static Object unsupportedType(Type type) {
        throw new IllegalArgumentException("unsupport type " + type);
    }

    /**
     * Returns the first type argument, replacing a wildcard by its single upper bound, so List<?
     * extends Number> gives Number. A non-java. class recurses into its generic superclass, so
     * Names extends ArrayList<String> gives String. Anything else gives Object.
     */
    public static Type getCollectionItemType(Type fieldType) {
        Type itemType = null;
        if (fieldType instanceof ParameterizedType) {
            Type argType = ((ParameterizedType)fieldType).getActualTypeArguments()[0];
            if (argType instanceof WildcardType) {
                Type[] upperBounds = ((WildcardType)argType).getUpperBounds();
                if (upperBounds.length == 1) {
                    argType = upperBounds[0];
                }
            }
            itemType = argType;
        } else if (fieldType instanceof Class) {
            Class<?> classType = (Class<?>)fieldType;
            if (!classType.getName().startsWith("java.")) {
                return getCollectionItemType(classType.getGenericSuperclass());
            }
        }
        return (itemType != null) ? itemType :Object.class;
    }

    /**
     * Returns false without touching obj unless obj, method and both field values are non-null and
     * fieldName is non-blank. The field is looked up only on obj's runtime class and is set before
     * the call. The result is true only when the return value equals expectedReturnValue, with
     * null matching null, and the field afterwards equals expectedFieldValue. The field keeps
     * whatever value the call left.
     */
    public static boolean invokeMethodWithPrivateField(Object obj, String fieldName, Object fieldnewValue, Object expectedFieldValue, Object expectedReturnValue, Method method, Object... args) {
            if (obj != null && method != null && !StringUtils.isNullOrEmpty(fieldName) && fieldnewValue != null && expectedFieldValue != null) {
                try {
                    Class<?> clz = obj.getClass();
                    Field field = clz.getDeclaredField(fieldName);
                    field.setAccessible(true);
                    field.set(obj, fieldnewValue);
                    final Object returnValue = method.invoke(obj, args);
                    final boolean id = (expectedReturnValue != null) ? expectedReturnValue.equals(returnValue) : (expectedReturnValue == null && returnValue == null);
                    final Object fieldResultValue = field.get(obj);
                    final boolean idWithField = (fieldResultValue != null) ? fieldResultValue.equals(expectedFieldValue) : (fieldResultValue == null && expectedFieldValue == null);
                    return id && idWithField;
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    return false;
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    return false;
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        return false;
    }
}
