/*
 * Holds up to six optional address parts and renders them as one string through formatAddress,
 * which toString also uses. It is sent between Android components as a Parcelable, so the Parcel
 * constructor and writeToParcel must keep the same field order.
 */
package com.valraren.authentication.model.success

import android.os.Parcel
import android.os.Parcelable

data class UserAddress(
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val addressLine3: String? = null,
    val addressZip: String? = null,
    val addressCity: String? = null,
    val addressCountry: String? = null
) : Parcelable {
    /**
     * Reads the six strings in the order writeToParcel writes them, so changing only one of the
     * two orders would put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        addressLine1 = parcel.readString(),
        addressLine2 = parcel.readString(),
        addressLine3 = parcel.readString(),
        addressZip = parcel.readString(),
        addressCity = parcel.readString(),
        addressCountry = parcel.readString()
    )

    /**
     * A non-blank countryName replaces addressCountry in the output, so formatAddress("France")
     * with addressCountry "FR" ends with "France".
     */
    fun formatAddress(countryName: String? = null): String {
        // If all six parts are null or blank, the result is "" and nothing is built.
        return if (this.isNullOrEmpty()) {
            ""
        } else {
            buildString {
                // Null parts are skipped, and each non-null part goes to appendNewLineIfNotEmpty
                // in the fixed order line1, line2, line3, zip, city, country.
                addressLine1?.let {appendNewLineIfNotEmpty(it)}
                addressLine2?.let {appendNewLineIfNotEmpty(it)}
                addressLine3?.let {appendNewLineIfNotEmpty(it)}
                addressZip?.let {appendNewLineIfNotEmpty(it)}
                addressCity?.let {appendNewLineIfNotEmpty(it)}
                // If countryName is null or blank, the stored addressCountry is used.
                if (countryName == null || countryName.isBlank()){
                    addressCountry?.let {appendNewLineIfNotEmpty(it)}
                } else {
                    appendNewLineIfNotEmpty(countryName)
                }

            }
        }
    }

    /**
     * True only when every part is null or blank, so a zip of "1000" alone makes it false.
     */
    fun isNullOrEmpty(): Boolean {
        return addressLine1.isNullOrBlank() &&
            addressLine2.isNullOrBlank() &&
            addressLine3.isNullOrBlank() &&
            addressZip.isNullOrBlank() &&
            addressCity.isNullOrBlank() &&
            addressCountry.isNullOrBlank()
    }

    /**
     * Passes no countryName, so the stored addressCountry is printed; this replaces the data
     * class's generated field listing.
     */
    override fun toString(): String {
        return formatAddress()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressLine1)
        parcel.writeString(addressLine2)
        parcel.writeString(addressLine3)
        parcel.writeString(addressZip)
        parcel.writeString(addressCity)
        parcel.writeString(addressCountry)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserAddress> {
        override fun createFromParcel(parcel: Parcel): UserAddress {
            return UserAddress(parcel)
        }

        override fun newArray(size: Int): Array<UserAddress?> {
            return arrayOfNulls(size)
        }
    }
}
