/*
 * Callback reporting a new visibility state as a boolean.
 */
package com.rendania.customersocialapp.listeners;

public interface VisibilityListener {
    void onVisibilityChanged(boolean visibility);
}
