/*
 * Holds one job card record as a flat set of mutable String properties, each defaulting to an
 * empty string, so an instance can be created with no arguments and filled in field by field
 * afterwards.
 */
package com.rendania.customersocialapp.model.responses.dashboard.jc

/**
 * Every property is a String, including those named as dates, amounts or flags, so callers must
 * parse them before comparing or doing arithmetic. An unset field cannot be told apart from one
 * explicitly set to an empty string. The data class equality, hashCode, copy and toString cover
 * every property.
 */
data class LastJobCard(
    var chassis_num:String="",
    var cust_cnt:String="",
    var cust_fname:String="",
    var cust_lname:String="",
    var cust_name:String="",
    var dealer_comm_name:String="",
    var freeze_initial_estimate:String="",
    var freeze_revised_estimate:String="",
    var initial_delivery_estimate:String="",
    var initial_estimate_flg_freeze_date:String="",
    var initial_labour_estimate:String="",
    var initial_parts_estimate:String="",
    var jc_closed_dt:String="",
    var jc_created_dt:String="",
    var jc_status:String="",
    var jc_status_text:String="",
    var jc_sub_status:String="",
    var job_card_id:String="",
    var job_card_num:String="",
    var job_close_dt:String="",
    var kms:String="",
    var pl:String="",
    var ppl:String="",
    var reg_num:String="",
    var revised_estimate_date:String="",
    var revised_estimate_flg_freeze_date:String="",
    var revised_labour_estimate:String="",
    var revised_parts_estimate:String="",
    var sa_id:String="",
    var sa_mobile_number:String="",
    var sa_name:String="",
    var service_type:String="",
    var sr_first_name:String="",
    var sr_last_name:String="",
    var survey_cust_flg:String="",
    var total_initial_estimate:String="",
    var total_revised_estimate:String=""
)
