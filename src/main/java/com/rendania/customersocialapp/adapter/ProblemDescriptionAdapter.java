/*
 * Lists problem descriptions, each with an optional customer comment. Rows are inflated from a
 * layout with two text views, which the holder keeps. Each bind sets the description, then either
 * hides the comment view or shows it and fills it with the customer-voice text. The list is kept
 * by reference, and its size is the row count.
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

public final class ProblemDescriptionAdapter extends RecyclerView.Adapter<ProblemDescriptionAdapter.ProblemDescriptionViewHolder> {
    private final Context context;
    private final ArrayList<SrDescription> items;

    /**
     * Holds the description and comment text views of one row, looked up once when the row is
     * inflated.
     */
    public static final class ProblemDescriptionViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_problem_comment;
        private final TextView tv_problem_description;

        public ProblemDescriptionViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.tv_problem_description = (TextView) view.findViewById(ViewIds.tv_problem_description);
            this.tv_problem_comment = (TextView) view.findViewById(ViewIds.tv_problem_comment);
        }

        public final TextView getTv_problem_comment() {
            return this.tv_problem_comment;
        }

        public final TextView getTv_problem_description() {
            return this.tv_problem_description;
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
     * Takes the context first and then the list, and throws if either one is null.
     */
    public ProblemDescriptionAdapter(Context context, ArrayList<SrDescription> arrayList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(arrayList, "items");
        this.context = context;
        this.items = arrayList;
    }

    @Override
    public void onBindViewHolder(ProblemDescriptionViewHolder problemDescriptionViewHolder, int i) {
        Intrinsics.checkNotNullParameter(problemDescriptionViewHolder, "holder");
        TextView tv_problem_description = problemDescriptionViewHolder.getTv_problem_description();
        Intrinsics.checkNotNullExpressionValue(tv_problem_description, "holder.tv_problem_description");
        // The description is set on every bind, whichever comment branch follows.
        tv_problem_description.setText(this.items.get(i).getC_J_P_DESCRTPTION());
        // An empty customer-voice string means there is no comment. The view is set to GONE so it
        // takes no space in the row, and the method returns early without touching its text.
        if (this.items.get(i).getCUSTOMER_VOICE().equals("")) {
            TextView tv_problem_comment = problemDescriptionViewHolder.getTv_problem_comment();
            Intrinsics.checkNotNullExpressionValue(tv_problem_comment, "holder.tv_problem_comment");
            tv_problem_comment.setVisibility(View.GONE);
            return;
        }
        TextView tv_problem_comment2 = problemDescriptionViewHolder.getTv_problem_comment();
        Intrinsics.checkNotNullExpressionValue(tv_problem_comment2, "holder.tv_problem_comment");
        // Visibility must be reset to VISIBLE here because RecyclerView reuses holders. Otherwise,
        // a holder last bound to an item with an empty comment would keep its comment hidden.
        tv_problem_comment2.setVisibility(View.VISIBLE);
        TextView tv_problem_comment3 = problemDescriptionViewHolder.getTv_problem_comment();
        Intrinsics.checkNotNullExpressionValue(tv_problem_comment3, "holder.tv_problem_comment");
        // The comment text is written only in this branch, so a hidden row keeps its old text,
        // which does not show while the view is GONE.
        tv_problem_comment3.setText(this.items.get(i).getCUSTOMER_VOICE());
    }

    @Override
    public ProblemDescriptionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.row_problem_description, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(cont\u2026scription, parent, false)");
        return new ProblemDescriptionViewHolder(inflate);
    }
}
