package com.rendania.customersocialapp.utils

import android.content.Context
import android.widget.EditText
import android.widget.Toast
import com.rendania.customersocialapp.App

fun Context.showToast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
}


/**
 * Casts the application context, so it fails if the application class is not App.
 */
fun Context.getMyApp() = applicationContext as App
fun EditText.onChange(cb: (String) -> Unit) {
    this.addTextChangedListener(TextChangeWatcher(cb))
}
/**
 * Returns the text with leading and trailing whitespace removed, so input of only spaces becomes
 * an empty string.
 */
fun EditText.myText(): String = text.toString().trim()
