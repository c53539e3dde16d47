/*
 * Pair of callbacks fired with a string when it is selected or unselected.
 */
package com.rendania.customersocialapp.listeners;

public interface SelectionListener {
    void onSelected(String arg);

    void onUnselected(String arg);
}
