/*
 * Lists the problem descriptions entered for one row of an outer list, each with an optional
 * comment and a delete icon. The constructor takes the items, the outer row's position and a
 * ChildDeleteListener, and the getters expose them to a ProblemItemDeleteListener built around
 * this adapter on every bind. onCreateViewHolder inflates description_item. onBindViewHolder fills
 * the description, tags the delete icon with the row index, and shows or hides the comment block.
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
import com.rendania.customersocialapp.model.ProblemDescriptionModel;
import com.rendania.customersocialapp.listeners.ChildDeleteListener;

import java.util.ArrayList;

public final class ProblemItemAdapter extends RecyclerView.Adapter<ProblemItemAdapter.ProblemItemViewHolder> {
    private final Context context;
    private final ArrayList<ProblemDescriptionModel> items;
    private final ChildDeleteListener onChildDeleteListener;
    /**
     * Only read back through getParentPosition; binding never uses it here.
     */
    private final int parentPosition;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public ProblemItemAdapter(ArrayList<ProblemDescriptionModel> arrayList, int i, Context context2, ChildDeleteListener childDeleteListener) {
        this.items = arrayList;
        this.parentPosition = i;
        this.context = context2;
        this.onChildDeleteListener = childDeleteListener;
    }

    public final ArrayList<ProblemDescriptionModel> getItems() {
        return this.items;
    }

    public final int getParentPosition() {
        return this.parentPosition;
    }

    public final Context getContext() {
        return this.context;
    }

    public final ChildDeleteListener getOnChildDeleteListener() {
        return this.onChildDeleteListener;
    }

    @Override
    public void onBindViewHolder(ProblemItemViewHolder problemItemViewHolder, int i) {
        TextView tvProblemDesc = problemItemViewHolder.getTvProblemDesc();
        tvProblemDesc.setText(this.items.get(i).getProblem_desc());
        ImageView ivDelete = problemItemViewHolder.getIvDelete();
        // The row index is stored on the icon's tag so the click handler can tell which child was
        // tapped, since ProblemItemDeleteListener receives only the adapter.
        ivDelete.setTag(Integer.valueOf(i));
        // Both branches set visibility because holders are recycled. A row whose comment is ""
        // hides the block, so a later row with the comment "Noise at idle" that reuses that holder
        // must make the block visible again.
        if (this.items.get(i).getCommnet().length() == 0) {
            RelativeLayout linComment = problemItemViewHolder.getLinComment();
            linComment.setVisibility(View.GONE);
        } else {
            RelativeLayout linComment2 = problemItemViewHolder.getLinComment();
            linComment2.setVisibility(View.VISIBLE);
            TextView tvProblemComment = problemItemViewHolder.getTvProblemComment();
            tvProblemComment.setText(this.items.get(i).getCommnet());
        }
        // Setting a listener replaces the one left from the holder's previous bind, so each
        // recycled row keeps only the current one.
        problemItemViewHolder.getIvDelete().setOnClickListener(new ProblemItemDeleteListener(this));
    }

    @Override
    public ProblemItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.description_item, viewGroup, false);
        return new ProblemItemViewHolder(inflate);
    }

    public static final class ProblemItemViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivDelete;
        private final RelativeLayout linComment;
        private final TextView tvProblemComment;
        private final TextView tvProblemDesc;

        public ProblemItemViewHolder(View view) {
            super(view);
            this.tvProblemDesc = (TextView) view.findViewById(ViewIds.tv_problem_desc);
            this.tvProblemComment = (TextView) view.findViewById(ViewIds.tv_problem_comment);
            this.ivDelete = (ImageView) view.findViewById(ViewIds.iv_delete);
            this.linComment = (RelativeLayout) view.findViewById(ViewIds.lin_comment);
        }

        public final TextView getTvProblemDesc() {
            return this.tvProblemDesc;
        }

        public final TextView getTvProblemComment() {
            return this.tvProblemComment;
        }

        public final ImageView getIvDelete() {
            return this.ivDelete;
        }

        public final RelativeLayout getLinComment() {
            return this.linComment;
        }
    }
}
