package com.rendania.customersocialapp.model.responses.feedback

/**
 * The post-service feedback listing, wrapped so bus subscribers can tell it from other lists.
 */
data class FeedbackServiceListing(
    val feedbackServiceListing: List<Any> = emptyList()
)
