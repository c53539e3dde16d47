/*
 * Routes taps on dashboard views, matched by view id, to their actions. Most branches open another
 * screen through the fragment's startActivity. The vehicle arrows move the fragment's
 * positionVehicle index within vehicleDetailsList and ask the fragment to show that vehicle. The
 * call and feedback branches read the fragment's last_job_card. After any matched branch, one
 * analytics click event is sent under "Dashboard_Screen"; an unknown id returns early and nothing
 * is tracked.
 */
package com.rendania.customersocialapp.dashboard

import android.app.Activity
import android.content.Intent
import android.view.View
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsTracker
import com.rendania.customersocialapp.api.api_body.feedback2.JobCardFeedbackBody
import com.rendania.customersocialapp.callback.ServiceBookingApiCalls
import com.rendania.customersocialapp.controller.activity.cost_calculator.CostCalculatorActivity
import com.rendania.customersocialapp.controller.activity.maintenance_tips.MaintenanceTipsActivity
import com.rendania.customersocialapp.controller.activity.maintenancecost.MaintenanceCostActivity
import com.rendania.customersocialapp.controller.activity.my_bookings.MyBookingActivity
import com.rendania.customersocialapp.controller.activity.notifications.NotificationsActivity
import com.rendania.customersocialapp.controller.activity.reminder.RemindersActivity
import com.rendania.customersocialapp.controller.activity.rsa.RSAActivity
import com.rendania.customersocialapp.controller.activity.servicebooking.ServiceBookingActivity
import com.rendania.customersocialapp.controller.activity.servicebooking.ServiceBookingHistoryActivity
import com.rendania.customersocialapp.controller.activity.vehicle_registration.VehicleRegActivity
import com.rendania.customersocialapp.controller.activity.vehicledetails.VehicleDetailsActivity
import com.rendania.customersocialapp.utils.booking.AppUtils

/**
 * One listener serves many views, so the fragment must be attached whenever a tap arrives: every
 * branch that uses activity!! throws if the fragment has no activity.
 */
class DashboardClickListener(private val dashboardFragment: DashboardFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        // Service history clicks keep this default event name
        var event = "dashboard_service_history"
        // Each branch sets event to the name reported at the end; only the else branch leaves
        // before tracking.
        when (view.id) {

            R.id.ll_book_service -> {
                dashboardFragment.startActivity(
                    Intent(
                        dashboardFragment.activity!!,
                        ServiceBookingActivity::class.java
                    )
                )
                event = "dashboard_book_service"

            }
            R.id.btn_AddVehicle, R.id.ll_add_vehicle -> {
                dashboardFragment.startActivity(
                    Intent(
                        dashboardFragment.activity!!,
                        VehicleRegActivity::class.java
                    )
                )
                event = "dashboard_add_vehicle"
            }
            R.id.toolbar_iv_left -> {
                dashboardFragment.startActivity(Intent(dashboardFragment.activity!!, RSAActivity::class.java))
                event = "dashboard_rsa"
            }
            R.id.toolbar_iv_right -> {
                dashboardFragment.startActivity(
                    Intent(
                        dashboardFragment.activity!!,
                        NotificationsActivity::class.java
                    )
                )
                // Runs after startActivity on the hosting activity, so the slide animations apply
                // to the transition into the notifications screen.
                dashboardFragment.activity!!.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
                event = "dashboard_notification"

            }
            R.id.iv_previous, R.id.tvCarPrevious -> {
                // Moves back only above index 0. At 0 the index stays put and showVehicle is not
                // called, but "dashboard_car_previous" is still tracked.
                if (dashboardFragment.positionVehicle > 0) {
                    --dashboardFragment.positionVehicle
                    dashboardFragment.showVehicle(dashboardFragment.positionVehicle)
                }
                event = "dashboard_car_previous"

            }

            R.id.iv_next, R.id.tvCarNext -> {
                // Steps forward only while the index is below the last one. With 3 vehicles the
                // limit is 2, so index 1 becomes 2 and vehicle 2 is shown, while index 2 stays.
                // With an empty list the limit is -1, so index 0 never moves.
                if (dashboardFragment.positionVehicle < dashboardFragment.vehicleDetailsList.size - 1)
                    dashboardFragment.showVehicle(++dashboardFragment.positionVehicle)
                event = "dashboard_car_next"

            }
            R.id.iv_call -> {
                // Dials the sa_mobile_number stored on the fragment's last_job_card. The tap does
                // nothing useful unless that job card has been loaded.
                AppUtils.callingIntent(dashboardFragment.activity!!, dashboardFragment.last_job_card.sa_mobile_number)
                event = "dashboard_call_last_jc"

            }
            // Opens the same booking screen as ll_book_service. Only the event name differs, so
            // the two entry points are reported separately.
            R.id.tvDueBookService -> {
                dashboardFragment.startActivity(
                    Intent(
                        dashboardFragment.activity!!,
                        ServiceBookingActivity::class.java
                    )
                )
                event = "dashboard_book_due_service"
            }
            R.id.tv_reminder_due -> {
                dashboardFragment.startActivity(
                    Intent(
                        dashboardFragment.activity!!,
                        RemindersActivity::class.java
                    )
                )
                event = "dashboard_due_reminders"
            }

            // No assignment here, so the default event name set above is what gets tracked.
            R.id.tvViewServiceHistory, R.id.ll_service_history -> {
                dashboardFragment.startActivity(Intent(dashboardFragment.activity!!,ServiceBookingHistoryActivity::class.java))
            }
            R.id.tvMaintenanceTips -> {
                dashboardFragment.startActivity(Intent(dashboardFragment.activity!!, MaintenanceTipsActivity::class.java))
                event = "dashboard_maintenance_tips"

            }
            R.id.tvVehicleDetails -> {
                dashboardFragment.startActivity(Intent(dashboardFragment.activity!!,VehicleDetailsActivity::class.java))
                event = "dashboard_vehicel_details"
            }

            R.id.tvMaintenanceCost -> {
                dashboardFragment.startActivity(Intent(dashboardFragment.activity!!, MaintenanceCostActivity::class.java))
                event = "dashboard_maintenance_cost"

            }
            R.id.ll_cec -> {
                dashboardFragment.startActivity(Intent(dashboardFragment.activity!!, CostCalculatorActivity::class.java))
                event = "dashboard_cost_calculator"

            }
            R.id.ll_myBooking-> {
                dashboardFragment.startActivity(Intent(dashboardFragment.activity!!, MyBookingActivity::class.java))
                event = "dashboard_my_bookings"
            }
            R.id.ll_reminders -> {
                dashboardFragment.startActivity(Intent(dashboardFragment.activity!!, RemindersActivity::class.java))
                event = "dashboard_reminders"

            }
            R.id.tv_feedback -> {
                // Fills the feedback request from three fields of the last job card: chassis, job
                // card number and close date.
                val body = JobCardFeedbackBody()
                body.chassis_number = dashboardFragment.last_job_card.chassis_num
                body.jc_num = dashboardFragment.last_job_card.job_card_num
                body.jc_closed_dt = dashboardFragment.last_job_card.job_close_dt
                // A new ServiceBookingApiCalls is created on each tap. The fragment's context is
                // cast to Activity, and the cast throws if that context is not an Activity.
                ServiceBookingApiCalls().callCheckFeedbackAPI(dashboardFragment.context as Activity, body)
                event = "dashboard_feedback"

            }
            else -> return
        }
        // Reached only after a matched branch, with the event name that branch chose, or the
        // default for the service history views.
        AnalyticsTracker.trackAnalyticsClickEvent("Dashboard_Screen", event)
    }
}
