/*
 * Pager that pairs with a TransformAdapter. It pauses the adapter's auto-scroll while a finger is
 * down or moving and when detached, and resumes it on release or reattach. It can also block
 * swiping and reports taps through ItemClickHelper with the real item index. Exceptions from the
 * base class's touch handling are swallowed.
 */
package com.jalbebex.research.module_media.pagerable;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

@Deprecated
public class TransformViewPager extends ViewPager {

    private TransformAdapter transformAdapter;
    private ItemClickHelper itemHelper;
    private boolean rollingEnabled = true;
    private boolean runningEnabled = true;

    public TransformViewPager(Context context) {
        super(context);
    }

    public TransformViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (transformAdapter != null) transformAdapter.setAutoScrolling(false);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only if runningEnabled allows auto-start on attach.
        if (transformAdapter != null) transformAdapter.setAutoScrolling(runningEnabled);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // With rolling off the pager never intercepts, so child views keep the touches.
            return rollingEnabled && super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Click detection runs before the rolling check, so taps still report with swiping off;
        // once a helper is set, a transformAdapter is needed here.
        if (itemHelper != null && itemHelper.isClick(ev)) {
            itemHelper.onItemClick(transformAdapter.getRealPosition(getCurrentItem()));
        }
        if (rollingEnabled) {
            if (transformAdapter != null){
                // Down and move pause the ticks; any other action, such as up or cancel, restarts
                // them with a full interval.
                boolean scrolling = ev.getAction() == MotionEvent.ACTION_MOVE || ev.getAction() == MotionEvent.ACTION_DOWN ;
                transformAdapter.setAutoScrolling(!scrolling);
            }
            try {
                return super.onTouchEvent(ev);
            } catch (Exception e) {
            }
        }
        // Reached when rolling is off or the base handler threw. Returning true while a helper is
        // set keeps the gesture coming here, so the up event can be checked as a click.
        return itemHelper != null;
    }

    public void setTransformAdapter(TransformAdapter transformAdapter) {
        // Moves the page listener from the old adapter to the new one so only one adapter gets
        // selection events.
        if (this.transformAdapter != null) {
            removeOnPageChangeListener(this.transformAdapter);
        }
        if (transformAdapter != null) {
            addOnPageChangeListener(transformAdapter);
        }
        this.transformAdapter = transformAdapter;
        setAdapter(transformAdapter);
    }

    /**
     * 是否开启手指远动进行动画滚动
     *
     * @param rollingEnabled 进行动画滚动
     */
    public void setTransformRolling(boolean rollingEnabled) {
        this.rollingEnabled = rollingEnabled;
    }

    /**
     * 当View被添加到Window时，是否自动开启轮播
     *
     * @param runningEnabled 自动开启轮播
     */
    public void setTransformRunning(boolean runningEnabled) {
        this.runningEnabled = runningEnabled;
    }

    /**
     * 获取实现了{@link android.support.v4.view.PagerAdapter} 的Adapter对象
     *
     * @return PagerAdapter
     */
    public TransformAdapter getTransformAdapter() {
        return transformAdapter;
    }

    /**
     * 设置Item点击质检器
     *
     * @param helper ：设置点击检测
     */
    public void setTransformItemHelper(ItemClickHelper helper) {
        // A zero slop means unset, so 18 dp is filled in, e.g. 36 px at density 2.
        if (helper != null && helper.clickSlop == 0) {
            helper.setClickSlop(18 * getResources().getDisplayMetrics().density);
        }
        this.itemHelper = helper;
    }

    /**
     * Item点击检测
     */
    public abstract static class ItemClickHelper {
        private float downX, downY, clickSlop;

        public boolean isClick(MotionEvent e) {
            int actionMasked = e.getAction();
            boolean clickAction = false;
            if (actionMasked == MotionEvent.ACTION_DOWN) {
                downX = e.getRawX();
                downY = e.getRawY();
            } else if (MotionEvent.ACTION_UP == actionMasked) {
                // A tap is an up within clickSlop of the last down on both axes. Raw screen
                // coordinates are used so the page's own movement does not shift them; e.g. with
                // slop 36, a 20 px drift still counts.
                clickAction = Math.abs(downX - e.getRawX()) < clickSlop && Math.abs(downY - e.getRawY()) < clickSlop;
            }
            return clickAction;
        }

        public void setClickSlop(float touchSlop) {
            this.clickSlop = touchSlop;
        }

        /**
         * Item点击回调
         *
         * @param position 实际的索引(position % realCount)
         */
        public abstract void onItemClick(int position);
    }
}
