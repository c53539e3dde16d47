/*
 * Groups a list of QuestionSet entries with their question_set_id and created_by.
 */
package com.rendania.customersocialapp.model.responses.feedback

data class QuestionsViewResponse(
    val created_by: String = "",
    val question_set: List<QuestionSet> = listOf(),
    val question_set_id: Int = 0
)
