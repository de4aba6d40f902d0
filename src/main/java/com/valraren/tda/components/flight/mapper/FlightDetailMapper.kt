/*
 * Turns a booking's transport data plus check-in and boarding-pass responses into the ordered view
 * models of a flight detail screen and an optional route map. buildFlightItems is the only public
 * entry point. It stores the transport, builds a FlightManager, a CheckInManager and a
 * CheckInMapper in fields, and then produces three results: leg items (check-in error, leg count,
 * per-leg check-in, boarding pass and CTA models), the remaining items (luggage, tertiary buttons,
 * disclaimers) and the map config. The private helpers read those lateinit fields, so they only
 * work after buildFlightItems has set them, and each call replaces them.
 */
package com.valraren.tda.components.flight.mapper

import androidx.core.util.Pair
import app.util.date.DateHelper
import com.google.android.gms.maps.model.LatLng
import com.valraren.network.models.common.Coordinate
import com.valraren.network.models.response.boardingpass.BoardingPassResponse
import com.valraren.network.models.response.booking.garda.bookingproduct.transport.AirportDetails
import com.valraren.network.models.response.booking.garda.bookingproduct.transport.FlightDetails
import com.valraren.network.models.response.booking.garda.bookingproduct.transport.FlightLeg
import com.valraren.network.models.response.booking.garda.bookingproduct.transport.Luggage
import com.valraren.network.models.response.booking.garda.bookingproduct.transport.Transport
import com.valraren.network.models.response.flightcheckin.FlightCheckInFlight
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.map.config.MapConfigImpl
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.MarkerModelViewModel
import com.valraren.tda.components.flight.manager.CheckInManager
import com.valraren.tda.components.flight.manager.FlightManager
import com.valraren.tda.components.flight.model.BookingDates
import com.valraren.tda.components.flight.model.FlightDataContainer
import com.valraren.tda.components.flight.uimodels.inner.FlightDisclaimerUiModel
import com.valraren.tda.components.flight.uimodels.inner.FlightMultiLegUiModel
import com.valraren.tda.components.flight.utils.FlightMapperUtils
import com.valraren.tda.components.flight.utils.SelectSeatOpenTimesValidator
import com.valraren.tda.components.flight.viewmodels.BoardingPassViewModel
import com.valraren.tda.components.flight.viewmodels.FlightCheckInState
import com.valraren.tda.components.flight.viewmodels.FlightCheckInStateErrorUiModel
import com.valraren.tda.components.flight.viewmodels.FlightCheckInStatusModel
import com.valraren.tda.components.flight.viewmodels.FlightCtaInfoUIViewModel
import com.valraren.tda.components.flight.viewmodels.FlightTertiaryButtonModel
import com.valraren.tda.components.utils.Optional
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.MarketConfiguration
import com.valraren.tda.core.utils.MarketResolver
import com.valraren.tda.data.models.generic.mappers.ApplicableTimeDtoMapper
import com.valraren.tda.data.models.settings.FlightCarrier

/**
 * Holds only injected dependencies in its constructor; everything that depends on a particular
 * booking is kept in the lateinit fields below and rebuilt per call.
 */
@Suppress("TooManyFunctions")
class FlightDetailMapper(
    private val stringProvider: StringProvider,
    private val dateHelper: DateHelper,
    private val marketResolver: MarketResolver,
    private val marketConfiguration: MarketConfiguration,
    private val selectSeatOpenTimesValidator: SelectSeatOpenTimesValidator,
    private val applicableTimeDtoMapper: ApplicableTimeDtoMapper,
) {
    /**
     * These four fields are assigned in buildFlightItems, or in initManagers, which it calls.
     * Reading any of them before that throws UninitializedPropertyAccessException, which is why
     * every private helper relies on buildFlightItems having run first.
     */
    private lateinit var checkInManager: CheckInManager
    private lateinit var transport: Transport
    private lateinit var flightManager: FlightManager
    private lateinit var checkInMapper: CheckInMapper

    /**
     * Nothing is added when the leg is null or doesn't support boarding passes. Placement depends
     * on the last element of the list, which the caller has just filled with this leg's check-in
     * model if one exists.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun addBoardingPassItems(
        flightDetailsList: MutableList<BaseViewModel>,
        departureFlight: FlightLeg?,
        boardingPassResponse: BoardingPassResponse?,
    ) {
        if (departureFlight?.isBoardingPassSupported() == true) {
            val boardingPass = buildBoardingPassViewModel(
                boardingPassResponse,
                departureFlight,
                checkInManager.getCheckInFlight(),
            )
            val lastModel: FlightCheckInStatusModel? = flightDetailsList.lastOrNull() as? FlightCheckInStatusModel

            // A state 2 pass is dropped entirely. buildBoardingPassViewModel returns state 2 when
            // the response has no passes, the check-in summary is null, or the check-in flight has
            // no status.
            if (boardingPass.state != 2) {
                // OPEN or ONGOING keeps check-in as the primary action, so the pass is appended
                // with secondary styling. COMPLETE demotes the check-in model and inserts the pass
                // at size - 1, just before it; for example, [error, status] becomes [error, pass,
                // status]. Any other state, or a last element that isn't a status model, simply
                // appends the pass.
                when (lastModel?.checkInState) {
                    FlightCheckInState.OPEN,
                    FlightCheckInState.ONGOING -> {
                        boardingPass.isPrimaryButtonStyle = false
                        flightDetailsList.add(boardingPass)
                    }
                    FlightCheckInState.COMPLETE -> {
                        lastModel.primaryButtonStyle = false
                        flightDetailsList.add(flightDetailsList.size - 1, boardingPass)
                    }
                    else -> flightDetailsList.add(boardingPass)
                }
            }
        }
    }

    private fun addCheckInErrorItem(
        flightDetailsList: MutableList<BaseViewModel>,
        checkInState: FlightCheckInState,
    ) {
        if (checkInState == FlightCheckInState.ERROR) {
            flightDetailsList.add(
                buildCheckInErrorState()
            )
        }
    }

    private fun addCheckInCtaItem(
        flightDetailsList: MutableList<BaseViewModel>,
        optionalCheckingOrSelectSeat: Optional<BaseViewModel>,
    ) {
        if(optionalCheckingOrSelectSeat.isPresent()) {
            // A present value that isn't a FlightCheckInStatusModel is treated as NO_CONTENT, so
            // it never yields a CTA.
            val checkInState =
                (optionalCheckingOrSelectSeat.getOrThrow() as? FlightCheckInStatusModel)?.checkInState ?: FlightCheckInState.NO_CONTENT
            // The CTA is added for any real check-in state, but never when
            // marketResolver.isNorwayGroup() is true.
            if (checkInState != FlightCheckInState.NO_CONTENT && !marketResolver.isNorwayGroup()) {
                flightDetailsList.add(
                    FlightCtaInfoUIViewModel(
                        checkInState,
                        stringProvider.getString(R.string.flight_check_in_available_label),
                        stringProvider.getString(R.string.flight_check_in_text_label),
                    )
                )
            }
        }
    }

    /**
     * A null section list gives no disclaimers. Sections whose body is null or empty are dropped,
     * and each remaining body goes through stringProvider.getTranslation.
     */
    private fun buildDisclaimers(
        flightLeg: FlightLeg,
    ) : List<FlightDisclaimerUiModel> =
        flightLeg.flightInfoSections.orEmpty()
            .filter { !it.body.isNullOrEmpty() }
            .map { flightInfoSection ->
                FlightDisclaimerUiModel(
                    body = stringProvider.getTranslation(flightInfoSection.body.orEmpty())
                )
            }

    /**
     * The label's "[leg_count]" placeholder, passed here with escaped brackets, is filled with the
     * count; three legs put "3" into the label.
     */
    private fun buildLegCountModel(legCount: Int): FlightMultiLegUiModel {
        return FlightMultiLegUiModel(
            stringProvider.getStringByKey(
                stringProvider.getString(R.string.flight_screen_leg_count),
                Pair("\\[leg_count\\]", legCount.toString())
            )
        )
    }

    /**
     * The email button is always added and carries the stored transport field, so this must run
     * after buildFlightItems has assigned it.
     */
    private fun addTertiaryButtons(
        hasAirportLocationDetails: Boolean,
        departureFlight: FlightLeg?,
        flightDetailsList: MutableList<BaseViewModel>,
        displayFlightExtrasCTA: Boolean,
    ) {
        // The cyrovia button, when present, always comes before the email button.
        if(displayFlightExtrasCTA){
            flightDetailsList.add(
                FlightTertiaryButtonModel(
                    FlightTertiaryButtonModel.LaunchType.CYROVIA,
                    "",
                    titleId = R.string.flight_cyrovia_cta_label
                )
            )
        }
        flightDetailsList.add(
            FlightTertiaryButtonModel(
                FlightTertiaryButtonModel.LaunchType.INFORMATION_OVER_EMAIL,
                "",
                titleId = R.string.send_my_flight_information,
                transport = transport
            )
        )
        // hasAirportLocationDetails is true only when buildMapConfig produced a route. The map
        // button additionally needs the departure airport's own location, and its title fills
        // "[airport_name]" with transport.departureAirportName.
        if (hasAirportLocationDetails && departureFlight != null) {
            val departureLocation =
                departureFlight.departureAirportDetails?.airportLocation
            departureLocation?.let { location ->
                flightDetailsList.add(
                    FlightTertiaryButtonModel(
                        FlightTertiaryButtonModel.LaunchType.MAP,
                        stringProvider.getStringWithPairs(
                            R.string.getting_to_airport,
                            Pair("\\[airport_name\\]", transport.departureAirportName)
                        ),
                        coordinates = LatLng(
                            location.latitude,
                            location.longitude
                        )
                    )
                )
            }
        }
    }

    private fun buildLuggageItems(
        flightDetails: FlightDetails,
        carrierCode: String,
    ): List<BaseViewModel> {
        // toMutableList makes a new list, so sorting here does not reorder the FlightDetails
        // luggage. At most one card model is added, never one per bag.
        val luggageViewModelList = mutableListOf<BaseViewModel>()
        val luggageList = flightDetails.luggage.orEmpty().toMutableList()
        sortLuggage(luggageList)
        // only add luggage card if we have items to put into it
        if (LuggageMapper.groupByPassenger(luggageList, carrierCode).isNotEmpty()) {
            luggageViewModelList.add(BaseViewModel().apply { modelType = 9 })
        }
        return luggageViewModelList
    }

    private fun areLocationsDistinct(
        departureAirportLocation: Coordinate,
        arrivalAirportLocation: Coordinate,
    ): Boolean {
        // Returns false when either point equals Coordinate(0.0, 0.0) or when both points are
        // equal. For example, a departure and arrival with identical coordinates produce no route,
        // and therefore no map button.
        return departureAirportLocation != Coordinate(0.0, 0.0)
            && arrivalAirportLocation != Coordinate(0.0, 0.0)
            && departureAirportLocation != arrivalAirportLocation
    }

    /**
     * Returns (leg items, other items, map config). A null transport, null flightDetails or empty
     * leg list returns two empty lists and null before any field is touched, so state from an
     * earlier call stays. Otherwise the order matters: transport is stored first because
     * initManagers passes it to FlightManager, and checkInMapper needs both managers.
     */
    @Suppress("LongParameterList")
    fun buildFlightItems(
        transport: Transport?,
        flightDataContainer: FlightDataContainer,
        flightCarriers: List<FlightCarrier>,
        bookingDates: BookingDates
    ): Triple<List<BaseViewModel>, List<BaseViewModel>, MapConfigImpl?> {
        val flightDetails = transport?.flightDetails
        val flightLegs: List<FlightLeg> =
            flightDetails?.flightLegs.orEmpty()
        val boardingPassResponse = flightDataContainer.boardingPassResponse

        if (transport == null || flightDetails == null || flightLegs.isEmpty()) {
            return Triple(emptyList(), emptyList(), null)
        }
        this@FlightDetailMapper.transport = transport
        initManagers(flightDataContainer)
        checkInMapper =
            CheckInMapper(stringProvider, marketResolver, checkInManager, flightManager)

        // departureFlight comes from FlightManager, not from flightLegs directly. It drives the
        // boarding pass, the airport map button and the disclaimers.
        val departureFlight = flightManager.getFirstFlightLeg()
        val (legViewModels, hasOnlineCheckin) = buildLegItems(
            flightLegs,
            flightCarriers,
            departureFlight,
            boardingPassResponse
        )

        // Whether this config is non-null decides whether assembleViewModels may add the airport
        // map button.
        val legMapConfig = buildMapConfig(flightLegs)

        val viewModels = assembleViewModels(
            flightLegs,
            flightDetails,
            legMapConfig != null,
            departureFlight,
            hasOnlineCheckin,
            bookingDates
        )
        return Triple(legViewModels, viewModels, legMapConfig)
    }

    /**
     * Builds the second list in fixed order: the luggage card (using the first leg's carrier
     * code), the tertiary buttons, then the departure flight's disclaimers.
     */
    @Suppress("LongParameterList")
    private fun assembleViewModels(
        flightLegs: List<FlightLeg>,
        flightDetails: FlightDetails,
        hasAirportLocationDetails: Boolean,
        departureFlight: FlightLeg?,
        hasOnlineCheckin: Boolean,
        bookingDates: BookingDates
    ): List<BaseViewModel> = buildList {
        flightLegs.firstOrNull()?.let { addAll(buildLuggageItems(flightDetails, it.carrierCode)) }

        // The extras CTA needs at least one online check-in carrier and a booking end date that
        // is not before today.
        val displayFlightExtrasCTA = hasOnlineCheckin && !dateHelper.isBeforeToday(bookingDates.endDate)
        addTertiaryButtons(
            hasAirportLocationDetails,
            departureFlight,
            this,
            displayFlightExtrasCTA
        )
        departureFlight?.let { addAll(buildDisclaimers(it)) }
    }

    /**
     * Draws a single route from the first leg's departure airport to the last leg's arrival
     * airport. Legs A→B and B→C give a route from A to C with no stop at B. Marker titles come
     * from the stored transport's airport codes. The result is null when either location is
     * missing or areLocationsDistinct rejects them.
     */
    private fun buildMapConfig(flightLegs: List<FlightLeg>): MapConfigImpl? =
        if (flightLegs.isNotEmpty()) {
            val departureLocation =
                flightLegs.firstOrNull()?.departureAirportDetails?.airportLocation
            val arrivalLocation =
                flightLegs.lastOrNull()?.arrivalAirportDetails?.airportLocation
            if (departureLocation != null && arrivalLocation != null &&
                areLocationsDistinct(departureLocation, arrivalLocation)
            ) {
                val markerModel = MarkerModelViewModel(
                    startTitle = transport.departureAirportCode,
                    startPoint = LatLng(departureLocation.latitude, departureLocation.longitude),
                    endTitle = transport.arrivalAirportCode,
                    endPoint = LatLng(arrivalLocation.latitude, arrivalLocation.longitude)
                )
                MapConfigImpl.createRouteConfig(
                    markerModel.startTitle,
                    markerModel.startPoint,
                    markerModel.endTitle,
                    markerModel.endPoint
                )
            } else {
                null
            }
        } else {
            null
        }

    private fun buildLegItems(
        flightLegs: List<FlightLeg>,
        flightCarriers: List<FlightCarrier>,
        departureFlight: FlightLeg?,
        boardingPassResponse: BoardingPassResponse?,
    ): kotlin.Pair<List<BaseViewModel>, Boolean> {
        // The error item, when present, is always first, and the leg count model follows only when
        // FlightMapperUtils.isMultiple accepts the leg count.
        val legItems = mutableListOf<BaseViewModel>()
        addCheckInErrorItem(legItems, getCheckInState())
        if (FlightMapperUtils.isMultiple(flightLegs.size)) {
            legItems.add(buildLegCountModel(flightLegs.size))
        }

        // Each leg's check-in optional depends on whether that leg's carrier supports online
        // check-in. The fold ORs these flags, so carriers [no, yes] give true, which later enables
        // the extras CTA.
        val hasOnlineCheckin = flightLegs.fold(false) { acc, leg ->
            val hasOnlineCheckin =
                FlightMapperUtils.hasOnlineCheckin(leg.carrierCode, flightCarriers)
            val checkingOrSelectSeatModel =
                checkInMapper.getCheckInOptional(hasOnlineCheckin)
            if (checkingOrSelectSeatModel.isPresent()) {
                legItems.add(checkingOrSelectSeatModel.getOrThrow())
            }
            // Must follow the check-in add: addBoardingPassItems reads the last list element to
            // decide where the pass goes.
            addBoardingPassItems(
                legItems,
                departureFlight,
                boardingPassResponse
            )
            addCheckInCtaItem(legItems, checkingOrSelectSeatModel)
            acc || hasOnlineCheckin
        }
        return legItems to hasOnlineCheckin
    }

    /**
     * Builds a state 1 pass whose id comes from the first boarding pass of the check-in summary's
     * first flight, or "" when any step of that chain is null.
     */
    private fun buildCompletedBoardingPass(
        departureFlight: FlightLeg,
        departureAirport: AirportDetails?
    ): BoardingPassViewModel =
        BoardingPassViewModel(
            state = 1,
            flightNumber = departureFlight.flightNumber.orEmpty(),
            airportCode = departureAirport?.airportCode.orEmpty(),
            boardingPassId =
                checkInManager.checkInSummary?.flights?.firstOrNull()?.boardingPasses?.firstOrNull()?.id
                    ?: "",
            isPrimaryButtonStyle = true,
            boardingPassLabel = stringProvider.getString(R.string.core_view_boarding_passes_label),
            completedText = stringProvider.getString(R.string.action_label_completed)
        )

    private fun buildCheckInErrorState(): FlightCheckInStateErrorUiModel =
        FlightCheckInStateErrorUiModel(
            errorTitle = stringProvider.getString(R.string.core_error_flight_details_server_error),
            errorSubtitle = stringProvider.getString(R.string.core_error_server_try_again_later),
            errorButtonTitle = stringProvider.getString(R.string.core_error_retry),
        )

    /**
     * Falls back to a single space, not an empty string, when there is no pass or id.
     */
    private fun FlightCheckInFlight.getFirstBoardingPassId(): String =
        this.boardingPasses?.firstOrNull()?.id ?: " "

    /**
     * Checks run in order and the first match returns. First, missing passes or a null check-in
     * summary give state 2. Next, with a check-in flight, a null status gives state 2, while
     * checkInCount > 0 equal to requiredCheckInCount gives state 1 with that flight's pass id.
     * Otherwise, with no check-in flight, a completed pass is built from the summary. Anything
     * left gives state 0.
     */
    @Suppress("ReturnCount")
    private fun buildBoardingPassViewModel(
        boardingPassResponse: BoardingPassResponse?,
        departureFlight: FlightLeg,
        flightCheckInFlight: FlightCheckInFlight?
    ): BoardingPassViewModel {
        val departureAirport = departureFlight.departureAirportDetails
        if (boardingPassResponse?.boardingPasses.isNullOrEmpty() ||
            checkInManager.checkInSummary == null
        ) {
            return BoardingPassViewModel(
                state = 2,
                flightNumber = departureFlight.flightNumber.orEmpty(),
                airportCode = departureAirport?.airportCode.orEmpty(),
                isPrimaryButtonStyle = true,
                boardingPassLabel = stringProvider.getString(R.string.core_view_boarding_passes_label),
                completedText = stringProvider.getString(R.string.action_label_completed)
            )
        } else if (flightCheckInFlight != null) {
            // Count 2 of required 2 returns state 1. For 1 of 2, or 0 of 0, the let yields Unit
            // rather than null, so the elvis return is skipped and the method ends in state 0.
            flightCheckInFlight.checkInStatus?.let { checkInStatus ->
                if (checkInStatus.checkInCount > 0 &&
                    checkInStatus.checkInCount == checkInStatus.requiredCheckInCount
                ) {
                    return BoardingPassViewModel(
                        state = 1,
                        flightNumber = departureFlight.flightNumber.orEmpty(),
                        airportCode = departureAirport?.airportCode.orEmpty(),
                        boardingPassId = flightCheckInFlight.getFirstBoardingPassId(),
                        isPrimaryButtonStyle = true,
                        boardingPassLabel = stringProvider.getString(R.string.core_view_boarding_passes_label),
                        completedText = stringProvider.getString(R.string.action_label_completed)
                    )
                }
            } ?: return BoardingPassViewModel(
                state = 2,
                flightNumber = departureFlight.flightNumber.orEmpty(),
                airportCode = departureAirport?.airportCode.orEmpty(),
                isPrimaryButtonStyle = true,
                boardingPassLabel = stringProvider.getString(R.string.core_view_boarding_passes_label),
                completedText = stringProvider.getString(R.string.action_label_completed)
            )
        } else if (!boardingPassResponse?.boardingPasses.isNullOrEmpty()) {
            // Reached only when flightCheckInFlight is null; the first check has already ensured
            // the response has passes.
            return buildCompletedBoardingPass(departureFlight, departureAirport)
        }
        return BoardingPassViewModel(
            state = 0,
            flightNumber = departureFlight.flightNumber.orEmpty(),
            airportCode = departureAirport?.airportCode.orEmpty(),
            isPrimaryButtonStyle = true,
            boardingPassLabel = stringProvider.getString(R.string.core_view_boarding_passes_label),
            completedText = stringProvider.getString(R.string.action_label_completed)
        )
    }

    /**
     * Combines CheckInManager's status with FlightManager.isCheckInOpen, so it needs initManagers
     * to have run.
     */
    private fun getCheckInState(): FlightCheckInState =
        checkInManager.getCheckInState(checkInManager.getCheckInStatus(), flightManager.isCheckInOpen())

    /**
     * FlightManager is built first because CheckInManager takes it as a dependency. FlightManager
     * receives only the booking's flightCheckInSummary, which may be null, while CheckInManager
     * gets the whole response and the error code.
     */
    private fun initManagers(flightDataContainer: FlightDataContainer) {
        flightManager = FlightManager(
            transport = transport,
            checkInSummary = flightDataContainer.flightCheckInResponse.booking?.flightCheckInSummary,
            selectSeatOpenTimesValidator = selectSeatOpenTimesValidator,
            dateHelper = dateHelper,
            applicableTimeDtoMapper = applicableTimeDtoMapper
        )
        checkInManager = CheckInManager(
            flightManager = flightManager,
            marketConfiguration = marketConfiguration,
            flightCheckInResponse = flightDataContainer.flightCheckInResponse,
            flightCheckInErrorCode = flightDataContainer.flightCheckInErrorCode
        )
    }

    /**
     * compareBy on the negated flag puts false before true, so hand luggage comes first. sortWith
     * is stable, so items keep their relative order within the hand-luggage and other groups.
     */
    private fun sortLuggage(luggageList: MutableList<Luggage>) {
        luggageList.sortWith(compareBy { !FlightMapperUtils.isHandLuggage(it) })
    }
}
