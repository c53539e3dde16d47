/*
 * Shows labour entries as rows with a description, a quantity and a check box, and narrows them by
 * a text search over descriptions. The full list stays in items, while filteredData starts as that
 * same list and is replaced by each filter pass. Every bound position indexes filteredData, and
 * the click listeners built here read both lists, so check state written back to items survives
 * later filtering. Selection and quantity changes are reported through the two listener objects
 * passed in.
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
import com.rendania.customersocialapp.listeners.LabourQtyListener
import com.rendania.customersocialapp.listeners.SelectionListener
import com.rendania.customersocialapp.model.responses.cost_calculator.RunningLabourResult

import java.util.Locale

class AddRepairLabourAdapter(
    val context: Context,
    val items: ArrayList<RunningLabourResult>,
    val onRepairAdded: SelectionListener,
    val onUpdateQtyLabourListener: LabourQtyListener
) : RecyclerView.Adapter<AddRepairLabourAdapter.LabourViewHolder>(), Filterable {

    private val mFilter: Filter
    @JvmField var filteredData: List<RunningLabourResult> = items

    override fun getItemCount(): Int {
        return filteredData.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returns the element at a position of the filtered view, not of items.
     */
    fun getItemPosition(position: Int): RunningLabourResult {
        return filteredData[position]
    }

    /**
     * Each position reports its own view type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Rebinds all state from the model on every bind, so the check box shows isChecked rather than
     * a recycled holder's state. Only the check box gets the position as its tag, while the
     * quantity listeners receive it through their constructors.
     */
    override fun onBindViewHolder(holder: LabourViewHolder, position: Int) {
        holder.tv_decription.text = filteredData[position].labour_description
        holder.tv_qty_value.text = filteredData[position].quantity.toString()
        holder.iv_qty_add.setOnClickListener(
            IncreaseQuantityClickListener(
                this,
                holder,
                position
            )
        )
        holder.iv_qty_minus.setOnClickListener(
            DecreaseQuantityClickListener(
                this, holder, position
            )
        )

        holder.cb_filter.setTag(position)
        holder.cb_filter.setChecked(filteredData[position].isChecked)
        holder.cb_filter.setOnClickListener(LabourCheckClickListener(this))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabourViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.row_add_repair,parent,false)
        return LabourViewHolder(v)
    }

    override fun getFilter(): Filter {
        return mFilter
    }

    class LabourViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        var iv_qty_add: ImageView =
            itemView.findViewById<View>(ViewIds.iv_qty_add) as ImageView
        var iv_qty_minus: ImageView =
            itemView.findViewById<View>(ViewIds.iv_qty_minus) as ImageView
        var tv_qty_value: TextView =
            itemView.findViewById<View>(ViewIds.tv_qty_value) as TextView
        var tv_decription: TextView =
            itemView.findViewById<View>(ViewIds.tv_decription) as TextView
        var cb_filter: CheckBox =
            itemView.findViewById<View>(ViewIds.cb_filter) as CheckBox
    }

    /**
     * Runs after filteredData is set to items, because Kotlin runs property initialisers and init
     * blocks in declaration order.
     */
    init {
        mFilter = LabourFilter()
    }

    // Case-insensitive match of the constraint against the labour descriptions
    private inner class LabourFilter : Filter() {
        /**
         * Runs on the Filter worker thread. It lowercases both sides with the default locale and
         * keeps items whose description contains the constraint, so "oil" keeps "Engine OIL
         * change". An empty constraint keeps every item, and a null description throws at !!.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            var constraint = constraint
            constraint = constraint.toString().lowercase(Locale.getDefault())
            val result = FilterResults()
            val filteredItems = ArrayList<RunningLabourResult?>()
            for (i in 0 until items.size) {
                val runningLabourResult: RunningLabourResult = items[i]
                if (runningLabourResult.labour_description!!.lowercase(Locale.getDefault())
                        .contains(constraint)
                ) {
                    filteredItems.add(runningLabourResult)
                }
            }
            result.count = filteredItems.size
            result.values = filteredItems
            return result
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Runs on the UI thread. Swapping the list and calling notifyDataSetChanged redraws
            // every row, so tagged positions refer to the new list after rebinding.
            filteredData = results.values as ArrayList<RunningLabourResult>
            notifyDataSetChanged()
        }

    }

}
