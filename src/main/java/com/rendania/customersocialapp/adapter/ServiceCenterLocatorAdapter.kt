/*
 * Shows service dealers in a RecyclerView and narrows them by name through the Filterable
 * contract. The full list stays in items, while rows are drawn from filteredData. DealerFilter
 * scans items, builds a new list of matches, swaps it into filteredData and asks the RecyclerView
 * to redraw. Each bound row gets new listeners built with the adapter, most of them also with the
 * row's position, so the call, share, directions, favourite and booking actions are handled
 * outside this class.
 */
package com.rendania.customersocialapp.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.listeners.ItemClickListener
import com.rendania.customersocialapp.model.responses.servicebooking.ServiceDealer
import com.rendania.customersocialapp.utils.booking.AppUtils

import java.util.ArrayList
import java.util.Locale

class ServiceCenterLocatorAdapter(
    val items: ArrayList<ServiceDealer>,
    val context: Context,
    val recyclerViewItemClickListener: ItemClickListener
) : RecyclerView.Adapter<ServiceCenterLocatorAdapter.ServiceDealerViewHolder>(), Filterable {

    /**
     * getFilter always hands out this one instance.
     */
    private val mFilter = DealerFilter()
    /**
     * Starts as the very same list object as items, so until the first filter result arrives,
     * changes made to items show here too. After publishResults it is a separate list and items is
     * left untouched.
     */
    @JvmField var filteredData = items

    private inner class DealerFilter : Filter() {

        /**
         * Runs on the Filter's worker thread. The match is a case-insensitive substring test on
         * div_common_name, always against the full items list, so a query can widen as well as
         * narrow the result. Example: "Road" becomes "road" and keeps "Ring Road Centre" but drops
         * "Station Depot". An empty query keeps every dealer, since every string contains the
         * empty string.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {

            val filterString = constraint.toString().lowercase(Locale.getDefault())

            val results = FilterResults()

            val list = items

            val count = list.size
            val nlist = ArrayList<ServiceDealer>(count)

            var filterableString = ""

            for (i in 0 until count) {
                // Both sides are lowercased with the default locale, so the comparison follows the
                // device's case rules.
                filterableString = list[i].div_common_name.lowercase(Locale.getDefault())
                if (filterableString.contains(filterString)) {
                    nlist.add(list[i])
                }
            }

            results.values = nlist
            results.count = nlist.size

            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Runs on the main thread. It replaces filteredData with the match list built above
            // and redraws every row, because notifyDataSetChanged reports no per-item changes.
            filteredData = results.values as ArrayList<ServiceDealer>
            notifyDataSetChanged()
        }
    }

    private fun setMultipleUser(list: MutableList<String>) {

        val dialogBuilder = AlertDialog.Builder(context)
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val dialogView: View = inflater.inflate(R.layout.alert_call, null)

        dialogBuilder.setView(dialogView)
        dialogBuilder.setCancelable(true)

        val listView: ListView = dialogView.findViewById(R.id.list_view)
        val adapter: ArrayAdapter<String> =
            ArrayAdapter<String>(
                context,
                R.layout.call_item,
                R.id.tvCallNumber,
                list
            )

        listView.adapter = adapter

        val alertDialog = dialogBuilder.create()
        alertDialog.show()
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(alertDialog.window?.attributes)
        val width = lp.width
        val height =
            (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150f, context.resources.displayMetrics)).toInt()
        if (list.size > 4) {
            alertDialog.window
                ?.setLayout(width, (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height.toFloat(), context.resources.displayMetrics)).toInt())
        }

        listView.onItemClickListener =
            DialogItemClickListener(this, listView, alertDialog)
    }

    override fun getFilter(): Filter {
        return mFilter
    }

    override fun getItemCount(): Int {
        return filteredData.size
    }

    /**
     * i is a position in filteredData, and every lookup below reads that list rather than items.
     */
    override fun onBindViewHolder(holder: ServiceDealerViewHolder, i: Int) {
        holder.ivFavourite.tag = i

        if (filteredData[i].isFav) holder.ivFavourite.setImageDrawable(
            context.getDrawable(
                R.drawable.ic_favourite_filled
            )
        )
        else holder.ivFavourite.setImageDrawable(context.getDrawable(R.drawable.ic_favorite))

        // The listeners capture i at bind time, so they refer to the position this row had when it
        // was last bound.
        holder.ivFavourite.setOnClickListener(LocatorFavouriteClickListener(this, i))

        holder.tvServiceCenter.text = filteredData[i].div_common_name
        holder.tvDescription.text = filteredData[i].location_details.loc_category
        holder.tvAddress.text = AppUtils.toTitleCase(
            "${filteredData[i].location_details.address.addrs_line_1} " +
                    "${filteredData[i].location_details.address.addrs_line_2} " +
                    "${filteredData[i].location_details.address.city}"
        )

        // A distance of 500000 means no distance is known
        if (filteredData[i].distance == 500000.0) {
            // INVISIBLE rather than GONE keeps the distance block's space, so rows with and
            // without a distance keep the same layout.
            holder.linDistance.visibility = View.INVISIBLE
        } else {
            holder.linDistance.visibility = View.VISIBLE
            // Shows one decimal, formatted in the default locale: 3.456 becomes "3.5 km away".
            holder.tvDistance.text = "${String.format("%.1f", filteredData[i].distance)} km away"
        }

        holder.ivCall.tag = i
        // An empty div_phnum_sms shows the disabled icon; LocatorCallClickListener also skips dialing in
        // that case.
        holder.ivCall.setImageResource(
            if (filteredData[i].division_details.div_phnum_sms.equals("")) R.drawable.ic_call_disabled else R.drawable.ic_call
        )
        // The call and book-service listeners get only the adapter, while the position is left on
        // the call icon's tag set above.
        holder.ivCall.setOnClickListener(LocatorCallClickListener(this))
        holder.ivDirection.setOnClickListener(ServiceDealerDirectionsListener(this, i))
        holder.root_layout.setOnClickListener(ServiceItemClickListener(this, i))
        holder.ivShare.setOnClickListener(ShareDealerClickListener(this, i))
        holder.tvBookService.setOnClickListener(ServiceBookingClickListener(this))
       AnalyticsEvents.trackAnalyticsClickEvent("Service_Center_Screen",
                   "book_Service")

    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ServiceDealerViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed so that the layout's own layout params apply.
        val v = LayoutInflater.from(context)
            .inflate(R.layout.service_center_item, parent, false)
        return ServiceDealerViewHolder(v)
    }

    /**
     * Looks up each child view once, when the row is inflated, so that each later bind reuses
     * these references.
     */
    class ServiceDealerViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        val tvHeadning: TextView = v.findViewById(ViewIds.tvHeading)

        val tvServiceCenter: TextView = v.findViewById(ViewIds.tvServiceCenter)
        val tvDescription: TextView = v.findViewById(ViewIds.tvDescription)
        val tvAddress: TextView = v.findViewById(ViewIds.tvAddress)
        val tvDistance: TextView = v.findViewById(ViewIds.tvDistance)
        val ivCall: ImageView = v.findViewById(ViewIds.ivCall)
        val ivShare: ImageView = v.findViewById(ViewIds.ivShare)
        val ivDirection: ImageView = v.findViewById(ViewIds.ivDirection)
        val tvBookService: TextView = v.findViewById(ViewIds.tvBookService)
        val ivFavourite: ImageView = v.findViewById(ViewIds.ivFavourite)
        val root_layout: LinearLayout = v.findViewById(ViewIds.root_layout)
        val linDistance: LinearLayout = v.findViewById(ViewIds.linDistance)
    }
}
