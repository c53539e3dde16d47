/*
 * Holds the dashboard tips payload, which is yearly maintenance cost groups plus recommended tips,
 * and both lists default to empty.
 */
package com.rendania.customersocialapp.model.responses.dashboard.tips

import com.rendania.customersocialapp.model.responses.maintenance_tips.TipDetail

data class DashboardTipsResponse(
    val maintanceCost: List<MaintanceCost> = listOf(),
    val recommandedTips: List<TipDetail> = listOf()
)
