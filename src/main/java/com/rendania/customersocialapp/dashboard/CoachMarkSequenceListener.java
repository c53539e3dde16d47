/*
 * Records that the dashboard's coach-mark sequence has been completed. Cancelling the sequence or
 * stepping through its targets does nothing beyond checking the target argument. Only
 * onSequenceFinish writes, storing "true" through SessionPreferences under the key text from
 * R.string.spShowCoachMarks.
 */
package com.rendania.customersocialapp.dashboard;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CoachMarkSequenceListener implements TapTargetSequence.Listener {
    final DashboardFragment this$0;

    CoachMarkSequenceListener(DashboardFragment dashboardFragment) {
        this.this$0 = dashboardFragment;
    }

    @Override
    public void onSequenceCanceled(@NotNull TapTarget lastTarget) {
        Intrinsics.checkNotNullParameter(lastTarget, "lastTarget");
    }

    @Override
    public void onSequenceStep(@NotNull TapTarget lastTarget, boolean targetClicked) {
        Intrinsics.checkNotNullParameter(lastTarget, "lastTarget");
    }

    /**
     * Skipped entirely when the fragment has no activity, because both the preferences call and
     * the key lookup need one.
     */
    @Override
    public void onSequenceFinish() {
        FragmentActivity it = this.this$0.getActivity();
        if (it != null) {
            SessionPreferences instance = SessionPreferences.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            Activity activity = this.this$0.getActivity();
            Intrinsics.checkNotNull(activity);
            String string = activity.getString(R.string.spShowCoachMarks);
            Intrinsics.checkNotNullExpressionValue(string, "activity!!.getString(R.string.spShowCoachMarks)");
            // Cancelling the sequence never reaches this write, so the stored flag keeps its
            // previous value.
            instance.setString(it, string, "true");
        }
    }
}
