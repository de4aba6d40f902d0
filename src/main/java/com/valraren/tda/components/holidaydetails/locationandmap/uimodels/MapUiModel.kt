/*
 * Holds a map marker's coordinates and title as a parcelable view model of type MAP. The mapper
 * uses the field constructor. The parcel constructor, reached through CREATOR, restores the fields
 * in the order writeToParcel writes them. equals and hashCode cover the base state plus all three
 * fields.
 */
package com.valraren.tda.components.holidaydetails.locationandmap.uimodels

import android.os.Parcel
import android.os.Parcelable

/***
 * Map data object.
 */
class MapUiModel : LocationAndMapBaseUiModel {

    var latitude: Double
    var longitude: Double
    var title: String

    constructor(
        latitude: Double,
        longitude: Double,
        title: String
    ) : super(LocationAndMapBaseUiModel.Types.MAP) {
        this.latitude = latitude
        this.longitude = longitude
        this.title = title
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapUiModel) return false
        // Base state must also match, so equal coordinates and titles alone are not enough for
        // equality.
        if (!super.equals(other)) return false
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        if (title != other.title) return false
        return true
    }

    /**
     * Mixes the same values that equals compares, keeping equal models at equal hash codes.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    /**
     * Base data goes first, then latitude, longitude and title. The parcel constructor must read
     * them in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeString(title)
    }

    @Suppress("UNUSED")
    constructor(parcel: Parcel) : super(parcel) {
        latitude = parcel.readDouble()
        longitude = parcel.readDouble()
        // A null string in the parcel becomes an empty title.
        title = parcel.readString() ?: ""
    }

    @Suppress("UNUSED")
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MapUiModel> {
            override fun createFromParcel(parcel: Parcel): MapUiModel {
                return MapUiModel(parcel)
            }

            override fun newArray(size: Int): Array<MapUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
