/*
 * Groups two customer-care contacts and a list of office records into one response.
 */
package com.rendania.customersocialapp.model.responses.f

data class InfoUpdatesResponse(
    val customer_care_help_with_registration: CustomerCareHelpWithRegistration = CustomerCareHelpWithRegistration(),
    val customer_care_queries_feedback: CustomerCareQueriesFeedback = CustomerCareQueriesFeedback(),
    val offices_info: List<OfficeInfo> = emptyList()
)
