/*
 * Callback reporting edited comment text for the item at a parent adapter position.
 */
package com.rendania.customersocialapp.listeners;

public interface CommentTextListener {
    void onCommentTextChange(int parentAdapterPosition, String comment);
}
