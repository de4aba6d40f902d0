/*
 * Reads the mandatory data and profile fields out of a Gigya API response, failing with
 * IllegalArgumentException when either is missing, so mappers can rely on non-null results.
 */
package app.auth.gigya2

import com.gigya.android.sdk.account.models.Profile
import com.gigya.android.sdk.api.GigyaApiResponse
import com.valraren.authentication.model.success.AccountData

internal fun GigyaApiResponse.getAccountData(): AccountData {
    val data = requireNotNull(getField("data", AccountData::class.java)) {
        "Account info data is mandatory field"
    }
    return data
}

internal fun GigyaApiResponse.getAccountProfile(): Profile {
    val profile = requireNotNull(getField("profile", Profile::class.java)) {
        "Account info profile is mandatory field"
    }
    return profile
}
