/*
 * Application start-up: stores the application context in a static field, prepares Hawk key-value
 * storage and sets the image loader that the Album picker uses. This runs before any activity, so
 * later Hawk reads and writes find the store ready.
 */
package com.jalbebex.research.common;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import com.orhanobut.hawk.Hawk;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

import code.shiming.com.imageloader471.ImageLoader;

/**
 * 应用入口: 初始化持久化存储和相册(Album)的图片加载
 */
public class BaseApplication extends Application {

    //当前上下文(BaseActivity 每次创建时设置)
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // Hawk must be initialised here before any get or put, such as the user lookup in
        // BaseFragment.
        Hawk.init(this).build();
        Album.initialize(AlbumConfig.newBuilder(this).setAlbumLoader(new AlbumLoader() {
            @Override
            public void load(ImageView imageView, AlbumFile albumFile) {
                // A picked album file is shown through the String overload, with its local path
                // used as the url.
                load(imageView, albumFile.getPath());
            }

            @Override
            public void load(ImageView imageView, String url) {
                ImageLoader.getInstance().displayImage(imageView.getContext(), url, imageView);
            }
        }).build());
    }
}
