/*
 * Opens VehicleDetailsActivity for a signed-in user under Robolectric and walks its five tabs,
 * reading values from tab views and list rows. open() signs in, builds the activity and keeps its
 * controller, so closeScreen() can pause, stop and destroy it after each test. tab() selects a tab
 * and waits for a view that tab contains. row() lays out a RecyclerView at a fixed size so that it
 * has view holders to read. What a test sees depends on the user it signs in as: one with full
 * details, one with a bare vehicle, or one with two vehicles.
 */
package com.rendania.customersocialapp.controller.activity.vehicledetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.rendania.customersocialapp.controller.activity.reminder.SetReminderActivity;
import com.rendania.customersocialapp.controller.activity.servicebooking.ServiceBookingActivity;
import com.rendania.customersocialapp.testing.AppRun;
import com.tatamotors.cvcustomercare.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Vehicle details: the user's vehicle in five tabs, from the stand-in's details of it. */
@RunWith(RobolectricTestRunner.class)
public class VehicleDetailsTest {

    private Application app;
    /**
     * Set by open(). Every test calls open(), so closeScreen() finds it set.
     */
    private ActivityController<VehicleDetailsActivity> controller;

    @After
    public void closeScreen() {
        // Destroy runs as well, so no screen outlives its test.
        controller.pause().stop().destroy();
    }

    @Test
    public void tabsShowTheVehicleItsInsuranceWarrantyAmcAndAgreements() throws Exception {
        VehicleDetailsActivity screen = open("kiran.details");
        assertEquals("MAT123456789012", text(screen, R.id.tvChassisNo));
        assertEquals("02 Jan 2027", text(screen, R.id.tvNextDueDate));
        assertEquals("Kiran Rao", text(screen, R.id.tvCustomerName));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llDriverDetails).getVisibility());
        // The first row of the service schedule list gives the interval text.
        assertEquals("5000 km or 3 months", text(row(screen, R.id.schedule_service_recycler, 0), R.id.tvServiceDetails));

        // Tab 1 is insurance; each tab() call waits for a view that only that tab shows.
        tab(screen, 1, R.id.tvInsCompany);
        assertEquals("Shield General Insurance", text(screen, R.id.tvInsCompany));
        assertEquals("31 Mar 2027", text(screen, R.id.tvInsEndDate));

        tab(screen, 2, R.id.tvEwPolicyNumber);
        assertEquals("EW-5521", text(screen, R.id.tvEwPolicyNumber));
        assertEquals("14 Mar 2025", text(screen, R.id.tvEwEndDate));

        tab(screen, 3, R.id.amc_recycler);
        View amc = row(screen, R.id.amc_recycler, 0);
        assertEquals("AMC-3001", text(amc, R.id.tvAmcNumber));
        assertEquals("31 Dec 2027", text(amc, R.id.tvAmcEndDate));

        tab(screen, 4, R.id.recycler_247);
        View agreement = row(screen, R.id.recycler_247, 0);
        assertEquals("24X7 roadside assistance", text(agreement, R.id.tvAgreementName));
        // Its entitlements: 4 tows, 1 used, 3 left.
        RecyclerView entitlements = agreement.findViewById(R.id.rvEntitlements);
        assertEquals(View.VISIBLE, entitlements.getVisibility());
        // The nested list inside the row also needs a layout pass before position 0 has a holder.
        View towing = AppRun.until("the entitlements", () -> {
            layOut(entitlements);
            RecyclerView.ViewHolder holder = entitlements.findViewHolderForAdapterPosition(0);
            return holder == null ? null : holder.itemView;
        });
        assertEquals("Towing", text(towing, R.id.tvEntitleName));
        assertEquals("4", text(towing, R.id.tvTotal));
        assertEquals("1", text(towing, R.id.tvAvailed));
        assertEquals("3", text(towing, R.id.tvRemaining));
    }

    @Test
    public void vehicleWithoutScheduleWarrantyOrContractsShowsThemEmpty() throws Exception {
        VehicleDetailsActivity screen = open("kiran.plain");
        assertEquals("MAT998877665544", text(screen, R.id.tvChassisNo));
        assertEquals("11 Feb 2023", text(screen, R.id.tvSalesDate));
        // An empty schedule shows the no-result text and hides the list.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvNoResultFound).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.schedule_service_recycler).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvDriverDetailsNoResultFound).getVisibility());

        tab(screen, 2, R.id.tvEwPolicyNumber);
        // A vehicle without extended warranty shows empty strings, not leftover text.
        assertEquals("", text(screen, R.id.tvEwPolicyNumber));
        assertEquals("", text(screen, R.id.tvEwStartDate));
        tab(screen, 3, R.id.amc_recycler);
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.amc_recycler)).getAdapter().getItemCount());
        tab(screen, 4, R.id.recycler_247);
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recycler_247)).getAdapter().getItemCount());
    }

    @Test
    public void anotherVehicleFromTheSpinnerRefreshesTheOpenTab() throws Exception {
        VehicleDetailsActivity screen = open("kiran.fleet");
        Spinner cars = screen.findViewById(R.id.spinner_car);
        // This user has two vehicles.
        assertEquals(2, cars.getCount());
        assertEquals("Cargo 1618 MH12AB1234", text(screen, R.id.et_car));
        assertFalse(cars.isShown());   // the field shows the choice, the spinner under it does not
        tab(screen, 3, R.id.amc_recycler);
        RecyclerView amc = screen.findViewById(R.id.amc_recycler);
        assertEquals(1, amc.getAdapter().getItemCount());

        // Selecting the second vehicle must refresh the AMC tab already open, from one contract to
        // none.
        cars.setSelection(1);
        AppRun.until("the other vehicle's contracts", () -> amc.getAdapter().getItemCount() == 0);
        assertEquals("Ultra 1518 MH12XY4321", text(screen, R.id.et_car));

        // A vehicle without insurance or extended-warranty dates shows none, not the last one's.
        cars.setSelection(0);
        // The test switches back to the first vehicle and waits for its date, so the later empty
        // text is known to replace a shown value.
        tab(screen, 1, R.id.tvInsEndDate);
        AppRun.until("the insurance end", () -> text(screen, R.id.tvInsEndDate).equals("31 Mar 2027"));
        cars.setSelection(1);
        AppRun.until("no insurance end", () -> text(screen, R.id.tvInsEndDate).isEmpty());
        cars.setSelection(0);
        tab(screen, 2, R.id.tvEwEndDate);
        AppRun.until("the warranty end", () -> text(screen, R.id.tvEwEndDate).equals("14 Mar 2025"));
        cars.setSelection(1);
        AppRun.until("no warranty end", () -> text(screen, R.id.tvEwEndDate).isEmpty());
    }

    @Test
    public void reminderAndBookingLinksOpenTheirScreens() throws Exception {
        VehicleDetailsActivity screen = open("kiran.details");
        screen.findViewById(R.id.tvBookService).performClick();
        // nextScreen takes each intent off the queue, so each check sees only the intent from its
        // own click.
        assertEquals(ServiceBookingActivity.class.getName(), AppRun.nextScreen(app).getComponent().getClassName());
        screen.findViewById(R.id.tvSetReminders).performClick();
        assertEquals(SetReminderActivity.class.getName(), AppRun.nextScreen(app).getComponent().getClassName());

        // The insurance tab has its own reminder link, tv_set_reminders.
        tab(screen, 1, R.id.tv_set_reminders);
        screen.findViewById(R.id.tv_set_reminders).performClick();
        assertEquals(SetReminderActivity.class.getName(), AppRun.nextScreen(app).getComponent().getClassName());

        // On the warranty tab the reminder link has the same id as the Info tab's.
        tab(screen, 2, R.id.tvEwPolicyNumber);
        screen.findViewById(R.id.tvSetReminders).performClick();
        assertEquals(SetReminderActivity.class.getName(), AppRun.nextScreen(app).getComponent().getClassName());
    }

    /** The screen for the signed-in user, its first vehicle's Info tab shown. */
    private VehicleDetailsActivity open(String userId) throws Exception {
        app = AppRun.device();
        AppRun.signIn(app, userId);
        // No intent is passed; the screen works from the signed-in user alone.
        controller = Robolectric.buildActivity(VehicleDetailsActivity.class).setup();
        VehicleDetailsActivity screen = controller.get();
        // Waits until the Info tab's view is inflated, which returns it as non-null.
        AppRun.until("the Info tab", () -> screen.findViewById(R.id.tvChassisNo));
        assertEquals(5, ((TabLayout) screen.findViewById(R.id.tabVehicle)).getTabCount());
        return screen;
    }

    private static void tab(VehicleDetailsActivity screen, int position, int viewOfTab) {
        ((TabLayout) screen.findViewById(R.id.tabVehicle)).getTabAt(position).select();
        // A tab's views may be inflated only after selection, so the test waits for one of them.
        AppRun.until("tab " + position, () -> screen.findViewById(viewOfTab));
    }

    private static View row(VehicleDetailsActivity screen, int list, int position) {
        RecyclerView recycler = screen.findViewById(list);
        return AppRun.until("row " + position, () -> {
            layOut(recycler);
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        });
    }

    private static void layOut(View list) {
        // A RecyclerView binds no holders without a measure and layout pass. A width of exactly
        // 1080 and a height of 4000 give a size that fits the rows read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    private static String text(Object parent, int id) {
        // Accepts either a row View or the activity, so one helper reads text from both.
        View view = parent instanceof View ? ((View) parent).findViewById(id) : ((VehicleDetailsActivity) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }
}
