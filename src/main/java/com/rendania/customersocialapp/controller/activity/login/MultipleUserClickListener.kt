/*
 * Handles a choice in the forgot ID or password user picker: it stores the chosen ID, asks
 * PasswordApiCaller for a reset for that ID and then closes the dialog.
 */
package com.rendania.customersocialapp.controller.activity.login

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import com.rendania.customersocialapp.api.api_body.ForgotPassBody
import com.rendania.customersocialapp.callback.PasswordApiCaller

class MultipleUserClickListener(
    private val activity: ForgotIdPassActivity,
    private val alertDialog: AlertDialog
) :
        AdapterView.OnItemClickListener {
    override fun onItemClick(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
    ) {
        val item = activity.list_view.getItemAtPosition(position) as String
        // Stored before the call so that the OtpResponse handler can forward this ID to the OTP
        // screen.
        activity.username = item
        PasswordApiCaller().callAPI(activity, ForgotPassBody(item))
        alertDialog.dismiss()
    }

}
