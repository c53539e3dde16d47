/*
 * Callback for a tap on a list item, giving its view and position.
 */
package com.rendania.customersocialapp.listeners;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int posititon);
}
