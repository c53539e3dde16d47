/*
 * Collects the contact details for a service booking and sends the booking. onCreate sets up the
 * toolbar, reads the ServiceBookingBody from the intent, wires the field listeners and then asks
 * for the user's profile. The profile comes back on the event bus and fills the four fields,
 * locking any field that already has a value. Each edit re-runs validate, which turns the confirm
 * button on or off. A MessageResponse event shows a success dialog and clears the stored booking
 * data, and a String event shows a toast.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.App
import com.rendania.customersocialapp.BusActivity
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.api.api_body.CommonBody
import com.rendania.customersocialapp.api.api_body.servicebooking.ServiceBookingBody
import com.rendania.customersocialapp.callback.ProfileService
import com.rendania.customersocialapp.model.responses.MessageResponse
import com.rendania.customersocialapp.model.responses.profile.ProfileResponse
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.myText
import com.rendania.customersocialapp.utils.onChange
import com.rendania.customersocialapp.utils.prefs.SessionPreferences
import com.rendania.customersocialapp.utils.showToast
import kotlinx.android.synthetic.main.activity_contact_information.*
import org.greenrobot.eventbus.Subscribe

class ContactInformationActivity : BusActivity() {

    /**
     * Assigned by receiveIntent during onCreate; because it is lateinit, reading it before then
     * throws.
     */
    lateinit var serviceBookingBody: ServiceBookingBody
    /**
     * Set only when the ProfileResponse event arrives, so getMessage(MessageResponse) checks
     * isInitialized before reading it.
     */
    lateinit var profileResponse: ProfileResponse

    /**
     * setViews attaches this listener only to the confirm button; any other id falls to the else
     * branch and nothing happens.
     */
    val mClick = View.OnClickListener { v ->

        when (v.id) {

            R.id.btn_confirm_booking -> {


                // Both analytics events are sent on every tap, before the listener below runs its
                // own checks.
                AnalyticsEvents.trackFirebaseEvent(
                    this,
                    AnalyticsEvents.ConfirmYype.FinalServiceBooking + " Activity",
                    AnalyticsEvents.ConfirmYype.FinalServiceBooking
                )
                AnalyticsEvents.trackMoEngageEventsWithArgs(
                    AnalyticsEvents.FINAL_BOOKING_ENTRY,
                    AnalyticsEvents.FINAL_BOOKING_VALUE,
                    AnalyticsEvents.get_datePickerStringValue("MMM dd yyyy"),
                    AppUtils.getCityDetails(this)
                )


                // Checks the email, copies the fields into the booking body received through the
                // intent and sends it.
                ContactConfirmClickListener(this).onClick(v)


            }

            else -> ""
        }
    }


    /*
    *
    *  Called at first time
    *
    * */
    private fun callProfileDetails() {
        // The progress dialog stays up until a bus subscriber below calls AppUtils.dismissDialog.
        AppUtils.showDialog(this)
        // No value is returned here; the profile is delivered through the event bus to
        // getMessage(ProfileResponse).
        ProfileService().callUserDetailsAPI(this, CommonBody())
    }

    /**
     *
     * Receiving intent details
     *
     */
    private fun receiveIntent() {
        // The !! throws if the extra is missing, and the cast throws if it holds another
        // Parcelable type, so the activity must be started with this extra.
        this.serviceBookingBody =
            intent.getParcelableExtra<Parcelable>(AppConstants.INTENT_SERVICE_BOOKING)!! as ServiceBookingBody
    }

    /**
     *
     * Setting the OnFocusChange Listener
     *
     */

    private fun setOnFocusChangeListener(text: EditText) {
        // setViews passes the name and email fields here but not the mobile field.
        text.setOnFocusChangeListener(MobileNumberFocusListener(this,text))
    }


    /**
     *
     * Setting Toolbar
     *
     */
    private fun setToolbar() {
        toolbar_tv_title.text = getString(R.string.tt_contact_information)
        toolbar_iv_back.setOnClickListener(ContactBackClickListener(this))

    }

    /**
     *
     * Set View
     *
     */
    private fun setViews() {
        btn_confirm_booking.setOnClickListener(mClick)

        // Any change to any of the four fields re-runs validate, which recomputes the button state
        // from all of them.
        et_firstName.onChange { validate() }
        et_lastName.onChange { validate() }
        et_mobileNo.onChange { validate() }
        et_emailId.onChange { validate() }

        setOnFocusChangeListener(et_firstName)
        setOnFocusChangeListener(et_lastName)
        setOnFocusChangeListener(et_emailId)

    }
    /*
    *
    *  Setting ets enabling or disabling
    *
    * */
    private fun setFieldEnabling(value: Boolean, text: EditText, txt_val: String?) {

        var colorId: Int
        text.setText(txt_val)
        // true means the value came from the profile, so the field is locked and grey; false
        // leaves it editable and black.
        if (value) {
            text.isEnabled = false
            colorId = R.color.warm_grey
        } else {
            text.isEnabled = true
            colorId = R.color.black
        }
        text.setTextColor(ContextCompat.getColor(this, colorId))

    }

    /*
    *
    *  Validation for editText values
    *
    * */
    fun validate(): Boolean {
        val f_name = myText(et_firstName)
        val l_name = myText(et_lastName)
        val email_id = myText(et_emailId)
        var phone = false
        // Any length other than 10 shows the ten-digit error; exactly 10 digits then goes
        // through the mobile-number check below.
        if (et_mobileNo.text.length != 10) {
            il_mobileno.isErrorEnabled = true
            il_mobileno.error = getString(R.string.ten_digit_mobno)
        } else phone = true

        if (et_mobileNo.text.length == 10) {
            val value  = AppUtils.isValidMobileNumber(il_mobileno, myText(et_mobileNo),getString(R.string.invalid_mobno))
            // The result of the check decides whether the number counts as valid for the button.
            phone = value
        }
        // Only emptiness is tested for the names and the email. With both names and the email
        // filled in but a 9-digit number, the button stays disabled.
        btn_confirm_booking.isEnabled = f_name.isNotEmpty()
                && l_name.isNotEmpty() && phone
                && email_id.isNotEmpty()
        // true is returned on every path; the outcome is carried only by the button's enabled
        // state.
        return true
    }


    /**
     * @param messageResponse
     *
     * get the response if API call got success.
     */
    @Subscribe
    fun getMessage(messageResponse: MessageResponse) {
        // The progress dialog is dismissed before the result dialog opens. Then the stored booking
        // entry and the temporary labour and parts lists are cleared.
        AppUtils.dismissDialog()
        showDialogue(messageResponse.msg)
        // commit writes synchronously and removes only the SHARED_PREFERENCE_SB key from the
        // "PreferencesName" file.
        getSharedPreferences("PreferencesName",
            Context.MODE_PRIVATE).edit().remove(SessionPreferences.SHARED_PREFERENCE_SB).commit()
        App.tempLabourList.clear()
        App.tempPartsList.clear()
        // The profile may not have arrived yet; without this check, reading the lateinit property
        // would throw.
        if (this::profileResponse.isInitialized) {
            val us_id = profileResponse!!.user_id
            val mn =profileResponse!!.contact_no
            val ct =     profileResponse!!.city
            AnalyticsEvents.trackAnalyticsEventWithDetails("Service_Booking_Screen","service_booking_click",
                us_id,mn,ct)
        }

    }

    /**
     * @param profileResponse
     *
     * get the response if profile API call got success.
     */
    @Subscribe
    fun getMessage(profileResponse: ProfileResponse) {
        AppUtils.dismissDialog()
        this.profileResponse = profileResponse
        // The profile is stored through SessionPreferences under the spProfileData key before the
        // fields are filled.
        SessionPreferences.setProfileSb(
            this, getString(R.string.spProfileData),
            this.profileResponse
        )
        // The same rule applies to each of the four fields. A non-empty profile value is filled in
        // and locked, while an empty or null value leaves the field blank and editable.
        if (!this.profileResponse.first_name.isNullOrEmpty())
            setFieldEnabling(true, et_firstName, this.profileResponse.first_name)
        else
            setFieldEnabling(false, et_firstName, "")
        if (!this.profileResponse.last_name.isNullOrEmpty())
            setFieldEnabling(true, et_lastName, this.profileResponse.last_name)
        else
            setFieldEnabling(false, et_lastName, "")
        if (!this.profileResponse.contact_no.isNullOrEmpty())
            setFieldEnabling(true, et_mobileNo, this.profileResponse.contact_no)
        else
            setFieldEnabling(false, et_mobileNo, "")
        if (!this.profileResponse.email_id.isNullOrEmpty())
            setFieldEnabling(true, et_emailId, this.profileResponse.email_id)
        else
            setFieldEnabling(false, et_emailId, "")

        // The button is enabled only if all four profile values are present. For example, with the
        // email missing it stays disabled until the user types one and validate runs.
        btn_confirm_booking.isEnabled = (!this.profileResponse.first_name.isNullOrEmpty()
                && !this.profileResponse.last_name.isNullOrEmpty()
                && !this.profileResponse.contact_no.isNullOrEmpty()
                && !this.profileResponse.email_id.isNullOrEmpty())
    }

    private fun showDialogue(msg: String?) {

        // The dialog cannot be cancelled, so it closes only through the tv_got_it listener set at
        // the end.
        val builder = AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        val view = inflater.inflate(R.layout.alert_reg_no_hint, null)

        builder.setView(view)
        builder.setCancelable(false)

        // These lateinit view properties are first assigned here, when the dialog's layout is
        // inflated.
        iv_hint_image = view.findViewById(R.id.iv_hint_image) as ImageView
        iv_hint_image.visibility = View.GONE
        hint_tv_heading = view.findViewById<View>(R.id.hint_tv_heading) as TextView
        hint_tv_text = view.findViewById<View>(R.id.hint_tv_text) as TextView
        hint_tv_heading.text = "Booking Successful"
        hint_tv_text.text = msg
        tv_got_it = view.findViewById<View>(R.id.tv_got_it) as TextView
        tv_got_it.text = "Okay"

        val dialog = builder.create()
        dialog.show()


        // The dialog is passed in so that the listener can act on it when the user taps.
        tv_got_it.setOnClickListener(ContactInfoConfirmClickListener(this,dialog))
    }




    /**
     * Shows a message posted on the event bus as a toast
     */
    @Subscribe
    fun getMessage(message: String) {
        // Any String posted on the bus while this activity is subscribed is shown as a toast.
        showToast(this, message)

    }

    /**
     * Assigned only in showDialogue, so these views cannot be read before the first success
     * dialog.
     */
    lateinit var hint_tv_heading: TextView
    lateinit var hint_tv_text: TextView
    lateinit var tv_got_it: TextView
    lateinit var iv_hint_image: ImageView


    private var alertDialog: AlertDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_information)
        // receiveIntent runs before setViews, so the booking body is set before the confirm button
        // gets its listener. The profile request comes last, after the fields it fills are wired.
        setToolbar()
        receiveIntent()
        setViews()
        callProfileDetails()
    }


}
