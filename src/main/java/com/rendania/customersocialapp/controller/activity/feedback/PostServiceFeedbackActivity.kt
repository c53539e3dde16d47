/*
 * Screen where the customer rates a finished service and leaves written feedback. onCreate fills
 * the header from two required intent extras and wires the toolbar and submit button. It then
 * shows a progress dialog and asks FeedbackService for the question set. Replies arrive as
 * EventBus events, and the getMessage overload is picked by event type. A QuestionsViewResponse
 * builds the rating list, a MessageResponse shows its text and closes the screen, and a plain
 * String is shown as a toast. Submit is enabled only while the feedback box has text.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.BusActivity;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.api.api_body.CommonBody;
import com.rendania.customersocialapp.api.api_body.feedback.FeedbackRating;
import com.rendania.customersocialapp.callback.FeedbackService;
import com.rendania.customersocialapp.model.responses.MessageResponse;
import com.rendania.customersocialapp.model.responses.feedback.PostServiceItem;
import com.rendania.customersocialapp.model.responses.feedback.QuestionSet;
import com.rendania.customersocialapp.model.responses.feedback.QuestionsViewResponse;
import com.rendania.customersocialapp.model.vehicle.VehicleDetail;
import com.rendania.customersocialapp.adapter.FeedbackRatingAdapter;
import com.rendania.customersocialapp.utils.booking.AppUtils;
import com.rendania.customersocialapp.utils.myText;
import com.rendania.customersocialapp.utils.onChange;
import com.rendania.customersocialapp.utils.showToast;

import kotlinx.android.synthetic.main.activity_post_service_feedback.*;

import org.greenrobot.eventbus.Subscribe;

class PostServiceFeedbackActivity : BusActivity() {
    lateinit var postServiceItem: PostServiceItem
    lateinit var question_set: List<QuestionSet>
    /**
     * Holds one rating per question. It is filled when the questions arrive and is passed to
     * FeedbackRatingAdapter.
     */
    var feedback_ratings = ArrayList<FeedbackRating>()
    var questionsViewResponse = QuestionsViewResponse()
    lateinit var selectedVehicle: VehicleDetail

    @Subscribe
    fun getMessage(model: QuestionsViewResponse) {
        // The dialog shown by getQuestionViews is dismissed first, so it closes even when no
        // questions come back.
        AppUtils.dismissDialog()
        questionsViewResponse = model
        // With an empty set, question_set stays uninitialised and no list is built.
        if (questionsViewResponse.question_set.size > 0) {
            question_set = questionsViewResponse.question_set
            for (questionSet in question_set) {
                // Each question starts with a rating of 10. Entries are appended, so this code
                // never resets the list.
                feedback_ratings.add(FeedbackRating(questionSet.ques_id, 10))
            }
            setRatingRecycler()
        }
    }

    @Subscribe
    fun getMessage(message: MessageResponse) {
        showToast(message.msg)
        finish()
    }

    @Subscribe
    fun getMessage(message: String) {
        showToast(message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_service_feedback)
        // setContentView must run before receiveIntent, because receiveIntent writes into the
        // layout's views.
        receiveIntent()
        setViews()
        getQuestionViews()

    }

    private fun getQuestionViews() {
        AppUtils.showDialog(this@PostServiceFeedbackActivity)
        FeedbackService().callQuestionViewAPI(this@PostServiceFeedbackActivity, CommonBody())
    }

    private fun receiveIntent() {
        // The !! throws a NullPointerException if an extra is missing, so callers must send both
        // parcelables.
        postServiceItem = intent.getParcelableExtra<PostServiceItem>(AppConstants.INTENT_POST_SERVICE_DETAILS)!!
        selectedVehicle = intent.getParcelableExtra<VehicleDetail>(AppConstants.INTENT_POST_SERVICE_VEHICLE)!!
        tv_booking_date.text = AppUtils.convertServerDate(postServiceItem.jc_closed_date)
        tv_service_type.text = postServiceItem.sr_type
        tv_sr_number.text = postServiceItem.jc_number
        tv_org_name.text = postServiceItem.div_common_name
        // Example: an sr_kms of 12000 shows as "12000 km".
        tv_km_n_status.text = "${postServiceItem.sr_kms} km"
    }


    private fun setRatingRecycler() {
        recycler_rating.layoutManager = LinearLayoutManager(this)
        recycler_rating.adapter =
            FeedbackRatingAdapter(question_set, this@PostServiceFeedbackActivity, feedback_ratings)
        // With nested scrolling off, the list scrolls along with its parent instead of on its own.
        recycler_rating.isNestedScrollingEnabled = false
    }

    private fun setToolbar() {
        toolbar_tv_title.text = getString(R.string.tt_post_service_feedback)
        toolbar_iv_back.setOnClickListener { finish() }
    }


    private fun setViews() {
        setToolbar()
        btn_submit.setOnClickListener(mClick)
        // validate runs on each text change, so the button's enabled state follows the box.
        et_feedback.onChange { validate() }

    }

    /**
     * This listener is built while the activity is constructed, so it already exists when setViews
     * reads it during onCreate.
     */
    val mClick: View.OnClickListener = PostServiceSubmitListener(this)

    fun validate() {
        btn_submit.isEnabled = et_feedback.myText().isNotEmpty()
    }


}
