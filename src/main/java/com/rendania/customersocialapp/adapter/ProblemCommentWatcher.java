/*
 * Keeps a comment field's text in step with its model. On each change it stores the EditText's
 * full current text as the comment of the item at the holder's adapter position, then passes that
 * position and text to the adapter's comment listener. The before and after callbacks only check
 * their argument.
 */
package com.rendania.customersocialapp.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.rendania.customersocialapp.model.ProblemDescriptionModel;

import kotlin.jvm.internal.Intrinsics;

public final class ProblemCommentWatcher implements TextWatcher {
    final SelectableProblemDescriptionAdapter.ProblemDescriptionViewHolder holder;

    ProblemCommentWatcher(SelectableProblemDescriptionAdapter.ProblemDescriptionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "editable");
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
        // The position is read when the change happens, so the holder must be bound. An unbound
        // holder would give an index outside the items list.
        ProblemDescriptionModel problemDescriptionModel = holder.adapter.getItems().get(holder.getAdapterPosition());
        EditText editText = holder.getEt_addComment();
        Intrinsics.checkNotNullExpressionValue(editText, "et_addComment");
        problemDescriptionModel.setCommnet(editText.getText().toString());
        holder.adapter.getOnCommentTextListener().onCommentTextChange(holder.getAdapterPosition(), holder.getEt_addComment().getText().toString());
    }
}
