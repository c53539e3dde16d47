/*
 * Supplies the pages of a ViewPager help screen, one HelpScreenItem per page, each showing an
 * image, a title and a description. instantiateItem inflates a page, fills it from the item at
 * that position, adds it to the container and returns the view itself as the page key. This is why
 * isViewFromObject compares by identity and destroyItem removes that same object from the
 * container.
 */
package com.rendania.customersocialapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.model.HelpScreenItem;

import java.util.ArrayList;

public class HelpScreenPagerAdapter extends PagerAdapter {

    Context context;
    ArrayList<HelpScreenItem> helpScreenModels;
    LayoutInflater inflater;

    /*
    * HelpScreenPagerAdapter is used for inflate the help screen pages
    * */
    public HelpScreenPagerAdapter(Context context, ArrayList<HelpScreenItem> helpScreenModels) {
        this.context = context;
        this.helpScreenModels = helpScreenModels;
    }

    @Override
    public int getCount() {
        return helpScreenModels.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The inflater is fetched from the context on each call and kept in the field;
        // attachToRoot is false because the view is added to the container by hand below.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.view_pager_item, container, false);
        ImageView imageView = itemView.findViewById(R.id.image_pages);
        TextView textTitle = itemView.findViewById(R.id.tvTitle);
        TextView textDesc = itemView.findViewById(R.id.tvDescription);
        textTitle.setText(helpScreenModels.get(position).getTitle());
        textDesc.setText(helpScreenModels.get(position).getDescription());
        imageView.setImageResource(helpScreenModels.get(position).getResId());
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast expects the root of view_pager_item to be a RelativeLayout; any other root type
        // would throw ClassCastException here.
        container.removeView((RelativeLayout) object);
    }
}
