/*
 * Shows a notification drawer. On creation it inflates the layout, attaches one shared click
 * listener to the see-all and close controls, and starts a notification request through
 * NotificationApiCalls. Results arrive later as a NotificationListEvent delivered to the EventBus
 * @Subscribe method getMessage. That method either binds the list to the recycler or swaps in an
 * empty-state view. Leaving through back plays a slide-out animation.
 */
package com.rendania.customersocialapp.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.BusActivity;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.adapter.NotificationAdapter;
import com.rendania.customersocialapp.callback.NotificationApiCalls;
import com.rendania.customersocialapp.model.responses.notification.NotificationListEvent;
import com.rendania.customersocialapp.model.responses.notification.NotificationLiteResponse;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationDrawerActivity extends BusActivity {
    /**
     * One listener instance serves both controls and tells them apart by view id. It is created
     * with the field, before onCreate runs.
     */
    private final View.OnClickListener mClick = new NotificationDrawerClickListener(this);

    /**
     * Builds a vertical, non-reversed list, since LinearLayoutManager orientation 1 is VERTICAL. A
     * new adapter is set on each call, so a later event replaces the shown list instead of
     * appending to it.
     */
    private final void setRecycler(List<NotificationLiteResponse> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        RecyclerView recyclerView = (RecyclerView) findViewById(ViewIds.rv_drawer);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_drawer");
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView = (RecyclerView) findViewById(ViewIds.rv_drawer);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_drawer");
        recyclerView.setAdapter(new NotificationAdapter(this, list));
    }

    private final void setViews() {
        TextView textView = (TextView) findViewById(ViewIds.tv_see_all);
        textView.setOnClickListener(this.mClick);
        ImageView imageView = (ImageView) findViewById(ViewIds.iv_close);
        imageView.setOnClickListener(this.mClick);
        // Nothing is returned here; the list only appears when getMessage receives a
        // NotificationListEvent.
        new NotificationApiCalls().callNotificationLite(this);
    }

    public final View.OnClickListener getMClick() {
        return this.mClick;
    }

    @Subscribe
    public final void getMessage(NotificationListEvent notificationListEvent) {
        Intrinsics.checkNotNullParameter(notificationListEvent, "event");
        // A non-empty list shows the recycler and hides the empty-state wrapper before binding. An
        // empty list does the reverse and leaves any earlier adapter in place but hidden. A null
        // list throws on size().
        if (notificationListEvent.getList().size() > 0) {
            RecyclerView recyclerView = (RecyclerView) findViewById(ViewIds.rv_drawer);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_drawer");
            recyclerView.setVisibility(View.VISIBLE);
            View noDataWrapper = findViewById(ViewIds.no_data_wrapper);
            Intrinsics.checkNotNullExpressionValue(noDataWrapper, "no_data_wrapper");
            noDataWrapper.setVisibility(View.GONE);
            setRecycler(notificationListEvent.getList());
            return;
        }
        RecyclerView recyclerView2 = (RecyclerView) findViewById(ViewIds.rv_drawer);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "rv_drawer");
        recyclerView2.setVisibility(View.GONE);
        View noDataWrapper2 = findViewById(ViewIds.no_data_wrapper);
        Intrinsics.checkNotNullExpressionValue(noDataWrapper2, "no_data_wrapper");
        noDataWrapper2.setVisibility(View.VISIBLE);
    }

    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so the slide-from-left and slide-to-right pair replaces
        // the default exit animation. The close icon reaches this same path.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_drawer);
        setViews();
    }
}
