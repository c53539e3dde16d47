/*
 * Opens the drop-down of the fragment's getActvState view as soon as it gains focus, so the
 * choices appear without typing; losing focus does nothing.
 */
package com.rendania.customersocialapp.dashboard;

import android.view.View;

final class ActvFocusChangeListener implements View.OnFocusChangeListener {
    final ServiceCenterLocatorFragment this$0;

    ActvFocusChangeListener(ServiceCenterLocatorFragment serviceCenterLocatorFragment) {
        this.this$0 = serviceCenterLocatorFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.this$0.getActvState().showDropDown();
        }
    }
}
