/*
 * Lists information items in a RecyclerView, each with a title, a description and an optional
 * banner image. Binding reads one AllData item by position. When the item has banners, Glide loads
 * the first one; otherwise the image is hidden. The whole row is clickable through
 * InfoItemClickListener, which hands the position to the caller's ItemClickListener. The caller's
 * list is kept by reference, so changes to it need an adapter notification.
 */
package com.rendania.customersocialapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.model.responses.notification.AllData;
import com.rendania.customersocialapp.listeners.ItemClickListener;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InfoListAdapter extends RecyclerView.Adapter<InfoListAdapter.InformationViewHolder> {
    private final Context context;
    /**
     * Caller-supplied callback, reached through InfoItemClickListener when a row is tapped.
     */
    private final ItemClickListener recyclerViewItemClickListener;
    private final List<AllData> list;

    public final Context getContext() {
        return this.context;
    }

    public final ItemClickListener getRecyclerViewItemClickListener() {
        return this.recyclerViewItemClickListener;
    }

    public final List<AllData> getList() {
        return this.list;
    }

    public InfoListAdapter(Context context, ItemClickListener recyclerViewItemClickListener, List<AllData> list) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(recyclerViewItemClickListener, "recyclerViewItemClickListener");
        Intrinsics.checkNotNullParameter(list, "list");
        this.context = context;
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
        this.list = list;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public InformationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // row_information is inflated without attaching, because RecyclerView attaches the view
        // itself.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.row_information, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(cont…formation, parent, false)");
        return new InformationViewHolder(inflate);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(InformationViewHolder informationViewHolder, int i) {
        Intrinsics.checkNotNullParameter(informationViewHolder, "holder");
        // Any exception while binding ends the bind silently. The click listener is set first and
        // the banner image is hidden on failure; text views set before the failure show the new
        // item, later ones keep what the recycled holder last showed.
        try {
            // A fresh listener on each bind keeps the captured position in step with the item now
            // shown by this recycled holder.
            informationViewHolder.getRoot_layout().setOnClickListener(new InfoItemClickListener(this, i));
            TextView tvTitle = informationViewHolder.getTvTitle();
            Intrinsics.checkNotNullExpressionValue(tvTitle, "holder.tvTitle");
            tvTitle.setText(this.list.get(i).getNotification_title());
            TextView tvDescription = informationViewHolder.getTvDescription();
            Intrinsics.checkNotNullExpressionValue(tvDescription, "holder.tvDescription");
            tvDescription.setText(this.list.get(i).getNotification_desc());
            // A null banner list throws here and lands in the catch below, the same path as any
            // other binding failure.
            if (!this.list.get(i).getBanner_images().isEmpty()) {
                // Made visible again because a recycled holder may come from a row whose image was
                // hidden.
                informationViewHolder.getIvImage().setVisibility(View.VISIBLE);
                // Only the first banner URL is loaded. Glide gets the application context, so the
                // request is tied to the application rather than to the hosting screen's
                // lifecycle.
                Intrinsics.checkNotNullExpressionValue(Glide.with(this.context.getApplicationContext()).load(this.list.get(i).getBanner_images().get(0)).into(informationViewHolder.getIvImage()), "Glide.with(context.appli…    .into(holder.ivImage)");
            } else {
                ImageView ivImage = informationViewHolder.getIvImage();
                Intrinsics.checkNotNullExpressionValue(ivImage, "holder.ivImage");
                ivImage.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
            informationViewHolder.getIvImage().setVisibility(View.GONE);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // One row per item in the live list.
        return this.list.size();
    }

    /**
     * Holds the row's views, found once at inflation; root_layout is the container that receives
     * row taps.
     */
    public static final class InformationViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvDescription;
        private final ImageView ivImage;
        private final TextView tvTitle;
        private final LinearLayout root_layout;

        public final ImageView getIvImage() {
            return this.ivImage;
        }

        public final LinearLayout getRoot_layout() {
            return this.root_layout;
        }

        public final TextView getTvDescription() {
            return this.tvDescription;
        }

        public final TextView getTvTitle() {
            return this.tvTitle;
        }

        public InformationViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.tvTitle = (TextView) view.findViewById(ViewIds.tvTitle);
            this.tvDescription = (TextView) view.findViewById(ViewIds.tvDescription);
            this.root_layout = (LinearLayout) view.findViewById(ViewIds.root_layout);
            // A view id missing from the layout leaves its field null.
            this.ivImage = (ImageView) view.findViewById(ViewIds.ivImage);
        }
    }
}
