/*
 * Loads the user profile from the network first and caches each successful response. If the
 * network call fails, it falls back to the copy stored in the database. If the database read also
 * fails, the caller gets the original network error, not the database error. Both paths use
 * UserProfileDtoMapper to produce a UserProfile.
 */
package com.valraren.tda.components.account.repository

import app.booking.service.TravelApiService
import com.valraren.tda.components.account.interactor.UpdateUserProfileRepository
import com.valraren.tda.components.account.profile.UserProfile
import com.valraren.tda.components.account.repository.mapper.UserProfileDtoMapper
import com.valraren.tda.data.storage.provider.tables.userprofile.UserProfileDao
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class AccountDetailsRepository(
    private val tdaApi: TravelApiService,
    private val userProfileDao: UserProfileDao,
    private val userProfileDtoMapper: UserProfileDtoMapper
) : UpdateUserProfileRepository(tdaApi, userProfileDao, userProfileDtoMapper) {

    private fun getUserProfileFromDatabase(networkError: Throwable): Single<UserProfile> =
        userProfileDao.getUserProfile()
            .map(userProfileDtoMapper::toUserProfile)
            .onErrorResumeNext(NetworkErrorFallback(networkError))

    /**
     * Passes the raw network response to the inherited cacheUserProfile before it is mapped, so
     * the stored copy is the unmapped response.
     */
    private fun getFromNetworkAndSave(): Single<UserProfile> =
        tdaApi.getUserProfile()
            .doOnSuccess(::cacheUserProfile)
            .map { with(userProfileDtoMapper) { it.fromNetworkProfile() } }

    /**
     * If reading the UserProfile from the database fails,
     * emit the provided [networkError] instead
     */
    private class NetworkErrorFallback(
        private val networkError: Throwable
    ) : Function<Throwable, SingleSource<out UserProfile>> {

        /**
         * The database error t is discarded.
         */
        override fun apply(t: Throwable) = Single.error<UserProfile>(networkError)
    }

    fun getUserProfileWithFallback(): Single<UserProfile> =
        getFromNetworkAndSave()
            .onErrorResumeNext(::getUserProfileFromDatabase)
}
