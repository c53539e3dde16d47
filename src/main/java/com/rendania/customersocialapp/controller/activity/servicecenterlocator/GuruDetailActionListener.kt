package com.rendania.customersocialapp.controller.activity.servicecenterlocator

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.utils.booking.AppUtils

/**
 * One click handler for the call, share and direction icons of the guru detail screen, picked by
 * the clicked view's id. The call icon lists the guru's non-empty numbers in the picker dialog.
 */
class GuruDetailActionListener(private val activity: GuruDetailsActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val guru = activity.guru
        when (v.id) {
            R.id.ivCall -> {
                // Order is kept: phone_number first, then mobile_no1 and mobile_no2. Only empty
                // strings are dropped, not blanks or nulls.
                val numbers = listOf(guru.user_detail.phone_number, guru.mobile_no1, guru.mobile_no2)
                    .filter { it != "" }
                // With no number left, the click does nothing.
                if (numbers.isNotEmpty()) activity.setMultipleUser(numbers)
            }
            R.id.ivShare -> AppUtils.shareDetailsIntent(
                activity, guru.mechanic_name + " \n" + AppUtils.toTitleCase(guru.address)
            )
            R.id.ivDirection -> {
                // Either co-ordinate at 0.0 counts as unknown, and the address is used. Latitude
                // 12.5 and longitude 77.25 give "12.5,77.25".
                val destination = if (guru.location.latitude != 0.0 && guru.location.longitude != 0.0)
                    "${guru.location.latitude},${guru.location.longitude}"
                else AppUtils.toTitleCase(guru.address)
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=$destination")))
                } catch (e: ActivityNotFoundException) {
                    // No app can handle the navigation link.
                }
            }
        }
    }
}
