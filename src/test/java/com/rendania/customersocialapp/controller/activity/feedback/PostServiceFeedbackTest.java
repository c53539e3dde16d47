/*
 * Tests open the post-service feedback screen with a job card and a vehicle parcelled into the
 * intent, as service history would, then rate, comment, submit and read back what the backend
 * stored through Feedback.postService. Each opened controller is passed to the Screens rule
 * through started, and the text and type helpers come from RaiseConcernTest. Each test uses its
 * own job card. The second test depends on the backend refusing a second submission for the same
 * card, with the screen staying open.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import static com.rendania.customersocialapp.controller.activity.feedback.RaiseConcernTest.text;
import static com.rendania.customersocialapp.controller.activity.feedback.RaiseConcernTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Parcelable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.rendania.backend.Feedback;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.model.responses.feedback.PostServiceItem;
import com.rendania.customersocialapp.model.vehicle.VehicleDetail;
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
import org.robolectric.shadows.ShadowToast;

/** Post-service feedback on a closed job card: the questions rated, a comment, sent once. */
@RunWith(RobolectricTestRunner.class)
public class PostServiceFeedbackTest {

    /**
     * Every test signs in as this user, and the submissions are read back under it.
     */
    private static final String USER = "asha.psf";
    private Application app;
    @Rule
    public final Screens screens = new Screens();

    @Before
    public void signedIn() throws Exception {
        app = AppRun.device();
        AppRun.signIn(app, USER);
    }

    @Test
    public void ratingsAndCommentAreSent() {
        PostServiceFeedbackActivity psf = opened("JC-9001");
        assertEquals("JC/PN/JC-9001", text(psf.findViewById(R.id.tv_sr_number)));
        // The item's km value, 24500, is shown with " km" appended.
        assertEquals("24500 km", text(psf.findViewById(R.id.tv_km_n_status)));
        RecyclerView questions = psf.findViewById(R.id.recycler_rating);
        assertEquals("How satisfied are you with the quality of the work done?",
                text(questions.getChildAt(0).findViewById(R.id.tv_title)));
        // The row brings each of the ten ratings fully on screen, 10 too.
        View ten = ((RadioGroup) questions.getChildAt(0).findViewById(R.id.rg_rating)).getChildAt(9);
        // Asks the row to scroll the tenth button fully into view; if its visible rectangle is
        // then narrower than the button, the row cannot show all ten.
        ten.requestRectangleOnScreen(new Rect(0, 0, ten.getWidth(), ten.getHeight()), true);
        Rect shown = new Rect();
        assertTrue(ten.getGlobalVisibleRect(shown) && shown.width() == ten.getWidth());
        // Only the first question is rated; the second, left alone, is sent with 10, as the
        // ratings assertion below shows.
        rate(questions.getChildAt(0), "8");
        type(psf, R.id.et_feedback, "Work done well");
        psf.findViewById(R.id.btn_submit).performClick();

        AppRun.until("the thanks", () -> "Thank you for your feedback".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(psf.isFinishing());
        // get(0) assumes this is the first post-service feedback stored for the user.
        JsonObject given = Feedback.postService(USER).get(0);
        assertEquals("JC-9001", given.get("jc_id").getAsString());
        assertEquals(7, given.get("question_set_id").getAsInt());
        assertEquals("Work done well", given.get("general_feedback").getAsString());
        // The ratings are compared as raw JSON text, so field order and number formatting matter
        // as well as the values.
        assertEquals("[{\"ques_id\":71,\"rating\":8},{\"ques_id\":72,\"rating\":10}]", given.get("feedback_ratings").toString());
    }

    @Test
    public void commentIsNeededAndAJobCardIsRatedOnce() {
        PostServiceFeedbackActivity psf = opened("JC-9002");
        View submit = psf.findViewById(R.id.btn_submit);
        // Submit stays disabled until a comment is typed, even though the ratings already have
        // values.
        assertFalse(submit.isEnabled());
        type(psf, R.id.et_feedback, "Fine");
        assertTrue(submit.isEnabled());
        submit.performClick();
        // Waiting for the screen to finish makes sure the first feedback was stored before the
        // same card is opened again.
        AppRun.until("the first feedback", psf::isFinishing);

        PostServiceFeedbackActivity again = opened("JC-9002");
        type(again, R.id.et_feedback, "Again");
        again.findViewById(R.id.btn_submit).performClick();
        AppRun.until("the refusal", () -> "Feedback for this service is already given".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        // The refused second submission must leave exactly one stored feedback for this job card.
        assertEquals(1, Feedback.postService(USER).stream().filter(f -> f.get("jc_id").getAsString().equals("JC-9002")).count());
    }

    /** The screen as service history opens it for a closed job card of the user's vehicle, its questions shown. */
    private PostServiceFeedbackActivity opened(String jobCard) {
        // The job card id is built into the item's other identifiers, so each test's card stays
        // distinct.
        PostServiceItem job = new PostServiceItem("MAT123456789012", "Shivneri Motors, Wakad", "11/02/2026 17:30:00",
                jobCard, "JC/PN/" + jobCard, "Closed", "MH12AB1234", "DIV-PN-01", "SR-" + jobCard, "24500",
                "SR/PN/" + jobCard, "Paid service");
        VehicleDetail car = new VehicleDetail("MAT123456789012", "N", "Trucks", "Cargo 1618", "MH12AB1234", "",
                "03/15/2019", "C-1001");
        // The casts select the Parcelable overload of putExtra, so both objects are parcelled into
        // the intent.
        Intent intent = new Intent(app, PostServiceFeedbackActivity.class)
                .putExtra(AppConstants.Companion.getINTENT_POST_SERVICE_DETAILS(), (Parcelable) job)
                .putExtra(AppConstants.Companion.getINTENT_POST_SERVICE_VEHICLE(), (Parcelable) car);
        ActivityController<PostServiceFeedbackActivity> screen = Robolectric.buildActivity(PostServiceFeedbackActivity.class, intent).setup();
        screens.started(screen);
        RecyclerView questions = screen.get().findViewById(R.id.recycler_rating);
        // Questions load in the background; waiting for a first child makes getChildAt usable in
        // the tests.
        AppRun.until("the questions", () -> questions.getChildCount() > 0);
        // Two questions are expected, matching the two ques_id entries in the sent ratings.
        assertEquals(2, questions.getAdapter().getItemCount());
        return screen.get();
    }

    private static void rate(View row, String rating) {
        RadioGroup group = row.findViewById(R.id.rg_rating);
        // Clicks every button whose label equals the rating; if none matches, nothing is selected
        // and nothing fails.
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            if (button.getText().toString().equals(rating)) {
                button.performClick();
            }
        }
    }
}
