package com.rendania.customersocialapp.controller.activity.notifications

import android.view.View

/**
 * Long press on a stored document thumbnail: asks to delete the file whose path is the view's tag.
 */
internal class PucLongClickListener(private val activity: MyDocumentsActivity) : View.OnLongClickListener {
    /**
     * Returning true consumes the long press, so no ordinary click is delivered after it.
     */
    override fun onLongClick(view: View): Boolean {
        activity.showDeleteDialogue(view.tag.toString())
        // True marks the event as handled; false would let a click follow the long press.
        return true
    }
}
