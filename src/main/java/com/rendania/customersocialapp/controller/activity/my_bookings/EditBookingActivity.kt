/*
 * Shows an existing service booking and lets the user change its date, its service time and, when
 * the booking includes a pickup, its pickup time. onCreate fills the views from the booking and
 * vehicle in the intent, then requests the holiday list. Results arrive through the EventBus
 * handlers. A HolidayModel builds the date strip, a String shows an error and turns the update
 * button into a retry, and a MessageResponse ends the flow at the dashboard. The chosen values
 * live in the selectedBooking* fields, and the listener objects created here receive this
 * activity.
 */
package com.rendania.customersocialapp.controller.activity.my_bookings

import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.BusActivity
import com.rendania.customersocialapp.adapter.DateAdapter
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.callback.ServiceBookingApiCalls
import com.rendania.customersocialapp.callback.BookingApiCalls
import com.rendania.customersocialapp.api.api_body.booking.MyBookingBody
import com.rendania.customersocialapp.controller.activity.DashboardActivity
import com.rendania.customersocialapp.model.responses.e.HolidayModel
import com.rendania.customersocialapp.model.responses.MessageResponse
import com.rendania.customersocialapp.model.responses.my_booking.BookingRecord
import com.rendania.customersocialapp.model.vehicle.VehicleDetail
import com.rendania.customersocialapp.utils.DateUtils
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.showToast
import kotlinx.android.synthetic.main.activity_edit_booking.*
import java.util.Calendar
import org.greenrobot.eventbus.Subscribe

class EditBookingActivity : BusActivity() {

    lateinit var bookingRecord: BookingRecord
    lateinit var selectedVehicle: VehicleDetail
    /**
     * Holds the booked date in the same form as DateItem.serverDate, so setDateRecycler can
     * pre-check the matching date; it stays empty until receiveIntent runs.
     */
    var selectedBookingDate = ""
    var selectedBookingTime = ""
    /**
     * An empty value means no pickup time has been chosen; the update click checks for this before
     * submitting.
     */
    var selectedBookingPickTime = ""
    /**
     * Set only by the HolidayModel handler; setDateRecycler reads it, so a call before that event
     * would throw.
     */
    lateinit var holidayList: HolidayModel
    val mClick = View.OnClickListener { view: View ->
        when (view.id) {

            R.id.ll_time_picker -> {
                openTimePicker()
            }
            R.id.ll_picktime_picker -> {
                openPickTimePicker()
            }
            R.id.ivHelp -> {
                showHintDialogue()

            }

            R.id.btn_update -> {
                // The loading dialog is shown before either branch runs; only the failed pickup
                // check dismisses it here.
                AppUtils.showDialog(this)
                // The button reads try_again only after the String error handler has run, so in
                // that state a click reloads the holidays and bookings instead of submitting.
                if ((findViewById<Button>(R.id.btn_update)).text == getString(R.string.try_again)) {
                    callHolidayList()
                    BookingApiCalls().callMyBookings(this, MyBookingBody(selectedVehicle.chassis_num))
                } else {
                    // A pickup time is required only for non-MSV bookings whose pickup_drop is not
                    // BOOKING_NOT_REQUIRED, empty or BOOKING_DROP. These are the pickup_drop cases
                    // in which receiveIntent shows cvPickup. For example, an empty pickup_drop
                    // skips the check.
                    if (selectedBookingPickTime == "" && bookingRecord.sr_info.msv_flag != AppConstants.MSV_FLAG && !(bookingRecord.sr_info.pickup_drop == AppConstants.BOOKING_NOT_REQUIRED || bookingRecord.sr_info.pickup_drop.isEmpty() || bookingRecord.sr_info.pickup_drop == AppConstants.BOOKING_DROP)) {
                        showToast(this, "Please select Time for Pick")
                        AppUtils.dismissDialog()

                    } else {
                        EditBookingClickListener(this).onClick(view)
                    }
                }
            }

        }
    }


    private fun callHolidayList() {
        AppUtils.showDialog(this)
        ServiceBookingApiCalls().callHolidayListAPI(this)
    }
    fun openPickTimePicker() {
        val calendar = Calendar.getInstance()
        // The picker opens at the current clock time, not at the booked time, and uses the 12-hour
        // layout because is24HourView is false.
        val tpd = TimePickerDialog(this, PickTimeSetListener(this) , calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false)
        tpd.show()

    }

    fun openTimePicker() {
        val calendar = Calendar.getInstance()
        val tpd = TimePickerDialog(this, BookingTimeSetListener(this), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false)
        tpd.show()

    }


    private fun receiveIntent() {
        // Both extras are force-unwrapped, so a missing extra throws here; every later step reads
        // these two fields.
        bookingRecord = intent.getParcelableExtra(AppConstants.INTENT_MY_BOOKING_DETAILS)!!
        selectedVehicle = intent.getParcelableExtra(AppConstants.INTENT_VEHICLE_DETAILS)!!
        tvCardetails.text = "${selectedVehicle.ppl} ${selectedVehicle.registration_num}"
        tvServiceType.text = bookingRecord.sr_info.service_type
        tvBookingNum.text = bookingRecord.sr_info.sr_number
        tvServiceCenter.text = bookingRecord.div_common_name
        tvServiceStatus.text = bookingRecord.sr_info.sr_status
        // MSV bookings never show the pickup card, whatever pickup_drop holds.
        if (bookingRecord.sr_info.msv_flag == "Y") {
            tvKmsAmount.text = bookingRecord.sr_info.current_km + " km | MSV "
            cvPickup.visibility = View.GONE

        } else run {
            val pickDrop = bookingRecord.sr_info.pickup_drop
            if (pickDrop == AppConstants.BOOKING_NOT_REQUIRED || pickDrop.isEmpty()) {
                tvKmsAmount.text = bookingRecord.sr_info.current_km + " km"
                cvPickup.visibility = View.GONE
            } else if (pickDrop == AppConstants.BOOKING_DROP) {
                tvKmsAmount.text = bookingRecord.sr_info.current_km + " km | " + bookingRecord.sr_info.pickup_drop
                cvPickup.visibility = View.GONE

            } else {
                cvPickup.visibility = View.VISIBLE
                tvKmsAmount.text = bookingRecord.sr_info.current_km + " km | " + bookingRecord.sr_info.pickup_drop
                // Prefilling the pickup time from the server value lets an unchanged pickup
                // booking pass the empty-time check on update.
                selectedBookingPickTime= AppUtils.convertServerTime(bookingRecord.sr_info.pickup_date)
                tv_picktime.text=AppUtils.convertBookingTime(bookingRecord.sr_info.pickup_date)

            }
        }
        // Date and time are both taken from sr_booking_date; only the time is shown directly,
        // while the date is used to pre-check the list.
        selectedBookingDate = AppUtils.convertBookingDate(bookingRecord.sr_info.sr_booking_date)
        selectedBookingTime = AppUtils.convertServerTime(bookingRecord.sr_info.sr_booking_date)
        tv_time.text = AppUtils.convertBookingTime(bookingRecord.sr_info.sr_booking_date)

    }


    private fun setDateRecycler(date: String) {
        // The dates are built from the start string and the holiday items; the only caller passes
        // an empty start string.
        val datesList = DateUtils.getNextDays(date, holidayList.items)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recycler_view.layoutManager = layoutManager as RecyclerView.LayoutManager
        val tyreAdapter = DateAdapter(this, datesList, DateItemClickListener(this, datesList))
        recycler_view.adapter = tyreAdapter
        // Pre-select the currently booked date
        for (dateItem in datesList) {
            if (selectedBookingDate == dateItem.serverDate) {
                dateItem.setChecked(true)
                break
            }
        }
        tyreAdapter.notifyDataSetChanged()
        // Closes the loading dialog opened by callHolidayList.
        AppUtils.dismissDialog()

    }

    private fun setToolbar() {
        (toolbar_tv_title as TextView).text = getString(R.string.edit_booking)

        toolbar_iv_back.setOnClickListener(EditBookingBackClickListener(this))
    }

    private fun setViews() {
        ll_time_picker.setOnClickListener(mClick)
        ll_picktime_picker.setOnClickListener(mClick)
        ivHelp.setOnClickListener(mClick)
        btn_update.setOnClickListener(mClick)
    }

    fun showHintDialogue() {
        val builder = AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.alert_reg_no_hint, null)
        builder.setView(dialogView)
        builder.setCancelable(false)
        val tvMessage = dialogView.findViewById<View>(R.id.hint_tv_text) as TextView
        val hedding = dialogView.findViewById<View>(R.id.hint_tv_heading) as TextView
        val hint_iv_image = dialogView.findViewById<View>(R.id.iv_hint_image) as ImageView
        hint_iv_image.visibility = View.GONE
        hedding.visibility = View.GONE

        // The heading and image of the shared hint layout are hidden above, so this message is the
        // only content besides the dismiss button.
        tvMessage.text = "Servicing date cannot be the date of booking or the date of updation.\n\n" +
                "Time of servicing cannot be changed on the day of servicing, please contact your service centre for any assistance."
        val gotIt = dialogView.findViewById<View>(R.id.tv_got_it) as TextView
        val alert = builder.create()
        alert.show()

        gotIt.setOnClickListener(DialogDismissClickListener(alert))
    }

    @Subscribe
    fun getMessage(event: MessageResponse) {
        AppUtils.dismissDialog()
        showToast(this, event.msg)
        // This replaces the activity's own intent field. CLEAR_TASK together with NEW_TASK empties
        // the back stack, so Back cannot return to this screen after a successful update.
        intent = Intent(this, DashboardActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    @Subscribe
    fun getMessage(event: HolidayModel) {
        // This handler also runs after a retry, and it resets the button from try_again back to
        // update.
        holidayList = event
        btn_update.text = getString(R.string.update)
        setDateRecycler("")
    }

    @Subscribe
    fun getMessage(event: String) {
        tv_error.text = event
        tv_error.visibility = View.VISIBLE
        btn_update.text = getString(R.string.try_again)

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The layout must be set first, because the synthetic view references used by setToolbar
        // and receiveIntent need it.
        setContentView(R.layout.activity_edit_booking)
        setToolbar()
        receiveIntent()
        // The booking fields are filled before the click listeners are attached, so a click never
        // meets uninitialised bookingRecord or selectedVehicle.
        callHolidayList()
        setViews()
    }
}
