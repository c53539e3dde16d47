/*
 * Shows service types as a list of radio buttons. Each bind sets a button's label and checked
 * state from its ServiceTypes item. It then attaches a RadioItemClickListener built from this
 * adapter, the holder and the position, and that listener can reach the list and the item click
 * listener through the adapter's getters. The checked state is read from the model on every bind,
 * so the selection lives in the items, not in the views.
 */
package com.rendania.customersocialapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.listeners.ItemClickListener;
import com.rendania.customersocialapp.model.responses.servicebooking.ServiceTypes;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class RadioButtonAdapter extends RecyclerView.Adapter<RadioButtonAdapter.RadioButtonViewHolder> {
    private final Context context;
    private final ArrayList<ServiceTypes> items;
    /**
     * This field is not final because setRecyclerViewItemClickListener can replace it after
     * construction. Both the constructor and the setter reject null.
     */
    private ItemClickListener recyclerViewItemClickListener;

    public static final class RadioButtonViewHolder extends RecyclerView.ViewHolder {
        /**
         * This button can be changed through setRadio_button, unlike the views in the other
         * holders, and binding always reads it through the getter.
         */
        private RadioButton radio_button;

        public RadioButtonViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.radio_button = (RadioButton) view.findViewById(ViewIds.radio_button);
        }

        public final RadioButton getRadio_button() {
            return this.radio_button;
        }

        public final void setRadio_button(RadioButton radioButton) {
            this.radio_button = radioButton;
        }
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final ArrayList<ServiceTypes> getItems() {
        return this.items;
    }

    public final ItemClickListener getRecyclerViewItemClickListener() {
        return this.recyclerViewItemClickListener;
    }

    /**
     * All three arguments are required, and a null one makes the constructor throw before any
     * field is set.
     */
    public RadioButtonAdapter(ArrayList<ServiceTypes> arrayList, Context context, ItemClickListener itemClickListener) {
        Intrinsics.checkNotNullParameter(arrayList, "items");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(itemClickListener, "recyclerViewItemClickListener");
        this.items = arrayList;
        this.context = context;
        this.recyclerViewItemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RadioButtonViewHolder radioButtonViewHolder, int i) {
        Intrinsics.checkNotNullParameter(radioButtonViewHolder, "holder");
        RadioButton radio_button = radioButtonViewHolder.getRadio_button();
        Intrinsics.checkNotNullExpressionValue(radio_button, "holder.radio_button");
        radio_button.setText(this.items.get(i).getTitle());
        RadioButton radio_button2 = radioButtonViewHolder.getRadio_button();
        Intrinsics.checkNotNullExpressionValue(radio_button2, "holder.radio_button");
        // Setting the checked state from isSelected on every bind overwrites whatever state a
        // recycled button had, so no button shows a selection left over from another row.
        radio_button2.setChecked(this.items.get(i).isSelected());
        // A new listener on every bind replaces the one left on a recycled button, so its holder
        // and position match the item now shown.
        radioButtonViewHolder.getRadio_button().setOnClickListener(new RadioItemClickListener(this, radioButtonViewHolder, i));
    }

    @Override
    public RadioButtonViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.radio_button_layout, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(cont\u2026on_layout, parent, false)");
        return new RadioButtonViewHolder(inflate);
    }

    public final void setRecyclerViewItemClickListener(ItemClickListener itemClickListener) {
        Intrinsics.checkNotNullParameter(itemClickListener, "<set-?>");
        this.recyclerViewItemClickListener = itemClickListener;
    }
}
