/*
 * One shared Gson turns objects into JSON text; null fields are left out.
 */
package com.jalbebex.research.utils;

import com.google.gson.Gson;

/**
 * Gson 工具
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    //对象转成json字符串
    public static String GsonString(Object object) {
        return gson.toJson(object);
    }
}
