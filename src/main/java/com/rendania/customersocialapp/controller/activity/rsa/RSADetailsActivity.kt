/*
 * Collects a roadside-assistance breakdown report for one of the user's vehicles and submits it.
 * On creation it reads the location from the intent, wires up the views, shows a progress dialog
 * and requests the vehicle list. Replies arrive through the event-bus subscriber methods named
 * getMessage, and each of them dismisses the progress dialog. A VehicleModel reply either fills
 * the car spinner, when there is more than one vehicle, or selects the only vehicle and requests
 * breakdown types. submitRSA then builds a BreakdownBody from the shared fields, and isCall
 * decides how the reply is shown and which analytics action is logged.
 */
package com.rendania.customersocialapp.controller.activity.rsa

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.BusActivity
import com.rendania.customersocialapp.adapter.VehicleSpinnerAdapter
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.api.api_body.CommonBody
import com.rendania.customersocialapp.api.api_body.breakdown.BreakdownBody
import com.rendania.customersocialapp.callback.ProfileService
import com.rendania.customersocialapp.callback.ServiceRepository
import com.rendania.customersocialapp.callback.VehicleRepository
import com.rendania.customersocialapp.model.responses.j.BreakdownTypesResponse
import com.rendania.customersocialapp.model.responses.j.RsaSubmitResponse
import com.rendania.customersocialapp.model.responses.profile.ProfileResponse
import com.rendania.customersocialapp.model.vehicle.VehicleDetail
import com.rendania.customersocialapp.model.vehicle.VehicleModel
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.onChange
import com.rendania.customersocialapp.utils.prefs.SessionPreferences
import com.rendania.customersocialapp.utils.showToast
import kotlinx.android.synthetic.main.activity_rsadetails.*
import org.greenrobot.eventbus.Subscribe
import kotlin.jvm.internal.Ref

class RSADetailsActivity : BusActivity() {

    /**
     * Assigned in getMessage(VehicleModel) when exactly one vehicle comes back; submitRSA reads
     * it, so it must be assigned before a submit, because reading an unassigned lateinit throws.
     */
    lateinit var selectedVehicle: VehicleDetail
    /**
     * Spinner labels built as "ppl registration_num", in the same order as vehicleDetailsList, so
     * a spinner position indexes both lists.
     */
    lateinit var vehicleList: ArrayList<String>
    lateinit var vehicleDetailsList: List<VehicleDetail>

    private var strAddress: String = ""
    private var strLatitude: String = ""
    private var strLongitude: String = ""
    /**
     * strComment and strType are plain public fields and go straight into breakdown_info when
     * submitRSA builds the body.
     */
    @JvmField var strComment: String = ""
    @JvmField var strType: String = ""
    lateinit var mContext: Context
    /**
     * Decides whether the submit reply opens the call dialog or a toast, and whether analytics
     * logs "submit" or "submit_and_call".
     */
    @JvmField var isCall = false
    private var googleMaplink: String = ""

    /**
     * Once filled, index 0 is the placeholder "Breakdown type" and the server's types follow it.
     */
    var breakDowntypes: ArrayList<String> = ArrayList()

    val mClick: View.OnClickListener = DetailsActionClickListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rsadetails)

        // receiveIntent sets mContext before setViews passes it to AppUtils.showDialog, so this
        // order matters; the later assignment stores the same value again.
        receiveIntent()

        setToolbar()

        setViews()

        mContext = this

    }

    private fun receiveIntent() {

        mContext = this

        // The !! throws if any of the three extras is missing, so the starting screen must supply
        // latitude, longitude and address.
        strLatitude = intent.getStringExtra(AppConstants.INTENT_RSA_LATITUDE)!!
        strLongitude = intent.getStringExtra(AppConstants.INTENT_RSA_LONGITUDE)!!
        strAddress = intent.getStringExtra(AppConstants.INTENT_RSA_ADDRESS)!!

        // For example, latitude "12.9" and longitude "77.6" give a query of q=12.9,77.6; submitRSA
        // sends this link as maps_link.
        googleMaplink = "https://maps.google.com/maps?q=${strLatitude},${strLongitude}"

    }

    private fun setBreakDownTypes() {
        val breakDownAdapter = VehicleSpinnerAdapter(this, breakDowntypes)
        spinner_breakdown_type.adapter = breakDownAdapter
        spinner_breakdown_type.onItemSelectedListener = BreakdownTypeSelectedListener(this)
    }

    //spinner for "my car"
    private fun setMyCarSpinner() {

        val carSpinnerAdapter = VehicleSpinnerAdapter(this, vehicleList)
        spinner_car.adapter = carSpinnerAdapter
        // A stored car selection fills et_car and preselects the matching spinner position found
        // by AppUtils.getIndex.
        if (!AppUtils.getCarSelection(this).isNullOrEmpty()) {
            et_car.setText(AppUtils.getCarSelection(this))
            spinner_car.setSelection(AppUtils.getIndex(spinner_car, AppUtils.getCarSelection(this)))
        }
        spinner_car.onItemSelectedListener = CarSelectedListener(this)

    }

    private fun setToolbar() {

        toolbar_tv_title.text = (getString(R.string.roadside_assistance))

        toolbar_iv_back.setOnClickListener(DetailsBackClickListener(this))

        // The secondary toolbar icon is hidden even though it still receives a search drawable
        // below; only the call icon is active.
        toolbar_iv_right2.visibility = View.GONE
        toolbar_iv_right.visibility = View.VISIBLE
        toolbar_iv_right.setImageDrawable(getDrawable(R.drawable.ic_call_white))
        toolbar_iv_right2.setImageDrawable(getDrawable(R.drawable.ic_search_white))

        toolbar_iv_right.setOnClickListener(DetailsHelpDeskClickListener(this))
    }

    private fun setViews() {

        et_car.setOnClickListener(mClick)

        et_breakdown_type.setOnClickListener(mClick)

        rsa_submit.setOnClickListener(mClick)

        rsa_submit_and_call.setOnClickListener(mClick)

        rsa_et_location.setText(strAddress)

        tvChange.setOnClickListener(mClick)

        // The listener object is cast to a (String) -> Unit so onChange can invoke it on each text
        // change.
        rsa_et_comment.onChange(CommentChangedListener(this) as (String) -> Unit)

        // The progress dialog stays up until a subscriber, normally getMessage(VehicleModel) or
        // the String handler, dismisses it.
        AppUtils.showDialog(mContext)
        VehicleRepository().callVehicleDetails(this, CommonBody())

    }

    private fun showCallDialogue(data: String) {
        // holds the dialog so the listeners can dismiss it once it has been created
        val mAlertDialog = Ref.ObjectRef<AlertDialog>()
        val mBuilder = AlertDialog.Builder(this)
        val mPopupView = this.layoutInflater.inflate(R.layout.alert_rsa_call, null)
        mBuilder.setView(mPopupView)
        mBuilder.setCancelable(false)

        // The server message is split at the first "." into a title (first part) and a body (the
        // rest); a message with no "." is shown as the title with an empty body.
        val arr: List<String> = data.split(".", limit = 2)
        val rsaCall = mPopupView.findViewById<View>(R.id.rsa_call) as TextView
        val tvTitle = mPopupView.findViewById<View>(R.id.tvTitle) as TextView
        val tvMsg = mPopupView.findViewById<View>(R.id.tvMsg) as TextView
        tvTitle.text = arr[0]
        tvMsg.text = arr.getOrElse(1) { "" }
        rsaCall.setOnClickListener(
            AlertCallDashboardListener(
                this@RSADetailsActivity,
                mAlertDialog
            )
        )
        (mPopupView.findViewById<View>(R.id.ivClose) as ImageView).setOnClickListener(
            AlertDashboardListener(
                this@RSADetailsActivity,
                mAlertDialog
            )
        )

        // The dialog is stored in the Ref only after both listeners are built; they read it from
        // the Ref when clicked, by which point it exists.
        mAlertDialog.element = mBuilder.create()
        mAlertDialog.element.show()
    }

    //final submit API
    fun submitRSA(iscall: Boolean) {

        // Every value comes from activity state: the intent location, the selected vehicle, and
        // the comment and type strings.
        val body = BreakdownBody()
        body.breakdown_info.breakdown_comment = strComment
        body.breakdown_info.breakdown_type = strType
        body.chassis_number = selectedVehicle.chassis_num
        body.registration_number = selectedVehicle.registration_num
        body.location_info.latitude = strLatitude
        body.location_info.longitude = strLongitude
        body.location_info.location_text = strAddress
        body.location_info.maps_link = googleMaplink
        body.ppl = selectedVehicle.ppl
        body.pl = selectedVehicle.pl

        AppUtils.showDialog(mContext)
        ServiceRepository().submitRSAAPI(this, body, iscall)

        // Analytics is recorded as soon as the request is sent, not when the reply arrives.
        trackAnalytics()
    }

    private fun trackAnalytics() {
        val profile = SessionPreferences.getStringSb(this, getString(R.string.spProfileData))

        // With no cached profile, the profile is fetched and the event is logged later in
        // getMessage(ProfileResponse); otherwise the cached profile is used at once.
        if (profile.isNullOrEmpty()) {

            ProfileService().callUserDetailsAPI(this, CommonBody())
        } else {
            val profileModel = SessionPreferences.getProfileSb(
                this,
                getString(R.string.spProfileData)
            )
            if (!isCall) {
                AnalyticsEvents.trackAnalyticsEventWithDetails(
                    "RoadSide_Assistance_Screen",
                    "submit",
                    profileModel.user_id,
                    profileModel.contact_no,
                    profileModel.city
                )

            } else {
                AnalyticsEvents.trackAnalyticsEventWithDetails(
                    "RoadSide_Assistance_Screen",
                    "submit_and_call",
                    profileModel.user_id,
                    profileModel.contact_no,
                    profileModel.city
                )
            }
        }
    }

    @Subscribe
    fun getMessage(event: BreakdownTypesResponse) {

        AppUtils.dismissDialog()

        // An empty list leaves the breakdown spinner without an adapter.
        if (event.breakdownTypes.size > 0) {
            // For example, server types ["Flat tyre", "Battery"] become ["Breakdown type", "Flat
            // tyre", "Battery"], and a fresh adapter is attached.
            breakDowntypes = ArrayList()
            breakDowntypes.add("Breakdown type")
            breakDowntypes.addAll(event.breakdownTypes)
            setBreakDownTypes()
        }
    }

    @Subscribe
    fun getMessage(msg: RsaSubmitResponse) {

        AppUtils.dismissDialog()

        // With isCall set, the reply opens the call dialog instead of a toast, and its message is
        // split there into a title and a body.
        if (isCall) {

            // The call dialog needs msg.msg split at its first ".", so a message without one shows
            // as a title only.
            showCallDialogue(msg.msg)
        } else {
            Toast.makeText(this, msg.msg, Toast.LENGTH_SHORT).show()
        }
    }

    @Subscribe
    fun getMessage(event: ProfileResponse) {

        AppUtils.dismissDialog()

        // Caching the profile means the next trackAnalytics call takes its cached branch and makes
        // no network request.
        SessionPreferences.setProfileSb(this, getString(R.string.spProfileData), event)

        if (!isCall) {
            AnalyticsEvents.trackAnalyticsEventWithDetails(
                "RoadSide_Assistance_Screen",
                "submit",
                event.user_id,
                event.contact_no,
                event.city
            )

        } else {
            AnalyticsEvents.trackAnalyticsEventWithDetails(
                "RoadSide_Assistance_Screen",
                "submit_and_call",
                event.user_id,
                event.contact_no,
                event.city
            )
        }
    }

    @Subscribe
    fun getMessage(model: VehicleModel) {

        AppUtils.dismissDialog()

        if (model.vehicle_details.size > 0) {

            vehicleList = ArrayList()
            vehicleDetailsList = model.vehicle_details
            // For example, a vehicle with ppl "P1" and registration "R1" is listed as "P1 R1".
            for (i in model.vehicle_details) {
                vehicleList.add(i.ppl + " " + i.registration_num)
            }

            // With several vehicles the user picks one in the spinner; a single vehicle is
            // selected directly, the breakdown section is shown, and breakdown types are
            // requested.
            if (vehicleList.size > 1) {
                setMyCarSpinner()
                frame_my_car.visibility = View.VISIBLE
            } else {
                selectedVehicle = vehicleDetailsList[0]
                frame_my_car.visibility = View.GONE
                lin_breakdown_type.visibility = View.VISIBLE
                // Its reply arrives in getMessage(BreakdownTypesResponse), which builds the
                // breakdown spinner.
                ServiceRepository().getBreakdownTypesAPI(this,CommonBody())
            }

        } else {
            // The dialog was already dismissed at the top, so calling dismiss again here has no
            // further effect.
            AppUtils.dismissDialog()
            this.showToast("No vehicle registered for user")
        }
    }

    /**
     * Any String posted to the bus while this activity is subscribed is dismissed-then-shown as a
     * short toast.
     */
    @Subscribe
    fun getMessage(msg: String) {

        AppUtils.dismissDialog()

        this.showToast(msg)
    }
}
