/*
 * Pairs a question's numeric id, zero by default, with its text.
 */
package com.rendania.customersocialapp.model.responses.feedback

data class QuestionSet(
    val ques_id: Int = 0,
    val question: String = ""
)
