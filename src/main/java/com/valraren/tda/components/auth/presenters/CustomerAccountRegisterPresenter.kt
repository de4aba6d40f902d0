/*
 * Drives the registration screen. displayCustomerAccount shows the interactor's fields,
 * updateFieldState validates and redraws one field, and onRegisterClicked either submits or marks
 * every field. Submission builds params through CustomerAccountParamsBuilder and passes the
 * register Single through associateBookings on the provider's schedulers. Its subscription is kept
 * in the inherited disposables. Success publishes RegistrationSuccessful and dismisses the modal,
 * while failure routes to verification, to the calendar, or to an on-screen error.
 */
package com.valraren.tda.components.auth.presenters

import com.valraren.authentication.model.error.AuthError
import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.events.account.GroupCustomerAccountEvent
import com.valraren.tda.compkit.events.account.GroupCustomerAccountEventsPublisher
import com.valraren.tda.compkit.extensions.getAuthError
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.components.auth.analytics.AuthenticationAnalytics
import com.valraren.tda.components.auth.extras.CustomerAccountFragmentExtras
import com.valraren.tda.components.auth.interactors.BookingMigrationRequiredError
import com.valraren.tda.components.auth.interactors.CustomerAccountAuthOperationWrapper
import com.valraren.tda.components.auth.interactors.CustomerAccountRegisterInteractor
import com.valraren.tda.components.auth.viewmodels.AuthEditTextViewModel
import com.valraren.tda.components.auth.viewmodels.validate
import com.valraren.tda.components.auth.viewmodels.mappers.CustomerAccountRegisterMapper
import com.valraren.tda.components.authuser.viewmodels.AuthSpinnerViewModel
import com.valraren.tda.components.utils.EmailHelper
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder

import app.auth.AuthProvider

class CustomerAccountRegisterPresenter(
    private val authProvider: AuthProvider,
    private val authOperationWrapper: CustomerAccountAuthOperationWrapper,
    private val paramsBuilder: CustomerAccountParamsBuilder,
    private val customerAccountEventsPublisher: GroupCustomerAccountEventsPublisher,
    private val errorConverter: CustomerAccountErrorConverter,
    private val schedulerProvider: SchedulerProvider,
    private val analytics: AuthenticationAnalytics,
    customerAccountRegisterInteractor: CustomerAccountRegisterInteractor,
    stringProvider: StringProvider,
    authenticationErrorHandler: AuthenticationErrorHandler,
    routeFactory: RouteFactory,
    iabBuilder: IabBuilder,
    private val mapper: CustomerAccountRegisterMapper,
    authenticationAnalytics: AuthenticationAnalytics,
    emailHelper: EmailHelper
) : BaseAuthenticationPresenter<BaseAuthenticationPresenter.View, CustomerAccountRegisterInteractor>(
    customerAccountRegisterInteractor,
    authenticationErrorHandler,
    stringProvider,
    routeFactory,
    iabBuilder,
    authenticationAnalytics,
    emailHelper
) {

    private fun submitRegistration(
        fields: List<AuthEditTextViewModel>,
        salutation: AuthSpinnerViewModel?
    ) {
        // Params are built before subscribing, so a missing field throws here synchronously
        // instead of reaching onRegistrationError.
        val params = paramsBuilder.createRegistrationParams(
            fields,
            salutation
        )

        // The outcome of the Single returned by associateBookings, not of register alone, decides
        // whether the success or the error handler runs.
        disposables.add(
            authOperationWrapper.associateBookings(authProvider.register(params))
                .scheduleSingleOn(schedulerProvider)
                .doOnSubscribe {
                    // Progress and keyboard changes run on subscribe. hideProgress is called only
                    // on the generic error branch, not on success or on rerouting.
                    view.showProgress()
                    view.hideKeyboard()
                }
                .subscribe(
                    { handleRegistrationSuccess() },
                    ::onRegistrationError
                )
        )
    }

    fun onRegisterClicked(
        fields: List<AuthEditTextViewModel>,
        salutation: AuthSpinnerViewModel?
    ) {
        analytics.trackEvent(AnalyticNames.Events.GROUP_CUSTOMER_ACCOUNT_REGISTER_CLICKED)
        // Submission depends only on each field's isEnabled flag, and an empty list passes all()
        // and submits.
        val allValid: Boolean = fields.all { it.isEnabled }
        if (allValid) {
            submitRegistration(fields, salutation)
        } else {
            // Every field is re-validated with empty text disallowed, so blank fields are marked
            // as well.
            fields.forEach {
                updateFieldState(it, false)
            }
        }
    }

    /**
     * Single-field updates use the default of true, while onRegisterClicked passes false.
     */
    fun updateFieldState(
        viewModel: AuthEditTextViewModel,
        allowEmptyText: Boolean = true
    ) {
        viewModel.validate(allowEmptyText)
        view.showViewModel(viewModel)
    }

    override fun onStop() {
        analytics.trackScreen("group_customer_account_register")
    }

    fun displayCustomerAccount() {
        view.showViewModels(
            mapper.mapFields(interactor.getRegistrationFields())
        )
    }

    /**
     * The pending-verification check comes first and passes its email and registration token to
     * the customer account screen. BookingMigrationRequiredError opens the calendar, and anything
     * else hides progress and shows the converter's description.
     */
    private fun onRegistrationError(e: Throwable) {
        val authError = e.getAuthError()
        when {
            authError is AuthError.PendingVerification -> routeFactory.launchCustomerAccount(
                extras = CustomerAccountFragmentExtras(
                    email = authError.email,
                    registrationToken = authError.regToken
                )
            )
            e is BookingMigrationRequiredError -> routeFactory.launchCalendar()
            else -> {
                view.hideProgress()
                view.showUserFriendlyError(errorConverter.describeError(e))
            }
        }
    }

    private fun handleRegistrationSuccess() {
        customerAccountEventsPublisher.publish(GroupCustomerAccountEvent.RegistrationSuccessful)
        view.dismissModalScreen()
    }
}
