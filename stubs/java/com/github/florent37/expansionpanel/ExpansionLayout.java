/*
 * Stand-in for ExpansionPanel (com.github.florent37.expansionpanel), which no registry here serves.
 * A frame whose content shows when it is expanded and is gone when it is collapsed; it starts
 * collapsed. An animated change slides the height over a short time; the state itself changes at
 * once, and listeners hear of it at once.
 */
package com.github.florent37.expansionpanel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ExpansionLayout extends FrameLayout {

    public interface Listener {
        void onExpansionChanged(ExpansionLayout expansionLayout, boolean expanded);
    }

    private static final long ANIMATION_MS = 300;

    private final List<Listener> listeners = new ArrayList<>();
    private boolean expanded;
    /** Share of the content's height that is shown, 0 (collapsed) to 1 (expanded). */
    private float shown;
    private ValueAnimator animator;

    public ExpansionLayout(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public ExpansionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public ExpansionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand(boolean animated) {
        setExpanded(true, animated);
    }

    public void collapse(boolean animated) {
        setExpanded(false, animated);
    }

    public void toggle(boolean animated) {
        setExpanded(!expanded, animated);
    }

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private void setExpanded(boolean expand, boolean animated) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        float target = expand ? 1f : 0f;
        if (expand) {
            setVisibility(VISIBLE);
        }
        if (animated && shown != target) {
            animator = ValueAnimator.ofFloat(shown, target);
            animator.setDuration(ANIMATION_MS);
            animator.addUpdateListener(a -> {
                shown = (Float) a.getAnimatedValue();
                if (shown == 0f && !expand) {
                    setVisibility(GONE);
                }
                requestLayout();
            });
            animator.start();
        } else {
            shown = target;
            if (!expand) {
                setVisibility(GONE);
            }
            requestLayout();
        }
        if (expanded != expand) {
            expanded = expand;
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onExpansionChanged(this, expand);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (shown < 1f) {
            setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * shown));
        }
    }
}
