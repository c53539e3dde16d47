package com.rendania.customersocialapp.model.responses.notification

/**
 * The reply to deleting inbox notifications: the server's message.
 */
data class DeleteNotificationResponse(
    val msg: String = ""
)
