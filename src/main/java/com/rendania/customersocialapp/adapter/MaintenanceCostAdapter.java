/*
 * Shows yearly maintenance cost rows. Each MaintenanceCostModel gives a year and a cost list whose
 * first three entries fill three expense and visit column pairs, and a fourth pair shows their
 * sums. onCreateViewHolder inflates a row whose nine text views the holder looks up once.
 * onBindViewHolder fills those views from items.get(i) each time a row is bound. The list is held
 * by reference and the row count follows its size.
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
import com.rendania.customersocialapp.model.responses.maintenance.MaintenanceCostModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class MaintenanceCostAdapter extends RecyclerView.Adapter<MaintenanceCostAdapter.MaintenanceCostViewHolder> {
    private final Context context;
    private final ArrayList<MaintenanceCostModel> items;

    /**
     * Holds the nine text views of one row: the year, three expense and visit pairs, and the
     * totals pair.
     */
    public static final class MaintenanceCostViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvBSExp;
        private final TextView tvBSVisits;
        private final TextView tvOSExp;
        private final TextView tvOSVisits;
        private final TextView tvSSExp;
        private final TextView tvSSVisits;
        private final TextView tvTotalExp;
        private final TextView tvTotalVisits;
        private final TextView tvYear;

        public MaintenanceCostViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.tvYear = (TextView) view.findViewById(ViewIds.tvYear);
            this.tvSSExp = (TextView) view.findViewById(ViewIds.tvSSExp);
            this.tvSSVisits = (TextView) view.findViewById(ViewIds.tvSSVisits);
            this.tvBSExp = (TextView) view.findViewById(ViewIds.tvBSExp);
            this.tvBSVisits = (TextView) view.findViewById(ViewIds.tvBSVisits);
            this.tvOSExp = (TextView) view.findViewById(ViewIds.tvOSExp);
            this.tvOSVisits = (TextView) view.findViewById(ViewIds.tvOSVisits);
            this.tvTotalExp = (TextView) view.findViewById(ViewIds.tvTotalExp);
            this.tvTotalVisits = (TextView) view.findViewById(ViewIds.tvTotalVisits);
        }

        public final TextView getTvBSExp() {
            return this.tvBSExp;
        }

        public final TextView getTvBSVisits() {
            return this.tvBSVisits;
        }

        public final TextView getTvOSExp() {
            return this.tvOSExp;
        }

        public final TextView getTvOSVisits() {
            return this.tvOSVisits;
        }

        public final TextView getTvSSExp() {
            return this.tvSSExp;
        }

        public final TextView getTvSSVisits() {
            return this.tvSSVisits;
        }

        public final TextView getTvTotalExp() {
            return this.tvTotalExp;
        }

        public final TextView getTvTotalVisits() {
            return this.tvTotalVisits;
        }

        public final TextView getTvYear() {
            return this.tvYear;
        }
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final ArrayList<MaintenanceCostModel> getItems() {
        return this.items;
    }

    /**
     * Takes the list first and then the context, the reverse of the job and problem adapters, and
     * checks both for null before storing them.
     */
    public MaintenanceCostAdapter(ArrayList<MaintenanceCostModel> arrayList, Context context) {
        Intrinsics.checkNotNullParameter(arrayList, "items");
        Intrinsics.checkNotNullParameter(context, "context");
        this.items = arrayList;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(MaintenanceCostViewHolder maintenanceCostViewHolder, int i) {
        // Each cell reads items.get(i) afresh, and all nine cells are overwritten on every bind,
        // so a recycled holder keeps no values from an earlier row.
        Intrinsics.checkNotNullParameter(maintenanceCostViewHolder, "holder");
        TextView tvYear = maintenanceCostViewHolder.getTvYear();
        Intrinsics.checkNotNullExpressionValue(tvYear, "holder.tvYear");
        tvYear.setText(this.items.get(i).getYear());
        TextView tvSSExp = maintenanceCostViewHolder.getTvSSExp();
        Intrinsics.checkNotNullExpressionValue(tvSSExp, "holder.tvSSExp");
        // Each expense cell shows the amount of one cost entry as text after a fixed prefix
        // character. Entry 0 fills the SS column, entry 1 the BS column and entry 2 the OS column.
        tvSSExp.setText("\u20b9" + String.valueOf(this.items.get(i).getMaintance_cost().get(0).getAmt()));
        TextView tvSSVisits = maintenanceCostViewHolder.getTvSSVisits();
        Intrinsics.checkNotNullExpressionValue(tvSSVisits, "holder.tvSSVisits");
        // Visit counts are turned into text with String.valueOf before display, so the cell shows
        // the count itself.
        tvSSVisits.setText(String.valueOf(this.items.get(i).getMaintance_cost().get(0).getNumber_of_visits()));
        TextView tvBSExp = maintenanceCostViewHolder.getTvBSExp();
        Intrinsics.checkNotNullExpressionValue(tvBSExp, "holder.tvBSExp");
        // Every item's cost list must hold at least three entries, because indices 0, 1 and 2 are
        // read directly and a shorter list makes get throw IndexOutOfBoundsException.
        tvBSExp.setText("\u20b9" + String.valueOf(this.items.get(i).getMaintance_cost().get(1).getAmt()));
        TextView tvBSVisits = maintenanceCostViewHolder.getTvBSVisits();
        Intrinsics.checkNotNullExpressionValue(tvBSVisits, "holder.tvBSVisits");
        tvBSVisits.setText(String.valueOf(this.items.get(i).getMaintance_cost().get(1).getNumber_of_visits()));
        TextView tvOSExp = maintenanceCostViewHolder.getTvOSExp();
        Intrinsics.checkNotNullExpressionValue(tvOSExp, "holder.tvOSExp");
        tvOSExp.setText("\u20b9" + String.valueOf(this.items.get(i).getMaintance_cost().get(2).getAmt()));
        TextView tvOSVisits = maintenanceCostViewHolder.getTvOSVisits();
        Intrinsics.checkNotNullExpressionValue(tvOSVisits, "holder.tvOSVisits");
        tvOSVisits.setText(String.valueOf(this.items.get(i).getMaintance_cost().get(2).getNumber_of_visits()));
        TextView tvTotalExp = maintenanceCostViewHolder.getTvTotalExp();
        Intrinsics.checkNotNullExpressionValue(tvTotalExp, "holder.tvTotalExp");
        // The three amounts are added inside parentheses, so they are combined before the prefix
        // is attached. With numeric amounts of 1200, 800 and 500, the cell shows the prefix
        // followed by 2500.
        tvTotalExp.setText("\u20b9" + (this.items.get(i).getMaintance_cost().get(0).getAmt() + this.items.get(i).getMaintance_cost().get(1).getAmt() + this.items.get(i).getMaintance_cost().get(2).getAmt()));
        TextView tvTotalVisits = maintenanceCostViewHolder.getTvTotalVisits();
        Intrinsics.checkNotNullExpressionValue(tvTotalVisits, "holder.tvTotalVisits");
        // Total visits add up the counts of the same three entries, so the totals always match the
        // three columns beside them. For example, visits of 2, 1 and 3 show 6.
        tvTotalVisits.setText(String.valueOf(this.items.get(i).getMaintance_cost().get(0).getNumber_of_visits() + this.items.get(i).getMaintance_cost().get(1).getNumber_of_visits() + this.items.get(i).getMaintance_cost().get(2).getNumber_of_visits()));
    }

    @Override
    public MaintenanceCostViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The row is inflated against the parent without attaching it, so it gets the parent's
        // layout params and RecyclerView does the adding.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.row_cost_list, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(cont\u2026cost_list, parent, false)");
        return new MaintenanceCostViewHolder(inflate);
    }
}
