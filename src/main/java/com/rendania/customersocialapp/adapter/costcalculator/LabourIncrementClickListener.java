/*
 * Handles the plus button of a labour row. For an editable entry, it takes the quantity shown in
 * the row plus one. It writes the result to the row text and to the entry's qty, then reports it
 * with the bound position through the adapter's LabourQtyListener.
 */
package com.rendania.customersocialapp.adapter.costcalculator;

import android.view.View;
import android.widget.TextView;

final class LabourIncrementClickListener implements android.view.View.OnClickListener {
   final LabourAdapter adapter;
   final int position;
   final LabourAdapter.LabourViewHolder holder;

   LabourIncrementClickListener(LabourAdapter adapter, int position, LabourAdapter.LabourViewHolder holder) {
      this.adapter = adapter;
      this.position = position;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      // Clicks on entries whose isEditable is false are ignored.
      if(this.adapter.getLabourList().get(this.position).isEditable()) {
         TextView qtyView = this.holder.getTv_qty_value();
         // The value is parsed from the displayed text, so "4" becomes 5. There is no upper limit
         // here, and non-numeric text throws NumberFormatException.
         int quantity = Integer.parseInt(qtyView.getText().toString()) + 1;
         qtyView = this.holder.getTv_qty_value();
         qtyView.setText(String.valueOf(quantity));
         this.adapter.getLabourList().get(this.position).setQty(quantity);
         this.adapter.getOnUpdateQtyLabourListener().onUpdateQtyLabourClick(quantity, this.position);
      }

   }
}
