package com.rendania.customersocialapp.utils.booking

import android.widget.EditText

/**
 * Text-change callback that takes every space out of the field, keeping the cursor at the end.
 */
class SpaceRemovingWatcher(private val et: EditText) : (String) -> Unit {

    override fun invoke(text: String) {
        if (text.contains(" ")) {
            // If setText fires this callback again, the text has no spaces by then, so it returns
            // at once.
            et.setText(text.replace(" ", ""))
            et.setSelection(et.text.length)
        }
    }
}
