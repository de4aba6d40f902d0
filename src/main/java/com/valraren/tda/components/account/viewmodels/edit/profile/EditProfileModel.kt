/*
 * Groups a profile's name, optional birth date, address and phone sections into one value with
 * field-by-field equality.
 */
package com.valraren.tda.components.account.viewmodels.edit.profile

import java.util.Date

data class EditProfileModel(
    val profileName: ProfileNameViewModel,
    val profileDOB: Date?,
    val profileAddress: ProfileAddressViewModel,
    val profilePhone: ProfilePhoneViewModel,
) {

    /**
     * A missing birth date prints as null.
     */
    override fun toString(): String {
        return "EditProfileModel(profileName=$profileName, profileDOB=$profileDOB, profileAddress=$profileAddress, profilePhone=$profilePhone)"
    }

}
