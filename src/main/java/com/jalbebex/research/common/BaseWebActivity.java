/*
 * Web page with a caller-supplied title; the parent class reads the "url" and "title" extras and
 * uses the title for its toolbar.
 */
package com.jalbebex.research.common;

import android.content.Context;
import android.content.Intent;

import com.jalbebex.research.login_register.bean.BaseWebActivitys;

/**
 * 带标题的网页页面(资讯详情等), 页面与 BaseWebActivitys 相同
 */
public class BaseWebActivity extends BaseWebActivitys {

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, BaseWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
