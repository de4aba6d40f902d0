/*
 * Holds one traveller's id, type and age, mapped to JSON through Jackson and passed between
 * Android components as a Parcelable. The parcel holds the id, then the type's enum name, then the
 * age. A null id read back becomes an empty string, and a null type stays null.
 */
package com.valraren.tda.components.search.flight.common.models

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Ignore
import com.fasterxml.jackson.annotation.JsonProperty

data class Passenger(
    @JsonProperty("passengerId")
    var passengerId: String,

    @JsonProperty("type")
    var type: Type?,

    @JsonProperty("age")
    var age: Int
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString()?.let { Type.valueOf(it) },
        source.readInt()
    )

    @Ignore
    constructor() : this("", null, 0)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(passengerId)
        dest.writeString(type?.name)
        dest.writeInt(age)
    }

    override fun describeContents(): Int = 0

    companion object {

        const val AGE_NOT_SET: Int = -1

        @JvmField
        val CREATOR: Parcelable.Creator<Passenger> = object : Parcelable.Creator<Passenger> {

            override fun createFromParcel(source: Parcel): Passenger = Passenger(source)

            override fun newArray(size: Int): Array<Passenger?> = arrayOfNulls(size)
        }
    }

    enum class Type {
        ADULT, CHILD, INFANT
    }
}
