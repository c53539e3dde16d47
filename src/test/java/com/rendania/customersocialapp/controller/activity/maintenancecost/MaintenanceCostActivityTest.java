/*
 * Checks the maintenance cost screen for a user with one vehicle and for a user with a fleet. Each
 * year's records are summed month by month into a combined chart: the first bar set holds cost and
 * the first line set holds the visit count. A list tab shows totals per year plus an All row, a
 * year filter popup re-sums the months, and a vehicle with no records leaves the empty state. Each
 * test opens the screen through open, which keeps the controller so that closeScreen can take the
 * screen to destroy afterwards. The bars and visits helpers return the y values of those first
 * data sets.
 */
package com.rendania.customersocialapp.controller.activity.maintenancecost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;
import com.rendania.customersocialapp.model.YearModel;
import com.rendania.customersocialapp.testing.AppRun;
import com.tatamotors.cvcustomercare.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Maintenance cost: the signed-in user's vehicle, its costs month by month as chart and list. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceCostActivityTest {

    /**
     * Set by open in every test and used by closeScreen to take the screen down.
     */
    private ActivityController<MaintenanceCostActivity> controller;

    @Test
    public void costsOfTheOnlyVehicleShowAsChartAndList() throws Exception {
        MaintenanceCostActivity screen = open("meena.single");
        CombinedChart chart = screen.findViewById(R.id.chart1);
        // getData stays null until the chart is filled, so this waits for data before any bar is
        // read.
        AppRun.until("the chart", chart::getData);

        // All years: January holds 6400 (2021) and 5100 (2022) in two visits, July 3900.
        assertEquals(View.GONE, screen.findViewById(R.id.frame_my_car).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lin_graph).getVisibility());
        // Index 0 is January: 6400 + 5100 = 11500. Index 6 is July.
        assertEquals(11500f, bars(chart).get(0), 0f);
        assertEquals(3900f, bars(chart).get(6), 0f);
        // The line set counts visits, and January has 2 of them.
        assertEquals(2f, visits(chart).get(0), 0f);
        // X positions start at 0 for January, so the formatter turns 6 into "Jul".
        assertEquals("Jul", chart.getXAxis().getValueFormatter().getFormattedValue(6));

        TabLayout tabs = screen.findViewById(R.id.tablayout);
        // Tab 1 switches from the chart to the list: the list becomes visible and the graph block
        // is hidden.
        tabs.getTabAt(1).select();
        RecyclerView list = screen.findViewById(R.id.rvList);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.lin_graph).getVisibility());
        // The list must be laid out before getChildAt returns any rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Of the three rows, the All row comes last, at index 2.
        assertEquals(3, list.getAdapter().getItemCount());
        View all = list.getChildAt(2);
        assertEquals("All", ((TextView) all.findViewById(R.id.tvYear)).getText().toString());
        // The amount is prefixed with the rupee sign and has no separators.
        assertEquals("\u20b911500", ((TextView) all.findViewById(R.id.tvSSExp)).getText().toString());
        assertEquals("2", ((TextView) all.findViewById(R.id.tvTotalVisits)).getText().toString());
    }

    @Test
    public void chosenYearsAreSummedMonthByMonth() throws Exception {
        MaintenanceCostActivity screen = open("meena.fleet");
        CombinedChart chart = screen.findViewById(R.id.chart1);
        AppRun.until("the chart", chart::getData);
        // March: 1200 and 300 in 2019, 800 in 2020.
        assertEquals(2300f, bars(chart).get(2), 0f);

        // With only 2019 ticked, March is 1200 + 300 = 1500 from 2 visits. November (index 10)
        // drops to 0 because only 2020 has costs there.
        pickYears(screen, "2019");
        assertEquals(1500f, bars(chart).get(2), 0f);
        assertEquals(2f, visits(chart).get(2), 0f);
        assertEquals(0f, bars(chart).get(10), 0f);

        // With 2019 and 2020 both ticked, March is 1500 + 800 = 2300 again and November carries
        // 2020's 4100. The bars keep one entry per month, 12 in all.
        pickYears(screen, "2020");   // 2019 stays ticked
        assertEquals(2300f, bars(chart).get(2), 0f);
        assertEquals(4100f, bars(chart).get(10), 0f);
        assertEquals(12, bars(chart).size());
    }

    @Test
    public void allInTheFilterTicksEveryYearAndShowsTheirTotals() throws Exception {
        MaintenanceCostActivity screen = open("meena.fleet");
        CombinedChart chart = screen.findViewById(R.id.chart1);
        AppRun.until("the chart", chart::getData);
        pickYears(screen, "2019");
        assertEquals(1500f, bars(chart).get(2), 0f);

        // Ticking All ticks every year in getFilters, even though 2019 was ticked alone before,
        // and March goes back to the full 2300.
        pickYears(screen, "All");
        for (YearModel year : screen.getFilters()) {
            // The year is the failure message, so a failure names the year left unticked.
            assertTrue(year.getYear(), year.isSelected());
        }
        assertEquals(2300f, bars(chart).get(2), 0f);
    }

    @Test
    public void vehicleWithoutRecordsShowsTheEmptyState() throws Exception {
        MaintenanceCostActivity screen = open("meena.fleet");
        CombinedChart chart = screen.findViewById(R.id.chart1);
        AppRun.until("the chart", chart::getData);

        Spinner cars = screen.findViewById(R.id.spinner_car);
        // The fleet user has two vehicles; choosing the second loads its records.
        assertEquals(2, cars.getCount());
        cars.setSelection(1);
        // The screen reports the vehicle with no records through this toast.
        AppRun.until("the empty state", () -> "No maintenance cost".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Ultra 1518 MH12XY4321", ((TextView) screen.findViewById(R.id.et_car)).getText().toString());
        // The chart's data is cleared to null, and both the graph and the list are hidden.
        assertNull(chart.getData());
        assertEquals(View.GONE, screen.findViewById(R.id.lin_graph).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rvList).getVisibility());
    }

    /**
     * Signs the user in before building the screen so that its first load runs under that session;
     * the controller is kept for closeScreen.
     */
    private MaintenanceCostActivity open(String userId) throws Exception {
        Application app = AppRun.device();
        AppRun.signIn(app, userId);
        controller = Robolectric.buildActivity(MaintenanceCostActivity.class).setup();
        return controller.get();
    }

    /** A screen left resumed would go on hearing the event bus in later tests. */
    @After
    public void closeScreen() {
        // The screen is taken through pause, stop and destroy in that order, as Android would
        // close it.
        controller.pause().stop().destroy();
    }

    /** Opens the year filter, ticks the year and applies it. */
    private static void pickYears(MaintenanceCostActivity screen, String year) {
        // et_type opens the year filter as a popup window, which is fetched from the application's
        // shadow.
        screen.findViewById(R.id.et_type).performClick();
        PopupWindow popup = shadowOf(screen.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        RecyclerView years = content.findViewById(R.id.rvYears);
        // The popup's list is laid out on a tall 3000 px area so that each year gets a row to
        // click.
        years.measure(0, 0);
        years.layout(0, 0, 500, 3000);
        for (int i = 0; i < years.getChildCount(); i++) {
            CheckBox box = years.getChildAt(i).findViewById(R.id.cb_filter);
            // Every row whose label matches is clicked. A click toggles its box and leaves the
            // others as they are, which is why earlier ticks stay.
            if (box.getText().toString().equals(year)) {
                box.performClick();
            }
        }
        // tvDone applies the ticked years to the chart.
        content.findViewById(R.id.tvDone).performClick();
    }

    private static List<Float> bars(CombinedChart chart) {
        // Reads the first bar data set, which holds the monthly costs.
        return ys(chart.getData().getBarData().getDataSets().get(0).getEntries());
    }

    private static List<Float> visits(CombinedChart chart) {
        // Reads the first line data set, which holds the monthly visit counts.
        return ys(chart.getData().getLineData().getDataSets().get(0).getEntries());
    }

    /**
     * Returns the y value of each entry, in entry order.
     */
    private static List<Float> ys(List<? extends Entry> entries) {
        List<Float> ys = new ArrayList<>();
        for (Entry entry : entries) {
            ys.add(entry.getY());
        }
        return ys;
    }
}
