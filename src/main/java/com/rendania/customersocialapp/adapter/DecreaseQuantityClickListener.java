/*
 * Lowers a labour item's quantity by one when tapped, never below 1. The new value is shown in the
 * row and written to the filtered entry at this position. It is also written to the entry with the
 * same id in the adapter's full item list, then reported to the adapter's quantity listener.
 */
package com.rendania.customersocialapp.adapter;

import android.view.View;

import com.rendania.customersocialapp.model.responses.cost_calculator.RunningLabourResult;

final class DecreaseQuantityClickListener implements View.OnClickListener {

    final int position;
    final AddRepairLabourAdapter.LabourViewHolder holder;
    final AddRepairLabourAdapter addRepairLabourAdapter;


    DecreaseQuantityClickListener(AddRepairLabourAdapter addRepairLabourAdapter, AddRepairLabourAdapter.LabourViewHolder holder, int position) {
        this.addRepairLabourAdapter = addRepairLabourAdapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        // The quantity shown in the row is the source, so its text must parse as an integer or
        // parseInt throws NumberFormatException.
        int qty = Integer.parseInt(holder.getTv_qty_value().getText().toString());

        // From 3 the value becomes 2. At 1 nothing happens: no text change, no update and no
        // callback.
        if (qty > 1) {
            qty--;

            holder.getTv_qty_value().setText(String.valueOf(qty));

            addRepairLabourAdapter.filteredData.get(position).setQuantity(qty);

            // Entries are matched by id between filteredData and the full item list, and only the
            // first match is updated.
            for (RunningLabourResult labourResult : addRepairLabourAdapter.getItems()) {
                if (labourResult.getId().equals(addRepairLabourAdapter.filteredData.get(position).getId())) {
                    labourResult.setQuantity(qty);
                    break;
                }
            }

            addRepairLabourAdapter.getOnUpdateQtyLabourListener().onUpdateQtyLabourClick(qty, position);
        }
    }
}
