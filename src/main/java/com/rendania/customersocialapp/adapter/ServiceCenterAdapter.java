/*
 * Lists service dealers as cards in a RecyclerView, each with name, address, an optional weekly
 * off, an optional distance, a favourite icon and a call icon. onBindViewHolder reads all of this
 * from the ServiceDealer at the position and attaches three listeners: ServiceCenterClickListener
 * for the card, DealerCallClickListener for the call icon and DealerPreferredClickListener for the
 * favourite icon. Selection and favourite state are flags on the dealer objects, so a click
 * handler changes the shared items list and the adapter redraws from it. selected_position starts
 * at -1 and is exposed through a getter and setter, and binding never reads it.
 */
package com.rendania.customersocialapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.listeners.ItemClickListener;
import com.rendania.customersocialapp.listeners.PreferredClickListener;
import com.rendania.customersocialapp.model.responses.servicebooking.ServiceDealer;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * @DESC : ServiceCenterAdapter is used to display service centers to user for selecting one
 */

public final class ServiceCenterAdapter extends
        RecyclerView.Adapter<ServiceCenterAdapter.ServiceCenterViewHolder> {

    /**
     * Stored by reference; ServiceCenterClickListener sets the selected flags through getItems
     * before asking for a redraw.
     */
    private final List<ServiceDealer> items;
    private final Context context;
    /**
     * Stays -1 until setSelected_position is called; highlighting comes from each dealer's
     * isSelected, not from this field.
     */
    private int selected_position;

    @NotNull
    private ItemClickListener recyclerViewItemClickListener;
    @NotNull
    private PreferredClickListener preferredClickListener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NotNull ServiceCenterViewHolder viewHolder, final int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        viewHolder.getTvServiceCenter().setText(items.get(position).getDiv_common_name());
        // Both branches set the background, so a recycled card never keeps another dealer's
        // highlight.
        if (items.get(position).isSelected()) {
            viewHolder.getRoot_layout().setBackgroundResource(R.drawable.selector_selected_background);
        } else {
            viewHolder.getRoot_layout().setBackgroundResource(R.drawable.card_background);
        }
        // The filled heart marks a favourite dealer, and the else branch resets the icon for
        // recycled cards.
        if (items.get(position).isFav()) {
            viewHolder.getIv_favourite().setImageDrawable(context.getDrawable(R.drawable.ic_favourite_filled));
        } else {
            viewHolder.getIv_favourite().setImageDrawable(context.getDrawable(R.drawable.ic_favorite));
        }

        viewHolder.getTvAddress().setText(AppUtils.Companion.toTitleCase(items.get(position).getLocation_details().getAddress().getAddrs_line_1() +
                " " + items.get(position).getLocation_details().getAddress().getAddrs_line_2() +
                " " + items.get(position).getLocation_details().getAddress().getCity()));
        // An empty weekly-off value hides the label with GONE so it takes no space; otherwise the
        // label shows with its prefix. Calling equals on the value means it must not be null.
        if (items.get(position).getLocation_details().getWeekly_off().equals("")) {
            viewHolder.getTvWeekoff().setVisibility(View.GONE);
        } else {
            viewHolder.getTvWeekoff().setVisibility(View.VISIBLE);
            viewHolder.getTvWeekoff().setText("Weekly off: " + items.get(position).getLocation_details().getWeekly_off());
        }

        /********************** IF DISTANCE IS NOT PRESENT AT DEALER DATA ****************************/
        double maxDisatnce = 500000;
        // Only an exact match with the marker hides the distance, and INVISIBLE keeps its space so
        // cards keep one height. Other values are shown to one decimal in the default locale, so
        // 3.456 becomes "3.5 km away".
        if (items.get(position).getDistance() == maxDisatnce) {
            viewHolder.getLinDistance().setVisibility(View.INVISIBLE);
        } else {
            viewHolder.getLinDistance().setVisibility(View.VISIBLE);
            viewHolder.getTvDistance().setText(String.format("%.1f", items.get(position).getDistance()) + " km away");
        }
        /*******************************************************************************************/

        viewHolder.getRoot_layout().setOnClickListener(new ServiceCenterClickListener(this, position));
        // An empty SMS phone number only swaps in the disabled call image; the call listener below
        // is attached either way.
        if (items.get(position).getDivision_details().getDiv_phnum_sms().equals("")) {
            viewHolder.getIv_call().setImageResource(R.drawable.ic_call_disabled);
        } else {
            viewHolder.getIv_call().setImageResource(R.drawable.ic_call);
        }

        // The listeners are created on each bind with the current position, so the rebinding after
        // notifyDataSetChanged refreshes the position they capture.
        viewHolder.getIv_call().setOnClickListener(new DealerCallClickListener(this, position));
        viewHolder.getIv_favourite().setOnClickListener(new DealerPreferredClickListener(this, position));
    }

    //THIS METHOD IS USED TO CREATE VIEWHOLDER
    @Override
    public ServiceCenterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates with the adapter's context rather than the parent's; attachToRoot is false
        // because RecyclerView attaches the card.
        View view = LayoutInflater.from(context).inflate(R.layout.row_service_card, parent, false);
        return new ServiceCenterViewHolder(view);
    }

    /*
     * Constructor for the ServiceCenterAdapter
     * */
    public ServiceCenterAdapter(@NotNull List<ServiceDealer> items, @NotNull Context context, @NotNull ItemClickListener recyclerViewItemClickListener, @NotNull PreferredClickListener preferredClickListener) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(recyclerViewItemClickListener, "recyclerViewItemClickListener");
        Intrinsics.checkNotNullParameter(preferredClickListener, "preferredClickListener");
        this.items = items;
        this.context = context;
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
        this.preferredClickListener = preferredClickListener;
        // -1 means no position has been recorded yet.
        this.selected_position = -1;
    }


    /**
     * Listener for item click events
     */
    public final ItemClickListener getRecyclerViewItemClickListener() {
        return this.recyclerViewItemClickListener;
    }

    public final void setRecyclerViewItemClickListener(ItemClickListener recyclerViewItemClickListener) {
        Intrinsics.checkNotNullParameter(recyclerViewItemClickListener, "<set-?>");
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    @NotNull
    public final Context getContext() {
        return context;
    }

    @NotNull
    public final List<ServiceDealer> getItems() {
        // Returns the live list, which ServiceCenterClickListener changes before asking for a
        // redraw.
        return items;
    }


    public final int getSelected_position() {
        return selected_position;
    }

    @NotNull
    public final PreferredClickListener getPreferredClickListener() {
        return preferredClickListener;
    }

    public final void setPreferredClickListener(@NotNull PreferredClickListener preferredClickListener) {
        Intrinsics.checkNotNullParameter(preferredClickListener, "<set-?>");
        this.preferredClickListener = preferredClickListener;
    }

    public final void setSelected_position(int selected_position) {
        this.selected_position = selected_position;
    }

    /**
     * Holder class to contain position Row view
     */
    public static final class ServiceCenterViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvServiceCenter;
        private final ImageView iv_favourite;
        private final TextView tvAddress;
        private final TextView tvDistance;
        private final ImageView iv_call;
        private final RelativeLayout root_layout;
        private final LinearLayout linDistance;
        private final TextView tvWeekoff;

        /**
         * Looks up all eight card views once by ids from ViewIds, so row_service_card must contain
         * each id, with root_layout a RelativeLayout and linDistance a LinearLayout to match the
         * fields.
         */
        public ServiceCenterViewHolder(@NotNull View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.tvServiceCenter = view.findViewById(ViewIds.tvServiceCenter);
            this.iv_favourite = view.findViewById(ViewIds.iv_favourite);
            this.tvAddress = view.findViewById(ViewIds.tvAddress);
            this.tvDistance = view.findViewById(ViewIds.tvDistance);
            this.iv_call = view.findViewById(ViewIds.iv_call);
            this.root_layout = view.findViewById(ViewIds.root_layout);
            this.linDistance = view.findViewById(ViewIds.linDistance);
            this.tvWeekoff = view.findViewById(ViewIds.tvWeekoff);
        }

        @NotNull
        public final TextView getTvWeekoff() {
            return tvWeekoff;
        }

        @NotNull
        public final LinearLayout getLinDistance() {
            return linDistance;
        }

        @NotNull
        public final ImageView getIv_call() {
            return iv_call;
        }

        @NotNull
        public final RelativeLayout getRoot_layout() {
            return root_layout;
        }

        @NotNull
        public final ImageView getIv_favourite() {
            return iv_favourite;
        }

        @NotNull
        public final TextView getTvDistance() {
            return tvDistance;
        }

        @NotNull
        public final TextView getTvAddress() {
            return tvAddress;
        }

        @NotNull
        public final TextView getTvServiceCenter() {
            return tvServiceCenter;
        }
    }
}
