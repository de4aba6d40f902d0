/*
 * Drives the highlights home screen for the selected booking: it fetches a highlights model
 * through the interactor, maps its cards into view models with the mapper and pushes header,
 * cards, loading and error states to the View. A full load re-initializes the selected booking,
 * records whether it is pending, stores the booking from each emitted model and then renders, and
 * it starts from reload, refreshOnStart, forceReload or a group account event. The GOL card flag
 * is shared state: when guide-online availability or a tap on that card changes it, loadHomeCards
 * redraws only the cards. Card taps check booking state, send analytics and open links in the
 * in-app browser.
 */
package com.valraren.tda.components.highlights.presenters

import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.common.cta.richcta.SearchAndBookTab
import com.valraren.network.models.response.highlights.HighlightsResponse
import com.valraren.network.models.response.homecards.CarouselItemCard
import com.valraren.network.models.response.homecards.HomeCard
import com.valraren.tda.R
import com.valraren.tda.analytics.BookingAnalyticsDimensions
import com.valraren.tda.compkit.base.basemvp.BasePresenterImpl
import com.valraren.tda.compkit.base.fragments.BaseFragmentView
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.events.account.GroupCustomerAccountEventsObserver
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.scheduleObservableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.highlights.HighlightsModel
import com.valraren.tda.components.highlights.withAdjustedGolCardVisibility
import com.valraren.tda.components.highlights.analytics.HighlightsAnalytics
import com.valraren.tda.components.highlights.interactors.HighlightsInteractor
import com.valraren.tda.components.highlights.mappers.HighlightsMapper
import com.valraren.tda.components.highlights.utils.HighlightsBackgroundMode
import com.valraren.tda.components.highlights.viewmodels.FlightCardUIModel
import com.valraren.tda.components.highlights.viewmodels.GetHighlightsResponseWrapper
import com.valraren.tda.components.highlights.viewmodels.HighlightsBaseUIModel
import com.valraren.tda.components.highlights.viewmodels.HighlightsCarouselUIModel
import com.valraren.tda.components.messages.guideonline.GuideOnlineUpdateObserver
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.BookingProvider
import io.reactivex.Observable
import kotlin.properties.Delegates

@Suppress("LongParameterList")
class HighlightsPresenter(
    private val highlightsInteractor: HighlightsInteractor,
    private val appSchedulerProvider: SchedulerProvider,
    private val routeFactory: RouteFactory,
    private val iabBuilder: IabBuilder,
    private val bookingProvider: BookingProvider,
    private val highlightsAnalytics: HighlightsAnalytics,
    private val guideOnlineUpdateObserver: GuideOnlineUpdateObserver,
    private val accountEventsObserver: GroupCustomerAccountEventsObserver,
    private val highlightsMapper: HighlightsMapper,
    private val analyticsDimensions: BookingAnalyticsDimensions
) : BasePresenterImpl<HighlightsPresenter.View>() {

    /**
     * Screen contract; the errorStatus ints come either from the response wrapper or from the
     * error handling in handleError.
     */
    interface View : BaseFragmentView {
        fun hideContent()
        fun clearContent()
        fun showErrorMessage(errorStatus: Int)
        fun showFullScreenError(errorStatus: Int)
        fun showHomeCards(models: List<BaseViewModel>)
        fun showWelcomeMessage(welcomeMessage: String?)
        fun showNoBookingError()
        fun showBookingLoading()
        fun showRefreshing()
        fun setBackgroundMode(mode: HighlightsBackgroundMode)
    }

    /**
     * The observer reloads only on a real change: the initial value is false, so an availability
     * stream emitting false, true, true triggers exactly one loadHomeCards call, for the switch to
     * true.
     */
    private var shouldDisplayGolHomeCard: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        // Redraw home cards every time the value changes to false/true
        if (oldValue != newValue) {
            loadHomeCards()
        }
    }

    /**
     * True when re-initializing the selected booking returned an empty identifier; click handlers
     * then show booking loading instead of the no-booking error.
     */
    private var bookingPending: Boolean = false

    /**
     * Booking from the most recently emitted highlights model; null until the first emission, and
     * read by card mapping and by both click handlers.
     */
    private var booking: Booking? = null

    /**
     * Redraws only the cards, not the welcome message or background, using the current GOL flag to
     * adjust the model before mapping.
     */
    private fun loadHomeCards() {
        // displaying appropriate cards according to the value of shouldDisplayGolHomeCard
        val selectedBookingIdentifier = bookingProvider.getSelectedBooking()
        // Without a selected booking this does nothing, leaving the current cards on screen.
        if (selectedBookingIdentifier != null) {
            compositeDisposable.add(
                highlightsInteractor.getHighlightsForBooking(selectedBookingIdentifier, false)
                        .map { model ->
                            model.withAdjustedGolCardVisibility(shouldDisplayGolHomeCard)
                        }
                        .map { it.highlightsResponse }
                        .map { mapHomeCards(it) }
                    .scheduleSingleOn(appSchedulerProvider)
                    .subscribe(
                        { cards ->
                            displayHomeCards(cards)
                        },
                        ::handleError
                    )
            )
        }
    }

    /**
     * Make api call to [HighlightsInteractor] and redraw home cards
     */
    fun reload() {
        loadHighlights()
    }

    /**
     * Make api call to [HighlightsInteractor] and redraw home cards
     * @param forceRefresh [Boolean] if we need to ignore the cache and request fresh data
     */
    private fun loadHighlights(forceRefresh: Boolean = false) {
        // The wrapper and its mapped cards travel together so that handleHighlightsResponse
        // renders both from the same emission.
        compositeDisposable.add(
            initBookingAndLoadHighlights(forceRefresh = forceRefresh).map {
                    Pair(
                        it.highlightsResponse,
                        mapHomeCards(it.highlightsResponse?.highlightsResponse)
                    )
                }
                .scheduleObservableOn(appSchedulerProvider)
                .doOnSubscribe { showLoadingState() }
                .subscribe(
                    ::handleHighlightsResponse,
                    ::handleError
                )
        )
    }

    fun forceReload() {
        // The refreshing indicator is shown before the cache-bypassing load starts.
        view.showRefreshing()
        loadHighlights(forceRefresh = true)
    }

    private fun mapHomeCards(highlightsResponse: HighlightsResponse?): List<BaseViewModel> {
        // A null response or an empty card list yields an empty list without calling the mapper.
        return if (!highlightsResponse?.cards.isNullOrEmpty()) {
            mapCards(
                homeCards = highlightsResponse?.cards,
                booking = booking
            )
        } else {
            emptyList()
        }
    }

    private fun handleHighlightsResponse(
        response: Pair<GetHighlightsResponseWrapper?, List<BaseViewModel>>
    ) {
        val (highlightsResponseWrapper, cards) = response
        // A null wrapper renders nothing, but the booking screen is still tracked.
        highlightsResponseWrapper?.let {
            view.hideProgress()
            bindResponseHeader(it.highlightsResponse)
            showResponseState(cards, it)
        }
        // Uses the booking stored for this emission, which may be null when no booking was found.
        analyticsDimensions.trackBookingScreen(booking = booking, screenName = "home")
    }

    /**
     * It returns the highlights model for the selected booking
     * @param forceRefresh [Boolean] if we need to ignore the cache and request fresh data
     * @return [Observable] with [HighlightsModel] inside.
     */
    private fun initBookingAndLoadHighlights(forceRefresh: Boolean): Observable<HighlightsModel> {
        // The Single's identifier decides the pending state first; even an empty identifier is
        // passed on to observe highlights.
        return bookingProvider.reInitializeSelectedBooking(false).doOnSuccess {
            setBookingPending(it.isEmpty())
        }.flatMapObservable { bookingIdentifier ->
            observeHighlightsForBooking(bookingIdentifier, forceRefresh)
        }.doOnNext {
            storeBooking(it)
        }
    }

    /**
     * Every account event clears the screen, shows progress on the main scheduler and then reloads
     * with forceRefresh true on the io scheduler.
     */
    fun observeGroupAccountEvents() {
        compositeDisposable.add(
            accountEventsObserver.events
                .observeOn(appSchedulerProvider.mainScheduler)
                // update UI on Main Thread in order to display the Loading indicator
                .doOnNext { resetView() }
                .observeOn(appSchedulerProvider.ioScheduler)
                .flatMap {
                    // flatMap merges the inner streams, so models from a stream started by an
                    // earlier event can still arrive after a new event.
                    initBookingAndLoadHighlights(forceRefresh = true)
                }
                .map {
                    Pair(
                        it.highlightsResponse,
                        mapHomeCards(it.highlightsResponse?.highlightsResponse)
                    )
                }
                .observeOn(appSchedulerProvider.mainScheduler)
                .subscribe(::handleHighlightsResponse, ::handleError)
        )
    }

    /**
     * Store the booking pending state
     */
    fun setBookingPending(bookingPending: Boolean) {
        // Public so the pending state can also be set outside the load chain; the click handlers
        // read it.
        this.bookingPending = bookingPending
    }

    /**
     * Observe highlights model for a specific booking identifier
     * @param bookingIdentifier [BookingIdentifier] of the booking to observe
     * @param forceRefresh [Boolean] if we need to ignore the cache and request fresh data
     * @return [Observable] with [HighlightsModel] inside.
     */
    private fun observeHighlightsForBooking(
        bookingIdentifier: BookingIdentifier,
        forceRefresh: Boolean
    ): Observable<HighlightsModel> {
        // The GOL flag is read once, when this call is made. Models without a response are
        // dropped, and consecutive equal models are suppressed so the screen is not redrawn for
        // repeats.
        return highlightsInteractor.observeDataSources(
            bookingIdentifier = bookingIdentifier,
            shouldDisplayGolHomeCard = shouldDisplayGolHomeCard,
            forceRefresh = forceRefresh
        ).filter { it.highlightsResponse != null }
            .distinctUntilChanged()
    }

    private fun resetView() {
        view.clearContent()
        showLoadingState()
    }

    private fun bindResponseHeader(highlightsResponse: HighlightsResponse) {
        // Passes null when the response has no messages.
        view.showWelcomeMessage(
            highlightsResponse.messages.firstOrNull()
        )
        view.setBackgroundMode(HighlightsBackgroundMode.Image(highlightsResponse.backgroundImage))
    }

    /**
     * Progress is hidden first; the status from networkErrorOrDefault then goes to the Int
     * overload of handleError inherited from the base presenter.
     */
    private fun handleError(throwable: Throwable) {
        view.hideProgress()
        val errorStatus = throwable.networkErrorOrDefault()
        handleError(errorStatus)
    }

    private fun showLoadingState() {
        view.hideContent()
        view.showProgress()
    }

    private fun showResponseState(
        cards: List<BaseViewModel>,
        highlightsResponseWrapper: GetHighlightsResponseWrapper
    ) {
        // An error with no raw cards ends in a full-screen error and no card drawing; an error
        // with cards shows an inline message and still draws the cards.
        if (highlightsResponseWrapper.hasError()) {
            // Checks the wrapper's raw cards, not the mapped list passed in as cards.
            if (highlightsResponseWrapper.highlightsResponse.cards.isEmpty()) {
                view.showFullScreenError(highlightsResponseWrapper.errorStatus)
                return
            } else {
                view.showErrorMessage(
                    highlightsResponseWrapper.errorStatus
                )
            }
        }
        displayHomeCards(cards)
    }

    private fun displayHomeCards(cards: List<BaseViewModel>) {
        view.showHomeCards(cards)
    }

    fun onSearchAndBookTabClicked(card: HighlightsBaseUIModel, searchAndBookTab: SearchAndBookTab) {
        // Taps are blocked only when there is no booking and none is pending; a pending booking
        // shows loading and the tap still proceeds.
        if (booking == null && !bookingPending) {
            view.showNoBookingError()
            return
        }

        if (bookingPending) {
            view.showBookingLoading()
        }

        val eventNameOrCardType =
            if (searchAndBookTab.analyticsEventName.isNullOrEmpty()) {
                card.cardType
            } else {
                searchAndBookTab.analyticsEventName
            }
        highlightsAnalytics.trackHomeCardClick(
            eventNameOrCardType,
            card.title
        )

        if (!searchAndBookTab.action?.target.isNullOrEmpty()) {
            // The isNullOrEmpty check above ensures target is non-null here.
            val target = searchAndBookTab.action?.target!!
            routeFactory.launchIabWithSection(
                iabBuilder.buildIab(
                    url = target,
                    title = card.title,
                    action = card.footer,
                    headers = card.metadata,
                    body = card.trackingId,
                    style = card.badge
                ),
                R.id.tabHighlights
            )
        }
    }

    fun onCardClicked(card: HighlightsBaseUIModel) {
        if (booking == null && !bookingPending) {
            view.showNoBookingError()
            return
        }

        if (bookingPending) {
            view.showBookingLoading()
        }

        // Tapping a MY_MESSAGES card clears the GOL flag; if it was true, the delegate redraws the
        // cards without it.
        val isGolCard = card.cardType == "MY_MESSAGES"
        if (isGolCard) {
            // Set the GOL card visibility to false
            shouldDisplayGolHomeCard = false
        }

        // Send analytics event to track
        if (shouldTrackCard(card)) {
            // Same fallback as for tabs: the card's analyticsEventName if non-empty, otherwise its
            // cardType.
            val eventNameOrCardType =
                if (card.analyticsEventName.isNullOrEmpty()) {
                    card.cardType
                } else {
                    card.analyticsEventName
                }
            when {
                // Order matters: a carousel model is tracked as "view all" before the item-card
                // check, which tracks "image"; everything else is a plain card click.
                card is HighlightsCarouselUIModel -> highlightsAnalytics.trackHomeCardCarouselClick(
                    eventNameOrCardType,
                    card.title,
                    "view all"
                )
                card.homeCard is CarouselItemCard -> highlightsAnalytics.trackHomeCardCarouselClick(
                    eventNameOrCardType,
                    card.title,
                    "image"
                )
                else -> {
                    highlightsAnalytics.trackHomeCardClick(
                        eventNameOrCardType,
                        card.title
                    )
                }
            }
        }

        // The deep link is opened in the in-app browser, with the action's method, headers, body
        // and style; cards without one (countdown cards) open nothing.
        if (!card.deeplink.isNullOrEmpty()) {
            // The isNullOrEmpty check above ensures deeplink is non-null here.
            val deeplink = card.deeplink!!
            routeFactory.launchIabWithSection(iabBuilder.buildIab(
                url = deeplink,
                title = card.title,
                action = card.footer,
                headers = card.metadata,
                body = card.trackingId,
                style = card.badge
                ),
                R.id.tabHighlights
            )
        }

        // The cast relies on cardType FLIGHT; only flight cards with check-in text invalidate the
        // reservation of the stored booking, whose code may be null.
        if (card.cardType == "FLIGHT" &&
            (card as FlightCardUIModel).checkInText != null) {
            highlightsInteractor.invalidateReservation(
                reservationCode = booking?.reservationCode
            )
        }
    }

    override fun onStop() {}

    override fun clearDisposables() {
        // The guide-online observer is disposed before the composite is cleared by the base class.
        guideOnlineUpdateObserver.dispose()
        super.clearDisposables()
    }

    /**
     * Update visibility of GOL card according to its availability
     */
    fun observeGuideOnline() {
        // Every availability value is assigned, but the delegate reloads cards only when the value
        // actually changes.
        compositeDisposable.add(
            guideOnlineUpdateObserver.observeAvailability()
                .scheduleObservableOn(appSchedulerProvider)
                .subscribe { shouldDisplayGolHomeCard = it }
        )
    }

    /**
     * Determine if the Card tapped should be tracked
     * @param baseClick [HighlightsBaseUIModel] the Card tapped
     * @return [Boolean] true if the Card should be tracked
     */
    private fun shouldTrackCard(baseClick: HighlightsBaseUIModel): Boolean {
        // Countdown cards are the only type excluded from click analytics.
        return baseClick.cardType != "COUNT_DOWN"
    }

    fun refreshOnStart() {
        // Same cached load as reload, with forceRefresh false.
        loadHighlights()
    }

    private fun storeBooking(highlightsModel: HighlightsModel) {
        booking = highlightsModel.booking
    }

    private fun mapCards(homeCards: List<HomeCard>?, booking: Booking?): List<BaseViewModel> {
        // A null card list is passed to the mapper as an empty list, together with the stored
        // booking.
        return highlightsMapper.mapCards(cards = homeCards.orEmpty(), selectedBooking = booking)
    }
}
