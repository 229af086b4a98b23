/*
 * An overlay for adjusting a four-point crop quadrilateral over an image. Points are stored in
 * bitmap pixels and mapped to view pixels as value * scale + offset + padding, with scale and
 * offsets read from a RectifyImageHelper. eventDown reports which corner (0–3) or edge midpoint
 * (6–9) a touch hit. dragPoint moves a corner, dragEdge moves a side, and clearAnchor ends a
 * corner drag. Each edit changes the stored points in place and calls reset, which rebuilds the
 * outline path and requests a redraw. When a second list holding the bitmap's full corners is
 * non-empty, it replaces the crop points for display, hit testing and dragging.
 */
package com.jalbebex.research.module_media.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalbebex.research.R;
import com.jalbebex.research.module_media_revert.rectify.RectifyImageHelper;
import com.jalbebex.research.module_media.interf.SizeChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.opencv.core.Point;


/**
 *
 * @deprecated 裁剪缩放、拖动 图片 用于 矫正 （边界 工具）
 */
@Deprecated
public class RectifyImageDragView extends View {


    // region  公共属性
    private Paint paintCircle = new Paint();// 画圆
    private Paint paintLine = new Paint();// 画线
    private Paint paintArea = new Paint();// 画 背景阴影
    private Path path = new Path();// 矩形 路径
    private float density;// 密度系数

    /**
     * Indices 0 to 3 are read by the drawing, hit-testing and dragging code. While full-image mode
     * is on, dragging leaves this list unchanged, so leaving that mode brings the earlier crop
     * back.
     */
    private List<Point> actualPointList = new ArrayList<>();// 实际裁剪点列表 固定为4
    /**
     * A non-empty list means full-image mode.
     */
    private List<Point> maxImagePointList = new ArrayList<>();// 图片点列表 固定为4， 只用于 转正

    /**
     * Stored in pixels. It is added after the helper offset on both axes whenever a bitmap point
     * is mapped to the view.
     */
    private int rectifyPadding;
    // endregion



    // region 拖动属性
    private RectifyImageHelper rectifyImageHelper;// 裁剪参数
    private SizeChangeListener sizeChangeListener;// 大小监听器
    /**
     * The screen position of the corner being dragged, set on the first dragPoint call of a drag.
     * The value (0, 0) means no anchor is set.
     */
    private float anchorX; // x 轴中心
    private float anchorY; // Y 轴中心
    // endregion




    public RectifyImageDragView(Context context) {
        // The constructors chain to the three-argument one, so the paint setup runs whichever one
        // is used.
        this(context, null);
    }

    public RectifyImageDragView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectifyImageDragView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Density converts dp to pixels for the stroke width, the 8 dp handle radius, the 15 dp
        // touch reach and the padding.
        density = context.getResources().getDisplayMetrics().density;

        paintArea.setColor(Color.argb(40, 0, 179, 138));// 设置区域阴影颜色

        paintLine.setColor(context.getResources().getColor(R.color.colorPrimary));
        paintLine.setStyle(Paint.Style.STROKE);
        paintLine.setAntiAlias(true);
        paintLine.setStrokeWidth(1.5f * density);

        paintCircle.setColor(context.getResources().getColor(R.color.colorPrimary));
        paintCircle.setAntiAlias(true);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The listener hears only width changes; a change in height alone is not passed on.
        if (w != oldw && sizeChangeListener != null) {
            sizeChangeListener.sizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画 引导阴影
        if (!path.isEmpty()) {
            // The same path is filled with the translucent area paint and then outlined. It stays
            // empty until reset runs with a helper and points.
            canvas.drawPath(path, paintArea);
            canvas.drawPath(path, paintLine);
        }

        // 画 触摸点
        if (maxImagePointList.isEmpty() && !actualPointList.isEmpty() && rectifyImageHelper != null) {
            // Full-image corners take priority over the crop points. With no helper, no handles
            // are drawn.
            drawAreaPoint(canvas, actualPointList);
        } else if (!maxImagePointList.isEmpty() && rectifyImageHelper != null) {
            drawAreaPoint(canvas, maxImagePointList);
        }

    }

    /**
     *
     * @param canvas canvas
     * @param pointList 点 列表
     */
    private void drawAreaPoint(Canvas canvas, List<Point> pointList) {
        // Draws four corner handles and four side-midpoint handles, each filled and then outlined.
        // A bitmap point maps to the view as x * scale + offsetX + padding: point (200, 100) with
        // scale 0.5, offsets (20, 40) and padding 10 lands at (130, 100). The list must hold at
        // least four points.
        float radius = 8 *density;
        float scale = rectifyImageHelper.getScale();


        float up_x = (float) (pointList.get(0).x * scale + rectifyImageHelper.getOffsetX()) + rectifyPadding;
        float up_y = (float) (pointList.get(0).y * scale + rectifyImageHelper.getOffsetY()) + rectifyPadding;
        canvas.drawCircle(up_x, up_y, radius, paintCircle);
        canvas.drawCircle(up_x, up_y, radius, paintLine);

        float right_x = (float) (pointList.get(1).x * scale + rectifyImageHelper.getOffsetX()) + rectifyPadding;
        float right_y = (float) (pointList.get(1).y * scale + rectifyImageHelper.getOffsetY()) + rectifyPadding;
        canvas.drawCircle(right_x, right_y, radius, paintCircle);
        canvas.drawCircle(right_x, right_y, radius, paintLine);

        float bottom_x = (float) (pointList.get(2).x * scale + rectifyImageHelper.getOffsetX()) + rectifyPadding;
        float bottom_y = (float) (pointList.get(2).y * scale + rectifyImageHelper.getOffsetY()) + rectifyPadding;
        canvas.drawCircle(bottom_x, bottom_y, radius, paintCircle);
        canvas.drawCircle(bottom_x, bottom_y, radius, paintLine);

        float left_x = (float) (pointList.get(3).x * scale + rectifyImageHelper.getOffsetX()) + rectifyPadding;
        float left_y = (float) (pointList.get(3).y * scale + rectifyImageHelper.getOffsetY()) + rectifyPadding;
        canvas.drawCircle(left_x, left_y, radius, paintCircle);
        canvas.drawCircle(left_x, left_y, radius, paintLine);

        // 边
        canvas.drawCircle((up_x + right_x) / 2f, (up_y + right_y) / 2f, radius, paintCircle);
        canvas.drawCircle((up_x + right_x) / 2f, (up_y + right_y) / 2f, radius, paintLine);

        canvas.drawCircle((right_x + bottom_x) / 2f, (right_y + bottom_y) / 2f, radius, paintCircle);
        canvas.drawCircle((right_x + bottom_x) / 2f, (right_y + bottom_y) / 2f, radius, paintLine);

        canvas.drawCircle((bottom_x + left_x) / 2f, (bottom_y + left_y) / 2f, radius, paintCircle);
        canvas.drawCircle((bottom_x + left_x) / 2f, (bottom_y + left_y) / 2f, radius, paintLine);

        canvas.drawCircle((left_x + up_x) / 2f, (left_y + up_y) / 2f, radius, paintCircle);
        canvas.drawCircle((left_x + up_x) / 2f, (left_y + up_y) / 2f, radius, paintLine);
    }



    /**
     * 设置大小 改变监听
     * @param sizeChangeListener interface
     */
    public void setSizeChangeListener(SizeChangeListener sizeChangeListener) {
        this.sizeChangeListener = sizeChangeListener;
    }

    /**
     * 缩放 转正
     * @param bitmap 转正后的图片
     * @return 返回 缩放 的状态 图标 R.mipmap
     */
    public int changeImageResource(Bitmap bitmap) {
        // In crop mode with a bitmap, this enters full-image mode by listing the bitmap's corners
        // clockwise from the top-left. Otherwise it clears that list and returns to the crop
        // points. A null bitmap in crop mode takes the else branch, changes nothing and returns
        // the maximize icon.
        if (maxImagePointList.isEmpty() && bitmap != null) {
            // 设置全屏 准备转正
            maxImagePointList.add(new Point(0, 0));
            maxImagePointList.add(new Point(bitmap.getWidth() , 0));
            maxImagePointList.add(new Point(bitmap.getWidth(), bitmap.getHeight()));
            maxImagePointList.add(new Point(0, bitmap.getHeight()));

            reset();
            return R.mipmap.takepictures_adjustthepicture_minisize;
        } else {
            maxImagePointList.clear();

            reset();
            return R.mipmap.takepictures_adjustthepicture_maxsize;
        }
    }

    /**
     *
     * @param bitmap 用于 调整切图的
     * @return 返回 缩放 的状态 是否全屏
     */
    public boolean toggleImageBounds(Bitmap bitmap) {
        // The same toggle as changeImageResource. It returns true when full-image mode was
        // entered, and false when it was left or when a null bitmap kept the view in crop mode.
        if (maxImagePointList.isEmpty() && bitmap != null) {
            // 设置全屏 准备转正
            maxImagePointList.add(new Point(0, 0));
            maxImagePointList.add(new Point(bitmap.getWidth() , 0));
            maxImagePointList.add(new Point(bitmap.getWidth(), bitmap.getHeight()));
            maxImagePointList.add(new Point(0, bitmap.getHeight()));

            reset();
            return true;
        } else {
            maxImagePointList.clear();
            reset();
            return false;
        }
    }


    /**
     * 调整切图大小
     * @return 返回是否 手动全屏准备调整切图
     */
    public boolean hasImageBounds() {
        return !maxImagePointList.isEmpty();
    }

    /**
     * @return 返回实际裁剪点
     */
    public List<Point> getRectifies() {
        // Returns the live list, not a copy, so a caller's edits move the handles at the next
        // reset. In full-image mode it returns the dragged bitmap corners instead of the crop
        // points.
        return maxImagePointList.isEmpty() ? actualPointList : maxImagePointList;
    }

    /**
     * 拖动 4个点
     * @param event 当前触摸事件
     * @param startIndex 拖动点的索引
     * @return 返回当前点，首次调用设置中心时返回 null
     */
    public Point dragPoint(MotionEvent event, int startIndex) {
        // Needs a helper to be set and a point at startIndex in the active list. That point object
        // is edited in place.
        Point point = maxImagePointList.isEmpty() ? actualPointList.get(startIndex) : maxImagePointList.get(startIndex);
        // region 按比例计算
        float scale = rectifyImageHelper.getScale();
        float currentX = event.getX();
        float currentY = event.getY();
        // endregion

        // region 中心设置
        if (anchorX == 0 && anchorY == 0) {
            // The first call of a drag only records where the point sits on screen and returns
            // null. clearAnchor restores the (0, 0) unset marker.
            anchorX = (float) (point.x * scale + rectifyPadding + rectifyImageHelper.getOffsetX());
            anchorY = (float) (point.y * scale + rectifyPadding + rectifyImageHelper.getOffsetY());
            return null;
        }
        // endregion

        // region 中心的 修正
        currentX -= anchorX;
        currentY -= anchorY;
        // The anchor is subtracted above and added back below, so halving pulls the touch halfway
        // toward the anchor. With anchor x 100 and touch x 140 the result is 120, so the point
        // moves at half the finger's speed.
        currentX /= 2f;
        currentY /= 2f;
        currentX += anchorX;
        currentY += anchorY;
        // endregion

        // region 超出图片大小不让操作
        if (currentX < (rectifyImageHelper.getOffsetX() + rectifyPadding)) {
            // This check and the next three clamp the touch to the displayed image rectangle. It
            // starts at offset + padding, and its size is the helper's display width and height.
            currentX = (rectifyImageHelper.getOffsetX() + rectifyPadding);
        }

        if (currentX > (rectifyImageHelper.getOffsetX() + rectifyPadding + rectifyImageHelper.getDisplayWidth())) {
            currentX = (rectifyImageHelper.getOffsetX() + rectifyPadding + rectifyImageHelper.getDisplayWidth());
        }

        if (currentY < (rectifyImageHelper.getOffsetY() + rectifyPadding)) {
            currentY = (rectifyImageHelper.getOffsetY() + rectifyPadding);
        }

        if (currentY > (rectifyImageHelper.getOffsetY() + rectifyPadding + rectifyImageHelper.getDisplayHeight())) {
            currentY = (rectifyImageHelper.getOffsetY() + rectifyPadding + rectifyImageHelper.getDisplayHeight());
        }
        // endregion

        // region 转换为 bitmap 实际值
        currentX -= rectifyImageHelper.getOffsetX();
        currentX -= rectifyPadding;

        // This reverses the drawing mapping: screen x 120 with offset 20, padding 10 and scale 0.5
        // becomes bitmap x (120 - 30) / 0.5 = 180.
        currentX /= scale;

        currentY -= rectifyImageHelper.getOffsetY();
        currentY -= rectifyPadding;

        currentY /= scale;



        // endregion

        // region 设置备选值修正
        point.x = currentX;
        point.y = currentY;

        // endregion

        // 重置 显示
        reset();

        // 返回 当前 点
        return new Point(point.x, point.y);
    }

    /**
     * 边拖动 同时移动边的 2个点
     * @param currentDraggingSide 拖动的边
     * @param firstEventX x 方向移动距离
     * @param firstEventY y 方向移动距离
     */
    public void dragEdge(int currentDraggingSide, float firstEventX, float firstEventY) {
        // region 点
        float scale = rectifyImageHelper.getScale();
        // The side codes come from eventDown: 6 joins points 0 and 1, 7 joins 1 and 2, 8 joins 2
        // and 3, and 9 joins 3 and 0. Any other code changes nothing. Both endpoints move by the
        // screen delta divided by scale, subtracted, so the caller passes previous minus current
        // position: a delta of -10 at scale 0.5 moves both points 20 bitmap pixels right or down.
        // X and y are accepted or rejected separately, so a blocked axis does not stop the other
        // one. A helper and four points are required.
        Point leftPoint = maxImagePointList.isEmpty() ? actualPointList.get(0) : maxImagePointList.get(0);
        Point upPoint = maxImagePointList.isEmpty() ? actualPointList.get(1) : maxImagePointList.get(1);
        Point rightPoint = maxImagePointList.isEmpty() ? actualPointList.get(2) : maxImagePointList.get(2);
        Point downPoint = maxImagePointList.isEmpty() ? actualPointList.get(3) : maxImagePointList.get(3);
        // endregion


        // region 判断边进行移动 ( -> 走向 按照每次移动的距离 )
        if (currentDraggingSide == 9) {
            // region 点
            double newLeftPointX = leftPoint.x - (firstEventX / scale);
            double newLeftPointY = leftPoint.y - (firstEventY / scale);
            double newDownPointX = downPoint.x - (firstEventX / scale);
            double newDownPointY = downPoint.y - (firstEventY / scale);
            // endregion


            if (newLeftPointX >= 0 && newDownPointX >= 0 && newDownPointX < rightPoint.x && newLeftPointX < upPoint.x) {
                // 不超过右侧的点
                downPoint.x = newDownPointX;
                leftPoint.x = newLeftPointX;
            }

            // Side 9: the x move was accepted above only if both new x values are 0 or more, point
            // 3 stays left of point 2 and point 0 stays left of point 1. The y move needs point 0
            // to keep y at 0 or more and point 3 to keep y at most the bitmap height.
            if (newLeftPointY >= 0 && newDownPointY <= rectifyImageHelper.getBitmapHeight()) {
                downPoint.y = newDownPointY;
                leftPoint.y = newLeftPointY;
            }
            reset();

        } else if (currentDraggingSide == 6) {
            // region 点
            double newUpPointX = upPoint.x - (firstEventX / scale);
            double newUpPointY = upPoint.y - (firstEventY / scale);
            double newLeftPointX = leftPoint.x - (firstEventX / scale);
            double newLeftPointY = leftPoint.y - (firstEventY / scale);
            // endregion


            if (newLeftPointX >= 0 && newUpPointX <= rectifyImageHelper.getBitmapWidth()) {
                upPoint.x = newUpPointX;
                leftPoint.x = newLeftPointX;
            }

            if (newLeftPointY >= 0 && newUpPointY >= 0 && newLeftPointY < downPoint.y && newUpPointY < rightPoint.y) {
                upPoint.y = newUpPointY;
                leftPoint.y = newLeftPointY;
            }
            reset();

        } else if (currentDraggingSide == 7) {
            // region 点
            double newUpPointX = upPoint.x - (firstEventX / scale);
            double newUpPointY = upPoint.y - (firstEventY / scale);
            double newRightPointX = rightPoint.x - (firstEventX / scale);
            double newRightPointY = rightPoint.y - (firstEventY / scale);
            // endregion


            if (newUpPointX > leftPoint.x && newUpPointX < rectifyImageHelper.getBitmapWidth() && newRightPointX > downPoint.x && newRightPointX < rectifyImageHelper.getBitmapWidth()) {
                upPoint.x = newUpPointX;
                rightPoint.x = newRightPointX;
            }

            // Side 7: the x move was accepted above only if point 1 stays right of point 0, point
            // 2 stays right of point 3, and both stay below the bitmap width. The y move needs
            // point 1 at 0 or more and point 2 at most the bitmap height.
            if (newUpPointY >= 0 && newRightPointY <= rectifyImageHelper.getBitmapHeight()) {
                upPoint.y = newUpPointY;
                rightPoint.y = newRightPointY;
            }

            reset();
        } else if (currentDraggingSide == 8) {
            // region 点
            double newRightPointX = rightPoint.x - (firstEventX / scale);
            double newRightPointY = rightPoint.y - (firstEventY / scale);
            double newDownPointX = downPoint.x - (firstEventX / scale);
            double newDownPointY = downPoint.y - (firstEventY / scale);
            // endregion

            if (newRightPointX <= rectifyImageHelper.getBitmapWidth() && newDownPointX >= 0) {
                rightPoint.x = newRightPointX;
                downPoint.x = newDownPointX;
            }

            // Side 8: the x move was accepted above if point 2 stays within the bitmap width and
            // point 3 at 0 or more. The y move needs point 2 below point 1, point 3 below point 0,
            // and both within the bitmap height.
            if (newRightPointY > upPoint.y && newRightPointY <= rectifyImageHelper.getBitmapHeight() && newDownPointY > leftPoint.y && newDownPointY <= rectifyImageHelper.getBitmapHeight()) {
                rightPoint.y = newRightPointY;
                downPoint.y = newDownPointY;
            }

            reset();
        }
        // endregion
    }

    /**
     * Hit-tests a touch in view pixels against the four corners and then the four edge midpoints
     * of the active list. It returns the point index 0–3, the side code 6–9 used by dragEdge, or
     * -1. Each test is a square reaching 15 dp on each axis, and corners win when a midpoint is
     * also in reach. It returns -1 whenever the crop list is empty or no helper is set, even in
     * full-image mode.
     */
    public int eventDown(float firstX, float firstY) {
        int currentDraggingSide = -1;

        // region 判断按下的位置是 哪个点、哪条边
        if (!actualPointList.isEmpty() && rectifyImageHelper != null) {
            float scale = rectifyImageHelper.getScale();
            float bitmapX = rectifyImageHelper.getOffsetX();
            float bitmapY = rectifyImageHelper.getOffsetY();
            float circleSize = 15 * density;// 点击 触摸位置修正


            Point leftPoint = maxImagePointList.isEmpty() ? actualPointList.get(0) : maxImagePointList.get(0);
            Point upPoint = maxImagePointList.isEmpty() ? actualPointList.get(1) : maxImagePointList.get(1);
            Point rightPoint = maxImagePointList.isEmpty() ? actualPointList.get(2) : maxImagePointList.get(2);
            Point downPoint = maxImagePointList.isEmpty() ? actualPointList.get(3) : maxImagePointList.get(3);


            // region 左
            if (Math.abs(leftPoint.x * scale + bitmapX + rectifyPadding - firstX) < circleSize && Math.abs(leftPoint.y * scale + bitmapY + rectifyPadding - firstY) < circleSize) {
                return 0;
            }
            // endregion

            // region 上
            if (Math.abs(upPoint.x * scale + bitmapX + rectifyPadding - firstX) < circleSize && Math.abs(upPoint.y * scale + bitmapY + rectifyPadding - firstY) < circleSize) {
                return 1;
            }
            // endregion


            // region 右
            if (Math.abs(rightPoint.x * scale + bitmapX + rectifyPadding - firstX) < circleSize && Math.abs(rightPoint.y * scale + bitmapY + rectifyPadding - firstY) < circleSize) {
                return 2;
            }
            // endregion

            // region 底
            if (Math.abs(downPoint.x * scale + bitmapX + rectifyPadding - firstX) < circleSize && Math.abs(downPoint.y * scale + bitmapY + rectifyPadding - firstY) < circleSize) {
                return 3;
            }
            // endregion

            // region 左上边
            if (Math.abs((leftPoint.x * scale + upPoint.x * scale) / 2f + bitmapX + rectifyPadding - firstX) < circleSize &&
                    Math.abs((leftPoint.y * scale + upPoint.y * scale) / 2f + bitmapY + rectifyPadding - firstY) < circleSize) {
                return 6;
            }
            // endregion

            // region 上右边
            if (Math.abs((upPoint.x * scale + rightPoint.x * scale) / 2f + bitmapX + rectifyPadding - firstX) < circleSize &&
                    Math.abs((upPoint.y * scale + rightPoint.y * scale) / 2f + bitmapY + rectifyPadding - firstY) < circleSize) {
                return 7;
            }
            // endregion

            // region 右下边
            if (Math.abs((rightPoint.x * scale + downPoint.x * scale) / 2f + bitmapX + rectifyPadding - firstX) < circleSize &&
                    Math.abs((rightPoint.y * scale + downPoint.y * scale) / 2f + bitmapY + rectifyPadding - firstY) < circleSize) {
                return 8;
            }
            // endregion

            // region 左下边
            if (Math.abs((downPoint.x * scale + leftPoint.x * scale) / 2f + bitmapX + rectifyPadding - firstX) < circleSize &&
                    Math.abs((leftPoint.y * scale + downPoint.y * scale) / 2f + bitmapY + rectifyPadding - firstY) < circleSize) {
                return 9;
            }
            // endregion

        }
        // endregion

        return currentDraggingSide;
    }


    /**
     * 释放中心点
     */
    public void clearAnchor() {
        // With both coordinates zeroed, the next dragPoint call records a new anchor instead of
        // moving a point.
        this.anchorX = 0f;
        this.anchorY = 0f;
        this.reset();
    }

    /**
     * @return 返回 当前 图片放大缩小 的 rate 值
     */
    public float getRectifyScale() {
        // Returns 1 when no helper is set.
        return rectifyImageHelper != null ? rectifyImageHelper.getScale() : 1f;
    }

    /**
     * 设置留白
     * @param rectifyPadding 留白
     */
    public void setRectifyPadding(int rectifyPadding) {
        // Converts dp to whole pixels: 12 dp at density 2.5 gives 30. reset is not called here, so
        // the path picks up new padding only at the next edit or helper change.
        this.rectifyPadding = (int) (density * rectifyPadding);
    }

    public int getRectifyPadding() {
        return rectifyPadding;
    }

    /**
     * 重置 path
     */
    private void reset() {
        // region 显示设置
        path.reset();
        // Rebuilds the outline as a closed quadrilateral through points 0 to 3 in view pixels,
        // preferring the full-image corners. With no helper or no points, the path stays empty and
        // no redraw is requested.
        if (!maxImagePointList.isEmpty() && rectifyImageHelper != null) {
            path.moveTo(rectifyPadding + ((float) maxImagePointList.get(0).x * rectifyImageHelper.getScale() + rectifyImageHelper.getOffsetX()), (float) maxImagePointList.get(0).y * rectifyImageHelper.getScale() + rectifyImageHelper.getOffsetY() + rectifyPadding);
            path.lineTo(rectifyPadding + ((float) maxImagePointList.get(1).x * rectifyImageHelper.getScale() + rectifyImageHelper.getOffsetX()), (float) maxImagePointList.get(1).y * rectifyImageHelper.getScale() + rectifyImageHelper.getOffsetY() + rectifyPadding);
            path.lineTo(rectifyPadding + ((float) maxImagePointList.get(2).x * rectifyImageHelper.getScale() + rectifyImageHelper.getOffsetX()), (float) maxImagePointList.get(2).y * rectifyImageHelper.getScale() + rectifyImageHelper.getOffsetY() + rectifyPadding);
            path.lineTo(rectifyPadding + ((float) maxImagePointList.get(3).x * rectifyImageHelper.getScale() + rectifyImageHelper.getOffsetX()), (float) maxImagePointList.get(3).y * rectifyImageHelper.getScale() + rectifyImageHelper.getOffsetY() + rectifyPadding);
            path.close();
            invalidate();
        } else if (!actualPointList.isEmpty() && rectifyImageHelper != null) {
            path.moveTo(rectifyPadding + ((float) actualPointList.get(0).x * rectifyImageHelper.getScale() + rectifyImageHelper.getOffsetX()), (float) actualPointList.get(0).y * rectifyImageHelper.getScale() + rectifyImageHelper.getOffsetY() + rectifyPadding);
            path.lineTo(rectifyPadding + ((float) actualPointList.get(1).x * rectifyImageHelper.getScale() + rectifyImageHelper.getOffsetX()), (float) actualPointList.get(1).y * rectifyImageHelper.getScale() + rectifyImageHelper.getOffsetY() + rectifyPadding);
            path.lineTo(rectifyPadding + ((float) actualPointList.get(2).x * rectifyImageHelper.getScale() + rectifyImageHelper.getOffsetX()), (float) actualPointList.get(2).y * rectifyImageHelper.getScale() + rectifyImageHelper.getOffsetY() + rectifyPadding);
            path.lineTo(rectifyPadding + ((float) actualPointList.get(3).x * rectifyImageHelper.getScale() + rectifyImageHelper.getOffsetX()), (float) actualPointList.get(3).y * rectifyImageHelper.getScale() + rectifyImageHelper.getOffsetY() + rectifyPadding);
            path.close();
            invalidate();
        }
        // endregion
    }

    /**
     * 设置 裁剪 ( 之前需要先赋值 4个点  并且 拖动视图不会修改边界 )
     * @param rectifyImageHelper helper
     */
    public void setRectifyHelper(RectifyImageHelper rectifyImageHelper) {
        // Appends the helper's points to the crop list rather than replacing it, then passes null
        // to the helper's setPoints. A null helper still replaces the stored one, and reset then
        // draws nothing.
        if (rectifyImageHelper != null && rectifyImageHelper.getPoints() != null) {
            actualPointList.addAll(rectifyImageHelper.getPoints());
            rectifyImageHelper.setPoints(null);
        }
        this.rectifyImageHelper = rectifyImageHelper;
        this.reset();
    }

    /**
     * 设置 helper 与 裁剪点列表
     * @param rectifyImageHelper rectifyImageHelper
     * @param actualPointList pointList
     */
    public void setRectifyHelperWithPoints(RectifyImageHelper rectifyImageHelper, List<Point> actualPointList) {
        // The helper is stored even when the list is null or empty. Only a non-empty list is
        // appended and redrawn, and existing crop points are kept.
        this.rectifyImageHelper = rectifyImageHelper;
        if (actualPointList != null && actualPointList.size() > 0) {
            this.actualPointList.addAll(actualPointList);
            this.reset();
        }
    }


    public RectifyImageHelper getRectifyHelper() {
        return rectifyImageHelper;
    }
}
