/*
 * Pages the maintenance details screen backward or forward by one tip, reading and writing the
 * activity's pos and totalCount and redrawing through setData; taps on other views do nothing.
 */
package com.rendania.customersocialapp.controller.activity.maintenance_tips;

import android.view.View;

import com.tatamotors.cvcustomercare.R;

import kotlin.jvm.internal.Intrinsics;

final class PageClickListener implements View.OnClickListener {
   final MaintenanceDetailsActivity activity;

   PageClickListener(MaintenanceDetailsActivity activity) {
	  this.activity = activity;
   }

   // Moves to the neighbouring tip; when that runs past either end, the position is put back.
   @Override
   public final void onClick(View v) {
	  Intrinsics.checkNotNullExpressionValue(v, "v");
	  int id = v.getId();
	  if (id == R.id.tv_previous) {
		 MaintenanceDetailsActivity current = this.activity;
		 current.pos = current.pos - 1;
		 if (this.activity.pos >= 0) {
			this.activity.setData();
			return;
		 }

		 this.activity.pos++;
	  } else if (id == R.id.tv_next) {
		 MaintenanceDetailsActivity current = this.activity;
		 // With totalCount 3 and pos 2, pos becomes 3, fails the bound, drops back to 2, and
		 // nothing is redrawn.
		 current.pos = current.pos + 1;
		 if (this.activity.pos < this.activity.totalCount) {
			this.activity.setData();
			return;
		 }

		 this.activity.pos--;
	  }
   }
}
