/*
 * Carries a single notification's fields; each one has a default, so the class can be built with
 * no arguments and gets empty strings, an empty list and zero.
 */
package com.rendania.customersocialapp.model.responses.notification

data class NotificationDetailResponse(
    val banner_images: List<String> = listOf(),
    val notification_base_category: String = "",
    val notification_category: String = "",
    val notification_desc: String = "",
    val notification_endDate: String = "",
    val notification_id: Int = 0,
    val notification_startDate: String = "",
    val notification_title: String = ""
)
