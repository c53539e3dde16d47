/*
 * Callback for an edit tap on the booking at an adapter position.
 */
package com.rendania.customersocialapp.listeners;

public interface EditBookingListener {
    void onEditBookingClick(int adapterPosition);
}
