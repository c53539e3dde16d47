/*
 * Tests the service history screen under Robolectric. Before each test a fixture user is signed
 * in. Each test then opens the history screen and waits for a known number of rows to be laid out.
 * It clicks views inside those rows and checks either the intent meant to start the next screen or
 * the message dialog shown in its place. Each intent is read right after the click that caused it,
 * so a result always matches its click. The helpers at the end wait for rows, read and close the
 * message dialog, and read a TextView's text.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendania.customersocialapp.controller.activity.feedback.PostServiceFeedbackActivity;
import com.rendania.customersocialapp.model.responses.feedback.PostServiceItem;
import com.rendania.customersocialapp.testing.AppRun;
import com.rendania.customersocialapp.testing.Screens;
import com.tatamotors.cvcustomercare.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Service history: the past services, their details, calling the dealer, rebooking, feedback, the filter. */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so every row of the lists is laid out.
@Config(qualifiers = "h2400dp")
public class ServiceHistoryTest {

    /**
     * Set again before every test; it is the context whose started intents AppRun.nextScreen
     * reads.
     */
    private Application app;
    @Rule
    public final Screens screens = new Screens();

    @Before
    public void signedIn() throws Exception {
        // The device is prepared first because the sign-in call needs the application that prepare
        // step returns.
        app = AppRun.device();
        AppRun.signIn(app, "asha.history");
    }

    @Test
    public void pastServicesOpenTheirDetails() {
        // setup() drives the activity through create, start and resume. The controller is kept so
        // the history screen can be paused later, before the detail screen opens.
        ActivityController<ServiceBookingHistoryActivity> screen = screens.started(Robolectric.buildActivity(ServiceBookingHistoryActivity.class).setup());
        // The fixture has three past services, so waiting for three children also lets the
        // empty-state wrapper settle before its visibility is checked.
        RecyclerView rows = rows(screen.get(), 3);
        assertEquals(View.GONE, screen.get().findViewById(R.id.no_record_wrapper).getVisibility());
        View latest = rows.getChildAt(0);
        assertEquals("2025", text(latest, R.id.header_id));
        assertEquals("10 Mar 2025", text(latest, R.id.tv_close_date));
        assertEquals("Sahyadri Motors,Pune", text(latest, R.id.tv_dealer));
        assertEquals("48200 km | \u20B912450", text(latest, R.id.tv_last));
        // A year header shows on some rows and is hidden on others: here row 1 shows its header
        // and row 2 hides it.
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.header_id).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(2).findViewById(R.id.header_id).getVisibility());

        // The call icon uses ACTION_DIAL, which only opens the dialer with a tel: URI and places
        // no call.
        latest.findViewById(R.id.iv_call).performClick();
        Intent dial = AppRun.nextScreen(app);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9822000101", dial.getData().toString());

        rows.getChildAt(1).findViewById(R.id.root_layout).performClick();
        Intent intent = AppRun.nextScreen(app);
        // The history screen is paused before the detail screen opens, as it would be when the
        // detail screen comes to the front.
        screen.pause();
        ServiceHistoryDetailActivity detail = screens.open(ServiceHistoryDetailActivity.class, intent);
        assertEquals("Running Repair", ((TextView) detail.findViewById(R.id.tv_service_type)).getText().toString());
        RecyclerView jobs = detail.findViewById(R.id.recycler_view);
        // The jobs list fills later, so the test waits for it. The problem-items list is checked
        // through its adapter count instead of its laid-out children.
        AppRun.until("the jobs done", () -> jobs.getChildCount() == 1);
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_problem_items)).getAdapter().getItemCount());
    }

    @Test
    public void rebookingAndFeedbackFollowTheDealerAndJobCard() {
        RecyclerView rows = rows(screens.open(ServiceBookingHistoryActivity.class, null), 3);
        rows.getChildAt(0).findViewById(R.id.tv_book_service).performClick();
        assertEquals(ServiceBookingActivity.class.getName(), AppRun.nextScreen(app).getComponent().getClassName());
        // Row 2's dealer can't be booked, so a message dialog appears and no screen is started.
        rows.getChildAt(2).findViewById(R.id.tv_book_service).performClick();
        assertEquals("This service centre is no longer associated with TATA", message());

        rows.getChildAt(0).findViewById(R.id.tv_feedback).performClick();
        Intent feedback = AppRun.nextScreen(app);
        assertEquals(PostServiceFeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        // The service travels as a Parcelable under this extra key; its job card number links the
        // feedback to this service.
        PostServiceItem item = feedback.getParcelableExtra("intent_post_service_details");
        assertEquals("JC2501", item.getJc_number());
        // Row 2 already has feedback, so this click shows a message and does not open the feedback
        // screen.
        rows.getChildAt(2).findViewById(R.id.tv_feedback).performClick();
        assertEquals("Thank you, your feedback for this service has already been received.", message());
    }

    @Test
    public void filterKeepsTheChosenYear() {
        ServiceBookingHistoryActivity history = screens.open(ServiceBookingHistoryActivity.class, null);
        rows(history, 3);
        history.findViewById(R.id.fabFilter).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView years = sheet.findViewById(R.id.rvYears);
        // The year rows are bound after a delay. The loop below may only start once more than
        // three exist, or the 2024 row could be missed.
        AppRun.until("the years", () -> years.getChildCount() > 3);
        for (int i = 0; i < years.getChildCount(); i++) {
            TextView year = years.getChildAt(i).findViewById(R.id.cb_filter);
            if (year.getText().toString().equals("2024")) {
                year.performClick();
            }
        }
        // Done applies the filter, and the list drops from three services to the two dated 2024.
        sheet.findViewById(R.id.tvDone).performClick();
        RecyclerView rows = rows(history, 2);
        assertEquals("Running Repair", text(rows.getChildAt(0), R.id.tv_service_type));
        assertEquals("Free Service", text(rows.getChildAt(1), R.id.tv_service_type));
    }

    // ---------------------------------------------------------------------------------------------

    private static RecyclerView rows(ServiceBookingHistoryActivity history, int count) {
        // Waits for exactly count laid-out children, not at least count, so an extra row also
        // keeps the wait going.
        RecyclerView rows = history.findViewById(R.id.recycler_view);
        AppRun.until(count + " services", () -> rows.getChildCount() == count);
        return rows;
    }

    /** The text of the app's message dialog, once one shows, which is then closed with its button. */
    private static String message() {
        // The lambda gives null until a suitable dialog shows; that dialog is what the wait hands
        // back.
        AlertDialog dialog = AppRun.until("a message", () -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            // Gives null when there is no dialog yet, or when the latest dialog is no longer
            // showing.
            View text = latest == null || !latest.isShowing() ? null : latest.findViewById(android.R.id.message);
            // The text must also be non-empty, so a dialog shown before its message is set keeps
            // the wait going. The cast expects the latest dialog to be an AlertDialog.
            return text instanceof TextView && ((TextView) text).getText().length() > 0 ? (AlertDialog) latest : null;
        });
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // The dialog is closed so a later message() call in the same test doesn't find this dialog
        // still showing and read its text a second time.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return text;
    }

    private static String text(View parent, int id) {
        // A ClassCastException is thrown if the view is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
