/*
 * Fragment base class that joins the shared event bus on resume and leaves it on pause, so only
 * resumed fragments get events. Overrides must call super.
 */
package com.rendania.customersocialapp;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;

import com.rendania.customersocialapp.utils.events.EventBusHolder;

@SuppressLint({"Registered"})
public class BusFragment extends Fragment {
    @Override
    public void onPause() {
        super.onPause();
        EventBusHolder.Companion.optBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBusHolder.Companion.optBus().register(this);
    }
}
