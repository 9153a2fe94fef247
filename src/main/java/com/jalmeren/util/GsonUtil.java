/*
 * Wraps one Gson instance and a Context so a conversion failure shows a toast through
 * CommonUtils.showToast naming the class involved, and returns null instead of throwing.
 */
package com.jalmeren.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * GsonUtil
 *
 */
public class GsonUtil {

    Context context;
    Gson gson;

    public GsonUtil(Context context) {
        this.gson = new Gson();
        this.context = context;
    }

    /**
     * 解析Json数据
     *
     * @param json  需要解析的字符串
     * @param clazz 解析成的类型
     * @return 解析后的结果
     */
    public <T> T fromJson(String json, Class<T> clazz) {
        T val = null;
        try {
            // Only JsonSyntaxException is caught here; other Gson errors still propagate to the
            // caller.
            val = gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            CommonUtils.showToast(context, "json解析异常" + clazz.getSimpleName());
        }
        return val;
    }

    /**
     * 转换成Json字符串
     *
     * @param object 转换成字符串的泛型对象
     * @return 解析后的结果
     */
    public String toJson(Object object) {
        String val = null;
        try {
            val = gson.toJson(object);
        } catch (Exception e) {
            CommonUtils.showToast(context, "json转换异常" + object.getClass().getSimpleName());
        }
        return val;
    }

}
