/*
 * Describes one dashboard tile, tied to a section by sectionId, with an optional icon resource, a
 * label, a target string and two badge flags. writeToParcel emits the base part and then six
 * fields in a fixed order, which the Parcel constructor reads back, and CREATOR routes
 * unparcelling through that constructor.
 */
package com.valraren.tda.components.tripdashboard.models.ui

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean
import app.parcel.writeBoolean
import com.valraren.tda.compkit.extensions.intOrZero
import kotlin.jvm.JvmField

data class TripDashboardTileUiModel(
    val iconResId: Int? = null,
    val sectionId: String,
    val label: String,
    var isBadgeVisible: Boolean = false,
    val target: String,
    val isBadgeActive: Boolean
) : TripDashboardBaseItemUiModel(2, sectionId) {

    /**
     * The read order (int, string, string, boolean, string, boolean) must match writeToParcel.
     * Because readInt never yields null, iconResId is non-null after a round trip, and null
     * strings read back as empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        readBoolean(parcel),
        parcel.readString() ?: "",
        readBoolean(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(iconResId.intOrZero())
        parcel.writeString(sectionId)
        parcel.writeString(label)
        writeBoolean(parcel, isBadgeVisible)
        parcel.writeString(target)
        writeBoolean(parcel, isBadgeActive)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripDashboardTileUiModel> =
            object : Parcelable.Creator<TripDashboardTileUiModel> {
                override fun createFromParcel(parcel: Parcel): TripDashboardTileUiModel {
                    return TripDashboardTileUiModel(parcel)
                }

                override fun newArray(size: Int): Array<TripDashboardTileUiModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
