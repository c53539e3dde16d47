/*
 * Binds a list of booking records to RecyclerView rows, one row per record, and offers a dialog to
 * confirm cancelling a booking. onCreateViewHolder inflates the row layout, and BookingViewHolder
 * looks up its views. onBindViewHolder fills those views from the record at that position and
 * attaches listeners that hold the adapter and the position. showCancelDialogue builds its dialog
 * from the alert_delete_document layout and wires both buttons to listeners that share a holder
 * for the dialog. The context must be an Activity, because the dialog and CallClickListener both
 * cast it.
 */
package com.rendania.customersocialapp.booking.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.rendania.customersocialapp.model.responses.my_booking.BookingRecord
import com.rendania.customersocialapp.utils.booking.AppUtils
import kotlin.jvm.internal.Ref

/**
 * All constructor values are public vals, so CallClickListener can read context and
 * upcoming_booking through the adapter.
 */
class BookingAdapter(val context: Context,val upcoming_booking:List<BookingRecord>, val onCLick:ItemClickListener, val onEditBookingListener: EditBookingListener):RecyclerView.Adapter<BookingAdapter.BookingViewHolder>(){



    /**
     * Each visibility that can change is set again on every bind because rows are recycled;
     * otherwise a row last used for a cancelled booking would keep its hidden edit icon.
     */
    override fun onBindViewHolder(holder: BookingViewHolder, position: Int) {


        holder.tv_booking_date.text = AppUtils.convertServerDate(upcoming_booking[position].sr_info.sr_booking_date);
        holder.tv_service_type.text = upcoming_booking[position].sr_info.service_type
        holder.tv_sr_number.text = upcoming_booking[position].sr_info.sr_number
        holder.tv_org_name.text = upcoming_booking[position].div_common_name
        holder.tv_web_app.text = upcoming_booking[position].sr_info.sr_source
        holder.ivEdit.visibility = View.VISIBLE
        holder.tv_status.visibility = View.GONE
        holder.tv_booking_time.visibility = View.VISIBLE
        holder.tv_booking_time.text = AppUtils.convertBookingTime(upcoming_booking[position].sr_info.sr_booking_date);

        // The status match ignores case, so "cancel" or "CANCEL" also hides the edit icon and the
        // right-hand container; INVISIBLE keeps the icon's space.
        if(upcoming_booking[position].sr_info.sr_status.equals("Cancel",true)){
             run {
                holder.ivEdit.visibility = View.INVISIBLE
                holder.ll_right_container.visibility = View.GONE
            }
        }else{
            holder.ll_right_container.visibility = View.VISIBLE
        }

        // Kilometre label with current_km 12000: msv_flag "Y" (exact case) gives "12000 km | MSV".
        // Otherwise pickup_drop "Not Required" or empty gives "12000 km ", and another value such
        // as "Drop" gives "12000 km | Drop".
        if(upcoming_booking[position].sr_info.msv_flag.equals("Y")){
            holder.tv_km_n_status.text = upcoming_booking[position].sr_info.current_km.toString() +" km | MSV"

        }else{
            if(upcoming_booking[position].sr_info.pickup_drop.equals("Not Required") ) {
                holder.tv_km_n_status.text = upcoming_booking[position].sr_info.current_km.toString() +" km "
            }else if(!upcoming_booking[position].sr_info.pickup_drop.equals("")){
                holder.tv_km_n_status.text = upcoming_booking[position].sr_info.current_km.toString() +" km | "+upcoming_booking[position].sr_info.pickup_drop
            }else{
                holder.tv_km_n_status.text =  upcoming_booking[position].sr_info.current_km.toString() +" km "
            }
        }
        // An empty dealer SMS number shows the disabled call icon, and CallClickListener also
        // ignores taps in that case.
        if(upcoming_booking[position].dealer_info.div_phnum_sms.equals("")){
            holder.iv_call.setImageResource(R.drawable.ic_call_disabled)
        }


        // New listener objects are made on every bind, and each keeps the position current at bind
        // time rather than looking it up when tapped.
        holder.tv_cancel.setOnClickListener( CancelBookingClickListener(this,holder,position))
        holder.ivEdit.setOnClickListener( EditBookingClickListener(this,position))

        holder.iv_call.setOnClickListener( CallClickListener(this,position))
        holder.tv_set_reminders.setOnClickListener( SetReminderClickListener(this))
    }

    /**
     * The view and position are passed on to the confirm button's listener.
     */
    fun showCancelDialogue(view:TextView,position:Int){
        /*Alert dialog to confirm cancelling a booking*/

        // Holder shared with the click listeners; the dialog is set once it has been created
        val alertDialog = Ref.ObjectRef<AlertDialog>()
        alertDialog.element = null
        val dialogBuilder = AlertDialog.Builder(context)
        val inflater = (context as Activity).layoutInflater
        val dialogView = inflater.inflate(R.layout.alert_delete_document, null)
        dialogBuilder.setView(dialogView)
        dialogBuilder.setCancelable(true)
        val tvHeading = dialogView.findViewById(R.id.tvHeading) as TextView
        tvHeading.visibility = View.GONE
        val tvMsg = dialogView.findViewById(R.id.tvMsg) as TextView
        tvMsg.text = "Are you sure you want to cancel this booking ?"
        val tvDelete = dialogView.findViewById(R.id.tvDelete) as TextView
        tvDelete.text = "Yes, cancel"
        // Both button listeners get the holder while it is still empty, so they can reach the
        // dialog only after it is assigned below.
        tvDelete.setOnClickListener( CancelDialogClickListener(this,view, position,alertDialog))
        val tvCancel = dialogView.findViewById( R.id.tvCancel ) as TextView
        tvCancel.text = "No"
        tvCancel.setOnClickListener(DismissDialogClickListener(alertDialog))
        alertDialog.element = dialogBuilder.create()
        alertDialog.element.show()
    }

    /**
     * The count follows the size of the list given at construction.
     */
    override fun getItemCount(): Int {
        return upcoming_booking.size
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself; parent still supplies the
     * layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.row_upcoming_service,parent,false)
        return BookingViewHolder(view)
    }
    /**
     * Looks up each row view once per holder, so each bind only sets values.
     */
    class BookingViewHolder(view: View): RecyclerView.ViewHolder(view){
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
}
