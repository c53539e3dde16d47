/*
 * Shows up to four notifications, each row filling category, formatted start date, type and
 * description text views. The list is stored as passed, not copied, so changes made to it appear
 * on the next bind. Each holder looks up its four views once from ids in ViewIds, and
 * onBindViewHolder writes to them.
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
import com.rendania.customersocialapp.model.responses.notification.NotificationLiteResponse;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    @NotNull
    private final Context context;
    @NotNull
    private final List<NotificationLiteResponse> list;

    @Override
    public int getItemCount() {
        // Caps the row count at 4: a list of 7 shows its first 4, a list of 2 shows 2 and an empty
        // list shows none.
        return this.list.size() <= 4 ? this.list.size() : 4;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids name slots, not notifications.
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder for the same
        // position.
        return position;
    }

    @Override
    public void onBindViewHolder(@NotNull NotificationAdapter.NotificationViewHolder holder, int position) {
        holder.getTv_cat().setText(this.list.get(position).getNotification_base_category());
        // The start date passes through AppUtils.convertServerDate before display.
        holder.getTv_date().setText(AppUtils.Companion.convertServerDate(this.list.get(position).getNotification_startDate()));
        holder.getTv_type().setText(this.list.get(position).getNotification_category());
        holder.getTv_des().setText(this.list.get(position).getNotification_desc());
    }

    @NotNull
    @Override
    public NotificationAdapter.NotificationViewHolder onCreateViewHolder(@NotNull ViewGroup p0, int p1) {
        // Every row inflates row_notification with p0's context without attaching it, regardless
        // of the view type argument.
        View view = LayoutInflater.from(p0.getContext()).inflate(R.layout.row_notification, p0, false);
        return new NotificationAdapter.NotificationViewHolder(view);
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @NotNull
    public final List<NotificationLiteResponse> getList() {
        return this.list;
    }

    public NotificationAdapter(@NotNull Context context, @NotNull List<NotificationLiteResponse> list) {
        super();
        this.context = context;
        this.list = list;
    }

    public static final class NotificationViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        private final TextView tv_cat;
        @Nullable
        private final TextView tv_date;
        @Nullable
        private final TextView tv_type;
        @Nullable
        private final TextView tv_des;

        @Nullable
        public final TextView getTv_cat() {
            return this.tv_cat;
        }

        @Nullable
        public final TextView getTv_date() {
            return this.tv_date;
        }

        @Nullable
        public final TextView getTv_type() {
            return this.tv_type;
        }

        @Nullable
        public final TextView getTv_des() {
            return this.tv_des;
        }

        public NotificationViewHolder(@NotNull View itemView) {
            super(itemView);
            this.tv_cat = (TextView) itemView.findViewById(ViewIds.tv_cat);
            this.tv_date = (TextView) itemView.findViewById(ViewIds.tv_date);
            this.tv_type = (TextView) itemView.findViewById(ViewIds.tv_type);
            this.tv_des = (TextView) itemView.findViewById(ViewIds.tv_des);
        }
    }
}
