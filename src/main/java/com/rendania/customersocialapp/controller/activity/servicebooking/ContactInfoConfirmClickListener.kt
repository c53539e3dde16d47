/*
 * Confirms the contact details typed in ContactInformationActivity and closes the dialog. If the
 * mobile and email fields both match the loaded profile, it opens DashboardActivity as a fresh
 * task; otherwise it shows an "Okay" dialog that asks the user to update My Profile.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.controller.activity.DashboardActivity
import com.rendania.customersocialapp.utils.DialogHelper

internal class ContactInfoConfirmClickListener(@JvmField val activity: ContactInformationActivity, private val alertDialog: AlertDialog) : View.OnClickListener {

    override fun onClick(view: View?) {
        // A click arriving after the dialog has already closed is ignored.
        if (alertDialog.isShowing) {
            alertDialog.dismiss()
            // If profileResponse has not been set yet, profile is null, so neither field can match
            // and the update dialog is shown.
            val profile = try { activity.profileResponse } catch (e: UninitializedPropertyAccessException) { null }
            if (activity.findViewById<EditText>(ViewIds.et_mobileNo).text.toString() == profile?.contact_no && activity.findViewById<EditText>(
                    ViewIds.et_emailId).text.toString() == profile?.email_id) {
                activity.intent = Intent(activity, DashboardActivity::class.java)
                // CLEAR_TASK with NEW_TASK removes the existing task, so the dashboard becomes its
                // only activity.
                activity.intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(activity.intent)
            } else {
                val onClickListener = DashboardRedirectDialogListener(this)
                val dialogHelper = DialogHelper(onClickListener)
                dialogHelper.showDialogue(activity, "It seems you have entered new contact information, please update the same in My Profile.", false,
                    "Okay")
            }
        }
    }
}
