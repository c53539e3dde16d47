/*
 * Reacts to a choice in the office spinner by copying the chosen office's name, address and phone
 * numbers into InfoUpdatesActivity. The spinner's items and officesInfo are looked up by the same
 * position, so both lists must be built in the same order, and each officesInfo entry must be an
 * OfficeInfo or the cast throws.
 */
package com.rendania.customersocialapp.controller.activity.info_updates

import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.model.responses.f.OfficeInfo

class OfficeSpinnerListener(
        private val activity: InfoUpdatesActivity,
    private val officesInfo: List<Any>
) :
        AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
    ) {
        val item = parent!!.getItemAtPosition(position).toString()
        activity.findViewById<EditText>(ViewIds.et_office).setText(item)
        activity.findViewById<TextView>(ViewIds.tv_office_address)
                .text = (officesInfo[position] as OfficeInfo).address

        // Split on commas without trimming: "111,222" gives two numbers, while "111, 222" keeps a
        // leading space on the second.
        val numbers = (officesInfo[position] as OfficeInfo).contact_number
                .split(",")
        activity.setOfficeNumberRecycler(numbers)
    }

    /**
     * Leaves the previously filled fields as they are.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

}
