package com.rendania.customersocialapp.model.responses.notification

/**
 * The notification list, wrapped so bus subscribers have a concrete class to match.
 */
data class NotificationListEvent(
    val list: List<NotificationLiteResponse> = emptyList()
)
