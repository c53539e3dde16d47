/*
 * Hosts the feedback screen. It titles the toolbar "Feedback", sends back clicks to
 * FeedbackBackListener, and adds a "Generic" tab and a "Last concerns" tab with
 * GenericFeedbackFragment shown at start. Tab changes are handled by FeedbackTabListener. On every
 * resume the AppUtils finished flag is read and then cleared. If it was set, the screen jumps to
 * LastConcernFragment and selects the second tab, so a flag raised elsewhere causes one switch
 * only.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.feedback.GenericFeedbackFragment;
import com.rendania.customersocialapp.feedback.LastConcernFragment;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_feedback);
        this.setToolbar();
        // setTabs runs after the layout is set, since it finds the TabLayout by id.
        this.setTabs();
    }

    private void setToolbar() {
        TextView textView = (TextView) this.findViewById(ViewIds.toolbar_tv_title);
        Intrinsics.checkNotNullExpressionValue(textView, "toolbar_tv_title");
        textView.setText("Feedback");
        ((ImageView) findViewById(ViewIds.toolbar_iv_back)).setOnClickListener(new FeedbackBackListener(this));
    }

    private void setTabs() {
        TabLayout tabLayout = this.findViewById(ViewIds.tablayout);
        TabLayout.Tab tab = ((TabLayout) this.findViewById(ViewIds.tablayout)).newTab();
        tab.setText("Generic");
        tabLayout.addTab(tab);
        TabLayout.Tab lastConcernsTab = ((TabLayout) this.findViewById(ViewIds.tablayout)).newTab();
        lastConcernsTab.setText("Last concerns");
        // The order of adding fixes the positions: 0 is Generic and 1 is Last concerns, which
        // onResume relies on.
        tabLayout.addTab(lastConcernsTab);

        AppUtils.Helpers helpers = AppUtils.Companion;
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // The fragment is placed before the listener is added, because the automatic selection of
        // the first tab happens while no listener is attached.
        helpers.replaceFragment(supportFragmentManager, new GenericFeedbackFragment());
        ((TabLayout) this.findViewById(ViewIds.tablayout)).addOnTabSelectedListener(new FeedbackTabListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppUtils.Companion.isFinished()) {
            AppUtils.Helpers helpers = AppUtils.Companion;
            FragmentManager supportFragmentManager = this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            helpers.replaceFragment(supportFragmentManager, new LastConcernFragment());
            // "Last concerns" is the second tab
            TabLayout.Tab tabAt = ((TabLayout) this.findViewById(ViewIds.tablayout)).getTabAt(1);
            // This throws if the tab strip holds fewer than two tabs.
            Intrinsics.checkNotNull(tabAt);
            tabAt.select();
        }

        // Resetting on every resume means a later return to this screen stays on whatever tab is
        // current.
        AppUtils.Companion.setFinished(false);
    }
}
