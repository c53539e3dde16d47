/*
 * Shows a list of places in a RecyclerView, where each place is a map of string keys to string
 * values. onCreateViewHolder inflates one row layout, and PlaceViewHolder looks up that row's
 * views once. onBindViewHolder fills in the name and vicinity and picks an icon from the type key.
 * It also attaches a PlacesItemClickListener built from this adapter and the row position, which
 * then receives the row's tap.
 */
package com.rendania.customersocialapp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.listeners.ItemClickListener

class PlacesAdapter(
    val context: Context,
    val items: List<HashMap<String, String>>,
    val recyclerViewItemClickListener: ItemClickListener
) : RecyclerView.Adapter<PlacesAdapter.PlaceViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
        val place = items[position]
        // A missing key gives null, which leaves that TextView blank.
        holder.tvPlaceName.text = place["place_name"]
        holder.tvAddress.text = place["vicinity"]

        // Only a type equal to "google_places" gets the Google pin; a missing type gives null,
        // which compares false and falls to the other icon.
        if (place["type"].equals("google_places")) {
            holder.imgIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_red_google_location_small
                )
            )
        } else {
            holder.imgIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_tata_pin_small
                )
            )
        }

        // Each bind sets a new listener, replacing the one from the row's previous position when
        // views are recycled.
        holder.lin_root.setOnClickListener(PlacesItemClickListener((this), position))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.row_location_item,
            parent, false
        )
        return PlaceViewHolder(view)
    }

    class PlaceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvPlaceName = view.findViewById<TextView>(ViewIds.tvPlaceName)
        val tvAddress = view.findViewById<TextView>(ViewIds.tvAddress)
        val lin_root = view.findViewById<LinearLayout>(ViewIds.lin_root)
        var imgIcon = view.findViewById<ImageView>(ViewIds.ivForAssignUser)
    }


}
