/*
 * Maps holiday search state into what the results screen and its deep link need. Two methods take,
 * from a list of content cards, the first one whose screenName extra equals the holiday-results
 * module name string. One builds a single UI card from it and the other reads an A/B string from
 * it. buildDeepLink turns a saved search form into a URI that uses the app scheme and the same
 * module name as host. Its query parameters are built by buildQueryParams and appended by the
 * route extras mapper.
 */
package com.valraren.tda.components.search.results.list.mappers

import android.net.Uri
import android.view.Gravity
import app.util.date.DateHelper
import com.valraren.tda.R
import com.valraren.tda.components.pax.utils.PassengerManager
import com.valraren.tda.core.resources.ResourceProvider
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.IRouteFactoryUtils
import com.valraren.tda.core.routes.factory.RouteExtrasMapper
import com.valraren.tda.core.utils.braze.ContentCard
import com.valraren.tda.core.utils.braze.model.HolidayContentCardUiModel
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity
import com.valraren.utils.date.TuiDateFormat
import kotlin.collections.toMutableList

class HolidaySearchResultsViewModelMapper(
    private val routeFactoryUtils: IRouteFactoryUtils,
    private val stringProvider: StringProvider,
    private val routeExtrasMapper: RouteExtrasMapper,
    private val dateUtils: DateHelper,
    private val passengerManager: PassengerManager,
    private val resourceProvider: ResourceProvider,
) {

    /**
     * A null card list gives null, and so does a list with no matching card. A match gives a
     * one-item list with the card's title and text, centred, with the title size taken from the
     * title_20 dimension.
     */
    fun getHolidayContentCards(contentCards: List<ContentCard>?): List<HolidayContentCardUiModel>? {
        contentCards ?: return null
        val contentCard = contentCards.firstOrNull {
            it.extras["screenName"] == stringProvider.getString(R.string.module_config_name_holiday_result)
        }
        return contentCard?.let {
            listOf(
                HolidayContentCardUiModel(
                    title = contentCard.title,
                    description = contentCard.text,
                    textGravity = Gravity.CENTER,
                    titleFontSize = resourceProvider.getDimension(R.dimen.title_20)
                ),
            )
        }
    }

    fun getHolidayResultsBrazeAb(contentCards: List<ContentCard>?): String? {
        contentCards ?: return null
        // This is the same lookup as in getHolidayContentCards, so any change to the matching rule
        // has to be made in both.
        val contentCard = contentCards.firstOrNull {
            it.extras["screenName"] == stringProvider.getString(R.string.module_config_name_holiday_result)
        }
        // Returns null when no card matches or the key is absent. A non-string value under that
        // key makes the cast throw ClassCastException.
        return contentCard?.extras?.get("hol_results_braze_ab") as String?
    }

    fun buildDeepLink(holidaySearchFormEntity: HolidaySearchFormEntity): String {
        // The host reuses the module name string that the content-card lookups match on.
        val builder: Uri.Builder = routeFactoryUtils.createUriBuilder(
            scheme = stringProvider.getString(R.string.app_config_scheme),
            host = stringProvider.getString(R.string.module_config_name_holiday_result)
        )
        val params = buildQueryParams(holidaySearchFormEntity)
        // The map handed over here can hold null values for the date, flexibility and duration
        // entries.
        routeExtrasMapper.appendQueryParams(params, builder)
        return builder.build().toString()
    }

    private fun buildQueryParams(holidaySearchFormEntity: HolidaySearchFormEntity): Map<String, String?> {
        // Ids and names are joined with commas in the same list order, so airports with ids A1 and
        // B2 give from[] = "A1,B2". A null list gives an empty string, and so does an empty one.
        // Flexibility takes its first entry whatever its selection, while duration takes its first
        // selected entry; either gives null when nothing applies. Missing passengers are treated
        // as an empty list before counting and collecting ages.
        return mapOf(
            "from[]" to (holidaySearchFormEntity.departureAirports?.let { it.toMutableList() }
                ?.joinToString(",") { it.id } ?: ""),
            "fromNames[]" to (holidaySearchFormEntity.departureAirports?.let { it.toMutableList() }
                ?.joinToString(",") { it.name } ?: ""),
            "to[]" to (holidaySearchFormEntity.whereTo?.let { it.toMutableList() }
                ?.joinToString(",") { it.id } ?: ""),
            "toNames[]" to (holidaySearchFormEntity.whereTo?.let { it.toMutableList() }
                ?.joinToString(",") { it.name } ?: ""),
            "departureDate" to dateUtils.formatDate(
                holidaySearchFormEntity.departureDate, TuiDateFormat.FORMAT_DATE
            ),
            "flexible" to holidaySearchFormEntity.flexibility?.firstOrNull()?.id,
            "flexibleName" to holidaySearchFormEntity.flexibility?.firstOrNull()?.name,
            "duration" to holidaySearchFormEntity.duration?.firstOrNull { it.isSelected }?.id,
            "durationName" to holidaySearchFormEntity.duration?.firstOrNull { it.isSelected }?.name,
            "numberOfAdults" to passengerManager.countAdults(holidaySearchFormEntity.passengers
                ?: emptyList()).toString(),
            "numberOfChildren" to passengerManager.countChildrenAndInfants(
                holidaySearchFormEntity.passengers ?: emptyList()
            ).toString(),
            "childrenAges[]" to routeFactoryUtils.joinIntegers(
                passengerManager.getPassengerAges(
                    holidaySearchFormEntity.passengers ?: emptyList()
                )
            )

        )
    }

    companion object
}
