/*
 * Turns a FlightDirection into a FlightDetailsUiModel made of three parts. The first is a flat row
 * list for the header disclaimer and each flight leg. The second is a flat row list for passengers
 * and disclaimers. The third is an optional route map config. Each leg expands, in order, into a
 * highlight card, an optional info banner, check-in rows chosen by the leg's check-in state, and
 * additional-info rows framed by separators. User-facing text goes through StringProvider, either
 * as resource strings or via getTranslation, and times are formatted through DateHelper with the
 * simple time format.
 */
package com.valraren.tda.components.flight.mapper

import androidx.annotation.ColorRes
import app.parcel.firstNonNull
import app.util.date.DateHelper
import com.google.android.gms.maps.model.LatLng
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.addAllIfNotNull
import com.valraren.tda.compkit.extensions.addIfNotNull
import com.valraren.tda.compkit.ui.map.config.MapConfigImpl
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.InfoBannerUiModel
import com.valraren.tda.compkit.ui.viewmodels.MarkerModelViewModel
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.compkit.ui.viewmodels.SecondaryButtonViewModel
import com.valraren.tda.compkit.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.compkit.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.components.flight.model.FlightDirection
import com.valraren.tda.components.flight.model.inner.AirportDetails
import com.valraren.tda.components.flight.model.inner.CheckInState
import com.valraren.tda.components.flight.model.inner.CheckInStatus
import com.valraren.tda.components.flight.model.inner.Cta
import com.valraren.tda.components.flight.model.inner.FlightLeg
import com.valraren.tda.components.flight.model.inner.FlightLegAdditionalInfo
import com.valraren.tda.components.flight.model.inner.FlightLegInfoBanner
import com.valraren.tda.components.flight.model.inner.FlightLegStatus
import com.valraren.tda.components.flight.model.inner.FlightLegStatusCode
import com.valraren.tda.components.flight.model.inner.PassengersSection
import com.valraren.tda.components.flight.uimodels.FlightDetailsUiModel
import com.valraren.tda.components.flight.uimodels.inner.BadgeUiModel
import com.valraren.tda.components.flight.uimodels.inner.FlightAdditionalInfoUiModel
import com.valraren.tda.components.flight.uimodels.inner.FlightCheckInErrorUiModel
import com.valraren.tda.components.flight.uimodels.inner.FlightDisclaimerUiModel
import com.valraren.tda.components.flight.uimodels.inner.FlightHighlightUiModel
import com.valraren.tda.components.flight.uimodels.inner.FlightMultiLegUiModel
import com.valraren.tda.components.flight.uimodels.inner.InfoUiModel
import com.valraren.tda.components.flight.uimodels.inner.PassengerDetailsUiModel
import com.valraren.tda.components.flight.uimodels.inner.PassengersNameUiModel
import com.valraren.tda.components.flight.uimodels.inner.PassengersSectionHeaderUiModel
import com.valraren.tda.components.flight.uimodels.inner.ScheduledSectionUiModel
import com.valraren.tda.components.flight.uimodels.inner.ScheduledTime
import com.valraren.tda.core.resources.StringProvider
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

/**
 * Holds no state besides its two injected helpers, so one instance can map any number of
 * FlightDirection values.
 */
class FlightDetailsUiMapper(
    private val stringProvider: StringProvider,
    private val dateUtils: DateHelper
) {

    /**
     * Each section is built separately from the same input. The map config is null whenever
     * createMapConfig cannot draw a route.
     */
    fun mapToUiModel(flightData: FlightDirection): FlightDetailsUiModel =
        FlightDetailsUiModel(
            mapHeaderAndLegs(flightData),
            mapPassengersAndDisclaimers(flightData),
            createMapConfig(flightData.flightLegs)
        )

    /**
     * Passenger rows always come before disclaimer rows. mapPassengers and mapDisclaimers return
     * null when their source is null, and that null is what addAllIfNotNull receives.
     */
    fun mapPassengersAndDisclaimers(flightData: FlightDirection): List<BaseViewModel> {
        val passengersAndDisclaimers = mutableListOf<BaseViewModel>()

        passengersAndDisclaimers.addAllIfNotNull(
            mapPassengers(flightData.passengersSection)
        )

        passengersAndDisclaimers.addAllIfNotNull(
            mapDisclaimers(flightData.disclaimers)
        )
        return passengersAndDisclaimers
    }

    /**
     * The header disclaimer row, when present, comes before all leg rows. Legs are always
     * appended, so an empty leg list gives at most the header row.
     */
    fun mapHeaderAndLegs(flightData: FlightDirection): List<BaseViewModel> {
        val flightLegs = mutableListOf<BaseViewModel>()

        flightLegs.addIfNotNull(
            mapHeaderDisclaimer(flightData.headerDisclaimer)
        )
        flightLegs.addAll(
            mapFlightLegs(flightData.flightLegs)
        )

        return flightLegs
    }

    private fun mapFlightLegs(flightLegs: List<FlightLeg>): List<BaseViewModel> {
        val flightLegItems = mutableListOf<BaseViewModel>()
        // Rows of one leg stay together in a fixed order. The highlight card is always added
        // first, then the banner, the check-in rows and the additional info, each of which may be
        // null.
        flightLegs.forEach { flightLeg ->
            flightLegItems.add(
                mapFlightLegHighlight(flightLeg)
            )
            flightLegItems.addIfNotNull(
                mapInfoBanner(flightLeg.infoBanner)
            )
            flightLegItems.addAllIfNotNull(
                mapCheckIn(flightLeg.checkInState, flightLeg.checkInStatus)
            )
            flightLegItems.addAllIfNotNull(
                mapAdditionalInfo(flightLeg.additionalInfo)
            )
        }
        return flightLegItems
    }

    /**
     * Shared by the header disclaimer, which has no icon, and by check-in status rows, which pass
     * an icon. A null text yields null regardless of the icon.
     */
    private fun mapHeaderDisclaimer(headerDisclaimer: String?, icon: String? = null) =
        headerDisclaimer?.let { FlightMultiLegUiModel(title = it, icon = icon) }

    /**
     * Produces a header row, then for each passenger a name row followed by one detail row per
     * item. Section titles and item texts go through getTranslation, while passenger names are
     * used as given.
     */
    private fun mapPassengers(passengersSection: PassengersSection?): List<BaseViewModel>? = passengersSection?.let {
        val passengers: MutableList<BaseViewModel> = mutableListOf(
            PassengersSectionHeaderUiModel(title = stringProvider.getTranslation(it.title))
        )
        it.passengers.forEach { passenger ->
            passengers.add(
                PassengersNameUiModel(name = passenger.name)
            )

            passengers.addAll(
                passenger.items.map { item ->
                    PassengerDetailsUiModel(
                        title = stringProvider.getTranslation(item.title),
                        subTitle = stringProvider.getTranslation(item.text)
                    )
                }
            )
        }
        passengers
    }

    /**
     * Folds into one mutable list. An empty string adds no disclaimer row, and a separator follows
     * each non-empty disclaimer that is not at the last index. Example: ["A", "", "B"] gives A,
     * separator, B, and the empty middle entry adds nothing.
     */
    private fun mapDisclaimers(disclaimers: List<String>?): List<BaseViewModel>? = disclaimers?.foldIndexed(mutableListOf<BaseViewModel>()) { iterator, list, s  ->
        list.addIfNotNull(
            s.takeIf { it.isNotEmpty() }?.let {
                FlightDisclaimerUiModel(body = it)
            }
        )
        if (iterator != disclaimers.lastIndex) {
            if (s.isNotEmpty()) {
                list.add(SeparatorViewModel(20008))
            }
        }
        list
    }

    /**
     * Draws a route from the first leg's departure airport to the last leg's arrival airport. For
     * a two-leg trip A to B to C, the map shows A to C with no point for B. Returns null for an
     * empty leg list or when either end has no location.
     */
    fun createMapConfig(flightLegs: List<FlightLeg>): MapConfigImpl? {
        if (flightLegs.isNotEmpty()) {
            val departure = flightLegs.first().departure.airportDetails
            val arrival = flightLegs.last().arrival.airportDetails

            if (departure.hasLocation() && arrival.hasLocation()) {
                // The !! below relies on the hasLocation checks just above. The marker model only
                // carries the titles and points on into createRouteConfig.
                val model = MarkerModelViewModel(
                    startTitle = departure.code,
                    startPoint = LatLng(
                        departure.location!!.latitude,
                        departure.location.longitude
                    ),
                    endTitle = arrival.code,
                    endPoint = LatLng(
                        arrival.location!!.latitude,
                        arrival.location.longitude
                    )
                )

                return MapConfigImpl.createRouteConfig(
                    startPointTitle = model.startTitle,
                    startPoint = model.startPoint,
                    endPointTitle = model.endTitle,
                    endPoint = model.endPoint
                )
            }
        }
        return null
    }

    private fun AirportDetails.hasLocation(): Boolean =
        location != null

    /**
     * The scheduled section appears only for revised-time or revised-airport statuses, and only
     * when at least one of the leg's time pairs differs. Every other status code, or a null
     * status, leaves it null.
     */
    private fun mapFlightLegHighlight(flightLeg: FlightLeg): FlightHighlightUiModel {
        val scheduledSection = flightLeg.status?.let { status ->
            when (status.code) {
                FlightLegStatusCode.REVISED_TIME,
                FlightLegStatusCode.REVISED_AIRPORT -> {
                    when {
                        flightLeg.hasNoTimeChanges() -> null
                        else -> {
                            // Example: departure scheduled 10:00 with actual 10:45, and arrival
                            // unchanged. This gives a section with 10:00 crossed for departure and
                            // the arrival time not crossed, while originInfo below shows 10:45.
                            ScheduledSectionUiModel(
                                title = stringProvider.getString(R.string.flights_page_scheduled),
                                departureTime = createScheduledTime(flightLeg.departure.actualTime, flightLeg.departure.scheduledTime),
                                arrivalTime = createScheduledTime(flightLeg.arrival.actualTime, flightLeg.arrival.scheduledTime)
                            )
                        }
                    }
                }
                else -> null
            }
        }

        // Carrier text falls back to an empty string when the carrier is null, while iconUrl stays
        // null.
        return FlightHighlightUiModel(
            flightLegTitle = flightLeg.title,
            scheduledSection = scheduledSection,
            originInfo = InfoUiModel(
                airportCode = flightLeg.departure.airportDetails.code,
                airport = flightLeg.departure.airportDetails.name,
                actualTime = formatTime(flightLeg.departure.actualTime, flightLeg.departure.scheduledTime)
            ),
            destinationInfo = InfoUiModel(
                airportCode = flightLeg.arrival.airportDetails.code,
                airport = flightLeg.arrival.airportDetails.name,
                actualTime = formatTime(flightLeg.arrival.actualTime, flightLeg.arrival.scheduledTime)
            ),
            flightAirlinesName = flightLeg.carrier?.text.orEmpty(),
            iconUrl = flightLeg.carrier?.icon,
            badge = mapStatusBadge(flightLeg.status)
        )
    }

    /**
     * firstNonNull picks between the actual and scheduled dates. A null formatting result becomes
     * an empty string.
     */
    private fun formatTime(actual: Date?, scheduled: Date) =
        dateUtils.formatDate(firstNonNull(actual, scheduled), TuiDateFormat.FORMAT_SIMPLE_TIME).orEmpty()

    /**
     * Always shows the scheduled time. The crossed flag marks that the actual time differs from
     * it.
     */
    private fun createScheduledTime(actual: Date?, scheduled: Date) =
        ScheduledTime(
            time = dateUtils.formatDate(scheduled, TuiDateFormat.FORMAT_SIMPLE_TIME).orEmpty(),
            crossed = isTimeChanged(actual = actual, scheduled = scheduled)
        )

    /**
     * Uses Date equality, so a null actual counts as changed because scheduled is non-null.
     */
    private fun isTimeChanged(actual: Date?, scheduled: Date) = actual != scheduled

    /**
     * Follows the same equality rule as isTimeChanged. A revised leg whose actual times are null
     * therefore still gets a scheduled section.
     */
    private fun FlightLeg.hasNoTimeChanges() =
        arrival.actualTime == arrival.scheduledTime && departure.actualTime == departure.scheduledTime

    /**
     * The when lists every status code with no else branch, so a new FlightLegStatusCode value
     * fails compilation until it is handled here. Revised statuses get an orange badge, cancelled
     * gets a black one and unknown gets none. A null status text becomes an empty string before
     * getTranslation.
     */
    private fun mapStatusBadge(status: FlightLegStatus?): BadgeUiModel? {
        return status?.let {
            when (it.code) {
                FlightLegStatusCode.REVISED_AIRPORT,
                FlightLegStatusCode.REVISED_TIME -> {
                    createBadge(it.text.orEmpty(), R.color.orange)
                }
                FlightLegStatusCode.CANCELLED -> {
                    createBadge(it.text.orEmpty(), R.color.black)
                }
                FlightLegStatusCode.UNKNOWN -> {
                    null
                }
            }
        }
    }

    /**
     * The background is a color resource id, as the ColorRes annotation requires. The badge text
     * is translated here rather than by callers.
     */
    private fun createBadge(text: String, @ColorRes background: Int): BadgeUiModel {
        return BadgeUiModel(
            text = stringProvider.getTranslation(text),
            backgroundColor = background
        )
    }

    /**
     * A banner whose title or text is null still produces a row, with an empty string passed to
     * getTranslation for that field.
     */
    private fun mapInfoBanner(infoBanner: FlightLegInfoBanner?): InfoBannerUiModel? {
        return infoBanner?.let { banner ->
            InfoBannerUiModel(
                title = stringProvider.getTranslation(banner.title.orEmpty()),
                subTitle = stringProvider.getTranslation(banner.text.orEmpty())
            )
        }
    }

    /**
     * A null state yields null. Any non-null state yields a list, which stays empty for DISPLAY
     * with null statuses and for states other than DISPLAY, LOADING and ERROR.
     */
    private fun mapCheckIn(checkInState: CheckInState?, checkInStatus: List<CheckInStatus>?): List<BaseViewModel>? {
        return checkInState?.let {
            val checkInResults = mutableListOf<BaseViewModel>()
            when (it) {
                CheckInState.DISPLAY -> {
                    checkInResults.addAllIfNotNull(
                        mapCheckInStatuses(checkInStatus)
                    )
                }
                // A single placeholder row stands for the LOADING state. The 14 is passed to
                // BaseViewModel as it stands.
                CheckInState.LOADING -> checkInResults.add(BaseViewModel(14))
                // The error and retry texts come from fixed resources, not from the check-in data.
                CheckInState.ERROR -> checkInResults.add(
                    FlightCheckInErrorUiModel(
                        errorMessage = stringProvider.getString(R.string.flights_page_retry_text),
                        retryText = stringProvider.getString(R.string.flights_page_retry_cta)
                    )
                )
                else -> Unit
            }
            checkInResults
        }
    }

    /**
     * Each status can add a text row (with its icon, via mapHeaderDisclaimer) followed by a button
     * row from its CTA. A null text, a null CTA or a CTA that maps to null passes null to
     * addIfNotNull.
     */
    private fun mapCheckInStatuses(checkInStatus: List<CheckInStatus>?): List<BaseViewModel>? {
        return checkInStatus?.let { statuses ->
            val checkInResults = mutableListOf<BaseViewModel>()

            statuses.forEach { status ->
                checkInResults.addIfNotNull(
                    mapHeaderDisclaimer(status.text, status.icon)
                )

                checkInResults.addIfNotNull(
                    status.cta?.let { cta ->
                        mapCta(cta)
                    }
                )
            }

            checkInResults
        }
    }

    /**
     * The CTA style picks the button class. Titles go through getTranslation and the target is
     * passed unchanged. UNKNOWN yields no button, and since there is no else branch, a new style
     * fails compilation until it is added here.
     */
    private fun mapCta(cta: Cta): BaseViewModel? {
        return when (cta.style) {
            Cta.CtaStyles.PRIMARY -> {
                PrimaryButtonViewModel(
                    title = stringProvider.getTranslation(cta.title),
                    target = cta.target
                )
            }
            Cta.CtaStyles.SECONDARY -> {
                SecondaryButtonViewModel(
                    title = stringProvider.getTranslation(cta.title),
                    target = cta.target
                )
            }
            Cta.CtaStyles.TERTIARY -> {
                TertiaryButtonViewModel(
                    title = stringProvider.getTranslation(cta.title),
                    target = cta.target
                )
            }
            Cta.CtaStyles.UNKNOWN -> null
        }
    }

    /**
     * Entries with neither title nor text are skipped. A leading separator is added only when the
     * entry at index 0 has content, and every shown entry is followed by its own separator.
     * Example: two filled entries give separator, info, separator, info, separator.
     */
    private fun mapAdditionalInfo(additionalInfo: List<FlightLegAdditionalInfo>?): List<BaseViewModel>? {
        return additionalInfo?.let { infoBatch ->
            val additionalInfoItems = mutableListOf<BaseViewModel>()

            infoBatch.forEachIndexed { index, flightLegAdditionalInfo ->
                if (flightLegAdditionalInfo.hasContent()) {
                    if (index == 0) {
                        additionalInfoItems.add(
                            SeparatorViewModel(20005)
                        )
                    }

                    additionalInfoItems.add(
                        FlightAdditionalInfoUiModel(
                            title = flightLegAdditionalInfo.title,
                            text = flightLegAdditionalInfo.text
                        )
                    )

                    additionalInfoItems.add(
                        SeparatorViewModel(20013)
                    )
                }
            }

            additionalInfoItems
        }
    }

    /**
     * True when either field is non-empty. Both are called without a safe call, so they are
     * non-null Strings.
     */
    private fun FlightLegAdditionalInfo.hasContent(): Boolean =
        title.isNotEmpty() || text.isNotEmpty()
}
