/*
 * Stand-in for ExpansionPanel (com.github.florent37.expansionpanel), which no registry here serves.
 * A group of ExpansionLayouts; with openOnlyOne(true), expanding one collapses the others.
 */
package com.github.florent37.expansionpanel.viewgroup;

import com.github.florent37.expansionpanel.ExpansionLayout;

import java.util.ArrayList;
import java.util.List;

public class ExpansionLayoutCollection {

    private final List<ExpansionLayout> layouts = new ArrayList<>();
    private boolean openOnlyOne;

    private final ExpansionLayout.Listener listener = (expansionLayout, expanded) -> {
        if (expanded && openOnlyOne) {
            for (ExpansionLayout other : layouts) {
                if (other != expansionLayout && other.isExpanded()) {
                    other.collapse(true);
                }
            }
        }
    };

    public ExpansionLayoutCollection add(ExpansionLayout expansionLayout) {
        if (expansionLayout != null && !layouts.contains(expansionLayout)) {
            layouts.add(expansionLayout);
            expansionLayout.addListener(listener);
        }
        return this;
    }

    public ExpansionLayoutCollection openOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
        return this;
    }
}
