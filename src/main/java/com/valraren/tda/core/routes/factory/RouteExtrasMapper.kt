/*
 * Turns screen extras objects and plain arguments into flat string maps keyed by query-parameter
 * names, and writes such maps onto a Uri.Builder. The parameter methods only build maps, and none
 * of them touches a builder. appendQueryParams is the step that consumes these maps, dropping
 * missing values and expanding keys that contain "[]". List-valued fields joined with commas here
 * are split back into repeated parameters by that step. The only state the class holds is the
 * injected IRouteFactoryUtils, which it uses for joinStrings and joinIntegers.
 */
package com.valraren.tda.core.routes.factory

import android.net.Uri
import app.serialization.JsonUtils
import app.system.DependencyLocator
import com.fasterxml.jackson.core.JsonProcessingException
import com.valraren.tda.compkit.extensions.orNullIfEmpty
import com.valraren.tda.compkit.location.Coordinates
import com.valraren.tda.components.account.travelcompanion.fragments.extras.TravelCompanionExtras
import com.valraren.tda.components.auth.extras.CustomerAccountFragmentExtras
import com.valraren.tda.components.complaints.data.ComplaintIssue
import com.valraren.tda.components.complaints.data.ComplaintsFragmentExtras
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.holidayconfiguration.extras.HolidayConfigurationExtras
import com.valraren.tda.components.holidaydetails.extras.models.HolidayDetailsExtras
import com.valraren.tda.components.holidaydetails.extras.models.RoomTypeExtras
import com.valraren.tda.components.interim.InterimType
import com.valraren.tda.components.search.recentsearches.extras.HolidaySearchResultExtras
import com.valraren.tda.components.shortlist.ShortlistType

class RouteExtrasMapper(
    private val routeFactoryUtils: IRouteFactoryUtils,
) {

    /**
     * A null map appends nothing. Values that are null, or that orNullIfEmpty turns to null, are
     * skipped, so parameter maps can carry absent fields as null. Parameters are appended in the
     * map's iteration order.
     */
    fun appendQueryParams(extras: Map<String, String?>?, builder: Uri.Builder) {
        extras?.forEach { (key, value) ->
            val nonEmptyValue = value?.orNullIfEmpty()
            if (nonEmptyValue != null) {
                // A key containing "[]" becomes one repeated parameter per comma-separated piece,
                // and the key keeps its brackets. For example, "from[]" to "LGW,MAN" appends
                // from[]=LGW and from[]=MAN. Because split keeps empty pieces, "a,,b" also appends
                // an empty middle value.
                if (key.contains("[]")) {
                    val values = nonEmptyValue.split(",")
                    values.forEach { v ->
                        builder.appendQueryParameter(key, v)
                    }
                } else {
                    builder.appendQueryParameter(key, nonEmptyValue)
                }
            }
        }
    }

    fun deepLinkParams(
        isFromDeeplink: Boolean,
    ) =
        mapOf(
            "deepLink" to isFromDeeplink.toString()
        )

    fun buildItemParams(
        itemType: Int? = null,
        itemId: String? = null
    ): Map<String, String?> =
        mutableMapOf<String, String?>().apply {
            // A key is added only when its argument is non-null. With no arguments the map is
            // empty. itemType 3 with no itemId gives just "item_type" to "3".
            itemType?.let { put("item_type", it.toString()) }
            itemId?.let { put("id", itemId) }
        }

    fun reservationCodeParams(
        reservationCode: String?
    ) =
        mapOf(
            "reservationCode" to reservationCode
        )

    /**
     * With null extras, the type, image and description keys map to null, and features are joined
     * from an empty list.
     */
    fun roomTypeParams(
        roomTypeExtras: RoomTypeExtras?
    ) =
        mapOf(
            "room_extra_type" to roomTypeExtras?.roomType,
            "room_extra_image" to roomTypeExtras?.imageUrl,
            "room_extra_description" to roomTypeExtras?.description,
            "room_extra_features" to routeFactoryUtils.joinStrings(roomTypeExtras?.features.orEmpty())
        )

    fun searchIdParams(searchId: Int) =
        mapOf("search_id" to searchId.toString())

    fun shortlistParams(
        shortlistType: ShortlistType,
        showTabs: Boolean
    ) =
        mapOf(
            "type" to shortlistType.typeName,
            "showTabs" to showTabs.toString()
        )

    fun holidayConfigParams(
        extras: HolidayConfigurationExtras
    ) =
        mapOf(
            "holiday_config_element" to extras.elementId,
            "holiday_config_room_index" to extras.roomIndex,
            "holiday_config_discount_caller" to extras.discountCaller,
            "holiday_config_package" to extras.packageId,
            "holiday_config_current_price_type" to extras.currentPriceType,
            "holiday_config_initial_total_price" to extras.initialTotalPrice
                ?.toFloat()?.toString()
        )

    /**
     * Uses the same keys as holidayConfigParams, so the receiving side reads either map the same
     * way.
     */
    fun holidayConfigElementParams(elementId: String, roomIndex: String) =
        mapOf(
            "holiday_config_element" to elementId,
            "holiday_config_room_index" to roomIndex
        )

    /**
     * Shares its key with the discount-caller entry of holidayConfigParams.
     */
    fun discountParams(discountCaller: String) =
        mapOf(
            "holiday_config_discount_caller" to discountCaller
        )

    fun holidayDetailsParams(
        extras: HolidayDetailsExtras,
        searchType: Int?
    ) =
        mutableMapOf(
            "item_type" to searchType.toString(),
            "packageId" to extras.packageId,
            "holiday_hotel_id" to extras.hotelId,
            "promoCode" to extras.promoCode,
            "holiday_title" to extras.title,
            "booking_url" to extras.bookingUrl,
            "holiday_date" to extras.holidayDate.toString(),
            "holiday_number_nights" to extras.holidayNumberNights.toString(),
            "holiday_pax_adult" to extras.holidayPaxAdult.toString(),
            "holiday_pax_child" to extras.holidayPaxChild.toString(),
            "holiday_pax_infant" to extras.holidayPaxInfant.toString(),
            "show_deposit_message" to extras.showDepositMessage.toString()
        ).apply {
            // These keys are added after the others, so they come last in the query. They are the
            // same coordinate keys that coordinatesParams writes.
            put("latitude", extras.geo.latitude.toString())
            put("longitude", extras.geo.longitude.toString())
        }

    /**
     * The keys ending in "[]" hold comma-joined lists that appendQueryParams splits back into
     * repeated parameters. A null list becomes an empty string instead of null.
     */
    fun holidaySearchResultParams(
        extras: HolidaySearchResultExtras,
        searchType: Int?
    ) =
        mapOf(
            "item_type" to searchType.toString(),
            "holiday_search_num_of_results" to extras.numOfResults
                .toString(),
            "from[]" to extras.from?.joinToString(",").orEmpty(),
            "to[]" to extras.to?.joinToString(",").orEmpty(),
            "departureDate" to extras.departureDate,
            "flexible" to extras.flexible,
            "duration" to extras.duration,
            "numberOfAdults" to extras.numberOfAdults.toString(),
            "numberOfChildren" to extras.numberOfChildren.toString(),
            "childrenAges[]" to routeFactoryUtils.joinIntegers(extras.childrenAges.orEmpty()),
            "sortId" to extras.sortId,
            "filters[]" to extras.filters?.joinToString(",").orEmpty()
        )

    fun complaintsParams(
        extras: ComplaintsFragmentExtras
    ) =
        mapOf(
            "reservationCode" to extras.userInfo.reservationCode,
            "complaint_first_name" to extras.userInfo.firstName,
            "complaint_surname" to extras.userInfo.surname,
            "email" to extras.userInfo.email,
            "complaint_additional_fields" to try {
                // The issues travel as one JSON string. On a JsonProcessingException, the failure
                // is logged under the ComplaintIssue class name and the value becomes an empty
                // string, so the route is still built, just without issues. Other exceptions are
                // not caught.
                JsonUtils.toJson(extras.issues)
            } catch (e: JsonProcessingException) {
                val tag = ComplaintIssue::class.java.simpleName
                DependencyLocator.logger().log(tag, "exception parsing toJson: $e")
                ""
            },
            "complaints_is_from_summary" to extras.isFromSummary.toString(),
            "complaint_edit_position" to extras.editPosition.toString(),
            "complaint_files_keys" to routeFactoryUtils.joinStrings(extras.filesKeys),
            "complaint_files_names" to routeFactoryUtils.joinStrings(extras.filesNames)
        )

    fun boardingPassParams(
        itemId: String,
        flightNumber: String,
        passengerName: String
    ) = mapOf(
        "id" to itemId,
        "boarding_pass_flight_number" to flightNumber,
        "boarding_pass_passenger_name" to passengerName
    )

    /**
     * The Long id is sent as its decimal string.
     */
    fun checklistParams(
        checklistId: Long
    ) = mapOf(
        "checklist_id" to checklistId.toString()
    )

    /**
     * Uses the same "cartId" key as cartPriceParams.
     */
    fun cartIdParams(cartId: String?) =
        mapOf("cartId" to cartId)

    fun smsAssistantParams(phoneNumber: String, faqMessage: String) =
        mapOf(
            "sms_assistant_phone_number" to phoneNumber,
            "sms_assistant_faq_message" to faqMessage
        )

    fun cartPriceParams(cartId: String, totalPrice: String) =
        mapOf(
            "cartId" to cartId,
            "totalPrice" to totalPrice
        )

    /**
     * A null position yields an empty map, so nothing extra is appended.
     */
    fun coordinatesParams(coordinates: Coordinates?): Map<String, String?> =
        if (coordinates != null) {
            mapOf(
                "latitude" to coordinates.latitude.toString(),
                "longitude" to coordinates.longitude.toString()
            )
        } else {
            emptyMap()
        }

    fun excursionsParams(extra: ExcursionsFragmentExtras): Map<String, String?> {
        // The "items" entries are joined with "|" under a key without "[]", so they stay a single
        // parameter. "filters[]" is comma-joined and split back later, and a null filter list
        // stays null, which appendQueryParams skips.
        return mutableMapOf(
            "hotelId" to extra.hotelId,
            "hotelName" to extra.hotelName,
            "fromDate" to extra.fromDate,
            "toDate" to extra.toDate,
            "bookingRef" to extra.bookingRef,
            "excursionId" to extra.excursionId,
            "action" to extra.action,
            "result" to extra.result.toString(),
            "client_ref" to extra.clientRef,
            "experience_id" to extra.experienceId,
            "experience_title" to extra.experienceTitle,
            "experience_date" to extra.experienceDate,
            "email" to extra.email,
            "experience_provider" to extra.experienceProvider,
            "orderUuid" to extra.orderUuid,
            "pick_up" to extra.pickupId,
            "from_excursion_search_form" to extra.fromExcursionSearchForm.toString(),
            "cityId" to extra.cityId,
            "venueId" to extra.venueId,
            "items" to extra.items.joinToString("|"),
            "location" to extra.location,
            "campaign" to extra.campaign,
            "categoryId" to extra.categoryId,
            "filters[]" to extra.filters?.joinToString(","),
            "promo" to extra.promo,
            "text" to extra.text,
            "category_in" to extra.categoryIn,
            "from_holiday_details" to extra.fromHolidayDetails.toString()
        )
    }

    /**
     * Sends the registration token and the uid signature under the short keys "regToken" and
     * "uidSig".
     */
    fun customerAccountParams(extras: CustomerAccountFragmentExtras) = mapOf(
        "email" to extras.email,
        "regToken" to extras.registrationToken,
        "uid" to extras.uid,
        "uidSig" to extras.uidSignature,
        "uidTimestamp" to extras.uidTimestamp
    )

    fun travelCompanionParams(
        extras: TravelCompanionExtras
    ) = mapOf(
        "travel_companion_screen_id" to extras.titleScreenId.toString(),
        "travel_companion_title" to extras.title,
        "travel_companion_first_name" to extras.firstName,
        "travel_companion_last_name" to extras.lastName,
        "travel_companion_dob" to extras.dateOfBirth,
        "travel_companion_edit_mode" to extras.isEditMode.toString()
    )

    fun paxParams(
        paxId: String,
        cmdId: String,
        bookingId: String
    ) =
        mapOf(
            "paxID" to paxId,
            "cmdId" to cmdId,
            "bookingId" to bookingId
        )

    /**
     * Sends the type's routingString under "type", the same key shortlistParams uses.
     */
    fun interimParams(
        interimType: InterimType
    ) =
        mapOf(
            "type" to interimType.routingString
        )

    /**
     * Either argument may be null, and appendQueryParams then omits that parameter.
     */
    fun transferParams(date: String?, title: String?) = mapOf(
        "date" to date,
        "transfer_title" to title
    )

    fun bookingRefParams(
        bookingRef: String?
    ) =
        mapOf(
            "bookingRef" to bookingRef
        )
}
