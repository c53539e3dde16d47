/*
 * Callback to delete a nested item by its parent and child adapter positions.
 */
package com.rendania.customersocialapp.listeners;

public interface ChildDeleteListener {
    void onChildDeleteClick(int parentAdapterPosition, int adapterPosition);
}
