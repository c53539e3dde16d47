/*
 * Tests the officers' contact screen under Robolectric. open() signs in through AppRun, builds
 * TmlOfficers and waits for its data. pick() then chooses a region or city as a user would, by
 * tapping a text field and selecting in the spinner behind it. The labels for region, city and the
 * two officers are read through text(), and clicking a number is checked by the dial intent it
 * starts. The fields app and screen are set only by open(), so every test calls it first.
 */
package com.rendania.customersocialapp.controller.activity.tml_officers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.rendania.customersocialapp.testing.AppRun;
import com.tatamotors.cvcustomercare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The officers' contacts from the More tab: region, then city, then a call to an officer. */
@RunWith(RobolectricTestRunner.class)
public class TmlOfficersTest {

    private Application app;
    /**
     * Set by open(); all helpers read views from it.
     */
    private TmlOfficers screen;

    @Test
    public void theChosenCitysOfficersAreShownAndCalled() throws Exception {
        open();
        pick(R.id.resion_text, R.id.spinner_tml_1, "North");
        assertEquals(Arrays.asList("Delhi", "Lucknow", "Chandigarh"), cities());
        pick(R.id.city_text, R.id.spinner_tml_2, "Lucknow");
        // Once a city is chosen, only its text field shows it.
        assertFalse(screen.findViewById(R.id.spinner_tml_2).isShown());   // the city shows once, in its field

        assertEquals("North (Lucknow)", text(R.id.region_state));
        assertEquals("Neha Srivastava", text(R.id.state_head));
        assertEquals("Rajesh Verma", text(R.id.regional_head));
        screen.findViewById(R.id.state_head_no).performClick();
        // Each number click must start ACTION_DIAL with a tel: URI of that officer's number.
        assertDialled("tel:9839012345");
        screen.findViewById(R.id.regional_head_no).performClick();
        assertDialled("tel:9810098765");
    }

    @Test
    public void aRegionListsOnlyItsCitiesAndShowsTheFirstAtOnce() throws Exception {
        open();
        pick(R.id.resion_text, R.id.spinner_tml_1, "South");
        assertEquals(Arrays.asList("Bengaluru", "Chennai", "Hyderabad"), cities());
        // Picking a region alone fills in the officers of its first city.
        assertEquals("South (Bengaluru)", text(R.id.region_state));

        // Switching region replaces the city list and resets the city field to the new region's
        // first city.
        pick(R.id.resion_text, R.id.spinner_tml_1, "West");
        assertEquals(Arrays.asList("Mumbai", "Pune"), cities());
        assertEquals("West", text(R.id.resion_text));
        assertEquals("Mumbai", text(R.id.city_text));
        assertEquals("Prakash Patil", text(R.id.state_head));
        assertEquals("9820012345", text(R.id.state_head_no));
    }

    @Test
    public void thePlaceholderRegionHidesCitiesAndOfficers() throws Exception {
        open();
        pick(R.id.resion_text, R.id.spinner_tml_1, "East");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linServiceCenter).getVisibility());

        // The placeholder region hides both the city frame and the officers panel.
        pick(R.id.resion_text, R.id.spinner_tml_1, "Select Region");
        assertEquals(View.GONE, screen.findViewById(R.id.frame_select_city).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.linServiceCenter).getVisibility());
    }

    /** Signed in as LoginActivity leaves it, the screen opened as the More tab opens it. */
    private void open() throws Exception {
        app = AppRun.device();
        AppRun.signIn(app, "ravi.kumar");
        screen = Robolectric.buildActivity(TmlOfficers.class, new Intent(app, TmlOfficers.class)).setup().get();
        // getData() stays null until the officers have loaded.
        AppRun.until("the officers to arrive", () -> screen.getData() != null);
        // The officers panel stays hidden until a region is picked.
        assertEquals(View.GONE, screen.findViewById(R.id.linServiceCenter).getVisibility());
    }

    /** Taps the field that opens the spinner, and picks the item as its drop-down would. */
    private void pick(int field, int spinnerId, String item) {
        // The field is tapped first, as the user would tap it, before the spinner selection.
        screen.findViewById(field).performClick();
        Spinner spinner = screen.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Items are compared with equals, so a spinner item must equal the given String.
            if (item.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                // The pick counts as done only when the field shows the item, which is how the
                // screen reflects the spinner's choice.
                AppRun.until(item + " to be picked", () -> item.equals(text(field)));
                return;
            }
        }
        // An item the spinner does not hold fails the test.
        throw new AssertionError(item + " is not offered");
    }

    private List<Object> cities() {
        Spinner spinner = screen.findViewById(R.id.spinner_tml_2);
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            // Items are collected in spinner order, so the list comparisons check the order as
            // well.
            items.add(spinner.getItemAtPosition(i));
        }
        return items;
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void assertDialled(String number) {
        // Takes the next started intent off Robolectric's queue, so each check sees the intent
        // from its own click.
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(number, dial.getDataString());
    }
}
