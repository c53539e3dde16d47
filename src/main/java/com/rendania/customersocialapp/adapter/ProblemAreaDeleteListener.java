package com.rendania.customersocialapp.adapter;

import android.view.View;

/**
 * Delete icon of a problem area card; the card position is read from the icon's tag.
 */
final class ProblemAreaDeleteListener implements View.OnClickListener {
    final SelectedProblemAreaAdapter adapter;

    ProblemAreaDeleteListener(SelectedProblemAreaAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The tag is the card index set in onBindViewHolder; removing the area is left to the
        // listener.
        this.adapter.getOnDeleteListener().onDelectClick((Integer) view.getTag());
    }
}
