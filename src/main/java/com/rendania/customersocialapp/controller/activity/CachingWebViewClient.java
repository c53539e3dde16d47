/*
 * WebView client used by the terms screen: when a page finishes loading, it hides the shared
 * AppUtils progress dialog and clears the WebView's cache.
 */
package com.rendania.customersocialapp.controller.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rendania.customersocialapp.utils.booking.AppUtils;

public final class CachingWebViewClient extends WebViewClient {
    CachingWebViewClient() {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        AppUtils.Companion.dismissDialog();
        // The view argument can be null, so the cache clear is guarded.
        if (view != null) {
            view.clearCache(true);
        }

    }
}
