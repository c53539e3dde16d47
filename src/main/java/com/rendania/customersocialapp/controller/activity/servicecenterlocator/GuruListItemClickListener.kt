/*
 * Handles a tap on a row in a dialog list over GuruDetailsActivity by passing the row's text to
 * AppUtils.callingIntent and then closing the dialog.
 */
package com.rendania.customersocialapp.controller.activity.servicecenterlocator

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import com.rendania.customersocialapp.utils.booking.AppUtils

internal class GuruListItemClickListener(private val activity: GuruDetailsActivity, private val alertDialog: AlertDialog) : AdapterView.OnItemClickListener {

    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Every row is expected to hold a String, and any other item type makes this cast throw.
        val selectedItem = activity.list_view.getItemAtPosition(position) as String

        AppUtils.callingIntent(activity, selectedItem)

        alertDialog.dismiss()
    }
}
