/*
 * Shows a list of place suggestions, each row showing the map's "description" value with the
 * address line hidden. Taps on a row's root layout go through a LocationItemClickListener, which
 * hands the view and the position captured at bind time to the ItemClickListener given to the
 * constructor. The list of maps is stored as passed and read only by position.
 */
package com.rendania.customersocialapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.listeners.ItemClickListener;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.LocationViewHolder> {
    private final Context context;

    /**
     * Each entry is a string map; only its "description" key is read by this adapter.
     */
    private final List<HashMap<String,String>> items;

    private final ItemClickListener recyclerViewItemClickListener;

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(context).inflate(R.layout.row_location_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(cont…tion_item, parent, false)");
        return new LocationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LocationViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Raw map type: the value is cast to String on read, and a missing key gives null, which
        // TextView shows as empty text.
        HashMap placeItem = items.get(position);
        TextView tvPlaceName = holder.getTvPlaceName();
        Intrinsics.checkNotNullExpressionValue(tvPlaceName, "holder.tvPlaceName");
        tvPlaceName.setText((String) placeItem.get("description"));
        TextView tvAddress = holder.getTvAddress();
        Intrinsics.checkNotNullExpressionValue(tvAddress, "holder.tvAddress");
        // The address view is hidden on every row with GONE, so its layout space collapses;
        // nothing in this adapter sets its text.
        tvAddress.setVisibility(View.GONE);
        // The position is fixed when the row is bound, so after items change the affected rows
        // must be rebound or taps report stale indexes.
        holder.getLin_root().setOnClickListener(new LocationItemClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public LocationAdapter(Context context, List<? extends HashMap<String, String>> items, ItemClickListener recyclerViewItemClickListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(recyclerViewItemClickListener, "recyclerViewItemClickListener");
        this.context = context;
        // Unchecked cast from a wildcard list; it holds up here because the adapter only reads
        // maps out of it and never adds any.
        this.items = (List<HashMap<String, String>>) items;
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    public final Context getContext() {
        return context;
    }

    public final List<HashMap<String, String>> getItems() {
        return items;
    }

    public final ItemClickListener getRecyclerViewItemClickListener() {
        return recyclerViewItemClickListener;
    }

    public static final class LocationViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout lin_root;

        private final TextView tvAddress;

        private final TextView tvPlaceName;

        public LocationViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.tvPlaceName = view.findViewById(ViewIds.tvPlaceName);
            this.tvAddress = view.findViewById(ViewIds.tvAddress);
            this.lin_root = view.findViewById(ViewIds.lin_root);
        }

        public final LinearLayout getLin_root() {
            return lin_root;
        }

        public final TextView getTvAddress() {
            return tvAddress;
        }

        public final TextView getTvPlaceName() {
            return tvPlaceName;
        }
    }
}
