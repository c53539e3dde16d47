/*
 * Carries a single chassis number, empty by default, as an ApiBody.
 */
package com.rendania.customersocialapp.api.api_body.dashboard

import com.rendania.customersocialapp.api.api_body.ApiBody

data class DashboardBody(
    val chassis_number:String="",
):ApiBody()
