/*
 * Drives a two-step booking lookup screen. The view reports its RetrieveBookingUIState, and
 * onStateEntered reads the current fields and validates them. Each step runs an interactor Single
 * through the scheduler provider, and its disposable goes into the inherited disposables. In the
 * BookingReference step, a valid reference is tracked and loadByReference fetches the next field
 * set; applyLoadedFields copies the previous input onto it, shows it and switches the view to
 * RetrieveBooking. In that second step, searchBookings submits the fields and routes by the type
 * of the result.
 */
package com.valraren.tda.components.retrievebooking.presenter

import com.valraren.tda.R
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.auth.analytics.AuthenticationAnalytics
import com.valraren.tda.components.auth.presenters.AuthenticationErrorHandler
import com.valraren.tda.components.auth.presenters.BaseAuthenticationPresenter
import com.valraren.tda.components.auth.viewmodels.AuthDateFieldViewModel
import com.valraren.tda.components.auth.viewmodels.AuthEditTextViewModel
import com.valraren.tda.components.auth.viewmodels.AuthErrorViewModel
import com.valraren.tda.components.auth.viewmodels.AuthLinkCtaViewModel
import com.valraren.tda.components.auth.viewmodels.validate
import com.valraren.tda.components.interim.InterimType
import com.valraren.tda.components.retrievebooking.analytics.RetrieveBookingAnalytics
import com.valraren.tda.components.retrievebooking.interactor.RetrieveBookingInteractor
import com.valraren.tda.components.utils.EmailHelper
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.core.utils.MarketResolver
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.ExcursionIdentifier
import com.valraren.tda.data.auth.marketresolver.BookingList
import com.valraren.tda.data.auth.marketresolver.GenericBookingIdentifier

/**
 * Only schedulerProvider, retrieveBookingAnalytics, retrieveBookingParamsBuilder and
 * marketResolver are held here. The rest go to BaseAuthenticationPresenter, whose interactor,
 * view, stringProvider, routeFactory, authenticationErrorHandler and disposables the methods below
 * use.
 */
class RetrieveBookingPresenter(
    private val schedulerProvider: SchedulerProvider,
    stringProvider: StringProvider,
    routeFactory: RouteFactory,
    private val retrieveBookingAnalytics: RetrieveBookingAnalytics,
    private val retrieveBookingParamsBuilder: RetrieveBookingParamsBuilder,
    private val marketResolver: MarketResolver,
    emailHelper: EmailHelper,
    retrieveBookingInteractor: RetrieveBookingInteractor,
    iabBuilder: IabBuilder,
    authenticationAnalytics: AuthenticationAnalytics,
    authenticationErrorHandler: AuthenticationErrorHandler

) : BaseAuthenticationPresenter<RetrieveBookingPresenter.RetrieveBookingView, RetrieveBookingInteractor>(
    retrieveBookingInteractor,
    authenticationErrorHandler,
    stringProvider,
    routeFactory,
    iabBuilder,
    authenticationAnalytics,
    emailHelper
) {

    /**
     * showUiState is how the presenter moves the view to its next step; getBookingFields supplies
     * fresh field view models each time a step is entered.
     */
    interface RetrieveBookingView : BaseAuthenticationPresenter.View {
        fun showUiState(uiState: RetrieveBookingUIState)
        fun getBookingFields(): List<BaseViewModel>
    }

    /**
     * Screen tracking happens when the presenter stops, always under the fixed name in
     * SCREEN_NAME.
     */
    override fun onStop() {
        retrieveBookingAnalytics.trackScreen(SCREEN_NAME)
    }

    /**
     * Resetting from any state except BookingReference reloads the initial fields with nothing to
     * restore, hiding the keyboard instead of showing progress, so the view ends back in
     * BookingReference.
     */
    fun onUiStateReset(currentState: RetrieveBookingUIState) {
        when (currentState) {
            RetrieveBookingUIState.BookingReference -> {}
            else -> loadBookingFields(emptyList(), false)
        }
    }

    fun getScreenName(): String? = retrieveBookingAnalytics.screenName()

    /**
     * First step: once validation passes, records the reference intent and fetches the booking by
     * reference through handleUiState with RetrieveBooking.
     */
    private fun onRetrieveBookingClicked(fieldsViewModels: List<BaseViewModel>) {
        validateAndRun(fieldsViewModels) {
            retrieveBookingAnalytics.trackBookingReferenceIntent(
                getBookingReference(fieldsViewModels.filterIsInstance<AuthEditTextViewModel>())
            )
            handleUiState(fieldsViewModels, RetrieveBookingUIState.RetrieveBooking)
        }
    }

    /**
     * isBookingRequired only chooses the subscribe-time side effect: true shows progress, which
     * applyLoadedFields hides again, while false just hides the keyboard.
     */
    private fun loadBookingFields(fieldsViewModels: List<BaseViewModel>, isBookingRequired: Boolean) {
        val disposable = interactor.loadViewModels()
            .scheduleSingleOn(schedulerProvider)
            .doOnSubscribe {
                if (isBookingRequired) {
                    view.showProgress()
                } else {
                    view.hideKeyboard()
                }
            }
            .subscribe { viewModels ->
                applyLoadedFields(
                    fieldsViewModels,
                    viewModels,
                    RetrieveBookingUIState.BookingReference
                )
            }
        disposables.add(disposable)
    }

    private fun retrieveBooking(fieldsViewModels: List<BaseViewModel>) {
        // The reference is the trimmed text from the params builder. Success moves the view to
        // RetrieveBooking with the new fields; failure goes to the error handler after
        // networkErrorOrDefault.
        val disposable = interactor.loadByReference(
            getBookingReference(fieldsViewModels.filterEditTextFields())
        )
            .scheduleSingleOn(schedulerProvider)
            .doOnSubscribe {
                view.hideKeyboard()
            }
            .subscribe({ viewModels ->
                applyLoadedFields(
                    fieldsViewModels,
                    viewModels,
                    RetrieveBookingUIState.RetrieveBooking
                )
            }, { throwable ->
                authenticationErrorHandler.handleNetworkError(throwable.networkErrorOrDefault())
            })
        disposables.add(disposable)
    }

    /**
     * Order matters: the market length check takes priority. block runs only if every edit-text
     * field is enabled; otherwise each field is validated with empty input disallowed and
     * re-shown, and block is skipped. With no edit-text fields, all() is true and block runs,
     * unless the market check reached getBookingReference and it threw.
     */
    private fun validateAndRun(fieldsViewModels: List<BaseViewModel>, block: () -> Unit) {
        val authFieldsModels = fieldsViewModels.filterEditTextFields()
        if (isUnsupportedBookingReference(authFieldsModels)) {
            view.showViewModel(
                AuthErrorViewModel(
                    R.string.trips_booking_error_title,
                    stringProvider.getString(R.string.trips_booking_error_subtitle),
                    "error"
                )
            )
        } else if (authFieldsModels.all { it.isEnabled }) {
            block()
        } else {
            authFieldsModels.forEach { viewModel ->
                applyValidation(
                    viewModel = viewModel,
                    allowEmptyInput = false
                )
            }
        }
    }

    /**
     * The state the view is currently in decides which action its fresh fields feed:
     * BookingReference fetches by reference, and RetrieveBooking submits the search.
     */
    fun onStateEntered(currentState: RetrieveBookingUIState) {
        when (currentState) {
            RetrieveBookingUIState.BookingReference -> onRetrieveBookingClicked(view.getBookingFields())
            RetrieveBookingUIState.RetrieveBooking -> onBookingContinueClicked(view.getBookingFields())
        }
    }

    /**
     * Second step: after validation, tracks the submit with the trimmed reference, then searches
     * with the whole field list, not only the edit-text fields.
     */
    private fun onBookingContinueClicked(fieldsViewModels: List<BaseViewModel>) {
        validateAndRun(fieldsViewModels) {
            retrieveBookingAnalytics.trackBookingReferenceSubmit(
                getBookingReference(fieldsViewModels.filterIsInstance<AuthEditTextViewModel>())
            )
            searchBookings(fieldsViewModels)
        }
    }

    private fun searchBookings(fieldsViewModels: List<BaseViewModel>) {
        val disposable = interactor.retrieveBooking(fieldsViewModels)
            .scheduleSingleOn(schedulerProvider)
            .doOnSubscribe {
                // The doOnTerminate below hides this progress on both success and error.
                view.showProgress()
                view.hideKeyboard()
            }
            .doOnTerminate {
                view.hideProgress()
            }
            .subscribe({ result ->
                view.dismissModalScreen()
                // Excursion results open their details only when both excursion id and uuid are
                // non-blank; a null trip item list is passed as empty.
                when (result) {
                    is ExcursionIdentifier -> {
                        if (!result.excursionId.isNullOrBlank() && !result.orderUuid.isNullOrBlank()) {
                            routeFactory.launchExcursionBookedDetails(
                                result.orderUuid,
                                result.excursionId,
                                result.items.orEmpty()
                            )
                        } else {
                            routeFactory.launchHome()
                        }
                    }

                    is BookingIdentifier -> {
                        // the retrieved booking is now selected: open its trip dashboard
                        routeFactory.launchPrivacyPolicy()
                    }

                    is BookingList,
                    is GenericBookingIdentifier -> {
                        // A result matching none of these branches only dismisses the modal
                        // screen.
                        routeFactory.launchHome()
                    }
                }
            }, { throwable ->
                authenticationErrorHandler.handleNetworkError(throwable.networkErrorOrDefault())
            }
            )
        disposables.add(disposable)
    }

    fun handleUiState(
        savedFieldsState: List<BaseViewModel>,
        uiState: RetrieveBookingUIState
    ) {
        // BookingReference reloads the initial fields and restores savedFieldsState onto them with
        // progress shown; RetrieveBooking fetches by the reference held in savedFieldsState.
        when (uiState) {
            RetrieveBookingUIState.BookingReference -> loadBookingFields(savedFieldsState, true)
            RetrieveBookingUIState.RetrieveBooking -> retrieveBooking(savedFieldsState)
        }
    }

    private fun applyLoadedFields(
        previousFields: List<BaseViewModel>,
        newFields: List<BaseViewModel>,
        newUIState: RetrieveBookingUIState
    ) {
        // Previous input is copied onto the new models before they are shown, and the step changes
        // only after progress is hidden.
        view.apply {
            restoreFieldStates(previousFields, newFields)
            showViewModels(newFields)
            hideProgress()
            showUiState(newUIState)
        }
    }

    private fun restoreFieldStates(
        oldViewModels: List<BaseViewModel>,
        newViewModels: List<BaseViewModel>
    ) {
        // The loop variable old takes each entry of newViewModels, which is paired with the first
        // previous model of equal id and modelType; entries with no match keep their loaded state.
        for (old in newViewModels) {
            val match = oldViewModels.find { it.id == old.id && it.modelType == old.modelType }
            restoreFieldState(old, match)
        }
    }

    private fun restoreFieldState(new: BaseViewModel, old: BaseViewModel?) {
        // Only same-type pairs copy anything: edit-text fields take text, enabled flag and error
        // text, and date fields take the date. Any other combination, including a null old, does
        // nothing.
        when {
            new is AuthEditTextViewModel && old is AuthEditTextViewModel -> {
                new.text = old.text
                new.isEnabled = old.isEnabled
                new.errorText = old.errorText
            }
            new is AuthDateFieldViewModel && old is AuthDateFieldViewModel -> {
                new.date = old.date
            }
        }
    }

    private fun List<BaseViewModel>.filterEditTextFields(): List<AuthEditTextViewModel> {
        return filterIsInstance<AuthEditTextViewModel>()
    }

    private fun getBookingReference(inputFields: List<AuthEditTextViewModel>): String {
        return retrieveBookingParamsBuilder.extractBookingReference(inputFields)
    }

    // A 7-character reference is rejected for these markets
    private fun isUnsupportedBookingReference(fields: List<AuthEditTextViewModel>): Boolean {
        // Length is measured after trimming, so " AB12345 " counts as 7 and is rejected when
        // either marketResolver check is true; getBookingReference, and its possible throw, runs
        // only in those markets.
        return (marketResolver.isJapanOrTf() || marketResolver.isNetherlandsGroup()) &&
            getBookingReference(fields).length == 7
    }

    /**
     * Validates the model in place, then re-shows it so its error state renders. allowEmptyInput
     * defaults to true, while validateAndRun passes false so that empty fields get flagged.
     */
    fun applyValidation(viewModel: AuthEditTextViewModel, allowEmptyInput: Boolean = true) {
        view.apply {
            viewModel.validate(allowEmptyInput)
            showViewModel(viewModel)
        }
    }

    fun onLinkClicked(model: AuthLinkCtaViewModel, linkUrl: String) {
        // Every link click is tracked first. A link equal to the resolved HELPLOGIN routing string
        // calls launchLanguage; any other goes to the inherited handleLinkClick with linkUrl
        // rather than model.link.
        retrieveBookingAnalytics.trackNeedHelpIntent()
        when (model.link) {
            stringProvider.getString(InterimType.HELPLOGIN.routingStringResource) -> {
                routeFactory.launchLanguage()
            }

            else -> {
                handleLinkClick(linkUrl)
            }
        }
    }

    companion object {
        private const val SCREEN_NAME = "retrieve_booking"
    }
}
