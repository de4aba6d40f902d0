/*
 * Drives the itinerary screen. It loads the itinerary and its booking for the reservation code off
 * the main thread and hands both to the view, which builds the list items. It also routes
 * call-to-action and link taps to a calendar event, an item screen or the in-app browser. Each
 * subscription is registered through addDisposable. On stop, the booking identifier is fetched
 * again and sent to analytics as a holiday summary event.
 */
package com.valraren.tda.components.holidaysummary.presenters

import android.net.Uri
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.tda.compkit.base.basemvp.BasePresenterImpl
import com.valraren.tda.compkit.base.baseview.BaseToolbarView
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.subscribeBookingIdentifier
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.holidaysummary.analytics.ItineraryAnalytics
import com.valraren.tda.components.holidaysummary.interactors.ItineraryInteractor
import com.valraren.tda.core.errors.NetworkError
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.models.itinerary.Itinerary
import java.util.Date

class ItineraryPresenter(
    private val interactor: ItineraryInteractor,
    private val scheduler: SchedulerProvider,
    private val routeFactory: RouteFactory,
    private val iabBuilder: IabBuilder,
    private val itineraryAnalytics: ItineraryAnalytics,
    private val reservationCode: String?
) : BasePresenterImpl<ItineraryPresenter.View>() {

    /**
     * Fetches on the IO scheduler and delivers results on the main scheduler. doOnSubscribe runs
     * at subscription, before the request starts, so the view is reset and shows progress first.
     * On success the list is shown and the booking's start date is passed on; failures go to
     * handleError.
     */
    fun loadItinerary() {
        interactor.getItinerary(reservationCode)
                .subscribeOn(scheduler.ioScheduler)
                .observeOn(scheduler.mainScheduler)
                .doOnSubscribe {
                    view.onRefresh()
                    view.showProgress()
                }
                .subscribe(
                        { itineraryDataContainer ->
                            showItinerary(itineraryDataContainer.itinerary , itineraryDataContainer.booking)
                            // The start date reaches the view even when the itinerary is null,
                            // because showItinerary only skips the list in that case.
                            view.setStartDate(itineraryDataContainer.booking.startDate)
                        },
                        ::handleError
                ).also { addDisposable(it) }
    }

    /**
     * Picks the destination from the host of the action's target URI. For example, a target with
     * host product_details opens the item screen with its serviceId query parameter and this
     * presenter's reservation code.
     */
    fun handleCallToAction(action: RichCallToAction, sectionTitle: String) {
        val uri = Uri.parse(action.target.orEmpty())
        // Known deep-link hosts are handled in-app; anything else opens in the in-app browser
        when(uri.host) {
            "transfer_information" -> {
                // getQueryParameter returns null when the URI has no date parameter, and that null
                // is passed on as is.
                routeFactory.launchCalendarEvent(uri.getQueryParameter("date"),sectionTitle)
            }

            "product_details" ->{
                routeFactory.launchItemWithReservation(10, uri.getQueryParameter("serviceId"), reservationCode)
            }
            else -> {
                // The action's headers are copied into a new mutable map, and a null header map
                // becomes an empty one.
                routeFactory.launchIabPage(
                    iabBuilder
                        .buildIab(
                            action.target.orEmpty(),
                            action.title.orEmpty(),
                            headers = (action.iabHeaders ?: emptyMap()).toMutableMap(),
                            style = action.layoutStyle
                        )
                )
            }
        }
    }

    fun openLink(
        linkUrl: String
    ){
        // Opens the link with an empty title.
        openLinkWithTitle(linkUrl,"")
    }

    fun openLinkWithTitle(
        linkUrl: String,
        title: String
    ) {
        routeFactory.launchIabPage(
            iabBuilder
                .buildIab(
                    linkUrl,
                    title
                )
        )
    }

    fun trackDuration(daysBetweenWithJodaTime: Int) {
        itineraryAnalytics.trackPickUpTimes(daysBetweenWithJodaTime)
    }

    override fun onStop() {
        // The analytics event waits on the asynchronous booking identifier lookup; a failure there
        // goes to handleError, as load failures do.
        withBookingIdentifier { bookingSummary ->
            itineraryAnalytics.trackHolidaySummary(bookingSummary.toMap())
        }
    }

    /**
     * Progress is hidden first so that it clears even when the itinerary is null. A null itinerary
     * leaves the toolbar and list unchanged. Otherwise the view's rows are copied into a new list
     * before display.
     */
    private fun showItinerary(itinerary: Itinerary?, booking: Booking) {
        view.hideProgress()
        itinerary?.let {
            view.setToolbarTitle(it.title)
            showSummary(ArrayList<BaseViewModel>().also { summaryData ->
                summaryData.addAll(view.buildItineraryItems(it, booking))
            })
        }
    }

    /**
     * Fills in this presenter's interactor, reservation code, schedulers, error handler and
     * disposable registration, so callers supply only the action.
     */
    private fun withBookingIdentifier(action: (BookingIdentifier) -> Unit) {
        subscribeBookingIdentifier(
            interactor,
            reservationCode,
            scheduler,
            ::handleError,
            ::addDisposable
        ) { action(it) }
    }

    /**
     * Records the excursion banner tap before opening the URL with an empty title.
     */
    fun trackAndOpenLink(url: String) {
        itineraryAnalytics.trackExcursionBanner()
        openLink(url)
    }

    /**
     * Error details are shown only when the view reports a non-empty list. With an empty list,
     * this method changes neither the progress state nor the error state.
     */
    private fun handleError(throwable: Throwable) {
        if (!view.isListEmpty()) {
            view.hideProgress()
            view.showErrorDetails(throwable.networkErrorOrDefault())
        }
    }

    private fun showSummary(summaryData: List<BaseViewModel>) {
        view.showItineraryList(summaryData)
    }

    /**
     * buildItineraryItems accepts a nullable booking, but this presenter only ever passes the
     * non-null booking from the loaded container.
     */
    interface View : BaseToolbarView {
        fun showErrorDetails(errorDetails: NetworkError)
        fun showItineraryList(itineraryList: List<BaseViewModel>)
        fun buildItineraryItems(itinerary: Itinerary, booking: Booking?): List<BaseViewModel>
        fun isListEmpty(): Boolean
        fun setStartDate(startDate: Date?)
    }

}
