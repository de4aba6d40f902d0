/*
 * Holds what a room's detail view shows (image URL, title, long description, a feature list and a
 * summary list), with value equality and Parcel support. equals, hashCode and toString all cover
 * the same five properties. writeToParcel writes the base class data and then these fields, in the
 * order the Parcel constructor reads them back.
 */
package com.valraren.tda.components.holidayconfiguration.rooms.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

class HolidayConfigurationRoomDetailUiModel(
    val imageUrl: String,
    val title: String,
    val longDescription: String,
    val features: List<String>,
    val summary: List<String>,
) : BaseViewModel(11) {

    /**
     * Null strings or lists read from the parcel become empty through orEmpty, so every property
     * stays non-null. These reads must keep the order writeToParcel writes, or every later value
     * shifts.
     */
    constructor(parcel: Parcel) : this(
        imageUrl = parcel.readString().orEmpty(),
        title = parcel.readString().orEmpty(),
        longDescription = parcel.readString().orEmpty(),
        features = parcel.createStringArrayList().orEmpty(),
        summary = parcel.createStringArrayList().orEmpty()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HolidayConfigurationRoomDetailUiModel) return false

        if (imageUrl != other.imageUrl) return false
        if (title != other.title) return false
        if (longDescription != other.longDescription) return false
        if (features != other.features) return false
        if (summary != other.summary) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same five fields that equals compares, multiplying by 31 at each step, so
        // equal models always hash equally.
        var result = imageUrl.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + longDescription.hashCode()
        result = 31 * result + features.hashCode()
        result = 31 * result + summary.hashCode()
        return result
    }

    override fun toString(): String {
        return "HolidayConfigurationRoomDetailUiModel(imageUrl=$imageUrl, title=$title, " +
            "longDescription=$longDescription, features=$features, summary=$summary)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The base class data goes first, ahead of this class's own fields.
        super.writeToParcel(parcel, flags)
        parcel.writeString(imageUrl)
        parcel.writeString(title)
        parcel.writeString(longDescription)
        parcel.writeStringList(features)
        parcel.writeStringList(summary)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable machinery looks up. newArray returns a null-filled array of the requested size.
     */
    companion object CREATOR :
        Parcelable.Creator<HolidayConfigurationRoomDetailUiModel> {
        override fun createFromParcel(parcel: Parcel): HolidayConfigurationRoomDetailUiModel {
            return HolidayConfigurationRoomDetailUiModel(parcel)
        }

        override fun newArray(size: Int): Array<HolidayConfigurationRoomDetailUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
