/*
 * Turns a tap on a document row into an open call, picking AppUtils.readAndOpenFile when built for
 * text files and AppUtils.openView otherwise.
 */
package com.rendania.customersocialapp.document.picker

import android.view.View
import com.rendania.customersocialapp.utils.booking.AppUtils

internal class FileOpenClickListener(
    private val fragment: MyDocumentsFragment,
    private val isTextFile: Boolean
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        if (isTextFile) {
            val path = (view.tag as String).replace("file://", "")
            AppUtils.readAndOpenFile(fragment.activity!!, path)
        } else {
            val path = (view.tag as String).replace("file://", "")
            AppUtils.openView(fragment.activity!!, path)
        }
    }
}
