/*
 * Describes a map card with a section title, a coordinate, an address and whether tapping opens a
 * map, and moves these through a Parcel. LatLng is not written as an object: writeToParcel splits
 * it into a latitude double followed by a longitude double, and the Parcel constructor joins them
 * again. equals, hashCode and toString cover the same four fields. equals and hashCode also
 * include the base class result.
 */
package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean
import app.parcel.writeBoolean
import com.google.android.gms.maps.model.LatLng

class MapInfoCardViewModel : BaseViewModel {
    val sectionTitle: String
    val locationLatLng: LatLng
    val mapAddress: String
    val isOnTapOpenMap: Boolean

    constructor(
        locationLatLng: LatLng,
        mapAddress: String = "",
        onTapOpenMap: Boolean = true,
        sectionTitle: String = "",
    ) : super(3000) {
        this.sectionTitle = sectionTitle
        this.locationLatLng = locationLatLng
        this.mapAddress = mapAddress
        // The constructor parameter onTapOpenMap is stored under the property name isOnTapOpenMap.
        this.isOnTapOpenMap = onTapOpenMap
    }

    constructor(
        parcel: Parcel
    ) : super(parcel) {
        sectionTitle = parcel.readString().orEmpty()
        // Kotlin evaluates arguments left to right, so the first readDouble gets the latitude,
        // which was written first. For a point written as 52.5, 13.4, the reads return 52.5 and
        // then 13.4.
        locationLatLng = with(parcel) { LatLng(readDouble(), readDouble()) }
        mapAddress = parcel.readString().orEmpty()
        // readBoolean must pair with the writeBoolean call in writeToParcel, and both come from
        // the same app.parcel extensions.
        isOnTapOpenMap = parcel.readBoolean()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as MapInfoCardViewModel

        if (sectionTitle != other.sectionTitle) return false
        if (locationLatLng != other.locationLatLng) return false
        if (mapAddress != other.mapAddress) return false
        if (isOnTapOpenMap != other.isOnTapOpenMap) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + sectionTitle.hashCode()
        result = 31 * result + locationLatLng.hashCode()
        result = 31 * result + mapAddress.hashCode()
        // Boolean.hashCode follows java.lang.Boolean, giving 1231 for true and 1237 for false.
        result = 31 * result + isOnTapOpenMap.hashCode()
        return result
    }

    override fun toString(): String {
        return "MapInfoCardViewModel(sectionTitle='$sectionTitle', locationLatLng=$locationLatLng, " +
            "mapAddress='$mapAddress', isOnTapOpenMap=$isOnTapOpenMap)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(sectionTitle)
        parcel.writeDouble(locationLatLng.latitude)
        parcel.writeDouble(locationLatLng.longitude)
        parcel.writeString(mapAddress)
        parcel.writeBoolean(isOnTapOpenMap)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MapInfoCardViewModel> = object : Parcelable.Creator<MapInfoCardViewModel> {
            // CREATOR goes through the public Parcel constructor, which expects the parcel to hold
            // the base fields first and then the four fields in write order.
            override fun createFromParcel(source: Parcel): MapInfoCardViewModel = MapInfoCardViewModel(source)
            override fun newArray(size: Int): Array<MapInfoCardViewModel?> = arrayOfNulls(size)
        }
    }
}
