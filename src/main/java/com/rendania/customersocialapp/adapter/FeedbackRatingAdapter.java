/*
 * Shows one row per feedback question, each with its question text and a radio group of ratings.
 * The adapter inflates row_feedback_rating, fills the title from the matching QuestionSet, and
 * attaches a RatingCheckedListener built with the adapter and the row position. The feedbackRating
 * list is held and exposed through a getter and setter but is not read while binding.
 */
package com.rendania.customersocialapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.api.api_body.feedback.FeedbackRating;
import com.rendania.customersocialapp.model.responses.feedback.QuestionSet;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackRatingAdapter extends RecyclerView.Adapter<FeedbackRatingAdapter.FeedbackRatingViewHolder> {private final Context context;
    private final List<QuestionSet> items;
    /**
     * Not final, unlike the other fields, because setFeedbackRating can swap in another list; both
     * the constructor and the setter reject null.
     */
    private ArrayList<FeedbackRating> feedbackRating;


    public FeedbackRatingAdapter(List<QuestionSet> items, Context context, ArrayList<FeedbackRating> feedbackRating) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(feedbackRating, "feedbackRating");
        this.items = items;
        this.context = context;
        this.feedbackRating = feedbackRating;
    }

    /**
     * The int argument is the view type under the RecyclerView contract, not a position, and is
     * ignored here since every row uses the same layout.
     */
    @Override
    public FeedbackRatingViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflating with attachToRoot false applies the parent's layout params but leaves
        // attaching the view to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.row_feedback_rating, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(cont…ck_rating, parent, false)");
        return new FeedbackRatingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FeedbackRatingViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        TextView tvTitle1 = viewHolder.getTv_title();
        Intrinsics.checkNotNullExpressionValue(tvTitle1, "holder.tv_title");
        // Position is always below items.size() because getItemCount reports that size.
        tvTitle1.setText(items.get(position).getQuestion());
        // The listener takes the bound position; the radio group's checked state is cleared
        // here first, so a recycled row does not show an earlier choice.
        viewHolder.getRg_rating().setOnCheckedChangeListener(null);
        viewHolder.getRg_rating().clearCheck();
        viewHolder.getRg_rating().setOnCheckedChangeListener(new RatingCheckedListener(this,position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public final Context getContext() {
        return context;
    }

    public final List<QuestionSet> getItems() {
        return items;
    }

    public final ArrayList<FeedbackRating> getFeedbackRating() {
        return feedbackRating;
    }

    public final void setFeedbackRating(ArrayList<FeedbackRating> feedbackRating) {
        Intrinsics.checkNotNullParameter(feedbackRating, "<set-?>");
        this.feedbackRating = feedbackRating;
    }

    public static final class FeedbackRatingViewHolder extends RecyclerView.ViewHolder {
        private final RadioGroup rg_rating;

        private final TextView tv_title;

        public FeedbackRatingViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.rg_rating = view.findViewById(ViewIds.rg_rating);
            this.tv_title = view.findViewById(ViewIds.tv_title);
        }

        public final RadioGroup getRg_rating() {
            return rg_rating;
        }

        public final TextView getTv_title() {
            return tv_title;
        }
    }
}
