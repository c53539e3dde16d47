/*
 * Hosts the contact-us screen on the activity_feedback layout. It titles the toolbar "Contact Us",
 * wires the back icon, adds the "Generic" and "Last concerns" tabs and shows
 * GenericFeedbackFragment first, and tab changes go to ContactUsTabListener. A shared finished
 * flag in AppUtils lets another screen ask this one to show LastConcernFragment and select the
 * second tab on its next resume. The flag is cleared on every resume, so that switch happens once.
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

public final class ContactUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_feedback);
        setToolbar();
        // Both setup steps look up views by id, so they must run after setContentView.
        setTabs();
    }

    private final void setToolbar() {
        TextView textView = (TextView) findViewById(ViewIds.toolbar_tv_title);
        Intrinsics.checkNotNullExpressionValue(textView, "toolbar_tv_title");
        textView.setText("Contact Us");
        ((ImageView) findViewById(ViewIds.toolbar_iv_back)).setOnClickListener(new ContactUsBackListener(this));
    }

    private final void setTabs() {
        TabLayout tabLayout = (TabLayout) findViewById(ViewIds.tablayout);
        TabLayout.Tab newTab = ((TabLayout) findViewById(ViewIds.tablayout)).newTab();
        newTab.setText("Generic");
        tabLayout.addTab(newTab);
        TabLayout.Tab lastConcernsTab = ((TabLayout) findViewById(ViewIds.tablayout)).newTab();
        lastConcernsTab.setText("Last concerns");
        tabLayout.addTab(lastConcernsTab);

        AppUtils.Helpers helpers = AppUtils.Companion;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // The tab listener is added last, so the automatic selection of the first added tab does
        // not reach it; the Generic fragment is put in place by hand instead.
        helpers.replaceFragment(supportFragmentManager, new GenericFeedbackFragment());
        ((TabLayout) findViewById(ViewIds.tablayout)).addOnTabSelectedListener((new ContactUsTabListener(this)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppUtils.Companion.isFinished()) {
            AppUtils.Helpers helpers = AppUtils.Companion;
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            helpers.replaceFragment(supportFragmentManager, new LastConcernFragment());
            // Index 1 is the "Last concerns" tab added in setTabs; selecting it keeps the tab
            // strip in step with the fragment just shown.
            TabLayout.Tab tabAt = ((TabLayout) findViewById(ViewIds.tablayout)).getTabAt(1);
            Intrinsics.checkNotNull(tabAt);
            tabAt.select();
        }
        // The flag is cleared whether or not it was set, so it never carries over to a later
        // resume.
        AppUtils.Companion.setFinished(false);
    }
}
