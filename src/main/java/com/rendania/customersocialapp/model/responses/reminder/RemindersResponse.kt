package com.rendania.customersocialapp.model.responses.reminder

/**
 * The reminders of one vehicle, wrapped so bus subscribers have a concrete class to match.
 */
data class RemindersResponse(
    val reminders: List<Reminders> = emptyList()
)
