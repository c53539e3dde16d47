package com.rendania.customersocialapp.utils.booking

/** The document-folder helpers live in AppUtils; AppUtil is the name some screens use. */
typealias AppUtil = AppUtils
