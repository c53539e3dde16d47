/*
 * Lists phone numbers as rows whose text is the number. A tap on a row is handled by an
 * OfficeCallClickListener built with this adapter and the row position. The numbers list and the
 * Activity are stored as passed and exposed through getters, and the holder looks up its one text
 * view from ViewIds when created.
 */
package com.rendania.customersocialapp.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class OfficeCallAdapter extends RecyclerView.Adapter<OfficeCallAdapter.OfficeCallViewHolder> {

    @NotNull
    private final Activity context;
    @NotNull
    private final List<String> numbers;

    @Override
    public int getItemCount() {
        // There is one row per number with no cap, so an empty list shows no rows.
        return this.numbers.size();
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // As with getItemId, the position itself is used, which makes each row its own view type.
        return position;
    }

    @Override
    public void onBindViewHolder(@NotNull OfficeCallAdapter.OfficeCallViewHolder holder, int position) {
        holder.getTv_office_phone().setText(this.numbers.get(position));
        // A new listener replaces any earlier one on each bind, so a recycled view always acts on
        // its current position.
        holder.getTv_office_phone().setOnClickListener(new OfficeCallClickListener(this, position));
    }

    @NotNull
    @Override
    public OfficeCallAdapter.OfficeCallViewHolder onCreateViewHolder(@NotNull ViewGroup p0, int p1) {
        View view = LayoutInflater.from(p0.getContext()).inflate(R.layout.row_office_call, p0, false);
        return new OfficeCallAdapter.OfficeCallViewHolder(view);
    }

    @NotNull
    public final Activity getContext() {
        return this.context;
    }

    @NotNull
    public final List<String> getNumbers() {
        return this.numbers;
    }

    public OfficeCallAdapter(@NotNull Activity context, @NotNull List<String> numbers) {
        super();
        this.context = context;
        this.numbers = numbers;
    }

    public static final class OfficeCallViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        private TextView tv_office_phone;

        @Nullable
        public final TextView getTv_office_phone() {
            return this.tv_office_phone;
        }

        /**
         * Lets callers swap the view the adapter writes to, so the constructor's lookup is only
         * the initial value.
         */
        public final void setTv_office_phone(@Nullable TextView tv_office_phone) {
            this.tv_office_phone = tv_office_phone;
        }

        public OfficeCallViewHolder(@NotNull View itemView) {
            super(itemView);
            this.tv_office_phone = (TextView) itemView.findViewById(ViewIds.tv_office_phone);
        }
    }
}
