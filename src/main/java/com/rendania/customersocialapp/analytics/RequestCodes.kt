package com.rendania.customersocialapp.analytics

/**
 * Request codes for startActivityForResult.
 */
class RequestCodes {

    companion object {
        /**
         * Read through AppConstants as well; any new request code must differ from 101 so
         * onActivityResult can tell the two apart.
         */
        val REQUEST_RUNNING_REPAIR = 101
    }
}
