/*
 * Callback handing implementers a refreshed ArrayList of Inbox entries.
 */
package com.rendania.customersocialapp.listeners;

import com.rendania.customersocialapp.model.responses.notification.Inbox;

import java.util.ArrayList;

public interface InboxListener {
    void onRefresh(ArrayList<Inbox> inboxList);
}
