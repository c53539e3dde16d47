/*
 * Shows spare-part estimate lines in rows inflated from row_cost_calculator, each with
 * description, quantity and rupee amount. onBindViewHolder fills a row and attaches an
 * IncrementQtyClickListener and a DecrementQtyClickListener to the plus and minus buttons. Each
 * listener is given this adapter, the bound position and the holder. The list and
 * onUpdateQtySparesListener are exposed through getters for such collaborators. updateItem
 * replaces one entry and rebinds every row. The list is the caller's own object, held by
 * reference.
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
import com.rendania.customersocialapp.listeners.SparesQtyListener;
import com.rendania.customersocialapp.model.responses.cost_calculator.ResultEstimate;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SpareAdapter extends RecyclerView.Adapter<SpareAdapter.SpareViewHolder> {
  private final Context context;
  /**
   * Exposed through getOnUpdateQtySparesListener; this class itself never calls it.
   */
  private final SparesQtyListener onUpdateQtySparesListener;
  /**
   * An empty string keeps the inflated button images. Any other value, null included, swaps in the
   * disabled ones, because Intrinsics.areEqual(null, "") is false.
   */
  private final String mServiceTypeValue;
  /**
   * Caller-owned list; getItemCount, onBindViewHolder and updateItem all work on it directly.
   */
  private final ArrayList<ResultEstimate> spareList;

  public SpareAdapter(Context context, String mServiceTypeValue, ArrayList<ResultEstimate> spareList,
      SparesQtyListener onUpdateQtySparesListener) {
    super();
    this.context = context;
    this.mServiceTypeValue = mServiceTypeValue;
    this.spareList = spareList;
    this.onUpdateQtySparesListener = onUpdateQtySparesListener;
  }

  public final Context getContext() {
    return this.context;
  }

  @Override
  public int getItemCount() {
    return this.spareList.size();
  }

  @Override
  public long getItemId(int position) {
    // The id is the position, so it follows the slot, not the entry.
    return position;
  }

  @Override
  public int getItemViewType(int position) {
    // A per-position view type restricts holder reuse to the same position.
    return position;
  }

  public final String getMServiceTypeValue() {
    return this.mServiceTypeValue;
  }

  public final SparesQtyListener getOnUpdateQtySparesListener() {
    return this.onUpdateQtySparesListener;
  }

  public final ArrayList<ResultEstimate> getSpareList() {
    return this.spareList;
  }

  @Override
  public void onBindViewHolder(SpareAdapter.SpareViewHolder holder, int position) {
    // A selected service type shows the quantity buttons as disabled
    if (!Intrinsics.areEqual(this.mServiceTypeValue, "")) {
      // Only the drawables change. The listeners attached below are still set on these buttons.
      holder.getIv_qty_add().setImageResource(R.drawable.ic_plus_disable);
      holder.getIv_qty_minus().setImageResource(R.drawable.ic_minus_disable);
    }

    TextView textView = holder.getTv_cost_description();
    textView.setText(this.spareList.get(position).getDescription());
    textView = holder.getTv_qty_value();
    textView.setText(String.valueOf(this.spareList.get(position).getQty()));
    TextView costTotal = holder.getCost_total();
    // The amount gets a rupee-sign prefix, so an amount of 120 shows as "₹ 120".
    costTotal.setText("\u20b9 " + this.spareList.get(position).getAmount());
    // Both listeners are rebuilt on every bind, so the position they hold is the one from the
    // latest bind of this row.
    holder.getIv_qty_add().setOnClickListener(new IncrementQtyClickListener(this, position, holder));
    holder.getIv_qty_minus().setOnClickListener(new DecrementQtyClickListener(this, position, holder));
  }

  @Override
  public SpareAdapter.SpareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Same row layout as the labour and consumable adapters; the parent gives layout params, and
    // RecyclerView attaches the row.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cost_calculator, parent, false);
    return new SpareAdapter.SpareViewHolder(view);
  }

  /**
   * ArrayList.set throws IndexOutOfBoundsException for a position outside 0 to size-1.
   * notifyDataSetChanged then rebinds every row, which also hands fresh positions to new click
   * listeners.
   */
  public final void updateItem(int position, ResultEstimate resultEstimate) {
    ArrayList<ResultEstimate> spareList = this.spareList;
    if (spareList != null) {
      spareList.set(position, resultEstimate);
      this.notifyDataSetChanged();
    }

  }

  /**
   * Holds the six views of a spare row. The constructor fills them from the inflated layout, and
   * the setters can replace them afterwards.
   */
  public static final class SpareViewHolder extends RecyclerView.ViewHolder {
    private TextView cost_total;
    private ImageView iv_qty_add;
    private ImageView iv_qty_minus;
    private LinearLayout root_layout;
    private TextView tv_cost_description;
    private TextView tv_qty_value;

    public SpareViewHolder(View itemView) {
      super(itemView);
      this.iv_qty_add = (ImageView)itemView.findViewById(ViewIds.iv_qty_add);
      this.iv_qty_minus = (ImageView)itemView.findViewById(ViewIds.iv_qty_minus);
      this.tv_qty_value = (TextView)itemView.findViewById(ViewIds.tv_qty_value);
      // The cast requires root_layout to be a LinearLayout in row_cost_calculator; any other type
      // throws ClassCastException.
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
