/*
 * Estimates the service cost for a chosen vehicle, state, city and service type, and shows the
 * labour, spare and consumable totals. Setup runs as a chain of requests whose replies arrive
 * through the @Subscribe getMessage overloads. The chain is profile (only when no saved state or
 * city exists), then vehicles, states, cities and labour rate, and each handler fills a dropdown
 * and issues the next request. Free and paid estimates come from a CostEstimateResponse that is
 * split by item type. Running repairs are priced locally from labour and part selections returned
 * by another screen and kept in App. The m-prefixed fields and the totals are state shared by the
 * handlers, the adapters and the email builder.
 */
package com.rendania.customersocialapp.controller.activity.cost_calculator

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.App
import com.rendania.customersocialapp.BusActivity
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.api.api_body.CommonBody
import com.rendania.customersocialapp.api.api_body.cost_estimate.CostCalStateBody
import com.rendania.customersocialapp.api.api_body.cost_estimate.CostEstimateBody
import com.rendania.customersocialapp.api.api_body.cost_estimate.EmailCostEstimateBody
import com.rendania.customersocialapp.api.api_body.cost_estimate.JobEstimate
import com.rendania.customersocialapp.api.api_body.cost_estimate.LabourRateBody
import com.rendania.customersocialapp.api.api_body.cost_estimate.SrTypeBody
import com.rendania.customersocialapp.callback.CostEstimationService
import com.rendania.customersocialapp.callback.ProfileService
import com.rendania.customersocialapp.callback.RegisterService
import com.rendania.customersocialapp.callback.VehicleRepository
import com.rendania.customersocialapp.adapter.FilterableSpinnerAdapter
import com.rendania.customersocialapp.adapter.VehicleSpinnerAdapter
import com.rendania.customersocialapp.adapter.costcalculator.ConsumableAdapter
import com.rendania.customersocialapp.adapter.costcalculator.LabourAdapter as CostCalLabourAdapter
import com.rendania.customersocialapp.adapter.costcalculator.SpareAdapter as CostCalSpareAdapter
import com.rendania.customersocialapp.listeners.LabourQtyListener
import com.rendania.customersocialapp.listeners.SparesQtyListener
import com.rendania.customersocialapp.model.responses.MessageResponse
import com.rendania.customersocialapp.model.responses.StateResponse
import com.rendania.customersocialapp.model.responses.cost_calculator.CityClassResult
import com.rendania.customersocialapp.model.responses.cost_calculator.CostCalCityResponse
import com.rendania.customersocialapp.model.responses.cost_calculator.CostEstimateResponse
import com.rendania.customersocialapp.model.responses.cost_calculator.LabourRateResponse
import com.rendania.customersocialapp.model.responses.cost_calculator.ResultEstimate
import com.rendania.customersocialapp.model.responses.cost_calculator.RunningLabourResult
import com.rendania.customersocialapp.model.responses.cost_calculator.RunningPartsResult
import com.rendania.customersocialapp.model.responses.cost_calculator.ServiceTypeFreeResponse
import com.rendania.customersocialapp.model.responses.cost_calculator.ServiceTypeKmPeriodResponse
import com.rendania.customersocialapp.model.responses.profile.ProfileResponse
import com.rendania.customersocialapp.model.vehicle.VehicleDetail
import com.rendania.customersocialapp.model.vehicle.VehicleModel
import com.rendania.customersocialapp.utils.DialogHelper
import com.rendania.customersocialapp.dialogs.DialogListener
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.prefs.SessionPreferences
import com.rendania.customersocialapp.utils.showToast
import org.greenrobot.eventbus.Subscribe

/**
 * Also receives quantity edits from the labour and spare adapters through the two listener
 * interfaces. Each edit reprices one running-repair row and refreshes the totals.
 */
class CostCalculatorActivity : BusActivity(), LabourQtyListener, SparesQtyListener {

    /**
     * Views of the consumables hint dialog. They are bound each time showConsumableDialogue
     * inflates the dialog, so they must not be read before it has run once.
     */
    lateinit var tv_got_it: TextView
    lateinit var iv_hint_image: ImageView
    lateinit var hint_tv_heading: TextView
    lateinit var hint_tv_text: TextView
    /**
     * Set once the user taps a state or a city in a dropdown. From then on setCityAdapter no
     * longer applies the profile city automatically, so each new city list waits for a manual
     * choice.
     */
    var isFreshStateSelect: Boolean = false
    /**
     * Holds the latest vehicle list. The car spinner's position indexes its vehicle_details
     * directly, which works because mVehicleList is built from it in the same order.
     */
    @JvmField var vehicleModel = VehicleModel()
    /**
     * The chassis, registration, ppl and pl of this vehicle go into every service-type, kms and
     * estimate request.
     */
    @JvmField var selectedVehicle = VehicleDetail()
    /**
     * Filled from the matched or tapped state and sent to the city API. When the profile state
     * matches no entry, the previous values stay and are sent unchanged.
     */
    @JvmField var mStateCode: String? = ""
    @JvmField var mStateName: String? = ""
    /**
     * Sent as the service type for free estimates and for the kms lookup, and the calculate button
     * sets it to "2" for paid service. sendEmailCostEstimation treats an empty value as running
     * repairs.
     */
    @JvmField var mServiceTypeValue: String? = ""
    @JvmField var mSelectedCity: String? = ""
    /**
     * Holds the city class of the selected city, which is sent with each estimate request.
     */
    @JvmField var mSelectedCityClass = ""
    /**
     * The kms period used for paid estimates. It defaults to the first entry of each kms list
     * received, and the calculate button refuses a paid estimate while it is empty.
     */
    @JvmField var mSelectedKms = ""
    /**
     * Holds the first labour rate from a LabourRateResponse. Running-repair labour that is not a
     * service code is multiplied by it, so it must be set before such rows are priced.
     */
    @JvmField var mLabourRate: String? = ""
    /**
     * Allows one profile re-fetch when the profile city is absent from the city list. Once it is
     * set, checkForCity stops retrying, and the profile handler requests states instead of
     * vehicles.
     */
    var resetCity = false
    private var mVehicleList: ArrayList<String> = ArrayList()
    /**
     * statesList and mCityList hold the names from mStateList and mCityResultList in the same
     * order, so a tapped name maps back to its full record by index.
     */
    @JvmField var mStateList: ArrayList<StateResponse> = ArrayList()
    @JvmField var mCityResultList: ArrayList<CityClassResult> = ArrayList()
    private var calculatedResultList: ArrayList<ResultEstimate> = ArrayList()
    private var mCityList: ArrayList<String> = ArrayList()
    private var statesList: ArrayList<String> = ArrayList()
    private var mServiceType: ArrayList<String> = ArrayList()
    private var mFreeTypeList: ArrayList<String> = ArrayList()
    private var mKmsPeriod: ArrayList<String> = ArrayList()
    /**
     * Holds the rows of the last CostEstimateResponse, split by type. The lists are cleared at the
     * start of each response and are read by the email builder for free and paid estimates.
     */
    @JvmField val consumabLeList: ArrayList<ResultEstimate> = ArrayList()
    private var spareList: ArrayList<ResultEstimate> = ArrayList()
    private var labourList: ArrayList<ResultEstimate> = ArrayList()
    /**
     * Running-repair rows built by setRunningRepair in the same order as tempPartsList and
     * tempLabourList. A position reported by an adapter therefore indexes both the row list and
     * its source list.
     */
    @JvmField var spareListRunning: ArrayList<ResultEstimate> = ArrayList()
    @JvmField var labourListRunning: ArrayList<ResultEstimate> = ArrayList()
    /**
     * The labour and part selections for running repairs, copied from App by setRunningRepair.
     * Quantity edits made through the adapters are written back into them.
     */
    @JvmField var tempLabourList: ArrayList<RunningLabourResult> = ArrayList()
    @JvmField var tempPartsList: ArrayList<RunningPartsResult> = ArrayList()
    /**
     * These totals are shown by showCalculatedAmounts. Running repairs leave mTotalConsumable at
     * zero and sum only labour and spares.
     */
    @JvmField var mTotalAmount: Float = 0f
    @JvmField var mTotalConsumable: Float = 0f
    @JvmField var mTotalLabour: Float = 0f
    @JvmField var mTotalSpare: Float = 0f
    private var alertDialog: androidx.appcompat.app.AlertDialog? = null
    var firstTime = true
    var firstTimeKMpi = true
    /**
     * The profile request is skipped only when both a saved state and a saved city exist.
     * Otherwise the profile reply stores them and then asks for the vehicles. The views are wired
     * after the first request has been issued.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cost_calculator)

        val stateName = SessionPreferences.getStringSb(this, getString(R.string.spProfileState))
        if (stateName.isNullOrEmpty()) {
            callProfileDetails()
        } else {
            val cityName =
                SessionPreferences.getStringSb(this, getString(R.string.spProfileCity))
            if (cityName.isNullOrEmpty()) {
                callProfileDetails()
            } else {
                VehicleRepository().callVehicleDetails(this, CommonBody())
            }
        }
        setViews()
        setToolbar()
    }

    /**
     * Shows the progress dialog. The event handlers dismiss it when a reply or an error message
     * arrives.
     */
    private fun callProfileDetails() {
        AppUtils.showDialog(this)
        ProfileService().callUserDetailsAPI(this, CommonBody())
    }

    /**
     * Requests the free service types for selectedVehicle. getMessage(ServiceTypeFreeResponse)
     * fills the service-type spinner from such a reply.
     */
    fun callServiceTypes(){
        CostEstimationService().callServiceFreeType(this,SrTypeBody(selectedVehicle.chassis_num,selectedVehicle.registration_num,selectedVehicle.ppl,selectedVehicle.pl))
    }

    /**
     * Restores the saved profile city once a city list arrives. On a match it selects the city,
     * shows the service-type card, requests the labour rate for that city and restores the saved
     * service-type radio button. On no match it re-fetches the profile, guarded by resetCity, so a
     * changed profile city gets one more try without looping.
     */
    private fun checkForCity() {
        val selectedCityIndex = getSelectedCityIndex(
            mCityResultList, SessionPreferences.getStringSb(
                this, getString(R.string.spProfileCity)
            )
        )
        if (selectedCityIndex >= 0) {
            findViewById<AutoCompleteTextView>(R.id.actvCity).setText(
                mCityResultList[selectedCityIndex].city
            )
            mSelectedCity = mCityResultList[selectedCityIndex].city
            mSelectedCityClass = mCityResultList[selectedCityIndex].city_class
            findViewById<CardView>(R.id.cvServiceTypes).visibility = View.VISIBLE
            // Calculation stays disabled until a service type is chosen. freeServiceDropdownClick
            // and paidServiceDropdownClick enable it again.
            findViewById<Button>(R.id.btn_cec).isEnabled = false
        CostEstimationService().callLabourRate(this,LabourRateBody(mSelectedCity!!,0,500))
        AppUtils.dismissDialog()
            // The saved service types "0", "1" and "2" map to free, paid and running repairs.
            // Checking a button fires the group listener registered in setViews, which then runs
            // the matching setup. Any other value clears the group. The stored value is read with
            // !!, so it must exist.
            if (SessionPreferences.getStringSb(
                    this,
                    getString(R.string.spServiceType)
                )!!.equals("0")
            ) {
                findViewById<RadioButton>(R.id.rb_free).isChecked = true
            } else if (SessionPreferences.getStringSb(
                    this,
                    getString(R.string.spServiceType)
                )!!.equals("1")
            ) {
                findViewById<RadioButton>(R.id.rb_paid).isChecked = true
            } else if (SessionPreferences.getStringSb(
                    this,
                    getString(R.string.spServiceType)
                )!!.equals("2")
            ) {
                findViewById<RadioButton>(R.id.rb_running_repairs).isChecked = true
            } else {
                clearSelection()
            }
        AppUtils.dismissDialog()
        } else {
            // City not found in the list
            AppUtils.dismissDialog()
            if (!resetCity) {
                resetCity = true
                callProfileDetails()
            }
        }
    }
    /**
     * Matches the saved profile state by name, ignoring case. It then requests cities for
     * mStateCode and mStateName whether or not a state matched.
     */
    private fun checkForState() {
        // Loop through the list of states
        for (i in mStateList.indices) {
            if (mStateList[i].name.equals(SessionPreferences.getStringSb(this,getString(R.string.spProfileState)),ignoreCase = true)) {
                // Set the text of the AutoCompleteTextView to the state name
                findViewById<AutoCompleteTextView>(R.id.actvState).setText(mStateList[i].name)
                mStateCode = mStateList[i].code
                mStateName = mStateList[i].name
                break // Exit the loop once the match is found
            }
        }
        // Both values must be non-null here. They start as empty strings and are replaced only
        // from state records.
        CostEstimationService().callCityApi(this, CostCalStateBody(mStateCode!!, mStateName!!, 0, 200))
    }

    /**
     * Unchecks every service-type button so that no estimate path stays active. It is used when
     * the city changes or when the saved type is unknown.
     */
    fun clearSelection() {
        findViewById<RadioGroup>(R.id.rg_service_type).clearCheck()
        findViewById<RadioButton>(R.id.rb_free).isChecked = false
        findViewById<RadioButton>(R.id.rb_paid).isChecked = false
        findViewById<RadioButton>(R.id.rb_running_repairs).isChecked = false
    }

    /**
     * Switches the form to free service. It shows the service-type spinner, hides the kms and
     * running-repair controls, zeros every total and hides earlier results. It then asks for kms
     * periods, which callKmApi sends only when a service type value is already set.
     */
    fun freeServiceDropdownClick() {
        findViewById<Button>(R.id.btn_cec).isEnabled = true
        findViewById<FrameLayout>(R.id.container_service_type).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_add_more_repair).visibility = View.GONE
        findViewById<FrameLayout>(R.id.container_kms).visibility = View.GONE
        findViewById<Button>(R.id.btn_cec).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_reset).visibility = View.GONE
        mTotalConsumable = 0f
        mTotalLabour = 0f
        mTotalSpare = 0f
        mTotalAmount = 0f
        hideRecyclerContainer()
        AppUtils.dismissDialog()
        callKmApi()
    }

    /**
     * Linear search that returns the index of the first city equal to selectedCity, ignoring case,
     * or -1 when there is none. For example, "pune" matches an entry "Pune".
     */
    private fun getSelectedCityIndex(
        cityResultList: ArrayList<CityClassResult>,
        selectedCity: String?
    ): Int {
        for (i in cityResultList.indices) {
            if (cityResultList[i].city.equals(selectedCity, ignoreCase = true)) {
                return i
            }
        }
        return -1 // Return -1 if the selected city is not found in the list
    }


    /**
     * Switches the form to paid service. It shows the kms spinner, hides the other type-specific
     * controls, zeros the totals and hides earlier results. Unlike the free path, it sends no
     * request of its own.
     */
    fun paidServiceDropdownClick() {
        findViewById<Button>(R.id.btn_cec).isEnabled = true
        findViewById<FrameLayout>(R.id.container_kms).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_add_more_repair).visibility = View.GONE
        findViewById<FrameLayout>(R.id.container_service_type).visibility = View.GONE
        findViewById<Button>(R.id.btn_cec).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_reset).visibility = View.GONE
        mTotalConsumable = 0f
        mTotalLabour = 0f
        mTotalSpare = 0f
        mTotalAmount = 0f
        hideRecyclerContainer()
        AppUtils.dismissDialog()
    }

    fun sendEmailCostEstimation(email: String) {
        val emailBody=EmailCostEstimateBody()
        emailBody.email_data.PPL = selectedVehicle.ppl
        emailBody.email_data.vehicle_no = selectedVehicle.registration_num
        emailBody.email_data.city = mSelectedCity!!
        emailBody.email_data.state = mStateName!!
        emailBody.email_data.result = "JOB Estimate"
        // The address entered in the dialog is the only receiver.
        emailBody.receiver_list.add(email)
        emailBody.email_data.jobEstimates= ArrayList()
        if(mServiceTypeValue.equals("")){
            if(labourListRunning.size>0){
                for(i in labourListRunning){
                    val estimate = JobEstimate()
                    estimate.UoM = i.UoM
                    estimate.description = i.description
                    estimate.qty = i.qty.toString()
                    estimate.type = i.type
                    estimate.value = i.amount.toDouble()
                    emailBody.email_data.jobEstimates.add(estimate)
                }
            }
            if(spareListRunning.size>0){
                for(i in spareListRunning){
                    val estimate = JobEstimate()
                    estimate.UoM = i.UoM
                    estimate.description = i.description
                    estimate.qty = i.qty.toString()
                    estimate.type = i.type
                    estimate.value = i.amount.toDouble()
                    emailBody.email_data.jobEstimates.add(estimate)
                }
            }
        }else{
           if(labourList.size>0){
               for(i in labourList){
                   val estimate = JobEstimate()
                   estimate.UoM = i.UoM
                   estimate.description = i.description
                   estimate.qty = i.qty.toString()
                   estimate.type = i.type
                   estimate.value = i.amount.toDouble()
                   emailBody.email_data.jobEstimates.add(estimate)
               }
           }
            if(spareList.size>0){
                for(i in spareList){
                    val estimate = JobEstimate()
                    estimate.UoM = i.UoM
                    estimate.description = i.description
                    estimate.qty = i.qty.toString()
                    estimate.type = i.type
                    estimate.value = i.amount.toDouble()
                    emailBody.email_data.jobEstimates.add(estimate)
                }
            }
            if(consumabLeList.size>0){
                for(i in consumabLeList){
                    val estimate = JobEstimate()
                    estimate.UoM = i.UoM
                    estimate.description = i.description
                    estimate.qty = i.qty.toString()
                    estimate.type = i.type
                    estimate.value = i.amount.toDouble()
                    emailBody.email_data.jobEstimates.add(estimate)
                }
            }
        }
        CostEstimationService().callSendEmailCostEstimation(this,emailBody)
    }

    private fun setCheckChangeListner() {
        findViewById<RadioGroup>(R.id.rg_service_type).setOnCheckedChangeListener(object :
            RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(p0: RadioGroup?, p1: Int) {
                if (p0?.checkedRadioButtonId == R.id.rb_free) {
                    freeServiceDropdownClick()
                }
                if (p0?.checkedRadioButtonId == R.id.rb_paid) {
                    paidServiceDropdownClick()
                }
                if (p0?.checkedRadioButtonId == R.id.rb_running_repairs) {
                    findViewById<Button>(R.id.btn_cec).isEnabled = true
                    findViewById<LinearLayout>(R.id.ll_add_more_repair).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_reset).visibility = View.VISIBLE
                    findViewById<FrameLayout>(R.id.container_kms).visibility = View.GONE
                    findViewById<FrameLayout>(R.id.container_service_type).visibility = View.GONE
                    findViewById<Button>(R.id.btn_cec).visibility = View.GONE
                    AppUtils.dismissDialog()
                }
            }
        })
    }

    /**
     * Binds the city names to the filterable dropdown. A tapped city becomes the selection, shows
     * the service-type card, requests its labour rate and clears any chosen service type, so the
     * user must pick a type again for the new city. The profile city is applied automatically only
     * until the user taps a state or a city.
     */
    private fun setCityAdapter() {
        val cityAdapter =
            FilterableSpinnerAdapter(this, mCityList)
        findViewById<AutoCompleteTextView>(R.id.actvCity).setAdapter(cityAdapter)
        findViewById<AutoCompleteTextView>(R.id.actvCity).onItemClickListener =
            object : AdapterView.OnItemClickListener {
                override fun onItemClick(
                    p0: AdapterView<*>?,
                    p1: View?,
                    p2: Int,
                    p3: Long
                ) {
                    // Marks the choice as manual, so later city lists skip checkForCity.
                    isFreshStateSelect = true
                    // p2 is the position in the filtered drop-down, so the tapped city is found
                    // in mCityResultList by its name.
                    val city = mCityResultList[mCityList.indexOf(p0!!.getItemAtPosition(p2))]
                    mSelectedCity = city.city.trim()
                    mSelectedCityClass = city.city_class
                    findViewById<CardView>(R.id.cvServiceTypes).visibility = View.VISIBLE
                    findViewById<Button>(R.id.btn_cec).isEnabled = false
                    CostEstimationService().callLabourRate(
                        this@CostCalculatorActivity,
                        LabourRateBody(mSelectedCity!!, 0, 500)
                    )
                    AppUtils.dismissDialog()
                    clearSelection()

                }
            }
        // Any focus change opens the dropdown and attaches a click listener that reopens it. As a
        // result, taps after the first focus also show the list.
        findViewById<AutoCompleteTextView>(R.id.actvCity).setOnFocusChangeListener { v, hasFocus ->
            findViewById<AutoCompleteTextView>(R.id.actvCity).showDropDown()
            findViewById<AutoCompleteTextView>(R.id.actvCity).setOnClickListener {
                findViewById<AutoCompleteTextView>(R.id.actvCity).showDropDown()
            }
        }
        // Runs checkForCity only while no state or city has been tapped.
        if (!isFreshStateSelect){
        checkForCity()
        }
    }

    /**
     * Single click handler for the form, in which each view id routes to its action. Ids not
     * listed do nothing.
     */
    val mClick = View.OnClickListener { p0 ->
        when (p0?.id) {
            // Clears the running-repair estimate. It hides the results, zeros the totals, unchecks
            // the service type and empties both the local and the App copies of the selections, so
            // setRunningRepair finds nothing to restore.
            R.id.tv_reset -> {
                findViewById<LinearLayout>(R.id.ll_container_labour).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_container_spares).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_container_consumable).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_add_more_repair).visibility = View.GONE
                findViewById<Button>(R.id.btn_cec).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_reset).visibility = View.GONE
                findViewById<CardView>(R.id.card_estiamted_cost).visibility = View.GONE
                mTotalConsumable = 0f
                mTotalLabour = 0f
                mTotalSpare = 0f
                mTotalAmount = 0f
                firstTime=true
                firstTimeKMpi=true
                clearSelection()
                tempLabourList.clear()
                tempPartsList.clear()
                App.tempLabourList.clear()
                App.tempPartsList.clear()
            }
            R.id.tv_book_service -> {
                CostCalculatorClickListener(this@CostCalculatorActivity).onClick(p0)
            }
            R.id.tv_email -> {
                showEmailDialogue()
            }
            // These EditTexts stand in front of hidden spinners. A tap opens the spinner's list
            // through performClick.
            R.id.et_car -> {
                findViewById<Spinner>(R.id.spinner_car).performClick()
            }
            R.id.et_service_type -> {
                findViewById<Spinner>(R.id.spinner_service_type).performClick()
            }
            R.id.et_kms -> {
                findViewById<Spinner>(R.id.spinner_kms).performClick()
            }
            R.id.ll_add_more_repair -> {
                CostCalculatorClickListener(this@CostCalculatorActivity).onClick(p0)
            }
            R.id.iv_consumable_hint -> {
                showConsumableDialogue()
            }
            // Paid estimates need a kms period and send service type "2" with it. Free estimates
            // need a service type value and a non-empty free-type list, and they send no kms.
            // Running repairs are priced locally with no request. The result sections stay hidden
            // until the CostEstimateResponse arrives.
            R.id.btn_cec -> {
                if (findViewById<RadioButton>(R.id.rb_paid).isChecked) {
                    if (mSelectedKms.isNotEmpty()) {
                        CostEstimationService().callEstimateDetails(
                            this@CostCalculatorActivity, CostEstimateBody(
                                selectedVehicle.pl.trim(),selectedVehicle.ppl,selectedVehicle.chassis_num,selectedVehicle.registration_num,
                                mSelectedCityClass,"2",mSelectedKms,mLabourRate ?: "","0","500"))
                        findViewById<LinearLayout>(R.id.ll_container_labour).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_container_spares).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_container_consumable).visibility = View.GONE
                        mServiceTypeValue="2"
                        firstTime=true
                        AppUtils.showDialog(this)
                    } else {
                        Toast.makeText(this, "Please select KMs", Toast.LENGTH_LONG).show()
                    }
                } else if (findViewById<RadioButton>(R.id.rb_free).isChecked) {
                    if (!mServiceTypeValue.isNullOrEmpty()) {
                        // An empty free-type list disables the button until
                        // freeServiceDropdownClick or paidServiceDropdownClick enables it again.
                        if(mFreeTypeList.isEmpty()){
                            Toast.makeText(this, "No service type found for selected vehicle.", Toast.LENGTH_LONG).show()
                            findViewById<Button>(R.id.btn_cec).isEnabled=false
                        }else{
                            CostEstimationService().callEstimateDetails(
                                this@CostCalculatorActivity, CostEstimateBody(
                                    selectedVehicle.pl.trim(),selectedVehicle.ppl,selectedVehicle.chassis_num,selectedVehicle.registration_num,
                                    mSelectedCityClass,mServiceTypeValue ?: "","",mLabourRate ?: "","0","500"))
                            findViewById<LinearLayout>(R.id.ll_container_labour).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.ll_container_spares).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.ll_container_consumable).visibility = View.GONE
                            AppUtils.showDialog(this)
                            firstTime=true
                        }
                    } else {
                        Toast.makeText(this, "Please select Service Type", Toast.LENGTH_LONG).show()
                    }
                } else if(findViewById<RadioButton>(R.id.rb_running_repairs).isChecked){
                    setRunningRepair()
                }else{
                    Toast.makeText(this, "Please select Service Type", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Replaces the consumable list's adapter. mServiceTypeValue is passed with !!, so it must be
     * non-null. Nested scrolling is turned off so the list does not scroll on its own.
     */
    private fun setConsumableRecycler(it: ArrayList<ResultEstimate>) {
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        this.findViewById<RecyclerView>(R.id.consumable_recycler_view).layoutManager =
            linearLayoutManager
        this.findViewById<RecyclerView>(R.id.consumable_recycler_view).adapter =
            ConsumableAdapter(this, mServiceTypeValue!!, it)
        findViewById<RecyclerView>(R.id.consumable_recycler_view).isNestedScrollingEnabled = false
    }
    /**
     * Spinner selections go to FreeServiceSelectListener, which receives this activity.
     */
    private fun setFreeTypeAdapter(mFreeTypeList: ArrayList<String>) {
        val vehicleAdapter = VehicleSpinnerAdapter(this, mFreeTypeList)
        findViewById<Spinner>(R.id.spinner_service_type).adapter = vehicleAdapter
        findViewById<Spinner>(R.id.spinner_service_type).onItemSelectedListener = FreeServiceSelectListener(this)
    }

    /**
     * Kms selections go to PaidServiceSelectListener, which receives this activity.
     */
    private fun setKmsAdapter(mFreeTypeList: ArrayList<String>) {
        val vehicleAdapter = VehicleSpinnerAdapter(this, mFreeTypeList)
        findViewById<Spinner>(R.id.spinner_kms).adapter = vehicleAdapter
        findViewById<Spinner>(R.id.spinner_kms).onItemSelectedListener = PaidServiceSelectListener(this)
    }

    /**
     * The adapter gets this activity as its LabourQtyListener, so quantity edits call
     * onUpdateQtyLabourClick. That method casts this adapter back to CostCalLabourAdapter, so it
     * must remain the adapter's type.
     */
    fun setLabourRecycler(it: ArrayList<ResultEstimate>) {
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        this.findViewById<RecyclerView>(R.id.labour_recycler_view).layoutManager =
            linearLayoutManager
        this.findViewById<RecyclerView>(R.id.labour_recycler_view).adapter =
            CostCalLabourAdapter(this, mServiceTypeValue!!, it, this)
        findViewById<RecyclerView>(R.id.labour_recycler_view).isNestedScrollingEnabled = false
    }

    /**
     * Called only when more than one vehicle exists. It restores the saved car text and its
     * spinner position. On each selection it stores the vehicle in the field and in App, saves its
     * label and requests states. That request restarts the state, city and labour-rate chain.
     */
    private fun setMyCarSpinner() {
        val  vehicleAdapter = VehicleSpinnerAdapter(this, mVehicleList)
        findViewById<Spinner>(R.id.spinner_car).adapter = vehicleAdapter
        if(!AppUtils.getCarSelection(this).isNullOrEmpty()){
            selectedVehicle = App.selectedVehicle
            findViewById<EditText>(R.id.et_car).setText(AppUtils.getCarSelection(this))
            findViewById<Spinner>(R.id.spinner_car).setSelection(AppUtils.getIndex(findViewById<Spinner>(R.id.spinner_car),AppUtils.getCarSelection(this)))
        }
        findViewById<Spinner>(R.id.spinner_car).onItemSelectedListener = object : OnItemSelectedListener{
            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View?,
                p2: Int,
                p3: Long
            ) {
                // p2 indexes vehicle_details directly because mVehicleList was built from it in
                // order.
                selectedVehicle = vehicleModel.vehicle_details[p2]
                AppUtils.setCarSelection(this@CostCalculatorActivity,vehicleModel.vehicle_details[p2].ppl+" "+vehicleModel.vehicle_details[p2].registration_num)
                App.selectedVehicle = selectedVehicle
                RegisterService().callStates(this@CostCalculatorActivity)
                findViewById<EditText>(R.id.et_car).setText(vehicleModel.vehicle_details[p2].ppl+" "+vehicleModel.vehicle_details[p2].registration_num)
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }

    }

    /**
     * The adapter gets this activity as its SparesQtyListener. onUpdateQtySparesClick later casts
     * it back to CostCalSpareAdapter.
     */
    fun setSparesRecycler(it: ArrayList<ResultEstimate>) {
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        this.findViewById<RecyclerView>(R.id.spares_recycler_view).layoutManager =
            linearLayoutManager
        this.findViewById<RecyclerView>(R.id.spares_recycler_view).adapter =
            CostCalSpareAdapter(this,mServiceTypeValue!!, it,this)
        findViewById<RecyclerView>(R.id.spares_recycler_view).isNestedScrollingEnabled = false
    }

    /**
     * Binds the state names to the dropdown. A tapped state stores its code and name and requests
     * its cities. Because isFreshStateSelect is then set, that city list waits for a manual
     * choice. Each new state list also runs checkForState, which reapplies the profile state and
     * requests its cities.
     */
    private fun setStateAdapter() {
        val stateAdapter =
            FilterableSpinnerAdapter(this, statesList)
        val stateACTV = findViewById<AutoCompleteTextView>(R.id.actvState)
        stateACTV.setAdapter(stateAdapter)
        findViewById<AutoCompleteTextView>(R.id.actvState).onItemClickListener = object : AdapterView.OnItemClickListener{
            override fun onItemClick(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                isFreshStateSelect = true
                // As with the city list, the tapped state is found by name: statesList holds
                // mStateList's names in the same order.
                val state = mStateList[statesList.indexOf(p0!!.getItemAtPosition(p2))]
                mStateCode = state.code
                mStateName = state.name
                CostEstimationService().callCityApi(this@CostCalculatorActivity,CostCalStateBody(mStateCode!!,mStateName!!,0, 200))
            }

        }
        findViewById<AutoCompleteTextView>(R.id.actvState).setOnFocusChangeListener { v, hasFocus ->
            findViewById<AutoCompleteTextView>(R.id.actvState).showDropDown()
            findViewById<AutoCompleteTextView>(R.id.actvState).setOnClickListener {
                findViewById<AutoCompleteTextView>(R.id.actvState).showDropDown()
            }
        }
        // The progress dialog is closed before checkForState issues the city request.
        AppUtils.dismissDialog()
        checkForState()
    }

    /**
     * The back arrow behaves like the system back action.
     */
    private fun setToolbar() {
        val tvTitle = findViewById<TextView>(R.id.toolbar_tv_title)
        tvTitle.text = resources.getString(R.string.tt_cost_estimate_cal)
        val ivBack = findViewById<ImageView>(R.id.toolbar_iv_back)
        ivBack.setOnClickListener { onBackPressed() }
    }

    /**
     * Routes taps on the form's views through mClick, and service-type changes through
     * ServiceTypeCheckListener.
     */
    private fun setViews() {
        findViewById<EditText>(R.id.et_car).setOnClickListener(mClick)
        findViewById<EditText>(R.id.et_service_type).setOnClickListener(mClick)
        findViewById<EditText>(R.id.et_kms).setOnClickListener(mClick)
        findViewById<Button>(R.id.btn_cec).setOnClickListener(mClick)
        findViewById<LinearLayout>(R.id.ll_add_more_repair).setOnClickListener(mClick)
        findViewById<ImageView>(R.id.iv_consumable_hint).setOnClickListener(mClick)
        findViewById<TextView>(R.id.tv_reset).setOnClickListener(mClick)
        findViewById<TextView>(R.id.tv_email).setOnClickListener(mClick)
        findViewById<TextView>(R.id.tv_book_service).setOnClickListener(mClick)
        findViewById<RadioGroup>(R.id.rg_service_type).setOnCheckedChangeListener(ServiceTypeCheckListener(this))
    }

    /**
     * Shows a non-cancelable hint dialog with its image hidden. Only the "Got it" text closes it.
     */
    fun showConsumableDialogue() {
        val layoutInflaterAndroid = layoutInflater
        val view = layoutInflaterAndroid.inflate(R.layout.alert_reg_no_hint, null)
        val alertDialogBuilderUserInput = androidx.appcompat.app.AlertDialog.Builder(this)
        alertDialogBuilderUserInput.setView(view)
        alertDialogBuilderUserInput.setCancelable(false)
        iv_hint_image = view.findViewById(R.id.iv_hint_image)
        iv_hint_image.visibility=View.GONE
        hint_tv_heading = view.findViewById(R.id.hint_tv_heading)
        hint_tv_text = view.findViewById(R.id.hint_tv_text)
        hint_tv_heading.text = "Consumables"
        hint_tv_text.text = "Consumables are items that require regular replacement because of continuous wear and tear. Example: engine oil, brake oil, lubricants etc."
        tv_got_it = view.findViewById(R.id.tv_got_it)
        tv_got_it.text="Got it"
        val alertDialog = alertDialogBuilderUserInput.create()
        alertDialog.show()
        tv_got_it.setOnClickListener { alertDialog.dismiss() }
    }
    /**
     * Prefills the stored profile email when one exists. Send first checks that the trimmed text
     * is non-empty, then that it passes AppUtils.isEmailAddress, and shows the matching error on
     * the field when either check fails. Only valid input sends the estimate and closes the
     * dialog.
     */
    fun showEmailDialogue() {
        val layoutInflaterAndroid = layoutInflater
        val view = layoutInflaterAndroid.inflate(R.layout.alert_send_email, null)
        val alertDialogBuilderUserInput = androidx.appcompat.app.AlertDialog.Builder(this)
        alertDialogBuilderUserInput.setView(view)
        alertDialogBuilderUserInput.setCancelable(true)
        val til_emailId = view.findViewById<TextInputLayout>(R.id.til_emailId)
        val et_emailId = view.findViewById<EditText>(R.id.et_emailId)
        val tv_send = view.findViewById<TextView>(R.id.tv_send)
        val profileSb = SessionPreferences.getProfileSb(this, getString(R.string.spProfileData))
        if (profileSb != null){
            if (!profileSb.email_id.isNullOrEmpty()){
                et_emailId.setText(profileSb.email_id)
            }
        }
        val alertDialog = alertDialogBuilderUserInput.create()
        alertDialog.show()
        tv_send.setOnClickListener {
            if (et_emailId.text.toString().trim().length == 0) {
                til_emailId.isErrorEnabled = true
                til_emailId.error = getString(R.string.enter)
            } else if (!AppUtils.isEmailAddress(til_emailId, et_emailId.text.toString().trim(), getString(R.string.enter_valid_email))) {
                til_emailId.isErrorEnabled = true
                til_emailId.error = getString(R.string.enter_valid_email)
            } else {
                til_emailId.isErrorEnabled = false
                til_emailId.error = ""
                sendEmailCostEstimation(email = et_emailId.text.toString().trim())
                alertDialog.dismiss()
            }
        }
    }
    /**
     * Requests kms periods for the current vehicle and service type. Without a service type value
     * it only shows a toast.
     */
    fun callKmApi(){
        if(!mServiceTypeValue.isNullOrEmpty()){
            CostEstimationService().callServiceKmsType(this,SrTypeBody(selectedVehicle.chassis_num,selectedVehicle.registration_num,selectedVehicle.ppl,selectedVehicle.pl,mServiceTypeValue!!))
        }else{
            Toast.makeText(this, "Please select Service Type", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Hides every result section, including the totals card, so an earlier estimate is not shown
     * with a new service type.
     */
    fun hideRecyclerContainer(){
        findViewById<LinearLayout>(R.id.ll_container_labour).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_container_spares).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_container_consumable).visibility = View.GONE
        findViewById<CardView>(R.id.card_estiamted_cost).visibility = View.GONE
    }

    /**
     * Closes the progress dialog and shows the server message in a dialog whose buttons take no
     * further action.
     */
    @Subscribe
    fun getMessage(event: MessageResponse) {
        AppUtils.dismissDialog()
        val helper = DialogHelper(object : DialogListener{
            override fun onDialogueNegative(dialog: android.content.DialogInterface) {}
            override fun onDialoguePositive() {}
        })
        helper.showDialogue(this,event.msg,false,"Ok")
    }

    /**
     * Replaces both city lists together, which keeps names and records aligned by index. It then
     * rebinds the dropdown, which may apply the profile city automatically.
     */
    @Subscribe
    fun getMessage(event: CostCalCityResponse) {
        mCityResultList.clear()
        mCityList.clear()
        mCityResultList.addAll(event.result)
        for(i in event.result){
            mCityList.add(i.city)
        }
        setCityAdapter()
        AppUtils.dismissDialog()
    }

    /**
     * Splits the rows by exact type text: "Consumable", "Spare Part" or "Labour". Rows of any
     * other type are dropped. Each total is replaced only when its list has rows, so a type
     * missing from the reply keeps the total it had before. Example: labour amounts "120.5" and
     * "80" give mTotalLabour 200.5. A null or empty result only closes the progress dialog.
     */
    @Subscribe
    fun getMessage(event: CostEstimateResponse) {
        consumabLeList.clear()
        spareList.clear()
        labourList.clear()
        if(!event.result.isNullOrEmpty()){
            calculatedResultList = event.result as ArrayList<ResultEstimate>
            for(i in calculatedResultList.indices){
                if(calculatedResultList[i].type.equals("Consumable")){
                    consumabLeList.add(calculatedResultList[i])
                }
                else if(calculatedResultList[i].type.equals("Spare Part")){
                    spareList.add(calculatedResultList[i])
                }
                else if(calculatedResultList[i].type.equals("Labour")){
                    labourList.add(calculatedResultList[i])
                }
            }
            // Adapters are rebound even for empty lists, which clears rows from an earlier
            // estimate.
            setLabourRecycler(labourList)
            if(!labourList.isNullOrEmpty()){
                mTotalLabour = labourList.map {
                    it.amount.toFloat()
                }.sum()
                findViewById<LinearLayout>(R.id.ll_container_labour).visibility = View.VISIBLE
            }
            setSparesRecycler(spareList)
            if(!spareList.isNullOrEmpty()){
                mTotalSpare = spareList.map {
                    it.amount.toFloat()
                }.sum()
                findViewById<LinearLayout>(R.id.ll_container_spares).visibility = View.VISIBLE
            }
            setConsumableRecycler(consumabLeList)
            if(!consumabLeList.isNullOrEmpty()){
                mTotalConsumable = consumabLeList.map {
                    it.amount.toFloat()
                }.sum()
                findViewById<LinearLayout>(R.id.ll_container_consumable).visibility = View.VISIBLE
            }
            // Free and paid totals include consumables. The running-repair totals do not.
            mTotalAmount = mTotalSpare+mTotalLabour+mTotalConsumable
            findViewById<CardView>(R.id.card_estiamted_cost).visibility = View.VISIBLE
            findViewById<Button>(R.id.btn_cec).visibility=View.GONE
            findViewById<LinearLayout>(R.id.lin_consumable).visibility=View.VISIBLE
            showCalculatedAmounts()
        }
        AppUtils.dismissDialog()
    }

    /**
     * Keeps only the first labour rate, so the reply must hold at least one entry. If running
     * repairs are chosen and selections exist, they are repriced with the new rate.
     */
    @Subscribe
    fun getMessage(event: LabourRateResponse) {
        mLabourRate=event.labour_rates[0].labour_rate
        AppUtils.dismissDialog()
        if(findViewById<RadioButton>(R.id.rb_running_repairs).isChecked && (App.tempLabourList.size>0 || App.tempPartsList.size>0)){
            setRunningRepair()
        }

    }

    /**
     * Refills the free service types in place and rebinds their spinner.
     */
    @Subscribe
    fun getMessage(event: ServiceTypeFreeResponse) {
        mFreeTypeList.clear()
        mFreeTypeList.addAll(event.service_types)
        setFreeTypeAdapter(mFreeTypeList)
        AppUtils.dismissDialog()
    }

    /**
     * Preselects the first period as mSelectedKms, so a paid estimate can run without touching the
     * spinner. An empty list keeps the previous value.
     */
    @Subscribe
    fun getMessage(event: ServiceTypeKmPeriodResponse) {
        mKmsPeriod.clear()
        mKmsPeriod.addAll(event.kms_period)
        setKmsAdapter(mKmsPeriod)
        if (mKmsPeriod.isNotEmpty()) {
            mSelectedKms = mKmsPeriod[0]
        }
        AppUtils.dismissDialog()
    }
    

    /**
     * Stores the profile and its state and city, which checkForCity and checkForState read later.
     * On the first load it continues with the vehicle request. After a city re-check it requests
     * states directly, since a vehicle is already chosen.
     */
    @Subscribe
    fun getMessage(event: ProfileResponse) {
        AppUtils.dismissDialog()
        SessionPreferences.setProfileSb(this@CostCalculatorActivity,getString(R.string.spProfileData),event)
        SessionPreferences.setStringSb(this@CostCalculatorActivity,getString(
            R.string.spProfileState), event.state)
        SessionPreferences.setStringSb(this@CostCalculatorActivity,getString(
            R.string.spProfileCity), event.city)
        if(!resetCity){
            VehicleRepository().callVehicleDetails(this, CommonBody())
        }else{
            RegisterService().callStates(this@CostCalculatorActivity)
        }
    }

    /**
     * With two or more vehicles, the car spinner appears and states are requested from its
     * selection. With exactly one vehicle, that vehicle is selected and states are requested at
     * once. An empty list ends the chain with a toast.
     */
    @Subscribe
    fun getMessage(model: VehicleModel) {
        if(model.vehicle_details.size>0){
            vehicleModel = model
            mVehicleList = ArrayList<String>()
            for(i in model.vehicle_details){
                mVehicleList.add(i.ppl+" "+i.registration_num)
            }
            if (model.vehicle_details.size > 1) {
                setMyCarSpinner()
                findViewById<FrameLayout>(R.id.frame_my_car).visibility = View.VISIBLE
            } else {
                selectedVehicle = vehicleModel.vehicle_details[0]
                RegisterService().callStates(this@CostCalculatorActivity)
                findViewById<FrameLayout>(R.id.frame_my_car).visibility = View.GONE
            }
            AppUtils.dismissDialog()
        }else{
            AppUtils.dismissDialog()
            showToast(this,"No vehicle registered for user")
        }
    }

    /**
     * Plain string events are shown as toasts and also close the progress dialog.
     */
    @Subscribe
    fun getMessage(msg: String) {
        showToast(this@CostCalculatorActivity, msg)
        AppUtils.dismissDialog()
    }

    /**
     * Decides what the list holds from the first element that is a StateResponse or a String. A
     * state list rebuilds the state names and the dropdown. A string list is stored in
     * mServiceType. An empty list only closes the progress dialog.
     */
    @Subscribe
    fun getMessage(list: List<Any>) {
        for (element in list) {
            if (element is StateResponse) {
                // The whole list is cast to states, so every element is taken to be a
                // StateResponse.
                mStateList = list as ArrayList<StateResponse>
                statesList = ArrayList<String>()
                for (i in mStateList){
                    statesList.add(i.name)
                }
                setStateAdapter()
                break
            } else if (element is String) {
                mServiceType = list as ArrayList<String>
                break
            }
        }
        AppUtils.dismissDialog()
    }

    /**
     * Takes the labour and part selections from the running-repair screen, stores them in App and
     * prices them through setRunningRepair. Other request codes and results other than RESULT_OK
     * change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == AppConstants.REQUEST_RUNNING_REPAIR) {
            if (resultCode == RESULT_OK) {
                data?.let {
                    // Both extras are read with !!, so the returning screen must supply both
                    // lists.
                    tempLabourList = it.getParcelableArrayListExtra<RunningLabourResult>("tempLabourList")!!
                    tempPartsList = it.getParcelableArrayListExtra<RunningPartsResult>("tempPartsList")!!
                    App.tempLabourList = tempLabourList
                    App.tempPartsList = tempPartsList
                    setRunningRepair()
                }
            }
        }
    }

    /**
     * Reprices one running-repair labour row. Service-code labour costs qty × billing_hours. Other
     * labour costs qty × mLabourRate × billing_hours, for example 2 × 500 × 1.5 = 1500.0. The
     * grand total then adds labour and spares only.
     */
    override fun onUpdateQtyLabourClick(qty: Int, position: Int) {
        tempLabourList[position].quantity=qty
        labourListRunning[position].amount = if(tempLabourList[position].labour_type.equals("service code",ignoreCase = true)){
            (qty*1 * tempLabourList[position].billing_hours.toDouble()).toString()
        }else{
            (qty * mLabourRate!!.toDouble() * tempLabourList[position].billing_hours.toDouble()).toString()
        }
        (findViewById<RecyclerView>(R.id.labour_recycler_view).adapter as CostCalLabourAdapter).updateItem(position,labourListRunning[position])
        mTotalLabour = labourListRunning.map {
            it.amount.toFloat()
        }.sum()
        mTotalAmount = mTotalSpare+mTotalLabour
        findViewById<CardView>(R.id.card_estiamted_cost).visibility = View.VISIBLE
        findViewById<Button>(R.id.btn_cec).visibility=View.GONE
        findViewById<LinearLayout>(R.id.lin_consumable).visibility=View.GONE
        showCalculatedAmounts()
    }

    /**
     * Reprices one running-repair part as qty × MRP, for example 3 × 250 = 750.0. The grand total
     * is then refreshed as spares plus labour, without consumables.
     */
    override fun onUpdateQtySparesClick(qty: Int, position: Int) {
        tempPartsList[position].quantity=qty
        spareListRunning[position].amount = (qty*tempPartsList[position].MRP.toDouble()).toString()
        (findViewById<RecyclerView>(R.id.spares_recycler_view).adapter as CostCalSpareAdapter).updateItem(position,spareListRunning[position])
        mTotalSpare = spareListRunning.map {
            it.amount.toFloat()
        }.sum()
        mTotalAmount = mTotalSpare+mTotalLabour
        findViewById<CardView>(R.id.card_estiamted_cost).visibility = View.VISIBLE
        findViewById<Button>(R.id.btn_cec).visibility=View.GONE
        findViewById<LinearLayout>(R.id.lin_consumable).visibility=View.GONE
        showCalculatedAmounts()
    }

    /**
     * Rebuilds the running-repair estimate from App's selections. Each labour item and part
     * becomes a ResultEstimate row priced locally, the rows are bound to their adapters and the
     * totals are recomputed. With no selections it hides the results. It is called after the
     * selection screen returns, after a labour rate arrives and from the calculate button.
     */
    fun setRunningRepair(){
        tempLabourList = App.tempLabourList
        tempPartsList = App.tempPartsList
        findViewById<LinearLayout>(R.id.ll_container_labour).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_container_spares).visibility = View.GONE
        // Reset all totals.
        mTotalConsumable = 0f
        mTotalLabour = 0f
        mTotalSpare = 0f
        mTotalAmount = 0f
        if(tempLabourList.size>0 || tempPartsList.size>0){
            labourListRunning = ArrayList<ResultEstimate>()
            spareListRunning = ArrayList<ResultEstimate>()
            for(i in tempLabourList){
                val reposLabourItem = ResultEstimate()
                reposLabourItem.UoM = i.UoM
                reposLabourItem.qty = i.quantity
                reposLabourItem.description = i.labour_description
                reposLabourItem.type = i.type
                // Same pricing rule as onUpdateQtyLabourClick; both check the source
                // labour_type.
                // mLabourRate must already be set by a LabourRateResponse before any
                // non-service-code row is priced.
                reposLabourItem.amount =
                    if(i.labour_type.equals("service code",ignoreCase = true)){
                        (i.quantity*1 * i.billing_hours.toDouble()).toString()
                    }else{
                        (i.quantity * mLabourRate!!.toDouble() * i.billing_hours.toDouble()).toString()
                    }
                reposLabourItem.isEditable =
                    true

                labourListRunning.add(reposLabourItem)
            }
            setLabourRecycler(labourListRunning)
            if(!labourListRunning.isNullOrEmpty()){
                mTotalLabour = labourListRunning.map {
                    it.amount.toFloat()
                }.sum()
                findViewById<LinearLayout>(R.id.ll_container_labour).visibility = View.VISIBLE
            }
            for(i in tempPartsList){
                val reposPartItem = ResultEstimate()
                reposPartItem.UoM = i.UoM
                reposPartItem.qty = i.quantity
                reposPartItem.description = i.part_description
                reposPartItem.type = i.type
                // A part costs quantity × MRP, the same rule as in onUpdateQtySparesClick.
                reposPartItem.amount = (i.quantity*i.MRP.toDouble()).toString()
                reposPartItem.isEditable =
                    true
                spareListRunning.add(reposPartItem)
            }
            setSparesRecycler(spareListRunning)
            if(!spareListRunning.isNullOrEmpty()){
                mTotalSpare = spareListRunning.map {
                    it.amount.toFloat()
                }.sum()
                findViewById<LinearLayout>(R.id.ll_container_spares).visibility = View.VISIBLE
            }
            if(labourListRunning.size>0 || spareListRunning.size>0) {
                // Show only total labour cost and total spare cost.
                mTotalAmount = mTotalSpare + mTotalLabour
                findViewById<CardView>(R.id.card_estiamted_cost).visibility = View.VISIBLE
                findViewById<Button>(R.id.btn_cec).visibility = View.GONE
                findViewById<LinearLayout>(R.id.lin_consumable).visibility = View.GONE
                showCalculatedAmounts()
            }
        }else{
            findViewById<CardView>(R.id.card_estiamted_cost).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_container_labour).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_container_spares).visibility = View.GONE
        }
    }

    /**
     * Formats each total to two decimals after the currency symbol, using the device's default
     * locale, so 200.5 shows as 200.50.
     */
    fun showCalculatedAmounts(){
        findViewById<TextView>(R.id.tv_total_consumable).text = "\u20B9 " + "%.2f".format(mTotalConsumable.toDouble())
        findViewById<TextView>(R.id.tv_total_labour).text = "\u20B9 " + "%.2f".format(mTotalLabour.toDouble())
        findViewById<TextView>(R.id.tv_total_spare).text = "\u20B9 " + "%.2f".format(mTotalSpare.toDouble())
        findViewById<TextView>(R.id.tv_total_amount).text = "\u20B9 " + "%.2f".format(mTotalAmount.toDouble())
    }
}
