/*
 * Filename filter accepting only names ending in lowercase .pdf; the directory is ignored.
 */
package com.rendania.customersocialapp.controller.activity

import java.io.File
import java.io.FilenameFilter

object PdfFileFilter : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean {
        return name.endsWith(".pdf")
    }
}
