/*
 * Checks three screens reached from the More tab: the about-us text, the terms page loaded in a
 * WebView behind a waiting dialog, and the support screen's dial and e-mail intents. Each test
 * calls AppRun.device() before building its activity.
 */
package com.rendania.customersocialapp.controller.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.rendania.customersocialapp.testing.AppRun;
import com.tatamotors.cvcustomercare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The More tab's pages: about us, terms and conditions, and the support screen's direct links. */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

    @Test
    public void aboutUsShowsItsText() throws Exception {
        AppRun.device();
        AboutUsActivity screen = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // page is the root view of the activity's content; the about-us text is expected in its
        // last child.
        ViewGroup page = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("About Us", ((TextView) screen.findViewById(R.id.toolbar_tv_title)).getText().toString());
        assertEquals(screen.getString(R.string.about_us_text), ((TextView) page.getChildAt(page.getChildCount() - 1)).getText().toString());
    }

    @Test
    public void termsLoadTheirPageAndEndTheWaitWhenItHasLoaded() throws Exception {
        AppRun.device();
        TermsConditionActivity screen = Robolectric.buildActivity(TermsConditionActivity.class).setup().get();
        WebView web = screen.findViewById(R.id.webView);
        String page = "https://content.example/app/prod/terms/index.html";
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        // The latest dialog shown during setup is the wait shown while the page loads.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());

        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client instanceof CachingWebViewClient);
        // Robolectric's WebView fetches nothing, so onPageFinished is called by hand; it must
        // dismiss the wait dialog.
        client.onPageFinished(web, page);
        assertFalse(wait.isShowing());
    }

    @Test
    public void supportCallsTheHelpDeskAndWritesAnEmail() throws Exception {
        Application app = AppRun.device();
        Customer_support screen = Robolectric.buildActivity(Customer_support.class).setup().get();
        screen.findViewById(R.id.tvcall_tollfree).performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:18001234567", call.getDataString());

        screen.findViewById(R.id.tvemail_id).performClick();
        Intent mail = shadowOf(app).getNextStartedActivity();
        // ACTION_SEND carries its recipients in EXTRA_EMAIL, and the support screen must finish
        // once it has sent the intent.
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"feedback@app.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(screen.isFinishing());
    }
}
