/*
 * Click handler that closes the user manual screen through its own back handling.
 */
package com.rendania.customersocialapp.controller.activity.signup;

import android.view.View;

final class UserManualBackListener implements View.OnClickListener {

    final UserManualActivity userManualActivity;

    UserManualBackListener(UserManualActivity userManualActivity) {

        this.userManualActivity = userManualActivity;

    }

    @Override
    public final void onClick(View view) {

        // Delegating to onBackPressed makes the button behave exactly like the system back key.
        this.userManualActivity.onBackPressed();

    }

}
