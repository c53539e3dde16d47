/*
 * Single-method callback that implementers use to react to a logout click.
 */
package com.rendania.customersocialapp.dialogs;

public interface LogoutListener {

    void onLogoutClick();
}
