/*
 * Turns the query parameters of a Uri into a HolidayDetailsExtras model. Each field is read on its
 * own through genericExtras.urlHelper.getQueryParamFromUri, so a missing or malformed parameter
 * affects only its own field. In debug mode, some bad input throws instead.
 * buildHolidayDetailsExtras hands the nested geo and room type fields to buildCoordinate and
 * buildRoomTypeExtras, which are public and can also be called alone. No state is kept between
 * calls beyond the two injected collaborators.
 */
package com.valraren.tda.components.navigation.extra

import android.net.Uri
import com.valraren.network.models.common.Coordinate
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.extensions.longOrZero
import com.valraren.tda.components.holidaydetails.extras.models.HolidayDetailsExtras
import com.valraren.tda.components.holidaydetails.extras.models.RoomTypeExtras
import com.valraren.tda.core.routes.factory.IRouteFactoryUtils

/**
 * genericExtras supplies the URL helper and the isDebug flag, which switches between throwing and
 * falling back to defaults. routeFactoryUtils supplies the room features list.
 */
class HolidayDetailsExtrasHandler(
    private val genericExtras: GenericExtrasHandler,
    private val routeFactoryUtils: IRouteFactoryUtils,
) {
    // A query value spelled as the literal "null" is treated as absent.
    fun buildHolidayDetailsExtras(uri: Uri?): HolidayDetailsExtras =
        HolidayDetailsExtras(
            packageId = "packageId".run {
                // Named arguments are evaluated in the order written, so in debug mode the
                // exception that surfaces comes from the first failing field, starting with
                // packageId.
                val value = genericExtras.urlHelper.getQueryParamFromUri(uri, this)
                // packageId is the only parameter whose absence is fatal, and only in debug
                // builds. In release a missing key becomes an empty string through orEmpty.
                if (genericExtras.isDebug && value == null) {
                    throw NullPointerException("Could not find query parameter with key '$this'")
                }
                // The literal check runs after the debug check, so packageId=null passes the debug
                // guard and still ends up as an empty string.
                if (value == "null") null else value
            }.orEmpty(),
            hotelId = "holiday_hotel_id".run {
                // hotelId and title have no debug check and default to an empty string when
                // absent.
                val value = genericExtras.urlHelper.getQueryParamFromUri(uri, this)
                if (value == "null") null else value
            }.orEmpty(),
            promoCode = "promoCode".run {
                // promoCode and bookingUrl stay null when absent rather than falling back to an
                // empty string.
                val value = genericExtras.urlHelper.getQueryParamFromUri(uri, this)
                if (value == "null") null else value
            },
            geo = buildCoordinate(uri),
            title = "holiday_title".run {
                val value = genericExtras.urlHelper.getQueryParamFromUri(uri, this)
                if (value == "null") null else value
            }.orEmpty(),
            roomTypeExtras = buildRoomTypeExtras(uri),
            bookingUrl = "booking_url".run {
                val value = genericExtras.urlHelper.getQueryParamFromUri(uri, this)
                if (value == "null") null else value
            },
            holidayDate = "holiday_date".run {
                // A missing key or the literal "null" skips parsing. toLong throws
                // NumberFormatException, a subclass of IllegalArgumentException, so the catch
                // covers non-numeric text: holiday_date=abc throws in debug and yields null in
                // release, and that null is then passed to longOrZero.
                val value = genericExtras.urlHelper.getQueryParamFromUri(uri, this)
                (value?.takeIf { it != "null" }?.let {
                    try {
                        it.toLong()
                    } catch (ex: IllegalArgumentException) {
                        if (genericExtras.isDebug) throw IllegalArgumentException("Param '$this' with value '$value' is not of expected type ${Long::class.javaObjectType}")
                        else null
                    }
                })
            }.longOrZero(),
            holidayNumberNights = "holiday_number_nights".run {
                // This uses the same parse-or-null pattern as holidayDate, but for Int. Values
                // outside the Int range, such as 3000000000, also fail toInt and are handled like
                // non-numeric text.
                val value = genericExtras.urlHelper.getQueryParamFromUri(uri, this)
                (value?.takeIf { it != "null" }?.let {
                    try {
                        it.toInt()
                    } catch (ex: IllegalArgumentException) {
                        if (genericExtras.isDebug) throw IllegalArgumentException("Param '$this' with value '$value' is not of expected type ${Int::class.javaObjectType}")
                        else null
                    }
                })
            }.intOrZero(),
            holidayPaxAdult = "holiday_pax_adult".run {
                // The three passenger counts follow the same pattern. Negative values such as -1
                // parse successfully and are not rejected here.
                val value = genericExtras.urlHelper.getQueryParamFromUri(uri, this)
                (value?.takeIf { it != "null" }?.let {
                    try {
                        it.toInt()
                    } catch (ex: IllegalArgumentException) {
                        if (genericExtras.isDebug) throw IllegalArgumentException("Param '$this' with value '$value' is not of expected type ${Int::class.javaObjectType}")
                        else null
                    }
                })
            }.intOrZero(),
            holidayPaxChild = "holiday_pax_child".run {
                val value = genericExtras.urlHelper.getQueryParamFromUri(uri, this)
                (value?.takeIf { it != "null" }?.let {
                    try {
                        it.toInt()
                    } catch (ex: IllegalArgumentException) {
                        if (genericExtras.isDebug) throw IllegalArgumentException("Param '$this' with value '$value' is not of expected type ${Int::class.javaObjectType}")
                        else null
                    }
                })
            }.intOrZero(),
            holidayPaxInfant = "holiday_pax_infant".run {
                val value = genericExtras.urlHelper.getQueryParamFromUri(uri, this)
                (value?.takeIf { it != "null" }?.let {
                    try {
                        it.toInt()
                    } catch (ex: IllegalArgumentException) {
                        if (genericExtras.isDebug) throw IllegalArgumentException("Param '$this' with value '$value' is not of expected type ${Int::class.javaObjectType}")
                        else null
                    }
                })
            }.intOrZero(),
            showDepositMessage = "show_deposit_message".run {
                // String.toBoolean is true only for "true" ignoring case, so "TRUE" gives true
                // while "1" or "yes" give false. A missing key or the literal "null" also gives
                // false, and nothing here throws in debug.
                val value = genericExtras.urlHelper.getQueryParamFromUri(uri, this)
                (value?.takeIf { it != "null" }?.toBoolean())
                    ?: false
            },
        )

    /**
     * The three single-valued room fields default to an empty string. The features list comes from
     * routeFactoryUtils.getQueryValues rather than from urlHelper.
     */
    fun buildRoomTypeExtras(uri: Uri?): RoomTypeExtras =
        RoomTypeExtras(
            roomType = "room_extra_type".run {
                val value = genericExtras.urlHelper.getQueryParamFromUri(uri, this)
                if (value == "null") null else value
            }.orEmpty(),
            imageUrl = "room_extra_image".run {
                val value = genericExtras.urlHelper.getQueryParamFromUri(uri, this)
                if (value == "null") null else value
            }.orEmpty(),
            description = "room_extra_description".run {
                val value = genericExtras.urlHelper.getQueryParamFromUri(uri, this)
                if (value == "null") null else value
            }.orEmpty(),
            features = routeFactoryUtils.getQueryValues(uri, "room_extra_features"),
        )

    /**
     * Returns a filled Coordinate only when both latitude and longitude parse. For example,
     * latitude=51.5 with longitude missing falls back to the no-argument Coordinate(), not a
     * half-filled one.
     */
    fun buildCoordinate(uri: Uri?): Coordinate {
        val latitude = "latitude".run {
            val value = genericExtras.urlHelper.getQueryParamFromUri(uri, this)
            (value?.takeIf { it != "null" }?.let {
                try {
                    it.toDouble()
                } catch (ex: IllegalArgumentException) {
                    if (genericExtras.isDebug) {
                        throw IllegalArgumentException("Param '$this' with value '$value' is not of expected type ${Double::class.javaObjectType}")
                    } else {
                        null
                    }
                }
            })
        }
        val longitude = "longitude".run {
            val value = genericExtras.urlHelper.getQueryParamFromUri(uri, this)
            (value?.takeIf { it != "null" }?.let {
                try {
                    it.toDouble()
                } catch (ex: IllegalArgumentException) {
                    if (genericExtras.isDebug) {
                        throw IllegalArgumentException("Param '$this' with value '$value' is not of expected type ${Double::class.javaObjectType}")
                    } else {
                        null
                    }
                }
            })
        }
        // A parse failure in release mode yields null, the same as a missing key, so both cases
        // take the default Coordinate branch.
        return if (latitude != null && longitude != null) {
            Coordinate(
                latitude = latitude,
                longitude = longitude,
            )
        } else {
            Coordinate()
        }
    }
}
