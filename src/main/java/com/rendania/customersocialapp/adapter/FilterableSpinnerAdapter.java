/*
 * Spinner adapter over a list of strings, with its own prefix filter. The inner filter builds its
 * matches from a snapshot of the full list and then swaps in a new working list. getCount, getItem
 * and getView all read that working list, so the visible rows shrink to the matches. Each row
 * reuses the recycled view when one is given and puts the string into the title view.
 */
package com.rendania.customersocialapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.controller.activity.servicebooking.ServiceBookingActivity;

import java.util.ArrayList;
import java.util.List;

public class FilterableSpinnerAdapter extends ArrayAdapter<String> {
    /**
     * dataList is what the adapter shows; dataListAllItems is the unfiltered copy, made once on
     * the first filter run.
     */
    private List<String> dataList, dataListAllItems;
    private Context mContext;
    private int itemLayout;
    private ListFilter listFilter = new ListFilter();
    private ServiceBookingActivity serviceBookingActivity;

    public FilterableSpinnerAdapter(Context context, List<String> list) {
        super(context, R.layout.simple_spinner_layout, list);
        this.dataList = list;
        this.mContext = context;
        this.itemLayout = R.layout.simple_spinner_layout;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public String getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public Filter getFilter() {
        return listFilter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        }
        String item = getItem(position);
        ((TextView) view.findViewById(R.id.tv_title)).setText(item);
        return view;
    }

    public class ListFilter extends Filter {
        private Object lock = new Object();

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // keep a copy of the full list the first time a filter runs
            if (dataListAllItems == null) {
                synchronized (lock) {
                    dataListAllItems = new ArrayList<String>(dataList);
                }
            }

            // A null or empty prefix restores the full snapshot itself rather than a copy of it.
            if (prefix == null || prefix.length() == 0) {
                synchronized (lock) {
                    results.values = dataListAllItems;
                    results.count = dataListAllItems.size();
                }
            } else {
                // Matching ignores case and works by prefix only: a prefix "pu" keeps "Pune" but
                // drops "Kanpur".
                String searchStrLowerCase = prefix.toString().toLowerCase();

                ArrayList<String> matchValues = new ArrayList<String>();

                for (String dataItem : dataListAllItems) {
                    if (dataItem.toLowerCase().startsWith(searchStrLowerCase)) {
                        matchValues.add(dataItem);
                    }
                }

                results.values = matchValues;
                results.count = matchValues.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if (results.values != null) {
                dataList = (ArrayList<String>) results.values;
            } else {
                dataList = null;
            }
            // When nothing matches, the adapter reports its data as invalidated instead of
            // changed.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }

        }
    }
}
