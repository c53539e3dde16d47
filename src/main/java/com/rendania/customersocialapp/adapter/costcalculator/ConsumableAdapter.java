/*
 * Lists consumable cost-estimate lines (ResultEstimate) in rows inflated from row_cost_calculator,
 * each showing description, quantity and rupee amount. onCreateViewHolder inflates a row and the
 * holder caches its views; onBindViewHolder copies one list entry into them. This adapter sets no
 * click listeners on the quantity buttons. mServiceTypeValue only decides whether their images are
 * swapped for disabled ones. The list is held by reference, so after the caller changes it, a
 * notify call is needed.
 */
package com.rendania.customersocialapp.adapter.costcalculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.model.responses.cost_calculator.ResultEstimate;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ConsumableAdapter extends RecyclerView.Adapter<ConsumableAdapter.ConsumableViewHolder> {
  /**
   * Caller-owned list; its size drives getItemCount, and each bind reads from it by position.
   */
  private final ArrayList<ResultEstimate> consumabLeList;
  private final Context context;
  /**
   * An empty string leaves the button images as inflated. Any other value, including null, selects
   * the disabled images: Intrinsics.areEqual(null, "") is false.
   */
  private final String mServiceTypeValue;

  public ConsumableAdapter(Context context, String mServiceTypeValue, ArrayList<ResultEstimate> consumabLeList) {
    super();
    this.context = context;
    this.mServiceTypeValue = mServiceTypeValue;
    this.consumabLeList = consumabLeList;
  }

  public final ArrayList<ResultEstimate> getConsumabLeList() {
    return this.consumabLeList;
  }

  public final Context getContext() {
    return this.context;
  }

  @Override
  public int getItemCount() {
    return this.consumabLeList.size();
  }

  @Override
  public long getItemId(int position) {
    // The position doubles as the stable id, so ids follow slots, not entries.
    return position;
  }

  @Override
  public int getItemViewType(int position) {
    // Each position gets its own view type, so a holder is reused only at the position it was
    // built for.
    return position;
  }

  public final String getMServiceTypeValue() {
    return this.mServiceTypeValue;
  }

  @Override
  public void onBindViewHolder(ConsumableAdapter.ConsumableViewHolder holder, int position) {
    // A selected service type shows the quantity buttons as disabled
    if (!Intrinsics.areEqual(this.mServiceTypeValue, "")) {
      // The images are only replaced here and never set back. With a per-position view type and a
      // final mServiceTypeValue, each holder's images stay consistent with its position.
      holder.getIv_qty_add().setImageResource(R.drawable.ic_plus_disable);
      holder.getIv_qty_minus().setImageResource(R.drawable.ic_minus_disable);
    }

    TextView textView = holder.getTv_cost_description();
    textView.setText(this.consumabLeList.get(position).getDescription());
    textView = holder.getTv_qty_value();
    // The quantity is shown through String.valueOf, so a qty of 2 shows as "2".
    textView.setText(String.valueOf(this.consumabLeList.get(position).getQty()));
    textView = holder.getCost_total();
    // The amount is prefixed with the rupee sign and a space, so an amount of 450 shows as "₹
    // 450".
    textView.setText("\u20b9 " + this.consumabLeList.get(position).getAmount());
  }

  @Override
  public ConsumableAdapter.ConsumableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Uses the same row layout as the labour and spare adapters. The parent supplies layout
    // params, and RecyclerView does the attaching.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cost_calculator, parent, false);
    return new ConsumableAdapter.ConsumableViewHolder(view);
  }

  /**
   * Holds the six views of a cost row. The fields are mutable through setters, but the constructor
   * fills them from the inflated row.
   */
  public static final class ConsumableViewHolder extends RecyclerView.ViewHolder {
    private TextView cost_total;
    private ImageView iv_qty_add;
    private ImageView iv_qty_minus;
    private LinearLayout root_layout;
    private TextView tv_cost_description;
    private TextView tv_qty_value;

    public ConsumableViewHolder(View itemView) {
      super(itemView);
      this.iv_qty_add = (ImageView)itemView.findViewById(ViewIds.iv_qty_add);
      this.iv_qty_minus = (ImageView)itemView.findViewById(ViewIds.iv_qty_minus);
      this.tv_qty_value = (TextView)itemView.findViewById(ViewIds.tv_qty_value);
      // The cast requires root_layout to be a LinearLayout in row_cost_calculator; any other view
      // type throws ClassCastException here.
      this.root_layout = (LinearLayout)itemView.findViewById(ViewIds.root_layout);
      this.tv_cost_description = (TextView)itemView.findViewById(ViewIds.tv_cost_description);
      this.cost_total = (TextView)itemView.findViewById(ViewIds.cost_total);
    }

    public final TextView getCost_total() {
      return this.cost_total;
    }

    public final ImageView getIv_qty_add() {
      return this.iv_qty_add;
    }

    public final ImageView getIv_qty_minus() {
      return this.iv_qty_minus;
    }

    public final LinearLayout getRoot_layout() {
      return this.root_layout;
    }

    public final TextView getTv_cost_description() {
      return this.tv_cost_description;
    }

    public final TextView getTv_qty_value() {
      return this.tv_qty_value;
    }

    public final void setCost_total(TextView cost_total) {
      this.cost_total = cost_total;
    }

    public final void setIv_qty_add(ImageView iv_qty_add) {
      this.iv_qty_add = iv_qty_add;
    }

    public final void setIv_qty_minus(ImageView iv_qty_minus) {
      this.iv_qty_minus = iv_qty_minus;
    }

    public final void setRoot_layout(LinearLayout root_layout) {
      this.root_layout = root_layout;
    }

    public final void setTv_cost_description(TextView tv_cost_description) {
      this.tv_cost_description = tv_cost_description;
    }

    public final void setTv_qty_value(TextView tv_qty_value) {
      this.tv_qty_value = tv_qty_value;
    }
  }
}
