/*
 * Turns an excursion route's query parameters into one ExcursionsFragmentExtras, reading every key
 * through the shared GenericExtrasHandler's urlHelper. parseExtras builds the whole object in one
 * pass, while the public single-key getters let callers read one value without building it. Text
 * flags become true only for "true" in any letter case, and coordinates are built only from a pair
 * that parses.
 */
package com.valraren.tda.components.navigation.extra

import android.net.Uri
import com.valraren.tda.compkit.location.Coordinates
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras

/**
 * Reads the excursion routes' parameters as RouteExtrasMapper.excursionsParams,
 * coordinatesParams and RouteFactoryImpl.launchBookedExcursion write them. "items" holds the
 * cart items joined with "|"; "filters[]" repeats once per filter.
 */
class ExcursionExtrasHandler(private val generic: GenericExtrasHandler) {

    /**
     * Keys that are missing stay null, except where a default is set here: result becomes false,
     * the two "from_" flags false, items an empty list, and filters null when no "filters[]" value
     * is present. filters is read with Uri.getQueryParameters directly rather than through
     * getString, so every repeated value comes back in the order it appears.
     */
    fun parseExtras(uri: Uri): ExcursionsFragmentExtras =
        ExcursionsFragmentExtras(
            hotelId = getString(uri, "hotelId"),
            hotelName = getString(uri, "hotelName"),
            fromDate = getString(uri, "fromDate"),
            toDate = getString(uri, "toDate"),
            bookingRef = getString(uri, "bookingRef"),
            excursionId = getExcursionId(uri),
            action = getAction(uri),
            result = getResult(uri) ?: false,
            clientRef = getClientRef(uri),
            experienceId = getExperienceId(uri),
            experienceTitle = getExperienceTitle(uri),
            experienceDate = getExperienceDate(uri),
            email = getEmail(uri),
            experienceProvider = getExperienceProvider(uri),
            orderUuid = getOrderUuid(uri),
            cityId = getString(uri, "cityId"),
            venueId = getString(uri, "venueId"),
            coordinates = getCoordinates(uri),
            pickupId = getString(uri, "pick_up"),
            fromExcursionSearchForm = getString(uri, "from_excursion_search_form").toBoolean(),
            fromHolidayDetails = getString(uri, "from_holiday_details").toBoolean(),
            items = getItems(uri),
            location = getString(uri, "location"),
            campaign = getString(uri, "campaign"),
            categoryId = getString(uri, "categoryId"),
            filters = uri.getQueryParameters("filters[]").takeIf { it.isNotEmpty() },
            promo = getPromo(uri),
            text = getString(uri, "text"),
            categoryIn = getString(uri, "category_in")
        )

    /**
     * Each of these getters returns the raw text of its key, or null when the key is missing or
     * reads "null"; none of them parses or trims the value.
     */
    fun getPromo(uri: Uri): String? = getString(uri, "promo")
    fun getOrderUuid(uri: Uri): String? = getString(uri, "orderUuid")
    fun getExcursionId(uri: Uri): String? = getString(uri, "excursionId")
    fun getAction(uri: Uri): String? = getString(uri, "action")
    fun getClientRef(uri: Uri): String? = getString(uri, "client_ref")
    fun getExperienceId(uri: Uri): String? = getString(uri, "experience_id")
    fun getExperienceTitle(uri: Uri): String? = getString(uri, "experience_title")
    fun getExperienceDate(uri: Uri): String? = getString(uri, "experience_date")
    fun getEmail(uri: Uri): String? = getString(uri, "email")
    fun getExperienceProvider(uri: Uri): String? = getString(uri, "experience_provider")

    /** null when "result" is missing. */
    fun getResult(uri: Uri): Boolean? = getString(uri, "result")?.toBoolean()

    /** An empty list when "items" is missing or empty. */
    fun getItems(uri: Uri): List<String> =
        getString(uri, "items")?.split("|")?.filter { it.isNotEmpty() }.orEmpty()

    /** null unless both latitude and longitude are numbers. */
    private fun getCoordinates(uri: Uri): Coordinates? {
        // Both parts must parse as Double: latitude "51.5" with longitude "abc" gives no
        // coordinates at all, not a half-filled pair.
        val latitude = getString(uri, "latitude")?.toDoubleOrNull()
        val longitude = getString(uri, "longitude")?.toDoubleOrNull()
        return if (latitude != null && longitude != null) Coordinates(latitude, longitude) else null
    }

    /**
     * urlHelper can return null for a missing key, which takeUnless passes through; a value
     * spelled exactly "null" (case-sensitive) is mapped to null as well.
     */
    private fun getString(uri: Uri, key: String): String? =
        generic.urlHelper.getQueryParamFromUri(uri, key).takeUnless { it == "null" }
}
