/*
 * Feeds a RecyclerView with tips held in a list given at construction. onCreateViewHolder inflates
 * a row, and TipViewHolder looks up its image, text and card once. onBindViewHolder then fills
 * those views for a position, loads the tip's first image with Glide and attaches a
 * TipClickListener that opens the details screen. The same list object drives the row count and is
 * what getItems hands to that listener.
 */
package com.rendania.customersocialapp.booking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.model.responses.maintenance_tips.TipDetail;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TipsAdapter extends RecyclerView.Adapter<TipsAdapter.TipViewHolder> {
    @NotNull
    private final Context context;
    /**
     * Backing list, read by position on each bind; getItems returns this same instance, not a
     * copy.
     */
    @NotNull
    private final ArrayList<TipDetail> items;

    /**
     * Both arguments are checked at runtime and throw if null, so a null list fails here rather
     * than on the first bind.
     */
    public TipsAdapter(@NotNull Context context, @NotNull ArrayList<TipDetail> items) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(items, "items");
        this.context = context;
        this.items = items;
    }

    @NotNull
    public final Context getContext() {
        return context;
    }

    /**
     * Row count follows the list size at call time, and an empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    @NotNull
    public final ArrayList<TipDetail> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NotNull TipViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Rows whose tip has no images skip the load and clear the image view, so a recycled row
        // does not keep showing the image of an earlier tip.
        if (!items.get(position).getTip_details_image().isEmpty()) {
            // The application context ties the image load to the app rather than to the host
            // screen's lifecycle.
            Glide.with(context.getApplicationContext())
                    .load((String) items.get(position).getTip_details_image().get(0))
                    .into(holder.getIv_tips());
        } else {
            Glide.with(context.getApplicationContext()).clear(holder.getIv_tips());
            holder.getIv_tips().setImageDrawable(null);
        }
        TextView tv_tip = holder.getTv_tip();
        Intrinsics.checkNotNullExpressionValue(tv_tip, "holder.tv_tip");
        tv_tip.setText(items.get(position).getTip_details_name());
        // A fresh listener on each bind carries the position being bound and replaces the one set
        // when this card last showed another tip.
        holder.getRoot_card().setOnClickListener(new TipClickListener(this, position));
    }

    @NotNull
    @Override
    public TipViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_recommended_tips, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare…nded_tips, parent, false)");
        return new TipViewHolder(view);
    }

    /**
     * Caches the three row views so binding does no view lookups; a getter returns null if the
     * layout has no view with that id.
     */
    public static final class TipViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_tips;
        private final CardView root_card;
        private final TextView tv_tip;

        public TipViewHolder(View v) {
            super(v);
            // Throws if the row view is null, before any lookup is attempted.
            Intrinsics.checkNotNullParameter(v, "view");
            this.iv_tips = (ImageView) v.findViewById(ViewIds.iv_tips);
            this.tv_tip = (TextView) v.findViewById(ViewIds.tv_tip);
            this.root_card = (CardView) v.findViewById(ViewIds.root_card);
        }

        public final ImageView getIv_tips() {
            return iv_tips;
        }

        public final CardView getRoot_card() {
            return root_card;
        }

        public final TextView getTv_tip() {
            return tv_tip;
        }
    }
}
