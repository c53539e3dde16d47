/*
 * Notifications screen. It requests all notifications on creation and receives the result as a
 * NotificationAllResponse event in getMessage. The first response builds the inbox and information
 * tabs and shows the inbox fragment. Any later response, such as the one after notificationDeleted
 * fetches again, only sends the new inbox list to the registered refresh listener. String events
 * are shown as toasts.
 */
package com.rendania.customersocialapp.controller.activity.notifications;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.BusActivity;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.callback.NotificationApiCalls;
import com.rendania.customersocialapp.model.responses.notification.Inbox;
import com.rendania.customersocialapp.model.responses.notification.NotificationAllResponse;
import com.rendania.customersocialapp.document.picker.InboxFragment;
import com.rendania.customersocialapp.listeners.InboxListener;
import com.rendania.customersocialapp.utils.ViewUtilsKt;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationsActivity extends BusActivity {
    /**
     * Becomes true after the first response has built the tabs, which sends every later response
     * down the refresh path.
     */
    private boolean isFirst;
    /**
     * Set through setInboxFragmentRefreshListener. Reading it before it is set throws.
     */
    private InboxListener fragmentRefreshListener;

    private final void setTabs(NotificationAllResponse model) {
        // The response lists are copied into new ArrayLists, which are what putParcelableArrayList
        // takes and what the tab listener keeps.
        ArrayList inboxList = new ArrayList();
        inboxList.addAll(model.getInbox());

        ArrayList infoList = new ArrayList();
        infoList.addAll(model.getInformation());

        Bundle bundle = new Bundle();

        // Two tabs are added in order, inbox then information, to match positions 0 and 1 in the
        // tab listener.
        TabLayout tabNotification = findViewById(ViewIds.tabNotification);
        TabLayout tabNotification2 = findViewById(ViewIds.tabNotification);

        TabLayout.Tab newTab = tabNotification2.newTab();
        newTab.setText(getString(R.string.inbox));
        tabNotification.addTab(newTab);

        TabLayout tabNotification3 = findViewById(ViewIds.tabNotification);
        TabLayout tabNotification4 = findViewById(ViewIds.tabNotification);

        TabLayout.Tab newTab2 = tabNotification4.newTab();
        newTab2.setText(getString(R.string.information));
        tabNotification3.addTab(newTab2);

        // The inbox fragment is placed here directly. The tab listener is registered only after
        // both tabs exist, so the automatic selection of the first added tab does not reach it.
        Fragment fragment = new InboxFragment();
        bundle.putParcelableArrayList("list", inboxList);

        AppUtils.Companion helpers = AppUtils.Companion;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        helpers.replaceFragment(supportFragmentManager, fragment);
        fragment.setArguments(bundle);

        ((TabLayout) findViewById(ViewIds.tabNotification)).addOnTabSelectedListener(new NotificationTabSelectedListener(this, bundle, inboxList, infoList));
    }

    private final void setToolbar() {
        String string = getString(R.string.notifications);
        TextView textView = findViewById(ViewIds.toolbar_tv_title);
        textView.setText(string);

        ImageView ivBack = findViewById(ViewIds.toolbar_iv_back);
        ivBack.setOnClickListener(new NotificationsBackClickListener(this));
    }

    private final void setViews() {
        // No result is returned here. The data arrives later through the NotificationAllResponse
        // handler.
        new NotificationApiCalls().callNotificationAll(this);
        setToolbar();
    }

    public final InboxListener getInboxFragmentRefreshListener() {
        // Mirrors a Kotlin lateinit property: a null field raises
        // UninitializedPropertyAccessException instead of returning null.
        InboxListener fragmentRefreshListener = this.fragmentRefreshListener;
        if (fragmentRefreshListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentRefreshListener");
        }
        return fragmentRefreshListener;
    }

    @Subscribe
    public final void getMessage(NotificationAllResponse model) {
        AppUtils.Companion.dismissDialog();

        // The first response builds the tabs, later ones only refresh the inbox
        if (!isFirst) {
            setTabs(model);
            this.isFirst = true;

        } else {
            // Only the inbox is refreshed on later responses. The information list the tab
            // listener holds keeps the data from the first response.
            ArrayList<Inbox> actualList = new ArrayList<>();
            actualList.addAll(model.getInbox());
            // A refresh response that arrives before a listener is registered throws here.
            getInboxFragmentRefreshListener().onRefresh(actualList);
        }
    }

    @Subscribe
    public final void getMessage(String msg) {
        ViewUtilsKt.showToast(this, msg);
    }

    public final boolean isFirst() {
        return this.isFirst;
    }

    public final void notificationDeleted() {
        // Fetches all notifications again. Because isFirst is already true, the response takes the
        // inbox refresh path.
        new NotificationApiCalls().callNotificationAll(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        setViews();
    }

    /**
     * Setting this back to false makes the next response go through setTabs again.
     */
    public final void setFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public final void setInboxFragmentRefreshListener(InboxListener inboxListener) {
        this.fragmentRefreshListener = inboxListener;
    }
}
