/*
 * Extends CommonBody with one problem_area string, empty unless given.
 */
package com.rendania.customersocialapp.api.api_body.servicebooking

import com.rendania.customersocialapp.api.api_body.CommonBody

data class ProblemDescriptionBody(
    var problem_area: String = ""
): CommonBody()
