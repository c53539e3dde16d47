/*
 * Callback for a delete tap on the item at an adapter position.
 */
package com.rendania.customersocialapp.listeners;

public interface DeleteClickListener {
    void onDelectClick(int adapterPosition);
}
