/*
 * Turns the user's profile from the account repository into a list of display view models, both on
 * load and after an update. The mapping runs inside map, so an error from the repository reaches
 * the subscriber without calling the mapper. The analytics and date helper are only handed on to
 * the base class.
 */
package com.valraren.tda.components.account.interactor

import app.util.date.DateHelper
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.account.profile.UserProfile
import com.valraren.tda.components.account.repository.AccountDetailsRepository
import com.valraren.tda.components.account.viewmodels.mappers.AccountDetailsMapper
import com.valraren.tda.components.auth.analytics.AuthenticationAnalytics
import com.valraren.tda.components.auth.interactors.BaseAuthenticationInteractor
import io.reactivex.Single

class AccountDetailsInteractor(
    private val repository: AccountDetailsRepository,
    private val accountDetailsMapper: AccountDetailsMapper,
    authenticationAnalytics: AuthenticationAnalytics,
    dateHelper: DateHelper
) : BaseAuthenticationInteractor(authenticationAnalytics, dateHelper) {
    fun loadAccountDetails(): Single<List<BaseViewModel>> {
        return repository.getUserProfileWithFallback().map { userProfile ->
            accountDetailsMapper.mapToViewModels(userProfile)
        }
    }

    /**
     * The view models are built from the profile that the repository emits after the update, not
     * from the profile passed in, so any changes the repository makes are what gets shown.
     */
    fun updateAccountDetails(userProfile: UserProfile): Single<List<BaseViewModel>> {
        return repository.updateUserProfile(userProfile)
            .map { profile ->
                accountDetailsMapper.mapToViewModels(profile)
            }
    }
}
