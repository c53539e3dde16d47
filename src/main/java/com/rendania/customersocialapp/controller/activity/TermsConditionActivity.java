/*
 * Screen that shows the terms and conditions page in a WebView under a custom toolbar. onCreate
 * sets the layout, then the toolbar title and back handler, then starts the load. A progress
 * dialog is shown before loading and is dismissed by CachingWebViewClient when the page finishes.
 */
package com.rendania.customersocialapp.controller.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.utils.booking.AppUtils;

public final class TermsConditionActivity extends AppCompatActivity {
    private final void setToolbar() {
        TextView toolbartitle = (TextView)this.findViewById(com.rendania.customersocialapp.ViewIds.toolbar_tv_title);
        toolbartitle.setText(this.getString(R.string.tt_tnc));
        ((ImageView)this.findViewById(com.rendania.customersocialapp.ViewIds.toolbar_iv_back)).setOnClickListener(new TermsBackListener(this));
    }

    /**
     * The load starts before the cache mode and the client are set; all of this runs on the UI
     * thread within onCreate, before any load callbacks can be delivered.
     */
    private final void setWebView() {
        AppUtils.Companion.showDialog(this);
        ((WebView)this.findViewById(com.rendania.customersocialapp.ViewIds.webView)).loadUrl("https://content.example/app/prod/terms/index.html");
        WebView webView = (WebView)this.findViewById(com.rendania.customersocialapp.ViewIds.webView);
        WebSettings settings = webView.getSettings();
        settings.setCacheMode(2);
        WebView clientView = (WebView)this.findViewById(com.rendania.customersocialapp.ViewIds.webView);
        clientView.setWebViewClient(new CachingWebViewClient());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_terms_condition);
        this.setToolbar();
        this.setWebView();
    }
}
