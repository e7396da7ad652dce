/*
 * Builds model objects from JSON by matching a class's own declared field names to keys. copy
 * creates the object through its no-argument constructor and sets each supported field. List
 * fields go through copyList, which calls copy again for each array element, so lists of models
 * nest recursively.
 */
package com.sydador.peas.peasmoney.jsonparse;

import org.json.JSONArray;
import org.json.JSONException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 按字段名把JSON的值填入模型
 */
public class ReflectUtil {

    /**
     * The class needs an accessible no-argument constructor. Only its own fields are visited,
     * because getDeclaredFields skips inherited ones.
     */
    public static <T> T copy(Class<T> clazz, org.json.JSONObject json) throws Exception {
        T obj = clazz.newInstance();
        for (Field field : clazz.getDeclaredFields()) {
            int mod = field.getModifiers();
            if (Modifier.isStatic(mod) || Modifier.isFinal(mod)) {
                continue;
            }
            String name = field.getName();
            // A key absent from the JSON leaves the field at its constructor value.
            if (!json.has(name)) {
                continue;
            }
            field.setAccessible(true);
            Class<?> type = field.getType();
            // A JSON null sets object fields to null but leaves primitives at their current value,
            // e.g. 0 or false.
            if (json.isNull(name)) {
                if (!type.isPrimitive()) {
                    field.set(obj, null);
                }
            } else if (type == String.class) {
                // The getters convert where they can: 5 read as a String gives "5", and "12" read
                // as int gives 12, but "abc" read as int throws JSONException. Field types not
                // listed, such as float, Integer or a nested model, are skipped.
                field.set(obj, json.getString(name));
            } else if (type == int.class) {
                field.set(obj, json.getInt(name));
            } else if (type == long.class) {
                field.set(obj, json.getLong(name));
            } else if (type == double.class) {
                field.set(obj, json.getDouble(name));
            } else if (type == boolean.class) {
                field.set(obj, json.getBoolean(name));
            } else if (List.class.isAssignableFrom(type)) {
                //非数组的值（如空串）不填
                JSONArray array = json.optJSONArray(name);
                // A non-array value such as an empty string leaves the list field at its current
                // value.
                if (array != null) {
                    field.set(obj, copyList(field.getGenericType(), array));
                }
            }
        }
        return obj;
    }

    private static List<Object> copyList(Type genericType, JSONArray array) throws Exception {
        // A raw List field has no element type to build, so it throws.
        if (!(genericType instanceof ParameterizedType)) {
            throw new JSONException("List field without element type");
        }
        Type itemType = ((ParameterizedType) genericType).getActualTypeArguments()[0];
        // The element type must be a plain class, so List<List<X>> or a wildcard element type
        // throws.
        if (!(itemType instanceof Class)) {
            throw new JSONException("Unsupported list element type " + itemType);
        }
        Class<?> itemClass = (Class<?>) itemType;
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // getJSONObject throws when an element is not an object, e.g. an array of strings.
            list.add(copy(itemClass, array.getJSONObject(i)));
        }
        return list;
    }
}
