/*
 * Carries vehicle, contact, driver, dealer, warranty, insurance and service data, mostly as
 * strings defaulting to empty, and moves it between Android components through a Parcel.
 * writeToParcel writes every property in one fixed sequence, and
 * VehicleDetailsCreator.createFromParcel reads them back in that same sequence before passing them
 * positionally to the constructor. Nested lists use a size prefix or a string-list call, and
 * nested objects delegate to their own creators. Adding, removing or reordering any property means
 * changing the writer, the reader and the constructor call together, or every later value is read
 * from the wrong position.
 */
package com.rendania.customersocialapp.model.vehicle

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is non-null and has a default, so a no-argument instance already holds empty
 * strings, empty lists and default nested objects. This is why the reader can assert non-null on
 * each string it reads back.
 */
data class VehicleDetailsResponse(
    var acc_mainph_num: String = "",
    var account_id: String = "",
    var actl_delviry_date: String = "",
    var agreement_details: List<AgreementDetail> = listOf(),
    var amc_details: List<AmcDetail> = listOf(),

    var campaign_details: List<String> = listOf(),
    var chassis_num: String = "",
    var color: String = "",
    var con_addr_line1: String = "",

    var con_addr_line_2: String = "",
    var con_alter_mobnum: String = "",
    var con_cell_ph_num: String = "",
    var con_city: String = "",

    var con_cust_segment: String = "",
    var con_district: String = "",
    var con_email: String = "",
    var con_fstname: String = "",

    var con_lstname: String = "",
    var con_state: String = "",
    var con_taluka: String = "",
    var con_zipcode: String = "",

    var contact_id: String = "",
    var dlr_addr_id: String = "",
    var dlr_city: String = "",
    var driver_alt_mob_num: String = "",

    var driver_first_name: String = "",
    var driver_id: String = "",
    var driver_last_name: String = "",
    var driver_mob_num: String = "",

    var emition_nom: String = "",
    var engine_num: String = "",
    var extendedwarranty: Extendedwarranty = Extendedwarranty(),
    var extnd_wrnty_flg: String = "",

    var first_sale_dt: String = "",
    var fuel_type: String = "",
    var insurance: Insurance = Insurance(),
    var jpd_flg: String = "",

    var last_service_division: String = "",
    var last_service_dlr: String = "",
    var last_service_dt: String = "",
    var last_service_km: String = "",

    var lob: String = "",
    var next_srvc_due_dt: String = "",
    var next_srvc_type: String = "",
    var pl: String = "",

    var ppl: String = "",
    var registration_num: String = "",
    var schedule_service: List<ScheduleService> = listOf(),
    var selling_dlr: String = "",

    var selling_dlr_code: String = "",
    var veh_account: String = "",
    var veh_model: String = "",
    var vehicle_image: String = "",

    var vehicle_org: String = "",
    var warranty_end_dt: String = "",
    var wrnt_end_km: String = ""


): Parcelable {

    // Rebuilds an instance by consuming the parcel strictly front to back. There is no field
    // tagging, so correctness depends only on matching writeToParcel step for step.
    class VehicleDetailsCreator : Parcelable.Creator<VehicleDetailsResponse> {

        override fun createFromParcel(parcel: Parcel): VehicleDetailsResponse {

            // The non-null assertion holds for parcels written by writeToParcel, since no property
            // can be null there. A parcel whose string slot holds null would throw
            // NullPointerException here.
            val acc_mainph_num = parcel.readString()!!
            val account_id = parcel.readString()!!
            val actl_delviry_date = parcel.readString()!!

            val size_agreement_details = parcel.readInt()
            val agreement_details = ArrayList<AgreementDetail>(size_agreement_details).apply {
                repeat(size_agreement_details) { add(AgreementDetail.CREATOR.createFromParcel(parcel)) }
            }

            val size_amc_details = parcel.readInt()
            val amc_details = ArrayList<AmcDetail>(size_amc_details).apply {
                repeat(size_amc_details) { add(AmcDetail.CREATOR.createFromParcel(parcel)) }
            }

            // Pairs with writeStringList, which stores its own length, so no separate size is read
            // here, unlike the typed lists around it.
            val campaign_details = parcel.createStringArrayList()!!


            val chassis_num = parcel.readString()!!
            val color = parcel.readString()!!
            val con_addr_line1 = parcel.readString()!!
            val con_addr_line_2 = parcel.readString()!!
            val con_alter_mobnum = parcel.readString()!!
            val con_cell_ph_num = parcel.readString()!!
            val con_city = parcel.readString()!!
            val con_cust_segment = parcel.readString()!!
            val con_district = parcel.readString()!!
            val con_email = parcel.readString()!!
            val con_fstname = parcel.readString()!!
            val con_lstname = parcel.readString()!!
            val con_state = parcel.readString()!!
            val con_taluka = parcel.readString()!!
            val con_zipcode = parcel.readString()!!
            val contact_id = parcel.readString()!!
            val dlr_addr_id = parcel.readString()!!
            val dlr_city = parcel.readString()!!
            val driver_alt_mob_num = parcel.readString()!!
            val driver_first_name = parcel.readString()!!
            val driver_id = parcel.readString()!!
            val driver_last_name = parcel.readString()!!
            val driver_mob_num = parcel.readString()!!
            val emition_nom = parcel.readString()!!
            val engine_num = parcel.readString()!!
            // Read inline with no presence marker, because the writer always writes this non-null
            // object at the matching point. Its creator must consume exactly what its own
            // writeToParcel produced.
            val extendedwarranty = Extendedwarranty.CREATOR.createFromParcel(parcel)
            val extnd_wrnty_flg = parcel.readString()!!

            val first_sale_dt = parcel.readString()!!
            val fuel_type = parcel.readString()!!
            // Same rule as extendedwarranty. A mismatch inside Insurance would shift every
            // following string.
            val insurance = Insurance.CREATOR.createFromParcel(parcel)
            val jpd_flg = parcel.readString()!!
            val last_service_division = parcel.readString()!!
            val last_service_dlr = parcel.readString()!!
            val last_service_dt = parcel.readString()!!
            val last_service_km = parcel.readString()!!

            val lob = parcel.readString()!!
            val next_srvc_due_dt = parcel.readString()!!
            val next_srvc_type = parcel.readString()!!
            val pl = parcel.readString()!!

            val ppl = parcel.readString()!!
            val registration_num = parcel.readString()!!

            val size_schedule_service = parcel.readInt()
            val schedule_service = ArrayList<ScheduleService>(size_schedule_service).apply {
                repeat(size_schedule_service) { add(ScheduleService.CREATOR.createFromParcel(parcel)) }
            }

            val selling_dlr = parcel.readString()!!
            val selling_dlr_code = parcel.readString()!!
            val veh_account = parcel.readString()!!
            val veh_model = parcel.readString()!!
            val vehicle_image = parcel.readString()!!
            val vehicle_org = parcel.readString()!!
            val warranty_end_dt = parcel.readString()!!
            val wrnt_end_km = parcel.readString()!!



            // Arguments are positional and must follow the constructor's declaration order.
            // Because most of them are Strings, swapping two adjacent ones still compiles and
            // silently puts values in the wrong fields.
            return VehicleDetailsResponse(acc_mainph_num, account_id, actl_delviry_date, agreement_details, amc_details, campaign_details, chassis_num, color,
                con_addr_line1, con_addr_line_2, con_alter_mobnum, con_cell_ph_num, con_city, con_cust_segment, con_district, con_email, con_fstname, con_lstname,
                con_state, con_taluka, con_zipcode, contact_id, dlr_addr_id, dlr_city, driver_alt_mob_num, driver_first_name, driver_id, driver_last_name, driver_mob_num,
                emition_nom, engine_num, extendedwarranty, extnd_wrnty_flg, first_sale_dt, fuel_type, insurance, jpd_flg, last_service_division, last_service_dlr,
                last_service_dt, last_service_km, lob, next_srvc_due_dt, next_srvc_type, pl, ppl, registration_num, schedule_service, selling_dlr, selling_dlr_code,
                veh_account, veh_model, vehicle_image, vehicle_org, warranty_end_dt, wrnt_end_km)
        }

        /**
         * Returns a nullable array of the requested length for the framework to fill.
         */
        override fun newArray(size: Int): Array<VehicleDetailsResponse?> {
            return arrayOfNulls(size)
        }

    }

    // Zero means the written content holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The write order here is the format contract that createFromParcel mirrors. The incoming
    // flags are not used, and nested writes pass 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(acc_mainph_num)
        parcel.writeString(account_id)
        parcel.writeString(actl_delviry_date)

        // The count goes before the elements so the reader knows how many records follow. An empty
        // list writes just 0.
        parcel.writeInt(agreement_details.size)
        agreement_details.forEach { it.writeToParcel(parcel, 0) }

        parcel.writeInt(amc_details.size)
        amc_details.forEach { it.writeToParcel(parcel, 0) }

        // Stores the list with its own length prefix, to be read by createStringArrayList.
        parcel.writeStringList(campaign_details)

        parcel.writeString(chassis_num)
        parcel.writeString(color)
        parcel.writeString(con_addr_line1)
        parcel.writeString(con_addr_line_2)
        parcel.writeString(con_alter_mobnum)
        parcel.writeString(con_cell_ph_num)
        parcel.writeString(con_city)
        parcel.writeString(con_cust_segment)
        parcel.writeString(con_district)
        parcel.writeString(con_email)
        parcel.writeString(con_fstname)
        parcel.writeString(con_lstname)
        parcel.writeString(con_state)
        parcel.writeString(con_taluka)
        parcel.writeString(con_zipcode)
        parcel.writeString(contact_id)
        parcel.writeString(dlr_addr_id)
        parcel.writeString(dlr_city)
        parcel.writeString(driver_alt_mob_num)
        parcel.writeString(driver_first_name)
        parcel.writeString(driver_id)
        parcel.writeString(driver_last_name)
        parcel.writeString(driver_mob_num)
        parcel.writeString(emition_nom)
        parcel.writeString(engine_num)
        // The nested object is written unconditionally and in place, between engine_num and
        // extnd_wrnty_flg, matching the read order.
        extendedwarranty.writeToParcel(parcel, 0)
        parcel.writeString(extnd_wrnty_flg)

        parcel.writeString(first_sale_dt)
        parcel.writeString(fuel_type)
        insurance.writeToParcel(parcel, 0)
        parcel.writeString(jpd_flg)
        parcel.writeString(last_service_division)
        parcel.writeString(last_service_dlr)
        parcel.writeString(last_service_dt)
        parcel.writeString(last_service_km)

        parcel.writeString(lob)
        parcel.writeString(next_srvc_due_dt)
        parcel.writeString(next_srvc_type)
        parcel.writeString(pl)

        parcel.writeString(ppl)
        parcel.writeString(registration_num)

        parcel.writeInt(schedule_service.size)
        schedule_service.forEach { it.writeToParcel(parcel, 0) }

        parcel.writeString(selling_dlr)
        parcel.writeString(selling_dlr_code)
        parcel.writeString(veh_account)
        parcel.writeString(veh_model)
        parcel.writeString(vehicle_image)
        parcel.writeString(vehicle_org)
        parcel.writeString(warranty_end_dt)
        parcel.writeString(wrnt_end_km)

    }

    companion object{
        @JvmField val CREATOR: Parcelable.Creator<VehicleDetailsResponse> = VehicleDetailsCreator()
    }
}
