/*
 * Declares an empty activity that inherits all its behaviour from BusActivity.
 */
package com.rendania.customersocialapp.controller.activity.signup;

import com.rendania.customersocialapp.BusActivity;

public final class AboutMeOTPActivity extends BusActivity {
}
