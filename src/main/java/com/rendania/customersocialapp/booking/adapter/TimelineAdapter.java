/*
 * Shows timeline entries in a RecyclerView, one row_timeline row per entry, using the same field
 * rules as the add-on list plus two extra rules. onCreateViewHolder inflates a row and caches its
 * views in the holder. onBindViewHolder sets the title and id and hides or shows the status, date
 * and km labels depending on whether their value is empty. It also hides the reminder label on the
 * entry titled "Reminders" and colours the status text by its value. Every bind also sets a
 * reminder-label listener that opens the reminders screen, and a call-icon listener that holds
 * this adapter and the position.
 */
package com.rendania.customersocialapp.booking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.model.responses.timeline.Timeline;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.TimelineViewHolder> {
	/**
	 * Used to inflate rows, to resolve the status colours and, through getContext, to start the
	 * reminders screen.
	 */
	private final Context context;
	/**
	 * The caller's list, held by reference rather than copied; its size is the item count and its
	 * indices are the bound positions.
	 */
	private final ArrayList<Timeline> timelineList;


	public final Context getContext() {
		return context;
	}


	@Override
	public int getItemCount() {
		return timelineList.size();
	}


	/**
	 * Returns the backing list itself, so changes made through it need a notify call before the
	 * rows update.
	 */
	public final ArrayList<Timeline> getTimelineList() {
		return timelineList;
	}


	@Override
	public void onBindViewHolder(TimelineViewHolder holder, int position) {
		// Holders are reused across positions, so each label's text, visibility and colour is set
		// again on every bind; skipping a branch would leave a previous row's state visible.
		Intrinsics.checkNotNullParameter(holder, "holder");
		TextView tvAddOnTitle = holder.getTvAddOnTitle();
		Intrinsics.checkNotNullExpressionValue(tvAddOnTitle, "holder.tvAddOnTitle");
		tvAddOnTitle.setText(timelineList.get(position).getTimeline_title());
		TextView tvAddOnId = holder.getTvAddOnId();
		Intrinsics.checkNotNullExpressionValue(tvAddOnId, "holder.tvAddOnId");
		tvAddOnId.setText(timelineList.get(position).getTimeline_id());

		// An empty status hides the label; otherwise the label is shown again for a recycled
		// holder.
		if (timelineList.get(position).getTimeline_status().equals("")) {
			TextView tvAddOnStatus = holder.getTvAddOnStatus();
			Intrinsics.checkNotNullExpressionValue(tvAddOnStatus, "holder.tvAddOnStatus");
			tvAddOnStatus.setVisibility(View.GONE);
		} else {
			TextView tvAddOnStatus = holder.getTvAddOnStatus();
			Intrinsics.checkNotNullExpressionValue(tvAddOnStatus, "holder.tvAddOnStatus");
			tvAddOnStatus.setText(timelineList.get(position).getTimeline_status());
			tvAddOnStatus.setVisibility(View.VISIBLE);
		}

		// The converted date decides visibility, so a raw date that converts to an empty string
		// also hides the label; any other result is shown as "Start date: " followed by the
		// converted value.
		if (AppUtils.Companion.convertVehicleServerDate(timelineList.get(position).getTimeline_start_date()).equals("")) {
			TextView tvAddOnStartDate = holder.getTvAddOnStartDate();
			Intrinsics.checkNotNullExpressionValue(tvAddOnStartDate, "holder.tvAddOnStartDate");
			tvAddOnStartDate.setVisibility(View.GONE);
		} else {
			TextView tvAddOnStartDate = holder.getTvAddOnStartDate();
			Intrinsics.checkNotNullExpressionValue(tvAddOnStartDate, "holder.tvAddOnStartDate");
			tvAddOnStartDate.setText("Start date: " + AppUtils.Companion.convertVehicleServerDate(timelineList.get(position).getTimeline_start_date()));
			tvAddOnStartDate.setVisibility(View.VISIBLE);
		}


		// Km values are not converted: an empty string hides the label, and any other text is
		// shown after "Start km: ", e.g. "Start km: 5000".
		if (timelineList.get(position).getTimeline_start_km().equals("")) {
			TextView tvAddOnStartKms = holder.getTvAddOnStartKms();
			Intrinsics.checkNotNullExpressionValue(tvAddOnStartKms, "holder.tvAddOnStartKms");
			tvAddOnStartKms.setVisibility(View.GONE);
		} else {
			TextView tvAddOnStartKms = holder.getTvAddOnStartKms();
			Intrinsics.checkNotNullExpressionValue(tvAddOnStartKms, "holder.tvAddOnStartKms");
			tvAddOnStartKms.setText("Start km: " + timelineList.get(position).getTimeline_start_km());
			tvAddOnStartKms.setVisibility(View.VISIBLE);
		}

		// The end date uses the start date rule: it is converted, hidden if empty, and otherwise
		// prefixed with "End date: ".
		if (AppUtils.Companion.convertVehicleServerDate(timelineList.get(position).getTimeline_end_date()).equals("")) {
			TextView tvAddOnEndDate = holder.getTvAddOnEndDate();
			Intrinsics.checkNotNullExpressionValue(tvAddOnEndDate, "holder.tvAddOnEndDate");
			tvAddOnEndDate.setVisibility(View.GONE);
		} else {
			TextView tvAddOnEndDate = holder.getTvAddOnEndDate();
			Intrinsics.checkNotNullExpressionValue(tvAddOnEndDate, "holder.tvAddOnEndDate");
			tvAddOnEndDate.setText("End date: " + AppUtils.Companion.convertVehicleServerDate(timelineList.get(position).getTimeline_end_date()));
			tvAddOnEndDate.setVisibility(View.VISIBLE);
		}

		// End km uses the start km rule; the getter must return non-null text, because equals is
		// called on it.
		if (timelineList.get(position).getTimeline_end_km().equals("")) {
			TextView tvAddOnEndKms = holder.getTvAddOnEndKms();
			Intrinsics.checkNotNullExpressionValue(tvAddOnEndKms, "holder.tvAddOnEndKms");
			tvAddOnEndKms.setVisibility(View.GONE);
		} else {
			TextView tvAddOnEndKms = holder.getTvAddOnEndKms();
			Intrinsics.checkNotNullExpressionValue(tvAddOnEndKms, "holder.tvAddOnEndKms");
			tvAddOnEndKms.setText("End km: " + timelineList.get(position).getTimeline_end_km());
			tvAddOnEndKms.setVisibility(View.VISIBLE);
		}


		// Only the entry titled exactly "Reminders" hides the reminder label; the match is
		// case-sensitive, and every other title shows the label again on recycled holders.
		if (timelineList.get(position).getTimeline_title().equals("Reminders")) {
			TextView tv_set_reminders = holder.getTv_set_reminders();
			Intrinsics.checkNotNullExpressionValue(tv_set_reminders, "holder.tv_set_reminders");
			tv_set_reminders.setVisibility(View.GONE);
		} else {
			TextView tv_set_reminders = holder.getTv_set_reminders();
			Intrinsics.checkNotNullExpressionValue(tv_set_reminders, "holder.tv_set_reminders");
			tv_set_reminders.setVisibility(View.VISIBLE);
		}


		// The colour is chosen apart from the visibility step and is applied even when the status
		// label is hidden.
		int color;
		TextView tvAddOnStatus;
		// The matches are exact, e.g. "Due" takes dueColor and "Lapsed" takes lapsedColor, while
		// "due" or "Due " falls through to the up-to-date colour.
		if (Intrinsics.areEqual(timelineList.get(position).getTimeline_status(), "Due")) {
			tvAddOnStatus = holder.getTvAddOnStatus();
			color = ContextCompat.getColor(context, R.color.dueColor);


		} else if (Intrinsics.areEqual(timelineList.get(position).getTimeline_status(), "Lapsed")) {
			tvAddOnStatus = holder.getTvAddOnStatus();
			color = ContextCompat.getColor(context, R.color.lapsedColor);

		} else {
			// Every status other than "Due" and "Lapsed" gets the up-to-date color
			Intrinsics.areEqual(timelineList.get(position).getTimeline_status(), "Up to date");
			tvAddOnStatus = holder.getTvAddOnStatus();
			color = ContextCompat.getColor(context, R.color.uptodateColor);
		}

		// Setting the colour on every bind matters because a recycled holder keeps the text colour
		// of its previous row.
		tvAddOnStatus.setTextColor(color);

		// A fresh reminder listener replaces whatever the holder carried from its earlier
		// position.
		holder.getTv_set_reminders().setOnClickListener(new TimelineReminderClickListener(this));


		// The position is captured now and passed, together with this adapter, to the call
		// listener.
		holder.getIv_call().setOnClickListener(new TimelineCallClickListener(this, position));

	}


	@Override
	public TimelineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		// attachToRoot is false because RecyclerView attaches the row itself; the parent only
		// supplies the layout params.
		View view = LayoutInflater.from(context).inflate(R.layout.row_timeline,
				parent, false);
		Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(cont…_timeline, parent, false)");
		return new TimelineViewHolder(view);
	}


	public TimelineAdapter(Context context, ArrayList<Timeline> timelineList) {
		super();
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(timelineList, "timelineList");
		this.context = context;
		this.timelineList = timelineList;
	}


	/**
	 * Caches the row's views once per holder so binds do no lookups; it uses the same view ids as
	 * the add-on row.
	 */
	public static final class TimelineViewHolder extends RecyclerView.ViewHolder {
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
		 * A view id missing from row_timeline leaves its field null, and the bind's null checks
		 * turn that into an exception.
		 */
		public TimelineViewHolder(View view) {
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
