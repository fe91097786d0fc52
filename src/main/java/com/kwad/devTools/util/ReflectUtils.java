/*
 * Reads static fields by class and field name through reflection, returning null on any failure.
 * PRIMITIVE_TYPES maps each wrapper class and each primitive class to its primitive class.
 */
package com.kwad.devTools.util;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class ReflectUtils {

    /**
     * Filled once in the static block with 16 entries: 8 wrapper keys and 8 primitive keys that
     * map to themselves.
     */
    private static final Map<Class<?>, Class<?>> PRIMITIVE_TYPES = new HashMap<Class<?>, Class<?>>();

    static {
        PRIMITIVE_TYPES.put(Boolean.class, boolean.class);
        PRIMITIVE_TYPES.put(Byte.class, byte.class);
        PRIMITIVE_TYPES.put(Character.class, char.class);
        PRIMITIVE_TYPES.put(Short.class, short.class);
        PRIMITIVE_TYPES.put(Integer.class, int.class);
        PRIMITIVE_TYPES.put(Float.class, float.class);
        PRIMITIVE_TYPES.put(Long.class, long.class);
        PRIMITIVE_TYPES.put(Double.class, double.class);
        PRIMITIVE_TYPES.put(boolean.class, boolean.class);
        PRIMITIVE_TYPES.put(byte.class, byte.class);
        PRIMITIVE_TYPES.put(char.class, char.class);
        PRIMITIVE_TYPES.put(short.class, short.class);
        PRIMITIVE_TYPES.put(int.class, int.class);
        PRIMITIVE_TYPES.put(float.class, float.class);
        PRIMITIVE_TYPES.put(long.class, long.class);
        PRIMITIVE_TYPES.put(double.class, double.class);
    }

    /**
     * 获取类中静态字段的值
     *
     * @param className    类名
     * @param staticMember 静态字段名
     * @return 静态字段内容
     */
    public static <T> T getStaticField(String className, String staticMember) {
        // A missing class, a missing field, a non-static field or a failed access all end in the
        // catch and return null.
        try {
            final Class<?> cls = Class.forName(className);
            // getDeclaredField finds only fields declared on this class itself, not inherited
            // ones.
            final Field field = cls.getDeclaredField(staticMember);
            field.setAccessible(true);
            // The cast to T is unchecked and erased, so a type mismatch shows up as a
            // ClassCastException in the caller, not here.
            T t = (T) field.get(null);
            return t;
        } catch (Throwable ex) {
            // ignore
        }
        return null;
    }

}
