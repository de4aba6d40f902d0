/*
 * A flight UI model of type 1 that holds a seat selection link's url, label and description on top
 * of BaseFlightUiModel. It is written to and read from a Parcel with the superclass state first
 * and then the three strings. The companion object itself acts as the Parcelable creator. equals
 * and hashCode combine the superclass result with all three strings.
 */
package com.valraren.tda.components.flight.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.flight.uimodels.inner.BaseFlightUiModel

class SelectSeatModel : BaseFlightUiModel {
    val url: String
    val label: String
    val description: String

    constructor(
        url: String,
        label: String,
        description: String
    ) : super(type = 1) {
        this.url = url
        this.label = label
        this.description = description
    }

    constructor(parcel: Parcel) : super(parcel) {
        // A string the parcel yields as null becomes empty, so these non-null fields always
        // receive a value.
        url = parcel.readString().orEmpty()
        label = parcel.readString().orEmpty()
        description = parcel.readString().orEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectSeatModel) return false
        if (!super.equals(other)) return false

        if (url != other.url) return false
        if (label != other.label) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return "SelectSeatModel(url='$url', label='$label', description='$description')"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // The write order url, label, description must match the reads in the parcel constructor,
        // or the fields would swap.
        parcel.writeString(url)
        parcel.writeString(label)
        parcel.writeString(description)
    }

    /**
     * Returning 0 declares that the parcelled contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<SelectSeatModel> {
        override fun createFromParcel(parcel: Parcel): SelectSeatModel {
            return SelectSeatModel(parcel)
        }

        override fun newArray(size: Int): Array<SelectSeatModel?> {
            return arrayOfNulls(size)
        }
    }
}
