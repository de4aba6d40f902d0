/*
 * Converts user profiles between the app's UserProfile and the network UserProfile, which the
 * stored UserProfileEntity wraps. toUserProfile unwraps the entity and hands it to
 * fromNetworkProfile, and toNetworkProfile goes the other way. As a stateless object, its
 * functions can be called in any order.
 */
package com.valraren.tda.components.account.repository.mapper

import com.valraren.tda.components.account.profile.UserProfile
import com.valraren.tda.data.storage.provider.tables.userprofile.UserProfileEntity
import com.valraren.network.models.common.UserProfile as NetworkUserProfile

object UserProfileDtoMapper {

    fun toUserProfile(entity: UserProfileEntity): UserProfile {
        return entity.userProfile.fromNetworkProfile()
    }

    /**
     * Copies all thirteen listed fields one to one, password included, so converting and
     * converting back keeps those values.
     */
    fun UserProfile.toNetworkProfile(): NetworkUserProfile {
        return NetworkUserProfile(
            username = username,
            firstName = firstName,
            lastName = lastName,
            firstAndLastNameDisabled = firstAndLastNameDisabled,
            email = email,
            newEmail = newEmail,
            newsletter = newsletter,
            mobilePhoneNumberDisabled = mobilePhoneNumberDisabled,
            mobilePhoneCountryCode = mobilePhoneCountryCode,
            mobilePhoneNumber = mobilePhoneNumber,
            password = password,
            mobilePhoneFaqs = mobilePhoneFaqs,
            faqText = faqText
        )
    }

    /**
     * Exact mirror of toNetworkProfile, listing the same thirteen fields by name.
     */
    fun NetworkUserProfile.fromNetworkProfile(): UserProfile {
        return UserProfile(
            username = this.username,
            firstName = this.firstName,
            lastName = this.lastName,
            firstAndLastNameDisabled = this.firstAndLastNameDisabled,
            email = this.email,
            newEmail = this.newEmail,
            newsletter = this.newsletter,
            mobilePhoneNumberDisabled = this.mobilePhoneNumberDisabled,
            mobilePhoneCountryCode = this.mobilePhoneCountryCode,
            mobilePhoneNumber = this.mobilePhoneNumber,
            password = this.password,
            mobilePhoneFaqs = this.mobilePhoneFaqs,
            faqText = this.faqText
        )
    }
}
