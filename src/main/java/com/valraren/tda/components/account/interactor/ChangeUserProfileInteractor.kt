/*
 * Adds profile saving to the inherited settings reads. updateUserProfile passes the profile
 * straight to the update repository and emits whatever profile that repository returns, with no
 * mapping.
 */
package com.valraren.tda.components.account.interactor

import com.valraren.tda.components.account.profile.UserProfile
import com.valraren.tda.components.account.repository.SettingsRepository
import io.reactivex.Single

open class ChangeUserProfileInteractor constructor(
    settingsRepository: SettingsRepository,
    private val repository: UpdateUserProfileRepository
) : GlobalSettingsInteractor(settingsRepository) {

    fun updateUserProfile(userProfile: UserProfile): Single<UserProfile> =
        repository.updateUserProfile(userProfile)
}
