package com.rendania.customersocialapp.controller.activity.rsa;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.rendania.customersocialapp.utils.booking.AppUtils;

/**
 * Runs a search only for the keyboard's search action.
 */
final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final RSAActivity activity;

    SearchEditorActionListener(RSAActivity rsaActivity) {
        this.activity = rsaActivity;
    }

    //OnEditorActionListener
    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            activity.performSearch();
            AppUtils.Companion.hideKeyboard(activity);
            // Returning true consumes the action; any other action returns false so the default
            // handling still runs.
            return true;
        }
        return false;
    }
}
