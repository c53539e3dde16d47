/*
 * Lists service dealers, with a "last visited" heading on the first row only. Each row click goes
 * to PlaceItemClickListener with the bound position. setMultipleUser shows a dialog that lists
 * phone numbers and calls whichever one is picked, then closes.
 */
package com.rendania.customersocialapp.adapter

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.listeners.ItemClickListener
import com.rendania.customersocialapp.model.responses.servicebooking.ServiceDealer
import com.rendania.customersocialapp.utils.booking.AppUtils

class LastVisitedServiceCenterAdapter(
    val items: ArrayList<ServiceDealer>,
    val context: Context, val recyclerViewItemClickListener: ItemClickListener
) :
    RecyclerView.Adapter<LastVisitedServiceCenterAdapter.ServiceCenterViewHolder>() {


    /**
     * Builds the number-picker dialog: each entry of LNumber becomes one call_item row, and
     * tapping a row starts a call to that exact text and dismisses the dialog.
     */
    private fun setMultipleUser(LNumber: List<String>) {
        val alertDialog: AlertDialog
        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val layout = inflater.inflate(R.layout.alert_call, null)
        builder.setView(layout)
        builder.setCancelable(true)
        val listView: ListView = layout.findViewById<View>(R.id.list_view) as ListView
        val adapter: ArrayAdapter<String>
         adapter = ArrayAdapter(context, R.layout.call_item, R.id.tvCallNumber, LNumber)
        listView.adapter = adapter
        alertDialog = builder.create()
        alertDialog.show()
        // The window attributes are copied after show() so the current width is kept. Only the
        // height changes, to 150dp, when there are more than four numbers. At a density of 2.0
        // that is 300px tall for five numbers, while four or fewer keep the default height.
        val params: WindowManager.LayoutParams =
            WindowManager.LayoutParams()
        params.copyFrom(alertDialog.getWindow()?.getAttributes())
        val width = params.width
        // 150dp in pixels, used as the dialog height when the list is long
        val height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 150f, context.resources.displayMetrics
        ).toInt()


            if (LNumber.size > 4){
                alertDialog.getWindow()?.setLayout(width, height)
            }
        listView.onItemClickListener =object : AdapterView.OnItemClickListener{
            override fun onItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val number = listView.getItemAtPosition(position) as String
                AppUtils.callingIntent(context as Activity,number)
                alertDialog.dismiss()
            }

        }

    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ServiceCenterViewHolder, position: Int) {

        // Holders are recycled, so the else branch must hide the heading again when a former
        // first-row holder is reused for a later row.
        if (position == 0) {
            holder.linHeading.visibility = View.VISIBLE
            holder.tvHeadning.setText(context.getString(R.string.last_visited))
        } else {
            holder.linHeading.visibility = View.GONE
        }

        holder.tvServiceCenter.text = items[position].div_common_name

        // The two address lines and the city are joined with single spaces before
        // AppUtils.toTitleCase formats the combined text.
        holder.tvAddress.text = AppUtils.toTitleCase(items[position].location_details.address.addrs_line_1 + " " +
                items[position].location_details.address.addrs_line_2 + " " +
                items[position].location_details.address.city)

        // A new listener per bind carries the current position, replacing the one left by the
        // holder's previous row.
        holder.root_layout.setOnClickListener(PlaceItemClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceCenterViewHolder {
        return ServiceCenterViewHolder(
            LayoutInflater.from(context).inflate(R.layout.search_service_center_item, parent, false)
        )
    }

    class ServiceCenterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvHeadning = view.findViewById<TextView>(ViewIds.tvHeading)
        val tvServiceCenter = view.findViewById<TextView>(ViewIds.tvServiceCenter)
        val tvAddress = view.findViewById<TextView>(ViewIds.tvAddress)
        val linHeading = view.findViewById<LinearLayout>(ViewIds.linHeading)
        val root_layout = view.findViewById<LinearLayout>(ViewIds.root_layout)
    }
}
