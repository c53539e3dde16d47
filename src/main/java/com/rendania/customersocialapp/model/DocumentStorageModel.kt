package com.rendania.customersocialapp.model

import java.io.File

/**
 * The stored files of one document type, tagged with that type.
 */
data class DocumentStorageModel(
    val files: ArrayList<File>,
    val tag: String
)
