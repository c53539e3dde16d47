/*
 * Handles a tap on a row of a phone-number list shown in a dialog by starting a call to the tapped
 * number through AppUtils, then closing the dialog.
 */
package com.rendania.customersocialapp.adapter

import android.app.Activity
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.rendania.customersocialapp.utils.booking.AppUtils

class DialogItemClickListener(
    private val adapter: ServiceCenterLocatorAdapter,
    private val listView: ListView,
    private val alertDialog: AlertDialog
) : AdapterView.OnItemClickListener {

    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
        // The cast requires every list item to be a String; any other type throws here.
        val numberToCall = listView.getItemAtPosition(i) as String
        AppUtils.callingIntent(adapter.context as Activity, numberToCall)
        alertDialog.dismiss()
    }

}
