/*
 * Selectable year entry with a mutable year string and selected flag, plus a Kotlin-style
 * default-argument constructor.
 */
package com.rendania.customersocialapp.model;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class YearModel {

    @NotNull
    private String year;
    private boolean isSelected;


    // some getter-setter functions
    @NotNull
    public final String getYear() {
        return year;
    }

    public final void setYear(@NotNull String year) {
        Intrinsics.checkNotNullParameter(year, "<set-?>");
        this.year = year;
    }

    public final boolean isSelected() {
        return isSelected;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    // constructor
    public YearModel(String year, boolean isSelected) {
        super();

        // The parameter carries no annotation, yet a null year still throws here.
        Intrinsics.checkNotNullParameter(year, "year");

        this.year = year;
        this.isSelected = isSelected;
    }

    // default-argument constructor: bit 2 of the mask means isSelected falls back to false
    public YearModel(String year, boolean isSelected, int mask, DefaultConstructorMarker marker) {
        // Only the value 2 in mask is tested. Mask 2 with isSelected true yields false, while mask
        // 0 keeps true.
        this(year, (mask & 2) != 0 ? false : isSelected);
    }
}
