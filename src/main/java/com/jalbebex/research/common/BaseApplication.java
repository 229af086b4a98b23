package com.jalbebex.research.common;

import android.app.Application;
import android.content.Context;

import com.orhanobut.hawk.Hawk;

/**
 * 应用入口: 初始化持久化存储
 */
public class BaseApplication extends Application {

    //当前上下文(BaseActivity 每次创建时设置)
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        Hawk.init(this).build();
    }
}
