/*
 * Plays an animated image from a raw resource by decoding it into a Movie and drawing the frame
 * for the elapsed time. Measuring sizes the view to the movie, shrunk by one uniform factor when
 * the given bounds are smaller, and layout centres that size within the real bounds. In animated
 * mode every draw advances the clock and requests the next frame while the visible flag is set.
 * Visibility, window and screen callbacks update that flag and restart drawing when it turns true.
 */
package com.jalbebex.research.module_media.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.jalbebex.research.R;

import com.jalbebex.research.module_media.helper.FileUtils;
import java.io.InputStream;

/**
 * description:动图控件，代替{@link android.widget.ImageView}，使用move资源
 * see {@link #setAnimateResource(int)} 改变渲染的动图资源，并合理调整View大小自适应
 * see {@link #onMeasure(int, int)} 测定View的大小：1.尽量使用原始大小  2.如果过大，尽量等比例缩放
 * see {@link #onVisibilityChanged(View, int)} 当View不可见时，停止动画
 */
@Deprecated
public class AnimateImageView extends View {

    private int resourceId;
    private Movie movie;// 动图资源对象
    private boolean staticMode;// 是否静态模式
    private long startTime;// 起始时刻
    private int currentTime, scaledWidth, scaledHeight;
    private float scale, offsetX, offsetY;
    private boolean visible = true;

    public AnimateImageView(Context context) {
        this(context, null);
    }

    public AnimateImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimateImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @SuppressLint("ResourceType")
    private void initAttributes(Context context, AttributeSet attrs) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AnimateImageView);
        // Index 0 is the resource and index 1 the static flag; -1 means no resource, which leaves
        // movie null and the view at its minimum size.
        resourceId = typedArray.getResourceId(0, -1);
        staticMode = typedArray.getBoolean(1, false);
        typedArray.recycle();
        if (resourceId != -1) {
            InputStream is = getResources().openRawResource(resourceId); //获取数据  ›动图gif
            try {
                movie = Movie.decodeStream(is);//流对象转化为空间所需要数据
            } finally {
                FileUtils.close(is);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {// measure后才会更新图片所设大小
        if (movie != null) {
            int movieWidth = movie.width();
            int movieHeight = movie.height();

            float maxOutWRatio = 1f, maxOutHRatio = 1f;
            // A dimension shrinks the movie only when it is bounded and smaller than the movie,
            // and the larger overflow ratio wins so both dimensions fit. Ratios never go below 1,
            // so the movie is never enlarged. E.g. 800x600 within at most 400x1000 gives ratios 2
            // and 1, scale 0.5 and size 400x300.
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && movieWidth > MeasureSpec.getSize(widthMeasureSpec)) {
                maxOutWRatio = movieWidth / (float) MeasureSpec.getSize(widthMeasureSpec);
            }
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && movieHeight > MeasureSpec.getSize(heightMeasureSpec)) {
                maxOutHRatio = movieHeight / (float) MeasureSpec.getSize(heightMeasureSpec);
            }

            scale = 1 / Math.max(maxOutWRatio, maxOutHRatio);
            scaledWidth = (int) (movieWidth * scale);
            scaledHeight = (int) (movieHeight * scale);
            setMeasuredDimension(scaledWidth, scaledHeight);//按比例进行缩放
        } else {
            setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Centres the scaled movie when the final size differs from the measured one, e.g. width
        // 500 for a 400-wide movie gives offset 50.
        offsetX = (getWidth() - scaledWidth) / 2.0f;
        offsetY = (getHeight() - scaledHeight) / 2.0f;
        visible = getVisibility() == VISIBLE;
    }

    public void setAnimateResource(int resource) {
        this.resourceId = resource;
        InputStream inputStream = getResources().openRawResource(resourceId);
        try {
            movie = Movie.decodeStream(inputStream);
        } finally {
            FileUtils.close(inputStream);
        }
        // Relayout makes onMeasure recompute scale and size for the new movie.
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie != null) {
            // Static mode never calls updateTime, so currentTime stays 0 and the first frame is
            // shown.
            if (staticMode) {
                drawMovie(canvas);
            } else {
                updateTime();
                drawMovie(canvas);
                invalidateIfVisible();
            }
        }
    }

    @SuppressLint("WrongConstant")
    private void drawMovie(Canvas canvas) {
        movie.setTime(currentTime);// 设置时间
        // Saving the matrix lets restore undo the scale before any other drawing.
        canvas.save(Canvas.MATRIX_SAVE_FLAG);// 每次进行保存
        canvas.scale(scale, scale);//缩放
        // The canvas is already scaled, so offsets are divided by scale to land on pixel
        // positions: offset 50 at scale 0.5 becomes 100 movie units, which draw at 50 px.
        movie.draw(canvas, offsetX / scale, offsetY / scale);
        canvas.restore();
    }

    private void updateTime() {
        long now = SystemClock.uptimeMillis();// 当前时刻
        // The clock starts at the first animated draw.
        if (startTime == 0) {
            startTime = now;
        }
        int duration = movie.duration();// 资源时长，为0时按1000ms处理
        if (duration == 0) {
            duration = 1000;
        }
        // Loops playback, e.g. 4500 ms elapsed with a 2000 ms movie gives frame time 500.
        currentTime = (int) ((now - startTime) % duration);// 播放时常是该资源的总时间
    }

    private void invalidateIfVisible() {
        // When not visible, no new frame is requested, so the draw loop stops until a callback
        // sets visible again.
        if (visible) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        visible = visibility == VISIBLE;
        invalidateIfVisible();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == VISIBLE;
        invalidateIfVisible();
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        // Turning the screen off stops the loop, and turning it on restarts it.
        visible = screenState == SCREEN_STATE_ON;
        invalidateIfVisible();
    }
}
