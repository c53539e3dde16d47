/*
 * Callback for an update tap on the item at a position.
 */
package com.rendania.customersocialapp.listeners;

public interface UpdateClickListener {
    void onUpdateClick(int position);
}
