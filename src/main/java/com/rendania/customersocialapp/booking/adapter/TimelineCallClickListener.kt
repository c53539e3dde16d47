/*
 * On tap, looks up the timeline entry at the row position fixed at construction and hands its
 * call-center number to AppUtils.callingIntent.
 */
package com.rendania.customersocialapp.booking.adapter

import android.app.Activity
import android.view.View
import com.rendania.customersocialapp.model.responses.timeline.Timeline
import com.rendania.customersocialapp.utils.booking.AppUtils

internal class TimelineCallClickListener(private val timelineAdapter: TimelineAdapter, private val position: Int):View.OnClickListener {
    override fun onClick(v: View?) {
        val timeline: Timeline = timelineAdapter.timelineList[position]
        // The cast throws if the adapter's context is not an Activity.
        AppUtils.callingIntent(timelineAdapter.context as Activity, timeline.timeline_callcenter)
    }

}
