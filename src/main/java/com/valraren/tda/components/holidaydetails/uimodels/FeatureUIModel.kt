/*
 * Holds a titled list of feature strings as a view model of base type 3 and moves it through a
 * Parcel. The Parcel constructor reads the title and then the list, and CREATOR builds every
 * unparceled instance through that constructor. As a data class, its equals and hashCode use only
 * title and features.
 */
package com.valraren.tda.components.holidaydetails.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.holidaydetails.uimodels.base.HolidayDetailsBaseUIModel
import kotlin.jvm.JvmField

data class FeatureUIModel(
    val title: String = "",
    val features: List<String> = listOf()
): HolidayDetailsBaseUIModel(
    type = 3
), Parcelable {
    /**
     * Write order must match the Parcel constructor. The type is never written: it is always 3.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeStringList(features)
    }

    /**
     * A null string or list read back becomes an empty value, so the non-null properties never
     * receive null.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "", source.createStringArrayList() ?: listOf()
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeatureUIModel> = object : Parcelable.Creator<FeatureUIModel> {
            override fun createFromParcel(parcel: Parcel): FeatureUIModel {
                return FeatureUIModel(parcel)
            }

            override fun newArray(size: Int): Array<FeatureUIModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
