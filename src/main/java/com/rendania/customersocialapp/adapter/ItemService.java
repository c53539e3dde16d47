package com.rendania.customersocialapp.adapter;

import android.view.View;

/**
 * Edit icon of a reminder row; the row position is read from the icon's tag.
 */
final class ItemService implements View.OnClickListener {
    final ReminderAdapter adapter;

    ItemService(ReminderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The tag must hold the Integer row index set on bind; a missing tag throws on unboxing.
        this.adapter.getOnUpdateListener().onUpdateClick((Integer) view.getTag());
    }
}
