/*
 * Lists maintenance tip names as tappable cards. The holder finds a card and a text view once for
 * each inflated row. Each bind writes the tip name from items.get(i) and attaches a new
 * MaintenanceDetailsClickListener that carries this adapter and the bound position, so a later tap
 * can reach the same list through getItems. Unlike the other adapters here, this one can have its
 * whole list replaced through setItems.
 */
package com.rendania.customersocialapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.model.responses.maintenance_tips.TipDetail;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class MaintenanceTipsAdapter extends RecyclerView.Adapter<MaintenanceTipsAdapter.MaintenanceTipViewHolder> {
    private final Context context;
    /**
     * This field is not final because setItems can swap in a new list, and getItemCount reads
     * whichever list is current.
     */
    private ArrayList<TipDetail> items;

    public final Context getContext() {
        return this.context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final ArrayList<TipDetail> getItems() {
        return this.items;
    }

    /**
     * Replacing the list does not notify RecyclerView, so the caller must call a notify method
     * afterwards to refresh the rows and the count.
     */
    public final void setItems(ArrayList<TipDetail> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.items = arrayList;
    }

    public MaintenanceTipsAdapter(ArrayList<TipDetail> arrayList, Context context) {
        Intrinsics.checkNotNullParameter(arrayList, "items");
        Intrinsics.checkNotNullParameter(context, "context");
        this.items = arrayList;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(MaintenanceTipViewHolder maintenanceTipViewHolder, int i) {
        Intrinsics.checkNotNullParameter(maintenanceTipViewHolder, "holder");
        TextView tv_tip_details = maintenanceTipViewHolder.getTv_tip_details();
        Intrinsics.checkNotNullExpressionValue(tv_tip_details, "holder.tv_tip_details");
        tv_tip_details.setText(this.items.get(i).getTip_details_name());
        // A new listener is set on every bind because holders are recycled. It replaces the card's
        // previous listener, so a tap always carries the position of the item now shown.
        maintenanceTipViewHolder.getRoot_layout().setOnClickListener(new MaintenanceDetailsClickListener(this, i));
    }

    @Override
    public MaintenanceTipViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.row_maintenance_tips, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(cont\u2026ance_tips, parent, false)");
        return new MaintenanceTipViewHolder(inflate);
    }

    public static final class MaintenanceTipViewHolder extends RecyclerView.ViewHolder {
        private final CardView root_layout;
        private final TextView tv_tip_details;

        public MaintenanceTipViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            // The row's root is looked up by id and cast to CardView, and any other view type
            // under that id would make the cast throw.
            this.root_layout = (CardView) view.findViewById(ViewIds.root_layout);
            this.tv_tip_details = (TextView) view.findViewById(ViewIds.tv_tip_details);
        }

        public final CardView getRoot_layout() {
            return this.root_layout;
        }

        public final TextView getTv_tip_details() {
            return this.tv_tip_details;
        }
    }
}
