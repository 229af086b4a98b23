/*
 * Shares a web link through the share SDK: it wraps the url, title and description as web media
 * and sends it to one chosen platform. Success, failure and cancellation each show a toast; the
 * start event is ignored.
 */
package com.jalbebex.research;

import android.app.Activity;

import com.jalbebex.research.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享: 以网页链接的形式分享到各平台
 */
public class ShareUtils {

    /**
     * The activity is final because the anonymous callback captures it for its toasts. The share
     * runs asynchronously, so the toasts appear later through the callback.
     */
    public static void shareWeb(final Activity activity, String url, String title, String description, SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        ToastUtils.getInstance().showTextToast(activity, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        ToastUtils.getInstance().showTextToast(activity, "分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastUtils.getInstance().showTextToast(activity, "分享取消");
                    }
                })
                .share();
    }
}
