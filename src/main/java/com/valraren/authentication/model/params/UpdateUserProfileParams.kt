/*
 * Bundles the profile parts to update and makes them Parcelable so they can be passed in an
 * Android Parcel. writeToParcel writes the four parts in a fixed order, the Parcel constructor
 * reads them back in that same order, and CREATOR rebuilds instances through that constructor.
 */
package com.valraren.authentication.model.params

import android.os.Parcel
import android.os.Parcelable
import com.valraren.authentication.model.success.UserAddress
import com.valraren.authentication.model.success.UserBirthDate
import com.valraren.authentication.model.success.UserDetails
import com.valraren.authentication.model.success.UserPhone

data class UpdateUserProfileParams(
    val userDetails: UserDetails,
    val userDOB: UserBirthDate?,
    val userAddress: UserAddress?,
    val userPhone: UserPhone?
) : Parcelable {
    /**
     * Only userDetails is required: reading null for it throws IllegalArgumentException, while the
     * other three stay null. The reads must follow writeToParcel's order.
     */
    constructor(parcel: Parcel) : this(
        requireNotNull(parcel.readParcelable<UserDetails>(UserDetails::class.java.classLoader)) { "UserDetails must not be null" },
        parcel.readParcelable(UserBirthDate::class.java.classLoader),
        parcel.readParcelable(UserAddress::class.java.classLoader),
        parcel.readParcelable(UserPhone::class.java.classLoader)
    )

    /**
     * Keep this order in step with the constructor's reads; null optional parts are written as
     * null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(userDetails, flags)
        parcel.writeParcelable(userDOB, flags)
        parcel.writeParcelable(userAddress, flags)
        parcel.writeParcelable(userPhone, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateUserProfileParams> {
        override fun createFromParcel(parcel: Parcel): UpdateUserProfileParams {
            return UpdateUserProfileParams(parcel)
        }

        override fun newArray(size: Int): Array<UpdateUserProfileParams?> {
            return arrayOfNulls(size)
        }
    }
}
