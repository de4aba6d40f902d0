/*
 * Carries an excursion's description content and segments and round-trips them through an Android
 * Parcel in the order base state, content, segments.
 */
package com.valraren.tda.components.excursions.models

import android.os.Parcel
import android.os.Parcelable

import com.valraren.tda.compkit.ui.viewmodels.GenericContentUIModel

data class DescriptionUIModel(
    val content: GenericContentUIModel,
    val segments: List<SegmentUIModel>
) : BaseExcursionsModel(1), Parcelable {

    /**
     * Builds a throwaway base object first so reads follow writeToParcel's order; absent content
     * becomes GenericContentUIModel(texts = null) and an absent segment list becomes empty.
     */
    constructor(parcel: Parcel) : this(
        BaseExcursionsModel(parcel).let { parcel.readParcelable(GenericContentUIModel::class.java.classLoader) ?: GenericContentUIModel(texts = null) },
        parcel.createTypedArrayList(SegmentUIModel.CREATOR)?.toList() ?: emptyList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written first because the parcel constructor reads base state before content.
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(content, flags)
        parcel.writeTypedList(segments)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DescriptionUIModel> {
        override fun createFromParcel(parcel: Parcel): DescriptionUIModel {
            return DescriptionUIModel(parcel)
        }

        override fun newArray(size: Int): Array<DescriptionUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
