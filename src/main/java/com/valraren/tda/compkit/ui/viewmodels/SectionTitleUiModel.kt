/*
 * Holds one section title string for a list item whose base model type is fixed at 10037, and
 * round-trips it through a Parcel, with the base fields first and the title after them.
 */
package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable

class SectionTitleUiModel : BaseViewModel {
    val title: String

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionTitleUiModel> = object : Parcelable.Creator<SectionTitleUiModel> {
            override fun createFromParcel(parcel: Parcel): SectionTitleUiModel {
                return SectionTitleUiModel(parcel)
            }

            override fun newArray(size: Int): Array<SectionTitleUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    constructor(title: String) : super(10037) {
        this.title = title
    }

    /**
     * Reads the base fields through super(parcel) before the title, matching the write order
     * below; a null string in the parcel becomes an empty title.
     */
    constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readString().orEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionTitleUiModel) return false
        // Base state must match too, so two equal titles with different base fields are unequal.
        if (!super.equals(other)) return false

        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "SectionTitleUiModel(title='$title')"
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
    }
}
