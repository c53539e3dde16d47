/*
 * Collects a PIN through an on-screen keypad: each digit button is routed to onClickNumber, which
 * appends to or trims the masked etPin field, and every change then reaches the PinTextWatcher
 * built in onCreate with this activity. onCreate reads the stored PIN from the LOGIN_FILE
 * preferences and sets isFirstTime when it is missing or empty. The PIN state is held in plain JVM
 * fields, and the watcher and dialog listeners each receive the activity itself.
 */
package com.rendania.customersocialapp.controller.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TableLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.controller.activity.login.LoginActivity
import kotlin.jvm.internal.Ref

class SetPinActivity : AppCompatActivity() {
    private var tlKeypad: TableLayout? = null
    @JvmField var etPin: EditText? = null
    @JvmField var tvEnterPin: TextView? = null
    @JvmField var tvErrorMsg: TextView? = null
    private var mConfirmPin: String? = null
    @JvmField var mPin: String? = null
    @JvmField var isFirstTime = false
    @JvmField var isConfirm = false
    /**
     * Starts at 1, not 0.
     */
    @JvmField var failCount = 1

    /**
     * Only assigned in onCreate, so reading it before then throws.
     */
    lateinit var etTextWatcher: TextWatcher

    /**
     * Clears the stored PIN, sets PIN_FLAG and then replaces this screen with LoginActivity.
     */
    fun logout() {
        val editor = getSharedPreferences(AppConstants.LOGIN_FILE, Context.MODE_PRIVATE).edit()
        editor.putString(AppConstants.PIN, "")
        editor.putBoolean(AppConstants.PIN_FLAG, true)
        // commit writes synchronously, so the cleared PIN is on disk before LoginActivity starts.
        editor.commit()
        startActivity(Intent(this@SetPinActivity, LoginActivity::class.java))
        finish()
    }

    /**
     * Shows a dialog built from alert_pwd_limit that cannot be dismissed by back or outside taps;
     * only the pwd_limit text view reacts, through PinLogoutDialogClickListener.
     */
    fun showPinLogut()
    {
        // The listener gets the holder before the dialog is created
        val alertDialog = Ref.ObjectRef<AlertDialog>()
        var dialogBuilder = AlertDialog.Builder(this)
        var inflater = getLayoutInflater()
        var dialogView = inflater.inflate(R.layout.alert_pwd_limit,null)
        dialogBuilder.setView(dialogView)

        dialogBuilder.setCancelable(false)

        var pwdLimit=dialogView.findViewById<View>(R.id.pwd_limit) as TextView
        pwdLimit.setOnClickListener(PinLogoutDialogClickListener(this,alertDialog))

        // Filling the holder after the listener is attached still works, because a click can only
        // happen once the dialog below is shown.
        alertDialog.element=dialogBuilder.create()
        alertDialog.element.show()
    }
    /**
     * Shows the password_limit message with a single neutral OK button whose click goes to
     * PinLogoutClickListener.
     */
    private fun showmaxlogout() {
        val alertadd = AlertDialog.Builder(this)
        val alertDialog = alertadd.create()
        alertDialog.setMessage(this.getString(R.string.password_limit))
        alertDialog.setButton(android.content.DialogInterface.BUTTON_NEUTRAL, "OK", PinLogoutClickListener(this))
        alertDialog.show()
    }

    fun onClickNumber(v: View) {

        // Each branch looks up its button id again on every click, and a view matching none of
        // them falls to the empty else.
        when (v.getId()) {
            findViewById<Button>(ViewIds.btn0).id -> etPin!!.setText(etPin!!.getText().toString()+"0")
            findViewById<Button>(ViewIds.btn1).id -> etPin!!.setText(etPin!!.getText().toString()+"1")
            findViewById<Button>(ViewIds.btn2).id -> etPin!!.setText(etPin!!.getText().toString()+"2")
            findViewById<Button>(ViewIds.btn3).id -> etPin!!.setText(etPin!!.getText().toString()+"3")
            findViewById<Button>(ViewIds.btn4).id -> etPin!!.setText(etPin!!.getText().toString()+"4")
            findViewById<Button>(ViewIds.btn5).id -> etPin!!.setText(etPin!!.getText().toString()+"5")
            findViewById<Button>(ViewIds.btn6).id -> etPin!!.setText(etPin!!.getText().toString()+"6")
            findViewById<Button>(ViewIds.btn7).id -> etPin!!.setText(etPin!!.getText().toString()+"7")
            findViewById<Button>(ViewIds.btn8).id -> etPin!!.setText(etPin!!.getText().toString()+"8")
            findViewById<Button>(ViewIds.btn9).id -> etPin!!.setText(etPin!!.getText().toString()+"9")
            // Removes the last character, for example "123" becomes "12", and does nothing when
            // the field is empty.
            findViewById<Button>(ViewIds.btnDel).id -> {
                if (etPin == null) return
                if (etPin!!.getText().toString().length == 0 || etPin!!.getText().toString().length == 0) {
                    return
                }
                etPin!!.setText(etPin!!.getText().toString().substring(0, etPin!!.getText().length - 1))
            }
            else -> {
            }
        }
    }

    override protected fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_pin)
        tvEnterPin = findViewById<View>(R.id.tvEnterPin) as TextView
        tvErrorMsg = findViewById<View>(R.id.tvErrorMsg) as TextView
        tlKeypad = findViewById<View>(R.id.tlKeypad) as TableLayout
        etPin = findViewById<View>(R.id.etPin) as EditText
        // Together with the transformation method below, this shows typed digits as dots.
        etPin!!.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        etPin!!.setTransformationMethod(PasswordTransformationMethod.getInstance())

        val pref = getApplicationContext().getSharedPreferences(AppConstants.LOGIN_FILE, Context.MODE_PRIVATE)

        // A missing or empty PIN is treated the same way, as a first-time setup.
        var encryptedPin = pref!!.getString(AppConstants.PIN, "")
        if (encryptedPin == null || encryptedPin!!.isEmpty()) {
            isFirstTime = true
        }

        // The watcher is attached last, after isFirstTime is set, so the text changes that the
        // keypad causes reach it with that state in place.
        etTextWatcher=PinTextWatcher(this)
        etPin!!.addTextChangedListener(etTextWatcher)
    }

}
