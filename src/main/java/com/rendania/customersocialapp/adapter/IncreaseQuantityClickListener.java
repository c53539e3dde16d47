/*
 * Raises a labour item's quantity by one on tap. It keeps the row text, the filtered entry at this
 * position and the id-matched entry in the full item list in step, then notifies the adapter's
 * quantity listener.
 */
package com.rendania.customersocialapp.adapter;

import android.view.View;

import com.rendania.customersocialapp.model.responses.cost_calculator.RunningLabourResult;

final class IncreaseQuantityClickListener implements View.OnClickListener {

    final int position;
    final AddRepairLabourAdapter.LabourViewHolder holder;
    final AddRepairLabourAdapter addRepairLabourAdapter;


    IncreaseQuantityClickListener(AddRepairLabourAdapter addRepairLabourAdapter, AddRepairLabourAdapter.LabourViewHolder holder, int position) {
        this.addRepairLabourAdapter = addRepairLabourAdapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        int qty = Integer.parseInt(holder.getTv_qty_value().getText().toString());
        // No upper limit is checked, so a row showing 2 becomes 3.
        qty++;

        holder.getTv_qty_value().setText(String.valueOf(qty));


        addRepairLabourAdapter.filteredData.get(position).setQuantity(qty);

        // If no full-list entry shares the id, only the filtered entry changes.
        for (RunningLabourResult labourResult : addRepairLabourAdapter.getItems()) {
            if (labourResult.getId().equals(addRepairLabourAdapter.filteredData.get(position).getId())) {
                labourResult.setQuantity(qty);
                break;
            }
        }

        // The listener receives the new quantity and the position within filteredData.
        addRepairLabourAdapter.getOnUpdateQtyLabourListener().onUpdateQtyLabourClick(qty, position);

    }
}
