/*
 * Callback for a checkbox tap, giving the tapped view and its position.
 */
package com.rendania.customersocialapp.listeners;

import android.view.View;

public interface CheckBoxSelectionListener {
    void onCheckBoxSelection(View view, int position);
}
