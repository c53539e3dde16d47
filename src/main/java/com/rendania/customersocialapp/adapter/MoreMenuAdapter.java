/*
 * RecyclerView adapter for the "more" menu: each string in items becomes one row showing that
 * string. A click on the row's root layout is routed by its position to MoreMenuClickListener. The
 * context and logout callback are kept for that listener, which opens screens with the context and
 * calls the callback for the logout row. Row order in items must therefore match the positions
 * that listener switches on.
 */
package com.rendania.customersocialapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.dialogs.LogoutListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class MoreMenuAdapter extends RecyclerView.Adapter<MoreMenuAdapter.MoreMenuViewHolder> {
    /**
     * Called by the click listener for the logout row, not by this adapter.
     */
    private final LogoutListener callback;
    private final Context context;
    private final ArrayList<String> items;

    public MoreMenuAdapter(Context context, ArrayList<String> arrayList, LogoutListener logoutListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(arrayList, "items");
        Intrinsics.checkNotNullParameter(logoutListener, "callback");
        this.context = context;
        this.items = arrayList;
        this.callback = logoutListener;
    }

    public final Context getContext() {
        return this.context;
    }

    public final ArrayList<String> getItems() {
        return this.items;
    }

    public final LogoutListener getCallback() {
        return this.callback;
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int i) {
        return i;
    }

    @Override
    public MoreMenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "p0");
        // Inflated against the parent but not attached to it; RecyclerView attaches the view
        // itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_more_menu, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(p0.c…row_more_menu, p0, false)");
        return new MoreMenuViewHolder(inflate);
    }

    public static final class MoreMenuViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout root_layout;
        private TextView tv_more_menu;

        public MoreMenuViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            // Both views are looked up once here and reused on every bind of this holder.
            this.root_layout = (RelativeLayout) view.findViewById(ViewIds.root_more_layout);
            this.tv_more_menu = (TextView) view.findViewById(ViewIds.tv_more_menu);
        }

        public final RelativeLayout getRoot_layout() {
            return this.root_layout;
        }

        public final TextView getTv_more_menu() {
            return this.tv_more_menu;
        }

        public final void setRoot_layout(RelativeLayout relativeLayout) {
            this.root_layout = relativeLayout;
        }

        public final void setTv_more_menu(TextView textView) {
            this.tv_more_menu = textView;
        }
    }

    @Override
    public void onBindViewHolder(MoreMenuViewHolder moreMenuViewHolder, int i) {
        Intrinsics.checkNotNullParameter(moreMenuViewHolder, "holder");
        TextView tv_more_menu = moreMenuViewHolder.getTv_more_menu();
        Intrinsics.checkNotNullExpressionValue(tv_more_menu, "holder.tv_more_menu");
        tv_more_menu.setText(this.items.get(i));
        // A new listener is set on every bind so that it carries the position being bound.
        moreMenuViewHolder.getRoot_layout().setOnClickListener(new MoreMenuClickListener(this, i));
    }
}
