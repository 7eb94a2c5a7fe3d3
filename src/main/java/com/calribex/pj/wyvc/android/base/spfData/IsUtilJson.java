/*
 * Static helpers that use one shared Gson instance and org.json's JSONObject to turn objects into
 * JSON text and back, and to read single fields from a JSON object string. Errors are printed and
 * replaced by a fallback return value instead of being thrown. The object and string readers fall
 * back to null, and the int reader falls back to 0.
 */
package com.calribex.pj.wyvc.android.base.spfData;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class IsUtilJson {

    /**
     * One Gson instance is shared by every conversion in this class.
     */
    private static Gson gson = new Gson();

    private IsUtilJson() {}

    /** 将对象转成json字符串 */
    public static String toJson(Object object) {
        // A null object is serialized as JsonNull, so the result is the text "null" and not a null
        // reference.
        if (object == null) return gson.toJson(JsonNull.INSTANCE);

        try {
            return gson.toJson(object);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Json字符转对象
     * @param strJson json字符串
     * @param classOfT 对象
     */
    public static <T> Object fromJson(String strJson, Class<T> classOfT) {
        try {

            // The Class is cast to Type so the Type overload runs; the result comes back as Object
            // and callers must cast it, as SPF.getUserData does.
            return gson.fromJson(strJson, (Type) classOfT);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Json字符转对象
     * @param strJson json字符串
     * @param classOfT 对象
     */
    public static Object fromJson(String strJson, Type classOfT) {
        try {

            return gson.fromJson(strJson, classOfT);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取指定key的值
     */
    public static String getValue(String jsonStr, String key) {
        String value = null;
        try {
            // Text that is not a JSON object, or a missing key, throws JSONException; it is caught
            // below and value stays null.
            JSONObject jsonObjRecv = new JSONObject(jsonStr);
            value = jsonObjRecv.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 获取jason数组
     */
    public static String getListValue(String jsonStr) {
        String value = null;
        try {
            JSONObject jsonObjRecv = new JSONObject(jsonStr);
            // Reads the fixed key "list"; getString coerces an array to its JSON text, so
            // {"list":[1,2]} gives "[1,2]".
            value = jsonObjRecv.getString("list");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
    /**
     * 获取指定key的值
     */
    public static Double getDoubleValue(String jsonStr, String key) {
        // Boxed so that a failed lookup can return null instead of a number.
        Double value = null;
        try {
            JSONObject jsonObjRecv = new JSONObject(jsonStr);
            value = jsonObjRecv.getDouble(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 获取指定key的值
     */
    public static int getIntValue(String jsonStr, String key) {
        // A stored 0 and any failure both return 0, so callers cannot tell them apart.
        int value = 0;
        try {
            JSONObject jsonObjRecv = new JSONObject(jsonStr);
            value = jsonObjRecv.getInt(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
