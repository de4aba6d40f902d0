/*
 * A parcelable pair of an optional image URL and an image type code, which resolveImageType turns
 * into an ImageType telling the UI what to load.
 */
package com.valraren.tda.components.account.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.R

data class ImageBooking(val imageUrl: String?, val imageType: String?) : Parcelable {

    /**
     * Reads the two strings in the same order writeToParcel writes them, and either may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString())

    fun resolveImageType(): ImageType? =
        when {
            // A non-blank image url takes precedence over the image type
            !imageUrl.isNullOrBlank() -> ImageType.Url(imageUrl)
            imageType.isNullOrBlank() -> ImageType.NothingToLoad

            // Matching is exact and case-sensitive.
            imageType == "ACCOMMODATION" ->
                ImageType.Resource(
                    com.valraren.tda.R.drawable.account_bookings_stock_room)
            imageType == "ACCOMMODATION_ONLY" ->
                ImageType.Resource(
                    com.valraren.tda.R.drawable.account_bookings_stock_hotel)

            imageType == "ACCOMMODATION_AND_TRANSPORT" ->
                ImageType.Resource(
                    com.valraren.tda.R.drawable.account_bookings_stock_package_holiday)

            else -> ImageType.NothingToLoad
        }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(imageType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageBooking> = object : Parcelable.Creator<ImageBooking> {
            override fun createFromParcel(parcel: Parcel): ImageBooking {
                return ImageBooking(parcel)
            }

            override fun newArray(size: Int): Array<ImageBooking?> {
                return arrayOfNulls(size)
            }
        }
    }
}
