/*
 * Carries one feedback submission: vehicle, job card and service request identifiers, the chosen
 * question set, its ratings and free-text feedback.
 */
package com.rendania.customersocialapp.api.api_body.feedback

import com.rendania.customersocialapp.api.api_body.CommonBody

/**
 * Every property has a default, so an instance can be built with no arguments.
 */
data class PostFeedbackQuestionBody(
    val chassis_number: String = "",
    val feedback_ratings: List<FeedbackRating> = emptyList(),
    val general_feedback: String = "",
    val jc_close_date: String = "",
    val jc_id: String = "",
    val jdp_flag: String = "",
    val job_number: String = "",
    val question_set_id: Int = 0,
    val registration_number: String = "",
    val sr_div_id: String = "",
    val sr_id: String = "",
    val sr_number: String = "",
    val sr_type: String = ""
):CommonBody ()
