/*
 * Shows a list of AMC records in a RecyclerView, one collapsible row per record. The constructor
 * copies the given records into an internal list that drives the row count and binding, and
 * setItems appends more records to that same list before refreshing. Each bind fills a holder's
 * text views from one record, collapses its panel, and registers that panel with a shared
 * collection set to keep only one panel open at a time. The reminder label in every row opens the
 * reminder screen through the adapter's context.
 */
package com.rendania.customersocialapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.florent37.expansionpanel.ExpansionLayout;
import com.github.florent37.expansionpanel.viewgroup.ExpansionLayoutCollection;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.model.vehicle.AmcDetail;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AmcAdapter extends RecyclerView.Adapter<AmcAdapter.AmcViewHolder> {
    /**
     * The list passed to the constructor. The getter and setter only read and replace this
     * reference, so replacing it does not change the rows shown, which come from list.
     */
    private List<AmcDetail> amc_details;
    /**
     * Rows actually displayed: getItemCount and onBindViewHolder index this list, which is filled
     * by the constructor's copy and by setItems.
     */
    private final ArrayList<AmcDetail> list;
    /**
     * Read through getContext by the reminder click listener, which starts the reminder activity
     * from it.
     */
    private Context context;
    /**
     * Shared by all rows. With openOnlyOne(true), expanding one registered panel collapses the
     * others.
     */
    private final ExpansionLayoutCollection expansionsCollection;

    public AmcAdapter(List<AmcDetail> list, Context context) {
        // Both arguments are required, and a null one throws before any field is set.
        Intrinsics.checkNotNullParameter(list, "amc_details");
        Intrinsics.checkNotNullParameter(context, "context");
        this.amc_details = list;
        this.context = context;

        this.list = new ArrayList<>();
        this.expansionsCollection = new ExpansionLayoutCollection();
        this.expansionsCollection.openOnlyOne(true);

        // Copies the records instead of keeping the reference, so later changes to the passed list
        // or to amc_details are not shown unless setItems adds them.
        this.list.addAll(this.amc_details);
    }

    public final List<AmcDetail> getAmc_details() {
        return this.amc_details;
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public int getItemCount() {
        // Counts the internal copy, so an empty input list yields no rows.
        return list.size();
    }

    @Override
    public void onBindViewHolder(AmcViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Every field of the record at this position is written on each bind, overwriting whatever
        // a recycled holder showed before.
        holder.getTvAmcNumber().setText(list.get(position).getAmc_num());
        holder.getTvAmcType().setText(list.get(position).getAmc_type());
        holder.getTvAmcStatus().setText(list.get(position).getAmc_status());
        holder.getTvAmcDesc().setText(list.get(position).getAmc_description());
        // Start and end dates go through the server-date conversion in AppUtils before display,
        // while the kilometre values are shown as they arrive.
        holder.getTvAmcStartDate().setText(AppUtils.Companion.convertVehicleServerDate(list.get(position).getAmc_start_date()));
        holder.getTvAmcStartKms().setText(list.get(position).getAmc_start_kms());
        holder.getTvAmcEndDate().setText(AppUtils.Companion.convertVehicleServerDate(list.get(position).getAmc_end_date()));
        holder.getTvAmcEndKms().setText(list.get(position).getAmc_end_kms());
        // A new listener is attached on each bind. It does not capture the position, so every row
        // opens the same reminder screen.
        holder.getTvSetReminders().setOnClickListener(new AmcReminderClickListener(this));
        // Resets the panel to collapsed without animation, so a recycled holder does not keep the
        // expanded state of the row it showed before.
        holder.bind();

        // Registers the panel after collapsing it, so the collection can close it when another
        // row's panel opens. This runs on every bind, including each rebind of the same holder.
        expansionsCollection.add(holder.getExpansionLayout());
    }

    @Override
    public AmcViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflation lives in the holder's companion, which keeps the layout id private to the
        // holder.
        return AmcViewHolder.Companion.buildFor(viewGroup);
    }

    public final void setAmc_details(List<AmcDetail> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.amc_details = list;
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    public final void setItems(List<AmcDetail> list) {
        Intrinsics.checkNotNullParameter(list, "items");
        // Appends instead of replacing. For example, a constructor given 2 records followed by
        // setItems with 3 records gives 5 rows.
        this.list.addAll(list);
        // Rebinds all visible rows, which also registers their panels with the collection again.
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one row_amc row. They are looked up once when the row is inflated, so
     * binding only has to set text.
     */
    public static final class AmcViewHolder extends RecyclerView.ViewHolder {
        private static final int LAYOUT = R.layout.row_amc;
        public static final Companion Companion = new Companion(null);
        private ExpansionLayout expansionLayout;
        private TextView tvAmcNumber;
        private TextView tvAmcType;
        private TextView tvAmcStatus;
        private TextView tvAmcDesc;
        private TextView tvAmcStartDate;
        private TextView tvAmcStartKms;
        private TextView tvAmcEndDate;
        private TextView tvAmcEndKms;
        private TextView tvSetReminders;

        public AmcViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Each lookup is checked right away. If row_amc lacks one of these ids, construction
            // throws here instead of failing later during binding.
            View view = itemView.findViewById(R.id.amc_expansionLayout);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.amc_expansionLayout)");
            this.expansionLayout = (ExpansionLayout) view;
            View view2 = itemView.findViewById(R.id.tvAmcNumber);
            Intrinsics.checkNotNullExpressionValue(view2, "itemView.findViewById(R.id.tvAmcNumber)");
            this.tvAmcNumber = (TextView) view2;
            View view3 = itemView.findViewById(R.id.tvAmcType);
            Intrinsics.checkNotNullExpressionValue(view3, "itemView.findViewById(R.id.tvAmcType)");
            this.tvAmcType = (TextView) view3;
            View view4 = itemView.findViewById(R.id.tvAmcStatus);
            Intrinsics.checkNotNullExpressionValue(view4, "itemView.findViewById(R.id.tvAmcStatus)");
            this.tvAmcStatus = (TextView) view4;
            View view5 = itemView.findViewById(R.id.tvAmcDesc);
            Intrinsics.checkNotNullExpressionValue(view5, "itemView.findViewById(R.id.tvAmcDesc)");
            this.tvAmcDesc = (TextView) view5;
            View view6 = itemView.findViewById(R.id.tvAmcStartDate);
            Intrinsics.checkNotNullExpressionValue(view6, "itemView.findViewById(R.id.tvAmcStartDate)");
            this.tvAmcStartDate = (TextView) view6;
            View view7 = itemView.findViewById(R.id.tvAmcStartKms);
            Intrinsics.checkNotNullExpressionValue(view7, "itemView.findViewById(R.id.tvAmcStartKms)");
            this.tvAmcStartKms = (TextView) view7;
            View view8 = itemView.findViewById(R.id.tvAmcEndDate);
            Intrinsics.checkNotNullExpressionValue(view8, "itemView.findViewById(R.id.tvAmcEndDate)");
            this.tvAmcEndDate = (TextView) view8;
            View view9 = itemView.findViewById(R.id.tvAmcEndKms);
            Intrinsics.checkNotNullExpressionValue(view9, "itemView.findViewById(R.id.tvAmcEndKms)");
            this.tvAmcEndKms = (TextView) view9;
            View view10 = itemView.findViewById(R.id.tvSetReminders);
            Intrinsics.checkNotNullExpressionValue(view10, "itemView.findViewById(R.id.tvSetReminders)");
            this.tvSetReminders = (TextView) view10;
        }

        public final void bind() {
            expansionLayout.collapse(false);
        }

        public final ExpansionLayout getExpansionLayout() {
            return this.expansionLayout;
        }

        public final TextView getTvAmcDesc() {
            return this.tvAmcDesc;
        }

        public final TextView getTvAmcEndDate() {
            return this.tvAmcEndDate;
        }

        public final TextView getTvAmcEndKms() {
            return this.tvAmcEndKms;
        }

        public final TextView getTvAmcNumber() {
            return this.tvAmcNumber;
        }

        public final TextView getTvAmcStartDate() {
            return this.tvAmcStartDate;
        }

        public final TextView getTvAmcStartKms() {
            return this.tvAmcStartKms;
        }

        public final TextView getTvAmcStatus() {
            return this.tvAmcStatus;
        }

        public final TextView getTvAmcType() {
            return this.tvAmcType;
        }

        public final TextView getTvSetReminders() {
            return this.tvSetReminders;
        }

        public final void setExpansionLayout(ExpansionLayout expansionLayout) {
            Intrinsics.checkNotNullParameter(expansionLayout, "<set-?>");
            this.expansionLayout = expansionLayout;
        }

        public final void setTvAmcDesc(TextView textView) {
            Intrinsics.checkNotNullParameter(textView, "<set-?>");
            this.tvAmcDesc = textView;
        }

        public final void setTvAmcEndDate(TextView textView) {
            Intrinsics.checkNotNullParameter(textView, "<set-?>");
            this.tvAmcEndDate = textView;
        }

        public final void setTvAmcEndKms(TextView textView) {
            Intrinsics.checkNotNullParameter(textView, "<set-?>");
            this.tvAmcEndKms = textView;
        }

        public final void setTvAmcNumber(TextView textView) {
            Intrinsics.checkNotNullParameter(textView, "<set-?>");
            this.tvAmcNumber = textView;
        }

        public final void setTvAmcStartDate(TextView textView) {
            Intrinsics.checkNotNullParameter(textView, "<set-?>");
            this.tvAmcStartDate = textView;
        }

        public final void setTvAmcStartKms(TextView textView) {
            Intrinsics.checkNotNullParameter(textView, "<set-?>");
            this.tvAmcStartKms = textView;
        }

        public final void setTvAmcStatus(TextView textView) {
            Intrinsics.checkNotNullParameter(textView, "<set-?>");
            this.tvAmcStatus = textView;
        }

        public final void setTvAmcType(TextView textView) {
            Intrinsics.checkNotNullParameter(textView, "<set-?>");
            this.tvAmcType = textView;
        }

        public final void setTvSetReminders(TextView textView) {
            Intrinsics.checkNotNullParameter(textView, "<set-?>");
            this.tvSetReminders = textView;
        }

        public static final class Companion {
            private Companion() {
            }

            /**
             * Inflates row_amc against the parent without attaching it. The row gets the parent's
             * layout params, and RecyclerView still adds the view itself.
             */
            public final AmcViewHolder buildFor(ViewGroup viewGroup) {
                Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");

                View view = LayoutInflater.from(viewGroup.getContext()).inflate(AmcViewHolder.LAYOUT, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(view\u2026LAYOUT, viewGroup, false)");
                return new AmcViewHolder(view);
            }

            /**
             * Ignores its marker argument and only reaches the private constructor; the static
             * Companion field is created through it with null.
             */
            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }
    }
}
