/*
 * Loads the user's account details and sends changes back through the interactor, and shows the
 * results on the View. Each request is a Single that is added to disposables, and it shows
 * progress when subscribed. Success passes mapped view models to showItems. A failed initial load
 * shows an error. A failed update is either cleared or handed to the inherited error handler. The
 * profileLoaded flag decides whether refreshProfile reloads the profile or resends the local copy.
 * Button clicks lead to logout, a call or FAQ screen, or an in-app browser page.
 */
package com.valraren.tda.components.account.presenters

import com.valraren.tda.compkit.base.basemvp.BasePresenterImpl
import com.valraren.tda.compkit.base.baseview.BaseToolbarView
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.events.logout.LogoutEventsPublisher
import com.valraren.tda.compkit.events.logout.LogoutReason
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.components.account.analytics.AccountDetailsAnalytics
import com.valraren.tda.components.account.interactor.AccountDetailsInteractor
import com.valraren.tda.components.account.profile.UserProfile
import com.valraren.tda.core.errors.BaseNetworkError
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder

class AccountDetailsPresenter(
    private val interactor: AccountDetailsInteractor,
    private val analytics: AccountDetailsAnalytics,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteFactory,
    private val iabBuilder: IabBuilder,
    private val logoutEventsPublisher: LogoutEventsPublisher,
) : BasePresenterImpl<AccountDetailsPresenter.View>() {

    /**
     * Starts as a default UserProfile. In this class only updateSubscription changes it, and
     * updateUserProfile sends it as it stands.
     */
    private var userProfile = UserProfile()
    /**
     * In this class only updateSubscription sets this to true, so refreshProfile keeps reloading
     * from the interactor until the user changes the newsletter setting.
     */
    var profileLoaded = false

    fun refreshProfile() {
        if (profileLoaded) {
            updateUserProfile()
        } else {
            loadUserProfile()
        }
    }

    fun logout() {
        logoutEventsPublisher.publish(LogoutReason.USER)
    }

    /**
     * Converts any Throwable into a BaseNetworkError with networkErrorOrDefault. It passes that to
     * the inherited overload and then shows it on the view.
     */
    private fun handleError(error: Throwable) {
        val errorDetails = error.networkErrorOrDefault()
        handleError(errorDetails)
        view.showError(errorDetails)
    }

    private fun handleMappedResponse(items: List<BaseViewModel>) {
        view.showItems(items)
        view.hideEmptyState()
        view.hideProgress()
    }

    /**
     * After an update succeeds, this shows the returned items and removes any error left on screen
     * by an earlier failed update.
     */
    private fun handleUpdateUserProfile(items: List<BaseViewModel>) {
        view.hideProgress()
        handleMappedResponse(items)
        view.clearError()
    }

    private fun handleErrorFromUpdate(error: Throwable) {
        val errorDetails = error.networkErrorOrDefault()
        // A repeated, non-empty update error that is already on screen is cleared instead of being
        // handled again; any other update error goes to handleError only, without
        // showError.
        if (errorDetails.message.isNullOrEmpty().not() && errorDetails.message == view.getCurrentErrorMessage()) {
            view.clearError()
        } else {
            handleError(errorDetails)
        }
    }

    /**
     * profileLoaded is set before the update, so later refreshProfile calls resend this edited
     * profile instead of loading a fresh one.
     */
    fun updateSubscription(subscribed: Boolean) {
        profileLoaded = true
        userProfile = userProfile.copy(newsletter = subscribed)
        analytics.trackNewsletter(subscribed)
        updateUserProfile()
    }

    fun updateUserProfile() {
        disposables.add(
            interactor.updateAccountDetails(userProfile)
                .scheduleSingleOn(schedulerProvider)
                .doOnSubscribe { view.showProgress() }
                .subscribe(
                    ::handleUpdateUserProfile,
                    ::handleErrorFromUpdate
                )
        )
    }

    /**
     * clearContent runs before showProgress, so items from before the reload are not visible while
     * the request is running.
     */
    fun loadUserProfile() {
        disposables.add(
            interactor.loadAccountDetails()
                .scheduleSingleOn(schedulerProvider)
                .doOnSubscribe {
                    view.clearContent()
                    view.showProgress()
                }
                .subscribe(
                    ::handleMappedResponse,
                    ::handleError
                )
        )
    }

    /**
     * A null model has a null slideButtonType, so it falls to else and opens a link with an empty
     * URL.
     */
    fun handleButtonClick(model: TertiaryButtonViewModel?) {
        // Type 4 logs out, type 2 opens the phone/FAQ contact, anything else opens the target link
        when (model?.slideButtonType) {
            4 -> {
                logout()
                trackLogout()
            }
            2 -> {
                // model cannot be null in this branch because its type matched 2. A null action
                // becomes an empty FAQ message, and callPhoneNumber turns a null target into an
                // empty phone number.
                callPhoneNumber(phoneNumber = model.target, faqMessage = model.action.orEmpty())
            }
            else -> {
                openLink(linkUrl = model?.target.orEmpty())
            }
        }
    }

    fun openLink(linkUrl: String) {
        val iab = iabBuilder.buildIab(linkUrl, "")
        routeFactory.launchIabPage(iab)
    }

    private fun callPhoneNumber(phoneNumber: String?, faqMessage: String) {
        routeFactory.launchCallOrFaq(
            phoneNumber = phoneNumber.orEmpty(),
            faqMessage = faqMessage,
        )
    }

    private fun trackLogout() {
        analytics.trackLogout()
    }

    /**
     * getCurrentErrorMessage lets handleErrorFromUpdate compare a new update error with the one
     * already on screen.
     */
    interface View : BaseToolbarView {
        fun showItems(items: List<BaseViewModel>)
        fun clearContent()
        fun showError(errorDetails: BaseNetworkError)
        fun clearError()
        fun getCurrentErrorMessage(): String
    }
}
