/*
 * Email change interactor with no behaviour of its own; profile saving and settings reads are
 * inherited.
 */
package com.valraren.tda.components.account.interactor

import com.valraren.tda.components.account.repository.SettingsRepository

class ChangeEmailInteractor(
    settingsRepository: SettingsRepository,
    repository: UpdateUserProfileRepository
) : ChangeUserProfileInteractor(settingsRepository, repository)
