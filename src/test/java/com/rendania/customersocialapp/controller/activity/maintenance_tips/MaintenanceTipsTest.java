/*
 * Checks that the maintenance tips screen shows its categories as tabs and lists the tips of the
 * chosen category, and that tapping a tip opens a details screen. The details screen shows the
 * tip's points and picture and pages through the category's tips with previous and next. The test
 * signs a user in and builds the screen, waits for loads with AppRun.until, and reads row texts
 * through rows, which first lays the list out. After each test, newProcessForGlide resets the
 * Glide state so the next test's app start can set its tag id again.
 */
package com.rendania.customersocialapp.controller.activity.maintenance_tips;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.rendania.customersocialapp.testing.AppRun;
import com.tatamotors.cvcustomercare.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Maintenance tips: the tips of a category, and the pages of one tip. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceTipsTest {

    /**
     * The app gives Glide its view tag id at process start, which Glide allows only before its
     * first load; Robolectric starts the app again for each test in the same class loader, so the
     * flag of this test's loads is put back as a new process would have it.
     */
    @After
    public void newProcessForGlide() throws Exception {
        // JUnit runs this after every test of the class, whether it passed or failed.
        AppRun.newProcessForGlide();
    }

    @Test
    public void tipsOfACategoryOpenAndPageThroughTheirDetails() throws Exception {
        Application app = AppRun.device();
        AppRun.signIn(app, "ravi.kumar");
        // The screen is built only after sign-in, so it starts with a session in place; setup
        // takes it through create, start and resume.
        MaintenanceTipsActivity tips = Robolectric.buildActivity(MaintenanceTipsActivity.class).setup().get();

        TabLayout tabs = tips.findViewById(R.id.tablayout);
        // The categories load asynchronously, so this waits for both tabs first; the getTabAt
        // calls below would fail while fewer tabs exist.
        AppRun.until("the categories", () -> tabs.getTabCount() == 2);
        assertEquals("Engine", tabs.getTabAt(0).getText().toString());
        RecyclerView list = tips.findViewById(R.id.recycler_maintenance);
        // No tab has been touched yet, so these rows come from the first tab, Engine, which is
        // selected at start.
        assertEquals(List.of("Coolant level", "Oil change"), rows(list, R.id.tv_tip_details));

        // Selecting a tab refills the list at once, so the rows are read with no wait.
        tabs.getTabAt(1).select();
        assertEquals(List.of("Tyre pressure", "Tyre rotation"), rows(list, R.id.tv_tip_details));
        // The first row of the second tab is Tyre pressure. Robolectric only records the started
        // intent, so the test fetches it and builds the details screen from it by hand.
        list.getChildAt(0).performClick();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MaintenanceDetailsActivity.class.getName(), opened.getComponent().getClassName());
        MaintenanceDetailsActivity details = Robolectric.buildActivity(MaintenanceDetailsActivity.class, opened).setup().get();
        assertEquals("Tyre pressure", ((TextView) details.findViewById(R.id.tv_heading)).getText().toString());
        RecyclerView points = details.findViewById(R.id.rv_points);
        assertEquals(List.of("Check the pressure when the tyres are cold.", "Inflate to the pressure on the door plate."),
                rows(points, R.id.tv_tips));
        // Each point row shows its bullet view.
        assertEquals(View.VISIBLE, points.getChildAt(0).findViewById(R.id.v_bullet).getVisibility());
        RecyclerView images = details.findViewById(R.id.rv_images);
        assertEquals(1, images.getAdapter().getItemCount());
        // The picture is loaded off the main thread, so the wait needs both the row and a drawable
        // set on its ImageView.
        AppRun.until("the tip's picture", () -> images.getChildCount() == 1
                && ((ImageView) images.getChildAt(0).findViewById(R.id.iv_tip_image)).getDrawable() != null);
        TextView previous = details.findViewById(R.id.tv_previous);
        TextView next = details.findViewById(R.id.tv_next);
        // On the first page, previous is drawn in gray_cc to show that it has nowhere to go.
        assertEquals(ContextCompat.getColor(app, R.color.gray_cc), previous.getCurrentTextColor());

        next.performClick();
        assertEquals("Tyre rotation", ((TextView) details.findViewById(R.id.tv_heading)).getText().toString());
        assertEquals(List.of("Rotate the tyres every 10000 km."), rows(points, R.id.tv_tips));
        // On the last page it is next that turns gray_cc.
        assertEquals(ContextCompat.getColor(app, R.color.gray_cc), next.getCurrentTextColor());
        next.performClick();   // the last page stays
        assertEquals("Tyre rotation", ((TextView) details.findViewById(R.id.tv_heading)).getText().toString());

        previous.performClick();
        assertEquals("Tyre pressure", ((TextView) details.findViewById(R.id.tv_heading)).getText().toString());
        // Stepping back from the last page gives next its colorAccent again.
        assertEquals(ContextCompat.getColor(app, R.color.colorAccent), next.getCurrentTextColor());
    }

    /**
     * Collects the text of view textId in each laid-out row, in display order.
     */
    private static List<String> rows(RecyclerView list, int textId) {
        // A measure and layout pass is needed before the list creates any child views; without one
        // getChildCount stays 0. The fixed 1000 by 2000 bounds give at most as many rows as fit in
        // that height.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
