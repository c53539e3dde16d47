/*
 * Shows problem descriptions, each with a check box and a comment box that is visible only while
 * the item is checked. items is the caller's list, held by reference. CheckBoxClickListener writes
 * the checked state into it and rebinds the row, and binding clears the comment of any unchecked
 * item. Each holder attaches one ProblemCommentWatcher to its comment field when created. Binding
 * stores the row position in the check box and comment field tags so these per-holder listeners
 * can find their item. The getters give those listener classes access to the list and the
 * callbacks.
 */
package com.rendania.customersocialapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.model.ProblemDescriptionModel;
import com.rendania.customersocialapp.listeners.CheckBoxSelectionListener;
import com.rendania.customersocialapp.listeners.CommentTextListener;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import java.util.ArrayList;

public final class SelectableProblemDescriptionAdapter extends RecyclerView.Adapter<SelectableProblemDescriptionAdapter.ProblemDescriptionViewHolder> {
    /**
     * Assigned straight from the constructor, so changes made here, such as checked states and
     * cleared comments, are visible to whoever passed the list.
     */
    private final ArrayList<ProblemDescriptionModel> items;
    private final Context context;
    private final CheckBoxSelectionListener onCheckBoxListener;
    private final CommentTextListener onCommentTextListener;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public SelectableProblemDescriptionAdapter(ArrayList<ProblemDescriptionModel> arrayList, Context context2, CheckBoxSelectionListener onCheckBoxSelectionListener, CommentTextListener onCommentTextListener2) {
        this.items = arrayList;
        this.context = context2;
        this.onCheckBoxListener = onCheckBoxSelectionListener;
        this.onCommentTextListener = onCommentTextListener2;
    }

    public final ArrayList<ProblemDescriptionModel> getItems() {
        return this.items;
    }

    public final Context getContext() {
        return this.context;
    }

    public final CheckBoxSelectionListener getOnCheckBoxListener() {
        return this.onCheckBoxListener;
    }

    public final CommentTextListener getOnCommentTextListener() {
        return this.onCommentTextListener;
    }

    @Override
    public void onBindViewHolder(ProblemDescriptionViewHolder problemDescriptionViewHolder, int i) {
        TextView tv_problem_description = problemDescriptionViewHolder.getTv_problem_description();
        tv_problem_description.setText(AppUtils.Companion.toTitleCase(this.items.get(i).getProblem_desc()));
        CheckBox ch_selected = problemDescriptionViewHolder.getCh_selected();
        ch_selected.setChecked(this.items.get(i).isChecked());
        CheckBox ch_selected2 = problemDescriptionViewHolder.getCh_selected();
        // CheckBoxClickListener reads this tag to find which item to update, so it must be
        // refreshed on every bind of a recycled holder.
        ch_selected2.setTag(Integer.valueOf(i));
        EditText et_addComment = problemDescriptionViewHolder.getEt_addComment();
        // The tag is set before setText below, so any watcher callback fired by that setText
        // already sees this row's position.
        et_addComment.setTag(Integer.valueOf(i));
        // Checked rows show the comment box. The unchecked path also wipes the stored comment, so
        // unchecking and rechecking a problem starts with an empty comment.
        if (this.items.get(i).isChecked()) {
            LinearLayout lin_comment = problemDescriptionViewHolder.getLin_comment();
            lin_comment.setVisibility(View.VISIBLE);
        } else {
            LinearLayout lin_comment2 = problemDescriptionViewHolder.getLin_comment();
            lin_comment2.setVisibility(View.GONE);
            // An unchecked problem keeps no comment
            this.items.get(i).setCommnet("");
        }
        // Setting the text on every bind overwrites text left in a recycled field by another row.
        problemDescriptionViewHolder.getEt_addComment().setText(this.items.get(i).getCommnet());
        problemDescriptionViewHolder.getCh_selected().setOnClickListener(new CheckBoxClickListener(this));
    }

    @Override
    public ProblemDescriptionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.problem_description_item, viewGroup, false);
        return new ProblemDescriptionViewHolder(inflate);
    }

    public final class ProblemDescriptionViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox ch_selected;
        private EditText et_addComment;
        private final LinearLayout lin_comment;
        private final TextView tv_problem_description;
        /**
         * Explicit reference to the enclosing adapter held by each holder.
         */
        final SelectableProblemDescriptionAdapter adapter = SelectableProblemDescriptionAdapter.this;

        public ProblemDescriptionViewHolder(View view) {
            super(view);
            this.tv_problem_description = (TextView) view.findViewById(ViewIds.tv_problem_description);
            this.ch_selected = (CheckBox) view.findViewById(ViewIds.ch_selected);
            this.lin_comment = (LinearLayout) view.findViewById(ViewIds.lin_comment);
            this.et_addComment = (EditText) view.findViewById(ViewIds.et_addComment);
            // The watcher is added once per holder, at creation rather than on every bind, so
            // recycled holders do not build up several watchers.
            this.et_addComment.addTextChangedListener(new ProblemCommentWatcher(this));
        }

        public final TextView getTv_problem_description() {
            return this.tv_problem_description;
        }

        public final CheckBox getCh_selected() {
            return this.ch_selected;
        }

        public final LinearLayout getLin_comment() {
            return this.lin_comment;
        }

        public final EditText getEt_addComment() {
            return this.et_addComment;
        }

        public final void setEt_addComment(EditText editText) {
            this.et_addComment = editText;
        }
    }
}
