/*
 * Pager adapter that can loop pages endlessly and advance them on a timer. attachViewPager swaps
 * in a fixed-speed scroller, binds itself to the pager as adapter and page listener, jumps to a
 * middle start page and, when looping, schedules the first tick. Each tick goes through handler
 * message 10 to scrollToNext, which moves to currentPosition and schedules the next tick.
 * onPageSelected keeps currentPosition one past the selected page, and setAutoScrolling pauses or
 * restarts the ticks.
 */
package com.jalbebex.research.module_media.pagerable;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

@Deprecated
public abstract class TransformAdapter<D> extends SimplePagerAdapter<D> implements ViewPager.OnPageChangeListener {


    private TransformViewPager viewPager;
    private int currentPosition;
    private TransformAdapter.AutoScrollHandler autoScrollHandler = new AutoScrollHandler(this);
    private TransformCustomScroller scroller;
    private boolean looping = false;
    private boolean autoScrolling = true;
    private int scrollInterval = 0x12C0; // 4800ms

    public TransformAdapter(Context context, final boolean looping) {
        scroller = new TransformCustomScroller(context);
        this.looping = looping;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 轮播
        return super.instantiateItem(container, getRealPosition(position));
    }

    @Override
    public int getCount() {
        // With looping and at least two items the count is effectively unbounded, so 3 items give
        // Integer.MAX_VALUE pages; a single item stays one page and cannot be swiped.
        if (looping && getRealCount() > 1) {
            return Integer.MAX_VALUE;
        } else {
            return getRealCount();
        }
    }

    public int getRealPosition(int position) {
        // Maps a virtual page to an item index, e.g. page 1073741824 with 3 items gives 1.
        return looping ? position % getRealCount() : position;
    }

    public int getRealCount() {
        return getItems().size();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position + 1;
    }

    /**
     *
     * 接管ViewPager的过场速度设置，并开启轮播
     */
    public void attachViewPager(TransformViewPager viewPager) {
        this.viewPager = viewPager;
        if (getRealCount() == 0 || viewPager == null) return;

        try {
            // Replaces ViewPager's private scroller through reflection so page changes use
            // TransformCustomScroller's fixed duration; if the field lookup fails, the default
            // scroller stays.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            mField.set(viewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Registers this adapter as page listener before setCurrentItem below, so the selection
        // made by that jump already updates currentPosition.
        viewPager.setTransformAdapter(this);

        if (autoScrolling) {
            // Starts mid-range on a page whose real index is 0, so swiping works in both
            // directions: 3 looping items give 2147483647/3/2*3 = 1073741823, while 3 items
            // without looping give 3/3/2*3 = 0.
            viewPager.setCurrentItem(getCount() / getRealCount() / 2 * getRealCount(), false);
        }
        if (looping) {
            autoScrollHandler.sendEmptyMessageDelayed(10, scrollInterval);
        }
    }

    /**
     * 设置自动滚动间隔，默认4.8s
     *
     * @param interval 间隔时间
     */
    public void setScrollInterval(int interval) {
        this.scrollInterval = interval;
    }

    public void setAutoScrolling(boolean autoScrolling) {
        // Only a change of state acts. Pending ticks are removed first so at most one stays
        // queued, and enabling restarts the full interval.
        if (this.autoScrolling != autoScrolling) {
            this.autoScrolling = autoScrolling;
            if (this.autoScrolling) {
                autoScrollHandler.removeMessages(10);
                autoScrollHandler.sendEmptyMessageDelayed(10, scrollInterval);
            } else {
                autoScrollHandler.removeMessages(10);
            }
        }
    }

    private void scrollToNext() {
        // The bound check stops non-looping pagers at their last page; only looping pagers with
        // two or more items keep rescheduling.
        if (viewPager != null && autoScrolling && currentPosition < getCount()) {
            viewPager.setCurrentItem(currentPosition, true);
            if (looping && getRealCount() > 1) {
                autoScrollHandler.sendEmptyMessageDelayed(10, scrollInterval);
            }
        }
    }

    /**
     * Holds the adapter weakly so a queued tick does not keep it reachable; a tick that arrives
     * after the adapter is collected does nothing.
     */
    private static class AutoScrollHandler extends Handler {

        private WeakReference<TransformAdapter> adapterRef;

        AutoScrollHandler(TransformAdapter adapter) {
            adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            TransformAdapter adapter = adapterRef.get();
            if (adapter != null) adapter.scrollToNext();
        }
    }

}
