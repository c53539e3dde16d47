/*
 * Mutable Parcelable record of a service centre: name, favourite flag, description, address,
 * distance and a list of number strings. The parcel holds the name, the flag as an int, three
 * strings, and then the list. The creator reads these back in the same order.
 */
package com.rendania.customersocialapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ServiceCenterModel implements Parcelable {

    @NotNull
    private String centerName;
    private boolean isFav;
    @NotNull
    private String description;
    @NotNull
    private String address;
    /**
     * Kept as text; nothing here converts or compares it as a number.
     */
    @NotNull
    private String distance;
    @NotNull
    private List<String> numbers;

    public static final Creator<ServiceCenterModel> CREATOR = new ServiceCenterCreator();


    // some functions
    @NotNull
    public final String getCenterName() {
        return centerName;
    }

    public final void setCenterName(@NotNull String centerName) {
        Intrinsics.checkNotNullParameter(centerName, "<set-?>");
        this.centerName = centerName;
    }

    public final boolean isFav() {
        return isFav;
    }

    public final void setFav(boolean isFav) {
        this.isFav = isFav;
    }

    @NotNull
    public final String getDescription() {
        return description;
    }

    public final void setDescription(@NotNull String description) {
        Intrinsics.checkNotNullParameter(description, "<set-?>");
        this.description = description;
    }

    @NotNull
    public final String getAddress() {
        return address;
    }

    public final void setAddress(@NotNull String address) {
        Intrinsics.checkNotNullParameter(address, "<set-?>");
        this.address = address;
    }

    @NotNull
    public final String getDistance() {
        return distance;
    }

    public final void setDistance(@NotNull String distance) {
        Intrinsics.checkNotNullParameter(distance, "<set-?>");
        this.distance = distance;
    }

    @NotNull
    public final List<String> getNumbers() {
        // Returns the held list itself, so a caller's changes to it alter this model.
        return numbers;
    }

    public final void setNumbers(@NotNull List<String> numbers) {
        Intrinsics.checkNotNullParameter(numbers, "<set-?>");
        this.numbers = numbers;
    }


    // constructor
    public ServiceCenterModel(@NotNull String centerName, boolean isFav,
            @NotNull String description, @NotNull String address, @NotNull String distance,
            @NotNull List<String> numbers) {
        super();

        Intrinsics.checkNotNullParameter(centerName, "centerName");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(distance, "distance");
        Intrinsics.checkNotNullParameter(numbers, "numbers");

        this.centerName = centerName;
        this.isFav = isFav;
        this.description = description;
        this.address = address;
        this.distance = distance;
        this.numbers = numbers;

    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        parcel.writeString(centerName);
        // The flag is encoded as 1 or 0 and must stay second, directly after centerName, to match
        // createFromParcel.
        parcel.writeInt(isFav ? 1 : 0);
        parcel.writeString(description);
        parcel.writeString(address);
        parcel.writeString(distance);
        // The list is written last, as a count followed by each string, so it must be read last.
        parcel.writeStringList(numbers);

    }

    // creators
    public static final class ServiceCenterCreator implements Parcelable.Creator<ServiceCenterModel> {

        @NotNull
        public ServiceCenterModel createFromParcel(@NotNull Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // The arguments are read left to right in write order. createStringArrayList builds a
            // fresh ArrayList, so the rebuilt model never shares its numbers list with the object
            // that was written. A null string or list from the parcel makes the constructor throw.
            return new ServiceCenterModel(in.readString(), in.readInt() != 0, in.readString(),
                    in.readString(), in.readString(), in.createStringArrayList());
        }

        @NotNull
        public ServiceCenterModel[] newArray(int size) {
            return new ServiceCenterModel[size];
        }

    }
}
