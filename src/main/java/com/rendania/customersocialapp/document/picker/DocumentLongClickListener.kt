package com.rendania.customersocialapp.document.picker

import android.view.View

/**
 * A long press on a document thumbnail asks whether to delete the file that the thumbnail's tag
 * points to. Every document type of MyDocumentsFragment uses it under its own name.
 */
class DocumentLongClickListener(private val fragment: MyDocumentsFragment) : View.OnLongClickListener {
    /**
     * Returning true consumes the long press, so the click listener does not also fire when the
     * finger lifts.
     */
    override fun onLongClick(view: View): Boolean {
        fragment.showDeleteDialogue(view.tag as String)
        return true
    }
}

/**
 * These are all one class under different names, so a change here applies to every document type.
 */
typealias AadharLongClickListener = DocumentLongClickListener
typealias PanLongClickListener = DocumentLongClickListener
typealias LicenceLongClickListener = DocumentLongClickListener
typealias PassportLongClickListener = DocumentLongClickListener
typealias OtherLongClickListener = DocumentLongClickListener
typealias PucLongClickListener = DocumentLongClickListener
typealias RcLongClickListener = DocumentLongClickListener
typealias VotherLongClickListener = DocumentLongClickListener
