/*
 * Describes one room as five values (type id, name, image, description and a feature list) with
 * hand-written value equality and Parcel support. equals and hashCode cover the same five fields,
 * so equal cards always hash alike. writeToParcel and the Parcel constructor share one field
 * order. CREATOR, which RoomUiModel uses for its typed list, calls that constructor.
 */
package com.valraren.tda.components.holidaydetails.uimodels

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

class RoomCard(
    val roomTypeId: String,
    val room: String,
    val image: String,
    val description: String,
    val features: List<String>
): Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomCard) return false
        if (roomTypeId != other.roomTypeId) return false
        if (room != other.room) return false
        if (image != other.image) return false
        if (description != other.description) return false
        // List equality compares elements in order, so the same features listed in another order
        // make two cards unequal.
        if (features != other.features) return false
        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, and Int overflow wraps
        // around. For a roomTypeId hashing to 1 and a room hashing to 2, the partial result is 31
        // * 1 + 2 = 33.
        var result = roomTypeId.hashCode()
        result = 31 * result + room.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + features.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(roomTypeId)
        parcel.writeString(room)
        parcel.writeString(image)
        parcel.writeString(description)
        parcel.writeStringList(features)
    }

    override fun describeContents(): Int = 0

    constructor(source: Parcel) : this(
        source.readString().orEmpty(),
        source.readString().orEmpty(),
        source.readString().orEmpty(),
        source.readString().orEmpty(),
        source.createStringArrayList().orEmpty()
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomCard> = object : Parcelable.Creator<RoomCard> {
            override fun createFromParcel(parcel: Parcel): RoomCard {
                return RoomCard(parcel)
            }

            override fun newArray(size: Int): Array<RoomCard?> {
                return arrayOfNulls(size)
            }
        }
    }
}
