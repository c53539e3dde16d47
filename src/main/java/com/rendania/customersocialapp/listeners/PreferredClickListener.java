/*
 * Callback reporting a preferred flag, an adapter position and a string argument.
 */
package com.rendania.customersocialapp.listeners;

public interface PreferredClickListener {
    void onPreferredClick(boolean isPreffered, int adapterPosition, String arg);
}
