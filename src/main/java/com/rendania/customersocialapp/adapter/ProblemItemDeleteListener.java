package com.rendania.customersocialapp.adapter;

import android.view.View;

/**
 * Delete icon of one problem description; reports the owning card's position and the row position
 * read from the icon's tag.
 */
final class ProblemItemDeleteListener implements View.OnClickListener {
    final ProblemItemAdapter adapter;

    ProblemItemDeleteListener(ProblemItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // getParentPosition is the card index the child adapter was built with on the card's last
        // bind; the tag is the row within that card.
        this.adapter.getOnChildDeleteListener().onChildDeleteClick(this.adapter.getParentPosition(), (Integer) view.getTag());
    }
}
