/*
 * Shows labour estimate lines with quantity controls in rows inflated from row_cost_calculator.
 * onBindViewHolder fills description, quantity and rupee amount. It then attaches a
 * LabourIncrementClickListener and a LabourDecrementClickListener, each capturing this adapter,
 * the bound position and the holder. Those listeners update the row text and the entry's qty in
 * labourList, then report the new quantity and position through onUpdateQtyLabourListener.
 * updateItem replaces one entry and rebinds every row. The list is shared by reference with the
 * caller and the listeners.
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
import com.rendania.customersocialapp.listeners.LabourQtyListener;
import com.rendania.customersocialapp.model.responses.cost_calculator.ResultEstimate;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class LabourAdapter extends RecyclerView.Adapter<LabourAdapter.LabourViewHolder> {
  private final Context context;
  /**
   * Mutated in place by the click listeners (setQty) and by updateItem (set), so the caller sees
   * those changes in its own list.
   */
  private final ArrayList<ResultEstimate> labourList;
  private final String mServiceTypeValue;
  /**
   * Called with (quantity, position) after each accepted plus or minus click. The listeners fetch
   * it through the getter, so it must be non-null once an editable row is clicked.
   */
  private final LabourQtyListener onUpdateQtyLabourListener;

  public LabourAdapter(Context context, String mServiceTypeValue, ArrayList<ResultEstimate> labourList, LabourQtyListener onUpdateQtyLabourListener) {
    super();
    this.context = context;
    this.mServiceTypeValue = mServiceTypeValue;
    this.labourList = labourList;
    this.onUpdateQtyLabourListener = onUpdateQtyLabourListener;
  }

  public final Context getContext() {
    return this.context;
  }

  @Override
  public int getItemCount() {
    return this.labourList.size();
  }

  @Override
  public long getItemId(int position) {
    // The id is the position, so it follows the slot, not the entry.
    return position;
  }

  @Override
  public int getItemViewType(int position) {
    // A per-position view type means a holder is reused only at its own position.
    return position;
  }

  public final ArrayList<ResultEstimate> getLabourList() {
    return this.labourList;
  }

  public final String getMServiceTypeValue() {
    return this.mServiceTypeValue;
  }

  public final LabourQtyListener getOnUpdateQtyLabourListener() {
    return this.onUpdateQtyLabourListener;
  }

  @Override
  public void onBindViewHolder(LabourAdapter.LabourViewHolder holder, int position) {
    // A selected service type shows the quantity buttons as disabled
    if (!Intrinsics.areEqual(this.mServiceTypeValue, "")) {
      // Only the drawables change. Clicks still reach the listeners below, which accept them or
      // not based on the entry's isEditable flag.
      holder.getIv_qty_add().setImageResource(R.drawable.ic_plus_disable);
      holder.getIv_qty_minus().setImageResource(R.drawable.ic_minus_disable);
    }

    TextView textView = holder.getTv_cost_description();
    textView.setText(this.labourList.get(position).getDescription());
    textView = holder.getTv_qty_value();
    textView.setText(String.valueOf(this.labourList.get(position).getQty()));
    TextView costTotal = holder.getCost_total();
    // Shows the amount with a rupee-sign prefix, so an amount of 300 shows as "₹ 300".
    costTotal.setText("\u20b9 " + this.labourList.get(position).getAmount());
    // A new listener pair is created on every bind with this bind's position. After
    // notifyDataSetChanged, the rebind replaces them, so the captured position matches the row
    // again.
    holder.getIv_qty_add().setOnClickListener(new LabourIncrementClickListener(this, position, holder));
    holder.getIv_qty_minus().setOnClickListener(new LabourDecrementClickListener(this, position, holder));
  }

  @Override
  public LabourAdapter.LabourViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The row layout is shared with the consumable and spare adapters; attaching is left to
    // RecyclerView.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cost_calculator, parent, false);
    return new LabourAdapter.LabourViewHolder(view);
  }

  /**
   * ArrayList.set throws IndexOutOfBoundsException for a position outside 0 to size-1.
   * notifyDataSetChanged rebinds every row, not only this one, which also refreshes the captured
   * positions in the click listeners.
   */
  public final void updateItem(int position, ResultEstimate resultEstimate) {
    ArrayList<ResultEstimate> labourList = this.labourList;
    if (labourList != null) {
      labourList.set(position, resultEstimate);
      this.notifyDataSetChanged();
    }

  }

  /**
   * Holds the six views of a cost row; the click listeners read and write tv_qty_value through it.
   */
  public static final class LabourViewHolder extends RecyclerView.ViewHolder {
    private TextView cost_total;
    private ImageView iv_qty_add;
    private ImageView iv_qty_minus;
    private LinearLayout root_layout;
    private TextView tv_cost_description;
    private TextView tv_qty_value;

    public LabourViewHolder(View itemView) {
      super(itemView);
      this.iv_qty_add = (ImageView)itemView.findViewById(ViewIds.iv_qty_add);
      this.iv_qty_minus = (ImageView)itemView.findViewById(ViewIds.iv_qty_minus);
      this.tv_qty_value = (TextView)itemView.findViewById(ViewIds.tv_qty_value);
      // The cast requires root_layout to be a LinearLayout in row_cost_calculator, or it throws
      // ClassCastException.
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
