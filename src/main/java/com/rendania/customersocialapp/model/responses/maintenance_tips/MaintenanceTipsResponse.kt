/*
 * Holds one maintenance tip: its id, name, order number, icon and image paths, and its list of
 * detail sections, with every field defaulted so a missing value gives an empty string, zero or
 * empty list.
 */
package com.rendania.customersocialapp.model.responses.maintenance_tips

data class MaintenanceTipsResponse(
    val tip_details: List<TipDetail> = emptyList(),
    val tip_icon_path: String = "",
    val tip_id: String = "",
    val tip_image_path: String = "",
    val tip_name: String = "",
    val tip_seq: Int = 0
){
    override fun toString(): String {
        return "MaintenanceTipsResponse(tip_details=$tip_details, tip_icon_path=$tip_icon_path, tip_id=$tip_id, tip_image_path=$tip_image_path, tip_name=$tip_name, tip_seq=$tip_seq)"
    }
}
