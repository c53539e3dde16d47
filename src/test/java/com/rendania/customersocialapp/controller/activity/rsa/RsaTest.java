/*
 * Drives the roadside-assistance flow. On RSAActivity a place comes from search suggestions or the
 * device location. RSADetailsActivity then takes the breakdown type and submits the request. map()
 * signs the user in, clears that user's entries from Rsa.REQUESTS and opens the map screen, and
 * every test calls it first because it also sets app. The shared list is read only while locked,
 * both there and in requestOf, which counts one user's requests in list order to find the n-th.
 * The share button starts the details screen with latitude and longitude as string extras. Tests
 * pass that intent to details() as captured, or build one by hand.
 */
package com.rendania.customersocialapp.controller.activity.rsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rendania.backend.Rsa;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.model.responses.j.RsaSubmitResponse;
import com.rendania.customersocialapp.testing.AppRun;
import com.rendania.customersocialapp.testing.Screens;
import com.rendania.customersocialapp.utils.events.EventBusHolder;
import com.tatamotors.cvcustomercare.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Roadside assistance: the breakdown's place (searched through the Places API), then the request. */
@RunWith(RobolectricTestRunner.class)
public class RsaTest {

    @Rule
    public final Screens screens = new Screens();
    /**
     * Set only by map(), so every test calls map() before anything that uses it.
     */
    private Application app;

    @Test
    public void searchedPlaceIsSharedAndHelpRequested() throws Exception {
        RSAActivity map = map();
        // Play services' fused location provider: the device is in central Pune.
        Location here = new Location("fused");
        here.setLatitude(18.5204);
        here.setLongitude(73.8567);
        // The location is fed straight into the screen's listener. The picked place then replaces
        // it as curLatLng.
        map.onLocationChanged(here);
        pickPlace(map, "hadapsar", "Hadapsar, Pune, Maharashtra, India");
        AppRun.until("the place", () -> map.curLatLng != null && map.curLatLng.latitude == 18.5018);
        assertEquals(View.VISIBLE, map.findViewById(R.id.rel_map).getVisibility());

        map.findViewById(R.id.ivShare).performClick();
        // Sharing starts the details screen, and the coordinates travel as text extras.
        Intent next = AppRun.nextScreen(app);
        assertEquals("18.5018", next.getStringExtra(AppConstants.Companion.getINTENT_RSA_LATITUDE()));
        assertEquals("73.926", next.getStringExtra(AppConstants.Companion.getINTENT_RSA_LONGITUDE()));
        // The map screen, the first one opened through the rule, is torn down so only the form
        // stays live.
        screens.get(0).pause().stop().destroy();

        RSADetailsActivity form = details(next);
        // The device's geocoder has no address for it: the place is named by its coordinates.
        assertEquals("18.5018,73.926", text(form, R.id.rsa_et_location));
        chooseType(form, "Flat tyre");
        form.findViewById(R.id.rsa_submit).performClick();
        // The wait hands back the first request stored for this user.
        JsonObject sent = AppRun.until("the request", () -> requestOf("asha.rsa", 1));
        String ticket = sent.get("ticket").getAsString();
        // The toast quotes the ticket the store gave the request.
        AppRun.until("the answer", () -> ShadowToast.showedToast("Request " + ticket + " registered. Our roadside assistance team will call you shortly"));
        assertEquals("Flat tyre", sent.getAsJsonObject("breakdown_info").get("breakdown_type").getAsString());
        assertEquals("MAT123456789012", sent.get("chassis_number").getAsString());
        // The maps link is built from the same coordinate text the location field shows.
        assertEquals("https://maps.google.com/maps?q=18.5018,73.926", sent.getAsJsonObject("location_info").get("maps_link").getAsString());

        // Submit-and-call stores a second request, which is why n is 2, and then opens the call
        // dialog.
        form.findViewById(R.id.rsa_submit_and_call).performClick();
        AppRun.until("the second request", () -> requestOf("asha.rsa", 2));
        // Returns null until a showing dialog with a title view appears, so other dialogs shown in
        // between are skipped.
        Dialog call = AppRun.until("the call dialog", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tvTitle) != null ? dialog : null;
        });
        assertTrue(text(call, R.id.tvTitle).startsWith("Request RSA"));
        call.findViewById(R.id.rsa_call).performClick();
        Intent dial = null;
        // Drains every started activity and keeps the last one whose action is ACTION_DIAL.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            dial = Intent.ACTION_DIAL.equals(started.getAction()) ? started : dial;
        }
        assertEquals("tel:" + AppConstants.Companion.getRSA_HELP_DESK_NUMBER(), dial.getDataString());
    }

    @Test
    public void placeSearchBranches() throws Exception {
        RSAActivity map = map();
        // No location yet: nothing to share.
        map.findViewById(R.id.ivShare).performClick();
        assertEquals("Location details not found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        EditText search = map.findViewById(R.id.etSearch);
        search.setText("Mumbai Central");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView places = map.findViewById(R.id.list_view);
        // The adapter is set once the search answers, so its presence marks the end of the search,
        // here with zero suggestions.
        AppRun.until("no suggestions", () -> places.getAdapter() != null);
        assertEquals(0, places.getAdapter().getCount());

        // Without the device's location the dealer look-up says so; the picked place still loads.
        pickPlace(map, "swargate", "Swargate, Pune, Maharashtra, India");
        // onLocationChanged never ran in this test, so the dealer look-up asks for the location.
        // The picked coordinates still load.
        AppRun.until("the place", () -> map.curLatLng != null && map.curLatLng.longitude == 73.8636);
        assertTrue(ShadowToast.showedToast("Your location is needed to find help near you"));
    }

    @Test
    public void formNeedsABreakdownTypeAndForOtherAComment() throws Exception {
        // Called only for its side effects: the sign-in, the cleared requests and app.
        map();
        Intent intent = new Intent(app, RSADetailsActivity.class)
                .putExtra(AppConstants.Companion.getINTENT_RSA_LATITUDE(), "18.5018")
                .putExtra(AppConstants.Companion.getINTENT_RSA_LONGITUDE(), "73.8636")
                .putExtra(AppConstants.Companion.getINTENT_RSA_ADDRESS(), "Swargate, Pune");
        RSADetailsActivity form = details(intent);
        Spinner types = form.findViewById(R.id.spinner_breakdown_type);
        // Both submit buttons stay disabled until a type is chosen.
        AppRun.until("the breakdown types", () -> types.getAdapter() != null && !form.findViewById(R.id.rsa_submit).isEnabled());
        assertFalse(form.findViewById(R.id.rsa_submit_and_call).isEnabled());

        chooseType(form, "Flat tyre");
        // Choosing Other reveals the comment box and disables submit again until the comment has
        // text.
        chooseType(form, "Other");
        assertFalse(form.findViewById(R.id.spinner_breakdown_type).isShown());   // the type shows once, in its field
        assertEquals(View.VISIBLE, form.findViewById(R.id.rsa_il_comment).getVisibility());
        assertFalse(form.findViewById(R.id.rsa_submit).isEnabled());
        ((EditText) form.findViewById(R.id.rsa_et_comment)).setText("Smoke from the bonnet");
        assertTrue(form.findViewById(R.id.rsa_submit).isEnabled());
        form.findViewById(R.id.rsa_submit).performClick();
        JsonObject sent = AppRun.until("the request", () -> requestOf("asha.rsa", 1));
        assertEquals("Smoke from the bonnet", sent.getAsJsonObject("breakdown_info").get("breakdown_comment").getAsString());

        chooseType(form, "Accident");
        assertEquals(View.GONE, form.findViewById(R.id.rsa_il_comment).getVisibility());
        // Leaving Other clears strComment, while the text in the hidden box is kept.
        assertEquals("", form.strComment);
        assertTrue(form.findViewById(R.id.rsa_submit).isEnabled());
        // Back to Other: the comment still in its box is the one sent.
        chooseType(form, "Other");
        // Coming back to Other takes the comment again from the box.
        assertEquals("Smoke from the bonnet", form.strComment);
        assertTrue(form.findViewById(R.id.rsa_submit).isEnabled());

        // A call reply with no full stop is all title.
        form.isCall = true;
        EventBusHolder.optBus().post(new RsaSubmitResponse("Request registered"));
        assertEquals("Request registered", text(ShadowDialog.getLatestDialog(), R.id.tvTitle));
    }

    /** The RSA screen as the dashboard opens it, for a signed-in user with one vehicle. */
    private RSAActivity map() throws Exception {
        app = AppRun.device();
        AppRun.signIn(app, "asha.rsa");
        // The same lock as requestOf, and only this user's requests are removed.
        synchronized (Rsa.REQUESTS) {
            Rsa.REQUESTS.removeIf(request -> request.get("user_id").getAsString().equals("asha.rsa"));
        }
        return screens.open(RSAActivity.class, null);
    }

    private RSADetailsActivity details(Intent intent) {
        return screens.open(RSADetailsActivity.class, intent);
    }

    /** Types the search, presses the keyboard's search key and taps the one suggestion. */
    private static void pickPlace(RSAActivity map, String query, String suggestion) {
        EditText search = map.findViewById(R.id.etSearch);
        search.setText(query);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView places = map.findViewById(R.id.list_view);
        AppRun.until("the suggestion", () -> places.getAdapter() != null && places.getAdapter().getCount() == 1
                && suggestion.equals(places.getAdapter().getItem(0)));
        // Passes the adapter's own view for row 0, so the list's item-click listener sees a real
        // row.
        places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
    }

    private static void chooseType(RSADetailsActivity form, String type) {
        Spinner types = form.findViewById(R.id.spinner_breakdown_type);
        AppRun.until("the breakdown types", () -> types.getAdapter() != null);
        for (int i = 0; i < types.getCount(); i++) {
            if (type.equals(types.getItemAtPosition(i).toString())) {
                types.setSelection(i);
            }
        }
        AppRun.until("the type chosen", () -> type.equals(text(form, R.id.et_breakdown_type)));
    }

    /** The user's n-th stored request, once there is one. */
    private static JsonObject requestOf(String userId, int n) {
        // && evaluates ++seen only for matching users, so seen counts this user's requests alone.
        // The method returns null until the n-th exists, which keeps a wait going.
        synchronized (Rsa.REQUESTS) {
            int seen = 0;
            for (JsonObject request : Rsa.REQUESTS) {
                if (request.get("user_id").getAsString().equals(userId) && ++seen == n) {
                    return request;
                }
            }
        }
        return null;
    }

    private static String text(Object screen, int id) {
        // Works for a Dialog or an Activity. Any other object fails the cast.
        View view = screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((android.app.Activity) screen).findViewById(id);
        return ((TextView) view).getText().toString();
    }
}
