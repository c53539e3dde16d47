/*
 * Shows a vehicle's maintenance cost per period, both as a combined bar and line chart and as a
 * list. onCreate calls setViews, which asks for the user's vehicles; the answer is handled by
 * getMessage(VehicleModel). With one vehicle, that handler requests maintenance cost straight
 * away; with several, the spinner's selection makes the request. getMessage(ListResponse) stores
 * the models in maintenanceCostList, draws the chart for AppConstants.ALL_YEARS, fills the list
 * and sets which views show. The chart can be rebuilt for any comma-separated year string through
 * loadGraph, which reads only maintenanceCostList, so that list must be filled first.
 */
package com.rendania.customersocialapp.controller.activity.maintenancecost

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.BusActivity
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.adapter.FilterAdapter
import com.rendania.customersocialapp.adapter.MaintenanceCostAdapter
import com.rendania.customersocialapp.adapter.VehicleSpinnerAdapter
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.api.api_body.CommonBody
import com.rendania.customersocialapp.api.api_body.maintenance.MaintenanceCostBody
import com.rendania.customersocialapp.callback.MaintenanceCostCaller
import com.rendania.customersocialapp.callback.VehicleRepository
import com.rendania.customersocialapp.model.YearModel
import com.rendania.customersocialapp.model.responses.maintenance.ListResponse
import com.rendania.customersocialapp.model.responses.maintenance.MaintenanceCost
import com.rendania.customersocialapp.model.responses.maintenance.MaintenanceCostModel
import com.rendania.customersocialapp.model.vehicle.VehicleDetail
import com.rendania.customersocialapp.model.vehicle.VehicleModel
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.showToast

import kotlinx.android.synthetic.main.activity_maintenace_cost.*

import org.greenrobot.eventbus.Subscribe

class MaintenanceCostActivity : BusActivity() {

    /**
     * Filled from the VehicleModel event in the same order as vehicleList, so a spinner position
     * indexes straight into it.
     */
    lateinit var vehicleDetailsList: List<VehicleDetail>
    /**
     * Set either by the spinner's selection or, with exactly one vehicle, to that vehicle; it
     * supplies chassis and registration numbers for the cost request.
     */
    lateinit var selectedVehicle: VehicleDetail

    /**
     * Set by getMessage(ListResponse); when true, setVisibilityLayout hides the graph, filter and
     * list whatever tab is selected.
     */
    var isEmpty: Boolean = false
    /**
     * Assigned only inside loadGraph, so code reached before any successful response must check
     * isInitialized first.
     */
    private lateinit var chart: CombinedChart

    private var count = 3

    /**
     * Spinner labels, each the vehicle's ppl and registration number joined by one space.
     */
    var vehicleList: ArrayList<String> = ArrayList()

    /**
     * Tapping et_car opens the spinner behind it, and et_type opens the year filter popup;
     * et_years is wired but does nothing.
     */
    val mClick = View.OnClickListener {
        when (it.id) {
            ViewIds.et_car -> {
                spinner_car.performClick()
            }

            ViewIds.et_type -> {
                showSortPopup(this@MaintenanceCostActivity)
            }

            ViewIds.et_years -> {

            }

        }
    }

    /**
     * Bar heights are cost amounts. For ALL_YEARS it plots the ALL_YEARS model's entries by index;
     * otherwise it sums the named years title by title. For example, "2019,2020" with Jan at 100
     * in 2019 and 250 in 2020 adds both onto the fresh Jan entry, giving one bar at index 0.
     */
    private fun generateBarData(year: String): BarData {
        val prepaidEntries = ArrayList<BarEntry>()
        if (year == AppConstants.ALL_YEARS) {
            // With no model whose year is ALL_YEARS, no entries are added and the bar set is
            // empty.
            val filteredItem = maintenanceCostList.firstOrNull { it.year == AppConstants.ALL_YEARS }
            filteredItem?.let {
                for (data in filteredItem.maintance_cost.withIndex()) {
                    prepaidEntries.add(BarEntry(data.index.toFloat(), data.value.amt.toFloat()))
                }
            }
        }
        else {
            val list: ArrayList<MaintenanceCost> = ArrayList()
            // Tokens are compared to model years exactly, with no trimming, so they must match
            // character for character.
            val splittedYears = year.split(",")

            if (maintenanceCostList.isNotEmpty()) {
                // The first model's titles fix the x positions; a title missing from it is never
                // plotted, and an empty maintenanceCostList yields no bars.
                for (a in maintenanceCostList[0].maintance_cost) {
                    val reg = MaintenanceCost()
                    reg.title = a.title
                    list.add(reg)
                }
            }

            // Sum the selected years month by month
            for (itemYear in splittedYears) {
                // Every token is matched separately, so a year named twice in the string is added
                // twice.
                for (item2 in maintenanceCostList) {
                    if (itemYear == item2.year) {
                        for (item in item2.maintance_cost) {
                            for (reg in list) {
                                if (reg.title == item.title) {
                                    reg.number_of_visits = reg.number_of_visits + item.number_of_visits
                                    reg.amt = reg.amt + item.amt
                                }
                            }
                        }
                    }
                }
            }

            // The x value is the title's position in the template list, so bars and line points
            // share positions for the same title.
            for ((index1, a) in list.withIndex()) {
                prepaidEntries.add(BarEntry(index1.toFloat(), a.amt.toFloat()))
            }
        }

        val set1 = BarDataSet(prepaidEntries, "")
        set1.color = ContextCompat.getColor(this, R.color.colorAccent)
        set1.valueTextColor = ContextCompat.getColor(this, R.color.colorAccent)
        set1.valueTextSize = AppUtils.convertPixelsToSp(10f, this)
        set1.valueTypeface = ResourcesCompat.getFont(this, R.font.uni_regular)
        // Amounts use the left axis, while visit counts in generateLineData use the right axis, so
        // the two scales stay separate.
        set1.axisDependency = YAxis.AxisDependency.LEFT


        set1.isHighlightEnabled = false // To prevent highlighted


        val d = BarData(set1)
        // Bars take half of each unit step, leaving a gap between neighbours.
        d.barWidth = 0.5f

        return d
    }

    /**
     * Uses the same selection and summing as generateBarData but plots number_of_visits; the
     * BarEntry objects are accepted because BarEntry extends Entry.
     */
    private fun generateLineData(year: String): LineData {
        val d = LineData()

        val onlineEntries = ArrayList<Entry>()
        if (year == AppConstants.ALL_YEARS) {
            val filteredItem = maintenanceCostList.firstOrNull { it.year == AppConstants.ALL_YEARS }
            filteredItem?.let {
                for (data in filteredItem.maintance_cost.withIndex()) {
                    onlineEntries.add(BarEntry(data.index.toFloat(), data.value.number_of_visits.toFloat()))
                }
            }
        }
        else {
            val list: ArrayList<MaintenanceCost> = ArrayList()
            val splittedYears = year.split(",")
            if (maintenanceCostList.isNotEmpty()) {
                for (a in maintenanceCostList[0].maintance_cost) {
                    val reg = MaintenanceCost()
                    reg.title = a.title
                    list.add(reg)
                }
            }

            // Sum the selected years month by month
            for (itemYear in splittedYears) {
                for (item2 in maintenanceCostList) {
                    if (itemYear == item2.year) {
                        for (item in item2.maintance_cost) {
                            for (reg in list) {
                                if (reg.title == item.title) {
                                    reg.number_of_visits = reg.number_of_visits + item.number_of_visits
                                    reg.amt = reg.amt + item.amt
                                }
                            }
                        }
                    }
                }
            }

            for ((index1, a) in list.withIndex()) {
                onlineEntries.add(BarEntry(index1.toFloat(), a.number_of_visits.toFloat()))
            }
        }

        val set = LineDataSet(onlineEntries, "")

        set.color = ContextCompat.getColor(this, R.color.colorPrimary)
        set.lineWidth = 1f
        set.setCircleColor(ContextCompat.getColor(this, R.color.colorPrimary))
        set.circleRadius = 6f
        set.mode   = LineDataSet.Mode.LINEAR
        // The later setDrawValues(false) overrides this call, so the line shows no value labels.
        set.setDrawValues(true)
        set.valueTextSize = AppUtils.convertPixelsToSp(10f, this)
        set.valueTypeface = ResourcesCompat.getFont(this, R.font.uni_regular)
        set.valueTextColor = ContextCompat.getColor(this, R.color.colorPrimary)
        set.axisDependency = YAxis.AxisDependency.RIGHT
        set.isHighlightEnabled = false // To prevent highlighted
        // Dashes 15 long with gaps of 15, starting at phase 0.
        set.enableDashedLine(15f, 15f, 0f)
        set.setDrawCircleHole(true)
        set.setCircleHoleRadius(4f)
        set.setCircleHoleColor(Color.WHITE)
        set.setDrawValues(false)

        d.addDataSet(set)

        return d
    }

    /**
     * Sets up the whole chart again on each call, then rebuilds both data sets from
     * maintenanceCostList for the given year string and redraws.
     */
    fun loadGraph(year: String) {
        chart = findViewById(R.id.chart1)
        val desc = chart.description
        desc.isEnabled = false
        chart.setBackgroundColor(Color.WHITE)
        chart.setDrawGridBackground(false)
        chart.setDrawBarShadow(false)
        chart.setHighlightFullBarEnabled(false)
        chart.setDoubleTapToZoomEnabled(false)
        chart.setScaleEnabled(false)
        chart.setExtraOffsets(0f, 0f, 0f, 10f)
        chart.axisRight.setDrawGridLines(false)
        chart.axisLeft.setDrawGridLines(false)
        chart.xAxis.setDrawGridLines(false)
        // BAR comes before LINE, so the visit line is painted over the bars.
        chart.drawOrder = arrayOf(
            CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE,
            CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER
        )

        val l = chart.legend
        l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.setDrawInside(false)
        l.isWordWrapEnabled = true
        // The legend is styled, but this line switches it off, so it is never drawn.
        l.isEnabled = false
        l.textSize = AppUtils.convertPixelsToSp(10f, this)
        l.typeface = ResourcesCompat.getFont(this, R.font.uni_regular)


        val rightAxis = chart.axisRight
        rightAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        rightAxis.setDrawGridLines(false)
        rightAxis.granularity = 1f
        // Both y axes start at zero with steps of at least 1.
        rightAxis.setAxisMinimum(0f)
        rightAxis.textSize = AppUtils.convertPixelsToSp(10f, this)
        rightAxis.typeface = ResourcesCompat.getFont(this, R.font.uni_regular)

        val leftAxis = chart.axisLeft
        leftAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        leftAxis.setDrawGridLines(false)
        leftAxis.granularity = 1f
        leftAxis.setAxisMinimum(0f)
        leftAxis.textSize = AppUtils.convertPixelsToSp(10f, this)
        leftAxis.typeface = ResourcesCompat.getFont(this, R.font.uni_regular)


        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Together with axisMaximum below, this pads each end by 0.75 so the outer bars, 0.5 wide,
        // are not cut off. For example, indices 0 to 11 give an axis from -0.75 to 11.75.
        xAxis.axisMinimum = -0.75f
        xAxis.granularity = 1f
        xAxis.textSize = AppUtils.convertPixelsToSp(10f, this)
        xAxis.typeface = ResourcesCompat.getFont(this, R.font.uni_regular)

        // Labels on the x axis come from MonthAxisFormatter.
        xAxis.valueFormatter = MonthAxisFormatter(this@MaintenanceCostActivity)

        val data = CombinedData()
        data.setData(generateBarData(year))
        data.setData(generateLineData(year))

        // Read after both data sets are added, so xMax covers bars and line.
        xAxis.axisMaximum = data.xMax + 0.75f
        chart.data = data
        chart.invalidate()
    }

    var maintenanceCostList: ArrayList<MaintenanceCostModel> = ArrayList()

    var months: ArrayList<String> = ArrayList()

    /**
     * Hands the adapter its own shallow copy of the list, so giving maintenanceCostList a new list
     * later does not change what the adapter holds.
     */
    private fun setAdapter() {
        val data = ArrayList<MaintenanceCostModel>()
        for (item in maintenanceCostList) {
            data.add(item)
        }

        val llm = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvList.layoutManager = llm
        val income =
            MaintenanceCostAdapter(
                data, this@MaintenanceCostActivity

            )
        rvList.adapter = income
    }

    /**
     * Restores the saved car by matching its label. A Spinner usually reports its starting
     * selection once laid out, so the listener can fire and request data without a tap.
     */
    private fun setMyCarSpinner() {
        val vehicleSpinnerAdapter = VehicleSpinnerAdapter(this, vehicleList)
        spinner_car.adapter = vehicleSpinnerAdapter

        if (!AppUtils.getCarSelection(this).isNullOrEmpty()) {
            et_car.setText(AppUtils.getCarSelection(this))
            spinner_car.setSelection(AppUtils.getIndex(spinner_car, AppUtils.getCarSelection(this)))
        }
        spinner_car.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Because getItemAtPosition is reached through a nullable parent, a null parent
                // turns into the text "null" here.
                AppUtils.setCarSelection(this@MaintenanceCostActivity, parent?.getItemAtPosition(position).toString())
                et_car.setText(parent?.getItemAtPosition(position).toString())

                selectedVehicle = vehicleDetailsList[position]
                // Each selection sends a new cost request, and the answer arrives through
                // getMessage(ListResponse).
                MaintenanceCostCaller().callMaintenanceCostAPI(
                    this@MaintenanceCostActivity, MaintenanceCostBody(selectedVehicle.chassis_num,
                        selectedVehicle.registration_num)
                )
            }

        }
    }

    /**
     * Tab 0 is Graph and tab 1 is List, matching the positions checked in setVisibilityLayout.
     */
    private fun setTabs() {
        tablayout.addTab(tablayout.newTab().setText("Graph"))
        tablayout.addTab(tablayout.newTab().setText("List"))


        tablayout.addOnTabSelectedListener(TabSelectionListener(this@MaintenanceCostActivity))
    }

    private fun setToolbar() {
        toolbar_tv_title.text = getString(R.string.tt_maintenace_cost)
        toolbar_iv_back.setOnClickListener(MaintenanceBackClickListener(this))
    }

    private fun setViews() {
        et_car.setOnClickListener(mClick)
        et_years.setOnClickListener(mClick)
        et_type.setOnClickListener(mClick)
        // The vehicle answer is handled in getMessage(VehicleModel), which dismisses the dialog
        // before reading it.
        VehicleRepository().callVehicleDetails(this, CommonBody())



        // One unselected YearModel for each year given by AppUtils.getYearFrom2016. The same list
        // is passed to every popup's FilterAdapter, so choices stay between openings.
        filters = ArrayList()
        for (year in AppUtils.getYearFrom2016()) {
            filters.add(YearModel(year, false))
        }
        setTabs()


        setToolbar()
    }

    var filters: ArrayList<YearModel> = ArrayList()

    /**
     * Builds a new popup on each tap. The width is 145 dp turned into pixels with rounding: at
     * density 2.0, 290.5 becomes 290. Pressing Done hands the popup to FilterApplyListener.
     */
    fun showSortPopup(activity: Activity) {
        val popupWindow = PopupWindow(activity)
        val layoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val inflatedView = layoutInflater.inflate(R.layout.show_popup_layout, null, false)
        popupWindow.contentView = inflatedView
        val popWidth: Int = (145 * activity.resources.displayMetrics.density + 0.5f).toInt()
        popupWindow.width = popWidth
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.isFocusable = true

        val rvYears = inflatedView.findViewById<RecyclerView>(R.id.rvYears)
        val income =
            FilterAdapter(
                filters, this@MaintenanceCostActivity

            )
        rvYears.layoutManager = LinearLayoutManager(this@MaintenanceCostActivity)
        rvYears.adapter = income


        popupWindow.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(activity, R.color.gray_fa)))
        // Shown as a drop-down under the et_type field.
        popupWindow.showAsDropDown(findViewById<View>(R.id.et_type))


        val tvDone = inflatedView.findViewById<TextView>(R.id.tvDone)
        tvDone.setOnClickListener(FilterApplyListener(this@MaintenanceCostActivity, popupWindow))

    }


    /**
     * Handles a maintenance cost response posted on the event bus.
     */
    @Subscribe
    fun getMessage(model: ListResponse) {
        // Only a response holding more than one model is treated as data; one or none takes the
        // empty branch.
        if (model.maintenanceCostModel.size > 1) {

            maintenanceCostList = model.maintenanceCostModel
            isEmpty = false

            // Titles from the first model are added to months without clearing it first, so a
            // second response appends a second set.
            for (m in maintenanceCostList[0].maintance_cost) {
                months.add(m.title)

            }
            // The first drawing after a response always covers ALL_YEARS.
            loadGraph(AppConstants.ALL_YEARS)

            setAdapter()
            setVisibilityLayout()
        }
        else {
            isEmpty = true
            // The chart field stays uninitialized until loadGraph has run once, so it is cleared
            // only if a graph was drawn before.
            if (this::chart.isInitialized) {
                chart.invalidate()
                chart.clear()
            }
            rvList.visibility = View.GONE
            lin_graph.visibility = View.GONE
            ll_filter.visibility = View.GONE
            showToast(this, "No maintenance cost")
        }
    }

    /**
     * Handles the vehicle list response posted on the event bus.
     */
    @Subscribe
    fun getMessage(model: VehicleModel) {
        AppUtils.dismissDialog()
        if (model.vehicle_details.size > 0) {
            vehicleDetailsList = model.vehicle_details
            vehicleList = ArrayList()
            for (data in model.vehicle_details) {
                vehicleList.add(
                    data.ppl.plus(" ")
                        .plus(data.registration_num)
                )
            }

            // The picker is shown only for two or more vehicles. With exactly one, that vehicle is
            // chosen and costs are requested at once.
            if (vehicleList.size > 1) {
                setMyCarSpinner()
                frame_my_car.visibility = View.VISIBLE
            }
            else {
                selectedVehicle = vehicleDetailsList[0]
                frame_my_car.visibility = View.GONE

                MaintenanceCostCaller().callMaintenanceCostAPI(
                    this@MaintenanceCostActivity, MaintenanceCostBody(selectedVehicle.chassis_num,
                        selectedVehicle.registration_num)
                )
            }
        }
        else {
            showToast(this, "No vehicle registered for user")
        }
    }

    /**
     * Any String posted on the bus is shown to the user as a toast.
     */
    @Subscribe
    fun getMessage(msg: String) {
        showToast(this, msg)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maintenace_cost)
        setViews()
    }

    /**
     * The Graph tab shows the chart and filter, and the List tab shows only the list; isEmpty
     * hides all three. Any other tab position, such as -1 when no tab is selected, leaves
     * visibility unchanged.
     */
    fun setVisibilityLayout() {
        if (tablayout.selectedTabPosition == 0) {
            if (!isEmpty) {
                rvList.visibility = View.GONE
                ll_filter.visibility = View.VISIBLE
                lin_graph.visibility = View.VISIBLE
            }
            else {
                rvList.visibility = View.GONE
                lin_graph.visibility = View.GONE
                ll_filter.visibility = View.GONE
            }
        }
        else if (tablayout.selectedTabPosition == 1) {
            if (!isEmpty) {
                rvList.visibility = View.VISIBLE
                ll_filter.visibility = View.GONE
                lin_graph.visibility = View.GONE
            }
            else {
                rvList.visibility = View.GONE
                lin_graph.visibility = View.GONE
                ll_filter.visibility = View.GONE
            }
        }
    }
}
