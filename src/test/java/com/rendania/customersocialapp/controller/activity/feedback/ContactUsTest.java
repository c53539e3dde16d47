/*
 * Robolectric tests for the contact-us screen: sending generic feedback, turning a feedback choice
 * into a concern once terms are accepted, and listing, viewing and editing past concerns. Each
 * test signs a user in through AppRun, opens ContactUsActivity with the Screens rule, drives its
 * views and waits on AppRun.until, then checks both the screen and the records Feedback holds.
 * Concerns are seeded straight into Feedback before the screen opens, so the last-concerns tab
 * loads them. The form helpers pick, type, text and photograph, the camera setup and the spinner
 * switch all come from RaiseConcernTest. The spinner switch is a JVM-wide system property, so the
 * same setup and teardown pair runs around every test.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import static com.rendania.customersocialapp.controller.activity.feedback.RaiseConcernTest.pick;
import static com.rendania.customersocialapp.controller.activity.feedback.RaiseConcernTest.text;
import static com.rendania.customersocialapp.controller.activity.feedback.RaiseConcernTest.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rendania.backend.Feedback;
import com.rendania.customersocialapp.controller.activity.TermsConditionActivity;
import com.rendania.customersocialapp.testing.AppRun;
import com.rendania.customersocialapp.testing.Screens;
import com.rendania.customersocialapp.utils.booking.AppUtils;
import com.tatamotors.cvcustomercare.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Contact us: generic feedback and its way to a concern, the last concerns, viewing and editing one. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {

    /**
     * Replaced in each setup by a new device application; used to sign in and to read which screen
     * was started next.
     */
    private Application app;
    @Rule
    public final Screens screens = new Screens();

    /**
     * The order matters: the device comes first, because the camera registration and permission
     * handling below act on this application.
     */
    @Before
    public void device() throws Exception {
        app = AppRun.device();
        // A new process starts with no concern screen just finished (a static flag of AppUtils).
        AppUtils.Companion.setFinished(false);
        // Lets the capture intent resolve to an activity, so the edit test's camera tap reaches
        // the picture step.
        RaiseConcernTest.cameraOnDevice(app);
        // Spinner listeners fire only when the spinner lays itself out, as on a device; pick waits
        // for that.
        RaiseConcernTest.realSpinners(true);
    }

    @After
    public void leave() throws Exception {
        // Resets the system property, which would otherwise carry into later test classes in the
        // same JVM.
        RaiseConcernTest.realSpinners(false);
    }

    /**
     * Choosing an area shows the form with submit disabled; typing a comment enables it; sending
     * shows a thanks toast, hides the form and lists the one item.
     */
    @Test
    public void genericFeedbackIsSentAndListed() {
        AppRun.signIn(app, "asha.feedback");
        ContactUsActivity contact = screens.open(ContactUsActivity.class, null);
        View form = contact.findViewById(R.id.ll_feedback_container);
        View submit = contact.findViewById(R.id.btn_submit);
        pick(contact, R.id.spinner_feedback, "Service experience");
        // The form stays hidden until a feedback area is chosen, and submit stays off while the
        // comment is empty.
        AppRun.until("the feedback form", () -> form.getVisibility() == View.VISIBLE);
        assertFalse(submit.isEnabled());
        type(contact, R.id.et_comments, "Pickup was on time");
        submit.performClick();

        AppRun.until("the thanks", () -> "Thank you for your feedback".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView list = contact.findViewById(R.id.generic_recycler);
        // Waits for exactly one row, so an earlier entry for this user would make the test fail
        // here rather than pass on a stale row.
        AppRun.until("the feedback listed", () -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);
        assertEquals("Service experience", text(list.getChildAt(0).findViewById(R.id.tv_title)));
        assertEquals("Pickup was on time", text(list.getChildAt(0).findViewById(R.id.tv_des)));
        assertEquals(View.GONE, form.getVisibility());
        // The stored record keeps the area under "fb-area" and the comment under "user_remarks".
        JsonObject stored = Feedback.generic("asha.feedback").get(0);
        assertEquals("Service experience", stored.get("fb-area").getAsString());
        assertEquals("Pickup was on time", stored.get("user_remarks").getAsString());
    }

    /**
     * "Other area" asks a yes/no question, then shows a terms dialog; raising without the checkbox
     * only toasts, and the link starts the terms screen. Cancel resets the choice. A second pass
     * with the box ticked starts RaiseConcernActivity.
     */
    @Test
    public void otherAreaRaisesAConcernOnlyOnceTheTermsAreAccepted() {
        AppRun.signIn(app, "asha.feedback");
        ContactUsActivity contact = screens.open(ContactUsActivity.class, null);
        Dialog terms = termsFor(contact);
        terms.findViewById(R.id.tv_raise).performClick();
        assertEquals("Please accept terms and condition", ShadowToast.getTextOfLatestToast());
        TextView link = terms.findViewById(R.id.tv_terms);
        Spanned shown = (Spanned) link.getText();
        ClickableSpan[] spans = shown.getSpans(0, shown.length(), ClickableSpan.class);
        // The clickable span starts at the link text and runs to the end of the message, so the
        // trailing words form the link.
        assertEquals("Terms and Conditions", shown.subSequence(shown.getSpanStart(spans[0]), shown.length()).toString());
        spans[0].onClick(link);
        assertEquals(TermsConditionActivity.class.getName(), AppRun.nextScreen(app).getComponent().getClassName());

        // Cancel closes the dialog and puts the spinner back on its first item with the form
        // hidden, so the same choice can be made again.
        terms.findViewById(R.id.tv_cancel).performClick();
        assertFalse(terms.isShowing());
        assertEquals(View.GONE, contact.findViewById(R.id.ll_feedback_container).getVisibility());
        assertEquals(0, ((android.widget.Spinner) contact.findViewById(R.id.spinner_feedback)).getSelectedItemPosition());

        terms = termsFor(contact);
        // Tapping the checkbox ticks it; tv_raise now starts the concern screen instead of
        // toasting.
        terms.findViewById(R.id.ch_terms).performClick();
        terms.findViewById(R.id.tv_raise).performClick();
        assertEquals(RaiseConcernActivity.class.getName(), AppRun.nextScreen(app).getComponent().getClassName());
        // Going to a concern does not also store "Other area" as generic feedback.
        assertTrue(Feedback.generic("asha.feedback").stream().noneMatch(f -> f.get("fb-area").getAsString().equals("Other area")));
    }

    /**
     * An open concern lands in the showroom list and a closed one in the workshop list. Tapping a
     * row starts ViewConcernActivity with that concern's details.
     */
    @Test
    public void lastConcernsAreListedAndOneIsViewed() {
        String open = concern("Showroom", "Y");
        String closed = concern("Workshop", "N");
        ContactUsActivity contact = lastConcerns();
        RecyclerView showroom = rows(contact, R.id.rvShowroom);
        assertEquals(open, text(showroom.getChildAt(0).findViewById(R.id.tvConcernNo)));
        assertEquals("Shivneri Motors, Wakad", text(showroom.getChildAt(0).findViewById(R.id.tvServiceCenter)));
        assertEquals(closed, text(rows(contact, R.id.rvWorkshop).getChildAt(0).findViewById(R.id.tvConcernNo)));

        showroom.getChildAt(0).findViewById(R.id.root_layout).performClick();
        Intent shown = AppRun.nextScreen(app);
        // The view screen is built from the intent the row tap started, so it shows what the list
        // passed on.
        ViewConcernActivity view = Robolectric.buildActivity(ViewConcernActivity.class, shown).setup().get();
        assertEquals(open, text(view.findViewById(R.id.tvConcernNo)));
        assertEquals("Sales", text(view.findViewById(R.id.tvConcernArea)));
        assertEquals("Toolkit missing", text(view.findViewById(R.id.tv_about_problem)));
        // The car line joins the model with the registration number; the one seeded picture gives
        // one child in the picture box.
        assertEquals("Tipper 2518 MH14CD5678", text(view.findViewById(R.id.tv_car_model)));
        assertEquals(1, ((android.view.ViewGroup) view.findViewById(R.id.flex_problem)).getChildCount());
    }

    /**
     * Two cars each have a concern; switching the car spinner to the second car leaves only its
     * workshop concern.
     */
    @Test
    public void anotherCarListsOnlyItsOwnConcerns() {
        concern("asha.concern", "MAT123456789012", "Showroom", "Y");
        String tipper = concern("asha.concern", "MAT446123456789", "Workshop", "Y");
        AppRun.signIn(app, "asha.concern");
        ContactUsActivity contact = lastConcernsTab();
        // Waits for the first car's showroom row first, so the hidden section checked next comes
        // from the car switch and not from a list not yet loaded.
        rows(contact, R.id.rvShowroom);
        pick(contact, R.id.spinner_car, "Tipper 2518 MH14CD5678");
        AppRun.until("the Tipper's concerns only", () -> contact.findViewById(R.id.linShowroom).getVisibility() == View.GONE);
        assertEquals(tipper, text(rows(contact, R.id.rvWorkshop).getChildAt(0).findViewById(R.id.tvConcernNo)));
    }

    /**
     * Editing an open concern adds a photo and more text; the update dialog's button finishes the
     * screen. The record then holds both texts, two picture paths and the new upload.
     */
    @Test
    public void openConcernTakesMorePhotosAndText() throws Exception {
        String open = concern("Showroom", "Y");
        RecyclerView showroom = rows(lastConcerns(), R.id.rvShowroom);
        showroom.getChildAt(0).findViewById(R.id.ivEdit).performClick();
        EditConcernActivity edit = screens.open(EditConcernActivity.class, AppRun.nextScreen(app));
        // 500 characters allowed minus the 15 of "Toolkit missing" already written gives 485.
        assertEquals("485/500", text(edit.findViewById(R.id.tvCounter)));
        // Refuses the camera once, then grants it, so the next tap goes on to the chooser.
        RaiseConcernTest.refuseCamera(app, edit.findViewById(R.id.iv_add_more));

        edit.findViewById(R.id.iv_add_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_camera).performClick();
        byte[] photo = RaiseConcernTest.photograph(edit, edit.getCaptureImagePath());
        // The seeded picture plus the new photo gives two children.
        assertEquals(2, ((android.view.ViewGroup) edit.findViewById(R.id.flex_problem)).getChildCount());
        type(edit, R.id.et_problem, "Jack still missing");
        edit.findViewById(R.id.btn_update).performClick();

        Dialog done = AppRun.until("the update", () -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.findViewById(R.id.hint_tv_heading) != null ? shown : null;
        });
        assertEquals("Your concern has been updated! ", text(done.findViewById(R.id.hint_tv_heading)));
        done.findViewById(R.id.tv_got_it).performClick();
        assertTrue(edit.isFinishing());
        JsonObject stored = Feedback.concerns("asha.lastconcern").stream()
                .filter(c -> c.get("concern_number").getAsString().equals(open)).findFirst().get();
        // The new text is appended on its own line after the old description, not put in its
        // place.
        assertEquals("Toolkit missing\nJack still missing", stored.get("concern_desc").getAsString());
        assertEquals(2, stored.getAsJsonArray("img_path").size());
        assertArrayEquals(photo, Feedback.uploads(open).get(0).content);
    }

    /**
     * A concern that can't be edited shows a message instead of the edit screen. Its mail link
     * starts a chooser wrapping a SENDTO intent with plain "mailto:" data.
     */
    @Test
    public void closedConcernPointsToTheHelpDesk() {
        concern("Workshop", "N");
        RecyclerView workshop = rows(lastConcerns(), R.id.rvWorkshop);
        workshop.getChildAt(0).findViewById(R.id.ivEdit).performClick();

        Dialog sorry = ShadowDialog.getLatestDialog();
        assertEquals("Sorry you cannot edit this concern anymore.", text(sorry.findViewById(R.id.hint_tv_heading)));
        TextView help = sorry.findViewById(R.id.hint_tv_text);
        Spanned shown = (Spanned) help.getText();
        ClickableSpan mail = shown.getSpans(0, shown.length(), ClickableSpan.class)[0];
        assertEquals("care@vehiclesupport.example", shown.subSequence(shown.getSpanStart(mail), shown.getSpanEnd(mail)).toString());
        mail.onClick(help);
        Intent chooser = AppRun.nextScreen(app);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
    }

    /**
     * A user with no concerns sees the empty view and no showroom section.
     */
    @Test
    public void noConcernsShowTheEmptyState() {
        AppRun.signIn(app, "asha.form");
        ContactUsActivity contact = lastConcernsTab();
        AppRun.until("the empty state", () -> {
            View empty = contact.findViewById(R.id.no_data_wrapper);
            // The empty view may not be in the layout yet, hence the null check before its
            // visibility.
            return empty != null && empty.getVisibility() == View.VISIBLE
                    && contact.findViewById(R.id.linShowroom).getVisibility() == View.GONE;
        });
    }

    // ---------------------------------------------------------------------------------------------

    /** Chooses "Other area", says yes to raising a concern: the terms dialog. */
    private Dialog termsFor(ContactUsActivity contact) {
        // Choosing "Other area" asks whether to raise a concern; yes leads to the terms dialog,
        // found by its tv_raise view.
        pick(contact, R.id.spinner_feedback, "Other area");
        // The question must be showing as well as latest, so a dialog that was already closed
        // doesn't count.
        AlertDialog ask = (AlertDialog) AppRun.until("the question", () ->
                ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                        ? ShadowDialog.getLatestDialog() : null);
        assertEquals("Are you sure you want to raise a concern and not share your feedback?",
                text(ask.findViewById(android.R.id.message)));
        // The positive button is the "yes, raise a concern" answer; the terms dialog comes only
        // after it.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return AppRun.until("the terms", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_raise) != null
                ? ShadowDialog.getLatestDialog() : null);
    }

    /** A concern of asha.lastconcern's vehicle, as raised through the app; its number. */
    private String concern(String place, String editable) {
        // Uses the last-concerns user and the chassis of its Tipper, the car the view test
        // expects.
        return concern("asha.lastconcern", "MAT446123456789", place, editable);
    }

    /** A concern of the user's vehicle; its number. */
    private String concern(String user, String chassis, String place, String editable) {
        // Builds a full concern record: fields the screens read but these tests don't check are
        // blank strings, and the rest name one showroom dealer and a sales problem.
        JsonObject concern = new JsonObject();
        for (String field : new String[] {"action_taken", "concern_cat", "concern_source", "concern_type",
                "expected_close_dt", "tml_remarks", "concern_sub_status", "concern_parameter", "div_name"}) {
            concern.addProperty(field, "");
        }
        concern.addProperty("chassis_number", chassis);
        concern.addProperty("registration_number", "MH14CD5678");
        concern.addProperty("concern_related_to", place);
        concern.addProperty("concern_area", "Sales");
        concern.addProperty("concern_sub_area", "Delivery");
        concern.addProperty("problem_area", "Accessories missing");
        concern.addProperty("concern_desc", "Toolkit missing");
        concern.addProperty("div_id", "DIV-PN-01");
        concern.addProperty("div_common_name", "Shivneri Motors, Wakad");
        // editable "Y" gives an open, editable concern; any other value, such as "N", gives a
        // closed one that can't be edited.
        concern.addProperty("concern_status", editable.equals("Y") ? "Open" : "Closed");
        concern.addProperty("is_complaint_edit", editable);
        for (String date : new String[] {"concern_dt", "created_dt", "updated_dt"}) {
            concern.addProperty(date, "11/20/2026 10:15:00");
        }
        // One picture path, so the view shows one image and editing starts from one.
        JsonArray pictures = new JsonArray();
        pictures.add("https://backend.example/media/concerns/seed/front.jpg");
        concern.add("img_path", pictures);
        // The number comes from Feedback.addConcern and is what the rows and dialogs are checked
        // against.
        return Feedback.addConcern(user, concern);
    }

    private ContactUsActivity lastConcerns() {
        // Signs in the user whose car the two-argument concern helper seeds.
        AppRun.signIn(app, "asha.lastconcern");
        return lastConcernsTab();
    }

    /** Contact us, once its feedback areas have come, then its last concerns tab. */
    private ContactUsActivity lastConcernsTab() {
        // Waits for more than one feedback area, so the switch to the tab happens after the areas
        // have loaded.
        ContactUsActivity contact = screens.open(ContactUsActivity.class, null);
        AppRun.until("the feedback areas", () -> ((android.widget.Spinner) contact.findViewById(R.id.spinner_feedback)).getCount() > 1);
        ((TabLayout) contact.findViewById(R.id.tablayout)).getTabAt(1).select();
        return contact;
    }

    private static RecyclerView rows(ContactUsActivity contact, int list) {
        // Gives the list once it is in the layout and has at least one row; until then the lambda
        // returns null and the wait goes on.
        return AppRun.until("the concerns", () -> {
            RecyclerView rows = contact.findViewById(list);
            return rows != null && rows.getChildCount() > 0 ? rows : null;
        });
    }
}
