/*
 * Forwards a profile update to UpdateUserProfileRepository and returns its Single unchanged. The
 * analytics and date helper are only handed on to BaseAuthenticationInteractor's constructor, so
 * updateUserProfile adds no behaviour of its own.
 */
package com.valraren.tda.components.account.interactor

import app.util.date.DateHelper
import com.valraren.tda.components.account.profile.UserProfile
import com.valraren.tda.components.auth.analytics.AuthenticationAnalytics
import com.valraren.tda.components.auth.interactors.BaseAuthenticationInteractor
import io.reactivex.Single

class SmsAssistantInteractor constructor(
    private val repository: UpdateUserProfileRepository,
    authenticationAnalytics: AuthenticationAnalytics,
    dateHelper: DateHelper
) : BaseAuthenticationInteractor(authenticationAnalytics, dateHelper) {
    fun updateUserProfile(userProfile: UserProfile): Single<UserProfile> {
        return repository.updateUserProfile(userProfile)
    }
}
