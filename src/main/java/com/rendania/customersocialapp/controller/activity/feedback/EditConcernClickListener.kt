package com.rendania.customersocialapp.controller.activity.feedback

import android.view.View
import com.rendania.customersocialapp.utils.booking.AppUtils

class EditConcernClickListener(private val activity: EditConcernActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The clicked view's tag must hold the file URL string; a missing tag throws.
        val url = v!!.tag as String
        val newUrl = url.replace("file://", "")
      AppUtils.openView(activity, newUrl)
    }

}
