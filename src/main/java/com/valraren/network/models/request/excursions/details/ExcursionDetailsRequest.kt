package com.valraren.network.models.request.excursions.details

import android.os.Parcel
import android.os.Parcelable

/**
 * Request model for fetching details of a specific excursion.
 *
 * @property hotelId ID of the hotel.
 * @property hotelName Name of the hotel.
 * @property fromDate Start date.
 * @property toDate End date.
 * @property bookingRef Booking reference.
 * @property excursionId ID of the specific excursion.
 */
data class ExcursionDetailsRequest(
    val hotelId: String? = null,
    val hotelName: String? = null,
    val fromDate: String? = null,
    val toDate: String? = null,
    val bookingRef: String? = null,
    val excursionId: String = ""
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. orEmpty keeps excursionId
     * non-null even if the parcel holds null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString().orEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hotelId)
        parcel.writeString(hotelName)
        parcel.writeString(fromDate)
        parcel.writeString(toDate)
        parcel.writeString(bookingRef)
        parcel.writeString(excursionId)
    }

    /**
     * Zero because no field carries a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android uses to
     * rebuild Parcelable objects.
     */
    companion object CREATOR : Parcelable.Creator<ExcursionDetailsRequest> {
        override fun createFromParcel(parcel: Parcel): ExcursionDetailsRequest {
            return ExcursionDetailsRequest(parcel)
        }

        override fun newArray(size: Int): Array<ExcursionDetailsRequest?> {
            return arrayOfNulls(size)
        }
    }
}
