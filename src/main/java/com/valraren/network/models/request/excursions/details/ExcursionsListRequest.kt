package com.valraren.network.models.request.excursions.details

import android.os.Parcel
import android.os.Parcelable

/**
 * Request model for retrieving a list of excursions.
 * Includes filters, pagination, and sorting options.
 *
 * @property requestCode Code identifying the request.
 * @property hotelId Hotel identifier.
 * @property fromDate Start date.
 * @property toDate End date.
 * @property reservationCode Reservation code.
 * @property hotelName Name of the hotel.
 * @property campaign Campaign identifier.
 * @property categoryId ID of the excursion category.
 * @property cityId City identifier.
 * @property venueId Venue identifier.
 * @property excursionId Excursion identifier.
 * @property latitude Latitude of the location.
 * @property longitude Longitude of the location.
 * @property numberOfResultPerPage Number of results per page.
 * @property pageNumber Page number for pagination.
 * @property sortId ID for sorting results.
 * @property selectedFilters List of selected filters.
 * @property text Search text.
 * @property categoryIn Category filter.
 */
data class ExcursionsListRequest(
    var requestCode: String = "",
    val hotelId: String? = null,
    val fromDate: String? = null,
    val toDate: String? = null,
    val reservationCode: String? = null,
    val hotelName: String? = null,
    val campaign: String? = null,
    val categoryId: String? = null,
    val cityId: String? = null,
    val venueId: String? = null,
    val excursionId: String? = null,
    val latitude: Float? = null,
    val longitude: Float? = null,
    val numberOfResultPerPage: Int = -1,
    val pageNumber: Int = -1,
    val sortId: String? = null,
    val selectedFilters: List<String>? = null,
    val text: String? = null,
    val categoryIn: String? = null
) : Parcelable {

    // Float.MAX_VALUE marks a null coordinate in the parcel
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readFloat().takeIf { it != Float.MAX_VALUE },
        parcel.readFloat().takeIf { it != Float.MAX_VALUE },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The write order must match the parcel constructor field for field. Adding or moving a
     * property means changing both in step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(requestCode)
        parcel.writeString(hotelId)
        parcel.writeString(fromDate)
        parcel.writeString(toDate)
        parcel.writeString(reservationCode)
        parcel.writeString(hotelName)
        parcel.writeString(campaign)
        parcel.writeString(categoryId)
        parcel.writeString(cityId)
        parcel.writeString(venueId)
        parcel.writeString(excursionId)
        // A coordinate that really equals Float.MAX_VALUE would read back as null. Valid latitudes
        // and longitudes never come near that value.
        parcel.writeFloat(latitude ?: Float.MAX_VALUE)
        parcel.writeFloat(longitude ?: Float.MAX_VALUE)
        // Ints are written as they are, so the -1 defaults come back unchanged after reading.
        parcel.writeInt(numberOfResultPerPage)
        parcel.writeInt(pageNumber)
        parcel.writeString(sortId)
        // A null list is written as length -1, and createStringArrayList returns null for that
        // length. So null and empty filter lists stay distinct after reading.
        parcel.writeStringList(selectedFilters)
        parcel.writeString(text)
        parcel.writeString(categoryIn)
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
    companion object CREATOR : Parcelable.Creator<ExcursionsListRequest> {
        override fun createFromParcel(parcel: Parcel): ExcursionsListRequest {
            return ExcursionsListRequest(parcel)
        }

        override fun newArray(size: Int): Array<ExcursionsListRequest?> {
            return arrayOfNulls(size)
        }
    }
}
