/*
 * Handles clicks on the add-problems screen by view id. The confirm view sends the chosen problems
 * back to the calling activity, and the arrow or show text toggles how much of the list is shown;
 * any other id does nothing.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking;

import android.content.Intent;
import android.view.View;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.model.ProblemModel;

import kotlin.jvm.internal.Intrinsics;

final class AddProblemsClickListener implements View.OnClickListener {
   final AddProblemsActivity activity;

   AddProblemsClickListener(AddProblemsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      Intrinsics.checkNotNullExpressionValue(view, "it");
      int id = view.getId();
      if(id == R.id.tv_confirm) {
         // The list is rebuilt on each confirm, so only listing items with a count above zero are
         // returned, each with its selected flag set to false.
         this.activity.getListProblemsArea().clear();

         for(ProblemModel problem : this.activity.getListing()) {
            if(problem.getCount() > 0) {
               this.activity.getListProblemsArea().add(new ProblemModel(problem.getProblem_area(), problem.getImg_path(), false, problem.getCount()));
            }
         }

         Intent intent = new Intent();
         intent.putParcelableArrayListExtra(AppConstants.Companion.getINTENT_PROBLEM_AREA(), this.activity.getListProblemsArea());
         intent.putParcelableArrayListExtra(AppConstants.Companion.getINTENT_PROBLEM_DESC(), this.activity.getListProblemDesc());
         // -1 is Activity.RESULT_OK. The caller receives both problem lists under the AppConstants
         // keys.
         this.activity.setResult(-1, intent);
         this.activity.finish();
      } else if(id == R.id.ivArrow || id == R.id.tv_show) {
         this.activity.showMoreLess();
      }

   }
}
