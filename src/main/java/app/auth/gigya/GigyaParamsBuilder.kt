/*
 * Builds the parameter maps for account requests. Each function reads one params object and
 * returns a read-only map whose nested objects are built as org.json JSONObject or JSONArray
 * values. The include and expiration maps are fixed and take no input. Many optional fields are
 * written as JSONObject.NULL so that the key is kept with an explicit null.
 */
package app.auth.gigya

import com.valraren.authentication.model.SocialLoginProvider
import com.valraren.authentication.model.params.ChangePasswordParams
import com.valraren.authentication.model.params.FinishEmailVerificationFlowParams
import com.valraren.authentication.model.params.RegistrationParams
import com.valraren.authentication.model.params.ResendVerificationEmailParams
import com.valraren.authentication.model.params.ResetPasswordParams
import com.valraren.authentication.model.params.UpdateUserProfileParams
import com.valraren.authentication.model.success.TravelCompanion
import com.valraren.authentication.model.success.UserEmergencyContact
import org.json.JSONArray
import org.json.JSONObject

object GigyaParamsBuilder {

    /**
     * org.json's put removes a key whose value is null. So if the first name, last name or
     * salutation is null, that key is left out of its object, while a null lang stays in the outer
     * map as null.
     */
    fun registrationBody(registrationParams: RegistrationParams): Map<String, Any?> {
        val profileParams = JSONObject().apply {
            put("firstName", registrationParams.firstName)
            put("lastName", registrationParams.lastName)
        }

        val dataParams = JSONObject().apply {
            put("title", registrationParams.salutation)
        }

        return mapOf<String, Any?>(
            "profile" to profileParams,
            "lang" to registrationParams.languageCode,
            "data" to dataParams
        )
    }

    fun resendVerificationBody(
        params: ResendVerificationEmailParams
    ): Map<String, Any> {
        return mapOf(
            "email" to params.email,
            "regToken" to params.regToken
        )
    }

    fun socialProviderParams(socialLoginProvider: SocialLoginProvider): Map<String, Any> {
        return mapOf("provider" to socialLoginProvider.providerName)
    }

    fun updateProfileBody(
        params: UpdateUserProfileParams
    ): Map<String, Any> {
        // Each optional field maps a missing value to JSONObject.NULL, so the key is still sent.
        // For example, a null userAddress gives null address, zip, city and country here, and null
        // line2 and line3 under data.address.
        val profileParams = JSONObject().apply {
            put("firstName", params.userDetails.name)
            put("lastName", params.userDetails.surname)
            put("birthDay", params.userDOB?.birthDay ?: JSONObject.NULL)
            put("birthMonth", params.userDOB?.birthMonth ?: JSONObject.NULL)
            put("birthYear", params.userDOB?.birthYear ?: JSONObject.NULL)
            put("address", params.userAddress?.addressLine1 ?: JSONObject.NULL)
            put("zip", params.userAddress?.addressZip ?: JSONObject.NULL)
            put("city", params.userAddress?.addressCity ?: JSONObject.NULL)
            put("country", params.userAddress?.addressCountry ?: JSONObject.NULL)
        }

        val addressParams = JSONObject().apply {
            put("line2", params.userAddress?.addressLine2 ?: JSONObject.NULL)
            put("line3", params.userAddress?.addressLine3 ?: JSONObject.NULL)
        }

        val phoneParams = JSONObject().apply {
            put("countryCode", params.userPhone?.phoneCountryCode ?: JSONObject.NULL)
            put("number", params.userPhone?.phoneNumber ?: JSONObject.NULL)
        }

        // Address lines two and three and the phone go under data rather than profile, next to the
        // title.
        val dataParams = JSONObject().apply {
            put("title", params.userDetails.title)
            put("address", addressParams)
            put("phone", phoneParams)
        }

        return mapOf(
            "profile" to profileParams,
            "data" to dataParams
        )
    }

    fun emergencyContactBody(params: UserEmergencyContact): Map<String, Any> {
        // Each of the five keys stays present with JSONObject.NULL when its value is missing.
        val emergencyContactParams = JSONObject().apply {
            put("firstName", params.firstName ?: JSONObject.NULL)
            put("lastName", params.lastName ?: JSONObject.NULL)
            put("phoneCountryCode", params.phoneCountryCode ?: JSONObject.NULL)
            put("phoneNumber", params.phoneNumber ?: JSONObject.NULL)
            put("relationship", params.relationship ?: JSONObject.NULL)
        }

        val dataParams = JSONObject().apply {
            put("emergencyContact", emergencyContactParams)
        }

        return mapOf("data" to dataParams)
    }

    fun resetPasswordBody(resetPasswordParams: ResetPasswordParams): Map<String, Any?> {
        return mapOf<String, Any?>(
            "loginID" to resetPasswordParams.userEmail,
            "lang" to resetPasswordParams.langCode
        )
    }

    fun changePasswordBody(changePasswordParams: ChangePasswordParams): Map<String, Any> {
        return mapOf<String, Any>(
            "password" to changePasswordParams.current,
            "newPassword" to changePasswordParams.new
        )
    }

    /**
     * Only spaces change. A uid of "a b c" becomes "a+b+c", and every other character, including
     * an existing '+', passes through unchanged.
     */
    fun finishVerificationBody(params: FinishEmailVerificationFlowParams): Map<String, Any> {
        return mapOf<String, Any>(
            "siteUID" to params.uid.encodeSpacesAsPlus(),
            "UIDSig" to params.uidSignature.encodeSpacesAsPlus(),
            "UIDTimestamp" to params.uidTimestamp.encodeSpacesAsPlus()
        )
    }

    /**
     * Each companion becomes one JSONObject with all four keys present. An empty list still sends
     * data.additionalPassengers as an empty array.
     */
    fun additionalPassengersParams(travelCompanions: List<TravelCompanion>): Map<String, Any> {
        val additionalPassengers = travelCompanions.map { travelCompanion ->
            JSONObject().apply {
                put("title", travelCompanion.title ?: JSONObject.NULL)
                put("firstName", travelCompanion.firstName ?: JSONObject.NULL)
                put("lastName", travelCompanion.lastName ?: JSONObject.NULL)
                put("dateOfBirth", travelCompanion.dateOfBirth ?: JSONObject.NULL)
            }
        }
        val dataParams = JSONObject().apply {
            put("additionalPassengers", JSONArray(additionalPassengers))
        }
        return mapOf("data" to dataParams)
    }

    /**
     * Returns the same single include entry as profileDataParams; profileAddressParams adds
     * extraProfileFields on top of it.
     */
    fun dataIncludeParams(): Map<String, Any> {
        return mapOf<String, Any>("include" to "profile, data")
    }

    fun profileAddressParams(): Map<String, Any> {
        return mapOf<String, Any>(
            "include" to "profile, data",
            "extraProfileFields" to "address"
        )
    }


    fun profileDataParams(): Map<String, Any> {
        return mapOf<String, Any>("include" to "profile, data")
    }

    /**
     * The value sent is the Int 1800.
     */
    fun expirationParams(): Map<String, Any> {
        // Session expiration of 30 minutes, in seconds
        return mapOf<String, Any>("expiration" to 60 * 30)
    }

    private fun String.encodeSpacesAsPlus(): String {
        return replace(" ", "+")
    }
}
