/*
 * Writes a marker model's id, latitude, longitude and title to a Parcel and reads them back in
 * that same order. Changing one order without the other would shift the values into the wrong
 * fields. create always builds the base GoogleMapMarkerUiModel.
 */
package com.valraren.tda.compkit.ui.map.config

import android.os.Parcel
import kotlinx.parcelize.Parceler

object GoogleMapMarkerUiModelParceler : Parceler<GoogleMapMarkerUiModel> {

    override fun GoogleMapMarkerUiModel.write(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(title)
    }

    override fun create(parcel: Parcel): GoogleMapMarkerUiModel =
        GoogleMapMarkerUiModel(
            id = parcel.readInt(),
            latitude = parcel.readDouble(),
            longitude = parcel.readDouble(),
            title = parcel.readString()
        )
}
