/*
 * Holds the header row for one country's important information and passes it between screens as an
 * Android parcel. The parcel constructor must read the fields in the same order that writeToParcel
 * writes them: the base class's fields first, then countryId, then title.
 */
package com.valraren.tda.components.importantinformation.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

class ImportantInfoHeaderUIModel : BaseViewModel {
    private val countryId: String
    val title: String

    class Types {
        companion object {
        }
    }

    /**
     * The base constructor gets countryId and its hash code, so headers with the same countryId
     * get the same value there.
     */
    constructor(countryId: String, title: String, groupId: Int)
            : super(0, countryId.hashCode(), groupId, countryId) {
        this.countryId = countryId
        this.title = title
    }

    constructor(parcel: Parcel) : super(parcel) {
        // A null string in the parcel becomes an empty string, so both fields stay non-null.
        countryId = parcel.readString() ?: ""
        title = parcel.readString() ?: ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImportantInfoHeaderUIModel) return false
        if (!super.equals(other)) return false

        other as ImportantInfoHeaderUIModel

        if (countryId != other.countryId) return false
        if (title != other.title) return false

        return true
    }

    /**
     * Adds the same two fields that equals compares to the base hash, so equal headers always hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + countryId.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(countryId)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImportantInfoHeaderUIModel> {
        override fun createFromParcel(parcel: Parcel): ImportantInfoHeaderUIModel {
            return ImportantInfoHeaderUIModel(parcel)
        }

        override fun newArray(size: Int): Array<ImportantInfoHeaderUIModel?> {
            return arrayOfNulls(size)
        }
    }

}
