/*
 * Shows a list of agreements as collapsible rows. Each row has a number, name, status, amount,
 * start and end dates, an optional nested list of entitlements and a link to the reminder screen.
 * The constructor copies the given details into a private list, which getItemCount and
 * onBindViewHolder read and setItems appends to. Every bound row is collapsed and then registered
 * in one shared ExpansionLayoutCollection that is set to keep at most one panel open.
 * AgreementViewHolder.buildFor inflates the row, and the holder looks up its views once.
 */
package com.rendania.customersocialapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.florent37.expansionpanel.ExpansionLayout;
import com.github.florent37.expansionpanel.viewgroup.ExpansionLayoutCollection;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.model.vehicle.AgreementDetail;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import java.util.ArrayList;

class AgreementAdapter(
    var agreement_details: List<AgreementDetail>,
    var context: Context
) : RecyclerView.Adapter<AgreementAdapter.AgreementViewHolder>() {

    /**
     * Private copy of agreement_details made in init, so reassigning agreement_details later does
     * not change what the adapter shows.
     */
    private val list: ArrayList<AgreementDetail> = ArrayList()
    private val expansionsCollection = ExpansionLayoutCollection()

    init {
        // Set before any row registers its panel, so expanding one registered panel collapses any
        // other.
        expansionsCollection.openOnlyOne(true)
        list.addAll(agreement_details)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: AgreementViewHolder, position: Int) {
        holder.tvAgreementNumber.text = list[position].agg_num
        holder.tvAgreementName.text = list[position].agg_name
        holder.tvAgreementStatus.text = list[position].agg_status
        holder.tvAgreementAmt.text = list[position].agg_amount
        // Both dates pass through AppUtils.convertVehicleServerDate instead of being shown as
        // received.
        holder.tvAgreementStartDate.text =
            AppUtils.convertVehicleServerDate(list[position].agg_start_date)
        holder.tvAgreementEndDate.text =
            AppUtils.convertVehicleServerDate(list[position].agg_end_date)

        // Every row gets the same action, because the listener receives only the adapter and so
        // opens the reminder screen without this agreement's data.
        holder.tvSetReminders.setOnClickListener(SetReminderClickListener(this))

        // An empty entitlement list hides both the heading and the nested list. The else branch is
        // needed because a recycled holder may still show a previous row's entitlements.
        if (list[position].agg_entitlmnt_response.size > 0) {
            holder.tvTitleEntitlement.visibility = View.VISIBLE
            holder.rvEntitlements.visibility = View.VISIBLE
            // A fresh layout manager and adapter are set on each bind, and nested scrolling is
            // turned off for the inner list.
            holder.rvEntitlements.layoutManager =
                LinearLayoutManager(context)
            val adapter = EntitlementsAdapter(list[position].agg_entitlmnt_response, context)
            holder.rvEntitlements.adapter = adapter
            holder.rvEntitlements.isNestedScrollingEnabled = false
        } else {
            holder.rvEntitlements.visibility = View.GONE
            holder.tvTitleEntitlement.visibility = View.GONE
        }

        // Collapsing without animation before registering means each bound row starts closed,
        // whatever state its recycled holder was in.
        holder.bind()
        expansionsCollection.add(holder.expansionLayout)
    }

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = AgreementViewHolder.buildFor(parent)

    class AgreementViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        var expansionLayout: ExpansionLayout =
            itemView.findViewById(R.id.expansionLayout_247)
        var tvAgreementNumber: TextView =
            itemView.findViewById(R.id.tvAgreementNumber)
        var tvAgreementName: TextView =
            itemView.findViewById(R.id.tvAgreementName)
        var tvAgreementStatus: TextView =
            itemView.findViewById(R.id.tvAgreementStatus)
        var tvAgreementAmt: TextView =
            itemView.findViewById(R.id.tvAgreementAmt)
        var tvAgreementStartDate: TextView =
            itemView.findViewById(R.id.tvAgreementStartDate)
        var tvAgreementEndDate: TextView =
            itemView.findViewById(R.id.tvAgreementEndDate)
        var tvSetReminders: TextView = itemView.findViewById(R.id.tvSetReminders)
        var rvEntitlements: RecyclerView = itemView.findViewById(R.id.rvEntitlements)
        var tvTitleEntitlement: TextView =
            itemView.findViewById(R.id.tvTitleEntitlement)

        fun bind() {
            expansionLayout.collapse(false)
        }


        companion object {

            private val LAYOUT = R.layout.row_247

            /**
             * Inflates with attachToRoot false, leaving RecyclerView to attach the row while the
             * parent still supplies its layout params.
             */
            fun buildFor(
                viewGroup: ViewGroup
            ) = AgreementViewHolder(
                LayoutInflater.from(viewGroup.context).inflate(
                    LAYOUT,
                    viewGroup,
                    false
                )
            )
        }
    }

    /**
     * Appends instead of replacing: 3 rows plus setItems with 2 gives 5 rows, and
     * notifyDataSetChanged rebinds them all.
     */
    fun setItems(items: List<AgreementDetail>) {
        list.addAll(items)
        notifyDataSetChanged()
    }
}
