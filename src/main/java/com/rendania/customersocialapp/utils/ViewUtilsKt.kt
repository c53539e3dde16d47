@file:JvmName("ViewUtilsKt")
package com.rendania.customersocialapp.utils

import android.app.Activity
import android.content.Context
import android.widget.EditText
import android.widget.Toast
import com.rendania.customersocialapp.App
import com.rendania.customersocialapp.utils.booking.AppUtils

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
/** The same for callbacks written as plain Function1 objects. */
@Suppress("UNCHECKED_CAST")
@JvmName("onChangeAny")
fun EditText.onChange(cb: Function1<*, *>) = onChange { text: String -> (cb as (String) -> Any?)(text) }

@JvmName("onChangeOf")
fun onChange(et: EditText, cb: Function1<*, *>) = et.onChange(cb)
/**
 * Returns the text with leading and trailing whitespace removed, so input of only spaces becomes
 * an empty string.
 */
fun EditText.myText(): String = text.toString().trim()

@JvmName("myTextOf")
fun myText(et: EditText): String = et.myText()

/** The same toast for callers that pass the context as an argument. */
@JvmName("showToastOn")
fun showToast(context: Context, msg: String) = context.showToast(msg)

fun isNullOrEmpty(value: String?): Boolean = value.isNullOrEmpty()

fun printAPILog(cls: String, api: String, value: String) = LogUtils.printAPILog(cls, api, value)

/** Opens the dialer with this number. */
fun String.openCall(activity: Activity) = AppUtils.callingIntent(activity, this)
