/*
 * Callback for a tap on the notification at an adapter position.
 */
package com.rendania.customersocialapp.listeners;

public interface NotificationClickListener {
    void onNotificationClick(int adapterPosition);
}
