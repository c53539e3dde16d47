/*
 * Passes the tapped dialog row's text from ServiceCenterDetailActivity to AppUtils.callingIntent,
 * then closes the dialog.
 */
package com.rendania.customersocialapp.controller.activity.servicecenterlocator

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import com.rendania.customersocialapp.utils.booking.AppUtils

internal class ServiceCenterListItemClickListener(private val activity: ServiceCenterDetailActivity, private val alertDialog: AlertDialog) : AdapterView.OnItemClickListener {

    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The cast throws unless the row at this position is a String.
        val selectedItem = activity.list_view.getItemAtPosition(position) as String

        AppUtils.callingIntent(activity, selectedItem)

        // The dialog closes only after callingIntent returns.
        alertDialog.dismiss()
    }
}
