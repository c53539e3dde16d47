/*
 * Handles taps on year filter checkboxes by updating the selection flags of the adapter's year
 * items, then redrawing the list.
 */
package com.rendania.customersocialapp.adapter

import android.view.View
import android.widget.CheckBox
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.model.YearModel

internal class YearFilterClickListener(private val filterAdapter: FilterAdapter) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Throws unless the view is non-null and tagged with its row position as an Int.
        val position = view!!.tag as Int
        val cb = view as CheckBox
        val text = cb.text
        // Toggling the all-years row copies its checked state to every item, itself included.
        if (text == AppConstants.ALL_YEARS) {
            for (yearModel: YearModel in filterAdapter.items) {
                yearModel.isSelected = cb.isChecked
            }
        } else {
            for (yearModel: YearModel in filterAdapter.items) {
                // Toggling a single year deselects the all-years entry.
                if (yearModel.year == AppConstants.ALL_YEARS && yearModel.isSelected) {
                    yearModel.isSelected = false
                }
            }
            (filterAdapter.items.get(position)).isSelected = cb.isChecked
        }
        filterAdapter.notifyDataSetChanged()
    }
}
