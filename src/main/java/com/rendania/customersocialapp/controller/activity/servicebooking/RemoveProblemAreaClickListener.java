/*
 * Confirm handler that deletes one problem area by its position in the displayed list. It then
 * drops the matching entry from the area list and every description for that area, and closes the
 * dialog. The three lists are kept in step by area name, which is read from the displayed entry
 * before that entry is removed.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.model.ProblemAreaModel;
import com.rendania.customersocialapp.model.ProblemDescriptionModel;
import com.rendania.customersocialapp.model.ProblemModel;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/** Removes a whole problem area with all its descriptions and dismisses the dialog. */
final class RemoveProblemAreaClickListener implements android.view.View.OnClickListener {

    final ServiceBookingActivity bookingActivity;

    final int position;

    final Ref.ObjectRef alertDialog;

    RemoveProblemAreaClickListener(ServiceBookingActivity bookingActivity, int position, Ref.ObjectRef alertDialog) {
        this.bookingActivity = bookingActivity;
        this.position = position;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // The name must be read before the removal on the next line shifts the later entries down.
        String areaToBeRemoved = ((ProblemAreaModel)bookingActivity.getListingProblemView().get(position)).getProblemArea();
        bookingActivity.getListingProblemView().remove(position);
        RecyclerView recyclerView = (RecyclerView)bookingActivity.findViewById(ViewIds.rv_view_problems);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_view_problems");
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // The recycler must already have an adapter; checkNotNull throws if it does not.
        Intrinsics.checkNotNull(adapter);

        adapter.notifyDataSetChanged();
        // index counts the iterator's position, so the matching area can be removed by index.
        int index = 0;

        Iterator iterator = ((Iterable)bookingActivity.getListProblemsArea()).iterator();

        while(iterator.hasNext()) {
            ProblemModel areaModel = (ProblemModel)iterator.next();
            if (areaModel.getProblem_area().equals(areaToBeRemoved)) {
                // Only the first area with that name is removed, and the break right after it
                // keeps the iterator from advancing over the changed list.
                bookingActivity.getListProblemsArea().remove(index);
                break;
            }

            ++index;
        }

        // Walking backwards means each removal shifts only entries already checked, so every match
        // goes. For example, with areas [A, B, A] and A removed, index 2 and then index 0 are
        // deleted, leaving [B].
        for(index = bookingActivity.getListProblemDesc().size() - 1; index >= 0; --index) {
            // equals is called on the removed name, so a description whose area is null simply
            // does not match.
            if (areaToBeRemoved.equals(((ProblemDescriptionModel)bookingActivity.getListProblemDesc().get(index)).getProblem_area())) {
                bookingActivity.getListProblemDesc().remove(index);
            }
        }

        Object dialog = alertDialog.element;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
        }
        ((AlertDialog)dialog).dismiss();
    }
}
