/*
 * Immutable notification holding a title, url and des, passed between Android components as a
 * Parcelable. writeToParcel and the creator must keep the same order of the three strings.
 */
package com.rendania.customersocialapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationDetailModel implements Parcelable {

    @NotNull
    private final String des;
    @NotNull
    private final String title;
    @NotNull
    private final String url;
    /**
     * Android finds the creator through this exact static field name when it rebuilds the object
     * from a Parcel.
     */
    public static final Creator<NotificationDetailModel> CREATOR = new NotificationDetailCreator();

    // some functions

    public final String getTitle() {
        return title;
    }

    public final String getUrl() {
        return url;
    }

    @NotNull
    public final String getDes() {
        return des;
    }


    // constructor
    public NotificationDetailModel(@NotNull String title, @NotNull String url, @NotNull String des) {
        super();

        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(des, "des");

        this.title = title;
        this.url = url;
        this.des = des;
    }


    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        // The order title, url, des must match the reads in createFromParcel. A swap on one side
        // only would silently swap fields, since all three are strings.
        parcel.writeString(title);
        parcel.writeString(url);
        parcel.writeString(des);

    }

    // creator
    public static final class NotificationDetailCreator implements Creator<NotificationDetailModel> {

        @NotNull
        public NotificationDetailModel createFromParcel(@NotNull Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");

            // Java evaluates arguments left to right, so the three reads fill title, url and des
            // in the order they were written. A null string read from the parcel fails the
            // constructor's non-null check and throws.
            return new NotificationDetailModel(in.readString(), in.readString(), in.readString());
        }

        @NotNull
        public NotificationDetailModel[] newArray(int size) {
            return new NotificationDetailModel[size];
        }

    }
}
