/*
 * Lists year options as check boxes in filter_spinner_item rows. Each bind copies the YearModel's
 * year and selection flag onto the box, stores the row position as the box's tag, and attaches a
 * YearFilterClickListener built with only the adapter, so the position is left on the view rather
 * than passed to the listener.
 */
package com.rendania.customersocialapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.model.YearModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    private final Context context;

    private final ArrayList<YearModel> items;

    public FilterAdapter(ArrayList<YearModel> items, Context context) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(context, "context");
        this.items = items;
        this.context = context;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(context).inflate(R.layout.filter_spinner_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(cont…nner_item, parent, false)");
        return new FilterAdapter.FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterAdapter.FilterViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        CheckBox cbFilter = holder.getCb_filter();
        Intrinsics.checkNotNullExpressionValue(cbFilter, "holder.cb_filter");
        cbFilter.setText(items.get(position).getYear());
        CheckBox cbFilter1 = holder.getCb_filter();
        Intrinsics.checkNotNullExpressionValue(cbFilter1, "holder.cb_filter");
        // Checked state is reset from the model on every bind, so a recycled box never keeps the
        // previous row's tick; setChecked does not trigger the click listener, which responds only
        // to clicks.
        cbFilter1.setChecked(items.get(position).isSelected());
        CheckBox cbFilter2 = holder.getCb_filter();
        Intrinsics.checkNotNullExpressionValue(cbFilter2, "holder.cb_filter");
        // The tag is boxed as an Integer and must be refreshed each bind, because a recycled box
        // would otherwise carry another row's position.
        cbFilter2.setTag(position);
        // A new listener object is made per bind and replaces the one from the holder's last bind.
        holder.getCb_filter().setOnClickListener(new YearFilterClickListener(this));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final Context getContext() {
        return context;
    }

    public final ArrayList<YearModel> getItems() {
        return items;
    }

    public static final class FilterViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox cb_filter;

        public FilterViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.cb_filter = view.findViewById(ViewIds.cb_filter);
        }

        public final CheckBox getCb_filter() {
            return cb_filter;
        }
    }
}
