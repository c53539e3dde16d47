/*
 * Shows job descriptions and their statuses in a RecyclerView. The adapter keeps the caller's list
 * as given and inflates one row per item. On bind it copies the description and status of the
 * matching SrDescription into the row's two text views. The row count is the list size, so the
 * screen shows changes to the list only after its owner notifies the adapter.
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
import com.rendania.customersocialapp.model.responses.service_history.SrDescription;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class JobDescriptionAdapter extends RecyclerView.Adapter<JobDescriptionAdapter.JobDescriptionViewHolder> {
    private final Context context;
    private final ArrayList<SrDescription> items;

    /**
     * Keeps the two text views of a row, looked up once at inflation, so that binding does no
     * repeated findViewById lookups.
     */
    public static final class JobDescriptionViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_job_description;
        private final TextView tv_status;

        public JobDescriptionViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            // Either lookup gives null if the inflated row lacks that id, and the not-null checks
            // in onBindViewHolder would then throw.
            this.tv_job_description = (TextView) view.findViewById(ViewIds.tv_job_description);
            this.tv_status = (TextView) view.findViewById(ViewIds.tv_status);
        }

        public final TextView getTv_job_description() {
            return this.tv_job_description;
        }

        public final TextView getTv_status() {
            return this.tv_status;
        }
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final ArrayList<SrDescription> getItems() {
        return this.items;
    }

    /**
     * Stores a reference to the list, not a copy, so later edits by the caller reach the adapter.
     */
    public JobDescriptionAdapter(Context context, ArrayList<SrDescription> arrayList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(arrayList, "items");
        this.context = context;
        this.items = arrayList;
    }

    @Override
    public void onBindViewHolder(JobDescriptionViewHolder jobDescriptionViewHolder, int i) {
        Intrinsics.checkNotNullParameter(jobDescriptionViewHolder, "holder");
        TextView tv_job_description = jobDescriptionViewHolder.getTv_job_description();
        Intrinsics.checkNotNullExpressionValue(tv_job_description, "holder.tv_job_description");
        // Position i comes from RecyclerView and lies in 0..size-1, and the description and status
        // are both read from that same item.
        tv_job_description.setText(this.items.get(i).getC_J_P_DESCRTPTION());
        TextView tv_status = jobDescriptionViewHolder.getTv_status();
        Intrinsics.checkNotNullExpressionValue(tv_status, "holder.tv_status");
        tv_status.setText(this.items.get(i).getC_J_P_STATUS());
    }

    @Override
    public JobDescriptionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Passing false for attachToRoot lets RecyclerView add the row itself while the row still
        // gets the parent's layout params.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.row_job_description, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(cont\u2026scription, parent, false)");
        return new JobDescriptionViewHolder(inflate);
    }
}
