/*
 * Shows problem areas as selectable cells, each with a name, an image loaded by Glide and an
 * optional count badge. When show-more is off, only the first four items are shown. Selection
 * lives in each model's checked flag: binding draws the selected border and bold font for the
 * checked item. The click listener built for each row clears every flag, checks the tapped item
 * and repaints the icon containers the adapter has collected in rootLayout.
 */
package com.rendania.customersocialapp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.listeners.ItemClickListener;
import com.rendania.customersocialapp.model.ProblemModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ProblemAreaAdapter extends RecyclerView.Adapter<ProblemAreaAdapter.ProblemAreaViewHolder> {
    private final ArrayList<ProblemModel> items;
    private final Context context;
    /**
     * When false, getItemCount caps the rows at four. setShowMore changes this without notifying
     * the adapter, so the caller must refresh it.
     */
    private boolean isShowMore;
    private ItemClickListener recyclerViewItemClickListener;
    /**
     * Every bound icon container is added here, once per bind, so the click listener can reset all
     * of them. A rebound holder's view is added again.
     */
    private ArrayList<LinearLayout> rootLayout;
    /**
     * Both fonts are loaded once in the constructor and shared by every bind.
     */
    private final Typeface typefaceBold;
    private final Typeface typefaceBook;

    public ProblemAreaAdapter(ArrayList<ProblemModel> arrayList, Context context, boolean isShowMore, ItemClickListener itemClickListener) {
        super();
        Intrinsics.checkNotNullParameter(arrayList, "items");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(itemClickListener, "recyclerViewItemClickListener");
        this.items = arrayList;
        this.context = context;
        this.isShowMore = isShowMore;
        this.recyclerViewItemClickListener = itemClickListener;
        this.rootLayout = new ArrayList<>();
        this.typefaceBold = ResourcesCompat.getFont(this.context, R.font.uni_bold);
        this.typefaceBook = ResourcesCompat.getFont(this.context, R.font.uni_book);
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public int getItemCount() {
        // Example: 7 items give 4 rows when isShowMore is false and 7 rows when it is true. 3
        // items give 3 rows either way.
        if (!this.isShowMore && this.items.size() > 4) {
            return 4;
        }
        return this.items.size();
    }

    public final ArrayList<ProblemModel> getItems() {
        return this.items;
    }

    public final ItemClickListener getRecyclerViewItemClickListener() {
        return this.recyclerViewItemClickListener;
    }

    public final ArrayList<LinearLayout> getRootLayout() {
        return this.rootLayout;
    }

    public final boolean isShowMore() {
        return this.isShowMore;
    }

    @Override
    public void onBindViewHolder(ProblemAreaViewHolder holder, int position) {
        TextView textView;
        Typeface value;
        Intrinsics.checkNotNullParameter(holder, "holder");
        textView = holder.getTvProblemType();
        Intrinsics.checkNotNullExpressionValue(textView, "holder.tvProblemType");
        textView.setText(this.items.get(position).getProblem_area());
        // Recorded before the selection styling so that a later click can reset this view's border
        // along with all the others.
        this.rootLayout.add(holder.getLin_icon());
        // Only the checked item gets the selected border; the unchecked branch restores the
        // layout's inflated background and sets the typeface.
        if (this.items.get(position).isChecked()) {
            LinearLayout lin_icon = holder.getLin_icon();
            Intrinsics.checkNotNullExpressionValue(lin_icon, "holder.lin_icon");
            lin_icon.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rounded_border_selection));
            textView = holder.getTvProblemType();
            Intrinsics.checkNotNullExpressionValue(textView, "holder.tvProblemType");
            value = this.typefaceBold;
        } else {
            holder.getLin_icon().setBackground(holder.defaultIconBackground);
            textView = holder.getTvProblemType();
            Intrinsics.checkNotNullExpressionValue(textView, "holder.tvProblemType");
            value = this.typefaceBook;
        }
        textView.setTypeface(value);
        // The badge appears only for a positive count. The else branch hides it for zero or
        // negative counts, which is needed because a recycled holder may still show an earlier
        // badge.
        if (this.items.get(position).getCount() > 0) {
            RelativeLayout rlCount = holder.getRlCount();
            Intrinsics.checkNotNullExpressionValue(rlCount, "holder.rlCount");
            rlCount.setVisibility(View.VISIBLE);
            TextView tvnoticount = holder.getTvnoticount();
            Intrinsics.checkNotNullExpressionValue(tvnoticount, "holder.tvnoticount");
            // Prefixing an empty string turns the int into text. Passing the int directly would
            // make setText treat it as a resource id.
            tvnoticount.setText("" + this.items.get(position).getCount());
        } else {
            RelativeLayout rlCount2 = holder.getRlCount();
            Intrinsics.checkNotNullExpressionValue(rlCount2, "holder.rlCount");
            rlCount2.setVisibility(View.GONE);
        }
        // Glide is given the application context, so the load follows the application's lifecycle
        // rather than a screen's.
        Glide.with(this.context.getApplicationContext()).load(this.items.get(position).getImg_path()).into(holder.getIvProblemPic());
        // The listener captures this holder and the bind-time position. A click uses that position
        // both to update the models and to report to the item click listener.
        holder.getLin_cell().setOnClickListener(new ProblemAreaClickListener(this, holder, position));
    }

    @Override
    public ProblemAreaViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated against the parent without attaching it, so RecyclerView adds the view itself.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.problem_area_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(cont\u2026area_item, parent, false)");
        return new ProblemAreaViewHolder(inflate);
    }

    public final void setRecyclerViewItemClickListener(ItemClickListener itemClickListener) {
        Intrinsics.checkNotNullParameter(itemClickListener, "<set-?>");
        this.recyclerViewItemClickListener = itemClickListener;
    }

    public final void setRootLayout(ArrayList<LinearLayout> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.rootLayout = arrayList;
    }

    public final void setShowMore(boolean isShowMore) {
        this.isShowMore = isShowMore;
    }

    public static final class ProblemAreaViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvProblemType;
        private final LinearLayout lin_icon;
        private final LinearLayout lin_cell;
        private final ImageView ivProblemPic;
        private final RelativeLayout rlCount;
        private final TextView tvnoticount;
        /**
         * The icon container's background as inflated. Binding restores it on unchecked cells.
         */
        private final Drawable defaultIconBackground;

        public ProblemAreaViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.tvProblemType = view.findViewById(ViewIds.tv_problem_type);
            this.lin_icon = view.findViewById(ViewIds.lin_icon);
            // Read before any bind changes the background, so it holds the layout's own drawable
            // rather than a selection or unselection border set later.
            this.defaultIconBackground = this.lin_icon.getBackground();
            this.lin_cell = view.findViewById(ViewIds.lin_icon);
            this.ivProblemPic = view.findViewById(ViewIds.iv_problem_pic);
            this.rlCount = view.findViewById(ViewIds.rl_count);
            this.tvnoticount = view.findViewById(ViewIds.tv_noti_count);
        }

        public final ImageView getIvProblemPic() {
            return this.ivProblemPic;
        }

        public final LinearLayout getLin_cell() {
            return this.lin_cell;
        }

        public final LinearLayout getLin_icon() {
            return this.lin_icon;
        }

        public final RelativeLayout getRlCount() {
            return this.rlCount;
        }

        public final TextView getTvProblemType() {
            return this.tvProblemType;
        }

        public final TextView getTvnoticount() {
            return this.tvnoticount;
        }
    }
}
