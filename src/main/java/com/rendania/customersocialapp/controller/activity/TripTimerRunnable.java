/*
 * Updates the elapsed-time label of GPSTripTrackerActivity. Each run adds the time since startTime
 * to timeSwap, formats the total as hours:minutes:seconds, and reposts itself on the activity's
 * handler.
 */
package com.rendania.customersocialapp.controller.activity;

import android.os.SystemClock;
import android.widget.TextView;

import com.rendania.customersocialapp.ViewIds;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class TripTimerRunnable implements Runnable {
    final GPSTripTrackerActivity activity;

    TripTimerRunnable(GPSTripTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // finalTime is timeSwap plus the time elapsed since startTime. uptimeMillis excludes deep
        // sleep, so time spent asleep is not counted.
        activity.timeInMillies = SystemClock.uptimeMillis() - activity.startTime;
        activity.finalTime = activity.timeSwap + activity.timeInMillies;
        // Example: a finalTime of 3725000 ms gives 3725 s, 62 min and 1 h. The label reads 1:2:05,
        // because only the seconds are zero-padded.
        int seconds = (int) (activity.finalTime / 1000);
        int minutes = seconds / 60;
        int hours = minutes / 60;
        seconds = seconds % 60;
        TextView duration = (TextView) activity.findViewById(ViewIds.tvDuration);
        if (duration != null) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            Object[] formatArgs = new Object[]{seconds};
            String format = String.format("%02d", Arrays.copyOf(formatArgs, formatArgs.length));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
            duration.setText(String.valueOf(hours) + ":" + String.valueOf(minutes % 60)
                    + ":" + format);

        }

        // A zero delay queues the next run right after this one, so the label keeps refreshing
        // until this runnable is removed from myHandler.
        activity.myHandler.postDelayed(this, 0);
    }
}
