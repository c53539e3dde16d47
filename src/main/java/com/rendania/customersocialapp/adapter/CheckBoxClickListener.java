package com.rendania.customersocialapp.adapter;

import android.view.View;
import android.widget.CheckBox;

/**
 * Check box of a problem description row: stores the new state in the model, rebinds the row so
 * its comment box shows or hides, and reports the change. The row comes from the check box tag.
 */
final class CheckBoxClickListener implements View.OnClickListener {
    final SelectableProblemDescriptionAdapter adapter;

    CheckBoxClickListener(SelectableProblemDescriptionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The tag is the Integer row index set on bind; a row without it throws on unboxing.
        int position = (Integer) view.getTag();
        // The model is updated before notifyItemChanged, because the rebind reads isChecked to
        // show the comment box or clear the comment.
        this.adapter.getItems().get(position).setChecked(((CheckBox) view).isChecked());
        this.adapter.notifyItemChanged(position);
        // Called last, so the listener already sees the new checked state in getItems().
        this.adapter.getOnCheckBoxListener().onCheckBoxSelection(view, position);
    }
}
