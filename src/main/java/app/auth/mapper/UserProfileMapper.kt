/*
 * Assembles a UserProfile from a Gigya response by combining its account data and profile, handing
 * each section to a small builder. toUserProfile is the entry point, and the other builders take
 * already-extracted objects. Email, first name and last name are required and throw
 * IllegalArgumentException when null, while the other fields pass through as nullable.
 */
package app.auth.mapper

import app.auth.gigya2.getAccountData
import app.auth.gigya2.getAccountProfile
import com.gigya.android.sdk.account.models.Profile
import com.gigya.android.sdk.api.GigyaApiResponse
import com.valraren.authentication.model.success.AccountData
import com.valraren.authentication.model.success.UserAddress
import com.valraren.authentication.model.success.UserBirthDate
import com.valraren.authentication.model.success.UserDetails
import com.valraren.authentication.model.success.UserPhone
import com.valraren.authentication.model.success.UserProfile

object UserProfileMapper {

    fun toUserProfile(gigyaApiResponse: GigyaApiResponse): UserProfile {
        // Both extractions throw before any mapping if the response lacks data or profile.
        val accountData = gigyaApiResponse.getAccountData()
        val accountProfile = gigyaApiResponse.getAccountProfile()
        return UserProfile(
            email = requireNotNull(accountProfile.email) { "User email is mandatory" },
            userDetails = toUserDetails(accountData, accountProfile),
            phone = toUserPhone(accountData),
            address = toUserAddress(accountData, accountProfile),
            birthDate = toUserBirthDate(accountProfile)
        )
    }

    fun toUserAddress(
        accountData: AccountData,
        accountProfile: Profile
    ) = UserAddress(
        addressLine1 = accountProfile.address,
        addressLine2 = accountData.address?.line2,
        addressLine3 = accountData.address?.line3,
        addressZip = accountProfile.zip,
        addressCity = accountProfile.city,
        addressCountry = accountProfile.country
    )

    /**
     * Returns a date only when year, month and day are all set, so a year and month with a null
     * day give null rather than a partial date.
     */
    fun toUserBirthDate(accountProfile: Profile): UserBirthDate? {
        return if (accountProfile.birthYear != null &&
            accountProfile.birthMonth != null &&
            accountProfile.birthDay != null
        ) {
            UserBirthDate(
                birthYear = accountProfile.birthYear,
                birthMonth = accountProfile.birthMonth,
                birthDay = accountProfile.birthDay
            )
        } else {
            null
        }
    }

    /**
     * A null phone yields a UserPhone with both fields null, not a null object.
     */
    fun toUserPhone(accountData: AccountData) = UserPhone(
        phoneCountryCode = accountData.phone?.countryCode,
        phoneNumber = accountData.phone?.number
    )

    /**
     * The title may be null, but a missing name throws.
     */
    fun toUserDetails(
        accountData: AccountData,
        accountProfile: Profile
    ) = UserDetails(
        title = accountData.title,
        name = requireNotNull(accountProfile.firstName) { "User first name is mandatory" },
        surname = requireNotNull(accountProfile.lastName) { "User last name is mandatory" }
    )
}
