/*
 * On tap, hands the call-center number of the add-on at the row position fixed at construction to
 * AppUtils.callingIntent.
 */
package com.rendania.customersocialapp.booking.adapter

import android.app.Activity
import android.view.View
import com.rendania.customersocialapp.model.responses.addons.AddOn
import com.rendania.customersocialapp.utils.booking.AppUtils

internal class AddOnCallClickListener(private val addOnsAdapter: AddOnsAdapter, private val position: Int):View.OnClickListener {
    override fun onClick(v: View?) {
        val addOn: AddOn = addOnsAdapter.addOns[position]
        // The cast throws if the adapter's context is not an Activity.
        AppUtils.callingIntent(addOnsAdapter.context as Activity, addOn.addon_callcenter)
    }
}
