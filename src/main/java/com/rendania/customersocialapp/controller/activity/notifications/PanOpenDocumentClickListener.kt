/*
 * Tap handler that opens a stored document; it is ignored while the shared des holder is empty.
 */
package com.rendania.customersocialapp.controller.activity.notifications

import android.view.View
import com.rendania.customersocialapp.utils.booking.AppUtils
import kotlin.jvm.internal.Ref

internal class PanOpenDocumentClickListener(
    private val activity: MyDocumentsActivity,
    private val des: Ref.ObjectRef<String>
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (des.element.isNotEmpty()) {
            val path = (view.tag as String).replace("file://", "")
            AppUtils.openView(activity, path)
        }
    }
}
