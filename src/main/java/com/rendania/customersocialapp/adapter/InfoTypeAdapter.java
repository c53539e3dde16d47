/*
 * Shows a row of category labels in a RecyclerView with one label highlighted at a time. row_index
 * holds the selected position. Binding paints that row orange and the rest black_two.
 * InfoTypeClickListener moves the selection, rebinds every row and then tells the caller's
 * ItemClickListener which position was tapped.
 */
package com.rendania.customersocialapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.listeners.ItemClickListener;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class InfoTypeAdapter extends RecyclerView.Adapter<InfoTypeAdapter.InfoTypeViewHolder> {
    private final ArrayList<String> category;
    private final Context context;
    private final ItemClickListener recyclerViewItemClickListener;
    /**
     * Selected position; it starts at 0, so the first category is highlighted before any tap, and
     * a value outside the list range highlights no row.
     */
    private int row_index;

    public final ArrayList<String> getCategory() {
        return this.category;
    }

    public final Context getContext() {
        return this.context;
    }

    public final ItemClickListener getRecyclerViewItemClickListener() {
        return this.recyclerViewItemClickListener;
    }

    public final int getRow_index() {
        return this.row_index;
    }

    /**
     * Setting this alone does not recolor any row; a notify call must follow, as
     * InfoTypeClickListener does.
     */
    public final void setRow_index(int rowIndex) {
        this.row_index = rowIndex;
    }

    public InfoTypeAdapter(Context context, ItemClickListener recyclerViewItemClickListener, ArrayList<String> category) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(recyclerViewItemClickListener, "recyclerViewItemClickListener");
        Intrinsics.checkNotNullParameter(category, "category");
        this.context = context;
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
        this.category = category;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public InfoTypeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.row_info_type, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(cont…info_type, parent, false)");
        return new InfoTypeViewHolder(inflate);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(InfoTypeViewHolder infoTypeViewHolder, int i) {
        Intrinsics.checkNotNullParameter(infoTypeViewHolder, "holder");
        TextView tvText = infoTypeViewHolder.getTvText();
        Intrinsics.checkNotNullExpressionValue(tvText, "holder.tvText");
        // The category string is shown as it is, and its index is the position reported to the
        // click callback.
        tvText.setText(this.category.get(i));
        // A new listener on each bind captures the position just bound.
        infoTypeViewHolder.getTvText().setOnClickListener(new InfoTypeClickListener(this, i));
        // Both colors are set explicitly because a recycled holder may still carry the highlight
        // from another position.
        if (this.row_index == i) {
            infoTypeViewHolder.getTvText().setTextColor(ContextCompat.getColor(this.context, R.color.orange));
        } else {
            infoTypeViewHolder.getTvText().setTextColor(ContextCompat.getColor(this.context, R.color.black_two));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // One row per category string.
        return this.category.size();
    }

    public static final class InfoTypeViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvText;

        public final TextView getTvText() {
            return this.tvText;
        }

        public InfoTypeViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            // If no tv_text view is found, the field stays null and checkNotNullExpressionValue in
            // onBindViewHolder then throws.
            this.tvText = (TextView) view.findViewById(ViewIds.tv_text);
        }
    }
}
