/*
 * RecyclerView adapter that lists service records under close-year headers and narrows them with a
 * comma-separated filter of years and service types. srRecordsList from the constructor is the
 * source for every filter run. filteredData is what rows bind to, what the click listeners index
 * by position and what getListFromAdapter returns. Each bind attaches four listeners that hold
 * this adapter and the row position. publishResults replaces filteredData, reports its size to
 * emptyListener and redraws the list.
 */
package com.rendania.customersocialapp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.listeners.ItemClickListener
import com.rendania.customersocialapp.listeners.ListEmptyListener
import com.rendania.customersocialapp.model.responses.service_history.SrRecord
import com.rendania.customersocialapp.utils.booking.AppUtils

@Suppress("unchecked_cast")
class ServiceHistoryAdapter(
    val context: Context,
    val srRecordsList: ArrayList<SrRecord>,
    val recyclerViewItemClickListener: ItemClickListener,
    var emptyListener: ListEmptyListener
) : RecyclerView.Adapter<ServiceHistoryAdapter.ServiceHistoryViewHolder>(), Filterable {

    // MEMBER VARIABLES
    var filteredData = srRecordsList
    private val mFilter = ServiceHistoryFilter()


    override fun onBindViewHolder(
        holder: ServiceHistoryViewHolder,
        position: Int
    ) {

        // A header shows only on the first row of a close year: for years 2021, 2021, 2020 it
        // shows at positions 0 and 2. Rows of one year must be adjacent in filteredData for each
        // year to get a single header.
        if (position>0 && filteredData[position].CLOSE_YEAR == filteredData[position - 1].CLOSE_YEAR){
            holder.header_id.visibility = View.GONE
        }
        else{
            // Set in both branches because a recycled holder may still be GONE from an earlier
            // row.
            holder.header_id.visibility = View.VISIBLE
        }
        holder.header_id.text = filteredData[position].CLOSE_YEAR.toString()

        holder.tv_close_date.text =
            AppUtils.convertServerDate(filteredData[position].CLOSE_DATE)

        holder.tv_service_type.text =
            filteredData[position].SR_TYPE
        holder.tv_dealer.text =
            (filteredData[position].COMMON_NAME+","+filteredData[position].CITY)
        // Shows the odometer reading, " km | ", the rupee sign and the invoice amount, e.g. 12000
        // km | ₹4500.
        holder.tv_last.text =
            (filteredData[position].ODOMTR_RDNG+" km | "+"\u20B9"+filteredData[position].INVC_AMT)

        // An empty number only swaps the icon; the call listener is still attached and itself
        // skips dialing.
        if (filteredData[position].DEALER_CONTACT_NUMBER == "")
            holder.iv_call.setImageResource(R.drawable.ic_call_disabled)
        else
            holder.iv_call.setImageResource(R.drawable.ic_call)

        // Each listener keeps this adapter and the bind position, and reads filteredData only when
        // tapped.
        holder.iv_call.setOnClickListener(ServiceHistoryCallClickListener(this,position))
        holder.tv_feedback.setOnClickListener(FeedbackClickListener(this,position))
        holder.tv_book_service.setOnClickListener(BookServiceClickListener(this,position))
        holder.root_layout.setOnClickListener(ServiceTypeItemClickListener(this,position))
    }

    /**
     * Creates a new view holder which will lay out individual items
     *
     * @param parent   =   RecyclerView
     * @param viewType =   View type of new view
     * @return =   A new view holder which will lay out individual items
     */

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceHistoryViewHolder {
        val v: View =
            LayoutInflater.from(parent.context).inflate(R.layout.row_service_history, parent, false)

        return ServiceHistoryViewHolder(v)
    }

    /**
     * Returns the itemView type
     *
     * @param position =   Integer position of item in list
     * @return =   Item view position in list
     */
    override fun getItemViewType(position: Int): Int {
        // Every position gets its own view type, so a recycled holder is only reused for the same
        // position.
        return position
    }

    /**
     * Returns the item ID
     *
     * @param position =   Integer position of item in list
     * @return =  Item ID
     */
    override fun getItemId(position: Int): Long {
        // The id equals the position in filteredData, so it shifts when the filter changes.
        return position.toLong()
    }

    /**
     * Returns the size of filtered result
     *
     * @return =  Size of filtered result
     */
    override fun getItemCount(): Int {
        return filteredData.size
    }

    /**
     * Returns the currently filtered list
     */
    fun getListFromAdapter(): ArrayList<SrRecord> {
        // Hands out the adapter's own list, not a copy.
        return filteredData
    }

    /**
     * Returns the filter of this adapter
     *
     * @return =   Filter of this adapter
     */
    override fun getFilter(): Filter {
        return mFilter
    }

    /**
     * ViewHolder
     *
     * @constructor =   Initializes ViewHolder
     */
    class ServiceHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // VARIABLES
        val header_id = itemView.findViewById<TextView>(ViewIds.header_id)
        val tv_close_date = itemView.findViewById<TextView>(ViewIds.tv_close_date)
        val tv_service_type = itemView.findViewById<TextView>(ViewIds.tv_service_type)
        val tv_dealer = itemView.findViewById<TextView>(ViewIds.tv_dealer)
        val tv_last = itemView.findViewById<TextView>(ViewIds.tv_last)
        val iv_call = itemView.findViewById<ImageView>(ViewIds.iv_call)
        val tv_feedback = itemView.findViewById<TextView>(ViewIds.tv_feedback)
        val tv_book_service = itemView.findViewById<TextView>(ViewIds.tv_book_service)
        var root_layout = itemView.findViewById<LinearLayout>(ViewIds.root_layout)

        }

    /**
     * Service history filter class: the constraint is a comma separated list of years and service types
     *
     * @constructor =   Initializes Filter
     */
    private inner class ServiceHistoryFilter: Filter() {

        override fun performFiltering(constraint: CharSequence): FilterResults {
            // Tokens are not trimmed, and AppUtils.isStringNumber decides which ones are years;
            // the rest are types. For example, "2021,Paid" gives years [2021] and types [Paid]
            // when 2021 counts as a number, while " Paid" keeps its leading space.
            val filterString = constraint.toString()
            val filterStrings = filterString.split(",")
            val yearFilter = ArrayList<String>()
            val typeFilter = ArrayList<String>()
            for(it in filterStrings){
                if(AppUtils.isStringNumber(it)){ yearFilter.add(it)} else {typeFilter.add(it)}
            }

            val results = FilterResults()
            // Every run starts from srRecordsList, so a new constraint replaces the previous
            // result rather than narrowing it.
            val originalData = srRecordsList
            // This local shadows the adapter's filteredData; the adapter's list changes only when
            // publishResults assigns the result.
            val filteredData = ArrayList<SrRecord>(originalData.size)
            // Matching is by substring on both fields. Records are appended once per matching
            // year-type pair, so the result is ordered by year token, then type token, then
            // original order. A record that matches two pairs is added twice.
            if(yearFilter.size>0 && typeFilter.size>0) {
                for(i in yearFilter) {
                    for (j in typeFilter) {
                        var z = 0
                        while (z < originalData.size) {
                            if(originalData[z].CLOSE_YEAR.contains(i) && originalData[z].SR_TYPE.contains(j)) filteredData.add(originalData[z])
                            z++;
                        }
                    }
                }
            }
            else if(yearFilter.size>0){
                for (j in yearFilter) {
                    var z = 0
                    while (z < originalData.size) {
                        if(originalData[z].CLOSE_YEAR.contains(j)) filteredData.add(originalData[z])
                        z++;
                    }
                }
            }
            else if(typeFilter.size>0){
                for (j in typeFilter) {
                    var z = 0
                    while (z < originalData.size) {
                        if(originalData[z].SR_TYPE.contains(j)) filteredData.add(originalData[z])
                        z++;
                    }
                }
            }
            results.values = filteredData
            results.count = filteredData.size
            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Filter calls this on the main thread, so the swap and redraw happen there; the cast
            // matches the ArrayList stored in performFiltering.
            filteredData = results.values as ArrayList<SrRecord>
            // The size is reported even when zero, before the list redraws.
            emptyListener.onListEmpty(filteredData.size)
            notifyDataSetChanged()
        }
    }
}
