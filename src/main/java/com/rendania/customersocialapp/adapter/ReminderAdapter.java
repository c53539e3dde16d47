/*
 * Lists saved reminders in row_reminder rows, showing each ReminderModel's title, car, date and
 * time. Edit and delete icons get the row position as a tag and a click listener built with only
 * the adapter, so the position travels on the view rather than in the listener. The delete and
 * update listeners passed to the constructor are kept and exposed through getters; binding itself
 * never calls them. A divider is shown under every row but the last.
 */
package com.rendania.customersocialapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.listeners.DeleteClickListener;
import com.rendania.customersocialapp.listeners.UpdateClickListener;
import com.rendania.customersocialapp.model.ReminderModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ReminderAdapter extends RecyclerView.Adapter<ReminderAdapter.ReminderViewHolder> {
    private final Context context;

    /**
     * Only reached through getOnDeleteListener in this class.
     */
    private final DeleteClickListener onDeleteListener;

    private final ArrayList<ReminderModel> items;

    private final UpdateClickListener onUpdateListener;


    public ReminderAdapter(ArrayList<ReminderModel> items, Context context, DeleteClickListener onDeleteListener, UpdateClickListener onUpdateListener) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onDeleteListener, "onDeleteListener");
        Intrinsics.checkNotNullParameter(onUpdateListener, "onUpdateListener");
        this.items = items;
        this.context = context;
        this.onDeleteListener = onDeleteListener;
        this.onUpdateListener = onUpdateListener;
    }

    @Override
    public ReminderViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from(context).inflate(R.layout.row_reminder, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(cont…_reminder, parent, false)");
        return new ReminderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReminderViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        TextView tvTitle = viewHolder.getTvTitle();
        Intrinsics.checkNotNullExpressionValue(tvTitle, "holder.tvTitle");
        // Each get(position) is within bounds since getItemCount returns items.size(); the model's
        // four text values are copied straight into the views.
        tvTitle.setText(items.get(position).getTitle());
        TextView tvCar = viewHolder.getTvCar();
        Intrinsics.checkNotNullExpressionValue(tvCar, "holder.tvCar");
        tvCar.setText(items.get(position).getCar());
        TextView tvDate = viewHolder.getTvDate();
        Intrinsics.checkNotNullExpressionValue(tvDate, "holder.tvDate");
        tvDate.setText(items.get(position).getDate());
        TextView tvTime = viewHolder.getTvTime();
        Intrinsics.checkNotNullExpressionValue(tvTime, "holder.tvTime");
        tvTime.setText(items.get(position).getTime());
        ImageView ivEdit = viewHolder.getIvEdit();
        Intrinsics.checkNotNullExpressionValue(ivEdit, "holder.ivEdit");
        // Both tags must be reset on each bind: a recycled holder would otherwise keep the
        // position of the row it showed before.
        ivEdit.setTag(position);
        ImageView ivDelete = viewHolder.getIvDelete();
        Intrinsics.checkNotNullExpressionValue(ivDelete, "holder.ivDelete");
        ivDelete.setTag(position);
        // Fresh listener instances replace the previous ones on every bind; each is built with
        // only this adapter and no position.
        viewHolder.getIvDelete().setOnClickListener(new ReminderDeleteClickListener(this));
                viewHolder.getIvEdit().setOnClickListener(new ItemService(this));
        // Hide the divider under the last reminder
        if (position == this.items.size() - 1) {
            View line = viewHolder.getLine();
            Intrinsics.checkNotNullExpressionValue(line, "holder.line");
            line.setVisibility(View.GONE);
        } else {
            View line = viewHolder.getLine();
            Intrinsics.checkNotNullExpressionValue(line, "holder.line");
            line.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public final Context getContext() {
        return context;
    }

    public final DeleteClickListener getOnDeleteListener() {
        return onDeleteListener;
    }

    public final ArrayList<ReminderModel> getItems() {
        return items;
    }

    public final UpdateClickListener getOnUpdateListener() {
        return onUpdateListener;
    }

    public static final class ReminderViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivDelete;

        private final ImageView ivEdit;

        private final TextView tvCar;

        private final TextView tvDate;

        private final TextView tvTime;

        private final TextView tvTitle;

        /**
         * Divider view under the row; its visibility is set on every bind.
         */
        private final View line;

        public ReminderViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.tvTitle = view.findViewById(ViewIds.tvTitle);
            this.ivDelete = view.findViewById(ViewIds.ivDelete);
            this.tvCar = view.findViewById(ViewIds.tvCar);
            this.tvDate = view.findViewById(ViewIds.tvDate);
            this.tvTime = view.findViewById(ViewIds.tvTime);
            this.ivEdit = view.findViewById(ViewIds.ivEdit);
            this.line = view.findViewById(ViewIds.line);
        }

        public final ImageView getIvDelete() {
            return ivDelete;
        }

        public final ImageView getIvEdit() {
            return ivEdit;
        }

        public final TextView getTvCar() {
            return tvCar;
        }

        public final TextView getTvDate() {
            return tvDate;
        }

        public final TextView getTvTime() {
            return tvTime;
        }

        public final TextView getTvTitle() {
            return tvTitle;
        }

        public final View getLine() {
            return line;
        }
    }
}
