/*
 * Parcelable UI model holding a title and a description, created with base model type 2. It
 * follows the same parcel pattern as the contact models: the base writes its fields, then this
 * class appends its own. The parcel constructor has to read back the same fields in the same
 * order. Equality and hashing combine the base result with both strings.
 */
package com.valraren.tda.components.excursionbooked.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.excursionbooked.uimodels.base.ExcursionBookedBaseUiModel

class ExcursionBookedDescriptionDetailUiModel : ExcursionBookedBaseUiModel {

    val title: String
    val description: String

    constructor(parcel: Parcel) : super(parcel) {
        // Reads the title, then the description, in the order writeToParcel writes them. Swapping
        // either side would mix the two values up. A null becomes "".
        title = parcel.readString() ?: ""
        description = parcel.readString() ?: ""
    }

    constructor(
        title: String,
        description: String
    ) : super(
        2
    ) {
        this.title = title
        this.description = description
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExcursionBookedDescriptionDetailUiModel) return false
        // Both strings are compared only after the base fields already match.
        if (!super.equals(other)) return false

        if (title != other.title) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + title.hashCode()
        // Combines the hashes in the order base, title, description. For example, with a base of 1
        // this gives 31 × (31 × 1 + title hash) + description hash.
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExcursionBookedDescriptionDetailUiModel(title='$title', description='$description')"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Appended after the base fields. Any new field must be added in the same position here
        // and in the parcel constructor.
        parcel.writeString(title)
        parcel.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExcursionBookedDescriptionDetailUiModel> =
            object : Parcelable.Creator<ExcursionBookedDescriptionDetailUiModel> {
                // Rebuilds the object through the parcel constructor, which reads in the same
                // order writeToParcel wrote.
                override fun createFromParcel(
                    parcel: Parcel
                ): ExcursionBookedDescriptionDetailUiModel {
                    return ExcursionBookedDescriptionDetailUiModel(parcel)
                }

                override fun newArray(
                    size: Int
                ): Array<ExcursionBookedDescriptionDetailUiModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
