/*
 * Handles a tap on a row of the number dialog. It reads the tapped string, passes it to
 * AppUtils.callingIntent with the adapter's context cast to Activity, then dismisses the dialog.
 */
package com.rendania.customersocialapp.adapter

import android.app.Activity
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.rendania.customersocialapp.utils.booking.AppUtils

class DealerPickListener(private val adapter: DealerAdapter, private val listView: ListView, private val alertDialog: AlertDialog) : AdapterView.OnItemClickListener {

    override fun onItemClick(trip_id: AdapterView<*>?, targetView: View?, position: Int, id: Long) {
        val selectedFromList = listView.getItemAtPosition(position) as String
        AppUtils.callingIntent(adapter.context as Activity, selectedFromList)
        alertDialog.dismiss()
    }
}
