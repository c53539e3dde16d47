/*
 * Shows a feedback screen with a list of feedback details and a spinner of feedback areas, both
 * filled from service calls whose results come back as event-bus messages. setViews binds the
 * views and starts both requests, and the onMessage handlers rebuild the spinner and list when
 * results arrive. A MessageResponse triggers a fresh details request. showDialogue stores its
 * views in fields, and the listener classes all receive this fragment. The views must be bound in
 * onCreateView before onResume or any handler reads the lateinit fields.
 */
package com.rendania.customersocialapp.feedback

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.BusFragment
import com.rendania.customersocialapp.adapter.FeedbackAdapter
import com.rendania.customersocialapp.adapter.VehicleSpinnerAdapter
import com.rendania.customersocialapp.api.api_body.CommonBody
import com.rendania.customersocialapp.api.api_body.feedback.GenericDetailBody
import com.rendania.customersocialapp.callback.FeedbackService
import com.rendania.customersocialapp.model.responses.MessageResponse
import com.rendania.customersocialapp.model.responses.feedback.GenericDetailResponse
import com.rendania.customersocialapp.utils.DialogHelper
import com.rendania.customersocialapp.utils.showToast
import com.rendania.customersocialapp.utils.onChange
import com.rendania.customersocialapp.utils.prefs.SessionPreferences
import org.greenrobot.eventbus.Subscribe

class GenericFeedbackFragment : BusFragment() {

    private lateinit var genericRecycler: RecyclerView
    lateinit var spinnerFeedback: Spinner
    lateinit var etFeedback: EditText
    lateinit var etComments: EditText
    lateinit var btnSubmit: Button
    @JvmField var mFbArea = ""
    /**
     * Backing list for the spinner adapter; after an area event, index 0 holds an empty entry
     * ahead of the received areas.
     */
    private val feedbackAreaList = ArrayList<String>()
    lateinit var ch_terms: CheckBox
    private lateinit var tv_terms: TextView
    private lateinit var tv_raise: TextView
    private lateinit var tv_cancel: TextView
    /**
     * Each call installs a new layout manager and adapter, replacing whatever list was shown
     * before.
     */
    private fun setGenericRecycler(list: ArrayList<GenericDetailResponse>) {
        val layout = LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)
        with(genericRecycler) {
            layoutManager = layout
            adapter = FeedbackAdapter(list)
        }
    }

    /**
     * Builds a new adapter over feedbackAreaList, selects the first entry without animation, and
     * passes isRaise to the selection listener.
     */
    private fun setSpinner(isRaise: Boolean) {
        val adapter = VehicleSpinnerAdapter(activity!!, feedbackAreaList)
        spinnerFeedback.adapter = adapter
        spinnerFeedback.setSelection(0, false)
        spinnerFeedback.onItemSelectedListener = FeedbackAreaSelectedListener(this, isRaise)
    }

    private fun setViews(view: View) {
        genericRecycler = view.findViewById(R.id.generic_recycler)
        etFeedback = view.findViewById(R.id.et_feedback)
        etComments = view.findViewById(R.id.et_comments)
        btnSubmit = view.findViewById(R.id.btn_submit)
        btnSubmit.setOnClickListener(mClick)
        spinnerFeedback = view.findViewById(R.id.spinner_feedback)

        // Both requests and both listeners are set up only while attached, which is what the
        // activity!! calls below rely on.
        if (activity != null && isAdded) {
            etFeedback.setOnClickListener(FeedbackSpinnerOpenClickListener(this))
            etComments.onChange(FeedbackTextLambda(this) as (String) -> Unit)
            FeedbackService().callFeedbackAreaAPI(activity!!, CommonBody())
            FeedbackService().callGenericDetailAPI(
                activity!!, GenericDetailBody(
                    SessionPreferences.getString(
                        activity!!,
                        getString(R.string.spUserID)
                    )
                )
            )
        }
    }

    // Show AlertDialog
    fun showDialogue() {
        val dialog: AlertDialog
        val builder = AlertDialog.Builder(activity!!)
        val dialogView = layoutInflater.inflate(R.layout.alert_raise_concern, null)
        builder.setView(dialogView)
        builder.setCancelable(false)
        val clickableSpan = FeedbackTermsClickableSpan(this)
        // These fields are overwritten on every call, so the listeners always see the views of the
        // most recently shown dialog.
        tv_terms = dialogView.findViewById<View>(R.id.tv_terms) as TextView
        tv_raise = dialogView.findViewById<View>(R.id.tv_raise) as TextView
        tv_cancel = dialogView.findViewById<View>(R.id.tv_cancel) as TextView
        ch_terms = dialogView.findViewById<View>(R.id.ch_terms) as CheckBox
        val text = getString(R.string.terms_conditions)
        val sb = SpannableStringBuilder(text)
        // Only characters from index 11 to the end are clickable, so the terms string must be at
        // least 11 characters long.
        sb.setSpan(clickableSpan, 11, sb.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
        // hides the press highlight.
        tv_terms.movementMethod = LinkMovementMethod.getInstance()
        tv_terms.text = sb
        tv_terms.highlightColor = Color.TRANSPARENT
        dialog = builder.create()
        dialog.show()
        tv_raise.setOnClickListener(FeedbackTermsDialogClickListener(this, dialog))
        tv_cancel.setOnClickListener(FeedbackResetClickListener(this, dialog))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_generic, container, false)
        setViews(view)
        return view
    }

    /**
     * Shows the message and clears the comment box, then requests the details again so the list
     * refreshes through the other handler.
     */
    @Subscribe
    fun onMessage(event: MessageResponse) {
        showToast(activity!!, event.msg)
        etComments.setText("")
        FeedbackService().callGenericDetailAPI(
            activity!!, GenericDetailBody(
                SessionPreferences.getString(
                    activity!!,
                    getString(R.string.spUserID)
                )
            )
        )
    }

    /**
     * The event type is decided by the first element that is a String or a GenericDetailResponse;
     * an empty list, or one with neither, changes nothing. For example, ["A", "B"] gives the
     * spinner ["", "A", "B"] with isRaise false, while a list of details refills the recycler and
     * sets isRaise true.
     */
    @Subscribe
    fun onMessage(event: ArrayList<Any>) {
        for (o in event) {
            if (o is String) {
                // feedbackAreaList is replaced by the event list on every String event, so a
                // repeated area response does not append duplicates.
                feedbackAreaList.clear()
                feedbackAreaList.addAll(event as ArrayList<String>)
                feedbackAreaList.add(0, "")
                setSpinner(false)
                break
            } else if (o is GenericDetailResponse) {
                setGenericRecycler(event as ArrayList<GenericDetailResponse>)
                setSpinner(true)
                break
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Unlike setSpinner, this reselects the blank first entry with animation on every resume.
        spinnerFeedback.setSelection(0, true)
    }

    /**
     * Asks for confirmation through DialogHelper, with the fragment passed to the callback.
     */
    fun showRaiseConcernDialogue() {
        DialogHelper(FeedbackDialogueCallback(this)).showDialogue(
            activity!!,
            "Are you sure you want to raise a concern and not share your feedback?", true,
            "Yes", "Cancel"
        )
    }

    /**
     * Initialized during construction, so it is already set when setViews attaches it to the
     * submit button.
     */
    val mClick: View.OnClickListener = FeedbackSubmitClickListener(this)
}
