/*
 * One test signs in, opens the info screen and waits for each piece it loads in the background:
 * the version line, the registration help desk, and the first office picked by default. Picking
 * the second office fills its address and two phone numbers, and tapping a number starts a dial
 * intent.
 */
package com.rendania.customersocialapp.controller.activity.info_updates;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendania.customersocialapp.testing.AppRun;
import com.tatamotors.cvcustomercare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Info and updates: the customer care contacts, the offices and their numbers, the latest version. */
@RunWith(RobolectricTestRunner.class)
public class InfoUpdatesTest {

    @Test
    public void showsTheContactsTheLatestVersionAndTheOfficePicked() throws Exception {
        Application app = AppRun.device();
        AppRun.signIn(app, "ravi.kumar");
        ActivityController<InfoUpdatesActivity> controller = Robolectric.buildActivity(InfoUpdatesActivity.class).setup();
        Activity screen = controller.get();

        TextView version = screen.findViewById(R.id.tv_app_version);
        // Non-empty text means the latest version has arrived; it is shown as version and date
        // joined by " - ".
        AppRun.until("the latest version", () -> version.getText().length() > 0);
        assertEquals("1.40 - 12/01/2026", version.getText().toString());
        TextView help = screen.findViewById(R.id.tv_help_registration);
        AppRun.until("the contacts", () -> help.getText().length() > 0);
        // The help desk name, phone number and e-mail are joined with newlines into one text view.
        assertEquals("Registration help desk\n1800 209 7979\nregister@backend.example", help.getText().toString());

        // Offices come in order of priority; the first is picked at once.
        Spinner offices = screen.findViewById(R.id.spinner_office);
        AppRun.until("the first office", () -> "Pune head office".equals(((EditText) screen.findViewById(R.id.et_office)).getText().toString()));
        // Selecting position 1 goes through the spinner's listener, which loads that office's
        // address and numbers.
        offices.setSelection(1);
        TextView address = screen.findViewById(R.id.tv_office_address);
        AppRun.until("the second office", () -> "Nariman Point, Mumbai 400021".equals(address.getText().toString()));
        RecyclerView numbers = screen.findViewById(R.id.recycler_view);
        AppRun.until("its numbers", () -> numbers.getChildCount() == 2);

        // findViewHolderForAdapterPosition needs the row laid out, which the wait for two children
        // above ensures.
        numbers.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        // The number is passed to the dialler as a tel: URI.
        assertEquals("tel:02222001101", call.getDataString());
        controller.pause().stop().destroy();
    }
}
