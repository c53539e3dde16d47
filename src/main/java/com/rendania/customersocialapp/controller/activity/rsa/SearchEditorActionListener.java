/*
 * Runs a search when the keyboard's search action is pressed, for either the RSA screen or the
 * service-center search screen, then hides the keyboard.
 */
package com.rendania.customersocialapp.controller.activity.rsa;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.rendania.customersocialapp.controller.activity.servicecenterlocator.SearchServiceCenterActivity;
import com.rendania.customersocialapp.utils.booking.AppUtils;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final android.app.Activity activity;

    SearchEditorActionListener(RSAActivity rsaActivity) {
        this.activity = rsaActivity;
    }

    public SearchEditorActionListener(SearchServiceCenterActivity searchServiceCenterActivity) {
        this.activity = searchServiceCenterActivity;
    }

    //OnEditorActionListener
    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            // The field holds a plain Activity, so its type is checked on every event. Any
            // activity that is not an RSAActivity is cast to SearchServiceCenterActivity.
            if (activity instanceof RSAActivity) ((RSAActivity) activity).performSearch();
            else ((SearchServiceCenterActivity) activity).performSearch();
            AppUtils.Companion.hideKeyboard(activity);
            return true;
        }
        // Returning false for other actions leaves them to default handling.
        return false;
    }
}
