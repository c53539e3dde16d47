/*
 * Paging is driven by one Runnable on a main-thread Handler. startAutoScroll posts it after one
 * interval, and each run moves to the next page and posts itself again. stopAutoScroll and
 * detaching from the window remove it. Pending posts are removed before startAutoScroll adds one,
 * so only one chain runs at a time.
 */
package com.rendania.customersocialapp.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that moves to the next page every interval while auto scroll runs, going back to the
 * first page after the last.
 */
public class AutoScrollViewPager extends ViewPager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 1500L;
    private boolean autoScroll;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // Ends the chain when auto scroll is off, there is no adapter, or there are fewer than
            // two pages. It does not restart until startAutoScroll is called again.
            if (!autoScroll || adapter == null || adapter.getCount() < 2) {
                return;
            }
            // Wraps around with modulo: with 3 pages, page 2 moves to (2 + 1) % 3 = 0.
            setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
        // Restarting the chain makes the new interval apply straight away, counted from now.
        if (autoScroll) {
            startAutoScroll();
        }
    }

    public long getInterval() {
        return interval;
    }

    public void startAutoScroll() {
        autoScroll = true;
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // autoScroll stays true, but no page change is scheduled until startAutoScroll is called
        // again.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
