/*
 * Stand-in for the imageloader471 image loader (code.shiming.com.imageloader471), which no registry here
 * serves: hands every call on to Glide 4.9.0. Only the members the app calls.
 */
package code.shiming.com.imageloader471;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import code.shiming.com.imageloader471.listener.ImageSize;

public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(Context context, int resId, ImageView imageView) {
        RequestManager glide = glide(context, imageView);
        if (glide != null) {
            glide.load(resId).into(imageView);
        }
    }

    public void displayImage(Context context, String url, ImageView imageView) {
        RequestManager glide = glide(context, imageView);
        if (glide != null) {
            glide.load(url).into(imageView);
        }
    }

    /** the flag is accepted; the picture loads as with displayImage(context, url, imageView) */
    public void displayImage(Context context, String url, ImageView imageView, boolean flag) {
        displayImage(context, url, imageView);
    }

    /** placeholderResId 0: none; size: the picture is loaded at this size */
    public void displayImage(Context context, String url, ImageView imageView, int placeholderResId, ImageSize size) {
        RequestManager glide = glide(context, imageView);
        if (glide != null) {
            RequestOptions options = new RequestOptions();
            if (placeholderResId != 0) {
                options = options.placeholder(placeholderResId).error(placeholderResId);
            }
            if (size != null) {
                options = options.override(size.getWidth(), size.getHeight());
            }
            glide.load(url).apply(options).into(imageView);
        }
    }

    public void displayCircleImage(Context context, String url, ImageView imageView, int placeholderResId) {
        RequestManager glide = glide(context, imageView);
        if (glide != null) {
            glide.load(url).apply(RequestOptions.circleCropTransform()
                    .placeholder(placeholderResId).error(placeholderResId)).into(imageView);
        }
    }

    /** Glide for a live context; null (nothing loaded) once its Activity is gone */
    private static RequestManager glide(Context context, ImageView imageView) {
        Context ctx = context != null ? context : imageView.getContext();
        if (ctx instanceof Activity && (((Activity) ctx).isFinishing() || ((Activity) ctx).isDestroyed())) {
            return null;
        }
        return Glide.with(ctx);
    }
}
