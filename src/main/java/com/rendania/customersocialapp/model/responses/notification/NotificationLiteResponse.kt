/*
 * Has the same fields as the detail response plus read_status, but banner_images holds Any rather
 * than String; every field defaults to empty or zero.
 */
package com.rendania.customersocialapp.model.responses.notification

data class NotificationLiteResponse(
    val banner_images: List<Any> = listOf(),
    val notification_base_category: String = "",
    val notification_category: String = "",
    val notification_desc: String = "",
    val notification_endDate: String = "",
    val notification_id: Int = 0,
    val notification_startDate: String = "",
    val notification_title: String = "",
    val read_status: String = ""
)
