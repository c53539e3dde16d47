/*
 * Handles a tap on one problem area cell and makes it the single selected one. It paints the
 * unselection border on every icon container the adapter has collected, then the selection border
 * on the tapped holder. It then clears the checked flag on every item, sets it on the captured
 * position and passes the view and position to the adapter's item click listener. Views are
 * repainted directly and the adapter is not notified.
 */
package com.rendania.customersocialapp.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.listeners.ItemClickListener;
import com.rendania.customersocialapp.model.ProblemModel;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

final class ProblemAreaClickListener implements View.OnClickListener {
    final ProblemAreaAdapter this$0;
    final ProblemAreaAdapter.ProblemAreaViewHolder $holder;
    final int $position;

    ProblemAreaClickListener(ProblemAreaAdapter adapter, ProblemAreaAdapter.ProblemAreaViewHolder holder, int position) {
        this.this$0 = adapter;
        this.$holder = holder;
        this.$position = position;
    }

    @Override
    public final void onClick(View it) {
        // Resets every collected container, including views no longer on screen. The unselection
        // border used here is a different drawable from the inflated background that binding
        // restores for unchecked cells.
        Iterator<LinearLayout> iterator = this.this$0.getRootLayout().iterator();

        while (iterator.hasNext()) {
            LinearLayout next = (LinearLayout) iterator.next();
            next.setBackground(ContextCompat.getDrawable(this.this$0.getContext(), R.drawable.rounded_border_unselection));
        }

        LinearLayout lin_icon = this.$holder.getLin_icon();
        Intrinsics.checkNotNullExpressionValue(lin_icon, "holder.lin_icon");
        lin_icon.setBackground(ContextCompat.getDrawable(this.this$0.getContext(), R.drawable.rounded_border_selection));
        Iterator<ProblemModel> it2 = this.this$0.getItems().iterator();

        while (it2.hasNext()) {
            ((ProblemModel) it2.next()).setChecked(false);
        }

        // Because all flags were cleared first, exactly one item is checked afterwards, and the
        // next bind draws that item as selected.
        this.this$0.getItems().get(this.$position).setChecked(true);
        ItemClickListener itemClickListener = this.this$0.getRecyclerViewItemClickListener();
        Intrinsics.checkNotNullExpressionValue(it, "it");
        itemClickListener.onItemClick(it, this.$position);
    }
}
