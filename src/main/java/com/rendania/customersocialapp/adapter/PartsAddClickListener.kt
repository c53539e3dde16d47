/*
 * Increments a part row's quantity, taking the current value from the displayed text, so "3"
 * becomes 4. The new value is written to the text, the filtered element and the item with the same
 * id.
 */
package com.rendania.customersocialapp.adapter

import android.view.View

internal class   PartsAddClickListener(private val adapter: AddRepairPartsAdapter,private val holder: AddRepairPartsAdapter.PartsViewHolder) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val data = view.tag as Int
        var quantity = holder.tv_qty_value.text.toString().toInt()
        quantity += 1
        holder.tv_qty_value.text = quantity.toString()
        adapter.filteredData[data].quantity = quantity
        for (x in adapter.items) {
            if (x.id == adapter.filteredData[data].id) {
                x.quantity = quantity
                break
            }
        }
        // The index passed to the listener is the filtered position, not an index into items.
        adapter.onUpdateQtySparesListener.onUpdateQtySparesClick(quantity, data)
    }

}
