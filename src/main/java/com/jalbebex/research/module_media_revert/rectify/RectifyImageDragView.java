/*
 * Draws the crop quad over the fitted bitmap and lets the user drag its corners and edges. Points
 * stay in bitmap pixels and are mapped to view pixels through the helper's scale and offset plus
 * the padding. The owner installs a gesture listener with setDetector and supplies points with
 * applyRectifyPoints. That listener then calls findHitIndex on touch-down, and dragRectify or
 * computeMovedPoint on scroll. Each change edits the Rectify objects of the active list in place,
 * then calls reset to rebuild the cached path that onDraw fills and strokes. The helper must be
 * set before anything draws or can be hit.
 */
package com.jalbebex.research.module_media_revert.rectify;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.jalbebex.research.R;

import java.util.ArrayList;
import java.util.List;

import org.opencv.core.Point;

/**
 * 矫正页拖动视图：画出四个角点(0-3)与四条边的中点(6 上, 7 右, 8 下, 9 左)，拖动它们调整裁剪区域。
 * Corners are kept in bitmap pixels; a corner is shown at p * scale + offset + padding.
 */
public class RectifyImageDragView extends View {
    private Paint paintCircle = new Paint();
    private Paint paintLine = new Paint();
    /**
     * Translucent fill drawn under the outline.
     */
    private Paint paintArea = new Paint();
    /**
     * Outline of the quad in view pixels; it is rebuilt only by reset, so onDraw never recomputes
     * it.
     */
    private Path path = new Path();
    private float density;
    private int rectifyPadding;

    // 检测到的角点，以及切换全图时的整图角点(非空时优先)
    private List<Rectify> actualPoints = new ArrayList<>();
    /**
     * While this list is non-empty it replaces actualPoints for drawing, hit tests and drags, so
     * edits made to the detected corners survive toggling back.
     */
    private List<Rectify> fitPoints = new ArrayList<>();

    /**
     * Null until applyRectifyPoints; drawing, hit tests and edge drags return early while it is
     * null.
     */
    private RectifyImageHelper rectifyHelper;
    private RectifyImageSizeListener sizeChangeListener;
    private GestureDetector gestureDetector;

    public RectifyImageDragView(Context context) {
        this(context, null);
    }

    public RectifyImageDragView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectifyImageDragView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        // 与 RectifyImageDisplayView 的 15dp 留白一致
        rectifyPadding = (int) (density * 15f);

        // Alpha 40 of 255 keeps the photo visible through the selected area.
        paintArea.setColor(Color.argb(40, 0, 179, 138));
        int primary = ContextCompat.getColor(context, R.color.colorPrimary);
        paintLine.setColor(primary);
        paintLine.setStyle(Paint.Style.STROKE);
        paintLine.setAntiAlias(true);
        paintLine.setStrokeWidth(1.5f * density);
        paintCircle.setColor(primary);
        paintCircle.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a width change is reported; a height-only change does not call the listener.
        if (w != oldw && sizeChangeListener != null) {
            sizeChangeListener.onScreenSizeChanged(w, h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without setDetector no gesture is handled, so only ACTION_UP is reported as consumed.
        boolean handled = gestureDetector != null && gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && sizeChangeListener != null) {
            // Fires on lift or cancel, whether or not the detector used the event.
            sizeChangeListener.resetTip();
        }
        return handled || action == MotionEvent.ACTION_UP;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<Rectify> points = getRectifies();
        // An empty path means reset found no helper or fewer than four points.
        if (path.isEmpty() || rectifyHelper == null || points.size() < 4) {
            return;
        }
        canvas.drawPath(path, paintArea);
        canvas.drawPath(path, paintLine);
        float radius = 8 * density;
        for (int i = 0; i < 4; i++) {
            float x = toViewX(points.get(i).x);
            float y = toViewY(points.get(i).y);
            // The modulo wraps the last edge from point 3 back to point 0, so the fourth midpoint
            // is the left edge.
            float nx = toViewX(points.get((i + 1) % 4).x);
            float ny = toViewY(points.get((i + 1) % 4).y);
            canvas.drawCircle(x, y, radius, paintCircle);
            canvas.drawCircle((x + nx) / 2f, (y + ny) / 2f, radius, paintCircle);
        }
    }

    public void setSizeChangeListener(RectifyImageSizeListener sizeChangeListener) {
        this.sizeChangeListener = sizeChangeListener;
    }

    public void setDetector(GestureDetector.OnGestureListener listener) {
        // Each call builds a fresh detector, replacing any earlier listener.
        gestureDetector = new GestureDetector(getContext(), listener);
    }

    public int getRectifyPadding() {
        return rectifyPadding;
    }

    public RectifyImageHelper getRectifyHelper() {
        return rectifyHelper;
    }

    /**
     * 切换整图/检测区域，返回 true 表示现在使用整图四角
     */
    public boolean toggleFit(Bitmap bitmap) {
        // Either fills the four full-image corners or clears them. For an 800x600 bitmap they are
        // (0,0), (800,0), (800,600) and (0,600). With a null bitmap and no full-image corners it
        // just clears and returns false.
        if (fitPoints.isEmpty() && bitmap != null) {
            fitPoints.add(new Rectify(0, 0));
            fitPoints.add(new Rectify(bitmap.getWidth(), 0));
            fitPoints.add(new Rectify(bitmap.getWidth(), bitmap.getHeight()));
            fitPoints.add(new Rectify(0, bitmap.getHeight()));
            reset();
            return true;
        }
        fitPoints.clear();
        reset();
        return false;
    }

    /**
     * 当前裁剪点：左上、右上、右下、左下
     */
    public List<Rectify> getRectifies() {
        return fitPoints.isEmpty() ? actualPoints : fitPoints;
    }

    public void applyRectifyPoints(RectifyImageHelper helper, List<Point> points) {
        rectifyHelper = helper;
        // Each incoming point is copied into a new Rectify, so drags never touch the caller's
        // Point objects; a null list leaves nothing to draw.
        actualPoints.clear();
        if (points != null) {
            for (Point point : points) {
                actualPoints.add(new Rectify(point.x, point.y));
            }
        }
        reset();
    }

    /**
     * 0-3 为角点，6-9 为边中点，-1 未命中；角点优先
     */
    public int findHitIndex(float x, float y) {
        List<Rectify> points = getRectifies();
        if (rectifyHelper == null || points.size() < 4) {
            return -1;
        }
        // The hit area is a square 15dp each way from the handle, tested separately on x and y.
        float touch = 15 * density;
        // Corners are tried before midpoints, so a corner wins when both are within reach.
        for (int i = 0; i < 4; i++) {
            if (Math.abs(toViewX(points.get(i).x) - x) < touch && Math.abs(toViewY(points.get(i).y) - y) < touch) {
                return i;
            }
        }
        for (int i = 0; i < 4; i++) {
            Rectify a = points.get(i);
            Rectify b = points.get((i + 1) % 4);
            if (Math.abs(toViewX((a.x + b.x) / 2) - x) < touch && Math.abs(toViewY((a.y + b.y) / 2) - y) < touch) {
                return 6 + i;
            }
        }
        return -1;
    }

    /**
     * 拖动一条边(6-9)：两个端点一起移动，dx/dy 为滚动距离(上一点减当前点)，不移出图片
     */
    public void dragRectify(int index, float dx, float dy) {
        List<Rectify> points = getRectifies();
        if (rectifyHelper == null || points.size() < 4 || index < 6 || index > 9) {
            return;
        }
        Rectify a = points.get(index - 6);
        // The second endpoint wraps with modulo: index 9 gives (9 - 5) % 4 = 0, pairing point 3
        // with point 0 for the left edge.
        Rectify b = points.get((index - 5) % 4);
        // Converts view distance to bitmap pixels; a 30px scroll at scale 0.5 moves 60 bitmap
        // pixels.
        double mx = dx / rectifyHelper.getScale();
        double my = dy / rectifyHelper.getScale();
        int w = rectifyHelper.getBitmapWidth();
        int h = rectifyHelper.getBitmapHeight();
        // Each axis is checked for both endpoints. If either would leave the bitmap, that axis
        // does not move at all, while the other axis can still move, so an edge slides along the
        // border.
        if (a.x - mx >= 0 && a.x - mx <= w && b.x - mx >= 0 && b.x - mx <= w) {
            // Subtracting the previous-minus-current distance moves the edge the same way as the
            // finger.
            a.x -= mx;
            b.x -= mx;
        }
        if (a.y - my >= 0 && a.y - my <= h && b.y - my >= 0 && b.y - my <= h) {
            a.y -= my;
            b.y -= my;
        }
        reset();
    }

    /**
     * 拖动一个角点(0-3)，返回它在位图中的新位置(供放大镜显示)
     */
    public Point computeMovedPoint(int index, float dx, float dy) {
        // Expects a corner index 0-3 from findHitIndex and a helper already set.
        Rectify point = getRectifies().get(index);
        float scale = rectifyHelper.getScale();
        // Unlike an edge drag, a corner is clamped rather than held. With x at 10, dx 40 and scale
        // 2, the new x is 10 - 20 = -10, which is clamped to 0.
        point.x = Math.max(0, Math.min(rectifyHelper.getBitmapWidth(), point.x - dx / scale));
        point.y = Math.max(0, Math.min(rectifyHelper.getBitmapHeight(), point.y - dy / scale));
        reset();
        // A new Point is returned, so the caller's copy does not follow later drags.
        return new Point(point.x, point.y);
    }

    private float toViewX(double x) {
        // With x 100, scale 0.5, offsetX 20 and padding 45 (density 3), the view x is 50 + 20 + 45
        // = 115.
        return (float) (x * rectifyHelper.getScale() + rectifyHelper.getOffsetX() + rectifyPadding);
    }

    private float toViewY(double y) {
        return (float) (y * rectifyHelper.getScale() + rectifyHelper.getOffsetY() + rectifyPadding);
    }

    private void reset() {
        // Called after every change to points or helper, because onDraw draws only this cached
        // path.
        path.reset();
        List<Rectify> points = getRectifies();
        if (rectifyHelper != null && points.size() >= 4) {
            path.moveTo(toViewX(points.get(0).x), toViewY(points.get(0).y));
            for (int i = 1; i < 4; i++) {
                path.lineTo(toViewX(points.get(i).x), toViewY(points.get(i).y));
            }
            path.close();
        }
        invalidate();
    }
}
