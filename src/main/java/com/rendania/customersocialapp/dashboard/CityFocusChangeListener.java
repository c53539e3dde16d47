/*
 * Opens the city autocomplete field's suggestion list as soon as that field gains focus, so the
 * choices appear without typing; losing focus does nothing.
 */
package com.rendania.customersocialapp.dashboard;

import android.view.View;

final class CityFocusChangeListener implements View.OnFocusChangeListener {
    final ServiceCenterLocatorFragment locatorFragment;

    CityFocusChangeListener(ServiceCenterLocatorFragment serviceCenterLocatorFragment) {
        this.locatorFragment = serviceCenterLocatorFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.locatorFragment.getActvCity().showDropDown();
        }
    }
}
