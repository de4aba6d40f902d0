/*
 * Drives the flight detail screen. renderFlightDetails stores the booking's raw transports, maps
 * the chosen flight into top and bottom view models and a map config for the view, then calls
 * initFlightManager. initFlightManager asks the view for a FlightManager, finds the checked-in
 * flight and builds a FlightAnalyticsModel that it stores on the view. It then picks a screen name
 * from that model's flags, and trackFlight sends the name to analytics with the booking
 * identifier's data. The flights list and the view's analyticsModel are shared state, and flights
 * must be set before any lookup by flight id.
 */
package com.valraren.tda.components.flight.presenters

import app.util.date.DateHelper
import com.valraren.network.models.response.booking.garda.bookingproduct.transport.Transport
import com.valraren.network.models.response.flightcheckin.FlightCheckInFlight
import com.valraren.network.models.response.flightcheckin.FlightCheckInSummary
import com.valraren.tda.compkit.base.basemvp.BasePresenterImpl
import com.valraren.tda.compkit.base.fragments.BaseFragmentView
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.subscribeBookingIdentifier
import com.valraren.tda.compkit.ui.map.config.MapConfigImpl
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.utils.SharingUtils
import com.valraren.tda.components.flight.analytics.FlightAnalytics
import com.valraren.tda.components.flight.analytics.FlightAnalyticsModel
import com.valraren.tda.components.flight.interactors.FlightInteractor
import com.valraren.tda.components.flight.manager.FlightManager
import com.valraren.tda.components.flight.mapper.FlightCheckInDtoMapper
import com.valraren.tda.components.flight.mapper.FlightDetailMapper
import com.valraren.tda.components.flight.model.BookingDates
import com.valraren.tda.components.flight.model.FlightDataContainer
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.core.utils.MarketResolver
import com.valraren.tda.data.models.api.booking.TransportUtils
import com.valraren.tda.data.models.settings.Settings
import java.util.Date

class FlightPresenter(
    private val interactor: FlightInteractor,
    private val schedulerProvider: SchedulerProvider,
    val routeFactory: RouteFactory,
    iabBuilder: IabBuilder,
    val analytics: FlightAnalytics,
    private val reservationCode: String?,
    private val flightDetailMapper: FlightDetailMapper,
    sharingUtils: SharingUtils,
    marketResolver: MarketResolver,
    private val dateHelper: DateHelper,
    private val transportUtils: TransportUtils,
    private val flightCheckInDtoMapper: FlightCheckInDtoMapper
) : BasePresenterImpl<FlightPresenter.View>() {

    /**
     * Raw transports of the booking, set by renderFlightDetails. While null, findTransport returns
     * null and initFlightManager does nothing.
     */
    var flights: List<Transport>? = null

    fun renderFlightDetails(
        settings: Settings,
        flightDataContainer: FlightDataContainer,
        flightId: String,
        bookingDates: BookingDates
    ) {
        // Must be assigned before findTransport, which searches this list.
        flights = flightDataContainer.flightsRawData
        val transport = findTransport(flightId)
        // The mapper's three-part result holds the top view models, the bottom view models and the
        // map config, in that order, as handed to showViewModels below.
        val output = flightDetailMapper.buildFlightItems(
            transport, flightDataContainer, settings.flightCarriers ?: emptyList(), bookingDates
        )
        showViewModels(
            output.first,
            output.second,
            output.third
        )
        initFlightManager(
            flightDataContainer,
            flightId,
            bookingDates.startDate
        )
    }

    /**
     * True only for a non-null date that dateHelper reports as in the future; a null date yields
     * false.
     */
    fun isCheckInOpen(bookingStartDate: Date?): Boolean {
        return bookingStartDate != null && dateHelper.isFutureDate(bookingStartDate)
    }

    fun applyCheckInInfo(
        bookingStartDate: Date?,
        flightCheckInFlight: FlightCheckInFlight,
        flightAnalyticsModel: FlightAnalyticsModel
    ) {
        // Sets date and tracked the same way applyBookingDates does. It then sets viewed from
        // whether the flight is fully checked in and expanded from whether it has any checked-in
        // passengers; resolveAnalyticsName reads these flags.
        flightAnalyticsModel.date = bookingStartDate
        flightAnalyticsModel.tracked = isCheckInOpen(bookingStartDate)
        flightAnalyticsModel.viewed = flightCheckInDtoMapper.isFullyCheckedIn(flightCheckInFlight)
        flightAnalyticsModel.expanded = flightCheckInDtoMapper.hasCheckedInPassengers(flightCheckInFlight)
    }

    fun applyBookingDates(bookingStartDate: Date?) {
        // Does nothing when the view has no analytics model yet. When called from
        // buildAnalyticsScreen it acts on the model just stored there.
        view.analyticsModel?.let {
            it.date = bookingStartDate
            it.tracked = isCheckInOpen(bookingStartDate)
        }
    }

    /**
     * Tracks the flight screen together with the booking identifier's analytics data
     * **/
    fun trackFlight(
        flightDetailTrackingName: String,
        flightType: String
    ) {
        // The callback runs only once the booking identifier for reservationCode arrives. Errors
        // go to handleError, and the subscription is kept through addDisposable.
        subscribeBookingIdentifier(
            interactor,
            reservationCode,
            schedulerProvider,
            ::handleError,
            ::addDisposable
        ) { bookingIdentifier ->
            val map = bookingIdentifier.toMap()
            analytics.trackFlightScreen(
                flightDetailTrackingName,
                flightType,
                map
            )
        }
    }

    fun initFlightManager(
        flightDataContainer: FlightDataContainer,
        flightId: String,
        bookingStartDate: Date?
    ) {
        // Runs only once per view: buildAnalyticsScreen stores a model on the view, so later calls
        // skip tracking. It also waits until flights has been set.
        if (flights != null && view.analyticsModel == null) {
            val flightCheckInResponse = flightDataContainer.flightCheckInResponse
            // The transport passed here is null when no flight matches flightId, and the summary
            // is null when the response carries no booking.
            val flightManager = view.createFlightManager(
                findTransport(flightId),
                flightCheckInResponse.booking?.flightCheckInSummary
            )
            val matchedFlight = findCheckInFlight(flightManager, flightId)
            val flightAnalyticsModel = buildAnalyticsScreen(
                flightManager =  flightManager,
                flightCheckInFlight = matchedFlight,
                bookingStartDate = bookingStartDate,
            )
            // The value passed is the screen name chosen by resolveAnalyticsName, and the
            // manager's direction is used as the flight type.
            trackFlight(flightAnalyticsModel, flightManager.getDirection())
        }
    }

    private fun showViewModels(
        topViewModels: List<BaseViewModel>,
        bottomViewModels: List<BaseViewModel>,
        mapConfig: MapConfigImpl?
    ) {
        view.showFlightDetails(topViewModels, bottomViewModels, mapConfig)
    }

    private fun findTransport(flightId: String): Transport? {
        // Returns the first transport whose unique data id or serviceId equals flightId, ignoring
        // case. Returns null when flights is null or nothing matches.
        return flights?.find {
            val transportUniqueId = transportUtils.getUniqueDataId(it)
            flightId.equals(transportUniqueId, ignoreCase = true)
                    || flightId.equals(it.serviceId, ignoreCase = true)
        }
    }

    /**
     * find flight from flights checked-in
     */
    private fun findCheckInFlight(
        flightManager: FlightManager,
        flightId: String
    ): FlightCheckInFlight? {
        // The transport lookup only gates the call. When flightId matches no transport the result
        // is null; otherwise the manager's own check-in flight is returned.
        return findTransport(flightId)?.let {
            flightManager.findCheckInFlight()
        }
    }

    /**
     * Builds the analytics model, stores it on the view
     * and returns the screen name to track
     */
    fun buildAnalyticsScreen(
        flightManager: FlightManager,
        flightCheckInFlight: FlightCheckInFlight?,
        bookingStartDate: Date?
    ): String {
        // The model is placed on the view before the check-in flags are filled in, so
        // applyBookingDates can reach it through view.analyticsModel.
        val flightAnalyticsModel = FlightAnalyticsModel(
            flightManager.isCheckInOpen(),
            flightManager.getDirection()
        )
        view.analyticsModel = flightAnalyticsModel
        // Without a check-in flight, only date and tracked are updated.
        if (flightCheckInFlight != null) {
            applyCheckInInfo(
                bookingStartDate = bookingStartDate,
                flightCheckInFlight = flightCheckInFlight,
                flightAnalyticsModel = flightAnalyticsModel,
            )
        } else {
            applyBookingDates(bookingStartDate = bookingStartDate)
        }
        return resolveAnalyticsName(flightAnalyticsModel = flightAnalyticsModel)
    }

    private fun resolveAnalyticsName(flightAnalyticsModel: FlightAnalyticsModel): String {
        // When tracked is set, viewed wins over expanded and expanded wins over enabled. For
        // example, tracked with viewed false and expanded true gives
        // flight_details_checkin_and_boardingpass. When tracked is not set, enabled is checked
        // before viewed, and expanded is ignored.
        return if (flightAnalyticsModel.tracked) {
            when {
                flightAnalyticsModel.viewed -> "flight_details_boarding_pass"
                flightAnalyticsModel.expanded -> "flight_details_checkin_and_boardingpass"
                flightAnalyticsModel.enabled -> "flight_details_checkin_now"
                else -> "flight_details"
            }
        } else if (flightAnalyticsModel.enabled) {
            "flight_details_checkin_now"
        } else if (flightAnalyticsModel.viewed) {
            "flight_details_boarding_pass"
        } else {
            "flight_details"
        }
    }

    /**
     * Ignores the error and returns Unit; trackFlight passes it as the error callback.
     */
    fun handleError(error: Throwable) = Unit

    /**
     * Implemented by the screen, which builds the FlightManager and holds the analytics model that
     * gates initFlightManager.
     */
    interface View : BaseFragmentView {
        fun showFlightDetails(
            topViewModels: List<BaseViewModel>,
            bottomViewModels: List<BaseViewModel>,
            mapConfig: MapConfigImpl?
        )

        fun createFlightManager(
            flight: Transport?,
            flightCheckIn: FlightCheckInSummary?
        ): FlightManager

        fun showReservation(
            currentBookingId: String,
            currentBookingReference: String,
            currentTransport: Transport
        )

        /**
         * Null until buildAnalyticsScreen sets it; once it is non-null, initFlightManager stops
         * tracking again.
         */
        var analyticsModel: FlightAnalyticsModel?
    }
}
