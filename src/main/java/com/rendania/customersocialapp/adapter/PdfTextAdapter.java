/*
 * Backs an AdapterView with a list of strings, inflating item_pdflist for each row and putting the
 * string at that position into its text view.
 */
package com.rendania.customersocialapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tatamotors.cvcustomercare.R;

import java.util.ArrayList;

public class PdfTextAdapter extends ArrayAdapter<String> {

    //to reference the Activity
    private final Context context;

    //to store the pdf list texts
    private final ArrayList<String> pdftxt;

    public PdfTextAdapter(Context context, ArrayList<String> pdftxt) {

        // The same list goes to ArrayAdapter, which takes the row count from it, and is also kept
        // here for getView.
        super(context, R.layout.item_pdflist, pdftxt);
        this.context = context;
        this.pdftxt = pdftxt;

    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call and convertView is not used, which the lint
        // suppression above allows.
        View rowView = inflater.inflate(R.layout.item_pdflist, parent, false);
        TextView textView = rowView.findViewById(R.id.txtpdf);

        //this code sets the values of the objects to values from the arrays
        textView.setText(pdftxt.get(position));
        return rowView;
    }
}
