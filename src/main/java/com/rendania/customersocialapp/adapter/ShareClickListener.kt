/*
 * Shares the dealer at position as its name, a space and a newline, then its title-cased address
 * built as in onBindViewHolder. The adapter's context must be an Activity.
 */
package com.rendania.customersocialapp.adapter

import android.app.Activity
import android.view.View
import com.rendania.customersocialapp.utils.booking.AppUtils

class ShareClickListener(private val adapter: DealerAdapter, private val position: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        var details = adapter.filteredData[position].div_common_name + " \n" + AppUtils.toTitleCase(adapter.filteredData[position].location_details.address.addrs_line_1 + " " + adapter.filteredData[position].location_details.address.addrs_line_2+ " " + adapter.filteredData[position].location_details.address.city)
        AppUtils.shareDetailsIntent(adapter.context as Activity, details)
    }

}
