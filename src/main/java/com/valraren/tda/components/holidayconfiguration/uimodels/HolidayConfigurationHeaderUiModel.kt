/*
 * Holds a single title string for a header item. It parcels the title after the base class's own
 * data, and its equality and hashing depend on the title alone.
 */
package com.valraren.tda.components.holidayconfiguration.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import kotlin.jvm.JvmField

class HolidayConfigurationHeaderUiModel(
    val title: String,
) : BaseViewModel(
    10
) {

    /**
     * Reads back the one string that writeToParcel adds; a null read becomes "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HolidayConfigurationHeaderUiModel) return false

        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        return title.hashCode()
    }

    override fun toString(): String {
        return "HolidayConfigurationHeaderUiModel(" +
            "title=$title)"
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HolidayConfigurationHeaderUiModel> =
            object : Parcelable.Creator<HolidayConfigurationHeaderUiModel> {
                override fun createFromParcel(parcel: Parcel): HolidayConfigurationHeaderUiModel {
                    return HolidayConfigurationHeaderUiModel(parcel)
                }

                override fun newArray(size: Int): Array<HolidayConfigurationHeaderUiModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
