/*
 * Callback reporting a list's size as an int.
 */
package com.rendania.customersocialapp.listeners;

public interface ListEmptyListener {
    void onListEmpty(int listSize);
}
