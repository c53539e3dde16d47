package com.rendania.customersocialapp.model.responses.reminder

/**
 * The reminder types, wrapped so bus subscribers can tell them from other string lists.
 */
data class ReminderTypesEvent(
    val reminderTypes: List<String> = emptyList()
)
