/*
 * Wraps one private SharedPreferences file with static helpers for reading and writing strings and
 * booleans, plus a separate in-memory string map that is never written to that file. init must run
 * before any preference helper, because the preferences field stays null until then. Every write
 * uses apply, so it returns before the value reaches disk. shouldPromptRating keeps a JSON counter
 * object under a single key, and getBooleanOnce flips a stored flag the first time it is read.
 */
package com.jalbebex.research.module_media_revert.routine;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存信息到shareedpreferences
 */
public class SPUtils {

    /**
     * Null until init is called, so any preference helper used earlier throws
     * NullPointerException.
     */
    private static SharedPreferences sharedPreferences;
    /**
     * Lives only for the process lifetime and is separate from the preference file.
     */
    private static Map<String, String> map = new HashMap<>();

    public static void init(Context context){
        sharedPreferences = context.getSharedPreferences("preference_local_quickwis_base", Context.MODE_PRIVATE);
    }

    public static String remove(String key){
        return map.remove(key);
    }

    public static String mapGetString(String key){
        return map.get(key);
    }

    public static void  mapPutString(String key, String value){
        map.put(key, value);
    }
    public static void mapClear(){
        map.clear();
    }
    public static String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public static String getString(String key) {
        return sharedPreferences.getString(key,null);
    }


    // 判断是否需要显示评分弹窗
    public static boolean shouldPromptRating(String key,String times,String shouldPrompt,int largerThan) {
        // A missing key parses as "{}", so the counter starts at 0 and the flag starts false.
        JSONObject object = JSON.parseObject(getString(key,"{}"));
        if (!(!TextUtils.isEmpty(shouldPrompt) && object.getBooleanValue(shouldPrompt))) {
            int time = object.getIntValue(times);
            // With largerThan 3, calls one to three store 1, 2 and 3 and return false, and the
            // fourth call sets the flag and returns true. Later calls see the flag and return
            // false. If shouldPrompt is empty, no flag is stored, so every call from the fourth on
            // returns true.
            if (time < largerThan) {
                object.put(times, time + 1);
                putString(key, object.toJSONString());
            } else {
                if (!TextUtils.isEmpty(shouldPrompt)) {
                    object.put(shouldPrompt,true);
                    putString(key, object.toJSONString());
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 取到默认值时，将存储值改为非默认值
     * @param key 键
     * @param defValue 默认值
     * @return 真假，默认调用一次取到默认值，调用第二次取到非默认值
     */
    public static boolean getBooleanOnce(String key, boolean defValue) {
        boolean value = sharedPreferences.getBoolean(key, defValue);
        // 最后取值结果都是默认值，代表第一次取值
        if (value == defValue) {
            // With defValue true, the first call reads the absent key as true, stores false and
            // returns true, and later calls return false.
            sharedPreferences.edit().putBoolean(key, !defValue).apply();
        }

        // 取默认值，代表是第一次开的
        return value;
    }

    // 判断是否第一次运行
    public static boolean isFirstRun(String key) {
        return getBooleanOnce(key, true);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public static void putString(String key, String value) {
        sharedPreferences.edit()
                .putString(key, value)
                .apply();
    }

    public static void putBoolean(String key, boolean value) {
        sharedPreferences.edit()
                .putBoolean(key, value)
                .apply();
    }

}
