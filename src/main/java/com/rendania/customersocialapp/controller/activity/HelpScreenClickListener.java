/*
 * Ends the onboarding help screen. A click records that onboarding was shown, opens login, and
 * finishes the help screen so that Back does not return to it.
 */
package com.rendania.customersocialapp.controller.activity;

import android.content.Intent;
import android.view.View;

import com.rendania.customersocialapp.controller.activity.login.LoginActivity;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;

final class HelpScreenClickListener implements View.OnClickListener {
    final ShowHelpScreen screen;

    HelpScreenClickListener(ShowHelpScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        // The flag is written before navigation, so it is stored even though the help screen
        // finishes right after.
        SessionPreferences.INSTANCE.setString(this.screen, "SHOWONBORADING", "true");
        Intent intent = new Intent(this.screen.context, LoginActivity.class);
        this.screen.startActivity(intent);
        this.screen.finish();
    }
}
