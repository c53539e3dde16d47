/*
 * Carries one notification id, typed as a String here but as an Int in NotificationDetailBody.
 */
package com.rendania.customersocialapp.api.api_body.notification

import com.rendania.customersocialapp.api.api_body.CommonBody

data class NotificationInboxDeleteBody(
        val notification_id: String = ""
): CommonBody()
