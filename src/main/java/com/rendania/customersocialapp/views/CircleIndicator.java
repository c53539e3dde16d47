/*
 * setViewPager creates one dot for each adapter page and attaches a page listener, and select
 * repaints all the dots whenever the page changes. The listener is removed from the previous pager
 * first, so only the current pager drives the dots.
 */
package com.rendania.customersocialapp.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Row of dots under a ViewPager, one for each page; the dot of the current page is filled dark.
 */
public class CircleIndicator extends LinearLayout {
    private ViewPager viewPager;

    /**
     * One listener instance is kept so the same object can later be removed from the old pager.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public CircleIndicator(Context context) {
        super(context);
        init();
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageListener);
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter, no dots are made. A later change to the adapter or the page count is
        // not picked up until setViewPager is called again.
        int count = adapter == null ? 0 : adapter.getCount();
        // Each dot is 8 dp square with a half-dot margin on each side. At density 2, that gives 16
        // px dots with 16 px between neighbours.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        select(viewPager.getCurrentItem());
    }

    /**
     * Makes a new oval for each dot on every call. A position outside the range of dots leaves
     * them all light.
     */
    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? Color.DKGRAY : Color.LTGRAY);
            getChildAt(i).setBackground(circle);
        }
    }
}
