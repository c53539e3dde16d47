/*
 * Opens the file whose path is the tapped view's tag, reading it as text when isTextFile is true
 * and through AppUtils.openView otherwise.
 */
package com.rendania.customersocialapp.controller.activity.profile

import android.view.View
import com.rendania.customersocialapp.utils.booking.AppUtils

class ProfilePanFileClickListener(private val activity: ProfileActivity, private val isTextFile: Boolean) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // view!! throws on a null view, and the tag must be a String.
        val path = (view!!.tag as String).replace("file://", "")
        if(isTextFile){
            AppUtils.readAndOpenFile(activity, path)
        }
        else {
            AppUtils.openView(activity, path)
        }
    }

}
