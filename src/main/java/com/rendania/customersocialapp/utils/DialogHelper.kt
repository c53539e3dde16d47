/*
 * Builds and shows a non-cancelable AlertDialog with a message, a positive button and an optional
 * negative one, then restyles its text with the app's fonts and accent colour. Button clicks go to
 * listener objects that receive this helper, whose dialogueCallback is exposed as a JVM field.
 */
package com.rendania.customersocialapp.utils

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.dialogs.DialogListener

class DialogHelper(@JvmField internal val dialogueCallback: DialogListener) {

    fun showDialogue(activity: Activity, msg: String, showNegative: Boolean = false, strPositive: String = "Yes", strNegative: String? = "No") {
        val fontFace = ResourcesCompat.getFont(activity, R.font.uni_regular)
        val fontType = ResourcesCompat.getFont(activity, R.font.uni_bold)
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(msg)
        builder.setPositiveButton(strPositive, DialogPositiveClickListener(this))
        if (showNegative)
            builder.setNegativeButton(strNegative, DialogNegativeClickListener(this))
        val alertDialog = builder.create()
        // Not cancelable, so a back press or a tap outside can't dismiss it, and the user must
        // press a button.
        alertDialog.setCancelable(false)

        alertDialog.show()
        // The message view and the buttons are read after show() because the dialog builds its
        // content when it is first shown.
        val messageText: TextView = alertDialog.findViewById<View>(android.R.id.message) as TextView
        messageText.typeface = fontFace

        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, R.color.colorAccent))
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(activity, R.color.colorAccent))
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).typeface = fontType
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).typeface = fontType
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false

    }
}
