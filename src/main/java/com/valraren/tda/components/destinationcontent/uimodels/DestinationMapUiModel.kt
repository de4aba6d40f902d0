/*
 * Carries a map pin's coordinates, label, optional snippet and drawable marker id as a parcelable
 * destination item. Its fields are written after the base's data and rebuilt through CREATOR and
 * the Parcel constructor.
 */
package com.valraren.tda.components.destinationcontent.uimodels

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.valraren.tda.components.destinationcontent.uimodels.base.DestinationBaseUiModel

data class DestinationMapUiModel(
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val snippet: String?,
    @DrawableRes val markerIcon: Int,
) : DestinationBaseUiModel(3) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        with(parcel) {
            writeDouble(latitude)
            writeDouble(longitude)
            writeString(name)
            writeString(snippet)
            writeInt(markerIcon)
        }
    }

    companion object CREATOR : Parcelable.Creator<DestinationMapUiModel> {
        override fun createFromParcel(source: Parcel): DestinationMapUiModel {
            return DestinationMapUiModel(source)
        }

        override fun newArray(size: Int): Array<DestinationMapUiModel?> {
            return arrayOfNulls(size)
        }
    }

    @SuppressLint("ResourceType")
    constructor(source: Parcel) : this(
        source.readDouble(),
        source.readDouble(),
        source.readString().orEmpty(),
        source.readString(),
        source.readInt()
    )

}
