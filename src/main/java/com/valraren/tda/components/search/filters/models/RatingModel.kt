/*
 * A rating filter of type RATING. It holds a min/max range, a selected value and a step size, plus
 * an optional Restricted value, icon and logo strings, and a nullable isFromUser flag. Equality
 * and hashing depend only on the id and isFromUser. The parcel holds the base fields and then
 * these values in a fixed order, which the Parcel constructor reads back identically.
 */
package com.valraren.tda.components.search.filters.models

import android.os.Parcel
import android.os.Parcelable

import com.valraren.tda.data.storage.provider.tables.filters.models.Restricted

class RatingModel : BaseFilterModel, Parcelable {

    var ratingSelectedValue: Float = 0.0f

    var ratingMinValue: Float = 0.0f
    var ratingMaxValue: Float = 0.0f

    /**
     * This is optional and is parcelled by its enum name.
     */
    var restricted: Restricted? = null

    var iconSelected: String? = null
    var iconUnselected: String? = null
    var logo: String? = null

    /**
     * This is read-only after construction. It is set from the constructor argument or from the
     * parcel.
     */
    val steps: Float

    /**
     * This may be null, which is why it is parcelled with writeValue rather than as a plain
     * boolean.
     */
    var isFromUser: Boolean? = null

    constructor(
        id: String,
        title: String,
        ratingMinValue: Float,
        ratingMaxValue: Float,
        restricted: Restricted?,
        iconSelected: String?,
        iconUnselected: String?,
        logo: String?,
        orderId: Int,
        ratingSelectedValue: Float,
        steps: Float,
        isFromUser: Boolean?
    ) : super(Types.RATING, orderId, id, title) {
        this.ratingMinValue = ratingMinValue
        this.ratingMaxValue = ratingMaxValue
        this.restricted = restricted
        this.iconSelected = iconSelected
        this.iconUnselected = iconUnselected
        this.logo = logo
        this.ratingSelectedValue = ratingSelectedValue
        this.steps = steps
        this.isFromUser = isFromUser
    }

    /**
     * The range, selected value, step and icons are ignored. Two ratings with the same id and
     * isFromUser are equal even if their selected values differ.
     */
    override fun equals(other: Any?): Boolean {
        return other is RatingModel && this.id == other.id
                && this.isFromUser == other.isFromUser
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null isFromUser contributes 0 to the hash.
        result = 31 * result + (isFromUser?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeFloat(ratingMinValue)
        parcel.writeFloat(ratingMaxValue)
        // A restriction is written as its enum name. The reader maps that name back with valueOf,
        // which throws IllegalArgumentException for a name that Restricted does not declare.
        parcel.writeString(restricted?.name)
        parcel.writeString(iconSelected)
        parcel.writeString(iconUnselected)
        parcel.writeString(logo)
        parcel.writeFloat(ratingSelectedValue)
        parcel.writeFloat(steps)
        // writeValue stores a type tag with the value, so a null flag round-trips as null.
        parcel.writeValue(isFromUser)
    }

    constructor(parcel: Parcel) : super(parcel) {
        ratingMinValue = parcel.readFloat()
        ratingMaxValue = parcel.readFloat()
        // a null name was written for a missing restriction
        restricted = parcel.readString()?.let { Restricted.valueOf(it) }
        iconSelected = parcel.readString()
        iconUnselected = parcel.readString()
        logo = parcel.readString()
        ratingSelectedValue = parcel.readFloat()
        steps = parcel.readFloat()
        // The safe cast turns a null value into null rather than failing.
        isFromUser = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    companion object CREATOR : Parcelable.Creator<RatingModel> {
        override fun createFromParcel(parcel: Parcel): RatingModel {
            return RatingModel(parcel)
        }

        override fun newArray(size: Int): Array<RatingModel?> {
            return arrayOfNulls(size)
        }
    }

}
