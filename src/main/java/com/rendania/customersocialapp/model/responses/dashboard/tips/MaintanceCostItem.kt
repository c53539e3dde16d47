/*
 * One maintenance cost entry with an amount, a visit count and a title, defaulting to zero, zero
 * and empty.
 */
package com.rendania.customersocialapp.model.responses.dashboard.tips

data class MaintanceCostItem(
    val amt: Int = 0,
    val number_of_visits: Int = 0,
    val title: String = ""
) {
    /**
     * Builds the text by concatenation, in the same order as the constructor parameters.
     */
    override fun toString(): String {
        return "MaintanceCostX(amt=" + amt + ", number_of_visits=" + number_of_visits + ", title=" + title + ")"
    }
}
