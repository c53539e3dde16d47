/*
 * Shows a list of add-ons in a RecyclerView, one row_addons row per entry. onCreateViewHolder
 * inflates a row, and the holder looks up its views once. onBindViewHolder fills the title and id.
 * For status, start and end date, and start and end km, it hides the label when the value is
 * empty, or else sets a prefixed text and shows the label. Each bind also installs two tap
 * listeners: the reminder label opens the reminders screen, and the call icon gets a listener that
 * holds this adapter and the row position.
 */
package com.rendania.customersocialapp.booking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.model.responses.addons.AddOn;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AddOnsAdapter extends RecyclerView.Adapter<AddOnsAdapter.AddOnViewHolder> {
	/**
	 * Used to inflate rows and, through getContext, by the reminder listener to start an activity.
	 */
	private final Context context;
	/**
	 * The caller's list itself, held by reference; its size is the item count and its indices are
	 * the bound positions.
	 */
	private final List<AddOn> addOns;


	/**
	 * Returns the live backing list, so edits made through it change what is shown once the
	 * adapter is notified.
	 */
	public final List<AddOn> getAddOns() {
		return addOns;
	}


	public final Context getContext() {
		return context;
	}


	@Override
	public int getItemCount() {
		// An empty list gives zero rows and no binds.
		return addOns.size();
	}


	@Override
	public void onBindViewHolder(AddOnViewHolder holder, int position) {
		// A holder may be recycled from another position, so every label's text and visibility is
		// set again on each bind; skipping a branch would leave the previous row's state on
		// screen.
		Intrinsics.checkNotNullParameter(holder, "holder");
		TextView tvAddOnTitle = holder.getTvAddOnTitle();
		Intrinsics.checkNotNullExpressionValue(tvAddOnTitle, "holder.tvAddOnTitle");
		tvAddOnTitle.setText(addOns.get(position).getAddon_title());
		TextView tvAddOnId = holder.getTvAddOnId();
		Intrinsics.checkNotNullExpressionValue(tvAddOnId, "holder.tvAddOnId");
		tvAddOnId.setText(addOns.get(position).getAddon_id());
		// An empty status hides the label; a non-empty one sets the text and shows the label.
		if (addOns.get(position).getAddon_status().equals("")) {
			TextView tvAddOnStatus = holder.getTvAddOnStatus();
			Intrinsics.checkNotNullExpressionValue(tvAddOnStatus, "holder.tvAddOnStatus");
			tvAddOnStatus.setVisibility(View.GONE);
		} else {
			TextView tvAddOnStatus = holder.getTvAddOnStatus();
			Intrinsics.checkNotNullExpressionValue(tvAddOnStatus, "holder.tvAddOnStatus");
			tvAddOnStatus.setText(addOns.get(position).getAddon_status());
			tvAddOnStatus.setVisibility(View.VISIBLE);
		}

		// The converted date decides visibility, so a raw date that converts to an empty string
		// also hides the label; any other result is shown after "Start date: ".
		if (AppUtils.Companion.convertVehicleServerDate(addOns.get(position).getAddon_start_date()).equals("")) {
			TextView tvAddOnStartDate = holder.getTvAddOnStartDate();
			Intrinsics.checkNotNullExpressionValue(tvAddOnStartDate, "holder.tvAddOnStartDate");
			tvAddOnStartDate.setVisibility(View.GONE);
		} else {
			TextView tvAddOnStartDate = holder.getTvAddOnStartDate();
			Intrinsics.checkNotNullExpressionValue(tvAddOnStartDate, "holder.tvAddOnStartDate");
			tvAddOnStartDate.setText("Start date: " + AppUtils.Companion.convertVehicleServerDate(addOns.get(position).getAddon_start_date()));
			tvAddOnStartDate.setVisibility(View.VISIBLE);
		}
		// Km values are shown unconverted, e.g. "12000" becomes "Start km: 12000"; the getter must
		// not return null, since equals is called on its result.
		if (addOns.get(position).getAddon_start_km().equals("")) {
			TextView tvAddOnStartKms = holder.getTvAddOnStartKms();
			Intrinsics.checkNotNullExpressionValue(tvAddOnStartKms, "holder.tvAddOnStartKms");
			tvAddOnStartKms.setVisibility(View.GONE);
		} else {
			TextView tvAddOnStartKms = holder.getTvAddOnStartKms();
			Intrinsics.checkNotNullExpressionValue(tvAddOnStartKms, "holder.tvAddOnStartKms");
			tvAddOnStartKms.setText("Start km: " + addOns.get(position).getAddon_start_km());
			tvAddOnStartKms.setVisibility(View.VISIBLE);
		}
		// The end date follows the start date rule: it is converted first, then the label is
		// hidden if the result is empty.
		if (AppUtils.Companion.convertVehicleServerDate(addOns.get(position).getAddon_end_date()).equals("")) {
			TextView tvAddOnEndDate = holder.getTvAddOnEndDate();
			Intrinsics.checkNotNullExpressionValue(tvAddOnEndDate, "holder.tvAddOnEndDate");
			tvAddOnEndDate.setVisibility(View.GONE);
		} else {
			TextView tvAddOnEndDate = holder.getTvAddOnEndDate();
			Intrinsics.checkNotNullExpressionValue(tvAddOnEndDate, "holder.tvAddOnEndDate");
			tvAddOnEndDate.setText("End date: " + AppUtils.Companion.convertVehicleServerDate(addOns.get(position).getAddon_end_date()));
			tvAddOnEndDate.setVisibility(View.VISIBLE);
		}
		// End km follows the start km rule: an empty string hides the label, and any other text is
		// shown after "End km: ".
		if (addOns.get(position).getAddon_end_km().equals("")) {
			TextView tvAddOnEndKms = holder.getTvAddOnEndKms();
			Intrinsics.checkNotNullExpressionValue(tvAddOnEndKms, "holder.tvAddOnEndKms");
			tvAddOnEndKms.setVisibility(View.GONE);
		} else {
			TextView tvAddOnEndKms = holder.getTvAddOnEndKms();
			Intrinsics.checkNotNullExpressionValue(tvAddOnEndKms, "holder.tvAddOnEndKms");
			tvAddOnEndKms.setText("End km: " + addOns.get(position).getAddon_end_km());
			tvAddOnEndKms.setVisibility(View.VISIBLE);
		}

		// A new listener is set on every bind and replaces the one left from the holder's previous
		// position.
		holder.getTv_set_reminders().setOnClickListener(new AddOnReminderClickListener(this));


		// The position is captured at bind time and handed to the call listener along with this
		// adapter.
		holder.getIv_call().setOnClickListener(new AddOnCallClickListener(this, position));
	}

	@Override
	public AddOnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		// attachToRoot is false because RecyclerView attaches the row itself; the parent still
		// supplies the layout params.
		View view = LayoutInflater.from(context).inflate(R.layout.row_addons,
				parent, false);
		Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(cont…ow_addons, parent, false)");
		return new AddOnViewHolder(view);
	}


	public AddOnsAdapter(Context context, List<AddOn> addOns) {
		super();
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(addOns, "addOns");
		this.context = context;
		this.addOns = addOns;
	}


	/**
	 * Caches the row's views once per holder, so binds do no view lookups.
	 */
	public static final class AddOnViewHolder extends RecyclerView.ViewHolder {
		private final TextView tv_set_reminders;
		private final TextView tvAddOnTitle;
		private final TextView tvAddOnStatus;
		private final TextView tvAddOnId;
		private final TextView tvAddOnStartDate;
		private final TextView tvAddOnStartKms;
		private final TextView tvAddOnEndDate;
		private final TextView tvAddOnEndKms;
		private final ImageView iv_call;


		/**
		 * Each id is looked up in the inflated row; an id missing from the layout leaves its field
		 * null, and the bind's null checks then throw.
		 */
		public AddOnViewHolder(View view) {
			super(view);

			Intrinsics.checkNotNullParameter(view, "view");
			this.tv_set_reminders = (TextView) view.findViewById(ViewIds.tv_set_reminders);
			this.tvAddOnTitle = (TextView) view.findViewById(ViewIds.tvAddOnTitle);
			this.tvAddOnStatus = (TextView) view.findViewById(ViewIds.tvAddOnStatus);
			this.tvAddOnId = (TextView) view.findViewById(ViewIds.tvAddOnId);
			this.tvAddOnStartDate = (TextView) view.findViewById(ViewIds.tvAddOnStartDate);
			this.tvAddOnStartKms = (TextView) view.findViewById(ViewIds.tvAddOnStartKms);
			this.tvAddOnEndDate = (TextView) view.findViewById(ViewIds.tvAddOnEndDate);
			this.tvAddOnEndKms = (TextView) view.findViewById(ViewIds.tvAddOnEndKms);
			this.iv_call = (ImageView) view.findViewById(ViewIds.iv_call);
		}

		public final ImageView getIv_call() {
			return iv_call;
		}


		public final TextView getTvAddOnEndDate() {
			return tvAddOnEndDate;
		}


		public final TextView getTvAddOnEndKms() {
			return tvAddOnEndKms;
		}


		public final TextView getTvAddOnId() {
			return tvAddOnId;
		}


		public final TextView getTvAddOnStartDate() {
			return tvAddOnStartDate;
		}


		public final TextView getTvAddOnStartKms() {
			return tvAddOnStartKms;
		}


		public final TextView getTvAddOnStatus() {
			return tvAddOnStatus;
		}


		public final TextView getTvAddOnTitle() {
			return tvAddOnTitle;
		}


		public final TextView getTv_set_reminders() {
			return tv_set_reminders;
		}

	}
}
