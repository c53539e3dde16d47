/*
 * Dialog callbacks tied to a ContactInfoConfirmClickListener. The negative choice dismisses the
 * dialog and closes that listener's activity, and the positive choice starts DashboardActivity as
 * a fresh task.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.rendania.customersocialapp.controller.activity.DashboardActivity;
import com.rendania.customersocialapp.dialogs.DialogListener;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardRedirectDialogListener implements DialogListener {
   final ContactInfoConfirmClickListener listener;

   DashboardRedirectDialogListener(ContactInfoConfirmClickListener listener) {
      this.listener = listener;
   }

   @Override
   public void onDialogueNegative(DialogInterface dialog) {
      Intrinsics.checkNotNullParameter(dialog, "dialog");
      dialog.dismiss();
      this.listener.activity.finish();
   }

   @Override
   public void onDialoguePositive() {
      Activity activity = this.listener.activity;
      // setIntent replaces the activity's own intent with the new one, so the later getIntent
      // calls return it.
      activity.setIntent(new Intent(activity, DashboardActivity.class));
      Intent intent = this.listener.activity.getIntent();
      Intrinsics.checkNotNullExpressionValue(intent, "intent");
      // NEW_TASK together with CLEAR_TASK clears the existing task before the dashboard starts, so
      // the user cannot go back to the booking screens.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      Activity currentActivity = this.listener.activity;
      currentActivity.startActivity(currentActivity.getIntent());
   }
}
