/*
 * Loads the user's favourite service centres, ranks them by distance and opens one on tap.
 * onCreate takes the position from the intent, opens the loading dialog and requests the list. The
 * bus answer sets each dealer's distance and favourite flag, sorts the list, builds the adapter
 * and toggles the empty view. MessageResponse and String events only show a toast.
 */
package com.rendania.customersocialapp.controller.activity.servicecenterlocator

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.BusActivity
import com.rendania.customersocialapp.adapter.DealerAdapter
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.callback.ServiceCenterLocatorService
import com.rendania.customersocialapp.controller.activity.servicebooking.DealerDistanceComparator
import com.rendania.customersocialapp.listeners.ItemClickListener
import com.rendania.customersocialapp.listeners.ListEmptyListener
import com.rendania.customersocialapp.model.responses.MessageResponse
import com.rendania.customersocialapp.model.responses.servicebooking.ServiceDealer
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.showToast
import org.greenrobot.eventbus.Subscribe

/**
 * The user's favourite (preferred) service centres, nearest to the "latitude" and "longitude"
 * extras first. Unmarking one removes it from the list (DealerAdapter's FavouriteClickListener).
 */
class FavouriteServiceCenterActivity : BusActivity(), ItemClickListener, ListEmptyListener {
    lateinit var currLatLng: LatLng
    /**
     * Set only when the list arrives. Row clicks come from this adapter, so it exists by then.
     */
    lateinit var adapter: DealerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favourite_service_center)
        findViewById<ImageView>(R.id.toolbar_iv_back).setOnClickListener { onBackPressed() }
        // Missing extras default to 0.0, so distances are then measured from latitude 0, longitude
        // 0.
        currLatLng = LatLng(intent.getDoubleExtra("latitude", 0.0), intent.getDoubleExtra("longitude", 0.0))
        AppUtils.showDialog(this)
        ServiceCenterLocatorService().callFavServiceCentresAPI(this)
    }

    @Subscribe
    fun getMessage(event: List<ServiceDealer>) {
        // A copy, so the sort does not reorder the posted list.
        val favourites = ArrayList(event)
        for (dealer in favourites) {
            // Dealers without co-ordinates get the placeholder distance the other lists use.
            dealer.distance = if (dealer.location_details.latitude == "" || dealer.location_details.longitude == "") 500000.0
            else AppUtils.distance(currLatLng.latitude, currLatLng.longitude,
                dealer.location_details.latitude.toDouble(), dealer.location_details.longitude.toDouble())
            // Everything in this list is a favourite, so each dealer is marked as one.
            dealer.isFav = true
        }
        // The order is set before the adapter takes the list, so row positions follow the sorted
        // order.
        favourites.sortWith(DealerDistanceComparator.INSTANCE)
        adapter = DealerAdapter(favourites, this, this, this)
        findViewById<RecyclerView>(R.id.rvFavourites).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvFavourites).adapter = adapter
        // Sets the empty view once for the first size. The adapter is also given this activity as
        // its ListEmptyListener.
        onListEmpty(favourites.size)
        AppUtils.dismissDialog()
    }

    @Subscribe
    fun getMessage(event: MessageResponse) {
        showToast(this, event.msg)
    }

    @Subscribe
    fun getMessage(msg: String) {
        showToast(this, msg)
    }

    override fun onListEmpty(listSize: Int) {
        findViewById<View>(R.id.no_data_wrapper).visibility = if (listSize == 0) View.VISIBLE else View.GONE
    }

    override fun onItemClick(view: View, position: Int) {
        val intent = Intent(this, ServiceCenterDetailActivity::class.java)
        // position indexes the adapter's filteredData, not favourites, so the dealer of the tapped
        // row is the one sent.
        intent.putExtra(AppConstants.INTENT_SERVICE_CENTER_DETAILS, adapter.filteredData[position])
        intent.putExtra(AppConstants.INTENT_SERVICE_CENTER_DETAILS_TITLE, getString(R.string.ttl_service_center_locator))
        startActivity(intent)
    }
}
