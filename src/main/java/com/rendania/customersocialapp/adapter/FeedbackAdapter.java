/*
 * Shows feedback entries in a RecyclerView, one row per GenericDetailResponse, inflated from
 * row_generic_details. onCreateViewHolder inflates a row, and the holder looks up its three text
 * views once. onBindViewHolder then fills them with the entry's converted creation date, feedback
 * area and user remarks. The adapter keeps the caller's list by reference, so after changing that
 * list the caller must call a notify method.
 */
package com.rendania.customersocialapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.model.responses.feedback.GenericDetailResponse;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import java.util.ArrayList;

public final class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.FeedbackViewHolder> {
  /**
   * Same list object the caller passed in; getItemCount and onBindViewHolder read it directly.
   */
  private final ArrayList<GenericDetailResponse> list;

  public FeedbackAdapter(ArrayList<GenericDetailResponse> list) {
    super();
    this.list = list;
  }

  @Override
  public int getItemCount() {
    return this.list.size();
  }

  @Override
  public long getItemId(int position) {
    // The id is the position, so it stays with the slot rather than with the entry when the list
    // changes.
    return position;
  }

  @Override
  public int getItemViewType(int position) {
    // Each position has its own view type, so RecyclerView reuses a holder only for the position
    // it was first created for.
    return position;
  }

  public final ArrayList<GenericDetailResponse> getList() {
    return this.list;
  }

  @Override
  public void onBindViewHolder(FeedbackAdapter.FeedbackViewHolder holder, int position) {
    TextView textView = holder.getTv_date();
    // The display format of the date comes from AppUtils.convertServerDate, not from this adapter.
    textView.setText(AppUtils.Companion.convertServerDate(this.list.get(position).getCreated_dt()));
    textView = holder.getTv_title();
    textView.setText(this.list.get(position).getFb_area());
    textView = holder.getTv_des();
    textView.setText(this.list.get(position).getUser_remarks());
  }

  @Override
  public FeedbackAdapter.FeedbackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView attaches the row itself; parent is still passed
    // so the row's layout params resolve against it.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_generic_details, parent, false);
    return new FeedbackAdapter.FeedbackViewHolder(view);
  }

  /**
   * Caches the row's text views so each bind skips findViewById.
   */
  public static final class FeedbackViewHolder extends RecyclerView.ViewHolder {
    private final TextView tv_date;
    private final TextView tv_des;
    private final TextView tv_title;

    public FeedbackViewHolder(View itemView) {
      super(itemView);
      this.tv_date = (TextView)itemView.findViewById(ViewIds.tv_date);
      this.tv_title = (TextView)itemView.findViewById(ViewIds.tv_title);
      this.tv_des = (TextView)itemView.findViewById(ViewIds.tv_des);
    }

    public final TextView getTv_date() {
      return this.tv_date;
    }

    public final TextView getTv_des() {
      return this.tv_des;
    }

    public final TextView getTv_title() {
      return this.tv_title;
    }
  }
}
