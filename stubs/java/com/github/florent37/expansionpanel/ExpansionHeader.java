/*
 * Stand-in for ExpansionPanel (com.github.florent37.expansionpanel), which no registry here serves.
 * A frame whose tap toggles its ExpansionLayout: the first ExpansionLayout that follows the header
 * in the same parent.
 */
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ExpansionHeader extends FrameLayout {

    private ExpansionLayout expansionLayout;

    public ExpansionHeader(Context context) {
        super(context);
        setClickable(true);
    }

    public ExpansionHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public ExpansionHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    /** The first ExpansionLayout after this header in its parent, found on first use. */
    private ExpansionLayout getExpansionLayout() {
        if (expansionLayout == null && getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = parent.indexOfChild(this) + 1; i < parent.getChildCount(); i++) {
                View sibling = parent.getChildAt(i);
                if (sibling instanceof ExpansionLayout) {
                    expansionLayout = (ExpansionLayout) sibling;
                    break;
                }
            }
        }
        return expansionLayout;
    }

    @Override
    public boolean performClick() {
        ExpansionLayout layout = getExpansionLayout();
        if (layout != null) {
            layout.toggle(true);
        }
        return super.performClick();
    }
}
