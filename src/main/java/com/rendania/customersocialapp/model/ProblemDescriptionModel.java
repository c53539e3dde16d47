/*
 * Mutable Parcelable record of one problem: area, code, description, a checked flag and commnet.
 * The parcel holds three strings, the flag encoded as an int, then commnet. createFromParcel reads
 * them back in exactly that order.
 */
package com.rendania.customersocialapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class ProblemDescriptionModel implements Parcelable {

    @NotNull
    private String problem_area;
    @NotNull
    private String problem_code;
    @NotNull
    private String problem_desc;
    /**
     * The only field without a non-null check, since a primitive boolean cannot be null.
     */
    private boolean isChecked;
    @NotNull
    private String commnet;

    public static final Parcelable.Creator<ProblemDescriptionModel> CREATOR = new ProblemDescriptionCreator();


    // some functions
    @NotNull
    public final String getProblem_area() {
        return this.problem_area;
    }

    public final void setProblem_area(@NotNull String problem_area) {
        Intrinsics.checkNotNullParameter(problem_area, "<set-?>");
        this.problem_area = problem_area;
    }

    @NotNull
    public final String getProblem_code() {
        return this.problem_code;
    }

    public final void setProblem_code(@NotNull String problem_code) {
        Intrinsics.checkNotNullParameter(problem_code, "<set-?>");
        this.problem_code = problem_code;
    }

    @NotNull
    public final String getProblem_desc() {
        return this.problem_desc;
    }

    public final void setProblem_desc(@NotNull String problem_desc) {
        Intrinsics.checkNotNullParameter(problem_desc, "<set-?>");
        this.problem_desc = problem_desc;
    }

    public final boolean isChecked() {
        return this.isChecked;
    }

    public final void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @NotNull
    public final String getCommnet() {
        return this.commnet;
    }

    public final void setCommnet(@NotNull String commnet) {
        Intrinsics.checkNotNullParameter(commnet, "<set-?>");
        this.commnet = commnet;
    }


    // constructor
    public ProblemDescriptionModel(@NotNull String problem_area, @NotNull String problem_code,
            @NotNull String problem_desc, boolean isChecked, @NotNull String commnet) {
        super();

        // The four string fields must be non-null or construction throws. This includes
        // construction from a parcel that held a null string.
        Intrinsics.checkNotNullParameter(problem_area, "problem_area");
        Intrinsics.checkNotNullParameter(problem_code, "problem_code");
        Intrinsics.checkNotNullParameter(problem_desc, "problem_desc");
        Intrinsics.checkNotNullParameter(commnet, "commnet");

        this.problem_area = problem_area;
        this.problem_code = problem_code;
        this.problem_desc = problem_desc;
        this.isChecked = isChecked;
        this.commnet = commnet;

    }


    public int describeContents() {
        return 0;
    }

    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        parcel.writeString(this.problem_area);
        parcel.writeString(this.problem_code);
        parcel.writeString(this.problem_desc);
        // The flag is written as 1 for true and 0 for false. It sits between problem_desc and
        // commnet, so the reader must take its int at the same position.
        parcel.writeInt(this.isChecked ? 1 : 0);
        parcel.writeString(this.commnet);
    }

    // creator
    public static final class ProblemDescriptionCreator implements Parcelable.Creator<ProblemDescriptionModel> {

        @NotNull
        public ProblemDescriptionModel createFromParcel(@NotNull Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");

            // Reads run left to right: three strings, the int, then commnet. The test readInt() !=
            // 0 maps 1 to true and 0 to false, and treats any other nonzero value as true too.
            return new ProblemDescriptionModel(in.readString(), in.readString(), in.readString(),
                    in.readInt() != 0, in.readString());
        }

        @NotNull
        public ProblemDescriptionModel[] newArray(int size) {
            return new ProblemDescriptionModel[size];
        }

    }
}
