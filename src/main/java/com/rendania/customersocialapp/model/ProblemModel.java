/*
 * Mutable Parcelable entry for a problem area, with an image path, a checked flag and a count. The
 * parcel holds two strings, then the flag as 1 or 0, then the count, and the creator reads them
 * back in that order.
 */
package com.rendania.customersocialapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class ProblemModel implements Parcelable {


    @NotNull
    private String problem_area;
    @NotNull
    private String img_path;
    private boolean isChecked;
    /**
     * Any int is accepted here and by setCount; no range is enforced.
     */
    private int count;
    public static final Creator<ProblemModel> CREATOR = new ProblemCreator();


    // some functions
    @NotNull
    public final String getProblem_area() {
        return problem_area;
    }

    public final void setProblem_area(@NotNull String problem_area) {
        Intrinsics.checkNotNullParameter(problem_area, "<set-?>");
        this.problem_area = problem_area;
    }

    @NotNull
    public final String getImg_path() {
        return img_path;
    }

    public final void setImg_path(@NotNull String img_path) {
        Intrinsics.checkNotNullParameter(img_path, "<set-?>");
        this.img_path = img_path;
    }

    public final boolean isChecked() {
        return isChecked;
    }

    public final void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int count) {
        this.count = count;
    }


    // constructor
    public ProblemModel(@NotNull String problem_area, @NotNull String img_path, boolean isChecked,
            int count) {
        super();

        Intrinsics.checkNotNullParameter(problem_area, "problem_area");
        Intrinsics.checkNotNullParameter(img_path, "img_path");

        this.problem_area = problem_area;
        this.img_path = img_path;
        this.isChecked = isChecked;
        this.count = count;
    }


    public int describeContents() {
        return 0;
    }

    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        parcel.writeString(problem_area);
        parcel.writeString(img_path);
        // Both trailing values are ints, so a mismatch in their order would still read without
        // error but mix them up. For example, a count of 3 written first would come back as
        // checked true.
        parcel.writeInt(isChecked ? 1 : 0);
        parcel.writeInt(count);

    }

    // creator
    public static final class ProblemCreator implements Parcelable.Creator<ProblemModel> {

        @NotNull
        public ProblemModel createFromParcel(@NotNull Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");

            // The reads go left to right: problem_area, img_path, the flag int, then the count.
            // For example, a stored 1 and 5 become isChecked true and count 5.
            return new ProblemModel(in.readString(), in.readString(), in.readInt() != 0, in.readInt());
        }

        @NotNull
        public ProblemModel[] newArray(int size) {
            return new ProblemModel[size];
        }

    }
}
