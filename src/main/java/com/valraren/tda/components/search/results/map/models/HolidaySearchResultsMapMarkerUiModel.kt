/*
 * Describes a search result pin on a Google map by extending the shared marker model with mutable
 * selection state, icon and z-index. It is Parcelable so it can travel through Android bundles,
 * and the Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.valraren.tda.components.search.results.map.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes

import com.valraren.tda.R
import com.valraren.tda.compkit.ui.map.config.GoogleMapMarkerUiModel

data class HolidaySearchResultsMapMarkerUiModel(
    override val id: Int,
    override val latitude: Double,
    override val longitude: Double,
    override val title: String,
    var zIndex: Float,
    var isClicked: Boolean? = false,
    @DrawableRes var markerIcon: Int = R.drawable.ic_pin_unselected
) : GoogleMapMarkerUiModel(id, latitude, longitude, title), Parcelable {

    companion object CREATOR : Parcelable.Creator<HolidaySearchResultsMapMarkerUiModel> {
        /**
         * Z-index bounds for callers; the model itself never clamps zIndex to them.
         */
        const val MAX_Z_INDEX = 1000000f
        const val MIN_Z_INDEX = -1f
        override fun createFromParcel(parcel: Parcel): HolidaySearchResultsMapMarkerUiModel {
            return HolidaySearchResultsMapMarkerUiModel(parcel)
        }

        override fun newArray(size: Int): Array<HolidaySearchResultsMapMarkerUiModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads fields in writeToParcel order; a null title comes back as an empty string.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        latitude = parcel.readDouble(),
        longitude = parcel.readDouble(),
        title = parcel.readString().orEmpty(),
        zIndex = parcel.readFloat(),
        isClicked = parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        markerIcon = parcel.readValue(Int::class.java.classLoader) as Int
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(title)
        parcel.writeFloat(zIndex)
        // writeValue, not a typed write, lets a null isClicked round-trip through readValue.
        parcel.writeValue(isClicked)
        parcel.writeValue(markerIcon)
    }

    override fun describeContents(): Int {
        return 0
    }
}
