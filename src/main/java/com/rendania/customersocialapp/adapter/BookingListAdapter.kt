/*
 * Binds booking records to rows of a RecyclerView and narrows them with a Filter. filteredData
 * starts as the full bookings list, and each row is read from it. BookingFilter always filters
 * from bookings, so each new constraint starts from the whole list. publishResults then replaces
 * filteredData, reports its size to emptyListener and refreshes every row. Row clicks go to small
 * listener classes that receive the adapter and the bound position. showCancelDialogue builds a
 * confirmation dialog whose button listeners hold the dialog through a Ref, because they are
 * created before the dialog is.
 */
package com.rendania.customersocialapp.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.listeners.EditBookingListener
import com.rendania.customersocialapp.listeners.ItemClickListener
import com.rendania.customersocialapp.listeners.ListEmptyListener
import com.rendania.customersocialapp.model.responses.my_booking.BookingRecord
import com.rendania.customersocialapp.utils.booking.AppUtils
import kotlin.jvm.internal.Ref

/**
 * Lists the bookings of the My Booking screen. The filter takes the comma separated years and
 * service types picked in the filter sheet; an empty constraint shows every booking.
 */
@Suppress("unchecked_cast")
class BookingListAdapter(
    val context: Context,
    val bookings: List<BookingRecord>,
    val onCLick: ItemClickListener,
    val onEditBookingListener: EditBookingListener,
    val emptyListener: ListEmptyListener
) : RecyclerView.Adapter<BookingListAdapter.BookingViewHolder>(), Filterable {

    /**
     * getItemCount and onBindViewHolder read this list; publishResults replaces it as a whole with
     * the filter's output.
     */
    var filteredData: List<BookingRecord> = bookings
    private val mFilter = BookingFilter()

    override fun onBindViewHolder(holder: BookingViewHolder, position: Int) {
        // Positions index the filtered list, so after filtering, position 0 is the first booking
        // that passed and not the first booking overall.
        val record = filteredData[position]
        holder.tv_booking_date.text = AppUtils.convertServerDate(record.sr_info.sr_booking_date)
        holder.tv_booking_time.text = AppUtils.convertBookingTime(record.sr_info.sr_booking_date)
        holder.tv_service_type.text = record.sr_info.service_type
        holder.tv_sr_number.text = record.sr_info.sr_number
        holder.tv_org_name.text = record.div_common_name
        holder.tv_web_app.text = record.sr_info.sr_source
        // The MSV flag takes priority over pickup/drop. For current_km 1200: msv_flag "Y" gives
        // "1200 km | MSV"; otherwise pickup_drop "Pickup" gives "1200 km | Pickup"; an empty or
        // "Not Required" value gives "1200 km ".
        holder.tv_km_n_status.text = if (record.sr_info.msv_flag == "Y") {
            record.sr_info.current_km.toString() + " km | MSV"
        } else if (record.sr_info.pickup_drop != "" && record.sr_info.pickup_drop != "Not Required") {
            record.sr_info.current_km.toString() + " km | " + record.sr_info.pickup_drop
        } else {
            record.sr_info.current_km.toString() + " km "
        }
        // A cancelled booking can't be edited or cancelled again; its reminder label says so. Nor
        // can a past one: the screen edits and cancels bookings of its Upcoming list only.
        val cancelled = record.sr_info.sr_status.equals("Cancel", true)
        // The status test ignores case ("CANCEL" also counts), but record_type must equal
        // "upcoming" exactly.
        val changeable = !cancelled && record.record_type == "upcoming"
        // INVISIBLE keeps the edit icon's space in the layout, while GONE for cancel removes the
        // cancel text's space.
        holder.ivEdit.visibility = if (changeable) View.VISIBLE else View.INVISIBLE
        holder.tv_cancel.visibility = if (changeable) View.VISIBLE else View.GONE
        holder.tv_set_reminders.text = if (cancelled) "Cancelled" else "Set Reminder"
        // An empty number shows the disabled icon and turns a click into a no-op. The listener is
        // still set so that a recycled holder loses the previous booking's number.
        val phone = record.dealer_info.div_phnum_sms
        holder.iv_call.setImageResource(if (phone == "") R.drawable.ic_call_disabled else R.drawable.ic_call)
        holder.iv_call.setOnClickListener {
            if (phone != "") AppUtils.callingIntent(context as Activity, phone)
        }
        // Each listener captures the position at bind time, so it stays correct only while the
        // rows are rebound after filteredData changes, as notifyDataSetChanged does.
        holder.tv_cancel.setOnClickListener(BookingEditClickListener(this, holder, position))
        holder.ivEdit.setOnClickListener(CancelBookingClickListener(this, position))
        holder.tv_set_reminders.setOnClickListener(SetReminderOrCancelClickListener(this, holder))
    }

    /** Asks before cancelling the booking at [position]; "Yes, cancel" reports [view] to onCLick. */
    fun showCancelDialogue(view: TextView, position: Int) {
        // The button listeners are built before the dialog exists. They read element when clicked,
        // and by then it has been assigned just before show().
        val alertDialog = Ref.ObjectRef<AlertDialog>()
        // Inflated with a null parent because the dialog supplies its own container through
        // setView.
        val dialogView = (context as Activity).layoutInflater.inflate(R.layout.alert_delete_document, null)
        dialogView.findViewById<TextView>(R.id.tvHeading).visibility = View.GONE
        dialogView.findViewById<TextView>(R.id.tvMsg).text = "Are you sure you want to cancel this booking ?"
        val tvDelete = dialogView.findViewById<TextView>(R.id.tvDelete)
        tvDelete.text = "Yes, cancel"
        tvDelete.setOnClickListener(ItemClickDismissListener(this, view, position, alertDialog))
        val tvCancel = dialogView.findViewById<TextView>(R.id.tvCancel)
        tvCancel.text = "No"
        tvCancel.setOnClickListener(CancelBookingDismissClickListener(alertDialog))
        // setCancelable(true) lets back or an outside tap close the dialog without going through
        // either button listener.
        alertDialog.element = AlertDialog.Builder(context).setView(dialogView).setCancelable(true).create()
        alertDialog.element.show()
    }

    override fun getItemCount(): Int = filteredData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingViewHolder {
        return BookingViewHolder(LayoutInflater.from(context).inflate(R.layout.row_upcoming_service, parent, false))
    }

    override fun getFilter(): Filter = mFilter

    class BookingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tv_cancel = itemView.findViewById<TextView>(ViewIds.tv_cancel)
        val tv_booking_date = itemView.findViewById<TextView>(ViewIds.tv_booking_date)
        val tv_service_type = itemView.findViewById<TextView>(ViewIds.tv_service_type)
        val tv_sr_number = itemView.findViewById<TextView>(ViewIds.tv_sr_number)
        val tv_org_name = itemView.findViewById<TextView>(ViewIds.tv_org_name)
        val tv_km_n_status = itemView.findViewById<TextView>(ViewIds.tv_km_n_status)
        val rl_bottom_container = itemView.findViewById<RelativeLayout>(ViewIds.rl_bottom_container)
        val ivEdit = itemView.findViewById<ImageView>(ViewIds.ivEdit)
        val tv_web_app = itemView.findViewById<TextView>(ViewIds.tv_web_app)
        val tv_status = itemView.findViewById<TextView>(ViewIds.tv_status)
        val tv_booking_time = itemView.findViewById<TextView>(ViewIds.tv_booking_time)
        val iv_call = itemView.findViewById<ImageView>(ViewIds.iv_call)
        val tv_set_reminders = itemView.findViewById<TextView>(ViewIds.tv_set_reminders)
        val ll_right_container = itemView.findViewById<LinearLayout>(ViewIds.ll_right_container)
    }

    /** Numeric entries of the constraint are years, the others service types; each kind given must match. */
    private inner class BookingFilter : Filter() {
        /**
         * Example: "2023,Paid" yields years ["2023"] and types ["Paid"] when
         * AppUtils.isStringNumber accepts "2023". An empty constraint splits to a single empty
         * entry, which is dropped, so both lists stay empty.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val years = ArrayList<String>()
            val types = ArrayList<String>()
            constraint.toString().split(",").filter { it.isNotEmpty() }.forEach {
                if (AppUtils.isStringNumber(it)) years.add(it) else types.add(it)
            }
            // Within one kind, any entry is enough; across kinds, both must match. A year must
            // equal record.year as text, while a type only needs to appear inside service_type,
            // with case counting. Example: "Paid" matches "Paid Service".
            val result = bookings.filter { record ->
                (years.isEmpty() || years.contains(record.year.toString())) &&
                    (types.isEmpty() || types.any { record.sr_info.service_type.contains(it) })
            }
            val results = FilterResults()
            results.values = result
            results.count = result.size
            return results
        }

        /**
         * By the Filter contract this runs on the UI thread after performFiltering finishes on a
         * worker thread, so the list can be swapped and the adapter notified here.
         */
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            filteredData = results.values as List<BookingRecord>
            // The size is reported even when it is 0, so the screen can show its empty state.
            emptyListener.onListEmpty(filteredData.size)
            notifyDataSetChanged()
        }
    }
}
