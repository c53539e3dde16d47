/*
 * Lists scheduled service entries, one row per ScheduleService, showing the service type, a
 * distance-or-months line and a disclaimer. Each row is its own view type and its id equals its
 * position. Visibility of the details and disclaimer lines is decided per row from the model's
 * values, and their text is set whether or not they are shown.
 */
package com.rendania.customersocialapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.model.vehicle.ScheduleService;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduleServiceAdapter extends RecyclerView.Adapter<ScheduleServiceAdapter.ScheduleServiceViewHolder> {
    private final List<ScheduleService> schedule_service;


    public ScheduleServiceAdapter(List<ScheduleService> schedule_service) {
        super();
        Intrinsics.checkNotNullParameter(schedule_service, "schedule_service");
        this.schedule_service = schedule_service;
    }

    @Override
    public ScheduleServiceViewHolder onCreateViewHolder(ViewGroup p0, int p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // Inflates from the parent's context, so no Context is stored in the adapter.
        View view = LayoutInflater.from(p0.getContext()).inflate(R.layout.row_schedule_service, p0, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(p0.c…edule_service, p0, false)");
        return new ScheduleServiceAdapter.ScheduleServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ScheduleServiceViewHolder p0, int p1) {
        TextView tvServiceDetails;

        Intrinsics.checkNotNullParameter(p0, "holder");
        TextView tvServiceType = p0.getTvServiceType();
        Intrinsics.checkNotNullExpressionValue(tvServiceType, "holder.tvServiceType");
        tvServiceType.setText(schedule_service.get(p1).getService_type());
        // Details stay invisible when neither a distance nor a period is given
        if (schedule_service.get(p1).getKfs() == 0 && schedule_service.get(p1).getDnp() == 0) {
            TextView tvServiceDetails2 = p0.getTvServiceDetails();
            Intrinsics.checkNotNullExpressionValue(tvServiceDetails2, "holder.tvServiceDetails");
            tvServiceDetails2.setVisibility(View.INVISIBLE);

        } else {
            tvServiceDetails = p0.getTvServiceDetails();
            Intrinsics.checkNotNullExpressionValue(tvServiceDetails, "holder.tvServiceDetails");
            tvServiceDetails.setVisibility(View.VISIBLE);

        }
        // Text is always set, even when hidden; with integer values kfs 10000 and dnp 12 the line
        // reads "10000 km or 12 months", and with both zero it holds "0 km or 0 months" unseen.
        tvServiceDetails = p0.getTvServiceDetails();
        Intrinsics.checkNotNullExpressionValue(tvServiceDetails, "holder.tvServiceDetails");
        tvServiceDetails.setText(schedule_service.get(p1).getKfs() + " km or " + schedule_service.get(p1).getDnp() + " months");

        // The check is an exact, case-sensitive match, so only that precise text hides the
        // disclaimer with GONE, collapsing its space; getDisclaimer_msg must not return null
        // because equals is called on it.
        if (schedule_service.get(p1).getDisclaimer_msg().equals("Whichever is earlier")) {
            TextView tvDisclaimer = p0.getTvDisclaimer();
            Intrinsics.checkNotNullExpressionValue(tvDisclaimer, "holder.tvDisclaimer");
            tvDisclaimer.setVisibility(View.GONE);

        } else {
            TextView tvDisclaimer = p0.getTvDisclaimer();
            Intrinsics.checkNotNullExpressionValue(tvDisclaimer, "holder.tvDisclaimer");
            tvDisclaimer.setVisibility(View.VISIBLE);
        }
        TextView tvDisclaimer = p0.getTvDisclaimer();
        Intrinsics.checkNotNullExpressionValue(tvDisclaimer, "holder.tvDisclaimer");
        // Text is set after the visibility choice, so a hidden disclaimer still carries
        // "Disclaimer: Whichever is earlier".
        tvDisclaimer.setText("Disclaimer: " + schedule_service.get(p1).getDisclaimer_msg());

    }

    @Override
    public int getItemCount() {
        return schedule_service.size();
    }

    /**
     * Returning the position makes every row a distinct view type, so a holder is reused only for
     * the same position and each new position gets a holder from onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Ids equal positions, so they describe a row only while the list order stays the same.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }




    public final List<ScheduleService> getSchedule_service() {
        return schedule_service;
    }

    public static final class ScheduleServiceViewHolder extends RecyclerView.ViewHolder {


        private final TextView tvServiceType;

        private final TextView tvServiceDetails;

        private final TextView tvDisclaimer;

        public ScheduleServiceViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.tvServiceType = itemView.findViewById(ViewIds.tvServiceType);
            this.tvServiceDetails = itemView.findViewById(ViewIds.tvServiceDetails);
            this.tvDisclaimer = itemView.findViewById(ViewIds.tvDisclaimer);
        }

        public final TextView getTvDisclaimer() {
            return tvDisclaimer;
        }

        public final TextView getTvServiceDetails() {
            return tvServiceDetails;
        }

        public final TextView getTvServiceType() {
            return tvServiceType;
        }
    }

}
