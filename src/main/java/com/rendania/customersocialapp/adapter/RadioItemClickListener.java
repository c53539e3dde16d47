/*
 * Click handler for a radio-button row. It first unchecks the row's radio button, then passes the
 * clicked view and the row's bound position to the adapter's item click listener, which decides
 * what the selection means.
 */
package com.rendania.customersocialapp.adapter;

import android.view.View;
import android.widget.RadioButton;

import com.rendania.customersocialapp.listeners.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

final class RadioItemClickListener implements View.OnClickListener {
    final RadioButtonAdapter adapter;
    final RadioButtonAdapter.RadioButtonViewHolder holder;
    final int position;

    RadioItemClickListener(RadioButtonAdapter radioButtonAdapter, RadioButtonAdapter.RadioButtonViewHolder radioButtonViewHolder, int i) {
        this.adapter = radioButtonAdapter;
        this.holder = radioButtonViewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        RadioButton radio_button = this.holder.getRadio_button();
        Intrinsics.checkNotNullExpressionValue(radio_button, "holder.radio_button");
        // Unchecking happens before the callback, so the listener sees the button cleared and may
        // set the checked state itself.
        radio_button.setChecked(false);
        ItemClickListener recyclerViewItemClickListener = this.adapter.getRecyclerViewItemClickListener();
        Intrinsics.checkNotNullExpressionValue(view, "it");
        recyclerViewItemClickListener.onItemClick(view, this.position);
    }
}
