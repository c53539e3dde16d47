/*
 * Applies the filter dialog's choices on the booking history screen. It joins the selected year
 * and service filters into one comma-separated string, hands that string to the booking adapter's
 * filter, and sets the filter button icon to show whether a filter is on. It then clears the
 * activity's filter-opened flag and dismisses the dialog.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.model.YearModel;

import java.util.Iterator;

final class FilterDialogClickListener implements View.OnClickListener {
   final ServiceBookingHistoryActivity activity;
   final Dialog dialog;

   FilterDialogClickListener(ServiceBookingHistoryActivity activity, Dialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      StringBuilder builder = new StringBuilder();
      Iterator<YearModel> iterator = this.activity.getFilters().iterator();
      boolean allYearsSelected;

      // Selecting "all years" stops collecting the remaining year filters
      while(true) {
         if(!iterator.hasNext()) {
            // Reaching the end of the list means no all-years entry was selected.
            allYearsSelected = false;
            break;
         }

         YearModel yearFilter = iterator.next();
         if(!yearFilter.isSelected()) {
            continue;
         }

         if(yearFilter.getYear().equals(AppConstants.Companion.getALL_YEARS())) {
            builder.append("");
            allYearsSelected = true;
            break;
         }

         builder.append(yearFilter.getYear());
         builder.append(",");
      }

      // Service filters are appended after the years even when all years was chosen. Their value
      // is also read from the year field.
      for(YearModel serviceFilter : this.activity.getServicefilters()) {
         if(serviceFilter.isSelected()) {
            builder.append(serviceFilter.getYear());
            builder.append(",");
         }
      }

      // With all years picked and no services selected, the builder is empty. The adapter then
      // gets an empty filter, but the icon still shows that a filter is applied.
      if(builder.length() == 0) {
         if(allYearsSelected) {
            ((FloatingActionButton)this.activity.findViewById(ViewIds.fabFilter)).setImageResource(R.drawable.ic_filterapplied);
            this.activity.getServiceBookingAdapter().getFilter().filter("");
         } else {
            this.activity.getServiceBookingAdapter().getFilter().filter("");
            ((FloatingActionButton)this.activity.findViewById(ViewIds.fabFilter)).setImageResource(R.drawable.ic_filter);
         }
      } else {
         ((FloatingActionButton)this.activity.findViewById(ViewIds.fabFilter)).setImageResource(R.drawable.ic_filterapplied);
         // The trailing comma is dropped. For example, selections A and B build "A,B," and the
         // filter receives "A,B".
         this.activity.getServiceBookingAdapter().getFilter().filter(builder.substring(0, builder.length() - 1));
      }

      this.activity.setFilterOpened(false);
      this.dialog.dismiss();
   }
}
