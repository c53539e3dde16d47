package com.rendania.customersocialapp.document.picker

import android.view.View
import com.rendania.customersocialapp.utils.booking.AppUtils

// The clicked view's tag holds a "file://" URI of the document to open
internal class RcFileClickListener(
    private val fragment: MyDocumentsFragment,
    private val isTextFile: Boolean
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (isTextFile) {
            // A null view or a non-String tag throws here, and activity!! throws once the fragment
            // is detached.
            val filePath = (view?.tag as String).replace("file://", "")
            AppUtils.readAndOpenFile(fragment.activity!!, filePath)
        } else {
            val filePath = (view?.tag as String).replace("file://", "")
            AppUtils.openView(fragment.activity!!, filePath)
        }
    }
}
