package com.rendania.customersocialapp.utils

import android.content.DialogInterface

/**
 * OK button of the rooted-device warning: the app does not go on, the screen that showed it is
 * closed with the rest of its task.
 */
class ApiBody(private val callbacks: DeviceRootCheckCallbacks) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // If the activity is null, only the dialog closes. finishAffinity also finishes the
        // activities below it in this task.
        callbacks.activity?.finishAffinity()
    }
}
