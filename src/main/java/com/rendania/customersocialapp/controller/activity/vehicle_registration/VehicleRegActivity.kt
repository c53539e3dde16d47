/*
 * Runs the vehicle registration screen, where the user looks a vehicle up by registration number
 * or chassis number. onCreate inflates the layout and then attaches the toolbar, touch,
 * text-change and submit listeners. Results come back as EventBus events. A VehicleMobileResponse
 * opens the customer detail screen, and a String is shown as an error under one of the two input
 * fields.
 */
package com.rendania.customersocialapp.controller.activity.vehicle_registration

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.BusActivity
import com.rendania.customersocialapp.ViewIds.btn_submit
import com.rendania.customersocialapp.ViewIds.et_chassis_no
import com.rendania.customersocialapp.ViewIds.et_reg_no
import com.rendania.customersocialapp.ViewIds.til_chassis_no
import com.rendania.customersocialapp.ViewIds.til_reg_no
import com.rendania.customersocialapp.ViewIds.toolbar_iv_back
import com.rendania.customersocialapp.ViewIds.toolbar_tv_title
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.model.responses.vehicle_reg.VehicleMobileResponse
import com.rendania.customersocialapp.utils.myText
import com.rendania.customersocialapp.utils.onChange
import org.greenrobot.eventbus.Subscribe

class VehicleRegActivity : BusActivity() {
    private var alertDialog: AlertDialog? = null
    lateinit var iv_hint_image: ImageView
    lateinit var tv_got_it: TextView

    @SuppressLint("ClickableViewAccessibility")
    private fun setDrawableRightClick(editText: EditText) {

        editText.setOnTouchListener(HintIconTouchListener(this, editText))

    }

    private fun setToolbar() {

        findViewById<TextView>(toolbar_tv_title).text = getString(R.string.tt_vehicle_reg)

        findViewById<ImageView>(toolbar_iv_back).setOnClickListener (RegBackClickListener(this))
    }

    private fun setViews() {

        setDrawableRightClick(findViewById<EditText>(et_reg_no))        //  adding the touch listener on the (i) icon present on registration number

        findViewById<EditText>(et_chassis_no).onChange(ChassisTextChangeListener(this) as (String) -> Unit)          // for chassis number

        findViewById<EditText>(et_reg_no).onChange(ChassisNumberChangeHandler(this) as (String) -> Unit)

        findViewById<Button>(btn_submit).setOnClickListener(ChassisSubmitClickListener(this)) // for submit button

    }


    fun showHintDialogue() {


        val dialogBuilder = AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.alert_reg_no_hint, null)
        dialogBuilder.setView(dialogView)
        // The dialog cannot be cancelled, so back presses and outside taps do not close it; only
        // the got-it click listener can dismiss it.
        dialogBuilder.setCancelable(false)
        iv_hint_image = dialogView.findViewById(R.id.iv_hint_image) as ImageView
        tv_got_it = dialogView.findViewById(R.id.tv_got_it) as TextView


        val alertDialog = dialogBuilder.create()
        alertDialog.show()

        // The listener is given the dialog instance created just above, so it dismisses the dialog
        // that is currently showing.
        tv_got_it.setOnClickListener(DismissDialogClickListener(alertDialog))

    }

    fun validate(): Boolean {

        val regno = findViewById<EditText>(et_reg_no).myText()

        val chassisno = findViewById<EditText>(et_chassis_no).myText()

        // Submit is enabled when at least one field has text. For example, an empty registration
        // number with chassis "MA1" enables it, and two empty fields disable it.
        findViewById<Button>(btn_submit).isEnabled = regno.length > 0 || chassisno.length > 0

        // The result is true in every case; the useful outcome is the button's enabled state.
        return true
    }

    /**
     * Passes the lookup response received on the event bus, unchanged, as an extra to
     * VehicleCustDetailActivity.
     */
    @Subscribe
    fun getMessage(event: VehicleMobileResponse) {

        intent = Intent(this, VehicleCustDetailActivity::class.java)

        intent.putExtra(AppConstants.INTENT_VEHICLE_CUSTOMER_DETAILS, event)

        startActivity(intent)
    }


    @Subscribe
    fun getMessage(msg: String) {

        // The registration number field wins whenever it has text. The chassis layout shows the
        // message only when the registration number is empty.
        val textInputLayout = if (findViewById<EditText>(et_reg_no).myText().length > 0) findViewById<TextInputLayout>(til_reg_no) else findViewById<TextInputLayout>(til_chassis_no)

        textInputLayout.error = msg

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_reg)
        // Toolbar and view setup come after setContentView because both look up views in that
        // layout.
        setToolbar()
        setViews()
    }
}
