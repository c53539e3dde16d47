/*
 * Shows a vehicle's entitlements as RecyclerView rows, one row per EntitlementDetails in the list
 * given to the constructor. onCreateViewHolder inflates row_entitlements, and the holder looks up
 * its four TextViews once. onBindViewHolder then fills the name, initial quantity, availed count
 * and remaining count for the row's position.
 */
package com.rendania.customersocialapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.model.vehicle.EntitlementDetails;

import java.util.List;

public final class EntitlementsAdapter extends RecyclerView.Adapter<EntitlementsAdapter.EntitlementViewHolder> {
    private final Context context;
    private final List<EntitlementDetails> items;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The list is stored as given rather than copied, so any changes the caller makes to it show
     * up only after the caller notifies the adapter.
     */
    public EntitlementsAdapter(List<EntitlementDetails> list, Context context2) {
        this.items = list;
        this.context = context2;
    }

    public final List<EntitlementDetails> getItems() {
        return this.items;
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public void onBindViewHolder(EntitlementViewHolder entitlementViewHolder, int i) {
        TextView tvEntitleName = entitlementViewHolder.getTvEntitleName();
        tvEntitleName.setText(this.items.get(i).getEntitlmnt_name());
        TextView tvTotal = entitlementViewHolder.getTvTotal();
        tvTotal.setText(this.items.get(i).getEntitlmnt_init_qty());
        TextView tvAvailed = entitlementViewHolder.getTvAvailed();
        // String.valueOf makes sure text is set, because TextView.setText given an int reads it as
        // a string resource id rather than a number.
        tvAvailed.setText(String.valueOf(this.items.get(i).getService_available()));
        TextView tvRemaining = entitlementViewHolder.getTvRemaining();
        tvRemaining.setText(String.valueOf(this.items.get(i).getService_remaining()));
    }

    @Override
    public EntitlementViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed so the row gets matching layout params, and attachToRoot is false
        // because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.row_entitlements, viewGroup, false);
        return new EntitlementViewHolder(inflate);
    }

    public static final class EntitlementViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvAvailed;
        private final TextView tvEntitleName;
        private final TextView tvRemaining;
        private final TextView tvTotal;

        /**
         * The views are looked up once per holder, so rebinding a recycled row does not repeat the
         * findViewById calls.
         */
        public EntitlementViewHolder(View view) {
            super(view);
            this.tvEntitleName = (TextView) view.findViewById(ViewIds.tvEntitleName);
            this.tvTotal = (TextView) view.findViewById(ViewIds.tvTotal);
            this.tvAvailed = (TextView) view.findViewById(ViewIds.tvAvailed);
            this.tvRemaining = (TextView) view.findViewById(ViewIds.tvRemaining);
        }

        public final TextView getTvEntitleName() {
            return this.tvEntitleName;
        }

        public final TextView getTvTotal() {
            return this.tvTotal;
        }

        public final TextView getTvAvailed() {
            return this.tvAvailed;
        }

        public final TextView getTvRemaining() {
            return this.tvRemaining;
        }
    }
}
