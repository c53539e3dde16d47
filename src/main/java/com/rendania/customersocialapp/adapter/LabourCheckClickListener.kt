/*
 * Keeps a labour row's check state in the model and reports it. Checking marks the matching item
 * in items and calls onSelected with its id. Unchecking clears the mark, resets quantity to 1 in
 * both lists and calls onUnselected.
 */
package com.rendania.customersocialapp.adapter

import android.view.View
import android.widget.CheckBox

internal class LabourCheckClickListener(private val adapter: AddRepairLabourAdapter) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // This is the position in filteredData that onBindViewHolder stored as the tag.
        val data = view.tag as Int
        val cb = view as CheckBox
        if (cb.isChecked()) {
            // Mirror the selection into the unfiltered list
            for ( x in adapter.items) {
                if (x.id == adapter.filteredData.get(data).id) {
                    x.isChecked = true
                    break
                }
            }
            adapter.onRepairAdded.onSelected(adapter.filteredData.get(data).id)
        }
        if (!cb.isChecked()) {
            for ( x in adapter.items) {
                if (x.id == adapter.filteredData.get(data).id) {
                    x.isChecked = false
                    x.quantity = 1
                    break
                }
            }
            adapter.filteredData.get(data).quantity = 1
            adapter.onRepairAdded.onUnselected(adapter.filteredData.get(data).id)
        }


    }

}
