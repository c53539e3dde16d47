/*
 * Shows a bundled PDF manual under a toolbar whose back icon finishes the activity, returning to
 * whichever screen started it.
 */
package com.rendania.customersocialapp.controller.activity.signup;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pdfview.PDFView;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;

public final class UserManualActivity extends AppCompatActivity {


    private void setToolbar() {
        TextView toolbarTitle = findViewById(ViewIds.toolbar_tv_title);
        toolbarTitle.setText(getString(R.string.tt_user_manual));
        ((ImageView) findViewById(ViewIds.toolbar_iv_back)).setOnClickListener(v -> {
            // Only this activity is finished; the screen that opened the manual stays in place
            // beneath it.
            finish();
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setToolbar looks up its views.
        setContentView(R.layout.activity_user_manual);
        setToolbar();

        ((PDFView) findViewById(R.id.activityMainPdfView)).fromAsset("registration.pdf").show();

    }


}
