/*
 * Detects the on-screen keyboard showing or hiding on each global layout pass. It compares the
 * root view's height with the height of the window's visible frame, and a gap of at least a dp
 * threshold counts as an open keyboard. Only changes of state reach the VisibilityListener, and
 * alreadyOpen remembers the state last reported.
 */
package com.rendania.customersocialapp.utils.booking;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import com.rendania.customersocialapp.listeners.VisibilityListener;

/** Reports keyboard visibility changes by comparing the root view height with the visible display frame */
public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private boolean alreadyOpen;

    private final int defaultKeyboardHeightDP = 100;
    /**
     * 100 dp, or 148 dp on Lollipop and later.
     */
    private final int estimatedKeyboardDP =
            defaultKeyboardHeightDP + ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ? 48 : 0);
    private final Rect rect;
    final View parentView;
    final VisibilityListener visibilityListener;


    KeyboardVisibilityListener(View parentView, VisibilityListener visibilityListener) {
        this.parentView = parentView;
        this.visibilityListener = visibilityListener;

        this.rect = new Rect();
    }

    @Override
    public void onGlobalLayout() {
        float estimatedKeyboardHeight = (float) estimatedKeyboardDP;
        Resources parentResource = this.parentView.getResources();
        DisplayMetrics parentDisplayMetrics = parentResource.getDisplayMetrics();
        // Unit 1 is dip, so at density 2.0 a 148 dp threshold becomes 296 px.
        int thresholdPx =
                (int) TypedValue.applyDimension(1, estimatedKeyboardHeight, parentDisplayMetrics);

        // The shared rect is overwritten on each call, so no state carries over between layout
        // passes.
        parentView.getWindowVisibleDisplayFrame(rect);

        View parentRootView = this.parentView.getRootView();
        // For example, a root of 1920 px and a visible frame of 1100 px give a gap of 820, which
        // is at least 296, so the keyboard counts as open.
        boolean currentlyOpen =
                (parentRootView.getHeight() - (rect.bottom - rect.top)) >= thresholdPx;

        // alreadyOpen starts false, so no callback fires until the keyboard is first seen open.
        if (currentlyOpen != alreadyOpen) {
            alreadyOpen = currentlyOpen;

            visibilityListener.onVisibilityChanged(currentlyOpen);
        }
    }
}
