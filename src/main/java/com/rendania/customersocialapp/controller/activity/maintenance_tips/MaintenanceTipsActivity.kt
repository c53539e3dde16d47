/*
 * Shows maintenance tips grouped into tabs. onCreate sets the layout, asks MaintenanceTipsCaller
 * for the tips and sets up the toolbar, and the result arrives in getMessage as a
 * MaintenanceTipsEvent subscriber. getMessage builds one tab per tip_name in ItemSeqComparator
 * order, creates the adapter, then fills actualList for the first tab. The adapter holds
 * actualList itself, so generateCategoryList refills that list in place and notifies the adapter
 * rather than building a new list. A String event is shown as a toast.
 */
package com.rendania.customersocialapp.controller.activity.maintenance_tips

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.BusActivity
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.callback.MaintenanceTipsCaller
import com.rendania.customersocialapp.model.responses.maintenance_tips.MaintenanceTipsEvent
import com.rendania.customersocialapp.model.responses.maintenance_tips.MaintenanceTipsResponse
import com.rendania.customersocialapp.model.responses.maintenance_tips.TipDetail
import com.rendania.customersocialapp.adapter.MaintenanceTipsAdapter
import com.rendania.customersocialapp.utils.showToast

import org.greenrobot.eventbus.Subscribe

class MaintenanceTipsActivity : BusActivity() {

    lateinit var adapter: MaintenanceTipsAdapter
    /**
     * Name of the tip group being shown. It starts empty, is set to the first tab in getMessage
     * and is updated by TabSelectionListener.
     */
    var mCategory = ""
    private var mainList: ArrayList<MaintenanceTipsResponse> = arrayListOf()
    /**
     * Handed to the adapter by reference, so it is cleared and refilled but never replaced.
     */
    private val actualList = arrayListOf<TipDetail>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maintenance_tips)
        setViews()
    }

    private fun setViews() {
        MaintenanceTipsCaller().callMaintenanceTipsAPI(this)
        setToolbar()
    }

    private fun setToolbar() {
        findViewById<TextView>(ViewIds.toolbar_tv_title).text = getString(R.string.tt_post_maintenance_tips)
        findViewById<ImageView>(ViewIds.toolbar_iv_back).setOnClickListener(MaintenanceTipsBackClickListener(this))
    }

    @Subscribe
    fun getMessage(event: MaintenanceTipsEvent) {
        val tabsList = arrayListOf<String>()
        // An empty response hides the card and the list and shows the no-data view instead.
        mainList = event.response as ArrayList<MaintenanceTipsResponse>
        if (mainList.size > 0) {
            findViewById<CardView>(ViewIds.cvRoot).visibility = View.VISIBLE
            findViewById<View>(ViewIds.no_data_wrapper).visibility = View.GONE
            findViewById<RecyclerView>(ViewIds.recycler_maintenance).visibility = View.VISIBLE
            for (response in mainList.sortedWith(ItemSeqComparator())) {
                tabsList.add(response.tip_name)
            }

            // Set tabs
            setTabs(tabsList)
            // Set initial data
            mCategory = tabsList[0]
            // The adapter must exist before generateCategoryList runs, because that method calls
            // notifyDataSetChanged on this lateinit field.
            setMaintenanceRecycler()
            generateCategoryList(mCategory)
        } else {
            findViewById<CardView>(ViewIds.cvRoot).visibility = View.GONE
            findViewById<View>(ViewIds.no_data_wrapper).visibility = View.VISIBLE
            findViewById<RecyclerView>(ViewIds.recycler_maintenance).visibility = View.GONE
        }
    }

    private fun setTabs(tipsName: ArrayList<String>) {
        for (category in tipsName) {
            val tablayout = findViewById<TabLayout>(ViewIds.tablayout)
            tablayout.addTab(findViewById<TabLayout>(ViewIds.tablayout).newTab().setText(category))
        }

        // The listener is attached only after all tabs are added, so the automatic selection of
        // the first tab does not call generateCategoryList before the adapter is created.
        findViewById<TabLayout>(ViewIds.tablayout).addOnTabSelectedListener(TabSelectionListener(this))
    }

    fun generateCategoryList(category: String) {
        actualList.clear()

        // Searches the unsorted mainList and stops at the first match, so with duplicate tip_name
        // values only the first group's details are used. A category with no match leaves the list
        // empty and shows the no-data view.
        for (response in mainList) {
            if (response.tip_name == category) {
                actualList.addAll(response.tip_details)
                break
            }
        }

        if (actualList.size > 0) {
            findViewById<View>(ViewIds.no_data_wrapper).visibility = View.GONE
            findViewById<RecyclerView>(ViewIds.recycler_maintenance).visibility = View.VISIBLE
            if (actualList.size > 1)
                actualList.sortWith(TipSeqComparator())
            adapter.notifyDataSetChanged()
        } else {
            findViewById<View>(ViewIds.no_data_wrapper).visibility = View.VISIBLE
            findViewById<RecyclerView>(ViewIds.recycler_maintenance).visibility = View.GONE
        }
    }

    @Subscribe
    fun getMessage(msg: String) {
        showToast(this, msg)
    }

    private fun setMaintenanceRecycler() {
        findViewById<RecyclerView>(ViewIds.recycler_maintenance).layoutManager = LinearLayoutManager(this)
        adapter = MaintenanceTipsAdapter(actualList, this)
        findViewById<RecyclerView>(ViewIds.recycler_maintenance).adapter = adapter
    }

}
