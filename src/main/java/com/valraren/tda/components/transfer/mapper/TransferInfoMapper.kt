/*
 * Turns transfer booking data into an ordered list of UI models for a transfer details screen, and
 * converts records between the stored entity and the network response. buildDetails calls
 * buildListItems, which picks one of three layouts. With no data it shows a generic fallback. When
 * the first response has no route it shows a partial view. Otherwise it shows the full
 * per-direction items from buildViewModels, followed by route labels. Only the first response in
 * the list is ever read. The mapper keeps no mutable state: text comes from StringProvider, dates
 * from DateHelper and icons from IconUtils.
 */
package com.valraren.tda.components.transfer.mapper

import androidx.annotation.StringRes
import androidx.core.util.Pair
import app.parcel.firstNonNull
import app.util.date.DateHelper
import com.valraren.network.models.response.transfer.TransferInfoResponse
import com.valraren.network.models.response.transfer.TransferRoute
import com.valraren.network.models.response.transfer.TransferType
import com.valraren.network.models.response.transfer.VehicleType
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.addIfNotNull
import com.valraren.tda.compkit.ui.map.config.LocationMapMarkerUiModel
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.DetailTextWithIconUiModel
import com.valraren.tda.compkit.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.components.transfer.uimodels.TransferCardUiModel
import com.valraren.tda.components.transfer.uimodels.TransferInfoDescriptionUiModel
import com.valraren.tda.components.transfer.uimodels.TransferInfoGenericImageUiModel
import com.valraren.tda.components.transfer.uimodels.TransferInfoGenericMessageUiModel
import com.valraren.tda.components.transfer.uimodels.TransferInfoMapUiModel
import com.valraren.tda.components.transfer.uimodels.TransferInfoRouteUiModel
import com.valraren.tda.components.transfer.uimodels.TransferInfoStatusDescriptionUiModel
import com.valraren.tda.components.transfer.uimodels.TransferInfoTitleUiModel
import com.valraren.tda.components.transfer.uimodels.TransferInformationDetailsUiModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.utils.IconUtils
import com.valraren.tda.data.storage.provider.tables.transfer.TransferInfoEntity
import com.valraren.utils.date.TuiDateFormat

class TransferInfoMapper(
    private val stringProvider: StringProvider,
    val dateUtils: DateHelper
) {

    /**
     * The when is an expression over both TransferType values with no else branch, so adding a new
     * TransferType value will not compile until a branch is added here.
     */
    fun buildViewModels(transferInfoResponse: TransferInfoResponse):
        ArrayList<BaseViewModel> {
            return when (transferInfoResponse.transferType) {
                TransferType.ARRIVAL -> buildArrivalItems(transferInfoResponse)
                TransferType.DEPARTURE -> buildDepartureItems(transferInfoResponse)
            }
    }

    /**
     * The arrival order is: vehicle card, waiting status, airport row with the location icon,
     * hotel row with the hotel icon, separator, title, optional map, then passenger and date
     * lines. The addIfNotNull steps drop a block whose builder returned null. The passenger and
     * date lines are always added.
     */
    fun buildArrivalItems(transferInfoResponse: TransferInfoResponse):
        ArrayList<BaseViewModel> {
            return arrayListOf<BaseViewModel>().apply {
                addIfNotNull(buildVehicleCard(transferInfoResponse))
                addIfNotNull(buildArrivalStatus(transferInfoResponse))
                addIfNotNull(buildAirportDetail(transferInfoResponse, ICON_LOCATION))
                addIfNotNull(buildHotelDetail(transferInfoResponse, ICON_HOTEL))
                add(SeparatorViewModel(20008))
                add(TransferInfoTitleUiModel(stringProvider.getString(R.string.transfer_info_details_title)))
                addIfNotNull(buildMap(transferInfoResponse))
                add(buildPassengerDescription(transferInfoResponse))
                add(buildDateDescription(transferInfoResponse))
            }
    }

    /**
     * Departure mirrors the arrival layout but swaps the rows: the hotel row comes first with the
     * location icon and the airport row follows with the plane icon. Its card also carries the
     * pickup time.
     */
    fun buildDepartureItems(transferInfoResponse: TransferInfoResponse):
        ArrayList<BaseViewModel> {
            return arrayListOf<BaseViewModel>().apply {
                addIfNotNull(buildVehicleCardWithPickup(transferInfoResponse))
                addIfNotNull(buildAirportStatus(transferInfoResponse))
                addIfNotNull(buildHotelDetail(transferInfoResponse, ICON_LOCATION))
                addIfNotNull(buildAirportDetail(transferInfoResponse, ICON_PLANE))
                add(SeparatorViewModel(20008))
                add(TransferInfoTitleUiModel(stringProvider.getString(R.string.transfer_info_details_title)))
                addIfNotNull(buildMap(transferInfoResponse))
                add(buildPassengerDescription(transferInfoResponse))
                add(buildDateDescription(transferInfoResponse))
            }
        }

    /**
     * Returns null when vehicleType is neither SHARED nor PRIVATE, including the null produced by
     * parseVehicleType for unknown stored values, so no card row appears.
     */
    fun buildVehicleCard(transferInfoResponse: TransferInfoResponse): TransferCardUiModel? {
        return when (transferInfoResponse.vehicleType) {
            VehicleType.SHARED -> transferInfoResponse.buildSharedVehicleCardDetails()
            VehicleType.PRIVATE -> transferInfoResponse.buildPrivateVehicleCardDetails()
            else -> null
        }
    }

    /**
     * For PRIVATE vehicles the heading depends on the plate: a null or empty plateNumber selects
     * the no-plate text, otherwise the taxi-waiting text. A missing pickupDescription becomes an
     * empty string rather than null.
     */
    fun buildArrivalStatus(transferInfoResponse: TransferInfoResponse): TransferInfoStatusDescriptionUiModel? {
        return when (transferInfoResponse.vehicleType) {
            VehicleType.SHARED -> TransferInfoStatusDescriptionUiModel(
                stringProvider.getString(R.string.transfer_info_bus_waiting),
                transferInfoResponse.pickupDescription.orEmpty()
            )
            VehicleType.PRIVATE -> if (transferInfoResponse.plateNumber.isNullOrEmpty()) {
                TransferInfoStatusDescriptionUiModel(
                    stringProvider.getString(R.string.transfer_info_no_taxi_plate),
                    transferInfoResponse.pickupDescription.orEmpty()
                )
            } else {
                TransferInfoStatusDescriptionUiModel(
                    stringProvider.getString(R.string.transfer_info_taxi_waiting),
                    transferInfoResponse.pickupDescription.orEmpty()
                )
            }
            else -> null
        }
    }

    /**
     * This is the departure variant; unlike buildVehicleCard it adds a second label, icon and
     * value for the pickup time.
     */
    fun buildVehicleCardWithPickup(transferInfoResponse: TransferInfoResponse): TransferCardUiModel? {
        return when (transferInfoResponse.vehicleType) {
            VehicleType.SHARED -> transferInfoResponse.buildSharedVehicleCardDetailsWithPickup()
            VehicleType.PRIVATE -> transferInfoResponse.buildPrivateVehicleCardDetailsWithPickup()
            else -> null
        }
    }

    /**
     * A null plate is shown as an empty value. pickupTime is passed through unchanged.
     */
    fun TransferInfoResponse.buildPrivateVehicleCardDetailsWithPickup() =
        TransferCardUiModel(
            stringProvider.getString(R.string.transfer_info_taxi_plate),
            IconUtils.getDrawableResource(ICON_TAXI),
            plateNumber.orEmpty(),
            stringProvider.getString(R.string.transfer_info_pickup_time),
            IconUtils.getDrawableResource(ICON_CLOCK),
            pickupTime
        )

    fun TransferInfoResponse.buildSharedVehicleCardDetailsWithPickup() =
        TransferCardUiModel(
            stringProvider.getString(R.string.transfer_info_bus_number),
            IconUtils.getDrawableResource(ICON_TRANSFER),
            busSign,
            stringProvider.getString(R.string.transfer_info_pickup_time),
            IconUtils.getDrawableResource(ICON_CLOCK),
            pickupTime
        )

    /**
     * Chooses the bus or taxi airport heading from vehicleType; any other type yields null and the
     * row is skipped.
     */
    fun buildAirportStatus(transferInfoResponse: TransferInfoResponse):
        TransferInfoStatusDescriptionUiModel? {
            return when (transferInfoResponse.vehicleType) {
                VehicleType.SHARED -> TransferInfoStatusDescriptionUiModel(
                    stringProvider.getString(R.string.transfer_info_airport_bus),
                    transferInfoResponse.pickupDescription.orEmpty()
                )
                VehicleType.PRIVATE -> TransferInfoStatusDescriptionUiModel(
                    stringProvider.getString(R.string.transfer_info_airport_taxi),
                    transferInfoResponse.pickupDescription.orEmpty()
                )
                else -> null
            }
    }

    /**
     * any() on the description is true only for a non-empty string, so an empty airport
     * description produces no row instead of an empty one.
     */
    fun buildAirportDetail(
        transferInfoResponse: TransferInfoResponse,
        icon: String
    ): DetailTextWithIconUiModel? {
        return if (transferInfoResponse.airportDescription.any()) {
            DetailTextWithIconUiModel(
                iconId = IconUtils.getDrawableResource(icon),
                text = transferInfoResponse.airportDescription
            )
        } else {
            null
        }
    }

    /**
     * The row text comes from buildHotelDropOffText. That function returns "" when the route has
     * no pickup stop, so this row can still be added with empty text even though hotelDescription
     * is non-empty.
     */
    fun buildHotelDetail(
        transferInfoResponse: TransferInfoResponse,
        icon: String
    ): DetailTextWithIconUiModel? {
        return if (transferInfoResponse.hotelDescription.any()) {
            DetailTextWithIconUiModel(
                iconId = IconUtils.getDrawableResource(icon),
                text = buildHotelDropOffText(
                    transferInfoResponse.hotelDescription,
                    transferInfoResponse.transferRoute,
                    transferInfoResponse.transferType
                )
            )
        } else {
            null
        }
    }

    fun buildGenericImage(): TransferInfoGenericImageUiModel {
        return TransferInfoGenericImageUiModel(
            R.drawable.transfer_information_transfer
        )
    }

    /**
     * The passenger count is converted with toString and substituted for the total-pax placeholder
     * in the passenger string.
     */
    fun buildPassengerDescription(transferInfoResponse: TransferInfoResponse) =
        TransferInfoDescriptionUiModel(
            stringProvider.getStringWithPairs(
                R.string.transfer_info_passenger,
                Pair(PLACE_HOLDER_TOTAL_PAX, transferInfoResponse.totalPax.toString())
            )
        )

    /**
     * pickupDate is formatted by DateHelper with the day-of-week date format, and the result
     * replaces the pickup-date placeholder.
     */
    fun buildDateDescription(transferInfoResponse: TransferInfoResponse) =
        TransferInfoDescriptionUiModel(
            stringProvider.getStringWithPairs(
                R.string.transfer_info_date,
                Pair(
                    PLACE_HOLDER_PICKUP_DATE,
                    dateUtils.formatDate(
                        transferInfoResponse.pickupDate,
                        TuiDateFormat.FORMAT_TUI_DATE_WITH_DAY_OF_WEEK
                    )
                )
            )
        )

    /**
     * The title is always the fixed transfer info title; only the body comes from the resource id
     * passed in.
     */
    fun buildGenericMessage(@StringRes description: Int) =
        TransferInfoGenericMessageUiModel(
            stringProvider.getString(R.string.transfer_info_title),
            stringProvider.getString(description)
        )

    fun buildRoute(
        routes: List<String>
    ) =
        TransferInfoRouteUiModel(
            routesList = routes
        )

    /**
     * Only shared transfers get the route message. Every other vehicle type returns null, which
     * buildListItems drops through addIfNotNull.
     */
    fun buildRouteMessage(transferInfoResponse: TransferInfoResponse) =
        if (transferInfoResponse.vehicleType == VehicleType.SHARED) {
            TransferInfoStatusDescriptionUiModel(
                stringProvider.getString(R.string.transfer_info_route_message)
            )
        } else {
            null
        }

    /**
     * The map appears only when some pickup stop has both coordinates. Once it is shown, every
     * route stop with both coordinates becomes a marker, not only the pickup stop.
     */
    fun buildMap(transferInfoResponse: TransferInfoResponse): TransferInfoMapUiModel? {
        return if (transferInfoResponse.hasPickupCoordinates()) {
            TransferInfoMapUiModel(
                transferInfoResponse.transferRoute?.toMapMarkers().orEmpty(),
                R.drawable.ic_map_marker,
                R.drawable.ic_transfer_pin_stop
            )
        } else {
            null
        }
    }

    fun TransferInfoResponse.buildSharedVehicleCardDetails() =
        TransferCardUiModel(
            stringProvider.getString(R.string.transfer_info_bus_number),
            IconUtils.getDrawableResource(ICON_TRANSFER),
            busSign
        )

    fun TransferInfoResponse.buildPrivateVehicleCardDetails() =
        TransferCardUiModel(
            stringProvider.getString(R.string.transfer_info_taxi_plate),
            IconUtils.getDrawableResource(ICON_TAXI),
            plateNumber.orEmpty()
        )

    /**
     * firstOrNull yields null for a null or empty route, so the result is false in those cases. It
     * is true only when at least one stop is flagged as a pickup and has both latitude and
     * longitude.
     */
    fun TransferInfoResponse.hasPickupCoordinates() =
        transferRoute?.firstOrNull {
            it.isPickupStop && (it.pickupLatitude != null && it.pickupLongitude != null)
        } != null &&
            transferRoute.isNullOrEmpty().not()

    /**
     * The pickup stop is looked up first, so a route without one returns "" for both directions.
     * Departures and null descriptions return the description unchanged. Arrivals append the
     * drop-off text with the stop's pickupOrder: for example, description "Hotel Sol" with
     * pickupOrder 3 gives "Hotel Sol - " followed by the drop-off string with "3" substituted.
     */
    fun buildHotelDropOffText(
        hotelDescription: String?,
        transferRoute: List<TransferRoute>?,
        transferType: TransferType?
    ): String {
        val pickupHotel = transferRoute?.firstOrNull { it.isPickupStop } ?: return ""

        return if (transferType != TransferType.ARRIVAL || hotelDescription == null) {
            hotelDescription.orEmpty()
        } else {
            val dropOffText = stringProvider
                .getStringWithPairs(
                    R.string.transfer_info_drop_off,
                    Pair(PLACE_HOLDER_NUMBER, pickupHotel.pickupOrder.toString())
                )
            "$hotelDescription - $dropOffText"
        }
    }

    /**
     * Stops missing either coordinate are dropped by mapNotNull, so the marker list can be shorter
     * than the route. Each marker takes longitude first and latitude second; keep that argument
     * order when editing.
     */
    fun List<TransferRoute>.toMapMarkers() =
        this.mapNotNull { transferRoute ->
            if (transferRoute.pickupLatitude == null || transferRoute.pickupLongitude == null) {
                null
            } else {
                LocationMapMarkerUiModel(
                    transferRoute.pickupLongitude.firstNonNull(0.0),
                    transferRoute.pickupLatitude.firstNonNull(0.0),
                    transferRoute.isPickupStop,
                    transferRoute.pickupDescription
                )
            }
        }

    /**
     * Collects stops in route order up to and including the first pickup stop. return@apply leaves
     * the apply block, which ends the forEach early. For example, stops A, B (pickup), C give [A,
     * B]. A route with no pickup stop yields every stop, and a null route yields an empty list.
     */
    fun TransferInfoResponse.getRoutesUntilPickup() =
        arrayListOf<TransferRoute>().apply {
            transferRoute?.forEach { route ->
                add(route)
                if (route.isPickupStop) {
                    return@apply
                }
            }
        }

    /**
     * Without a route, two labels are built from the descriptions, ordered by direction: airport
     * then hotel for arrivals, hotel then airport for departures. With a route, the destructuring
     * takes the second component of each TransferRoute up to the pickup stop.
     */
    fun TransferInfoResponse.buildRouteLabels(): List<String> =
        if (transferRoute.isNullOrEmpty()) {
            when (transferType) {
                TransferType.ARRIVAL -> listOf(airportDescription, hotelDescription)
                TransferType.DEPARTURE -> listOf(hotelDescription, airportDescription)
            }
        } else {
            getRoutesUntilPickup().map { (_, label) -> label }
        }

    /**
     * Null or empty input gives only the generic image and message. If the first response has no
     * route, it gives the image, the partial message and the description-based route labels.
     * Otherwise it gives the full direction items, the route labels and, for shared buses, the
     * route message. Responses after the first are ignored.
     */
    fun buildListItems(response: List<TransferInfoResponse>?): List<BaseViewModel> =
        when {
            response.isNullOrEmpty() ->
                listOf(
                    buildGenericImage(),
                    buildGenericMessage(R.string.transfer_info_generic_message)
                )
            else -> {
                ArrayList<BaseViewModel>().apply {
                    val firstModel = response.first()
                    if (firstModel.transferRoute.isNullOrEmpty()) {
                        add(buildGenericImage())
                        add(buildGenericMessage(R.string.transfer_info_partial_message))
                        add(buildRoute(firstModel.buildRouteLabels()))
                    } else {
                        addAll(buildViewModels(firstModel))
                        add(buildRoute(firstModel.buildRouteLabels()))
                        addIfNotNull(buildRouteMessage(firstModel))
                    }
                }
            }
        }

    /**
     * Wraps whichever item list buildListItems chose into the details model that holds the screen
     * content.
     */
    fun buildDetails(response: List<TransferInfoResponse>?) =
        TransferInformationDetailsUiModel(content = buildListItems(response))

    /**
     * Matches enum names exactly and is case-sensitive. Null or any other string gives null, which
     * later removes the vehicle card and status rows.
     */
    fun parseVehicleType(transferVehicleType: String?) =
        when (transferVehicleType) {
            VehicleType.PRIVATE.name -> VehicleType.PRIVATE
            VehicleType.SHARED.name -> VehicleType.SHARED
            else -> null
        }

    /**
     * Anything other than the exact string "ARRIVAL", including null, becomes DEPARTURE, so an
     * unreadable stored value shows the departure layout.
     */
    fun parseTransferType(transferType: String?): TransferType {
        return when (transferType) {
            TransferType.ARRIVAL.name -> TransferType.ARRIVAL
            else -> TransferType.DEPARTURE
        }
    }

    /**
     * Copies every field across and restores the two enum fields from their stored names through
     * the parse functions above.
     */
    fun TransferInfoEntity.toResponse() =
        TransferInfoResponse(
            bookingId = bookingId,
            hotelDescription = hotelDescription,
            airportDescription = airportDescription,
            totalPax = totalPax,
            pickupDate = pickupDate,
            transferType = parseTransferType(transferType),
            vehicleType = parseVehicleType(vehicleType),
            busSign = busSign,
            plateNumber = plateNumber,
            transferRoute = transferRoute,
            pickupDescription = pickupDescription,
            airportId = airportId,
            cmdHotelId = cmdHotelId,
            externalId = externalId,
            flightDate = flightDate,
            leadPaxLastName = leadPaxLastName,
            flightNumber = flightNumber,
            pickupPointMapUrl = pickupPointMapUrl,
            pickupTime = pickupTime,
            receptiveId = receptiveId,
            sourceMarketGroup = sourceMarketGroup,
            supplierId = supplierId,
            flightTime = flightTime
        )

    /**
     * Stores the enums by name so that toResponse can parse them back. A VehicleType other than
     * PRIVATE or SHARED is saved by name but reads back as null, and a null vehicleType is stored
     * as null.
     */
    fun TransferInfoResponse.toEntity() =
        TransferInfoEntity(
            bookingId = bookingId,
            transferType = transferType.name,
            airportDescription = airportDescription,
            hotelDescription = hotelDescription,
            busSign = busSign,
            pickupDate = pickupDate,
            pickupDescription = pickupDescription,
            plateNumber = plateNumber,
            totalPax = totalPax,
            transferRoute = transferRoute,
            vehicleType = vehicleType?.name,
            sourceMarketGroup = sourceMarketGroup,
            receptiveId = receptiveId,
            flightNumber = flightNumber,
            leadPaxLastName = leadPaxLastName,
            flightDate = flightDate,
            cmdHotelId = cmdHotelId,
            airportId = airportId,
            flightTime = flightTime,
            pickupTime = pickupTime,
            pickupPointMapUrl = pickupPointMapUrl,
            supplierId = supplierId,
            externalId = externalId
        )

    /**
     * The ICON_ values are keys handed to IconUtils.getDrawableResource. The PLACE_HOLDER_ values
     * are the keys passed with the values to getStringWithPairs.
     */
    companion object {
        private const val ICON_LOCATION = "location"
        private const val ICON_PLANE = "plane"
        private const val ICON_HOTEL = "hotel"
        private const val ICON_TRANSFER = "transfer"
        private const val ICON_TAXI = "car_hire"
        private const val ICON_CLOCK = "clock"
        private const val PLACE_HOLDER_TOTAL_PAX = "\\[total_pax\\]"
        private const val PLACE_HOLDER_PICKUP_DATE = "\\[pickup_date\\]"
        private const val PLACE_HOLDER_NUMBER = "\\[number\\]"
    }
}
