/*
 * Drives the booking list screen: it loads booking groups through the interactor, maps them into
 * view models, builds the ordered card list for the View, and handles card taps, deletions and
 * errors. loadBookings is the central reload path. It runs on each refresh or group-account event
 * and can be started by loadBookingsOrOpenAccountHome; removeSelectedCard reloads with the same
 * handler. Every subscription goes into the inherited disposables. selectedCard is set when a
 * card's dialog opens and is read later by removeSelectedCard, so the dialog must be requested
 * before removal. bookingCount is shared by list display, analytics and removal.
 */
package com.valraren.tda.components.account.presenters

import com.valraren.tda.R
import com.valraren.tda.compkit.base.basemvp.BasePresenterImpl
import com.valraren.tda.compkit.base.baseview.BaseToolbarView
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.events.account.GroupCustomerAccountEventsObserver
import com.valraren.tda.compkit.events.booking.BookingEventsPublisher
import com.valraren.tda.compkit.events.booking.BookingReason
import com.valraren.tda.compkit.events.refresh.RefreshDataSubscriber
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.scheduleObservableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.ui.dialogs.DialogParams
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.TitleViewModel
import com.valraren.tda.components.account.analytics.AccountAnalytics
import com.valraren.tda.components.account.interactor.BookingListInteractor
import com.valraren.tda.components.account.viewmodels.AddNewBookingUIModel
import com.valraren.tda.components.account.viewmodels.GroupCardUiModel
import com.valraren.tda.components.account.viewmodels.mappers.BookingListGroups
import com.valraren.tda.components.account.viewmodels.mappers.BookingListMapper
import com.valraren.tda.components.account.viewmodels.mappers.DialogParamsMapper
import com.valraren.tda.components.auth.viewmodels.AuthErrorViewModel
import com.valraren.tda.components.retrievebooking.interactor.BookingType
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.Iab
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.AuthManager
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.BookingProvider
import com.valraren.tda.data.auth.SessionUpdater
import com.valraren.tda.data.models.Status
import com.valraren.tda.data.models.booking.PackageType
import com.valraren.tda.data.storage.cache.preferencces.SelectedBookingPrefs
import io.reactivex.Single
import io.reactivex.functions.BiFunction

/**
 * Main booking list screen logic for the TDA app.
 */
class BookingListPresenter(
    private val bookingInteractor: BookingListInteractor,
    private val accountAnalytics: AccountAnalytics,
    private val appSchedulerProvider: SchedulerProvider,
    private val routeFactory: RouteFactory,
    private val iabBuilder: IabBuilder,
    private val bookingProvider: BookingProvider,
    private val bookingEventsPublisher: BookingEventsPublisher,
    private val sessionUpdater: SessionUpdater,
    private val bookingListMapper: BookingListMapper,
    private val refreshDataSubscriber: RefreshDataSubscriber,
    private val stringProvider: StringProvider,
    private val accountEventsObserver: GroupCustomerAccountEventsObserver,
    private val dialogParamsMapper: DialogParamsMapper,
    private val selectedBookingPrefs: SelectedBookingPrefs,
    private val authManager: AuthManager
) : BasePresenterImpl<BookingListPresenter.View>() {

    /**
     * Card whose delete dialog was last opened; set only in openCardDialog and never cleared here,
     * so removeSelectedCard does nothing while it is null.
     */
    private var selectedCard: GroupCardUiModel? = null
    /**
     * Number of bookings last shown, taken from totalCount on a non-empty load and decremented
     * after a successful cancel; reported to screen and add-booking analytics.
     */
    private var bookingCount = 0

    /**
     * Each refresh emission triggers a full reload; calling this twice adds a second subscription,
     * so each refresh would load twice.
     */
    fun subscribeRefresh() {
        val refreshObservable = refreshDataSubscriber.observeRefresh()
        disposables.add(
            refreshObservable.scheduleObservableOn(appSchedulerProvider)
                .subscribe { loadBookings() }
        )
    }

    /**
     * Each group-account event reloads the list; the reload runs in doOnNext, and the subscription
     * is kept in disposables like the refresh one.
     */
    fun subscribeGroupAccountEvents() {
        disposables.add(
            accountEventsObserver.events
                .scheduleObservableOn(appSchedulerProvider)
                .doOnNext { loadBookings() }
                .subscribe()
        )
    }

    /*=================================
     * BOOKING DATA
    =================================*/

    fun loadBookings() {
        // Mapping is part of the Single, so the subscriber receives ready BookingListGroups rather
        // than raw groups.
        val bookingsSingle = bookingInteractor.loadBookingGroups().map { cards ->
            bookingListMapper.mapBookingGroups(cards)
        }
        disposables.add(
            bookingsSingle.scheduleSingleOn(appSchedulerProvider)
                .doOnSubscribe {
                    // Progress is shown on subscribe and hidden in doFinally, so it disappears on
                    // success, on error and on disposal alike.
                    view.showProgress()
                }
                .doFinally {
                    view.hideProgress()
                }.subscribe(
                    { cards ->
                        handleBookingGroups(cards)
                    },
                    ::handleError
                )
        )
    }

    /**
     * Groups are shown first so bookingCount is updated before analytics reads it; the screen is
     * tracked only when a selected booking exists and its toMap result is non-null.
     */
    private fun handleBookingGroups(cardGroups: BookingListGroups) {
        showGroups(cardGroups)
        bookingProvider.getSelectedBooking()?.toMap()?.let { map ->
            accountAnalytics.trackScreen(
                bookingInteractor.getListKey(),
                map.toMutableMap().apply {
                    // The count is added to a mutable copy of the booking map as a string, e.g. 3
                    // bookings give "3".
                    this["availableBookings"] = bookingCount.toString()
                }
            )
        }
    }

    private fun showGroups(cardGroups: BookingListGroups) {
        // An empty result means no bookings remain, so the session is reset instead of showing an
        // empty list; bookingCount keeps its old value in this case.
        if (cardGroups.isEmpty) {
            resetSession()
        } else {
            bookingCount = cardGroups.totalCount

            // Previous bookings are listed last, below the add-booking card
            val previousBookings = if (cardGroups.pastGroups.isNotEmpty()) {
                // E.g. two past groups produce three items: the title, then both groups.
                listOf(createPreviousBookingsTitle()) + cardGroups.pastGroups
            } else {
                emptyList()
            }

            // Final order: current or upcoming groups, two heading rows, the add-booking card,
            // then past bookings. For 2 current and 1 past group that is 2 + 2 + 1 + 2 = 7 items.
            val bookingCards = mutableListOf<BaseViewModel>().apply {
                addAll(cardGroups.currentOrUpcomingGroups)
                add(
                    TitleViewModel(
                        titleId = R.string.booking_list_another_booking,
                        isTitleCenter = false,
                        fontStyleId = R.style.NewBoldHeadline20Black,
                        padding = TitleViewModel.Padding(24, 0, 16, 16),
                    )
                )
                add(
                    TitleViewModel(
                        titleId = R.string.booking_list_title_another_booking_subtitle,
                        isTitleCenter = false,
                        fontStyleId = R.style.Body17Grey,
                        padding = TitleViewModel.Padding(4, 0, 16, 16),
                    )
                )
                add(AddNewBookingUIModel())
                addAll(previousBookings)
            }

            view.showBookings(bookingCards)
        }
    }

    /**
     * Heading placed above past groups, added only when at least one past group exists.
     */
    private fun createPreviousBookingsTitle() = TitleViewModel(
        titleId = R.string.booking_list_title_previous_bookings,
        isTitleCenter = false,
        fontStyleId = R.style.BoldSubTitleBlack,
        padding = TitleViewModel.Padding(24, 0, 16, 16)
    )

    private fun handleError(throwable: Throwable) {
        // networkErrorOrDefault turns any throwable into an error with a status and message, so
        // both branches below can read them.
        val error = throwable.networkErrorOrDefault()
        // Statuses 298 and 299 show an auth warning above the add-booking card instead of a network error
        if (error.status == 298 || error.status == 299) {
            // The shown list is replaced by just these two rows; a null message is looked up as an
            // empty key.
            val bookings = mutableListOf<BaseViewModel>().apply {
                add(
                    AuthErrorViewModel(
                        stringProvider.getTranslation(error.message.orEmpty()),
                        3
                    )
                )
                add(AddNewBookingUIModel())
            }
            view.showBookings(bookings)
        } else {
            // Other errors show the network error only when nothing is displayed, so a failed
            // refresh leaves an already shown list in place.
            if (!view.hasContent()) {
                view.showNetworkError(error)
            }
        }
    }

    fun loadBookingsOrOpenAccountHome(launchTripsDashboard: Boolean, adapterIsEmpty: Boolean) {
        // The dashboard wins when a booking is selected and launching is requested; otherwise
        // bookings load only for an empty adapter, and if neither holds nothing happens.
        when {
            bookingProvider.getSelectedBooking() != null && launchTripsDashboard ->
                openTripsDashboard()
            adapterIsEmpty -> loadBookings()
        }
    }

    fun openAllBookings() {
        // The count tracked is the one from the last successful load or removal.
        accountAnalytics.trackAddAnotherBooking(bookingCount)
        routeFactory.launchNotificationsList()
    }

    fun checkCardActions(baseModel: BaseViewModel) {
        // Callers must pass a GroupCardUiModel; any other BaseViewModel makes this cast throw.
        val model = baseModel as GroupCardUiModel
        val statusId = model.config.statusId
        val cancellableObservable = bookingInteractor.isCancellable(
            BookingIdentifier(model.bookingReference, model.reservationCode),
            model.packageType,
            statusId
        )
        val eligibleObservable = bookingInteractor.checkBookingEligibility(
            BookingIdentifier(model.bookingReference, model.reservationCode)
        )
        // zip waits for both checks; if either fails the error dialog shows and nothing navigates.
        // The first value is the cancellable result and the second the eligibility result, passed
        // to applySelection as isSelectable and hasCachedData.
        disposables.add(
            Single.zip(
                cancellableObservable,
                eligibleObservable,
                BiFunction<Boolean, Boolean, Pair<Boolean, Boolean>> { isSelectable, hasCachedData ->
                    Pair(isSelectable, hasCachedData)
                })
                .scheduleSingleOn(appSchedulerProvider).subscribe({
                    val isCancellable = it.first
                    val isEligible = it.second
                    applySelection(model, isCancellable, isEligible)
                }, {
                    view.showDialogError()
                })
        )
    }

    fun requestCardDialog(uiModel: GroupCardUiModel) {
        // Summaries for the booking reference become dialog params using the garda flag; only on
        // success does openCardDialog store the card, so a failed load leaves selectedCard
        // unchanged.
        disposables.add(
            bookingInteractor.loadBookingSummaries(uiModel.bookingReference)
                .map { summaries ->
                    dialogParamsMapper.buildDialogParams(
                        uiModel.config.isGardaBooking,
                        summaries
                    )
                }
                .scheduleSingleOn(appSchedulerProvider)
                .subscribe({
                    openCardDialog(uiModel, it)
                }, {
                    view.showDialogError()
                })
        )
    }

    fun removeSelectedCard() {
        // Chain: cancel, then reload groups, then map and display; Single.defer delays
        // loadBookingGroups until the cancel completes, so the reload runs after the removal.
        selectedCard?.let { cardModel ->
            disposables.add(
                bookingInteractor.cancelBooking(getCardReference(cardModel), cardModel.packageType, cardModel.isGeneric)
                    .doOnSubscribe {
                        view.showProgress()
                        // Analytics uses the same reference as the cancel call: the excursion code
                        // when non-blank, otherwise the booking reference.
                        accountAnalytics.trackBookingDeleteConfirmed(getCardReference(cardModel))
                    }
                    .doFinally {
                        view.hideProgress()
                    }
                    .doOnComplete {
                        // The removal event is published only when reservationCode is non-null;
                        // bookingCount drops by one, e.g. 4 to 3, and a non-empty reload then
                        // overwrites it with totalCount.
                        selectedCard?.let { cardModel ->
                            cardModel.reservationCode?.let {
                                publishRemovedBooking(it)
                            }
                        }
                        bookingCount--
                    }
                    .andThen(Single.defer { bookingInteractor.loadBookingGroups() })
                    .map { bookingListMapper.mapBookingGroups(it) }
                    .scheduleSingleOn(appSchedulerProvider)
                    .subscribe({ response ->
                        handleBookingGroups(response)
                    }, {
                        // A failure in either the cancel or the reload shows the error dialog; the
                        // event and decrement happen only after the cancel completes.
                        view.showDialogError()
                    })
            )
        }
    }

    fun openIab(iab: Iab) {
        routeFactory.launchIab(iab)
    }

    /*=================================
     * NAVIGATION
    =================================*/

    private fun openTripsDashboard() {
        routeFactory.launchPrivacyPolicy()
    }

    private fun resetSession() {
        // Prefs are cleared before either branch, so no selected booking remains once the list is
        // empty.
        selectedBookingPrefs.clear()
        if (authManager.isLoggedIn()) {
            view.clearBookingList()
            view.showAccountSignedIn()
        } else {
            routeFactory.launchFaq()
        }
    }

    /**
     * Nothing happens when isSelectable is false. Branch order matters: excursion identifiers
     * first, then cancelled cards without cached data, then cards without a deep link, then the
     * deep link.
     */
    private fun applySelection(cardModel: GroupCardUiModel, isSelectable: Boolean, hasCachedData: Boolean) {
        if (isSelectable) {
            accountAnalytics.trackBookingSelected()
            val deepLink = cardModel.config.deepLink
            val excursionCode = cardModel.content.excursionCode
            val excursionId = cardModel.content.excursionId
            when {
                // Both excursion code and id must be non-empty; a card with only one of them falls
                // through to the later branches.
                !excursionCode.isNullOrEmpty() && !excursionId.isNullOrEmpty() -> {
                    selectedBookingPrefs.setSelectedBooking(BookingType.Excursion)
                    routeFactory.launchExcursionBookedDetails(excursionCode, excursionId, cardModel.content.bookedDates)
                }
                // Cancelled bookings without cached data show their dialog instead of opening
                cardModel.config.statusId == Status.CANCELLED.statusId && !hasCachedData &&
                    cardModel.config.dialogModel != null -> {
                    val dialogModel = cardModel.config.dialogModel
                    val message = stringProvider.getTranslation(dialogModel.message)
                    // Title and IAB stay null when the dialog model has no ctaTitle or ctaTarget.
                    val title = dialogModel.ctaTitle?.let { stringProvider.getTranslation(it) }
                    val iab = dialogModel.ctaTarget?.let {
                        iabBuilder.buildIab(it)
                    }
                    view.showMessageDialog(message, title, iab)
                }

                deepLink.isNullOrEmpty() -> {
                    // The session is updated with the chosen booking before the preference is
                    // stored and navigation starts.
                    val bookingIdentifier = BookingIdentifier(cardModel.bookingReference, cardModel.reservationCode)
                    sessionUpdater.applySelectedBooking(bookingIdentifier)
                    selectedBookingPrefs.setSelectedBooking(BookingType.Booking)
                    routeFactory.launchPrivacyPolicy()
                }
                else -> {
                    // Only the EXCURSION package type is stored as an excursion; every other type
                    // is stored as a booking.
                    val type = if (cardModel.packageType == PackageType.EXCURSION) {
                        BookingType.Excursion
                    } else {
                        BookingType.Booking
                    }
                    selectedBookingPrefs.setSelectedBooking(type)
                    // deepLink is non-empty here because the previous branch took null and empty
                    // links.
                    routeFactory.launchIab(iabBuilder.buildIab(deepLink, action = "GET", style = "simple"))
                }
            }
        }
    }

    private fun publishRemovedBooking(reservationCode: String) {
        bookingEventsPublisher.publish(BookingReason.RemovedBooking(reservationCode))
    }

    /**
     * A null or blank excursion code falls back to the booking reference, e.g. "  " yields
     * bookingReference.
     */
    private fun getCardReference(model: GroupCardUiModel) = if (model.content.excursionCode?.isNotBlank() == true) {
        model.content.excursionCode
    } else {
        model.bookingReference
    }

    private fun openCardDialog(cardModel: GroupCardUiModel, dialogParams: DialogParams) {
        // Storing the card here is what lets a later removeSelectedCard cancel this booking.
        selectedCard = cardModel
        accountAnalytics.trackBookingDeleteRequested(getCardReference(cardModel))
        view.showDialog(dialogParams)
    }

    /**
     * Screen contract used throughout; hasContent decides whether handleError shows the network
     * error.
     */
    interface View : BaseToolbarView {
        fun clearBookingList()
        fun showDialogError()
        fun showBookings(baseViewModels: List<BaseViewModel>)
        fun showMessageDialog(message: String, ctaTitle: String?, iab: Iab?)
        fun showAccountSignedIn()
        fun hasContent(): Boolean
        fun showDialog(dialogParams: DialogParams)
    }
}
