/*
 * Full-screen onboarding carousel. Four help pages (service centre, roadside assistance, feedback,
 * complaints), each built from two strings and an image, are shown in an auto-scrolling pager with
 * a circle indicator. Auto-scroll is started during setup, stopped in onPause and restarted in
 * onResume. A page listener counts visits to the last page and relabels the skip view once that
 * has happened; the skip view's click goes to HelpScreenClickListener. onKeyDown returns false
 * without calling the superclass.
 */
package com.rendania.customersocialapp.controller.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.model.HelpScreenItem;
import com.rendania.customersocialapp.adapter.HelpScreenPagerAdapter;
import com.rendania.customersocialapp.views.AutoScrollViewPager;
import com.rendania.customersocialapp.views.CircleIndicator;

import java.util.ArrayList;

public final class ShowHelpScreen extends AppCompatActivity {
    /**
     * Number of times the last page (index 3) has been selected; only whether it is at least 1
     * matters.
     */
    private int counter;

    /**
     * Help pages in display order; the position-3 check in PageChangeListener relies on exactly
     * four entries.
     */
    private ArrayList<HelpScreenItem> drawables = new ArrayList<>();
    /**
     * Display width and height in pixels, read in setViewPager and applied to the window size
     * there.
     */
    private int m_nTotalW;
    private int m_nTotalH;
    Context context;

    /**
     * Builds the pager and sizes the window; it looks up views, so it must run after
     * setContentView.
     */
    private final void setViewPager() {
        // The StrictMode thread policy for the calling thread is replaced with permitAll on any
        // device above API 9.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = (new StrictMode.ThreadPolicy.Builder()).permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        Resources resources = this.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        this.m_nTotalW = displayMetrics.widthPixels;
        this.m_nTotalH = displayMetrics.heightPixels;
        // The window background is made transparent here, and the window is later sized to the
        // full display metrics.
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.drawables.add(new HelpScreenItem(this.getString(R.string.service_center_locator), this.getString(R.string.str_service_centre), R.drawable.ic_ob_service_center));
        this.drawables.add(new HelpScreenItem(this.getString(R.string.road_side_assistance), this.getString(R.string.str_rsa), R.drawable.ic_ob_rsa));
        this.drawables.add(new HelpScreenItem(this.getString(R.string.tt_feedback), this.getString(R.string.str_feedback), R.drawable.ic_ob_feedback));
        this.drawables.add(new HelpScreenItem(this.getString(R.string.complaints), this.getString(R.string.str_complaints), R.drawable.ic_ob_complaint));
        HelpScreenPagerAdapter adapter = new HelpScreenPagerAdapter(this, this.drawables);
        AutoScrollViewPager pager = (AutoScrollViewPager)this.findViewById(com.rendania.customersocialapp.ViewIds.viewpager_default);
        pager.setAdapter(adapter);
        ((CircleIndicator)this.findViewById(com.rendania.customersocialapp.ViewIds.indicator_default)).setViewPager((AutoScrollViewPager)this.findViewById(com.rendania.customersocialapp.ViewIds.viewpager_default));
        ((AutoScrollViewPager)this.findViewById(com.rendania.customersocialapp.ViewIds.viewpager_default)).startAutoScroll();
        AutoScrollViewPager autoScrollPager = (AutoScrollViewPager)this.findViewById(com.rendania.customersocialapp.ViewIds.viewpager_default);
        // The interval of 4000 is set after startAutoScroll has already been called on the same
        // pager.
        autoScrollPager.setInterval(4000L);
        ((AutoScrollViewPager)this.findViewById(com.rendania.customersocialapp.ViewIds.viewpager_default)).setOnPageChangeListener(new PageChangeListener());
        // The current window attributes are copied and only width and height are overridden, so
        // the other window settings are kept.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = this.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = this.m_nTotalW;
        params.height = this.m_nTotalH;
        window = this.getWindow();
        window.setAttributes(params);
        ((TextView)this.findViewById(com.rendania.customersocialapp.ViewIds.skip)).setOnClickListener(new HelpScreenClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_show_help_screen);
        this.context = this;
        this.setViewPager();
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((AutoScrollViewPager)this.findViewById(com.rendania.customersocialapp.ViewIds.viewpager_default)).stopAutoScroll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((AutoScrollViewPager)this.findViewById(com.rendania.customersocialapp.ViewIds.viewpager_default)).startAutoScroll();
    }

    /**
     * Inner, non-static listener, so it can reach the outer activity's counter and views.
     */
    public final class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Reaching the last of the four pages (0 to 3) turns the skip label into "Get Started".
            if (position == 3) {
                // Example: swiping 0, 1, 2, 3 makes counter 1; reaching page 3 again makes it 2,
                // with no further effect.
                ++ShowHelpScreen.this.counter;
            }

            // The counter never decreases, so once it reaches 1 the label stays "Get Started" even
            // after paging back.
            if (ShowHelpScreen.this.counter >= 1) {
                TextView skipView = (TextView)ShowHelpScreen.this.findViewById(com.rendania.customersocialapp.ViewIds.skip);
                skipView.setText("Get Started");
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
