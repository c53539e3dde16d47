package com.rendania.customersocialapp.utils

import android.text.Editable
import android.text.TextWatcher

/**
 * Hands the field's new text to the callback after every change.
 */
class TextChangeWatcher(private val cb: (String) -> Unit) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable reaches the callback as the text "null", because Kotlin's toString on a
        // null value gives that.
        cb(s.toString())
    }
}
