/*
 * Shows service dealers in a RecyclerView, with a name filter and per-row actions. Rows come from
 * filteredData, which starts as the items list and is replaced by each published filter result.
 * onBindViewHolder gives each row's buttons their own listener objects that hold this adapter.
 * FavouriteClickListener and ShareClickListener read dealers from filteredData, and
 * FavouriteClickListener calls removeItemFromList when a dealer is unfavourited. Several listeners
 * cast the adapter's context to Activity, so it must be one.
 */
package com.rendania.customersocialapp.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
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
import com.rendania.customersocialapp.listeners.ItemClickListener
import com.rendania.customersocialapp.listeners.ListEmptyListener
import com.rendania.customersocialapp.model.responses.servicebooking.ServiceDealer
import com.rendania.customersocialapp.utils.booking.AppUtils

class DealerAdapter(
    val items: ArrayList<ServiceDealer>, val context: Context,
    val recyclerViewItemClickListener: ItemClickListener,
    val emptyListener: ListEmptyListener
) : RecyclerView.Adapter<DealerAdapter.DealerViewHolder>(), Filterable {

    @JvmField var filteredData: ArrayList<ServiceDealer>
    private val mFilter = DealerFilter()

    init {
        // This is the same list object as items, so every dealer shows until a filter is
        // published, and removals through filteredData also change items.
        filteredData = items
    }

    /**
     * Each row view is looked up once, when the row is inflated. service_center_item must contain
     * every ViewIds id, or assigning null to these non-null properties throws.
     */
    class DealerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvHeadning: TextView = itemView.findViewById(ViewIds.tvHeading)
        val tvServiceCenter: TextView = itemView.findViewById(ViewIds.tvServiceCenter)
        val tvDescription: TextView = itemView.findViewById(ViewIds.tvDescription)
        val tvAddress: TextView = itemView.findViewById(ViewIds.tvAddress)
        val tvDistance: TextView = itemView.findViewById(ViewIds.tvDistance)
        val ivCall: ImageView = itemView.findViewById(ViewIds.ivCall)
        val ivShare: ImageView = itemView.findViewById(ViewIds.ivShare)
        val ivDirection: ImageView = itemView.findViewById(ViewIds.ivDirection)
        val tvBookService: TextView = itemView.findViewById(ViewIds.tvBookService)
        val ivFavourite: ImageView = itemView.findViewById(ViewIds.ivFavourite)
        val root_layout: LinearLayout = itemView.findViewById(ViewIds.root_layout)
        val linDistance: LinearLayout = itemView.findViewById(ViewIds.linDistance)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DealerViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.service_center_item, parent, false)
        return DealerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return filteredData.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: DealerViewHolder, position: Int) {
        // The favourite and call buttons keep their position as a tag that their listeners read at
        // tap time. The other listeners get the position through their constructors.
        holder.ivFavourite.tag = position
        var resId = R.drawable.ic_favorite
        if (filteredData[position].isFav) {
            resId = R.drawable.ic_favourite_filled
        }
        holder.ivFavourite.setImageDrawable(context.getDrawable(resId))
        holder.ivFavourite.setOnClickListener(FavouriteClickListener(this))
        holder.tvServiceCenter.text = filteredData[position].div_common_name
        holder.tvDescription.text = filteredData[position].location_details.loc_category
        holder.tvAddress.text = AppUtils.toTitleCase(filteredData[position].location_details.address.addrs_line_1 + " " + filteredData[position].location_details.address.addrs_line_2 + " " + filteredData[position].location_details.address.city)
        // A distance of exactly 500000.0 hides the distance row, and INVISIBLE keeps its space.
        // Otherwise one decimal is shown in the default locale, for example 3.456 gives "3.5 km
        // away".
        if(filteredData[position].distance == 500000.0) {
            holder.linDistance.visibility = View.INVISIBLE
        } else {
            holder.linDistance.visibility = View.VISIBLE
            holder.tvDistance.text = String.format("%.1f", filteredData[position].distance) + " km away"
        }
        holder.ivCall.tag = position
        resId = R.drawable.ic_call
        // An empty number shows the disabled call icon, and FavouriteDealerCallClickListener makes the same
        // check so that a tap does nothing.
        if (filteredData[position].division_details.div_phnum_sms == "") {
            resId = R.drawable.ic_call_disabled
        }
        holder.ivCall.setImageResource(resId)
        holder.ivCall.setOnClickListener(FavouriteDealerCallClickListener(this))
        holder.ivDirection.setOnClickListener(DealerNavigateClickListener(this, position))
        // This name is fully qualified because the imported listeners.ItemClickListener has the
        // same simple name.
        holder.root_layout.setOnClickListener(
            com.rendania.customersocialapp.adapter.ItemClickListener(
                this,
                position
            )
        )
        holder.ivShare.setOnClickListener(ShareClickListener(this, position))
        holder.tvBookService.setOnClickListener(
            FavouriteDealerBookingClickListener(
                this,
                position
            )
        )
    }

    override fun getFilter(): Filter = mFilter

    private inner class DealerFilter : Filter() {
        @SuppressLint("DefaultLocale")
        override fun performFiltering(constraint: CharSequence): FilterResults {
            // A lower-cased substring test on div_common_name runs over all of items, not over
            // filteredData, so each query starts from every dealer. An empty query keeps all
            // dealers, and "auto" matches "City Autos".
            val query = constraint.toString().lowercase()
            val filterResults = FilterResults()
            val tempList = ArrayList<ServiceDealer>()
            for (i in items) {
                if (i.div_common_name.lowercase().contains(query)) tempList.add(i)
            }
            filterResults.values = tempList
            filterResults.count = tempList.size
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, filterResults: FilterResults) {
            // This is a new list, so after the first filter filteredData and items are separate
            // lists.
            filteredData = filterResults.values as ArrayList<ServiceDealer>
            notifyDataSetChanged()

        }
    }

    /**
     * position indexes filteredData. emptyListener receives the remaining count, for example 0
     * after the last dealer is removed.
     */
    fun removeItemFromList(position: Int) {
        filteredData.removeAt(position)
        notifyDataSetChanged()
        emptyListener.onListEmpty(filteredData.size)
    }

    /**
     * Shows a cancelable dialog with one call_item row per string. DealerPickListener handles taps
     * and gets the list and the dialog.
     */
    private fun setMultipleUser(options: List<String>) {
        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val convertView: View = inflater.inflate(R.layout.alert_call, null)
        builder.setView(convertView)
        builder.setCancelable(true)
        var px = 0
        val listView = convertView.findViewById<ListView>(R.id.list_view)
        val adapter: ArrayAdapter<String> = ArrayAdapter<String>(
            context, R.layout.call_item, R.id.tvCallNumber, options
        )
        listView.adapter = adapter
        val alertDialog = builder.create()
        alertDialog.show()
        val params = WindowManager.LayoutParams()
        params.copyFrom(alertDialog.window?.attributes)
        val width = params.width
        val fixedHeight = 150 // fixed height
        val r: Resources = context.resources
        px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, fixedHeight.toFloat(), r.displayMetrics
        ).toInt()
        if (options.size > 4) {
            alertDialog.window?.setLayout(
                width,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, px.toFloat(), context.resources.displayMetrics
                ).toInt()
            )
        }
        listView.onItemClickListener =
            DealerPickListener(this, listView, alertDialog)
    }
}
