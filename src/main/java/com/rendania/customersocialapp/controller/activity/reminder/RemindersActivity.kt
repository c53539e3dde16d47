/*
 * Shows the reminders for one of the user's vehicles, with the screen driven by EventBus events
 * instead of return values. onResume shows a progress dialog and requests vehicle details. The
 * VehicleModel handler builds the vehicle labels. It shows a spinner when there are two or more
 * vehicles, or picks the only one and calls getReminders. The RemindersResponse handler turns the
 * server reminders into ReminderModel rows for the adapter. selectedVehicle is shared state: it
 * must be set before getReminders runs or a reminder response arrives.
 */
package com.rendania.customersocialapp.controller.activity.reminder

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.BusActivity
import com.rendania.customersocialapp.adapter.ReminderAdapter
import com.rendania.customersocialapp.adapter.VehicleSpinnerAdapter
import com.rendania.customersocialapp.api.api_body.CommonBody
import com.rendania.customersocialapp.api.api_body.reminder.RemindersListBody
import com.rendania.customersocialapp.callback.ReminderApiCalls
import com.rendania.customersocialapp.callback.VehicleRepository
import com.rendania.customersocialapp.model.ReminderModel
import com.rendania.customersocialapp.model.responses.reminder.DeleteReminderResponse
import com.rendania.customersocialapp.model.responses.reminder.RemindersResponse
import com.rendania.customersocialapp.model.vehicle.VehicleDetail
import com.rendania.customersocialapp.model.vehicle.VehicleModel
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.showToast
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.activity_reminders.*
import org.greenrobot.eventbus.Subscribe

class RemindersActivity : BusActivity() {

    lateinit var reminderAdapter: ReminderAdapter
    /**
     * One listener instance handles clicks on both et_car and linReminder.
     */
    val mClick = RemindersClickListener(this)
    /**
     * Labels shown in the spinner, kept index-aligned with vehicleDetailsList.
     */
    lateinit var vehicleList: ArrayList<String>
    lateinit var vehicleDetailsList: ArrayList<VehicleDetail>
    lateinit var remindersList: ArrayList<ReminderModel>
    /**
     * Read by getReminders and the reminder handler; reading it before assignment throws for a
     * lateinit property.
     */
    lateinit var selectedVehicle: VehicleDetail

    /**
     * EventBus chooses among these getMessage overloads by the event's class.
     */
    @Subscribe
    fun getMessage(model: VehicleModel) {
        AppUtils.dismissDialog()
        if (model.vehicle_details.size > 0) {
            // Both lists are rebuilt on each vehicle response, because onResume requests the
            // vehicles again on every resume.
            vehicleList = ArrayList()
            vehicleDetailsList = ArrayList()
            vehicleDetailsList.addAll(model.vehicle_details)
            vehicleDetailsList.forEach {
                // Each label is ppl, a space, then registration_num, so ppl "X" and number "AB12"
                // give "X AB12".
                vehicleList.add("${it.ppl} ${it.registration_num}")
            }
            // With exactly one vehicle the spinner is hidden and that vehicle is chosen
            // automatically. With two or more, selectedVehicle is not assigned here.
            if (vehicleList.size > 1) {
                setMyCarSpinner()
                linCar.visibility = View.VISIBLE
            } else {
                AppUtils.dismissDialog()
                linCar.visibility = View.GONE
                selectedVehicle = vehicleDetailsList[0]
                getReminders()
            }
        } else {
            // With zero vehicles no reminders are requested, and any earlier lists stay as they
            // were.
            showToast(this, "No vehicle registered for user")
        }
    }

    @Subscribe
    fun getMessage(event: DeleteReminderResponse) {
        AppUtils.dismissDialog()
        showToast(this, event.msg)
    }

    @Subscribe
    fun getMessage(msg: String) {
        AppUtils.dismissDialog()
        showToast(this, msg)
    }

    @Subscribe
    fun getMessage(event: RemindersResponse) {
        AppUtils.dismissDialog()
        if (event.reminders.size > 0) {
            rvReminders.visibility = View.VISIBLE
            no_data_wrapper.visibility = View.GONE
            // Every row takes its vehicle label and registration from selectedVehicle, not from
            // the reminder itself.
            remindersList = ArrayList()
            for (reminder in event.reminders) {
                val id = reminder.id
                val type = reminder.reminder_type
                val vehicle = "${selectedVehicle.ppl} ${selectedVehicle.registration_num}"
                // reminder_date is parsed twice, once for the date text and once for the time
                // text.
                val date = AppUtils.convertServerDate(reminder.reminder_date)
                val reminderTime = AppUtils.convertBookingTime(reminder.reminder_date)
                val regNumber = selectedVehicle.registration_num
                val reminderModel = ReminderModel(id, type, vehicle, date, reminderTime, regNumber)
                remindersList.add(reminderModel)
            }
            setAdapter()
        } else {
            rvReminders.visibility = View.GONE
            no_data_wrapper.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // One of the handlers above dismisses the dialog when the reply arrives.
        AppUtils.showDialog(this)
        VehicleRepository().callVehicleDetails(this, CommonBody())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reminders)
        setViews()
        setToolbar()
    }


    private fun setViews() {
        et_car.setOnClickListener(mClick)
        linReminder.setOnClickListener(mClick)
    }

    private fun setMyCarSpinner() {
        val adapter = VehicleSpinnerAdapter(this, vehicleList)
        spinner_car.adapter = adapter
        // A stored car selection is put into et_car, and the spinner is moved to the index
        // matching that label.
        if (!AppUtils.getCarSelection(this).isNullOrEmpty()) {
            et_car.setText(AppUtils.getCarSelection(this))
            spinner_car.setSelection(AppUtils.getIndex(spinner_car, AppUtils.getCarSelection(this)))
        }
        spinner_car.onItemSelectedListener = RemindersCarSpinnerListener(this)
    }


    private fun setToolbar() {
        toolbar_tv_title.text = getString(R.string.reminders)
        toolbar_iv_back.setOnClickListener(RemindersBackListener(this))
    }

    private fun setAdapter() {
        // A new layout manager and adapter are created for each non-empty response.
        val mLayoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false
        )
        rvReminders.layoutManager = mLayoutManager
        val deleteListener = ReminderDeleteListener(this)
        val editListener = ReminderEditListener(this)
        reminderAdapter = ReminderAdapter(remindersList, this, deleteListener, editListener)
        rvReminders.adapter = reminderAdapter
    }

    /**
     * The request is keyed by the selected vehicle's chassis and registration numbers.
     */
    fun getReminders() {
        ReminderApiCalls().callRemindersList(
            this, RemindersListBody(
                selectedVehicle.chassis_num,
                selectedVehicle.registration_num
            )
        )
    }

    fun showDeleteDialogue(pos: Int) {
        // The listeners get the holder so they see the dialog created below
        val alertDialog = Ref.ObjectRef<AlertDialog>()
        val dialogBuilder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.alert_delete_document, null)
        dialogBuilder.setView(dialogView)
        dialogBuilder.setCancelable(true)
        val tvDelete: TextView = dialogView.findViewById(R.id.tvDelete)
        val tvMsg: TextView = dialogView.findViewById(R.id.tvMsg)
        tvMsg.text = "Do you want to delete this reminder?"
        // pos is passed through to the delete listener.
        tvDelete.setOnClickListener(DeleteReminderClickListener(this, pos, alertDialog))
        val tvCancel: TextView = dialogView.findViewById(R.id.tvCancel)
        tvCancel.setOnClickListener(DismissDialogClickListener(alertDialog))
        // The holder is filled before show(), so by the time either button can be tapped it points
        // at this dialog.
        alertDialog.element = dialogBuilder.create()
        alertDialog.element.show()
    }

}
