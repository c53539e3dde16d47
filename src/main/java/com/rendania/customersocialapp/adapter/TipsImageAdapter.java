/*
 * RecyclerView adapter that shows one image per string in items, each loaded into a row's image
 * view with Glide. Rows are inflated from the tips image layout. The view holder looks up its
 * image view once, so each bind only starts a load.
 */
package com.rendania.customersocialapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TipsImageAdapter extends RecyclerView.Adapter<TipsImageAdapter.TipsImageViewHolder> {
    private final Context context;
    /**
     * Each entry is passed to Glide's load as given, so it must be a source Glide accepts, such as
     * a URL or a file path.
     */
    private final List<String> items;

    public TipsImageAdapter(Context context, List<String> list) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "items");
        this.context = context;
        this.items = list;
    }

    public final Context getContext() {
        return this.context;
    }

    public final List<String> getItems() {
        return this.items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public TipsImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.row_tips_images, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(cont…ps_images, parent, false)");
        return new TipsImageViewHolder(inflate);
    }

    public static final class TipsImageViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_tip_image;

        public TipsImageViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.iv_tip_image = (ImageView) view.findViewById(ViewIds.iv_tip_image);
        }

        public final ImageView getIv_tip_image() {
            return this.iv_tip_image;
        }
    }

    @Override
    public void onBindViewHolder(TipsImageViewHolder tipsImageViewHolder, int i) {
        Intrinsics.checkNotNullParameter(tipsImageViewHolder, "holder");
        // Glide is tied to this adapter's context, and into() on a reused image view replaces any
        // load still pending for it, so a recycled row does not show the earlier image.
        Glide.with(this.context).load(this.items.get(i)).into(tipsImageViewHolder.getIv_tip_image());
    }
}
