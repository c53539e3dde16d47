/*
 * Shows the notification inbox as a RecyclerView list whose rows hold a date, title, description,
 * close icon and optional action label. Each bind reads one Data item from the shared list and
 * turns its notification_screen into a label text. It also attaches two listeners that keep the
 * adapter and the row position: InboxDeleteClickListener reports the position to the
 * NotificationClickListener callback, and InboxActionClickListener opens the screen tied to that
 * row. The list is held by reference, not copied, so callers that change it must notify the
 * adapter themselves.
 */
package com.rendania.customersocialapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.model.responses.notification.Data;
import com.rendania.customersocialapp.listeners.NotificationClickListener;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class InboxAdapter extends RecyclerView.Adapter<InboxAdapter.NotificationViewHolder> {
    private final Context context;
    /**
     * The caller's own list instance, read by position during binding and again by
     * InboxActionClickListener at click time.
     */
    private final ArrayList<Data> list;
    /**
     * Receives the row position when a row's close icon is tapped; see InboxDeleteClickListener.
     */
    private final NotificationClickListener onClick;

    /**
     * Exposed so the per-row click listeners can start activities and read rows from the same
     * state the adapter binds from.
     */
    public final Context getContext() {
        return this.context;
    }

    public final ArrayList<Data> getList() {
        return this.list;
    }

    public InboxAdapter(Context context, ArrayList<Data> list, NotificationClickListener onClick) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.context = context;
        this.list = list;
        this.onClick = onClick;
    }

    public final NotificationClickListener getOnClick() {
        return this.onClick;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public NotificationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // row_inbox is inflated with attachToRoot false because RecyclerView adds the view to the
        // parent itself.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.row_inbox, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(cont…row_inbox, parent, false)");
        return new NotificationViewHolder(inflate);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(NotificationViewHolder notificationViewHolder, int i) {
        Intrinsics.checkNotNullParameter(notificationViewHolder, "holder");
        TextView tv_date = notificationViewHolder.getTv_date();
        Intrinsics.checkNotNullExpressionValue(tv_date, "holder.tv_date");
        // The start date passes through AppUtils.convertServerDate before display, so the raw
        // server value is never shown.
        tv_date.setText(AppUtils.Companion.convertServerDate(this.list.get(i).getNotification_startDate()));
        TextView tvTitle = notificationViewHolder.getTvTitle();
        Intrinsics.checkNotNullExpressionValue(tvTitle, "holder.tvTitle");
        tvTitle.setText(this.list.get(i).getNotification_title());
        TextView tvDescription = notificationViewHolder.getTvDescription();
        Intrinsics.checkNotNullExpressionValue(tvDescription, "holder.tvDescription");
        tvDescription.setText(this.list.get(i).getNotification_desc());
        // A new listener is created on every bind, so its captured position matches the item just
        // bound into this recycled holder.
        notificationViewHolder.getIvClose().setOnClickListener(new InboxDeleteClickListener(this, i));
        // An empty string means no action; it stays empty when the screen value, including null,
        // matches none of the keys below.
        String str = "";
        String notification_screen = this.list.get(i).getNotification_screen();
        if (Intrinsics.areEqual(notification_screen, AppConstants.Companion.getN_VEHICLE_REGISTRATION())) {
            str = "Add Vehicle";
        } else if (Intrinsics.areEqual(notification_screen, AppConstants.Companion.getN_SERVICE_BOOKING())) {
            str = "Book Service";
        } else if (Intrinsics.areEqual(notification_screen, AppConstants.Companion.getN_SERVICE_BOOKING_HISTORY())) {
            str = "Service History";
        } else if (Intrinsics.areEqual(notification_screen, AppConstants.Companion.getN_MAINTENANCE_COST())) {
            str = "Maintenance Cost";
        } else if (Intrinsics.areEqual(notification_screen, AppConstants.Companion.getN_GENERIC_FEEDBACK()) || Intrinsics.areEqual(notification_screen, AppConstants.Companion.getN_PSF_FEEDBACK()) || Intrinsics.areEqual(notification_screen, AppConstants.Companion.getN_LAST_CONCERN())) {
            str = "Feedback";
        } else if (Intrinsics.areEqual(notification_screen, AppConstants.Companion.getN_SERVICE_HISTORY())) {
            str = "Service History";
        } else if (Intrinsics.areEqual(notification_screen, AppConstants.Companion.getN_VEHICLE_DETAILS())) {
            str = "Vehicle Details";
        } else if (Intrinsics.areEqual(notification_screen, AppConstants.Companion.getN_CUSTOMER_DETAILS())) {
            str = "Profile";
        } else if (Intrinsics.areEqual(notification_screen, AppConstants.Companion.getN_MAINTENANCE_TIPS())) {
            str = "Maintenance Tips";
        } else if (Intrinsics.areEqual(notification_screen, AppConstants.Companion.getN_REMINDER())) {
            str = "Reminder";
        } else if (Intrinsics.areEqual(notification_screen, AppConstants.Companion.getN_INFO_AND_UPDATES())) {
            str = "Info and Update";
        }
        // Visibility is set in both branches because the holder may be recycled from a row whose
        // action label was in the other state.
        if (str.equals("")) {
            TextView tvBookService = notificationViewHolder.getTvBookService();
            Intrinsics.checkNotNullExpressionValue(tvBookService, "holder.tvBookService");
            tvBookService.setVisibility(View.GONE);
        } else {
            TextView tvBookService2 = notificationViewHolder.getTvBookService();
            Intrinsics.checkNotNullExpressionValue(tvBookService2, "holder.tvBookService");
            tvBookService2.setVisibility(View.VISIBLE);
            TextView tvBookService3 = notificationViewHolder.getTvBookService();
            Intrinsics.checkNotNullExpressionValue(tvBookService3, "holder.tvBookService");
            tvBookService3.setText(str);
        }
        // Attached even when the label is GONE; a gone view receives no taps, and for such rows
        // InboxActionClickListener would return without starting anything.
        notificationViewHolder.getTvBookService().setOnClickListener(new InboxActionClickListener(this, i));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // Reads the live list size, so changes to the caller's list appear once the adapter is
        // notified.
        return this.list.size();
    }

    /**
     * Caches the row's child views once per inflated row, so binding does not repeat findViewById
     * lookups.
     */
    public static final class NotificationViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_date;
        private final ImageView ivClose;
        private final TextView tvTitle;
        private final TextView tvDescription;
        private final RelativeLayout relBooking;
        private final TextView tvBookService;

        public final TextView getTv_date() {
            return this.tv_date;
        }

        public final ImageView getIvClose() {
            return this.ivClose;
        }

        public final TextView getTvTitle() {
            return this.tvTitle;
        }

        public final TextView getTvDescription() {
            return this.tvDescription;
        }

        public final RelativeLayout getRelBooking() {
            return this.relBooking;
        }

        public final TextView getTvBookService() {
            return this.tvBookService;
        }

        public NotificationViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            // A lookup that finds no view leaves its field null, and the matching
            // checkNotNullExpressionValue call in onBindViewHolder then throws.
            this.tv_date = (TextView) view.findViewById(ViewIds.tv_date);
            this.ivClose = (ImageView) view.findViewById(ViewIds.ivClose);
            this.tvTitle = (TextView) view.findViewById(ViewIds.tvTitle);
            this.tvDescription = (TextView) view.findViewById(ViewIds.tvDescription);
            this.relBooking = (RelativeLayout) view.findViewById(ViewIds.relBooking);
            this.tvBookService = (TextView) view.findViewById(ViewIds.tvBookService);
        }
    }
}
