/*
 * Holds the trip fields as process-wide mutable strings, and the report methods read them when
 * called, so the trip must be stored before a report is built. To write a report, call addMetaData
 * before the document is opened. Then call addTitlePage and createTable on the open document.
 */
package com.rendania.customersocialapp.utils

import com.lowagie.text.Document
import com.lowagie.text.Element
import com.lowagie.text.Font
import com.lowagie.text.Paragraph
import com.lowagie.text.Phrase
import com.lowagie.text.pdf.PdfPCell
import com.lowagie.text.pdf.PdfPTable

/**
 * The details of the last tracked trip, and the parts of the trip report PDF built from them.
 */
class TripPreferences {

    companion object {
        var starloc: String = ""
        var strttime: String = ""
        var endloc: String = ""
        var endtime: String = ""
        var dst: String = ""
        var jdate: String = ""

        /**
         * These fonts are built once and shared by every report: 18-point bold for the title,
         * 12-point bold for labels and 12-point regular for values.
         */
        private val titleFont = Font(Font.HELVETICA, 18f, Font.BOLD)
        private val headerFont = Font(Font.HELVETICA, 12f, Font.BOLD)
        private val cellFont = Font(Font.HELVETICA, 12f, Font.NORMAL)

        fun addMetaData(document: Document) {
            document.addTitle("Trip Report")
            document.addSubject("Trip Report")
            document.addKeywords("Trip, Distance, Location")
            document.addCreator("GPS Trip Tracker")
        }

        fun addTitlePage(document: Document) {
            val title = Paragraph("Trip Report", titleFont)
            title.alignment = Element.ALIGN_CENTER
            document.add(title)
            val date = Paragraph("Date: $jdate", cellFont)
            date.alignment = Element.ALIGN_CENTER
            date.spacingAfter = 16f
            document.add(date)
        }

        fun createTable(document: Document) {
            // The table has two columns, label then value, and spans the full width between the
            // margins. An empty field gives a row with a blank value cell.
            val table = PdfPTable(2)
            table.widthPercentage = 100f
            addRow(table, "Start Location", starloc)
            addRow(table, "Start Time", strttime)
            addRow(table, "End Location", endloc)
            addRow(table, "End Time", endtime)
            addRow(table, "Distance", dst)
            document.add(table)
        }

        private fun addRow(table: PdfPTable, label: String, value: String) {
            // Each call adds one row, because a two-column table wraps after every second cell.
            table.addCell(PdfPCell(Phrase(label, headerFont)))
            table.addCell(PdfPCell(Phrase(value, cellFont)))
        }
    }
}
