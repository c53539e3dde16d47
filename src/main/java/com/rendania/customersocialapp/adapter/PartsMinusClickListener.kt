/*
 * Decrements a part row's quantity read from its text. It updates the text, the filtered element
 * and the item with the same id, then notifies the quantities listener.
 */
package com.rendania.customersocialapp.adapter

import android.view.View

internal class PartsMinusClickListener(private val adapter: AddRepairPartsAdapter,private val holder: AddRepairPartsAdapter.PartsViewHolder) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val data = view.tag as Int
        // For example, "2" gives 1 and notifies the listener, while at "1" nothing changes and no
        // listener is called.
        var quantity = holder.tv_qty_value.text.toString().toInt()
        // The quantity never goes below one
        if (quantity > 1) {
            quantity = quantity - 1
            holder.tv_qty_value.text = quantity.toString()
            adapter.filteredData[data].quantity = quantity
            for (x in adapter.items) {
                if (x.id == adapter.filteredData[data].id) {
                    x.quantity = quantity
                    break
                }
            }
            adapter.onUpdateQtySparesListener.onUpdateQtySparesClick(quantity, data)
        }

    }

}
