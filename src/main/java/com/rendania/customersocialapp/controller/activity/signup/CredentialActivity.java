/*
 * Declares an activity with no members of its own, so its behaviour comes entirely from
 * BusActivity.
 */
package com.rendania.customersocialapp.controller.activity.signup;

import com.rendania.customersocialapp.BusActivity;

public final class CredentialActivity extends BusActivity {
}
