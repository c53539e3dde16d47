/*
 * Shows a list of past concerns in a RecyclerView and builds a dialog telling the user a concern
 * can no longer be edited. RecyclerView sizes the list from items, inflates each row once in
 * onCreateViewHolder, and fills it in onBindViewHolder. ConcernViewHolder looks up the row's views
 * once so each bind reuses them. Each row's edit icon and row layout get click listeners built
 * from this adapter and the row index. showUpdateDialog can be called on its own with any
 * Activity.
 */
package com.rendania.customersocialapp.adapter

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.model.responses.feedback.LastConcern
import com.rendania.customersocialapp.utils.booking.AppUtils

import java.util.ArrayList

/**
 * selectedVehicle is var so callers can change the label shown in later binds.
 */
class ConcernListAdapter(
    val items: ArrayList<LastConcern>,
    val context: Activity,
    var selectedVehicle: String
) : RecyclerView.Adapter<ConcernListAdapter.ConcernViewHolder>() {

    fun showUpdateDialog(activity: Activity) {
        val dialogBuilder = AlertDialog.Builder(activity)
        val inflater = activity.layoutInflater
        val dialogView = inflater.inflate(R.layout.alert_reg_no_hint, null)
        dialogBuilder.setView(dialogView)
        // The dialog cannot be closed with back or an outside tap, so the button set up below is
        // the way to close it.
        dialogBuilder.setCancelable(false)

        val editText = dialogView.findViewById<ImageView>(R.id.iv_hint_image)
        editText.visibility = View.GONE

        val heading = dialogView.findViewById<TextView>(R.id.hint_tv_heading)
        val content = dialogView.findViewById<TextView>(R.id.hint_tv_text)

        heading.text = "Sorry you cannot edit this concern anymore."

        val emailSpan = EmailLinkSpan(activity)

        val spannableString =
            SpannableStringBuilder("For any modification for this concern, please write to care@vehiclesupport.example mentioning this concern ID")

        // 55..82 is the e-mail address in the text
        spannableString.setSpan(emailSpan, 55, 82, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        // LinkMovementMethod lets taps on the span reach EmailLinkSpan; a transparent highlight
        // hides the tap color.
        content.movementMethod = LinkMovementMethod.getInstance()
        content.text = spannableString
        content.highlightColor = Color.TRANSPARENT

        val gotIt = dialogView.findViewById<TextView>(R.id.tv_got_it)

        gotIt.text = "Okay"

        val b = dialogBuilder.create()
        b.show()

        // The listener is set after create() so it receives the built dialog instance.
        gotIt.setOnClickListener(DismissDialogClickListener(b))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ConcernViewHolder, i: Int) {
        holder.tvConcernDate?.text = AppUtils.convertServerDate(items[i].created_dt)
        holder.tvCardetails?.text = selectedVehicle
        // The vehicle text is still set but the view is always hidden.
        holder.tvCardetails?.visibility = View.GONE
        holder.tvServiceCenter?.text = items[i].div_common_name
        holder.tvConcernNo?.text = items[i].concern_number

        // Both listeners keep the index from bind time, which goes stale if items changes without
        // a rebind.
        holder.ivEdit.setOnClickListener(LastConcernClickListener(this, i))
        holder.root_layout.setOnClickListener(ViewConcernClickListener(this, i))
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ConcernViewHolder {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.row_last_concern, parent, false)
        return ConcernViewHolder(v)
    }

    class ConcernViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * Views typed nullable tolerate a missing id; ivEdit and root_layout are non-null, so a
         * layout without them throws when the holder is built.
         */
        val tvConcernDate: TextView? = v.findViewById(ViewIds.tvConcernDate)
        val ivEdit: ImageView = v.findViewById(ViewIds.ivEdit)
        val tvCardetails: TextView? = v.findViewById(ViewIds.tvCardetails)
        val tvServiceCenter: TextView? = v.findViewById(ViewIds.tvServiceCenter)
        val tvConcernNo: TextView? = v.findViewById(ViewIds.tvConcernNo)
        val root_layout: LinearLayout = v.findViewById(ViewIds.root_layout)
    }
}
