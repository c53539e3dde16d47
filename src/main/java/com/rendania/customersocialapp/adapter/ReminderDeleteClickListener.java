package com.rendania.customersocialapp.adapter;

import android.view.View;

/**
 * Delete icon of a reminder row; the row position is read from the icon's tag.
 */
final class ReminderDeleteClickListener implements View.OnClickListener {
    final ReminderAdapter adapter;

    ReminderDeleteClickListener(ReminderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The tag must be the Integer row index set on bind; a missing tag throws on unboxing.
        this.adapter.getOnDeleteListener().onDelectClick((Integer) view.getTag());
    }
}
