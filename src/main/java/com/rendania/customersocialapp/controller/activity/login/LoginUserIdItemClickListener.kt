/*
 * Handles a tap in the login screen's user ID picker. The chosen ID fills the user ID field with
 * the cursor at its end, the help icon is hidden and the change link shown, and then the dialog
 * closes.
 */
package com.rendania.customersocialapp.controller.activity.login

import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.rendania.customersocialapp.ViewIds

class LoginUserIdItemClickListener(
    private val activity: LoginActivity,
    private val alertDialog: AlertDialog
) :
        AdapterView.OnItemClickListener {
    override fun onItemClick(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
    ) {
        // The item is read from activity.list_view, not from parent, so that field must hold the
        // same list this listener is attached to.
        val item = activity.list_view.getItemAtPosition(position) as String
        activity.findViewById<EditText>(ViewIds.et_user_id).setText(item)
        activity.findViewById<EditText>(ViewIds.et_user_id)
                .setSelection(activity.findViewById<EditText>(ViewIds.et_user_id).text.length)

        activity.findViewById<ImageView>(ViewIds.ivHelp).visibility = View.GONE
        activity.findViewById<TextView>(ViewIds.tvChange).visibility = View.VISIBLE
        alertDialog.dismiss()
    }

}
