/*
 * Parcelable model for a map section holding a list of markers and two drawable ids for route
 * icons, passing 7 to TransferInfoBaseUiModel. Markers are parceled through
 * GoogleMapMarkerUiModelParceler behind a count prefix. The private constructor reads the count,
 * the markers and then the two icons in the order writeToParcel uses.
 */
package com.valraren.tda.components.transfer.uimodels

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.valraren.tda.compkit.ui.map.config.GoogleMapMarkerUiModel
import com.valraren.tda.compkit.ui.map.config.GoogleMapMarkerUiModelParceler
import com.valraren.tda.components.transfer.uimodels.base.TransferInfoBaseUiModel

data class TransferInfoMapUiModel(
    val mapPoints: List<GoogleMapMarkerUiModel> = emptyList(),
    @DrawableRes val routeIcon: Int,
    @DrawableRes val routeIconStop: Int
): TransferInfoBaseUiModel(7), Parcelable {

    companion object CREATOR : Parcelable.Creator<TransferInfoMapUiModel> {
        override fun createFromParcel(parcel: Parcel): TransferInfoMapUiModel {
            return TransferInfoMapUiModel(parcel)
        }

        override fun newArray(size: Int): Array<TransferInfoMapUiModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * For two markers the parcel holds the int 2, then two marker records, then routeIcon and
     * routeIconStop. Reading the markers before the icons keeps the parcel position aligned.
     */
    private constructor(parcel: Parcel) : this(
        mapPoints = mutableListOf<GoogleMapMarkerUiModel>().apply {
            // The range end is evaluated once, so exactly one count int is consumed before the
            // marker records.
            for (i in 0 until parcel.readInt()) {
                add(GoogleMapMarkerUiModelParceler.create(parcel))
            }
        },
        routeIcon = parcel.readInt(),
        routeIconStop = parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size is written first so the reader knows how many marker records to consume; an
        // empty list writes just 0 followed by the icons.
        parcel.writeInt(mapPoints.size)
        mapPoints.forEach {
            with(GoogleMapMarkerUiModelParceler) { it.write(parcel, flags) }
        }
        parcel.writeInt(routeIcon)
        parcel.writeInt(routeIconStop)
    }

    override fun describeContents(): Int = 0
}
