/*
 * Holds a slider filter's range, selected value, restriction, step size and whether the user set
 * it, and carries them through an Android Parcel. The Parcel constructor reads fields in the exact
 * order writeToParcel writes them, after the base class's own fields, so the two must change
 * together.
 */
package com.valraren.tda.components.search.filters.models

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.data.storage.provider.tables.filters.models.Restricted

class SliderModel : BaseFilterModel, Parcelable {
    var sliderMinValue: Float
    var sliderMaxValue: Float
    var sliderSelectedValue: Float
    var restricted: Restricted
    val steps: Float
    var isFromUser: Boolean

    constructor(
        id: String,
        title: String,
        sliderMinValue: Float,
        sliderMaxValue: Float,
        sliderSelectedValue: Float,
        restricted: Restricted,
        orderId: Int,
        steps: Float,
        isFromUser: Boolean
    ) : super(1, orderId, id, title) {
        this.sliderMinValue = sliderMinValue
        this.sliderMaxValue = sliderMaxValue
        this.sliderSelectedValue = sliderSelectedValue
        this.restricted = restricted
        this.steps = steps
        this.isFromUser = isFromUser
    }

    constructor(parcel: Parcel) : super(parcel) {
        sliderMinValue = parcel.readFloat()
        sliderMaxValue = parcel.readFloat()
        sliderSelectedValue = parcel.readFloat()
        // Restricted is written with toString and read back with valueOf, so both must produce the
        // same text for a round trip to work.
        restricted = Restricted.valueOf(parcel.readString().orEmpty())
        steps = parcel.readFloat()
        // Booleans travel as one byte: writeToParcel stores 1 or 0, and any nonzero byte reads
        // back as true.
        isFromUser = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeFloat(sliderMinValue)
        parcel.writeFloat(sliderMaxValue)
        parcel.writeFloat(sliderSelectedValue)
        parcel.writeString(restricted.toString())
        parcel.writeFloat(steps)
        parcel.writeByte((if (isFromUser) 1 else 0).toByte())
    }

    /**
     * Only id and isFromUser decide equality, so two sliders that differ only in selected value,
     * range or steps compare equal.
     */
    override fun equals(other: Any?): Boolean = when (other) {
        is SliderModel -> id == other.id && isFromUser == other.isFromUser
        else -> false
    }

    override fun hashCode(): Int {
        // Mixes isFromUser into the base class hash with the usual multiply-by-31 step.
        return 31 * super.hashCode() + isFromUser.hashCode()
    }

    companion object CREATOR : Parcelable.Creator<SliderModel> {
        override fun createFromParcel(parcel: Parcel): SliderModel {
            return SliderModel(parcel)
        }

        override fun newArray(size: Int): Array<SliderModel?> {
            return arrayOfNulls(size)
        }
    }
}
