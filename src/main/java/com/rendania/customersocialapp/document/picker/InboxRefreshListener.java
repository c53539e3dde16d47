/*
 * Receives a refreshed inbox list, stores it on the InboxFragment and has the fragment rebuild its
 * adapter.
 */
package com.rendania.customersocialapp.document.picker;

import com.rendania.customersocialapp.model.responses.notification.Inbox;
import com.rendania.customersocialapp.listeners.InboxListener;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class InboxRefreshListener implements InboxListener {
    final InboxFragment inboxFragment;

    InboxRefreshListener(InboxFragment inboxFragment) {
        this.inboxFragment = inboxFragment;
    }

    @Override
    public void onRefresh(ArrayList<Inbox> inboxLst) {
        Intrinsics.checkNotNullParameter(inboxLst, "inboxLst");
        inboxFragment.inboxList = new ArrayList<>();
        // The fragment keeps the caller's list object itself, not a copy; setAdapter must run
        // after this so it sees the new entries.
        inboxFragment.inboxList = inboxLst;
        inboxFragment.setAdapter();
    }
}
