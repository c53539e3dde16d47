package com.rendania.customersocialapp.model;

import org.jetbrains.annotations.NotNull;

import d.f.b.f_2;
import d.f.b.h_2;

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
        h_2.checkNotNullParameter(year, "<set-?>");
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

        h_2.checkNotNullParameter(year, "year");

        this.year = year;
        this.isSelected = isSelected;
    }

    // default-argument constructor: bit 2 of the mask means isSelected falls back to false
    public YearModel(String year, boolean isSelected, int mask, f_2 marker) {
        this(year, (mask & 2) != 0 ? false : isSelected);
    }
}
