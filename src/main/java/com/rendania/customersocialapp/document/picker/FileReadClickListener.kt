package com.rendania.customersocialapp.document.picker

import android.view.View
import com.rendania.customersocialapp.utils.booking.AppUtils

internal class FileReadClickListener(
    private val fragment: MyDocumentsFragment,
    private val isTextFile: Boolean
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        if (isTextFile) {
            val path = (view.tag as String).replace("file://", "")
            // Needs the fragment to be attached, since activity!! throws when it has no host.
            AppUtils.readAndOpenFile(fragment.activity!!, path)
        } else {
            val path = (view.tag as String).replace("file://", "")
            AppUtils.openView(fragment.activity!!, path)
        }
    }
}
