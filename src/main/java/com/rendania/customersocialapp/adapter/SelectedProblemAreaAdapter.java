/*
 * Shows the selected problem areas as cards, each with its own nested list of problem
 * descriptions. Every bind gives the card's inner RecyclerView a new LinearLayoutManager and a new
 * ProblemItemAdapter. That adapter receives the card's index, so delete clicks on a description
 * can report both the card and the row to onChildDeleteListener. The card's own delete icon
 * reports its index, stored in the icon tag, through ProblemAreaDeleteListener to
 * onDeleteListener. The adapter itself removes nothing; it only reports clicks.
 */
package com.rendania.customersocialapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.model.ProblemAreaModel;
import com.rendania.customersocialapp.listeners.ChildDeleteListener;
import com.rendania.customersocialapp.listeners.DeleteClickListener;

import java.util.ArrayList;

public final class SelectedProblemAreaAdapter extends RecyclerView.Adapter<SelectedProblemAreaAdapter.ProblemAreaViewHolder> {
    private final Context context;
    /**
     * Held by reference from the constructor, so the caller's later changes to the list appear
     * after the next notify call.
     */
    private final ArrayList<ProblemAreaModel> items;
    private final ChildDeleteListener onChildDeleteListener;
    private final DeleteClickListener onDeleteListener;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public SelectedProblemAreaAdapter(ArrayList<ProblemAreaModel> arrayList, Context context2, ChildDeleteListener childDeleteListener, DeleteClickListener deleteClickListener) {
        this.items = arrayList;
        this.context = context2;
        this.onChildDeleteListener = childDeleteListener;
        this.onDeleteListener = deleteClickListener;
    }

    public final ArrayList<ProblemAreaModel> getItems() {
        return this.items;
    }

    public final Context getContext() {
        return this.context;
    }

    public final ChildDeleteListener getOnChildDeleteListener() {
        return this.onChildDeleteListener;
    }

    public final DeleteClickListener getOnDeleteListener() {
        return this.onDeleteListener;
    }

    @Override
    public void onBindViewHolder(ProblemAreaViewHolder problemAreaViewHolder, int i) {
        TextView tvProblemArea = problemAreaViewHolder.getTvProblemArea();
        tvProblemArea.setText(this.items.get(i).getProblemArea());
        ImageView ivDelete = problemAreaViewHolder.getIvDelete();
        // Refreshed on every bind so that a recycled card reports its current index rather than
        // the one it held before.
        ivDelete.setTag(Integer.valueOf(i));
        RecyclerView rvProblemItems = problemAreaViewHolder.getRvProblemItems();
        rvProblemItems.setLayoutManager(new LinearLayoutManager(this.context));
        RecyclerView rvProblemItems2 = problemAreaViewHolder.getRvProblemItems();
        // The card index i is passed as the parent position. Building a new adapter on every bind
        // makes the inner list show this area's current description list.
        rvProblemItems2.setAdapter(new ProblemItemAdapter(this.items.get(i).getProblemDescList(), i, this.context, this.onChildDeleteListener));
        RecyclerView rvProblemItems3 = problemAreaViewHolder.getRvProblemItems();
        // With nested scrolling off, the inner list does not take part in nested scrolling, so the
        // outer list handles the scroll.
        rvProblemItems3.setNestedScrollingEnabled(false);
        problemAreaViewHolder.getIvDelete().setOnClickListener(new ProblemAreaDeleteListener(this));
    }

    @Override
    public ProblemAreaViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.view_problem_card, viewGroup, false);
        return new ProblemAreaViewHolder(inflate);
    }

    /**
     * Static, so holders keep no reference to the adapter; they only cache the three looked-up
     * views.
     */
    public static final class ProblemAreaViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivDelete;
        private final RecyclerView rvProblemItems;
        private final TextView tvProblemArea;

        public ProblemAreaViewHolder(View view) {
            super(view);
            this.tvProblemArea = (TextView) view.findViewById(ViewIds.tv_problem_area);
            this.ivDelete = (ImageView) view.findViewById(ViewIds.iv_delete);
            this.rvProblemItems = (RecyclerView) view.findViewById(ViewIds.rv_problem_items);
        }

        public final TextView getTvProblemArea() {
            return this.tvProblemArea;
        }

        public final ImageView getIvDelete() {
            return this.ivDelete;
        }

        public final RecyclerView getRvProblemItems() {
            return this.rvProblemItems;
        }
    }
}
