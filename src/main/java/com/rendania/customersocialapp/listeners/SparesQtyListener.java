/*
 * Callback to update a spares quantity, addressed by master and item positions.
 */
package com.rendania.customersocialapp.listeners;

public interface SparesQtyListener {
    void onUpdateQtySparesClick(int masterPosition, int posititon);
}
