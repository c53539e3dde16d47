/*
 * Stores the checked radio button's label, parsed as an integer, as the rating at position. A
 * label "4" stores 4, and a non-numeric label throws.
 */
package com.rendania.customersocialapp.adapter

import android.widget.RadioButton
import android.widget.RadioGroup
import com.rendania.customersocialapp.api.api_body.feedback.FeedbackRating

class RatingCheckedListener(private val adapter: FeedbackRatingAdapter, val position: Int) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val radio: RadioButton = group!!.findViewById(checkedId);
        adapter.feedbackRating[position].rating = radio.text.toString().toInt()
    }
}
