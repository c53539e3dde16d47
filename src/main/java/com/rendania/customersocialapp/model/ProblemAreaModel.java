/*
 * Mutable grouping of one problem area name with its list of ProblemDescriptionModel entries.
 * Unlike the neighbouring models, it is not Parcelable.
 */
package com.rendania.customersocialapp.model;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ProblemAreaModel {

    @NotNull
    private String problemArea;
    @NotNull
    private ArrayList<ProblemDescriptionModel> problemDescList;


    // some functions
    @NotNull
    public final String getProblemArea() {
        return problemArea;
    }

    public final void setProblemArea(@NotNull String problemArea) {
        Intrinsics.checkNotNullParameter(problemArea, "<set-?>");
        this.problemArea = problemArea;
    }

    @NotNull
    public final ArrayList<ProblemDescriptionModel> getProblemDescList() {
        // Returns the list object the model holds, so items a caller adds or removes show up in
        // this model too.
        return problemDescList;
    }

    public final void setProblemDescList(@NotNull ArrayList<ProblemDescriptionModel> problemDescList) {
        Intrinsics.checkNotNullParameter(problemDescList, "<set-?>");
        // Replaces the whole list reference; a null list is rejected by the check above.
        this.problemDescList = problemDescList;
    }

    // constructor
    public ProblemAreaModel(@NotNull String problemArea, @NotNull ArrayList<ProblemDescriptionModel> problemDescList) {
        super();

        Intrinsics.checkNotNullParameter(problemArea, "problemArea");
        Intrinsics.checkNotNullParameter(problemDescList, "problemDescList");

        this.problemArea = problemArea;
        this.problemDescList = problemDescList;
    }
}
