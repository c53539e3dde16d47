/*
 * Activity base class that registers itself on the shared event bus while resumed and unregisters
 * on pause, so only resumed screens receive events. Subclasses that override these methods must
 * call super.
 */
package com.rendania.customersocialapp;

import android.annotation.SuppressLint;

import androidx.appcompat.app.AppCompatActivity;

import com.rendania.customersocialapp.utils.events.EventBusHolder;

@SuppressLint({"Registered"})
public class BusActivity extends AppCompatActivity {
    @Override
    protected void onPause() {
        super.onPause();
        EventBusHolder.Companion.optBus().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBusHolder.Companion.optBus().register(this);
    }
}
