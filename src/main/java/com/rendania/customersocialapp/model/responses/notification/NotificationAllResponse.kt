/*
 * Groups notifications into inbox and information lists, both empty by default.
 */
package com.rendania.customersocialapp.model.responses.notification

data class NotificationAllResponse(
    val inbox: List<Inbox> = listOf(),
    val information: List<Information> = listOf()
)
