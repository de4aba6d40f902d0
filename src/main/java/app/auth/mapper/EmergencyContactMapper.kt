/*
 * Builds a UserEmergencyContact from a Gigya response's account data, copying each emergency
 * contact field unchanged.
 */
package app.auth.mapper

import app.auth.gigya2.getAccountData
import com.gigya.android.sdk.api.GigyaApiResponse
import com.valraren.authentication.model.success.UserEmergencyContact

object EmergencyContactMapper {
    fun toEmergencyContact(gigyaApiResponse: GigyaApiResponse): UserEmergencyContact {
        // getAccountData throws if data is missing, but a null emergencyContact yields a contact
        // whose fields are all null.
        return gigyaApiResponse.getAccountData().let {
            UserEmergencyContact(
                firstName = it.emergencyContact?.firstName,
                lastName = it.emergencyContact?.lastName,
                phoneCountryCode = it.emergencyContact?.phoneCountryCode,
                phoneNumber = it.emergencyContact?.phoneNumber,
                relationship = it.emergencyContact?.relationship
            )
        }
    }
}
