/*
 * Shows a horizontal row of dates in a RecyclerView, one DateModel per row, and styles each row
 * from the model's weekly-off and checked flags. onCreateViewHolder inflates the row layout, and
 * DateViewHolder looks up its four views once. onBindViewHolder fills the date, day and month
 * texts, picks the background and typeface, and attaches a DateClickListener for that position.
 * The click listener changes the checked flags in the shared dates list and calls
 * notifyDataSetChanged, so selection lives in the models and is redrawn by binding again. Bold and
 * regular typefaces are loaded once in the constructor and reused on every bind.
 */
package com.rendania.customersocialapp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.listeners.ItemClickListener;
import com.rendania.customersocialapp.model.DateModel;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateViewHolder> {

    private final Context context;
    @NotNull
    private final ArrayList<DateModel> dates;
    @NotNull
    private ItemClickListener recyclerViewItemClickListener;
    @NotNull
    private ArrayList<DateViewHolder> rootLayoutList;


    /**
     * THIS METHOD IS USED FOR BINDING AND SETTING DATA VALUES TO VIEW HOLDER
     */
    @Override
    public void onBindViewHolder(final DateViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // Weekly-off dates are grayed on all three text views, and DateClickListener ignores taps
        // on them, so they cannot become checked by a tap.
        if (dates.get(position).isWeeklyOff()) {
            holder.getTv_date().setTextColor(ContextCompat.getColor(context, R.color.gray_cc));
            holder.getTv_day().setTextColor(ContextCompat.getColor(context, R.color.gray_cc));
            holder.getTv_month().setTextColor(ContextCompat.getColor(context, R.color.gray_cc));
        }
        TextView tv_date = holder.getTv_date();
        Intrinsics.checkNotNullExpressionValue(tv_date, "holder.tv_date");
        tv_date.setText(dates.get(position).getDate());
        TextView tv_day = holder.getTv_day();
        Intrinsics.checkNotNullExpressionValue(tv_day, "holder.tv_day");
        tv_day.setText(dates.get(position).getDay());
        TextView tv_month = holder.getTv_month();
        Intrinsics.checkNotNullExpressionValue(tv_month, "holder.tv_month");
        tv_month.setText(dates.get(position).getMonth());
        // The checked date gets the selected background and bold date and day text, while every
        // other date gets the default background and regular text; the month typeface is left as
        // inflated in both branches.
        if (dates.get(position).isChecked()) {
            LinearLayout rootLayout = holder.getRoot_layout();
            Intrinsics.checkNotNullExpressionValue(rootLayout, "holder.root_layout");
            rootLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_selected_background));
            TextView tv_date1 = holder.getTv_date();
            Intrinsics.checkNotNullExpressionValue(tv_date1, "holder.tv_date");
            tv_date1.setTypeface(typefaceBold);
            TextView tv_day1 = holder.getTv_day();
            Intrinsics.checkNotNullExpressionValue(tv_day1, "holder.tv_day");
            tv_day1.setTypeface(typefaceBold);
        } else {
            LinearLayout rootLayout = holder.getRoot_layout();
            Intrinsics.checkNotNullExpressionValue(rootLayout, "holder.root_layout");
            rootLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_default_background));
            TextView tv_date1 = holder.getTv_date();
            Intrinsics.checkNotNullExpressionValue(tv_date1, "holder.tv_date");
            tv_date1.setTypeface(typefaceRegular);
            TextView tv_day1 = holder.getTv_day();
            Intrinsics.checkNotNullExpressionValue(tv_day1, "holder.tv_day");
            tv_day1.setTypeface(typefaceRegular);
        }
        rootLayoutList.add(holder);
        // A new listener is made on each bind and captures this position; because a click calls
        // notifyDataSetChanged, every row is bound again and its captured position stays in step
        // with the list.
        holder.getRoot_layout().setOnClickListener(new DateClickListener(this, position));
    }

    // THIS METHOD IS USED TO CREATE VIEWHOLDER
    @NotNull
    @Override
    public DateViewHolder onCreateViewHolder(@NotNull ViewGroup p0, int p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(p0.getContext()).inflate(R.layout.row_horizontal_date, p0, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(p0.c…rizontal_date, p0, false)");
        return new DateViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so row 3 has id 3 whichever date sits in it.
        return position;
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder made for position 5 is reused only for
        // position 5; onCreateViewHolder ignores the type and always inflates the same layout.
        return position;
    }

    /**
     * Loaded from font resources once in the constructor and shared by every bind.
     */
    private final Typeface typefaceBold;
    private final Typeface typefaceRegular;

    /**
     * CONSTRUCTOR FOR DATEADAPTER
     */
    public DateAdapter(@NotNull Context context, @NotNull ArrayList<DateModel> dates, @NotNull ItemClickListener recyclerViewItemClickListener) {
        // Each argument is checked for null before being stored; DateClickListener fetches the
        // item listener at click time, so a later setRecyclerViewItemClickListener also affects
        // rows already bound.
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dates, "dates");
        Intrinsics.checkNotNullParameter(recyclerViewItemClickListener, "recyclerViewItemClickListener");
        this.context = context;
        this.dates = dates;
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
        this.rootLayoutList = new ArrayList<>();
        this.typefaceBold = ResourcesCompat.getFont(this.context, R.font.uni_bold);
        this.typefaceRegular = ResourcesCompat.getFont(this.context, R.font.uni_regular);
    }

    /**
     * LISTENER FOR ITEM CLICK EVENTS
     */
    public final ItemClickListener getRecyclerViewItemClickListener() {
        return this.recyclerViewItemClickListener;
    }

    public final void setRecyclerViewItemClickListener(ItemClickListener recyclerViewItemClickListener) {
        Intrinsics.checkNotNullParameter(recyclerViewItemClickListener, "<set-?>");
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    @NotNull
    public final Context getContext() {
        return context;
    }

    @NotNull
    public final ArrayList<DateModel> getDates() {
        // Returns the live list rather than a copy; DateClickListener changes checked flags
        // through it.
        return dates;
    }

    /**
     * HOLDER CLASS TO CONTAIN DATES, DAY AND MONTH VIEW
     */
    public static final class DateViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_date;
        private final TextView tv_day;
        private final TextView tv_month;
        private final LinearLayout root_layout;


        /**
         * Looks up the four row views once by ids from ViewIds, so row_horizontal_date must
         * contain all four, with root_layout a LinearLayout to match the field.
         */
        public DateViewHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.tv_date = itemView.findViewById(ViewIds.row_tv_date);
            this.tv_day = itemView.findViewById(ViewIds.row_tv_day);
            this.tv_month = itemView.findViewById(ViewIds.row_tv_month);
            this.root_layout = itemView.findViewById(ViewIds.root_layout);
        }

        @NotNull
        public final LinearLayout getRoot_layout() {
            return this.root_layout;
        }

        @NotNull
        public final TextView getTv_date() {
            return this.tv_date;
        }

        @NotNull
        public final TextView getTv_day() {
            return this.tv_day;
        }

        @NotNull
        public final TextView getTv_month() {
            return this.tv_month;
        }
    }
}
