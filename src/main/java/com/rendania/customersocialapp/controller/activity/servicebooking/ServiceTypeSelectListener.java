/*
 * Reacts to a service type being chosen in the booking screen's adapter view. It first reads the
 * current kilometre reading; if that reading is empty or not above zero, it shows an error text
 * and a toast. Otherwise it copies the choice into the service types field, stores the matching
 * event, records an analytics event, scrolls to the bottom, and reveals the problems card and the
 * next button. State is written straight into the activity's currentKms and selectedServiceType
 * fields.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.analytics.AnalyticsEvents;
import com.rendania.customersocialapp.utils.ViewUtilsKt;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceTypeSelectListener implements AdapterView.OnItemSelectedListener {
   final ServiceBookingActivity activity;
   /**
    * These values run parallel to the adapter's items: the entry at the selected position becomes
    * selectedServiceType.
    */
   final ArrayList events;

   ServiceTypeSelectListener(ServiceBookingActivity activity, ArrayList events) {
      this.activity = activity;
      this.events = events;
   }

   @Override
   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      // Position 0 is skipped entirely, with no error shown and no state changed; only later
      // positions are handled.
      if(position > 0) {
         ServiceBookingActivity bookingActivity = this.activity;
         EditText kmsText = (EditText)bookingActivity.findViewById(ViewIds.et_current_kms);
         Intrinsics.checkNotNullExpressionValue(kmsText, "et_current_kms");
         // The reading is saved on the activity before any check, even when it later turns out to
         // be invalid.
         bookingActivity.currentKms = kmsText.getText().toString();
         Activity toastActivity;
         String message;
         String messageExpression;
         if(AppUtils.Companion.notEmpty(this.activity.currentKms)) {
            Intrinsics.checkNotNull(parent);
            String selectedItem = parent.getItemAtPosition(position).toString();
            ((EditText)this.activity.findViewById(ViewIds.et_ServiceTypes)).setText(selectedItem);
            // parseInt expects digits only. A reading of "0" shows current_kms_error, and text
            // that is not an integer throws NumberFormatException.
            if(Integer.parseInt(this.activity.currentKms) > 0) {
               TextView errorView = (TextView)this.activity.findViewById(ViewIds.tv_currentkms_error);
               Intrinsics.checkNotNullExpressionValue(errorView, "tv_currentkms_error");
               errorView.setVisibility(View.GONE);
               ServiceBookingActivity selectingActivity = this.activity;
               // The event at the same position as the chosen item is stored, so events and the
               // adapter must line up index for index.
               Object event = this.events.get(position);
               Intrinsics.checkNotNullExpressionValue(event, "event.get(position)");
               selectingActivity.selectedServiceType = (String)event;
               AnalyticsEvents.Companion.trackAnalyticsServiceBookingEvent("Service_Booking_Screen", this.activity.selectedServiceType);
               ((ScrollView)this.activity.findViewById(ViewIds.svMaster)).post(new ScrollToBottomRunnable(this));
               CardView problemsCard = (CardView)this.activity.findViewById(ViewIds.cv_problems);
               Intrinsics.checkNotNullExpressionValue(problemsCard, "cv_problems");
               problemsCard.setVisibility(View.VISIBLE);
               Button nextButton = (Button)this.activity.findViewById(ViewIds.btn_next);
               Intrinsics.checkNotNullExpressionValue(nextButton, "btn_next");
               nextButton.setVisibility(View.VISIBLE);
               // Returning here makes the success path skip the toast that the two error branches
               // share.
               return;
            } else {
               TextView errorView = (TextView)this.activity.findViewById(ViewIds.tv_currentkms_error);
               Intrinsics.checkNotNullExpressionValue(errorView, "tv_currentkms_error");
               errorView.setVisibility(View.VISIBLE);
               errorView = (TextView)this.activity.findViewById(ViewIds.tv_currentkms_error);
               Intrinsics.checkNotNullExpressionValue(errorView, "tv_currentkms_error");
               errorView.setText(this.activity.getString(R.string.current_kms_error));
               toastActivity = this.activity;
               message = toastActivity.getString(R.string.current_kms_error);
               messageExpression = "getString(R.string.current_kms_error)";
            }
         } else {
            TextView errorView = (TextView)this.activity.findViewById(ViewIds.tv_currentkms_error);
            Intrinsics.checkNotNullExpressionValue(errorView, "tv_currentkms_error");
            errorView.setVisibility(View.VISIBLE);
            errorView = (TextView)this.activity.findViewById(ViewIds.tv_currentkms_error);
            Intrinsics.checkNotNullExpressionValue(errorView, "tv_currentkms_error");
            errorView.setText(this.activity.getString(R.string.current_kms_error_msg));
            toastActivity = this.activity;
            message = toastActivity.getString(R.string.current_kms_error_msg);
            messageExpression = "getString(R.string.current_kms_error_msg)";
         }

         // Both error branches set toastActivity and message, so the toast repeats the text
         // already shown in tv_currentkms_error.
         Intrinsics.checkNotNullExpressionValue(message, messageExpression);
         ViewUtilsKt.showToast(toastActivity, message);
      }

   }

   @Override
   public void onNothingSelected(AdapterView<?> parent) {
   }
}
