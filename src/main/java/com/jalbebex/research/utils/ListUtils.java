/*
 * Joins Set-Cookie values into one Cookie header value, keeping only each cookie's name=value
 * part.
 */
package com.jalbebex.research.utils;

import java.util.List;

/**
 * 列表工具
 */
public class ListUtils {

    //Set-Cookie 列表拼成 Cookie 请求头 ("a=1; b=2")
    public static String listToString1(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list == null) {
            return "";
        }
        for (String s : list) {
            // Text before the first semicolon is kept, e.g. "a=1; Path=/" gives "a=1"; a value
            // with no semicolon is kept whole.
            int end = s.indexOf(';');
            if (sb.length() > 0) {
                sb.append("; ");
            }
            sb.append(end >= 0 ? s.substring(0, end) : s);
        }
        return sb.toString();
    }
}
