/*
 * On a tap, lowers the quantity of an editable spare row by one, then writes the new value to the
 * row's text, to the list item and to the adapter's update listener, in that order.
 */
package com.rendania.customersocialapp.adapter.costcalculator;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

final class DecrementQtyClickListener implements View.OnClickListener {
	final /* synthetic */ SpareAdapter spareAdapter;
	final /* synthetic */ int $position;
	final /* synthetic */ SpareAdapter.SpareViewHolder holder;

	DecrementQtyClickListener(SpareAdapter spareAdapter, int position, SpareAdapter.SpareViewHolder holder) {
		this.spareAdapter = spareAdapter;
		this.$position = position;
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		if (spareAdapter.getSpareList().get($position).isEditable()) {
			TextView tv_qty_value = holder.getTv_qty_value();
			Intrinsics.checkNotNullExpressionValue(tv_qty_value, "holder.tv_qty_value");
			// The count comes from the row's displayed text, not from the list item, so text that
			// is not an integer makes parseInt throw.
			int qty = Integer.parseInt(tv_qty_value.getText().toString());

			// A quantity of 1 or less is left as it is, so no update is sent and the listener is
			// not called.
			if (qty > 1) {
				qty--;

				TextView tv_qty_value1 = holder.getTv_qty_value();
				Intrinsics.checkNotNullExpressionValue(tv_qty_value1, "holder.tv_qty_value");
				tv_qty_value1.setText(String.valueOf(qty));
				spareAdapter.getSpareList().get($position).setQty(qty);
				spareAdapter.getOnUpdateQtySparesListener().onUpdateQtySparesClick(qty, $position);
			}

		}
	}
}
