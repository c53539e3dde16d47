/*
 * Runs the sign-up screen, where the user picks an identifier type from a spinner, enters that
 * identifier and asks for an OTP. The spinner, fed by SpinnerOptionsAdapter, copies its selection
 * into the etSpinner text field. getKeysfromSpinnerValue turns that label into a request key and
 * changes the id field's hint, input type and maximum length to match. validate switches the
 * submit button on or off. Submitting calls RegisterService, and the answer arrives as event-bus
 * messages: an OtpUserResponse opens NumberVerificationActivity with a RegisterBody, and a String
 * is shown as a toast.
 */
package com.rendania.customersocialapp.controller.activity.signup

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputLayout
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.BusActivity
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.api.api_body.RegisterBody
import com.rendania.customersocialapp.api.api_body.VerifyUserBody
import com.rendania.customersocialapp.callback.RegisterService
import com.rendania.customersocialapp.controller.activity.login.LoginActivity
import com.rendania.customersocialapp.model.responses.OtpUserResponse
import com.rendania.customersocialapp.utils.myText
import com.rendania.customersocialapp.utils.onChange
import com.rendania.customersocialapp.utils.showToast
import com.rendania.customersocialapp.utils.booking.AppUtils
import org.greenrobot.eventbus.Subscribe

class RegistrationActivity : BusActivity(), View.OnClickListener, AdapterView.OnItemSelectedListener {
      /**
       * Only showHelpDialog assigns this, so reading it before the help icon has been tapped
       * throws UninitializedPropertyAccessException.
       */
      lateinit var helpDialog: Dialog
    /**
     * Placeholder label that validate compares against, ignoring case, and that showHelpDialog
     * quotes and bolds inside the help message.
     */
    private val strSelectOption="Select Option"
    /**
     * Stays null until setSpinnerData runs, and onItemSelected ignores selections while it is
     * null.
     */
    private var spinnerArrayAdapter:SpinnerOptionsAdapter?=null
    private var otpUserResponse: OtpUserResponse?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration_new)
        setOnClickListener()
        setSpinnerData()
    }
    /**
     * Builds a new list on every call, with the prompt at index 0 so that indexes match spinner
     * positions in onItemSelected. Each label must equal one of the resource strings tested in
     * getKeysfromSpinnerValue (ignoring case), or it falls to the else branch and produces an
     * empty key.
     */
    private fun getSpinnerSelectionData(): ArrayList<String> {
        val resource: MutableList<String> = ArrayList()
        resource.add("Select one option to continue")
        resource.add("Mobile Number")
        resource.add("Registration Number")
        resource.add("Chassis Number")
        resource.add("CRN Number")
        resource.add("ARN Number")
        return resource as ArrayList<String>
    }
    private fun setOnClickListener() {
        findViewById<EditText>(ViewIds.etSpinner).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.ivHelp).setOnClickListener( this)
            findViewById<Button>(ViewIds.btn_login).setOnClickListener(this)
         findViewById<TextView>(ViewIds.userManual).setOnClickListener(this)
         findViewById<TextView>(ViewIds.reg_log_in).setOnClickListener(this)
         findViewById<TextView>(ViewIds.reg_call_helpdesk).setOnClickListener(this)
        // Both listener objects are cast to a function type, so a class that is not a (String) ->
        // Unit fails here at runtime with ClassCastException.
        findViewById<EditText>(ViewIds.etSpinner).onChange(RegistrationValidateOnChange(this) as (String) -> Unit)
        findViewById<EditText>(ViewIds.et_user_id).onChange(RegistrationValidateOnTextChange(this) as (String) -> Unit)
    }
    private  fun setSpinnerData() {
        findViewById<EditText>(ViewIds.etSpinner).hint= getString(R.string.select_option)+getString(R.string.asteriskred)
        spinnerArrayAdapter = SpinnerOptionsAdapter(this,getSpinnerSelectionData())
        findViewById<AppCompatSpinner>(ViewIds.spRegOptions).adapter=spinnerArrayAdapter
        findViewById<AppCompatSpinner>(ViewIds.spRegOptions).setOnTouchListener(TouchPerformClickListener.INSTANCE)
        findViewById<AppCompatSpinner>(ViewIds.spRegOptions).onItemSelectedListener=this

    }
    /**
     * getCount follows the label list, getItem returns the position itself, and getItemId is
     * always 0, so callers must identify rows by position.
     */
    inner class SpinnerOptionsAdapter( val context: Context, private var listItemsTxt: ArrayList<String>
    ) : BaseAdapter() {
        private val mInflater: LayoutInflater

        init {
            mInflater = LayoutInflater.from(context)
        }
        override fun getCount(): Int {
            return listItemsTxt.size
        }
        override fun getItem(i: Int): Any {
            return i
        }
        override fun getItemId(i: Int): Long {
            return 0
        }
        /**
         * A new row is inflated on every call and convertView is never reused. BaseAdapter's
         * default getDropDownView delegates here, so the open dropdown gets the same fonts.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val view: View
            val holder: LabelHolder
            view = mInflater.inflate(R.layout.item_spinner, parent, false)
            holder = LabelHolder(view)
            holder.label.setText(listItemsTxt[position])
            // The first entry is the prompt and is shown in bold
            if (position != 0) {
                holder.label.typeface = ResourcesCompat.getFont(context, R.font.uni_regular)
            } else {
                holder.label.typeface = ResourcesCompat.getFont(context, R.font.uni_bold)
            }
            return view
        }

        private inner class LabelHolder(row: View?) {
            val label: TextView

            init {
                // If row is null, or the layout has no txtDropDownLabel, the cast to a non-null
                // TextView throws.
                label = row?.findViewById<View>(R.id.txtDropDownLabel) as TextView
            }
        }
    }



    /**
     * Puts the quoted placeholder into help_msg and bolds its first occurrence. For example, a
     * format "Choose %s" gives "Choose \"Select Option\"", where the placeholder begins at index
     * 8, so indexes 8 to 21 are bolded. This depends on help_msg having a format slot; otherwise
     * indexOf returns -1 and setSpan rejects the range.
     */
    private fun showHelpDialog(){
        val bReg=resources.getString(R.string.help_msg)
        val fBReg=String.format(bReg, "\"${strSelectOption}\"")
        val featureStyleBook: SpannableString = SpannableString(fBReg)
        val boldBook = StyleSpan(Typeface.BOLD)
        val indexHelpFGOne = fBReg.indexOf(strSelectOption)
        featureStyleBook.setSpan(boldBook, indexHelpFGOne, indexHelpFGOne + strSelectOption.length,     Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val okText=  resources.getString(R.string.registration)
        // The dialog's confirm button shows the registration label, and
        // RegistrationHelpDismissListener gets this activity to handle dismissal.
        helpDialog= AppUtils.Companion.showConfirmationDialog(this, featureStyleBook,RegistrationHelpDismissListener(this),okText) as Dialog
    }
    /**
     * Its only effect is the button state, and it returns true on every call. For example,
     * etSpinner holding "select option" (any case) with a typed id still leaves the button
     * disabled.
     */
    fun validate(): Boolean {
        val spinValue=findViewById<EditText>(ViewIds.etSpinner).text.toString()
        val etUserIdValue=findViewById<EditText>(ViewIds.et_user_id).text.toString()
        findViewById<Button>(ViewIds.btn_login).isEnabled = spinValue.isNotEmpty()&&((spinValue.equals(strSelectOption,true)).not())&&etUserIdValue.isNotEmpty()
        return true
    }
    /**
     * Returns the request key for an option label and, as a side effect, resets the id field's
     * hint, input type and length limit. For example, "Chassis Number" gives the chassis_num key,
     * text input and at most 15 characters. A label that matches nothing returns an empty string
     * and only resets the hint.
     */
    fun getKeysfromSpinnerValue(str: String):String{
        var keysOfOption=""
        when{
            str.equals(getString(R.string.mob_number), true)->{
                keysOfOption=getString(R.string.mobile)
                findViewById<TextInputLayout>(ViewIds.til_userid).hint=str+ this.getString(R.string.asteriskred)
                findViewById<EditText>(ViewIds.et_user_id).inputType=InputType.TYPE_CLASS_NUMBER
                // LengthFilter only limits further edits, so text already in the field that is
                // longer than the new limit stays as it is.
                findViewById<EditText>(ViewIds.et_user_id).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
            }
            str.equals(getString(R.string.registration_number), true)->{
                keysOfOption=getString(R.string.reg_num)
                findViewById<TextInputLayout>(ViewIds.til_userid).hint=str+ this.getString(R.string.asteriskred)
                findViewById<EditText>(ViewIds.et_user_id).inputType=InputType.TYPE_CLASS_TEXT
                findViewById<EditText>(ViewIds.et_user_id).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
            }
            str.equals(getString(R.string.chassis_number), true)->{
                keysOfOption=getString(R.string.chassis_num)
                findViewById<TextInputLayout>(ViewIds.til_userid).hint=str+ this.getString(R.string.asteriskred)
                findViewById<EditText>(ViewIds.et_user_id).inputType=InputType.TYPE_CLASS_TEXT
                findViewById<EditText>(ViewIds.et_user_id).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(15))
            }
            str.equals(getString(R.string.crn_number), true)->{
                keysOfOption=getString(R.string.crn)
                findViewById<TextInputLayout>(ViewIds.til_userid).hint=str+ this.getString(R.string.asteriskred)
                findViewById<EditText>(ViewIds.et_user_id).inputType=InputType.TYPE_CLASS_TEXT
                findViewById<EditText>(ViewIds.et_user_id).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
            }
            str.equals(getString(R.string.arn_number), true)->{
                keysOfOption=getString(R.string.arn)
                findViewById<TextInputLayout>(ViewIds.til_userid).hint=str+ this.getString(R.string.asteriskred)
                findViewById<EditText>(ViewIds.et_user_id).inputType=InputType.TYPE_CLASS_TEXT
                findViewById<EditText>(ViewIds.et_user_id).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(19))
            }
            else-> {
                findViewById<TextInputLayout>(ViewIds.til_userid).hint=getString(R.string.hint_reg_options)
            }
        }
        return keysOfOption
    }
    /**
     * Runs when the OTP request succeeds. The user id and key are read from the fields at that
     * moment, so edits made while the request was in flight change what is forwarded. In
     * RegisterBody the mobile number is the third argument, the user type the twelfth, and the
     * user id and key are the last two.
     */
    @Subscribe
    fun getMessage(event: OtpUserResponse){
        val message=getString(R.string.otp_send_and_check_mobile_no_msg)
        this.showToast(message)
        val type=event.user_type
        val mobile=event.mobile_number
        val userID=findViewById<EditText>(ViewIds.et_user_id).myText()
        val identify=getKeysfromSpinnerValue(findViewById<EditText>(ViewIds.etSpinner).myText())
        val registerBody= RegisterBody(null,null, mobile, null,
            null, null, null, null, null, null, null,
            type, null, null, null, null, null, userID, identify)
        val intent=Intent(this,NumberVerificationActivity::class.java)
        intent.putExtra(AppConstants.INTENT_REGISTER,registerBody)
        startActivity(intent)
    }
    /**
     * Any String posted on the bus, such as an error text, is shown as a toast.
     */
    @Subscribe
    fun getMessage(msg:String){
        this.showToast(msg)
    }
    /**
     * Matches the tapped view against fresh findViewById lookups, and views with no branch are
     * ignored.
     */
    override fun onClick(view: View?) {
        when(view){
            findViewById<TextView>(ViewIds.userManual)->{
                val intent= Intent(this, UserManualActivity::class.java)
                startActivity(intent)
                AnalyticsEvents.trackAnalyticsClickEvent("Signup_Screen", "download_userManual")
            }
            findViewById<EditText>(ViewIds.etSpinner)->{
                // The edit text only stands in for the spinner, so a tap on it opens the real
                // spinner's dropdown.
                findViewById<AppCompatSpinner>(ViewIds.spRegOptions).performClick()
            }
            findViewById<ImageView>(ViewIds.ivHelp)->{
                showHelpDialog()
            }
            // Works the key out again from the etSpinner text and does not call validate, so it
            // relies on the button having been disabled when input was missing.
            findViewById<Button>(ViewIds.btn_login)->{
                val spt=getKeysfromSpinnerValue(findViewById<EditText>(ViewIds.etSpinner).myText())
                val userID= findViewById<EditText>(ViewIds.et_user_id).myText()
                val mobile= VerifyUserBody(spt,userID)
                RegisterService().callUserSendOTPAPI(this,mobile)
            }
            findViewById<TextView>(ViewIds.reg_call_helpdesk)->{
                AppUtils.callingIntent(this, AppConstants.HELP_DESK_NUMBER)
            }
            findViewById<TextView>(ViewIds.reg_log_in)->{
                val intent=Intent(this,LoginActivity::class.java)
                startActivity(intent)
                // finish removes this screen, so pressing back from login does not return to it.
                finish()
            }
        }
    }
    /**
     * Runs getKeysfromSpinnerValue only to reconfigure the id field, and ignores its result.
     * Position 0 writes the select_option string, which validate counts as no selection only if it
     * equals strSelectOption ignoring case. Any other position copies the label, such as "CRN
     * Number".
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (spinnerArrayAdapter != null) {
            val spinnerSelectionData = getSpinnerSelectionData()
            getKeysfromSpinnerValue(spinnerSelectionData[position])
            if (position != 0) {
                findViewById<EditText>(ViewIds.etSpinner).setText(getSpinnerSelectionData()[position])
            } else {
                findViewById<EditText>(ViewIds.etSpinner).setText(resources.getString(R.string.select_option))
            }
        }
    }

    /**
     * Nothing is done when the selection clears, so etSpinner keeps its last text.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }


}
