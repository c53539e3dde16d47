/*
 * Lists spare parts as rows with a description, a quantity and a check box, filtered by a text
 * search over part descriptions. The full list stays in items, and filteredData starts as that
 * same list and is replaced by each filter result; all positions index filteredData. Each bind
 * tags the plus, minus and check box views with the position and attaches listeners. These read
 * the tag back, update the element in filteredData and the item with the same id, then notify the
 * supplied listeners.
 */
package com.rendania.customersocialapp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.listeners.SelectionListener
import com.rendania.customersocialapp.listeners.SparesQtyListener
import com.rendania.customersocialapp.model.responses.cost_calculator.RunningPartsResult

import java.util.Locale

class AddRepairPartsAdapter
    (
    val context: Context,
    val items: ArrayList<RunningPartsResult>,
     val onRepairAdded : SelectionListener,
    val onUpdateQtySparesListener: SparesQtyListener
) : RecyclerView.Adapter<AddRepairPartsAdapter.PartsViewHolder>(), Filterable {

    private val mFilter: Filter = PartsFilter()
    // Typed as ArrayList because publishResults assigns the ArrayList that the filter builds. Its
    // elements are the same objects as in items.
    internal var filteredData: ArrayList<RunningPartsResult> = items

    override fun getItemCount(): Int {
        return filteredData.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun getItemPosition(position: Int): RunningPartsResult {
        return filteredData[position]
    }

    // Gives each row a distinct view type, so holders are never shared between positions.
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: PartsViewHolder, position: Int) {

        holder.tv_decription.text = filteredData[position].part_description
        holder.tv_qty_value.text = filteredData[position].quantity.toString()
        // The tags carry the filtered position to the click listeners, which read it back with
        // view.tag as Int.
        holder.iv_qty_add.tag = position
        holder.iv_qty_minus.tag = position
        holder.cb_filter.tag = position
        holder.cb_filter.setChecked(filteredData[position].isChecked)

        holder.iv_qty_add.setOnClickListener(PartsAddClickListener(this,holder))
        holder.iv_qty_minus.setOnClickListener(PartsMinusClickListener(this,holder))
        holder.cb_filter.setOnClickListener(PartsCheckClickListener(this))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartsViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.row_add_repair,parent,false)
        return PartsViewHolder(v)
    }

    override fun getFilter(): Filter {
        return mFilter
    }

    class PartsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        var iv_qty_add: ImageView = itemView.findViewById<View>(ViewIds.iv_qty_add) as ImageView
        var iv_qty_minus: ImageView =
            itemView.findViewById<View>(ViewIds.iv_qty_minus) as ImageView
        var tv_qty_value: TextView = itemView.findViewById<View>(ViewIds.tv_qty_value) as TextView
        var tv_decription: TextView =
            itemView.findViewById<View>(ViewIds.tv_decription) as TextView
        var cb_filter: CheckBox =
            itemView.findViewById<View>(ViewIds.cb_filter) as CheckBox
    }

    // Case-insensitive match of the constraint against the part descriptions
    private inner class PartsFilter : Filter() {
        /**
         * For example, the constraint "Filter" becomes "filter", which matches "Oil Filter" but
         * not "Air cleaner". A blank constraint matches all items.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {

            var constraint = constraint
            constraint = constraint.toString().lowercase(Locale.getDefault())
            val result = FilterResults()

            val filteredItems = ArrayList<RunningPartsResult?>()

            for (i in 0 until  items.size) {

                val runningPartsResult : RunningPartsResult =  items[i]
                if (runningPartsResult.part_description!!.lowercase(Locale.getDefault())
                        .contains(constraint)
                ) {
                    filteredItems.add(runningPartsResult)
                }
            }
            result.count = filteredItems.size
            result.values = filteredItems
            return result
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Refreshes every row, and positions tagged earlier are replaced against the new list
            // on the next bind.
            filteredData = results.values as ArrayList<RunningPartsResult>
            notifyDataSetChanged()
        }

    }
}
