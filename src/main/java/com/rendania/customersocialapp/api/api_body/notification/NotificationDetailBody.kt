/*
 * Identifies one notification by numeric id, title and two category strings, and extends
 * CommonBody; every field has a default.
 */
package com.rendania.customersocialapp.api.api_body.notification

import com.rendania.customersocialapp.api.api_body.CommonBody

data class NotificationDetailBody(
        val notification_base_category: String = "",
        val notification_category: String = "",
        val notification_id: Int = 0,
        val notification_title: String = ""
): CommonBody()
