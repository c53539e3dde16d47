/*
 * Robolectric tests drive the cost calculator screen and check the totals it renders and the
 * estimate it mails, which the backend keeps in CostCalculator.MAILS. Each test signs a user in
 * through AppRun and writes a profile state and city into SessionPreferences before the activity
 * is built. Loading is asynchronous, so each step polls with AppRun.until before it asserts. The
 * running-repairs test opens AddRepairsActivity from the captured request and hands its result
 * intent back to the calculator itself. The controller field is shared so that the @After hook can
 * tear down whichever calculator the test opened.
 */
package com.rendania.customersocialapp.controller.activity.cost_calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.rendania.backend.CostCalculator;
import com.rendania.customersocialapp.testing.AppRun;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;
import com.tatamotors.cvcustomercare.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Cost calculator: scheduled-service estimates, running repairs, the e-mailed estimate. */
@RunWith(RobolectricTestRunner.class)
public class CostCalculatorTest {

    /**
     * Set only by open; close dereferences it, so a test that never calls open would end in a
     * NullPointerException.
     */
    private ActivityController<CostCalculatorActivity> controller;

    @After
    public void close() {
        // Runs the lifecycle down in Android's order; in the repairs test the screen was paused
        // and resumed again, so it is resumed here too.
        controller.pause().stop().destroy();
    }

    @Test
    public void paidServiceEstimateIsShownAndMailed() throws Exception {
        CostCalculatorActivity screen = openInPune("asha.estimate");
        screen.findViewById(R.id.rb_paid).performClick();
        // Choosing paid service loads the km periods in the background; et_kms showing the first
        // period, 20000, is the sign that the calculate button has data to use.
        AppRun.until("the km periods", () -> "20000".equals(text(screen, R.id.et_kms)));
        assertTrue(screen.findViewById(R.id.btn_cec).isEnabled());
        screen.findViewById(R.id.btn_cec).performClick();
        AppRun.until("the estimate", () -> screen.findViewById(R.id.card_estiamted_cost).getVisibility() == View.VISIBLE);
        // Labour 1 x 2 h x 650 (Pune's rate); parts 450 + 380; consumables 7 x 320, in the total.
        assertEquals("\u20B9 1300.00", text(screen, R.id.tv_total_labour));
        assertEquals("\u20B9 830.00", text(screen, R.id.tv_total_spare));
        assertEquals("\u20B9 2240.00", text(screen, R.id.tv_total_consumable));
        // Labour 1300 + parts 830 + consumables 2240 = 4370, so a paid estimate's total includes
        // its consumables.
        assertEquals("\u20B9 4370.00", text(screen, R.id.tv_total_amount));

        screen.findViewById(R.id.tv_email).performClick();
        Dialog mail = ShadowDialog.getLatestDialog();
        // Sending with the address empty must fail validation and keep the dialog open, which
        // shows as the error on til_emailId.
        mail.findViewById(R.id.tv_send).performClick();
        assertEquals(screen.getString(R.string.enter), ((TextInputLayout) mail.findViewById(R.id.til_emailId)).getError().toString());
        ((EditText) mail.findViewById(R.id.et_emailId)).setText("asha@example.com");
        mail.findViewById(R.id.tv_send).performClick();
        // The success message is the text of an alert dialog, not a toast, so messageShown reads
        // the latest dialog's message view.
        AppRun.until("the answer", () -> messageShown("The estimate has been sent to asha@example.com"));
        // until hands back the non-null value, so this waits until the backend has recorded a mail
        // whose first receiver is the address typed above.
        JsonObject sent = AppRun.until("the mail", () -> mailTo("asha@example.com"));
        assertEquals("Pune", sent.getAsJsonObject("email_data").get("city").getAsString());
        assertEquals("MH12AB1234", sent.getAsJsonObject("email_data").get("vehicle_no").getAsString());
        assertEquals(4, sent.getAsJsonObject("email_data").getAsJsonArray("jobEstimates").size());
    }

    @Test
    public void stateAndCityNarrowedByTypingTakeTheTappedOne() throws Exception {
        CostCalculatorActivity screen = openInPune("asha.estimate");
        typeAndTap(screen, R.id.actvState, "Kar");
        // Checking the second entry as well as the size keeps the wait from passing on a list
        // still left over from the previous state.
        AppRun.until("Karnataka's cities", () -> screen.mCityResultList.size() == 2
                && screen.mCityResultList.get(1).getCity().equals("Mysuru"));
        typeAndTap(screen, R.id.actvCity, "Mys");
        // Mysuru is a class C city: 450 an hour (Bengaluru, first in the list, is 650).
        AppRun.until("Mysuru's labour rate", () -> "450".equals(screen.mLabourRate));
    }

    @Test
    public void freeServiceEstimateUsesTheVehiclesFreeServices() throws Exception {
        CostCalculatorActivity screen = openInPune("asha.estimate");
        screen.findViewById(R.id.rb_free).performClick();
        // Choosing free service fills the service type with the vehicle's first free service; the
        // calculation needs that value before it can run.
        AppRun.until("the free services", () -> "1st Free Service".equals(text(screen, R.id.et_service_type)));
        screen.findViewById(R.id.btn_cec).performClick();
        AppRun.until("the estimate", () -> screen.findViewById(R.id.card_estiamted_cost).getVisibility() == View.VISIBLE);
        // Labour is 0 and the total, 2240, equals the consumables of the paid estimate.
        assertEquals("\u20B9 0.00", text(screen, R.id.tv_total_labour));
        assertEquals("\u20B9 2240.00", text(screen, R.id.tv_total_amount));
    }

    @Test
    public void runningRepairsArePickedPricedAndRepricedByQuantity() throws Exception {
        CostCalculatorActivity screen = openInPune("asha.estimate");
        screen.findViewById(R.id.rb_running_repairs).performClick();
        screen.findViewById(R.id.ll_add_more_repair).performClick();
        // The add button starts AddRepairsActivity for a result; the request is kept so that the
        // same request can be answered later.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // The calculator is paused before the repairs screen is built, as Android does when
        // another activity comes to the front.
        controller.pause();

        ActivityController<AddRepairsActivity> repairs = Robolectric.buildActivity(AddRepairsActivity.class, request.intent).setup();
        AddRepairsActivity add = repairs.get();
        RecyclerView list = add.findViewById(R.id.add_repair_recycler_view);
        // Rows arrive in the background, and row returns null until a laid-out row has this
        // description, so until keeps polling.
        View clutch = AppRun.until("the labour", () -> row(list, R.id.tv_decription, "Clutch Plate Replacement"));
        clutch.findViewById(R.id.cb_filter).performClick();
        // Checking the row and then pressing plus once takes the labour quantity from 1 to 2.
        clutch.findViewById(R.id.iv_qty_add).performClick();
        ((TabLayout) add.findViewById(R.id.tablayout)).getTabAt(1).select();
        View plate = AppRun.until("the spares", () -> row(list, R.id.tv_decription, "Clutch Plate"));
        plate.findViewById(R.id.cb_filter).performClick();
        add.findViewById(R.id.tv_add_to_repairs).performClick();
        assertTrue(add.isFinishing());
        repairs.pause().stop().destroy();
        // The two controllers are not linked, so the test delivers the finished screen's result
        // intent to the calculator itself, against the original request.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        controller.resume();

        // Labour 2 x 2.5 h x 650, the plate 5200; a running-repair total has no consumables.
        assertEquals("\u20B9 3250.00", text(screen, R.id.tv_total_labour));
        assertEquals("\u20B9 5200.00", text(screen, R.id.tv_total_spare));
        assertEquals("\u20B9 8450.00", text(screen, R.id.tv_total_amount));
        assertEquals(View.GONE, screen.findViewById(R.id.lin_consumable).getVisibility());

        RecyclerView spares = screen.findViewById(R.id.spares_recycler_view);
        RecyclerView labour = screen.findViewById(R.id.labour_recycler_view);
        row(spares, R.id.tv_cost_description, "Clutch Plate").findViewById(R.id.iv_qty_add).performClick();
        // The plate's quantity goes to 2, so spares become 2 × 5200 = 10400.
        assertEquals("\u20B9 10400.00", text(screen, R.id.tv_total_spare));
        // The first minus takes labour from 2 to 1; the row is then looked up again because the
        // click can rebind or replace the row view.
        row(labour, R.id.tv_cost_description, "Clutch Plate Replacement").findViewById(R.id.iv_qty_minus).performClick();
        View once = row(labour, R.id.tv_cost_description, "Clutch Plate Replacement");
        once.findViewById(R.id.iv_qty_minus).performClick();   // a quantity never goes below 1
        assertEquals("1", ((TextView) once.findViewById(R.id.tv_qty_value)).getText().toString());
        // 1 × 2.5 × 650 = 1625, and 10400 + 1625 = 12025 in total.
        assertEquals("\u20B9 1625.00", text(screen, R.id.tv_total_labour));
        assertEquals("\u20B9 12025.00", text(screen, R.id.tv_total_amount));
    }

    @Test
    public void userWithoutVehicleIsTold() throws Exception {
        open("asha.novehicle");
        // This user has no vehicle registered, and the screen reports that in a toast.
        AppRun.until("the message", () -> "No vehicle registered for user".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The calculator for a user whose profile (as the profile screen stores it) is in Pune. */
    private CostCalculatorActivity openInPune(String userId) throws Exception {
        CostCalculatorActivity screen = open(userId);
        // The city comes from the seeded profile; the labour rate loaded for it, 650, shows that
        // the lookup has finished.
        AppRun.until("the city and its labour rate", () -> "650".equals(screen.mLabourRate));
        assertEquals("Pune", text(screen, R.id.actvCity));
        return screen;
    }

    /**
     * Profile state and city are written before setup so that the activity finds them when it is
     * created.
     */
    private CostCalculatorActivity open(String userId) throws Exception {
        Application app = AppRun.device();
        AppRun.signIn(app, userId);
        SessionPreferences.setStringSb(app, app.getString(R.string.spProfileState), "Maharashtra");
        SessionPreferences.setStringSb(app, app.getString(R.string.spProfileCity), "Pune");
        controller = Robolectric.buildActivity(CostCalculatorActivity.class).setup();
        return controller.get();
    }

    /** Types the start of a name into the field and taps the one suggestion left. */
    private static void typeAndTap(Activity screen, int field, String start) {
        AutoCompleteTextView box = screen.findViewById(field);
        box.requestFocus();
        box.setText(start);
        // Waits for the popup to show exactly one filtered suggestion, so position 0 is the name
        // intended.
        AppRun.until("one suggestion", () -> box.isPopupShowing() && box.getAdapter().getCount() == 1);
        box.setListSelection(0);
        // With a list selection set, performCompletion applies the selected suggestion the way a
        // tap would, including the item-click path.
        box.performCompletion();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The laid-out row whose description is the text, or null. */
    private static View row(RecyclerView list, int descriptionId, String description) {
        // A RecyclerView has no children until it is measured and laid out; this fixed 1000 × 3000
        // pass creates them. Only attached children are scanned, so a row that lies beyond 3000 px
        // is not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(descriptionId);
            if (text != null && description.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean messageShown(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog can be null, or can lack a message view (the email dialog), so both
        // cases return false.
        TextView text = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return text != null && message.equals(text.getText().toString());
    }

    private static JsonObject mailTo(String address) {
        // Holds the list's monitor while iterating, so the loop stays consistent with any writer
        // that also synchronizes on MAILS.
        synchronized (CostCalculator.MAILS) {
            for (JsonObject mail : CostCalculator.MAILS) {
                // Only the first receiver is compared; a mail where the address comes later does
                // not match.
                if (mail.getAsJsonArray("receiver_list").get(0).getAsString().equals(address)) {
                    return mail;
                }
            }
        }
        return null;
    }
}
