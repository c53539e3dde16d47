package com.rendania.customersocialapp.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.tatamotors.cvcustomercare.R;

import java.util.List;

/**
 * Spinner adapter for a plain list of labels (vehicles, service types, cities). Each item is the
 * label itself, so getItemAtPosition(i).toString() gives the text shown at i.
 */
public class VehicleSpinnerAdapter extends ArrayAdapter<String> {

    public VehicleSpinnerAdapter(Context context, List<String> items) {
        super(context, R.layout.item_spinner, R.id.txtDropDownLabel, items);
        // The same layout is used for the closed spinner and for the drop-down rows, so both show
        // the label in txtDropDownLabel.
        setDropDownViewResource(R.layout.item_spinner);
    }
}
