/*
 * Drives a service-booking form in which the customer picks a vehicle, a city, a dealer, a date,
 * times, a service type and problem areas. Data loads as a chain. onCreate asks for holidays, and
 * each @Subscribe handler (EventBus matches it on the event's class) starts the next request: the
 * profile, then the vehicles, then the cities (and the service types when only one vehicle
 * exists), then the chosen city's service centres. Those centres fill three dealer tabs after
 * sorting by distance. Picking a dealer builds a date row from its weekly off day and the holiday
 * list. Problem areas return from another screen through onActivityResult and are grouped per
 * area, and the delete dialogs keep the flat lists and the grouped list in step.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking

import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.BusActivity
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.adapter.DateAdapter
import com.rendania.customersocialapp.adapter.FilterableSpinnerAdapter
import com.rendania.customersocialapp.adapter.SelectedProblemAreaAdapter
import com.rendania.customersocialapp.adapter.RadioButtonAdapter
import com.rendania.customersocialapp.adapter.ServiceCenterAdapter
import com.rendania.customersocialapp.controller.activity.cost_calculator.CostCalculatorActivity
import com.rendania.customersocialapp.adapter.VehicleSpinnerAdapter
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.api.api_body.CommonBody
import com.rendania.customersocialapp.api.api_body.servicebooking.ServiceBookingBody
import com.rendania.customersocialapp.api.api_body.servicebooking.ServiceCentreBody
import com.rendania.customersocialapp.api.api_body.servicebooking.ServiceTypeBody
import com.rendania.customersocialapp.api.api_body.servicebooking.ServiceTypeDescriptionBody
import com.rendania.customersocialapp.callback.ProfileService
import com.rendania.customersocialapp.callback.ServiceBookingApiCalls
import com.rendania.customersocialapp.callback.VehicleRepository
import com.rendania.customersocialapp.listeners.ChildDeleteListener
import com.rendania.customersocialapp.listeners.DeleteClickListener
import com.rendania.customersocialapp.listeners.ItemClickListener
import com.rendania.customersocialapp.listeners.PreferredClickListener
import com.rendania.customersocialapp.model.ProblemAreaModel
import com.rendania.customersocialapp.model.ProblemDescriptionModel
import com.rendania.customersocialapp.model.ProblemModel
import com.rendania.customersocialapp.model.responses.MessageResponse
import com.rendania.customersocialapp.model.responses.e.HolidayModel
import com.rendania.customersocialapp.model.responses.profile.ProfileResponse
import com.rendania.customersocialapp.model.responses.servicebooking.ServiceBookingCityResponse
import com.rendania.customersocialapp.model.responses.servicebooking.ServiceCentresListResponse
import com.rendania.customersocialapp.model.responses.servicebooking.ServiceDealer
import com.rendania.customersocialapp.model.responses.servicebooking.ServiceMessage
import com.rendania.customersocialapp.model.responses.servicebooking.ServiceTypeDescriptionResponse
import com.rendania.customersocialapp.model.vehicle.VehicleDetail
import com.rendania.customersocialapp.model.vehicle.VehicleModel
import com.rendania.customersocialapp.utils.DateUtils
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.myText
import com.rendania.customersocialapp.utils.onChange
import com.rendania.customersocialapp.utils.prefs.SessionPreferences
import com.rendania.customersocialapp.utils.showToast
import java.util.Calendar
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as the listener for the dealer cards (item and favourite clicks) and for the problem list
 * (area and child deletes), so the adapters call back into the methods below.
 */
class ServiceBookingActivity : BusActivity(), DeleteClickListener, ItemClickListener, ChildDeleteListener, PreferredClickListener {
    lateinit var response:ServiceBookingCityResponse
    /**
     * Set by the HolidayModel handler, the first response in the load chain. setDateRecycler reads
     * it, so a date row can only be built after that event.
     */
    lateinit var holidayList:HolidayModel

    /**
     * Flat list of chosen problem areas from the problem screen. Each area gets one entry in
     * listingProblemView, in the same order, and the delete dialogs depend on that shared index.
     */
    lateinit var listProblemsArea:ArrayList<ProblemModel>
    /**
     * Flat list of problem descriptions. Each carries the problem_area it belongs to, and
     * setViewProblemsRecycler groups them by that value.
     */
    lateinit var listProblemDesc:ArrayList<ProblemDescriptionModel>
    /**
     * Grouped rows shown in rv_view_problems, one ProblemAreaModel per entry of listProblemsArea.
     * Each row holds its own list of descriptions, separate from listProblemDesc.
     */
    var listingProblemView= ArrayList<ProblemAreaModel>()
    @JvmField val RESULT_CODE = 3
    /**
     * Starts as an empty ServiceDealer and is replaced when a dealer card is tapped. onItemClick
     * compares div_id against it to decide whether the date row must be rebuilt.
     */
    @JvmField var selectedServiceCenter= ServiceDealer()
    /**
     * Chosen either by the car spinner or, when the user has only one vehicle, set to that
     * vehicle. The service-type and description requests read chassis_num, pl and ppl from it.
     */
    lateinit var selectedVehicle:VehicleDetail
    /**
     * Empty means no date is chosen yet. validation() rejects the booking while it is empty.
     */
    @JvmField var selectedBookingDate=""
    /**
     * Holds "hour:minute" text written by BookingTimeSetListener. A city change resets it to
     * empty.
     */
    @JvmField var selectedBookingTime=""
    @JvmField var selectedServiceType=""
    /**
     * Pick-up time in the same "hour:minute" form. It is only required when TMPickupDrop asks for
     * a pick-up.
     */
    @JvmField var selectedBookingPickTime=""
    lateinit var serviceTypeAdapter:RadioButtonAdapter
    /**
     * Holds the BOOKING_* pick-up/drop option, or stays empty when none is chosen. validation()
     * compares it with BOOKING_PICKDROP and BOOKING_PICK.
     */
    @JvmField var TMPickupDrop=""
    /**
     * Either "Y" or "N", driven by the service-mode radio group. It is sent with the
     * service-centre request and copied into serviceBookingBody once that exists.
     */
    @JvmField var TMMSVRequired="N"
    /**
     * Within this class it is assigned only by the cost-calculator click, from the kilometres
     * field, and callServiceTypeDescription sends whatever value it holds.
     */
    @JvmField var currentKms=""
    /**
     * 0 = Favourites, 1 = Recent, 2 = All. onItemClick and onPreferredClick use it to choose which
     * dealer list a card position indexes into.
     */
    @JvmField var selectedTab=0
    /**
     * The three dealer lists are rebuilt on every ServiceCentresListResponse and then replaced by
     * distance-sorted copies.
     */
    lateinit var all_dealers:ArrayList<ServiceDealer>
    lateinit var preferred_dealers:ArrayList<ServiceDealer>
    lateinit var last_service_dealers:ArrayList<ServiceDealer>
    lateinit var serviceDealer:ServiceDealer
    /**
     * Spinner labels built in the same loop and order as vehicleDetailsList, so a spinner position
     * indexes both lists.
     */
    lateinit var vehicleList:ArrayList<String>
    lateinit var vehicleDetailsList:List<VehicleDetail>
    lateinit var profileResponse:ProfileResponse
    /**
     * City list from the cities response. The autocomplete names and getIndexForAutoComplete both
     * index into it.
     */
    lateinit var cities:List<ServiceMessage>
  /**
   * lateinit, so any read must first check ::serviceBookingBody.isInitialized, as the service-mode
   * listener and the cost-calculator click do.
   */
  lateinit var serviceBookingBody:ServiceBookingBody
  /**
   * Read by callServiceCentres, so it must be assigned before any centre request is made.
   */
  lateinit var selectedCity:ServiceMessage

    /**
     * The problem lists are created here because onActivityResult and the delete dialogs use them
     * before any problem data arrives. callHolidayList starts the whole load chain, and setViews
     * only wires listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_booking)
        listProblemsArea= ArrayList()
        listProblemDesc= ArrayList()
        setToolbar()
        callHolidayList()
        setViews()
    }

    private fun callProfileDetails() {
        ProfileService().callUserDetailsAPI(this,CommonBody())
    }

    /**
     * Runs when the cities response arrives. It fills the autocomplete with city names in the
     * order of cities, installs the pick and focus-loss handlers, shows the city frame, then tries
     * the saved profile city through checkForCity.
     */
    private fun setCityAutoComplete(){
        val cityList =ArrayList<String>()
        cities.forEach {
            cityList.add(it.name)
        }
        val cityAdapter = FilterableSpinnerAdapter(this, cityList)
        findViewById<AutoCompleteTextView>(ViewIds.actvDealerCity)
            .setAdapter(cityAdapter)
        findViewById<AutoCompleteTextView>(ViewIds.actvDealerCity).threshold=0
        // Picking a suggestion maps the position back into cities, because cityList was filled in
        // the same order.
        findViewById<AutoCompleteTextView>(ViewIds.actvDealerCity).onItemClickListener=AdapterView.OnItemClickListener { _, _, position, _ ->
            if (position >=0) {
                selectedCity = cities[position]
                // Every path that changes the city hides the dealer, mode, time, pick-up, details
                // and problem sections and clears the kilometres and both times. Stale choices
                // from the previous city cannot then reach validation or the request.
                findViewById<LinearLayout>(ViewIds.linServiceCenter).visibility = View.GONE
                findViewById<LinearLayout>(ViewIds.linServiceMode).visibility = View.GONE
                // The progress dialog opened here is closed by setServiceCenters or by the centres
                // handler once the dealers arrive.
                AppUtils.showDialog(this@ServiceBookingActivity)
                callServiceCentres()
                findViewById<EditText>(ViewIds.et_current_kms).setText("")
                findViewById<TextView>(ViewIds.tv_time).setText(getString(R.string.hh_mm))
                selectedBookingTime = ""
                findViewById<TextView>(ViewIds.tv_picktime).setText(getString(R.string.hh_mm))
                selectedBookingPickTime = ""
                findViewById<TextView>(ViewIds.tv_currentkms_error).visibility = View.GONE
                findViewById<TextView>(ViewIds.tvHoliday).visibility = View.GONE
                findViewById<CardView>(ViewIds.cvBookingTime).visibility = View.GONE
                findViewById<CardView>(ViewIds.linPickup).visibility = View.GONE
                findViewById<CardView>(ViewIds.cvServiceDetails).visibility = View.GONE
                findViewById<CardView>(ViewIds.cv_problems).visibility = View.GONE
                findViewById<Button>(ViewIds.btn_next).visibility = View.GONE
            }
        }
        // Losing focus with typed text also selects a city. This covers a user who types a name
        // without tapping a suggestion.
        findViewById<AutoCompleteTextView>(ViewIds.actvDealerCity).onFocusChangeListener=View.OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                if (v is AutoCompleteTextView) {
                    val view: AutoCompleteTextView = v
                    val cityName = view.text.toString()
                    try {
                        // Matching ignores case: with cities "Pune" and "Nagpur", typing "nagpur"
                        // gives index 1 and selects "Nagpur".
                        var index = getIndexForAutoComplete(cities, cityName)
                        if (index >= 0) {
                            selectedCity = cities[index]
                            findViewById<LinearLayout>(ViewIds.linServiceCenter)
                                .visibility = View.GONE
                            findViewById<LinearLayout>(ViewIds.linServiceMode)
                                .visibility = View.GONE
                            AppUtils.showDialog(this@ServiceBookingActivity)
                            callServiceCentres()

                            findViewById<EditText>(ViewIds.et_current_kms).setText("")
                            findViewById<TextView>(ViewIds.tv_time).setText(getString(R.string.hh_mm))
                            selectedBookingTime = ""
                            findViewById<TextView>(ViewIds.tv_picktime).setText(getString(R.string.hh_mm))
                            selectedBookingPickTime = ""
                            findViewById<TextView>(ViewIds.tv_currentkms_error).visibility =
                                View.GONE
                            findViewById<TextView>(ViewIds.tvHoliday)
                                .visibility = View.GONE
                            findViewById<CardView>(ViewIds.cvBookingTime)
                                .visibility = View.GONE
                            findViewById<CardView>(ViewIds.linPickup)
                                .visibility = View.GONE
                            findViewById<CardView>(ViewIds.cvServiceDetails)
                                .visibility = View.GONE
                            findViewById<CardView>(ViewIds.cv_problems)
                                .visibility = View.GONE
                            findViewById<Button>(ViewIds.btn_next)
                                .visibility = View.GONE
                        } else {
                            // Retry with every word capitalized
                            index = getIndexForAutoComplete(
                                cities,
                                view.text.toString().split(" ").joinToString { it.capitalize() })
                            if (index >= 0) {
                                AppUtils.showDialog(this@ServiceBookingActivity)
                                callServiceCentres()
                                findViewById<LinearLayout>(ViewIds.linServiceCenter)
                                    .visibility = View.GONE
                                findViewById<LinearLayout>(ViewIds.linServiceMode)
                                    .visibility = View.GONE

                                findViewById<EditText>(ViewIds.et_current_kms).setText("")
                                findViewById<TextView>(ViewIds.tv_time).setText(getString(R.string.hh_mm))
                                selectedBookingTime = ""
                                findViewById<TextView>(ViewIds.tv_picktime).setText(getString(R.string.hh_mm))
                                selectedBookingPickTime = ""
                                findViewById<TextView>(ViewIds.tv_currentkms_error).visibility =
                                    View.GONE
                                findViewById<TextView>(ViewIds.tvHoliday)
                                    .visibility = View.GONE
                                findViewById<CardView>(ViewIds.cvBookingTime)
                                    .visibility = View.GONE
                                findViewById<CardView>(ViewIds.linPickup)
                                    .visibility = View.GONE
                                findViewById<CardView>(ViewIds.cvServiceDetails)
                                    .visibility = View.GONE
                                findViewById<CardView>(ViewIds.cv_problems)
                                    .visibility = View.GONE
                                findViewById<Button>(ViewIds.btn_next)
                                    .visibility = View.GONE
                            } else {
                                // Neither lookup matched, so the current selection and the hidden
                                // sections stay as they are.
                                Toast.makeText(
                                    this@ServiceBookingActivity,
                                    "$cityName is not found in available List.\n Kindly select City",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

            }
        }
        // The city frame is shown only after the city list is populated, so the field never
        // appears empty of suggestions.
        findViewById<FrameLayout>(ViewIds.frame_city)
            .visibility=View.VISIBLE
        // Pre-fills the city from the profile, so a returning user gets dealers without typing.
        checkForCity()
    }

    /**
     * Looks up the city stored under spProfileCity (saved by the profile handler when it was
     * empty). If that city exists in the list, it fills the field, selects the city, resets later
     * sections and requests centres. Otherwise it tells the user to pick a city.
     */
    private fun checkForCity() {
        val city=SessionPreferences.getStringSb(this,getString(R.string.spProfileCity))
        val locationCityPosition=getIndexForAutoComplete(cities,SessionPreferences.getStringSb(this,getString(R.string.spProfileCity)))
        if (locationCityPosition >= 0) {
            findViewById<AutoCompleteTextView>(ViewIds.actvDealerCity).setText(city)
            // Takes the first case-insensitive match, which is the same entry
            // getIndexForAutoComplete found.
            for (i in 0 until cities.size) {
                if (cities[i].name.equals(city,true)){
                    selectedCity=cities[i]
                    break
                }
            }
            findViewById<LinearLayout>(ViewIds.linServiceCenter).visibility = View.GONE
            findViewById<LinearLayout>(ViewIds.linServiceMode).visibility = View.GONE
            AppUtils.showDialog(this@ServiceBookingActivity)
            callServiceCentres()
            findViewById<EditText>(ViewIds.et_current_kms).setText("")
            findViewById<TextView>(ViewIds.tv_time).setText(getString(R.string.hh_mm))
            selectedBookingTime = ""
            findViewById<TextView>(ViewIds.tv_picktime).setText(getString(R.string.hh_mm))
            selectedBookingPickTime = ""
            findViewById<TextView>(ViewIds.tv_currentkms_error).visibility = View.GONE
            findViewById<TextView>(ViewIds.tvHoliday).visibility = View.GONE
            findViewById<CardView>(ViewIds.cvBookingTime).visibility = View.GONE
            findViewById<CardView>(ViewIds.linPickup).visibility = View.GONE
            findViewById<CardView>(ViewIds.cvServiceDetails).visibility = View.GONE
            findViewById<CardView>(ViewIds.cv_problems).visibility = View.GONE
            findViewById<Button>(ViewIds.btn_next).visibility = View.GONE
        }else{
            // A null or empty saved city also ends here, since getIndexForAutoComplete returns -1
            // for it.
            Toast.makeText(this,"$city is not found in available List.\n Kindly select City",Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Sends the selected city name with the current TMMSVRequired value. The reply arrives as
     * ServiceCentresListResponse. Changing the service mode alone does not repeat this request.
     */
    fun callServiceCentres() {
        ServiceBookingApiCalls().callServiceCentresAPI(this, ServiceCentreBody(selectedCity.name,TMMSVRequired))
    }

    /**
     * The back arrow uses HideKeyboardClickListener.
     */
    private fun setToolbar() {
        findViewById<TextView>(ViewIds.toolbar_tv_title).text=getString(R.string.tt_service_booking)

        findViewById<ImageView>(ViewIds.toolbar_iv_back).setOnClickListener(HideKeyboardClickListener(this))
    }

    /**
     * Only wires listeners. The data-driven sections are filled later by the event handlers.
     */
    private fun setViews() {
        findViewById<EditText>(ViewIds.et_ServiceTypes).setOnClickListener(mClick)
        findViewById<EditText>(ViewIds.et_car).setOnClickListener(mClick)
        findViewById<LinearLayout>(ViewIds.ll_time_picker).setOnClickListener(mClick)
        findViewById<Button>(ViewIds.btn_next).setOnClickListener(mClick)
        findViewById<LinearLayout>(ViewIds.ll_picktime_picker).setOnClickListener(mClick)
        findViewById<TextView>(ViewIds.tvCostEstimateCalculator).setOnClickListener(mClick)
        // Every edit of the kilometres field re-runs validate(), so Next is enabled exactly while
        // the field has text.
        findViewById<EditText>(ViewIds.et_current_kms).onChange {
            validate()
        }
        // The pick-up/drop box shows the choices, and each choice records its BOOKING_* option,
        // which validation and the booking request read.
        findViewById<CheckBox>(ViewIds.cb_pick_drop).setOnCheckedChangeListener(PickupDropToggleListener(this))
        findViewById<LinearLayout>(ViewIds.lin_add_problem).setOnClickListener(mClick)
        // BookingTypeListener handles the pick-up/drop radio choice for this activity.
        findViewById<RadioGroup>(ViewIds.rgPickup).setOnCheckedChangeListener(BookingTypeListener(this))
        // Maps the radio choice to "Y" only for rbMSVYes. Any other checked id, including a
        // cleared group, gives "N".
        findViewById<RadioGroup>(ViewIds.rgServiceMode).setOnCheckedChangeListener { _, checkedId ->
            if (checkedId==ViewIds.rbMSVYes){
                TMMSVRequired="Y"
            }
            else {
                TMMSVRequired="N"
            }
            // The body exists only after Next or the cost-calculator click. Before that, the flag
            // lives only in TMMSVRequired.
            if (::serviceBookingBody.isInitialized){
                serviceBookingBody.service_request.TMMSVRequired=TMMSVRequired
            }
        }
    }

    /**
     * Rebuilds the grouped rows from the two flat lists. With areas [Engine, Brakes] and
     * descriptions [Engine/noise, Brakes/squeal, Engine/smoke], it yields Engine:[noise, smoke]
     * and Brakes:[squeal]. An area without descriptions gets an empty row list. Each row gets a
     * new list, so later removals must touch both the row and listProblemDesc.
     */
    private fun setViewProblemsRecycler() {
        listingProblemView=ArrayList()
        listProblemsArea.forEach{
            val areaModel = it
            val problemDescList= ArrayList<ProblemDescriptionModel>()
            listProblemDesc.forEach {
                if (areaModel.problem_area==it.problem_area){
                    problemDescList.add(it)
                }
            }
            listingProblemView.add(ProblemAreaModel(areaModel.problem_area,problemDescList))
        }
        findViewById<RecyclerView>(ViewIds.rv_view_problems).layoutManager=LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.rv_view_problems).adapter=SelectedProblemAreaAdapter(listingProblemView,this,this,this)
        // The list sits inside the master ScrollView, so its own nested scrolling is turned off
        // and the page scrolls as one.
        findViewById<RecyclerView>(ViewIds.rv_view_problems).isNestedScrollingEnabled=false
    }
    /**
     * One click listener for the form's tappable views. The time picker, Next, service types and
     * add-problem go to a new ServiceBookingClickListener on every click. The cost calculator and
     * the car field are handled inline.
     */
    val  mClick  = View.OnClickListener {
        when(it.id) {
            ViewIds.ll_picktime_picker->{
                openPickTimePicker()
            }
            ViewIds.tvCostEstimateCalculator->{
                // serviceBookingBody is lateinit and only Next assigns it, so before Next the
                // calculator gets an empty body.
                currentKms=myText(findViewById(ViewIds.et_current_kms))
                // The calculator needs the kilometres first. Without them it shows the error label
                // and a toast and does not start.
                if (currentKms.isNullOrEmpty()){
                    findViewById<TextView>(ViewIds.tv_currentkms_error).text=getString(R.string.error_empty_kms)
                    showToast(this,getString(R.string.error_empty_kms))
                    findViewById<TextView>(ViewIds.tv_currentkms_error).visibility=View.VISIBLE
                } else {
                    // The hourly labour rate comes from session preferences and is passed through
                    // as given, even if null.
                    val sHourlyLabourRate = SessionPreferences.getStringSb(this,getString(R.string.spHourlyLabourRate))
                    if (!::serviceBookingBody.isInitialized) serviceBookingBody = ServiceBookingBody()

                    startActivity(
                        Intent(this, CostCalculatorActivity::class.java).putExtra(AppConstants.INTENT_BOOKING_INFO,serviceBookingBody)
                            .putExtra(AppConstants.INTENT_HOURLY_LABOUR_RATE,sHourlyLabourRate)
                            .putExtra(AppConstants.INTENT_TRANSACTION_DESCRIPTION,selectedServiceType))
                }
            }
            ViewIds.ll_time_picker->{
                // A new listener is built per click with this activity, so it keeps no state
                // between clicks.
                ServiceBookingClickListener(this).onClick(it)
            }
            ViewIds.btn_next->{
                ServiceBookingClickListener(this).onClick(it)
            }
            ViewIds.et_ServiceTypes -> {
                ServiceBookingClickListener(this).onClick(it)
            }
            // The car EditText is only a display. Tapping it opens the hidden spinner, whose
            // selection listener does the work.
            ViewIds.et_car->{
                (findViewById(ViewIds.spinner_car) as Spinner).performClick()
            }
            ViewIds.lin_add_problem->{
                ServiceBookingClickListener(this).onClick(it)
            }
        }
    }

     /**
      * Starts at the current hour and minute in 12-hour mode (the false flag).
      * BookingTimeSetListener decides whether the chosen hour is accepted.
      */
     fun openTimePicker() {
        val c = Calendar.getInstance()
        val hour = c.get(Calendar.HOUR_OF_DAY)
        val minute = c.get(Calendar.MINUTE)

        val timePickerDialog = TimePickerDialog(
            this,
            com.rendania.customersocialapp.controller.activity.servicebooking.BookingTimeSetListener(this), hour, minute, false
        )
        timePickerDialog.show()
    }
     /**
      * Same as openTimePicker, but the result goes through PickupTimeSetListener into
      * selectedBookingPickTime.
      */
     fun openPickTimePicker() {
        val c = Calendar.getInstance()
        val hour = c.get(Calendar.HOUR_OF_DAY)
        val minute = c.get(Calendar.MINUTE)

        val timePickerDialog = TimePickerDialog(
            this,
            com.rendania.customersocialapp.controller.activity.servicebooking.PickupTimeSetListener(this), hour, minute, false
        )
        timePickerDialog.show()
    }
    /**
     * Only toggles Next's enabled state from the kilometres field. It returns true in every case,
     * so callers cannot use the result as a check.
     */
    fun validate():Boolean {
        val currentKm=myText(findViewById(ViewIds.et_current_kms))
        (findViewById(ViewIds.btn_next) as Button).isEnabled = currentKm.isNotEmpty()
        return true
    }

     /**
      * Checks in order: date, then booking time, then the pick-up time when a pick-up is involved.
      * It stops at the first gap with a toast and returns false, and returns true only when all
      * required values are present.
      */
     fun validation():Boolean {
         if (selectedBookingDate.isNullOrEmpty()){
             findViewById<TextView>(ViewIds.tv_booking_time_error).text=getString(R.string.error_empty_booking_date)
             showToast(this@ServiceBookingActivity,getString(R.string.error_empty_booking_date))
             findViewById<TextView>(ViewIds.tv_booking_time_error).visibility=View.GONE
             return false
         }else if (selectedBookingTime.isNullOrEmpty()){
             findViewById<TextView>(ViewIds.tv_booking_time_error).text=getString(R.string.error_empty_booking_time)
             showToast(this@ServiceBookingActivity,getString(R.string.error_empty_booking_time))
             findViewById<TextView>(ViewIds.tv_booking_time_error).visibility=View.GONE
             return false
         }
         else if ((TMPickupDrop==AppConstants.BOOKING_PICKDROP || TMPickupDrop==AppConstants.BOOKING_PICK) && selectedBookingPickTime.isNullOrEmpty()){
             findViewById<TextView>(ViewIds.tv_booking_time_error).text=getString(R.string.error_empty_pickup_time)
             showToast(this@ServiceBookingActivity,getString(R.string.error_empty_pickup_time))
             findViewById<TextView>(ViewIds.tv_booking_time_error).visibility=View.GONE
             return false
         }
         return true
    }

    /**
     * Reacts to any request code whose result is RESULT_OK. Both extras must be present, because
     * the !! casts throw when the intent or a list is missing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode==RESULT_OK) {
            // clear() empties the old list objects before the fields point to the lists from the
            // returned intent.
            listProblemsArea.clear()
            listProblemDesc.clear()
            listProblemsArea =
                data!!.getParcelableArrayListExtra<ProblemModel>(AppConstants.INTENT_PROBLEM_AREA)!!
            listProblemDesc=
                data.getParcelableArrayListExtra<ProblemDescriptionModel>(AppConstants.INTENT_PROBLEM_DESC)!!
            // Posting the scroll lets it run after the new rows are laid out, so the page ends at
            // the bottom where the problem list is.
            findViewById<ScrollView>(ViewIds.svMaster).post(Runnable {
                findViewById<ScrollView>(ViewIds.svMaster).fullScroll(ScrollView.FOCUS_DOWN)
            })
            setViewProblemsRecycler()
        }

    }

    /**
     * The adapter reports the area row position, which also indexes listProblemsArea because both
     * lists are built in the same order.
     */
    override fun onDelectClick(position: Int) {
        showDeleteDialogue(position)
    }

    /**
     * Asks for confirmation. Removing an area drops the area from listProblemsArea, all of its
     * descriptions from listProblemDesc, and its grouped row, then refreshes the list.
     */
    private fun showDeleteDialogue(position: Int) {
        // lateinit lets the click lambdas refer to the dialog before it is created. It is assigned
        // before the dialog is shown, so no click can run first.
        lateinit var alertDialog:AlertDialog
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        val view: View = layoutInflater.inflate(R.layout.alert_delete_document, null)
        builder.setView(view)
        builder.setCancelable(true)
        val tvDelete = view.findViewById(R.id.tvDelete) as TextView
        (view.findViewById(R.id.tvMsg) as TextView).text = "Do you want to delete this problem area?"
        tvDelete.setOnClickListener {
            listProblemsArea.removeAt(position)
            // This filter reads listingProblemView[position] before the next line removes that
            // row, so the two lines must keep this order.
            listProblemDesc.removeAll(listProblemDesc.filter { it.problem_area==listingProblemView[position].problemArea })
            listingProblemView.removeAt(position)
            findViewById<RecyclerView>(ViewIds.rv_view_problems).adapter?.notifyDataSetChanged()
            alertDialog.dismiss()
        }
        (view.findViewById(R.id.tvCancel) as TextView).setOnClickListener {
            alertDialog.dismiss()
        }
        alertDialog = builder.create()
        alertDialog.show()
    }
    override fun onChildDeleteClick(position: Int,childPosition: Int) {
        showChildDeleteDialogue(position,childPosition)
    }

    /**
     * Removes one description. The area row and the area itself go when its last description is
     * removed.
     */
    private fun showChildDeleteDialogue(position: Int,childPosition: Int) {
        lateinit var alertDialog:AlertDialog
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        val view: View = layoutInflater.inflate(R.layout.alert_delete_document, null)
        builder.setView(view)
        builder.setCancelable(true)
        val tvDelete = view.findViewById(R.id.tvDelete) as TextView
        (view.findViewById(R.id.tvMsg) as TextView).text = "Do you want to delete this item?"
        tvDelete.setOnClickListener {
            // The item is captured before removal so the same object can then be removed from
            // listProblemDesc.
            val currentItem = listingProblemView[position].problemDescList[childPosition]
            listingProblemView[position].problemDescList.removeAt(childPosition)
            // Drop the problem area once its last description is removed
            if (listingProblemView[position].problemDescList.size==0){
                listProblemsArea.removeAt(position)
            }
            // remove() drops the first element equal to the captured item, leaving other equal
            // descriptions, if any, in place.
            listProblemDesc.remove(currentItem)
            // Removing the row last keeps listingProblemView[position] valid for the size check
            // above.
            if (listingProblemView[position].problemDescList.isEmpty()) listingProblemView.removeAt(position)
            findViewById<RecyclerView>(ViewIds.rv_view_problems).adapter?.notifyDataSetChanged()
            alertDialog.dismiss()
        }
        (view.findViewById(R.id.tvCancel) as TextView).setOnClickListener {
            alertDialog.dismiss()
        }
        alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Case-insensitive lookup of a city name. It returns the first matching index, or -1 for a
     * null, empty or unknown name. With [Pune, Nagpur], "PUNE" gives 0 and "Delhi" gives -1.
     */
    fun getIndexForAutoComplete(data: List<ServiceMessage>, selected: String?): Int {
        if (selected.isNullOrEmpty()){
            return -1
        }
        for (i in 0 until data.size){
            if (data[i].name.equals(selected,true)){
                return i
            }
        }
        return -1
    }

    /**
     * Shows any message the API layer posts as a MessageResponse.
     */
    @Subscribe
    fun getMessage(event: MessageResponse){
        showToast(this,event.msg)
    }

    /**
     * Fourth step of the chain: stores the cities and builds the autocomplete, which may then
     * request centres for the profile city.
     */
    @Subscribe
    fun getMessage(event: ServiceBookingCityResponse) {
        cities=event.cities
        setCityAutoComplete()
    }

    /**
     * First step of the chain: keeps the holidays for the date row, then asks for the profile.
     */
    @Subscribe
    fun getMessage(event: HolidayModel) {
       holidayList=event
        callProfileDetails()
    }

    /**
     * Second step: saves the whole profile, keeps it for the distance sort, and stores city and
     * state only when none are saved yet. A city the user already has is never overwritten. It
     * then asks for the vehicles.
     */
    @Subscribe
    fun getMessage(event: ProfileResponse) {
        SessionPreferences.setProfileSb(this,getString(R.string.spProfileData),event)
        this.profileResponse=event

        if (SessionPreferences.getStringSb(this,getString(R.string.spProfileCity)).isNullOrEmpty()) {
            SessionPreferences.setStringSb(
                this,
                getString(R.string.spProfileCity),
                event.city
            )
        }
        if (SessionPreferences.getStringSb(this,getString(R.string.spProfileState)).isNullOrEmpty()) {
            SessionPreferences.setStringSb(
                this,
                getString(R.string.spProfileState),
                event.state
            )
        }
        // collectionSort reads profileResponse.address, which is why the profile must arrive
        // before any centres.
        callVehicleDetails()
    }

    private fun callVehicleDetails() {
        VehicleRepository().callVehicleDetails(this, CommonBody())
    }

    /**
     * Receives the service-type names. EventBus matches only the class, so any ArrayList posted
     * reaches this handler regardless of its element type. The list gets a placeholder at index 0,
     * and the spinner's selection listener treats that entry as "no type chosen".
     */
    @Subscribe
    fun getMessage(event: ArrayList<String>) {
        AppUtils.dismissDialog()
        // Inserting at 0 shifts every real type by one. Spinner position 1 is therefore the first
        // name from the server.
        event.add(0,"Select Service Type")
        val adapter = VehicleSpinnerAdapter(this@ServiceBookingActivity, event)
        (findViewById(ViewIds.et_ServiceTypes) as EditText).setText(event[0])
        (findViewById(ViewIds.spinner_ServiceTypes) as Spinner).adapter = adapter
        (findViewById(ViewIds.spinner_ServiceTypes) as Spinner).onItemSelectedListener =
                ServiceTypeSelectListener(this, event)
    }



    /**
     * Third step: with no vehicles it closes the dialog, shows a toast and stops the chain. With
     * vehicles it builds the labels, then either shows the car spinner (more than one) or picks
     * the only vehicle and requests its service types, and finally asks for cities.
     */
    @Subscribe
    fun getMessage(model: VehicleModel) {
        if (model.vehicle_details.size>0) {
            vehicleList= ArrayList()
            vehicleDetailsList=model.vehicle_details
            model.vehicle_details.forEach {
                // The spinner label is "ppl registration_num". After a selection, the car field
                // shows a different form, "ppl (registration_num)".
                vehicleList.add(it.ppl+" "+it.registration_num)
            }
            if (vehicleList.size>1)
            {
                setMyCarSpinner()
                findViewById<FrameLayout>(ViewIds.frame_my_car).visibility= View.VISIBLE
                findViewById<CardView>(ViewIds.cv_car_city).visibility= View.VISIBLE
            }else{
                // A single vehicle is chosen directly, so no spinner selection ever fires for it.
                selectedVehicle=vehicleDetailsList[0]
                findViewById<FrameLayout>(ViewIds.frame_my_car).visibility= View.GONE
                findViewById<CardView>(ViewIds.cv_car_city).visibility = View.VISIBLE
                callServiceTypes()
            }
        // Cities are requested in both vehicle cases, so the dealer part of the form loads whether
        // or not a vehicle is chosen yet.
        callGetCities()
        } else{
            AppUtils.dismissDialog()
            showToast(this,"No vehicle registered for user")
        }


    }

     fun callServiceTypes() {
        ServiceBookingApiCalls().callServiceTypesAPI(this,
            ServiceTypeBody(selectedVehicle.chassis_num, selectedVehicle.pl, selectedVehicle.ppl)
        )
    }

    private fun callGetCities() {
        ServiceBookingApiCalls().callCitiesAPI(this, CommonBody())
    }

    /**
     * Restores the last saved car by its label before the selection listener is attached. The
     * listener, once set, also handles the spinner's first selection on layout, which fills the
     * car field and requests service types.
     */
    private fun setMyCarSpinner() {
        val adapter = VehicleSpinnerAdapter(this@ServiceBookingActivity, vehicleList)
        findViewById<Spinner>(ViewIds.spinner_car).adapter=adapter
        if (!AppUtils.getCarSelection(this).isNullOrEmpty()) {
            findViewById<EditText>(ViewIds.et_car).setText(AppUtils.getCarSelection(this))
            val position = AppUtils.getIndex(findViewById<Spinner>(ViewIds.spinner_car), AppUtils.getCarSelection(this))
            findViewById<Spinner>(ViewIds.spinner_car).setSelection(position)
        }
        findViewById<Spinner>(ViewIds.spinner_car).onItemSelectedListener = CarSpinnerSelectedListener(this)
    }



    /**
     * The progress dialog opened here stays up through the chain until a later handler dismisses
     * it.
     */
    private fun callHolidayList() {
        AppUtils.showDialog(this@ServiceBookingActivity)
        ServiceBookingApiCalls().callHolidayListAPI(this)
    }

    /**
     * Rebuilds the three tabs and opens the first non-empty list among Favourites, Recent and All.
     * The first addTab already selects Favourites before the listener is attached, so no callback
     * fires for it.
     */
    private fun setNextTimeTabs() {
        findViewById<TabLayout>(ViewIds.tablayout).removeAllTabs()
        findViewById<TabLayout>(ViewIds.tablayout).addTab(findViewById<TabLayout>(ViewIds.tablayout).newTab().setText("Favourites"))
        findViewById<TabLayout>(ViewIds.tablayout).addTab(findViewById<TabLayout>(ViewIds.tablayout).newTab().setText("Recent"))
        findViewById<TabLayout>(ViewIds.tablayout).addTab(findViewById<TabLayout>(ViewIds.tablayout).newTab().setText("All"))
        // Switching tabs shows that tab's dealers and hides the booking-time card, because a date
        // row built for one dealer should not stay beside another list.
        findViewById<TabLayout>(ViewIds.tablayout).addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                selectedTab=tab?.position!!
                when(tab.position){
                    0->{
                        setServiceCenters(preferred_dealers)
                    }
                    1->{
                        setServiceCenters(last_service_dealers)
                    }
                    2->{
                        setServiceCenters(all_dealers)
                    }
                }
                findViewById<CardView>(ViewIds.cvBookingTime)
                .visibility=View.GONE
            }
        })

        // Favourites is already selected, so selecting it again would only trigger
        // onTabReselected. The list is therefore set directly.
        if (preferred_dealers.size>0){
            selectedTab=0
            setServiceCenters(preferred_dealers)
        }else if (last_service_dealers.size>0){
            // Selecting tab 1 fires onTabSelected, which sets selectedTab to 1 and shows the
            // recent list. The next line sets the same list again.
            findViewById<TabLayout>(ViewIds.tablayout).getTabAt(1)?.select()
            setServiceCenters(last_service_dealers)
        }else{
            // With no favourites or recent dealers, selecting All lets the tab listener show
            // all_dealers.
            findViewById<TabLayout>(ViewIds.tablayout).getTabAt(2)?.select()
        }
        findViewById<LinearLayout>(ViewIds.linServiceCenter)
            .visibility=View.VISIBLE
        findViewById<CardView>(ViewIds.cvBookingTime)
            .visibility=View.GONE
    }

    /**
     * Shows the given dealers in a horizontal list, with this activity handling item, delete and
     * favourite callbacks. It also closes the progress dialog opened for the centre request.
     */
    fun setServiceCenters(serviceDealers:ArrayList<ServiceDealer>){
        findViewById<RecyclerView>(ViewIds.rvServiceCenters)
            .layoutManager=LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        findViewById<RecyclerView>(ViewIds.rvServiceCenters).adapter= ServiceCenterAdapter(serviceDealers,this,this,this)
        AppUtils.dismissDialog()
    }
    /**
     * Fifth step: restores the saved tab, rebuilds the three lists, marks favourites and the saved
     * dealer, sorts each list by distance and then builds the tabs.
     */
    @Subscribe
    fun getMessage(event: ServiceCentresListResponse) {
        // The saved tab is stored as text by onItemClick and parsed back to an Int here.
        if (!SessionPreferences.getStringSb(this,getString(R.string.spSelectedTab)).isNullOrEmpty()) {
            selectedTab= SessionPreferences.getStringSb(this,getString(R.string.spSelectedTab))!!.toInt()
        }else{
            selectedTab=0
        }
        all_dealers=ArrayList()
        last_service_dealers=ArrayList()
        preferred_dealers=ArrayList()

        // Every preferred dealer is flagged as a favourite.
        if (event.preferred_dealers.size>0){
            event.preferred_dealers.forEach {
                it.isFav=true
                preferred_dealers.add(it)
            }
        }
        last_service_dealers.addAll(event.last_service_dealers)
        event.all_dealers.forEach {
            // A dealer in All counts as a favourite when any preferred dealer shares its div_id.
            // Recent dealers are added without this flag.
            it.isFav=event.preferred_dealers.any { obj -> obj.div_id == it.div_id }
            // The dealer saved by an earlier tap is pre-selected, and its date row is built
            // straight away from its weekly off day.
            if (SessionPreferences.getStringSb(this,getString(R.string.spSelectedDealer)).isNullOrEmpty()==false) {
                if (SessionPreferences.getStringSb(
                        this,
                        getString(R.string.spSelectedDealer)
                    ) == it.div_id
                ) {
                    it.isSelected = true
                    setDateRecycler(it.location_details.weekly_off)
                }
            }
            all_dealers.add(it)
        }
        // Each list is replaced by a new sorted list, so references to the old lists are no longer
        // updated.
        all_dealers=collectionSort(all_dealers)
        preferred_dealers=collectionSort(preferred_dealers)
        last_service_dealers=collectionSort(last_service_dealers)
        AppUtils.dismissDialog()
        setNextTimeTabs()
    }

    /**
     * Marks as selected every entry whose div_id matches, in all three lists. The highlight then
     * follows the dealer when the user switches tabs, even if the lists hold separate objects for
     * it.
     */
    fun setSelectionItems(serviceDealer: ServiceDealer,items1:ArrayList<ServiceDealer>, items2:ArrayList<ServiceDealer>, items3:ArrayList<ServiceDealer>) {
        items1.forEach {
            it.isSelected = it.div_id==serviceDealer.div_id
        }
        items2.forEach {
            it.isSelected = it.div_id==serviceDealer.div_id
        }
        items3.forEach {
            it.isSelected = it.div_id==serviceDealer.div_id
        }
    }
    /**
     * Gives each dealer a distance from the user's geocoded profile address, then sorts with
     * DealerDistanceComparator. Stored coordinates are used first. Otherwise the address lines are
     * geocoded, and the result is written back into location_details so later sorts can skip
     * geocoding. A missing user or dealer location gives 500000.0.
     */
    private fun collectionSort(dealers:ArrayList<ServiceDealer>): ArrayList<ServiceDealer> {
        val updatedList= ArrayList<ServiceDealer>()
        dealers.forEach {
            // The user's address is geocoded again for every dealer. When it cannot be resolved,
            // all dealers get the fallback distance.
            val userLocation=AppUtils.getLocationFromAddress(this,
                AppUtils.toTitleCase(profileResponse.address))
            if (userLocation != null) {
                if (it.location_details.latitude !="" && it.location_details.longitude !=""){
                    it.distance = AppUtils.distance(userLocation.latitude,userLocation.longitude,it.location_details.latitude.toDouble(),
                        it.location_details.longitude.toDouble())
                    updatedList.add(it)
                }
                else  if (it.location_details.address.addrs_line_1 != "" && it.location_details.address.addrs_line_2 != ""){
                    // Resolve the dealer's coordinates from its address and cache them
                    var dealerLocation=AppUtils.getLocationFromAddress(this,AppUtils.toTitleCase(it.location_details.address.addrs_line_1+" "+it.location_details.address.addrs_line_2+" "+it.location_details.address.city))
                    // An address that cannot be geocoded gets the fallback distance.
                    if (dealerLocation == null) {
                        // return@forEach skips the rest of this dealer only, after it is added
                        // with the fallback distance.
                        it.distance=500000.0
                        updatedList.add(it)
                        return@forEach
                    }
                    val lat1=userLocation.latitude
                    val lon1=userLocation.longitude
                    val distance=AppUtils.distance(lat1,lon1,dealerLocation!!.latitude,dealerLocation.longitude)
                    it.location_details.latitude=dealerLocation.latitude.toString()
                    it.location_details.longitude=dealerLocation.longitude.toString()
                    it.distance=distance
                    updatedList.add(it)
                }else{
                    // Fallback distance when no location can be resolved
                    it.distance=500000.0
                    updatedList.add(it)
                }
            }else{
                it.distance=500000.0
                updatedList.add(it)
            }
        }
            // All dealers are kept, including those with the fallback distance. Only their order
            // changes.
            updatedList.sortWith(DealerDistanceComparator.INSTANCE)

        return updatedList
    }

    /**
     * Builds the selectable dates from the dealer's weekly off day and the stored holidays, then
     * shows the booking-time card. It needs holidayList, which the first handler in the chain
     * sets.
     */
    private fun setDateRecycler(weekly_off:String) {
        var dateArray = DateUtils.getNextDays(weekly_off,holidayList.items)
        findViewById<RecyclerView>(ViewIds.recycler_view)
            .layoutManager=LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        findViewById<RecyclerView>(ViewIds.recycler_view)
            .adapter=DateAdapter(this, dateArray,DateItemClickListener(this,dateArray))
        findViewById<CardView>(ViewIds.cvBookingTime)
            .visibility=View.VISIBLE


    }
    /**
     * Stores the tapped date string as selectedBookingDate and hides the booking error label.
     */
    private class dateItemClickListener(private val activity: ServiceBookingActivity,val list:ArrayList<String>): ItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            activity.selectedBookingDate=list[position]
            activity.findViewById<TextView>(ViewIds.tv_booking_time_error).visibility=View.GONE

        }
    }



    /**
     * Accepts hours 9 to 17 inclusive, so 17:45 is accepted and 18:00 is rejected with a toast. An
     * accepted time fills selectedBookingTime and the label.
     */
    private class BookingTimeSetListener(private val activity: ServiceBookingActivity):TimePickerDialog.OnTimeSetListener{
        override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
            if (hourOfDay in 9..17) {
                // Minutes are not zero-padded: 9 hours and 5 minutes becomes "9:5".
                val timeText =
                    "$hourOfDay:$minute"
                activity.selectedBookingTime = timeText
                activity.findViewById<TextView>(ViewIds.tv_time).text = timeText
                activity.findViewById<TextView>(ViewIds.tv_booking_time_error).visibility = View.GONE
            }else{
                showToast(activity,activity.getString(R.string.error_incorrect_booking_time))
            }
        }

    }

    /**
     * Same hour window and text format as the booking time, but it fills selectedBookingPickTime
     * and hides the pick-up hint and error.
     */
    private class PickupTimeSetListener(private val activity: ServiceBookingActivity):TimePickerDialog.OnTimeSetListener{
        override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
            if (hourOfDay in 9..17) {
                val timeText =
                    "$hourOfDay:$minute"
                activity.selectedBookingPickTime = timeText
                activity.findViewById<TextView>(ViewIds.tv_picktime).text = timeText
                activity.findViewById<TextView>(ViewIds.tv_picktime_text).visibility = View.GONE
                activity.findViewById<TextView>(ViewIds.tv_pickup_error).visibility = View.GONE
            }else{
                showToast(activity,activity.getString(R.string.error_incorrect_pickup_time))
            }
        }

    }

    /**
     * Maps a spinner position to the vehicle at the same index, shows it in the car field,
     * requests its service types and opens the progress dialog.
     */
    private class CarSpinnerSelectedListener(private val activity: ServiceBookingActivity): AdapterView.OnItemSelectedListener {
        override fun onNothingSelected(parent: AdapterView<*>?) {

        }

        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            try {
                // Any exception, including an uninitialised vehicleDetailsList, is caught below
                // and printed, leaving the selection unchanged.
                if (activity.vehicleDetailsList != null && activity.vehicleDetailsList.isNotEmpty()) {
                    activity.selectedVehicle = activity.vehicleDetailsList[position]
                    activity.findViewById<EditText>(ViewIds.et_car).setText(activity.vehicleDetailsList[position].ppl + " (" + activity.vehicleDetailsList[position].registration_num + ")")
                    // The dialog is opened after the request is made and is closed by the
                    // service-types handler.
                    activity.callServiceTypes()
                    AppUtils.showDialog(activity)
                }
            }catch (ex:Exception){
                ex.printStackTrace()
            }
        }

    }

    /**
     * Handles service-type picks. Any real type is stored and sent for its description and then
     * passed on to the package-level ServiceTypeSelectListener. The placeholder clears the
     * description. Both cases mirror the chosen text into the EditText.
     */
    private class ServiceTypeSelectListener(
        private val activity: ServiceBookingActivity,
        val list: ArrayList<String>
    ): AdapterView.OnItemSelectedListener {
        override fun onNothingSelected(parent: AdapterView<*>?) {

        }

        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            try {
                // Compares with the exact placeholder text inserted by the ArrayList handler.
                if (list[position] != "Select Service Type") {
                    activity.selectedServiceType = list[position]
                    activity.callServiceTypeDescription()
                    AppUtils.showDialog(activity)
                    // The kilometre check, the problems card and Next follow a chosen type.
                    com.rendania.customersocialapp.controller.activity.servicebooking.ServiceTypeSelectListener(activity, list).onItemSelected(parent, view, position, id)
                }else{
                    activity.findViewById<LinearLayout>(ViewIds.linServiceDescription)
                        .visibility=View.GONE
                    activity.findViewById<TextView>(ViewIds.tvServiceDescription)
                        .text=""
                }
                // Runs for both branches, so the field always shows the current spinner entry.
                activity.findViewById<EditText>(ViewIds.et_ServiceTypes).setText(list[position])

                }catch (ex:Exception){
                ex.printStackTrace()
            }
        }

    }

    /**
     * Sends the vehicle, currentKms and the chosen type. The reply arrives as
     * ServiceTypeDescriptionResponse.
     */
    private fun callServiceTypeDescription() {
        ServiceBookingApiCalls().callServiceTypeDescriptionAPI(this,ServiceTypeDescriptionBody(selectedVehicle.chassis_num,currentKms,selectedVehicle.pl,selectedVehicle.ppl,selectedServiceType))
    }

    /**
     * Shows the description section only for a non-empty message. A null or empty one hides it and
     * clears the text.
     */
    @Subscribe
    fun getMessage(event: ServiceTypeDescriptionResponse) {
        if (!event.msg.isNullOrEmpty()) {
            findViewById<LinearLayout>(ViewIds.linServiceDescription)
                .visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.tvServiceDescription)
                .text = event.msg
        }else{
            findViewById<LinearLayout>(ViewIds.linServiceDescription)
                .visibility=View.GONE
            findViewById<TextView>(ViewIds.tvServiceDescription)
                .text=""
        }
    }

    /**
     * Resolves the tapped card through the list of the current tab, saves the tab and dealer for
     * the next visit, and syncs the highlight. When the dealer differs from the previous pick, it
     * rebuilds the date row, hides the later sections and scrolls to the bottom.
     */
    override fun onItemClick(view: View, position: Int) {
        when(selectedTab){
            0->{
                // An empty Favourites tab leaves serviceDealer as it was. The isInitialized check
                // below then skips saving when nothing was ever picked.
                if (preferred_dealers.size>0){
                    serviceDealer=preferred_dealers[position]
                }
            }
            1->{
                serviceDealer=last_service_dealers[position]
            }
            2->{
                serviceDealer=all_dealers[position]
            }
        }
        if (::serviceDealer.isInitialized) {
            SessionPreferences.setStringSb(this, getString(R.string.spSelectedTab), selectedTab.toString())
            SessionPreferences.setStringSb(this, getString(R.string.spSelectedDealer), serviceDealer.div_id)
            setSelectionItems(serviceDealer, preferred_dealers, last_service_dealers, all_dealers)
        }
            // Tapping the dealer that is already selected changes nothing past the highlight, so
            // the chosen date and later sections survive.
            if (selectedServiceCenter != null){
                if (serviceDealer.div_id != selectedServiceCenter.div_id) {
                selectedServiceCenter = serviceDealer
                setDateRecycler(serviceDealer.location_details.weekly_off)
                findViewById<CardView>(ViewIds.linPickup).visibility=View.GONE
                findViewById<CardView>(ViewIds.cvServiceDetails).visibility=View.GONE
                findViewById<CardView>(ViewIds.cv_problems).visibility=View.GONE
                findViewById<Button>(ViewIds.btn_next).visibility=View.GONE
                findViewById<ScrollView>(ViewIds.svMaster).post(Runnable {
                    findViewById<ScrollView>(ViewIds.svMaster).fullScroll(ScrollView.FOCUS_DOWN)
                })
            }
            }else{
                selectedServiceCenter = serviceDealer
                setDateRecycler(serviceDealer.location_details.weekly_off)
                findViewById<CardView>(ViewIds.linPickup).visibility=View.GONE
                findViewById<CardView>(ViewIds.cvServiceDetails).visibility=View.GONE
                findViewById<CardView>(ViewIds.cv_problems).visibility=View.GONE
                findViewById<Button>(ViewIds.btn_next).visibility=View.GONE
                findViewById<ScrollView>(ViewIds.svMaster).post(Runnable {
                    findViewById<ScrollView>(ViewIds.svMaster).fullScroll(ScrollView.FOCUS_DOWN)
                })
            }

    }

    /**
     * Handles a favourite toggle from a card: type false unfavourites and type true favourites,
     * with div_id naming the dealer. On Favourites only removal is handled, and it clears the flag
     * on the same dealer in Recent and All. On Recent and All, removal drops it from
     * preferred_dealers and adding appends it unless the div_id is already there.
     */
    override fun onPreferredClick(
        type: Boolean,
        position: Int,
        div_id: String
    ) {
        when(selectedTab){

            0->{
                // Only this branch refreshes the adapter, because on Favourites the removed dealer
                // disappears from the list being shown.
                if (type==false){
                    val filterList = preferred_dealers.filter { it.div_id==div_id }
                    if (filterList.isNotEmpty()){
                        preferred_dealers.removeAt(preferred_dealers.indexOf(filterList[0]))
                        (findViewById<RecyclerView>(ViewIds.rvServiceCenters)
                            .adapter as ServiceCenterAdapter).notifyDataSetChanged()
                    }

                    val lastDealerFilter= last_service_dealers.filter { it.div_id==div_id }
                    if (lastDealerFilter.isNotEmpty()){
                        lastDealerFilter[0].isFav=false
                    }
                    // The All list is searched by div_id, since it may hold a separate object for
                    // the same dealer.
                    all_dealers.filter { it.div_id==div_id }.firstOrNull()?.isFav=false
                }
            }

            1->{
                // position indexes the list of the current tab, so it must come from the list
                // currently shown.
                val dealer=last_service_dealers[position]
                if (type==false){
                    val filterList = preferred_dealers.filter { it.div_id==div_id }
                    if (filterList.isNotEmpty()){
                        preferred_dealers.removeAt(preferred_dealers.indexOf(filterList[0]))
                    }
                }else{
                    // The div_id check keeps preferred_dealers free of duplicates when the same
                    // dealer is favourited twice.
                    if (preferred_dealers.any { it.div_id==div_id })
                    {

                    }else{
                        preferred_dealers.add(dealer)
                    }
                }

            }

            2->{
                val dealer=all_dealers[position]
                if (type==false){
                    val filterList = preferred_dealers.filter { it.div_id==div_id }
                    if (filterList.isNotEmpty()){
                        preferred_dealers.removeAt(preferred_dealers.indexOf(filterList[0]))
                    }
                }else{
                    if (preferred_dealers.any { it.div_id==div_id })
                    {

                    }else{
                        preferred_dealers.add(dealer)
                    }
                }
            }
        }
    }


}
