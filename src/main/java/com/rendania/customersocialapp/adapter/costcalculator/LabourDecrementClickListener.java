/*
 * Handles the minus button of a labour row. For an editable entry, it reads the quantity shown in
 * the row and lowers it by one. It writes the result to the row text and to the entry's qty, then
 * reports it through the adapter's LabourQtyListener. The adapter, position and holder are fixed
 * when the row is bound.
 */
package com.rendania.customersocialapp.adapter.costcalculator;

import android.view.View;
import android.widget.TextView;

final class LabourDecrementClickListener implements android.view.View.OnClickListener {
   final LabourAdapter adapter;
   final int position;
   /**
    * The holder whose quantity text is read and rewritten; it belongs to the row bound at
    * position.
    */
   final LabourAdapter.LabourViewHolder holder;

   LabourDecrementClickListener(LabourAdapter adapter, int position, LabourAdapter.LabourViewHolder holder) {
      this.adapter = adapter;
      this.position = position;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      // Non-editable entries ignore the click, whatever the button image shows.
      if(this.adapter.getLabourList().get(this.position).isEditable()) {
         TextView qtyView = this.holder.getTv_qty_value();
         // The start value comes from the displayed text, not from the entry's qty. parseInt
         // throws NumberFormatException if that text is not a whole number.
         int quantity = Integer.parseInt(qtyView.getText().toString());
         // Quantity never goes below 1
         if(quantity > 1) {
            --quantity;
            qtyView = this.holder.getTv_qty_value();
            qtyView.setText(String.valueOf(quantity));
            this.adapter.getLabourList().get(this.position).setQty(quantity);
            this.adapter.getOnUpdateQtyLabourListener().onUpdateQtyLabourClick(quantity, this.position);
         }
      }

   }
}
