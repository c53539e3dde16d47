package com.rendania.customersocialapp.controller.activity.cost_calculator

import android.content.Context
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.utils.prefs.SessionPreferences

/**
 * Reads the cost calculator's saved choices. currentKmpi is the kilometre text last saved from the
 * calculator (spPaidDropdown), or null before any estimate was asked for.
 */
class PrefUtil(private val context: Context) {
    /**
     * This is read from preferences on every access and never cached, so it shows the latest saved
     * value.
     */
    val currentKmpi: String?
        get() = SessionPreferences.getStringSb(context, context.getString(R.string.spPaidDropdown))
}
