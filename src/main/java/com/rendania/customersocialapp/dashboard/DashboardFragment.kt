/*
 * Drives the home tab around one selected vehicle. onResume requests the vehicle list, and its
 * answer calls showVehicle. showVehicle clamps positionVehicle, labels the car and fires the job
 * card, timeline, add-on and tips requests; each is answered by its own getMessage overload, in
 * any order. The timeline answer builds a vertical list and a horizontal strip, and the strip's
 * scroll position picks the date shown by setTimelineDateOnScrollChanged. onCreateView also starts
 * the app update check, whose answer opens a forced or recommended update dialog, and schedules
 * coach marks after the first layout.
 */
package com.rendania.customersocialapp.dashboard

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.getkeepsafe.taptargetview.TapTarget
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.BusFragment
import com.rendania.customersocialapp.api.api_body.CommonBody
import com.rendania.customersocialapp.api.api_body.dashboard.DashboardBody
import com.rendania.customersocialapp.booking.adapter.AddOnsAdapter
import com.rendania.customersocialapp.booking.adapter.TimelineAdapter
import com.rendania.customersocialapp.callback.DashboardService
import com.rendania.customersocialapp.callback.ForceUpdateCaller
import com.rendania.customersocialapp.callback.VehicleRepository
import com.rendania.customersocialapp.controller.activity.DashboardActivity
import com.rendania.customersocialapp.model.responses.addons.DashboardAddonsResponse
import com.rendania.customersocialapp.model.responses.dashboard.jc.DashboardJobCardResponse
import com.rendania.customersocialapp.model.responses.dashboard.jc.LastJobCard
import com.rendania.customersocialapp.model.responses.dashboard.tips.DashboardTipsResponse
import com.rendania.customersocialapp.model.responses.forceupdate.AppUpdateInfo
import com.rendania.customersocialapp.model.responses.forceupdate.ForceUpdateResponse
import com.rendania.customersocialapp.model.responses.timeline.Timeline
import com.rendania.customersocialapp.model.responses.timeline.TimelineResponse
import com.rendania.customersocialapp.model.vehicle.VehicleDetail
import com.rendania.customersocialapp.model.vehicle.VehicleModel
import com.rendania.customersocialapp.utils.prefs.SessionPreferences
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.Subscribe
import java.text.DateFormatSymbols

/**
 * Home tab: the user's vehicles one at a time, and for the shown vehicle its last job card, its
 * timeline (scrolled with a car that faces the scroll direction), its add-ons and due service.
 */
class DashboardFragment : BusFragment() {
    /**
     * The horizontal strip; its width and scrollX decide which entry's date is shown.
     */
    lateinit var hsvTimeline: HorizontalScrollView
    lateinit var ivCarF: ImageView
    lateinit var ivCarR: ImageView
    @JvmField
    var months: Array<String> = DateFormatSymbols.getInstance().shortMonths.filter { it.isNotEmpty() }.toTypedArray()
    var typefaceBold: Typeface? = null
    /**
     * Kept across onResume reloads so the same vehicle is shown again. showVehicle clamps it if
     * the list has shrunk.
     */
    var positionVehicle = 0
    var vehicleDetailsList: List<VehicleDetail> = emptyList()
    var last_job_card = LastJobCard()
    /**
     * Index i here matches child i of ll_timeline, since the strip is built from this list in
     * order.
     */
    private var timelineList: List<Timeline> = emptyList()
    private lateinit var rootView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_dashboard, container, false)
        typefaceBold = ResourcesCompat.getFont(requireContext(), R.font.uni_bold)
        val click = DashboardClickListener(this)
        for (id in intArrayOf(
            R.id.ll_book_service, R.id.btn_AddVehicle, R.id.ll_add_vehicle, R.id.toolbar_iv_left,
            R.id.toolbar_iv_right, R.id.iv_previous, R.id.tvCarPrevious, R.id.iv_next, R.id.tvCarNext,
            R.id.iv_call, R.id.tvDueBookService, R.id.tv_reminder_due, R.id.tvViewServiceHistory,
            R.id.ll_service_history, R.id.tvMaintenanceTips, R.id.tvVehicleDetails, R.id.tvMaintenanceCost,
            R.id.ll_cec, R.id.ll_myBooking, R.id.ll_reminders, R.id.tv_feedback
        )) {
            // Each id must exist in fragment_dashboard; a missing one makes this call fail on a
            // null view.
            rootView.findViewById<View>(id).setOnClickListener(click)
        }
        hsvTimeline = rootView.findViewById(R.id.hsvTimeline)
        ivCarF = rootView.findViewById(R.id.ivCarF)
        ivCarR = rootView.findViewById(R.id.ivCarR)
        hsvTimeline.setOnScrollChangeListener(TimelineScrollListener(this))
        rootView.findViewById<RecyclerView>(R.id.rv_timeline).layoutManager = LinearLayoutManager(requireContext())
        rootView.findViewById<RecyclerView>(R.id.rv_add_ons).layoutManager = LinearLayoutManager(requireContext())

        // "Add a vehicle" text whose link opens vehicle registration.
        val addText = SpannableString(getString(R.string.no_vehicle_register))
        // The span runs from 0 to the full length, so the whole message acts as the link.
        addText.setSpan(VehicleRegLinkSpan(this), 0, addText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val tvAddVehicle = rootView.findViewById<TextView>(R.id.tvAddVehicleMsg)
        tvAddVehicle.text = addText
        // Without LinkMovementMethod the text view does not pass taps on to link spans.
        tvAddVehicle.movementMethod = LinkMovementMethod.getInstance()

        // The app version details the activity filled in are checked once the tab is shown.
        val activity = requireActivity()
        if (activity is DashboardActivity) {
            // Skipped when the host is any other activity, since forceUpdateBody lives on
            // DashboardActivity.
            ForceUpdateCaller().getForceUpdate(activity, activity.forceUpdateBody)
        }
        // Coach marks need the views laid out on screen.
        rootView.post { if (isAdded) showCoachMarks() }
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so vehicles added on other screens appear on return.
        VehicleRepository().callVehicleDetails(requireActivity(), CommonBody())
    }

    /**
     * Coach marks over the main actions, shown until the user has gone through them once.
     */
    private fun showCoachMarks() {
        val activity = requireActivity()
        // The stored value must be exactly "true" to skip. Any other value, a missing one
        // included, shows the marks.
        if (SessionPreferences.getString(activity, getString(R.string.spShowCoachMarks)) == "true") return
        TapTargetSequence(activity)
            .targets(
                TapTarget.forView(rootView.findViewById(R.id.ll_book_service), getString(R.string.tt_service_booking)),
                TapTarget.forView(rootView.findViewById(R.id.toolbar_iv_left), getString(R.string.road_side_assistance))
            )
            .listener(CoachMarkSequenceListener(this))
            .start()
    }

    /**
     * Shows the vehicle at position and loads its dashboard data.
     */
    fun showVehicle(position: Int) {
        if (vehicleDetailsList.isEmpty()) return
        // Example: with 3 vehicles, 5 becomes 2 and -1 becomes 0.
        positionVehicle = position.coerceIn(0, vehicleDetailsList.size - 1)
        val vehicle = vehicleDetailsList[positionVehicle]
        rootView.findViewById<TextView>(R.id.tvCar).text =
            if (vehicle.registration_num.isNotEmpty()) vehicle.registration_num else vehicle.chassis_num
        // INVISIBLE keeps the arrows' space, so the car label does not shift at either end of the
        // list.
        rootView.findViewById<View>(R.id.iv_previous).visibility = if (positionVehicle > 0) View.VISIBLE else View.INVISIBLE
        rootView.findViewById<View>(R.id.iv_next).visibility =
            if (positionVehicle < vehicleDetailsList.size - 1) View.VISIBLE else View.INVISIBLE
        val activity = requireActivity()
        val body = DashboardBody(vehicle.chassis_num)
        val service = DashboardService()
        // Four independent requests keyed by chassis; each answer updates only its own views.
        service.callDashboardJobCardAPI(activity, body)
        service.callDashboardTimelineAPI(activity, body)
        service.callDashboardJobAddonsAPI(activity, body)
        service.callDashboardTipsAPI(activity, body)
    }

    @Subscribe
    fun getMessage(model: VehicleModel) {
        // Replaces the list. The add-vehicle prompts show only when it is empty.
        vehicleDetailsList = model.vehicle_details
        val hasVehicle = vehicleDetailsList.isNotEmpty()
        rootView.findViewById<View>(R.id.ll_add_vehicle).visibility = if (hasVehicle) View.GONE else View.VISIBLE
        rootView.findViewById<View>(R.id.tvAddVehicleMsg).visibility = if (hasVehicle) View.GONE else View.VISIBLE
        // Reuses the last position, clamped, instead of jumping back to the first vehicle.
        if (hasVehicle) showVehicle(positionVehicle)
    }

    @Subscribe
    fun getMessage(response: DashboardJobCardResponse) {
        last_job_card = response.last_job_card
        val hasJobCard = last_job_card.job_card_num.isNotEmpty()
        // Example: number "JC1", type "Paid", empty dealer and status "Open" give three lines:
        // JC1, Paid, Open. No number gives empty text.
        rootView.findViewById<TextView>(R.id.tvLastJobCard).text = if (hasJobCard) listOf(
            last_job_card.job_card_num, last_job_card.service_type, last_job_card.dealer_comm_name,
            last_job_card.jc_status_text
        ).filter { it.isNotEmpty() }.joinToString("\n") else ""
        rootView.findViewById<View>(R.id.iv_call).visibility =
            if (last_job_card.sa_mobile_number.isNotEmpty()) View.VISIBLE else View.GONE
        // Feedback is offered only when there is a last job card.
        rootView.findViewById<View>(R.id.tv_feedback).visibility = if (hasJobCard) View.VISIBLE else View.GONE
    }

    @Subscribe
    fun getMessage(response: TimelineResponse) {
        timelineList = response.timeline
        // The list adapter gets its own copy of the entries.
        rootView.findViewById<RecyclerView>(R.id.rv_timeline).adapter =
            TimelineAdapter(requireContext(), ArrayList(timelineList))
        val llTimeline = rootView.findViewById<LinearLayout>(R.id.ll_timeline)
        // Cleared first so that switching vehicles does not add to the previous strip.
        llTimeline.removeAllViews()
        for (timeline in timelineList) {
            val item = TextView(requireContext())
            item.text = timeline.timeline_title
            // Example: density 2.75 truncates to 2, giving 32 px on each side.
            val padding = resources.displayMetrics.density.toInt() * 16
            item.setPadding(padding, padding, padding, padding)
            item.setOnClickListener(TimelineItemClickListener(this, timeline))
            llTimeline.addView(item)
        }
        // Once laid out, the first entry that is not yet done is brought to the middle.
        val current = timelineList.indexOfFirst { !it.timeline_status.equals("completed", ignoreCase = true) }
        if (current >= 0) {
            llTimeline.post {
                // A null child ends the block without scrolling.
                val child = llTimeline.getChildAt(current) ?: return@post
                // The target is the child's centre x in the strip; for example, left 400 and width
                // 200 give 500.
                hsvTimeline.post(ScrollToPositionRunnable(this, child.left + child.width / 2))
            }
        }
        // Entries that fit on screen never scroll: the date is set once they are laid out.
        llTimeline.post { setTimelineDateOnScrollChanged(hsvTimeline.scrollX) }
    }

    @Subscribe
    fun getMessage(response: DashboardAddonsResponse) {
        rootView.findViewById<RecyclerView>(R.id.rv_add_ons).adapter = AddOnsAdapter(requireContext(), response.addOns)
        val due = response.dueServices
        rootView.findViewById<TextView>(R.id.tvNextDueDate).text =
            listOf(due.service_type, due.sr_date, due.description).filter { it.isNotEmpty() }.joinToString("\n")
    }

    /**
     * Maintenance cost of the latest year, one bar per month; the month titles label the axis.
     */
    @Subscribe
    fun getMessage(response: DashboardTipsResponse) {
        // The entry with the largest year value; its items supply the bars and the labels.
        val latest = response.maintanceCost.maxByOrNull { it.year }
        val items = latest?.maintance_cost.orEmpty()
        val chart = rootView.findViewById<CombinedChart>(R.id.chart1)
        // A vehicle with no costs shows none, not the previous vehicle's.
        if (latest == null || items.isEmpty()) {
            chart.clear()
            return
        }
        // Axis labels follow the items, so bar i gets months[i].
        months = items.map { it.title }.toTypedArray()
        val entries = ArrayList<BarEntry>()
        // Example: items Jan 1500 and Feb 900 give bars at x 0 and 1 with heights 1500 and 900.
        items.forEachIndexed { index, item -> entries.add(BarEntry(index.toFloat(), item.amt.toFloat())) }
        val data = CombinedData()
        // The year is the data set's legend label.
        data.setData(BarData(BarDataSet(entries, latest.year)))
        chart.xAxis.valueFormatter = MonthAxisValueFormatter(this)
        chart.data = data
        chart.invalidate()
    }

    @Subscribe
    fun getMessage(model: ForceUpdateResponse) {
        // Only the first entry is read; an empty list shows no dialog.
        val data = model.data.firstOrNull() ?: return
        // A forced update wins when both flags are set.
        if (data.is_force_update) {
            showForceUpdateDialog(data)
        } else if (data.is_recommended_update) {
            showRecommendedUpdateDialog(data)
        }
    }

    /**
     * Not cancelable: the only way on is the update link.
     */
    private fun showForceUpdateDialog(data: AppUpdateInfo) {
        val builder = AlertDialog.Builder(requireActivity())
        val view = layoutInflater.inflate(R.layout.alert_reg_no_hint, null)
        builder.setView(view)
        // The back key and taps outside cannot close it.
        builder.setCancelable(false)
        val alertDialog = builder.create()
        view.findViewById<View>(R.id.iv_hint_image).visibility = View.GONE
        view.findViewById<TextView>(R.id.hint_tv_heading).text = getString(R.string.new_version)
        view.findViewById<TextView>(R.id.hint_tv_text).text = getString(R.string.update_app)
        val tvGotIt = view.findViewById<TextView>(R.id.tv_got_it)
        tvGotIt.text = getString(R.string.update)
        // The update button's listener gets both the dialog and the update info.
        tvGotIt.setOnClickListener(ServiceLinkClickListener(this, alertDialog, data))
        alertDialog.show()
    }

    /**
     * Cancelable: the user may update now or carry on.
     */
    private fun showRecommendedUpdateDialog(data: AppUpdateInfo) {
        // A holder lets ViewDetailsClickListener and HelpOrLoginClickListener be built before the
        // dialog exists. They can reach it through element, which is filled in before show.
        val alertDialog = Ref.ObjectRef<AlertDialog>()
        val builder = AlertDialog.Builder(requireActivity())
        val view = layoutInflater.inflate(R.layout.alert_delete_document, null)
        builder.setView(view)
        builder.setCancelable(true)
        view.findViewById<TextView>(R.id.tvHeading).text = getString(R.string.new_version)
        view.findViewById<TextView>(R.id.tvMsg).text = getString(R.string.update_app)
        val tvUpdate = view.findViewById<TextView>(R.id.tvDelete)
        tvUpdate.text = getString(R.string.update)
        tvUpdate.setOnClickListener(ViewDetailsClickListener(this, alertDialog, data))
        val tvNoThanks = view.findViewById<TextView>(R.id.tvCancel)
        tvNoThanks.text = getString(R.string.no_thanks)
        tvNoThanks.setOnClickListener(HelpOrLoginClickListener(this, alertDialog))
        alertDialog.element = builder.create()
        alertDialog.element.show()
    }

    /**
     * Shows the date of the timeline entry under the middle of the visible strip.
     */
    fun setTimelineDateOnScrollChanged(scrollX: Int) {
        val llTimeline = rootView.findViewById<LinearLayout>(R.id.ll_timeline)
        // Entries that fit on screen all end before the middle: the last one is nearest it.
        val middle = minOf(scrollX + hsvTimeline.width / 2, llTimeline.width - 1)
        for (i in 0 until llTimeline.childCount) {
            val child = llTimeline.getChildAt(i)
            // If no child matches, the date text stays as it was. The size check keeps i a valid
            // index into timelineList.
            if (middle >= child.left && middle < child.right && i < timelineList.size) {
                rootView.findViewById<TextView>(R.id.tvTimelineDate).text = timelineList[i].timeline_start_date
                return
            }
        }
    }

    /**
     * Details of one timeline entry.
     */
    fun showDialog(timeline: Timeline) {
        // Blank parts are dropped. A start km "1000" with no end km gives "1000" with no dash, and
        // an empty range line disappears.
        val lines = listOf(
            timeline.timeline_desc,
            listOf(timeline.timeline_start_date, timeline.timeline_end_date).filter { it.isNotEmpty() }.joinToString(" - "),
            listOf(timeline.timeline_start_km, timeline.timeline_end_km).filter { it.isNotEmpty() }.joinToString(" - "),
            timeline.timeline_status
        ).filter { it.isNotEmpty() }
        // The OK button has a null listener, so it only closes the dialog.
        AlertDialog.Builder(requireActivity())
            .setTitle(timeline.timeline_title)
            .setMessage(lines.joinToString("\n"))
            .setPositiveButton(R.string.help_ok, null)
            .show()
    }
}
