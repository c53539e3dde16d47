/*
 * Lets the user tick problems area by area for a booking, keeping one list of ticked problems
 * across every area. onCreate reads the areas and earlier ticks from the intent and requests all
 * areas. The bus answer fills the four-column grid with counts. Tapping an area requests its
 * problems, and that answer becomes the row list, reusing the objects ticked earlier. A checkbox
 * change rewrites listProblemDesc and recounts that area's badge. A String event closes the
 * loading dialog and shows the message.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.BusActivity
import com.rendania.customersocialapp.adapter.ProblemAreaAdapter
import com.rendania.customersocialapp.adapter.SelectableProblemDescriptionAdapter
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.api.api_body.CommonBody
import com.rendania.customersocialapp.api.api_body.servicebooking.ProblemDescriptionBody
import com.rendania.customersocialapp.callback.ProblemApiCalls
import com.rendania.customersocialapp.listeners.CheckBoxSelectionListener
import com.rendania.customersocialapp.listeners.CommentTextListener
import com.rendania.customersocialapp.listeners.ItemClickListener
import com.rendania.customersocialapp.model.ProblemDescriptionModel
import com.rendania.customersocialapp.model.ProblemModel
import com.rendania.customersocialapp.model.responses.servicebooking.ProblemDescriptionResponseModel
import com.rendania.customersocialapp.utils.booking.AppUtils
import org.greenrobot.eventbus.Subscribe

/**
 * Picks the problems to report with a service booking: a problem area from the grid, then its
 * problems, each with an optional comment. The booking screen passes the current choice in and gets
 * the areas with a count and the ticked problems back (see AddProblemsClickListener).
 */
class AddProblemsActivity : BusActivity(), ItemClickListener, CheckBoxSelectionListener, CommentTextListener {

    /** Every problem area, with the number of problems ticked in each. */
    var listing = ArrayList<ProblemModel>()
    var listProblemsArea = ArrayList<ProblemModel>()
    /**
     * Ticked problems across all areas, matched by area and code. onCheckBoxSelection removes
     * every match before it adds, so a pair it handles ends up at most once.
     */
    var listProblemDesc = ArrayList<ProblemDescriptionModel>()
    /**
     * Rows of the area on screen, indexed by the positions the row adapter reports. The whole list
     * is replaced on each descriptions answer.
     */
    private var descriptions = ArrayList<ProblemDescriptionModel>()
    private var isShowMore = false
    private var areaAdapter: ProblemAreaAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_problems)
        // Missing extras give empty lists, so counts start at zero and no problem is pre-ticked.
        listProblemsArea = intent.getParcelableArrayListExtra<ProblemModel>(AppConstants.INTENT_PROBLEM_AREA) ?: ArrayList()
        listProblemDesc = intent.getParcelableArrayListExtra<ProblemDescriptionModel>(AppConstants.INTENT_PROBLEM_DESC) ?: ArrayList()
        findViewById<TextView>(R.id.toolbar_tv_title).text = "Add Problems"
        findViewById<ImageView>(R.id.toolbar_iv_back).setOnClickListener(AddProblemsBackClickListener(this))
        val click = AddProblemsClickListener(this)
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(click)
        findViewById<TextView>(R.id.tv_show).setOnClickListener(click)
        findViewById<ImageView>(R.id.ivArrow).setOnClickListener(click)
        ProblemApiCalls().callProblemAreasAPI(this, CommonBody())
    }

    /** The problem areas arrive as a bare list; only its ProblemModel entries are taken. */
    @Subscribe
    fun getMessage(event: ArrayList<*>) {
        // Any ArrayList posted on the bus lands here. A list with no ProblemModel in it is ignored
        // and leaves the dialog and the grid as they were.
        val areas = event.filterIsInstance<ProblemModel>()
        if (areas.isEmpty()) return
        AppUtils.dismissDialog()
        listing = ArrayList(areas)
        // Counts come from the ticks passed in, before the grid is built, so the badges are right
        // on first draw.
        listing.forEach { updateCount(it) }
        areaAdapter = ProblemAreaAdapter(listing, this, isShowMore, this)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = areaAdapter
    }

    /** A tapped area loads its problems. */
    override fun onItemClick(view: View, position: Int) {
        findViewById<TextView>(R.id.tv_heading).text = listing[position].problem_area
        // The area name is the request key, and the answer comes back through
        // getMessage(ProblemDescriptionResponseModel).
        ProblemApiCalls().callProblemDescriptionsAPI(this, ProblemDescriptionBody(listing[position].problem_area))
    }

    /** Problems already ticked come back as the same objects, so their comments stay. */
    @Subscribe
    fun getMessage(event: ProblemDescriptionResponseModel) {
        descriptions = ArrayList()
        event.problemDescriptionResponse.forEach { response ->
            descriptions.add(listProblemDesc.firstOrNull {
                // Matched on the area and code pair. A problem not ticked before gets a new
                // unticked model with an empty comment.
                it.problem_area == response.problem_area && it.problem_code == response.problem_code
            } ?: ProblemDescriptionModel(response.problem_area, response.problem_code, response.problem_desc, false, ""))
        }
        findViewById<RecyclerView>(R.id.rv_problem_items).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_problem_items).adapter = SelectableProblemDescriptionAdapter(descriptions, this, this, this)
    }

    /**
     * Syncs listProblemDesc with the row's isChecked as it stands when this is called. Example:
     * Brakes has codes A and B ticked (count 2); unticking B removes it and adds nothing, so the
     * Brakes badge drops to 1.
     */
    override fun onCheckBoxSelection(view: View, position: Int) {
        val description = descriptions[position]
        listProblemDesc.removeAll { it.problem_area == description.problem_area && it.problem_code == description.problem_code }
        if (description.isChecked) listProblemDesc.add(description)
        // Only areas with the same name are recounted, then the whole grid redraws.
        listing.filter { it.problem_area == description.problem_area }.forEach { updateCount(it) }
        areaAdapter?.notifyDataSetChanged()
    }

    /** The comment is already stored on the model by the row's watcher. */
    override fun onCommentTextChange(parentAdapterPosition: Int, comment: String) {
        descriptions[parentAdapterPosition].commnet = comment
    }

    private fun updateCount(area: ProblemModel) {
        // Example: ticks Brakes/A, Brakes/B and Engine/C give the Brakes area a count of 2.
        area.count = listProblemDesc.count { it.problem_area == area.problem_area }
    }

    /** Shows every area or only the first row of four. */
    fun showMoreLess() {
        // Starts collapsed. Each call flips the state, tells the adapter, and turns the arrow 180
        // degrees when expanded.
        isShowMore = !isShowMore
        areaAdapter?.setShowMore(isShowMore)
        areaAdapter?.notifyDataSetChanged()
        findViewById<TextView>(R.id.tv_show).text = if (isShowMore) "Show less" else "Show more"
        findViewById<ImageView>(R.id.ivArrow).rotation = if (isShowMore) 180f else 0f
    }

    /**
     * Any String on the bus is shown as a message after the loading dialog closes.
     */
    @Subscribe
    fun getMessage(msg: String) {
        AppUtils.dismissDialog()
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}
