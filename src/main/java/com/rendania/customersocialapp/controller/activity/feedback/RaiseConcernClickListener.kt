package com.rendania.customersocialapp.controller.activity.feedback

import android.view.View
import com.rendania.customersocialapp.utils.booking.AppUtils

class RaiseConcernClickListener(
    private val activity: RaiseConcernActivity
) :
        View.OnClickListener {
    override fun onClick(v: View?) {
        // Expects a String tag on the clicked view; anything else throws ClassCastException.
        val url = v!!.tag as String
        // Removes the file scheme so openView gets a bare path.
        val newUrl = url.replace("file://", "")
        AppUtils.openView(activity, newUrl)
    }

}
