/*
 * Pushes a changed profile to the travel API, caches the server's reply locally through
 * UserProfileDao, and maps that reply back into the app model for the caller.
 */
package com.valraren.tda.components.account.interactor

import app.booking.service.TravelApiService
import com.valraren.network.models.common.UserProfile as NetworkUserProfile
import com.valraren.tda.components.account.profile.UserProfile
import com.valraren.tda.components.account.repository.mapper.UserProfileDtoMapper
import com.valraren.tda.data.storage.provider.tables.userprofile.UserProfileDao
import com.valraren.tda.data.storage.provider.tables.userprofile.UserProfileEntity
import io.reactivex.Single

open class UpdateUserProfileRepository constructor(
    private val tdaApi: TravelApiService,
    private val userProfileDao: UserProfileDao,
    private val userProfileDtoMapper: UserProfileDtoMapper
) {
    fun updateUserProfile(userProfile: UserProfile): Single<UserProfile> {
        // Caching sits in doOnSuccess before map, so the stored copy is the server's response
        // rather than the input; a failed call caches nothing.
        return tdaApi
            .updateUserProfile(with(userProfileDtoMapper) { userProfile.toNetworkProfile() })
            .doOnSuccess { cacheUserProfile(it) }
            .map { with(userProfileDtoMapper) { it.fromNetworkProfile() } }
    }

    fun cacheUserProfile(userProfile: NetworkUserProfile) {
        userProfileDao.insert(UserProfileEntity(userProfile))
    }
}
