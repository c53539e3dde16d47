/*
 * Opens the file whose path is the tapped view's tag; isTextFile, fixed when the listener is
 * built, picks AppUtils.readAndOpenFile over AppUtils.openView.
 */
package com.rendania.customersocialapp.controller.activity.profile

import android.view.View
import com.rendania.customersocialapp.utils.booking.AppUtils

internal class ProfilePassportFileClickListener(private val activity: ProfileActivity, private val isTextFile: Boolean) :
    View.OnClickListener {
    override fun onClick(v: View) {
         if(isTextFile) {
             val path = (v.tag as String).replace("file://", "")
             AppUtils.readAndOpenFile(activity, path)
         } else {
             val path = (v.tag as String).replace("file://", "")
             AppUtils.openView(activity, path)
         }
    }

}
