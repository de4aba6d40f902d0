/*
 * Describes one room type with its image, description and feature list. It is bound from JSON by
 * the annotated constructor and carried between Android components as a Parcel, where
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.valraren.tda.components.holidaydetails.extras.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class RoomTypeExtras(
    @param:JsonProperty("roomType")
    val roomType: String = "",

    @param:JsonProperty("imageUrl")
    val imageUrl: String = "",

    @param:JsonProperty("description")
    val description: String = "",

    @param:JsonProperty("features")
    val features: List<String> = emptyList()
): Parcelable {
    /**
     * Null strings read from the parcel become empty and a null list becomes emptyList, so every
     * field is non-null after a round trip, matching the defaults.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.createStringArrayList() ?: emptyList()
        ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(roomType)
        parcel.writeString(imageUrl)
        parcel.writeString(description)
        parcel.writeStringList(features)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoomTypeExtras> {
        override fun createFromParcel(parcel: Parcel): RoomTypeExtras {
            return RoomTypeExtras(parcel)
        }

        override fun newArray(size: Int): Array<RoomTypeExtras?> {
            return arrayOfNulls(size)
        }
    }
}
