/*
 * Pairs a question id with its integer rating; both are mutable and default to zero.
 */
package com.rendania.customersocialapp.api.api_body.feedback

data class FeedbackRating(
    var ques_id: Int = 0,
    var rating: Int = 0
)
