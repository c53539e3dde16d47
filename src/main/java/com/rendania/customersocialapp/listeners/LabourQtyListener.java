/*
 * Callback to update a labour quantity, addressed by master and item positions.
 */
package com.rendania.customersocialapp.listeners;

public interface LabourQtyListener {
    void onUpdateQtyLabourClick(int masterPosition, int posititon);
}
