/*
 * Holds a title, two image URLs and descriptive text for a hotel rating and round-trips them
 * through a Parcel. The base class writes and reads its data first. The four strings follow in the
 * order title, tuiRatingImageUrl, tripAdvisorDescriptionText, tripAdvisorImageUrl, and both sides
 * must keep that order.
 */
package com.valraren.tda.components.hotel.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.hotel.viewmodels.base.HotelBaseViewModel
import kotlin.jvm.JvmField

class HotelRatingViewModel : HotelBaseViewModel {

    val title: String
    val tuiRatingImageUrl: String
    val tripAdvisorDescriptionText: String
    val tripAdvisorImageUrl: String

    /**
     * Every argument defaults to an empty string, so an instance built with no arguments still has
     * all four fields non-null.
     */
    constructor(
        title: String = "",
        tuiRatingImageUrl: String = "",
        tripAdvisorDescriptionText: String = "",
        tripAdvisorImageUrl: String = ""
    ) : super(5) {
        this.title = title
        this.tuiRatingImageUrl = tuiRatingImageUrl
        this.tripAdvisorDescriptionText = tripAdvisorDescriptionText
        this.tripAdvisorImageUrl = tripAdvisorImageUrl
    }

    /**
     * Any readString that returns null is turned into an empty string by orEmpty, which matches
     * the defaults of the public constructor.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readString().orEmpty()
        tuiRatingImageUrl = parcel.readString().orEmpty()
        tripAdvisorDescriptionText = parcel.readString().orEmpty()
        tripAdvisorImageUrl = parcel.readString().orEmpty()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(tuiRatingImageUrl)
        parcel.writeString(tripAdvisorDescriptionText)
        parcel.writeString(tripAdvisorImageUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HotelRatingViewModel> {
            override fun createFromParcel(parcel: Parcel): HotelRatingViewModel {
                return HotelRatingViewModel(parcel)
            }

            override fun newArray(size: Int): Array<HotelRatingViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
