/*
 * Screen for picking labour and spare-part repairs. It reads the vehicle identifiers and the
 * earlier selections from the launching intent, then asks CostEstimationService for running
 * labour. Results come back as EventBus events: each is filtered, title-cased and merged with the
 * earlier selections, then shown in one RecyclerView that swaps between a labour adapter and a
 * parts adapter. Quantity callbacks from those adapters update or drop entries in the selection
 * lists.
 */
package com.rendania.customersocialapp.controller.activity.cost_calculator

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.BusActivity
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.adapter.AddRepairLabourAdapter
import com.rendania.customersocialapp.adapter.AddRepairPartsAdapter
import com.rendania.customersocialapp.api.api_body.cost_estimate.RunningBody
import com.rendania.customersocialapp.callback.CostEstimationService
import com.rendania.customersocialapp.listeners.LabourQtyListener
import com.rendania.customersocialapp.listeners.SparesQtyListener
import com.rendania.customersocialapp.model.responses.cost_calculator.RunningLabourResponse
import com.rendania.customersocialapp.model.responses.cost_calculator.RunningLabourResult
import com.rendania.customersocialapp.model.responses.cost_calculator.RunningPartsResponse
import com.rendania.customersocialapp.model.responses.cost_calculator.RunningPartsResult
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.showToast
import org.greenrobot.eventbus.Subscribe

class AddRepairsActivity : BusActivity(),LabourQtyListener,SparesQtyListener {

    lateinit var labourAdapter: AddRepairLabourAdapter
    lateinit var partsAdapter: AddRepairPartsAdapter
    @JvmField var selectedTab = 0
    @JvmField var mChassisNum: String? = ""
    @JvmField var mRegNum: String? = ""
    @JvmField var selectedPPL: String? = ""

    private val runningLabourResult = ArrayList<RunningLabourResult>()
    private val runningPartsResult = ArrayList<RunningPartsResult>()

    /**
     * Selections carried in from the intent. The bus handlers use them to restore checked state
     * and quantities, and the quantity callbacks edit them in place.
     */
    @JvmField var tempLabourList = ArrayList<RunningLabourResult>()
    @JvmField var tempPartsList = ArrayList<RunningPartsResult>()

    private fun receiveIntent() {
        mChassisNum = intent.getStringExtra("mChassisNum")
        mRegNum = intent.getStringExtra("mRegNum")
        selectedPPL = intent.getStringExtra("selectedPPL")

        // The !! makes a missing list extra throw here. The string extras are also forced with !!
        // on the next line, so the caller must supply all five extras.
        tempLabourList = intent.getParcelableArrayListExtra<RunningLabourResult>("tempLabourList")!!
        tempPartsList = intent.getParcelableArrayListExtra<RunningPartsResult>("tempPartsList")!!
        // Only labour is requested here; the result is handled by the RunningLabourResponse
        // subscriber below.
        CostEstimationService().callRunningLabour(this,RunningBody(mChassisNum!!,mRegNum!!,selectedPPL!!,500,0))
    }

    /**
     * A new layout manager and adapter are built on every response. Labour and parts share this
     * RecyclerView, so whichever list was set last is the one shown.
     */
    private fun setLabourRecycler(pendings: ArrayList<RunningLabourResult>) {
        val mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(ViewIds.add_repair_recycler_view).layoutManager = mLayoutManager
        val similarSearchListener = LabourSelectionListener(this,pendings)
        // The activity is passed in as the LabourQtyListener, so quantity edits reach
        // onUpdateQtyLabourClick.
        labourAdapter = AddRepairLabourAdapter(this, pendings, similarSearchListener,this)
        findViewById<RecyclerView>(ViewIds.add_repair_recycler_view).adapter = labourAdapter
    }

    private fun setPartsRecycler(pendings: ArrayList<RunningPartsResult>) {
        val mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(ViewIds.add_repair_recycler_view).layoutManager = mLayoutManager
        val similarSearchListener = PartsSelectionListener(this,pendings)
        partsAdapter = AddRepairPartsAdapter(this, pendings, similarSearchListener,this)
        findViewById<RecyclerView>(ViewIds.add_repair_recycler_view).adapter = partsAdapter
    }

    /**
     * Labour is added first and Spares second, so the tab positions follow that order.
     */
    private fun setTabs() {
        findViewById<com.google.android.material.tabs.TabLayout>(ViewIds.tablayout)
            .addTab(findViewById<com.google.android.material.tabs.TabLayout>(ViewIds.tablayout).newTab().setText("Labour"))
        findViewById<com.google.android.material.tabs.TabLayout>(ViewIds.tablayout)
            .addTab(findViewById<com.google.android.material.tabs.TabLayout>(ViewIds.tablayout).newTab().setText("Spares"))
        findViewById<com.google.android.material.tabs.TabLayout>(ViewIds.tablayout).addOnTabSelectedListener(RepairTabSelectionListener(this))
    }

    private fun setToolbar() {
        findViewById<TextView>(ViewIds.toolbar_tv_title).text = getString(R.string.tt_add_repairs)
        findViewById<ImageView>(ViewIds.toolbar_iv_back).setOnClickListener(BackClickListener(this))
    }

    private fun setViews() {
        findViewById<TextView>(ViewIds.tv_add_to_repairs).setOnClickListener(mClick)
        setTabs()
        setToolbar()
        findViewById<EditText>(ViewIds.et_search).addTextChangedListener(SearchTextWatcher(this))

    }

    /**
     * receiveIntent fires the labour request before setViews attaches the click, tab and search
     * listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_repairs)
        receiveIntent()
        setViews()
    }

    /**
     * The overloaded handlers are chosen by event type: labour response, parts response, or a
     * plain String message.
     */
    @Subscribe
    fun getMessage(event: RunningLabourResponse) {
        runningLabourResult.clear()
        for(result in event.result){
            // Entries whose description is exactly empty are dropped; the rest are title-cased in
            // place before being kept.
            if(result.labour_description !=""){
                result.labour_description = AppUtils.toTitleCase(result.labour_description)
                runningLabourResult.add(result)
            }
        }

        // Each pair is compared by id. An item whose id is in tempLabourList is shown checked with
        // the saved quantity; if the id appears twice, the later entry's quantity wins.
        for(pendingResult in runningLabourResult){
            for(result in tempLabourList){
                if(pendingResult.id == result.id){
                    pendingResult.isChecked = true
                    pendingResult.quantity = result.quantity
                }
            }
        }
        // The labour list is shown only after the merge, so the adapter starts with the restored
        // selections.
        setLabourRecycler(runningLabourResult)
    }

    @Subscribe
    fun getMessage(event : RunningPartsResponse){
        runningPartsResult.clear()
        for(result in event.result){
            // The same filtering as for labour: an empty part_description drops the entry.
            if(result.part_description !=""){
                result.part_description = AppUtils.toTitleCase(result.part_description)
                runningPartsResult.add(result)
            }
        }
        // Restores parts selections by id from tempPartsList, just as the labour handler does.
        for(partsResult in runningPartsResult){
            for(result in tempPartsList){
                if(partsResult.id == result.id){
                    partsResult.isChecked = true
                    partsResult.quantity = result.quantity
                }
            }
        }
        setPartsRecycler(runningPartsResult)
    }

    @Subscribe
    fun getMessage(msg: String) {
        showToast(this, msg)

    }

    /**
     * Built when the activity is constructed, before onCreate, so it is ready when setViews
     * attaches it.
     */
    val mClick: View.OnClickListener = AddToRepairsClickListener(this)

    /**
     * The position is mapped to a row through the attached adapter, then the row is matched by id
     * in tempLabourList. If the id is absent, nothing changes, so this method never adds a
     * selection. Example: qty 3 sets that entry's quantity to 3, while qty 0 removes it from the
     * list.
     */
    override fun onUpdateQtyLabourClick(qty: Int, position: Int) {
        val adapter = findViewById<RecyclerView>(ViewIds.add_repair_recycler_view).adapter as AddRepairLabourAdapter
        val data = adapter.getItemPosition(position)
        var flag = false
        var index = 0
        for (i in tempLabourList.indices) {
            if (tempLabourList.get(i).id == data.id) {
                flag = true
                index = i
                break
            }
        }

        // A quantity of zero or below removes the selection rather than storing a non-positive
        // count.
        if (flag) {
            if (qty > 0) {
                tempLabourList[index].quantity = qty
            }else{
                tempLabourList.removeAt(index)
            }
        }
    }

    /**
     * Mirrors onUpdateQtyLabourClick for tempPartsList, using the parts adapter on the shared
     * RecyclerView.
     */
    override fun onUpdateQtySparesClick(qty: Int, position: Int) {
        val adapter = findViewById<RecyclerView>(ViewIds.add_repair_recycler_view).adapter as AddRepairPartsAdapter
        val data = adapter.getItemPosition(position)
        var flag = false
        var index = 0
        for (i in tempPartsList.indices) {
            if (tempPartsList.get(i).id == data.id) {
                flag = true
                index = i
                break
            }
        }

        // If the id was found, a positive qty updates the stored quantity, and any other value
        // removes the entry.
        if (flag) {
            if (qty > 0) {
                tempPartsList[index].quantity = qty
            }else{
                tempPartsList.removeAt(index)
            }
        }
    }
}
