package com.rendania.customersocialapp.utils

import com.rendania.customersocialapp.dialogs.DialogListener

/**
 * DialogListener for a dialog that only informs: both buttons just close it.
 */
interface DialogInterface : DialogListener {

    /**
     * This interface shares its name with the platform type, hence the fully qualified parameter.
     */
    override fun onDialogueNegative(dialog: android.content.DialogInterface) {
        dialog.dismiss()
    }

    /** The button has already closed the dialog; there is nothing else to do. */
    override fun onDialoguePositive() {
    }
}
