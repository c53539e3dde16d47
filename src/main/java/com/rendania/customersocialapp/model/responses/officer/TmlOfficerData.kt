/*
 * One id-keyed record of region, office and manager contacts; every field is required, none
 * defaulted.
 */
package com.rendania.customersocialapp.model.responses.officer

data class TmlOfficerData(
    val area_manager_contact: String,
    val area_office: String,
    val area_service_manager: String,
    val id: Int,
    val region: String,
    val regional_service_contact: String,
    val regional_service_manager: String
)
