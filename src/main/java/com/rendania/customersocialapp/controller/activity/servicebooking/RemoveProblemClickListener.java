/*
 * Deletes one problem description shown under an area in the problems list, found by the area's
 * position and the description's position within that area. It also removes the first description
 * with the same code from the flat description list and sets that area's count in the area list to
 * the number of descriptions left. When the count reaches zero, the area is removed from both
 * lists; the recycler is then refreshed and the dialog dismissed.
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

/** Removes a problem description from the listing, updates the area counts and dismisses the dialog. */
final class RemoveProblemClickListener implements View.OnClickListener {

    final ServiceBookingActivity bookingActivity;

    final int parentPosition;

    final int position;

    final Ref.ObjectRef alertDialog;

    RemoveProblemClickListener(ServiceBookingActivity bookingActivity, int parentPosition, int position, Ref.ObjectRef alertDialog) {
        this.bookingActivity = bookingActivity;
        this.parentPosition = parentPosition;
        this.position = position;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // Code and area are read before the removal below shifts positions inside the area's
        // description list.
        String selectedProblemCode = ((ProblemDescriptionModel)((ProblemAreaModel)bookingActivity.getListingProblemView().get(parentPosition)).getProblemDescList().get(position)).getProblem_code();
        String selectedProblemArea = ((ProblemDescriptionModel)((ProblemAreaModel)bookingActivity.getListingProblemView().get(parentPosition)).getProblemDescList().get(position)).getProblem_area();
        ((ProblemAreaModel)bookingActivity.getListingProblemView().get(parentPosition)).getProblemDescList().remove(position);
        int index = 0;

        // The body of the outer while(true) runs once: the inner loops leave on a match, and the
        // final break ends it.
        Iterator iterator = ((Iterable)bookingActivity.getListProblemDesc()).iterator();

        while(true) {
            while(iterator.hasNext()) {
                ProblemDescriptionModel descModel = (ProblemDescriptionModel)iterator.next();
                // Matching is by problem code only; the first match is removed and the loop exits
                // at once, so the iterator never steps over the changed list.
                if (descModel.getProblem_code().equals(selectedProblemCode)) {
                    bookingActivity.getListProblemDesc().remove(index);
                    break;
                }

                ++index;
            }

            // index is reset so that it again equals the iterator's position, this time in the
            // area list.
            index = 0;
            iterator = ((Iterable)bookingActivity.getListProblemsArea()).iterator();

            while(iterator.hasNext()) {
                ProblemModel areaModel = (ProblemModel)iterator.next();
                if (selectedProblemArea.equals(areaModel.getProblem_area())) {
                    // The count comes from the displayed area's remaining descriptions; for
                    // example, 3 descriptions minus the removed one gives 2, and the area stays.
                    areaModel.setCount(((ProblemAreaModel)bookingActivity.getListingProblemView().get(parentPosition)).getProblemDescList().size());
                    // At zero, when the last description was removed, the area leaves the
                    // displayed list at parentPosition and the area list at the matched index.
                    if (areaModel.getCount() == 0) {
                        bookingActivity.getListingProblemView().remove(parentPosition);
                        bookingActivity.getListProblemsArea().remove(index);
                    }
                    break;
                }

                ++index;
            }

            RecyclerView recyclerView = (RecyclerView)bookingActivity.findViewById(ViewIds.rv_view_problems);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_view_problems");
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            Intrinsics.checkNotNull(adapter);

            // The refresh comes after every list change, so a removed area row and its description
            // disappear together.
            adapter.notifyDataSetChanged();
            Object dialog = alertDialog.element;
            if (dialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
            }
            ((AlertDialog)dialog).dismiss();
            break;
        }

    }
}
