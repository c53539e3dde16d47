/*
 * Shows one notification in full. It reads a parcelable model from the launching intent, loads the
 * model's image URL into the image view with Glide, puts the model's description in the text view,
 * and sets up the toolbar title and back control.
 */
package com.rendania.customersocialapp.controller.activity.notifications;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.model.NotificationDetailModel;

public final class NotificationDetailsActivity extends AppCompatActivity {

    private final void receiveIntent() {
        NotificationDetailModel notificationDetailModel = getIntent().getParcelableExtra("model");

        // If the intent has no "model" extra, the image and description are left empty and no
        // error is raised.
        if (notificationDetailModel != null) {
            // Glide uses the application context, so the image load is not tied to this activity's
            // lifecycle.
            Glide.with(getApplicationContext()).load(notificationDetailModel.getUrl()).into((ImageView) findViewById(ViewIds.ivImage));
            TextView tvDescription = findViewById(ViewIds.tvDescription);
            tvDescription.setText(notificationDetailModel.getDes());
        }
    }

    private final void setToolbar() {
        String string = getString(R.string.notifications);
        TextView textView = findViewById(ViewIds.toolbar_tv_title);
        textView.setText(string);

        ImageView ivBack = findViewById(ViewIds.toolbar_iv_back);
        // The back icon's click handling is passed to a separate listener that holds this
        // activity.
        ivBack.setOnClickListener(new DetailsBackPressListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_details);
        // The intent is read after setContentView, because receiveIntent looks up views in the
        // inflated layout.
        receiveIntent();
        setToolbar();
    }
}
