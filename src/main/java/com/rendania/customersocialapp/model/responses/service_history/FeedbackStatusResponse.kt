/*
 * Holds a list of PostServiceItem entries, empty by default.
 */
package com.rendania.customersocialapp.model.responses.service_history

import com.rendania.customersocialapp.model.responses.feedback.PostServiceItem

data class FeedbackStatusResponse(
    val feedbackStatusResponse: List<PostServiceItem> = listOf()
)
