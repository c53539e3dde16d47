/*
 * RecyclerView adapter that lists maintenance tips as text rows, each either bulleted or italic.
 * The row count is the size of tipsMap, while the text and style of row i come from textList and
 * typeList at index i. Both lists therefore need at least as many entries as the map. Creating a
 * view holder also rebuilds keyList and valueList from the map's current keys and values.
 */
package com.rendania.customersocialapp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class TipsAdapter extends RecyclerView.Adapter<TipsAdapter.TipsViewHolder> {
    private final Context context;
    private ArrayList<String> keyList;
    private final ArrayList<String> textList;
    /**
     * Only its size is read by getItemCount; row content comes from textList and typeList.
     */
    private final HashMap<String, String> tipsMap;
    private final ArrayList<String> typeList;
    private ArrayList<String> valueList;

    public TipsAdapter(Context context, HashMap<String, String> hashMap, ArrayList<String> arrayList, ArrayList<String> arrayList2) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(hashMap, "tipsMap");
        Intrinsics.checkNotNullParameter(arrayList, "textList");
        Intrinsics.checkNotNullParameter(arrayList2, "typeList");
        this.context = context;
        this.tipsMap = hashMap;
        this.textList = arrayList;
        this.typeList = arrayList2;
        this.keyList = new ArrayList<>();
        this.valueList = new ArrayList<>();
    }

    public final Context getContext() {
        return this.context;
    }

    public final HashMap<String, String> getTipsMap() {
        return this.tipsMap;
    }

    public final ArrayList<String> getTextList() {
        return this.textList;
    }

    public final ArrayList<String> getTypeList() {
        return this.typeList;
    }

    public final ArrayList<String> getValueList() {
        return this.valueList;
    }

    public final void setValueList(ArrayList<String> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.valueList = arrayList;
    }

    public final ArrayList<String> getKeyList() {
        return this.keyList;
    }

    public final void setKeyList(ArrayList<String> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.keyList = arrayList;
    }

    public static final class TipsViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both views are found once per holder; v_bullet is a plain View whose visibility alone
         * marks a bulleted row.
         */
        private final TextView tv_tips;
        private final View v_bullet;

        public TipsViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.v_bullet = view.findViewById(ViewIds.v_bullet);
            this.tv_tips = (TextView) view.findViewById(ViewIds.tv_tips);
        }

        public final View getV_bullet() {
            return this.v_bullet;
        }

        public final TextView getTv_tips() {
            return this.tv_tips;
        }
    }

    @Override
    public int getItemCount() {
        return this.tipsMap.size();
    }

    @Override
    public TipsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Both lists are new snapshots taken on every holder creation, in the map's iteration
        // order, which a HashMap does not fix; any lists passed to the setters are replaced here.
        this.valueList = new ArrayList<>(this.tipsMap.values());
        this.keyList = new ArrayList<>(this.tipsMap.keySet());
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.row_tips, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(cont….row_tips, parent, false)");
        return new TipsViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(TipsViewHolder tipsViewHolder, int i) {
        Intrinsics.checkNotNullParameter(tipsViewHolder, "holder");
        TextView tv_tips = tipsViewHolder.getTv_tips();
        Intrinsics.checkNotNullExpressionValue(tv_tips, "holder.tv_tips");
        tv_tips.setText(this.textList.get(i));
        // Only the exact type string "bullet" shows the bullet view; any other value, null
        // included, takes the branch below.
        if (Intrinsics.areEqual((Object) this.typeList.get(i), (Object) "bullet")) {
            View v_bullet = tipsViewHolder.getV_bullet();
            Intrinsics.checkNotNullExpressionValue(v_bullet, "holder.v_bullet");
            v_bullet.setVisibility(View.VISIBLE);
            // Returning here skips the typeface change, so bulleted rows keep whatever typeface
            // the text view already has.
            return;
        }
        View v_bullet2 = tipsViewHolder.getV_bullet();
        Intrinsics.checkNotNullExpressionValue(v_bullet2, "holder.v_bullet");
        // GONE rather than INVISIBLE, so the bullet takes up no layout space.
        v_bullet2.setVisibility(View.GONE);
        // rows without a bullet are shown in italics
        tipsViewHolder.getTv_tips().setTypeface((Typeface) null, 2);
    }
}
