/*
 * Holds the title and description shown at the top of the cancel screen and carries them through a
 * hand-written Parcelable implementation. The base class receives a fixed 0, and its state takes
 * part in equals, hashCode and parceling ahead of this class's own fields.
 */
package com.valraren.tda.components.excursionbooked.cancel.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.excursionbooked.cancel.uimodels.base.ExcursionCancelBaseUiModel

class ExcursionBookedCancelHeaderUiModel : ExcursionCancelBaseUiModel {
    val title: String
    val description: String

    constructor(
        title: String,
        description: String,
    ) : super(0) {
        this.title = title
        this.description = description
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExcursionBookedCancelHeaderUiModel) return false
        if (!super.equals(other)) return false

        if (title != other.title) return false
        return description == other.description
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExcursionBookedCancelHeaderUiModel(title='$title', description='$description')"
    }

    /**
     * Parcelable boilerplate
     */
    constructor(parcel: Parcel) : super(parcel) {
        // Fields are read after the base state and in the same order writeToParcel writes them; a
        // null string is read back as an empty one.
        title = parcel.readString() ?: ""
        description = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExcursionBookedCancelHeaderUiModel> {
            override fun createFromParcel(parcel: Parcel) = ExcursionBookedCancelHeaderUiModel(parcel)

            override fun newArray(size: Int) = arrayOfNulls<ExcursionBookedCancelHeaderUiModel?>(size)
        }
    }
}
