/*
 * Shows informational notifications grouped by category. A horizontal row of category tabs sits
 * above a vertical list of the entries in the chosen category. onCreateView reads the "list"
 * argument, records each Information's notification_category in order, and merges all their
 * entries into data. The first category becomes the initial filter. A tab tap goes to onItemClick,
 * which filters data again and swaps in a new adapter. A NotificationDetailResponse arriving as an
 * EventBus event opens NotificationDetailsActivity.
 */
package com.rendania.customersocialapp.document.picker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.BusFragment
import com.rendania.customersocialapp.adapter.InfoListAdapter
import com.rendania.customersocialapp.adapter.InfoTypeAdapter
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.controller.activity.notifications.NotificationDetailsActivity
import com.rendania.customersocialapp.listeners.ItemClickListener
import com.rendania.customersocialapp.model.NotificationDetailModel
import com.rendania.customersocialapp.model.responses.notification.AllData
import com.rendania.customersocialapp.model.responses.notification.Information
import com.rendania.customersocialapp.model.responses.notification.NotificationDetailResponse
import org.greenrobot.eventbus.Subscribe

class InformationFragment : BusFragment(), ItemClickListener {
    /**
     * Kept as received, so category[i] and the i-th Information describe the same group.
     */
    private var information: ArrayList<Information> = arrayListOf()
    private var data: ArrayList<AllData> = arrayListOf()
    /**
     * Holds one entry per Information, duplicates included, in argument order; its indexes are the
     * tab positions passed to onItemClick.
     */
    private var category: ArrayList<String> = arrayListOf()
    private lateinit var adapter: InfoListAdapter
    /**
     * Set to the first category when the argument is non-empty, and replaced on each tab tap.
     */
    @JvmField var infoType: String = ""
    /**
     * Rebuilt on every filter; the list adapter shows exactly these entries.
     */
    lateinit var filteredList: List<AllData>
    private lateinit var rvInfoTypes: RecyclerView
    private lateinit var rvInfoList: RecyclerView
    private lateinit var no_data_wrapper: View
    private lateinit var cvInfo: CardView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_information, container, false)
        val list = arguments?.getParcelableArrayList<Information>("list")
        // The size check guards category[0]. For example, categories ["Offers", "Service"] start
        // the screen on "Offers".
        if (list != null && list.size > 0) {
            information = list
            for (i in information) {
                category.add(i.notification_category)
            }
            for (i in information) {
                data.addAll(i.data)
            }
            infoType = category[0]
        }
        setViews(view)
        return view
    }

    private fun setViews(view: View) {
        rvInfoTypes = view.findViewById(R.id.rvInfoTypes)
        rvInfoList = view.findViewById(R.id.rvInfoList)
        no_data_wrapper = view.findViewById(R.id.no_data_wrapper)
        cvInfo = view.findViewById(R.id.cvInfo)
        // The tabs are built first, then the list for the current infoType.
        setInfoTypesAdapter()
        setInfoListAdapter()
    }

    private fun setInfoTypesAdapter() {
        val layoutManager = LinearLayoutManager(
            activity, LinearLayoutManager.HORIZONTAL, false
        )
        rvInfoTypes.layoutManager = layoutManager
        // Passing this as the ItemClickListener routes tab taps to onItemClick with the tab's
        // position.
        rvInfoTypes.adapter = InfoTypeAdapter(activity as Context, this, category)
    }

    private fun setInfoListAdapter() {
        // Exact string match. For example, entries tagged A, B, A with infoType A leave two rows,
        // and no match shows the empty wrapper.
        filteredList = data.filter {
            it.notification_category == infoType
        }
        if(filteredList.size > 0) {
            no_data_wrapper.visibility = View.GONE
            cvInfo.visibility = View.VISIBLE
            val layoutManager = LinearLayoutManager(
                activity, LinearLayoutManager.VERTICAL, false
            )
            rvInfoList.layoutManager = layoutManager
            adapter = InfoListAdapter(activity as Context, NotificationRowClickListener(this), filteredList)
            rvInfoList.adapter = adapter
        } else {
            no_data_wrapper.visibility = View.VISIBLE
            cvInfo.visibility = View.GONE
        }
    }

    /**
     * The position must be a valid index into category; only the adapter is replaced, so the
     * layout manager stays as set in setInfoListAdapter.
     */
    override fun onItemClick(view: View, position: Int) {
        filteredList = listOf()
        filteredList = data
        infoType = category[position]
        filteredList = data.filter {
            it.notification_category == infoType
        }
        // Unlike the initial list this uses a different click listener.
        if (filteredList.size > 0) {
            no_data_wrapper.visibility = View.GONE
            cvInfo.visibility = View.VISIBLE
            adapter = InfoListAdapter(activity as Context, NotificationItemClickListener(this), filteredList)
            rvInfoList.adapter = adapter
        } else {
            no_data_wrapper.visibility = View.VISIBLE
            cvInfo.visibility = View.GONE
        }
    }

    /**
     * Every detail response posted on the bus opens the detail screen straight away.
     */
    @Subscribe
    fun getMessage(model: NotificationDetailResponse) {
        navigateToDetail(model)
    }

    /**
     * Opens the detail screen using the first banner image, or none when the list is empty.
     */
    fun navigateToDetail(model: NotificationDetailResponse) {
        // Needs an attached activity. The title, one image string and the description are sent
        // under the "model" extra.
        activity!!.startActivity(
            Intent(activity, NotificationDetailsActivity::class.java)
                .putExtra(
                    "model", NotificationDetailModel(
                        model.notification_title,
                        model.banner_images.firstOrNull() ?: "",
                        model.notification_desc,
                    )
                )
        )
        // Logged after startActivity returns, with a fixed screen name and event name.
        AnalyticsEvents.trackAnalyticsClickEvent("Notification_Screen", "notification_details")
    }
}
