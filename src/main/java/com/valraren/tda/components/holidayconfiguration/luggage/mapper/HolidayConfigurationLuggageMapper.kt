/*
 * Turns a flight extra options response into the list of view models for the luggage screen.
 * buildViewModels puts one collapsible allowance card first, built from the response's luggage
 * info, followed by a section for each passenger with a title and that passenger's check-in
 * options. Check-in options from all outbound and inbound legs are pooled, filtered by passenger
 * type and grouped by code. One card therefore stands for a code over every leg, priced as the sum
 * of its leg prices. Card statuses for each section come from the status handler, given the
 * section's selected card and the response currency.
 */
package com.valraren.tda.components.holidayconfiguration.luggage.mapper

import androidx.core.util.Pair
import com.valraren.network.models.common.AssignedPax
import com.valraren.network.models.response.holidayconfiguration.flight.FlightExtraOptionsResponse
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.TitleViewModel
import com.valraren.tda.components.holidayconfiguration.helpers.HolidayCardStatusHandler
import com.valraren.tda.components.holidayconfiguration.luggage.uimodels.HolidayConfigurationLuggageUiModel
import com.valraren.tda.components.holidayconfiguration.luggage.uimodels.LuggageCollapsibleContentUIModel
import com.valraren.tda.components.holidayconfiguration.luggage.uimodels.LuggageCollapsibleItem
import com.valraren.tda.components.holidayconfiguration.mappers.AssignedPaxDtoMapper
import com.valraren.tda.components.holidayconfiguration.models.PriceType
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.models.generic.Currency
import com.valraren.tda.data.models.generic.PaxType
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper

class HolidayConfigurationLuggageMapper(
    private val holidayCardStatusHandler: HolidayCardStatusHandler,
    private val stringProvider: StringProvider,
    private val currencyMapper: CurrencyDtoMapper,
    private val assignedPaxDtoMapper: AssignedPaxDtoMapper
) {
    fun buildViewModels(response: FlightExtraOptionsResponse): List<BaseViewModel> {
        val viewModels = mutableListOf<BaseViewModel>()
        // flatten the check-in luggage of all outbound and inbound legs into one list
        val luggageLegs = (response.outbound.legs + response.inbound.legs)
            .mapNotNull { it.luggage.checkInLuggage }
            .flatten()

        viewModels.apply {
            add(buildLuggageInfo(response))
            addAll(
                buildPaxLuggage(
                    response.pax,
                    luggageLegs,
                    currencyMapper.mapCurrency(response.currency)
                )
            )
        }

        return viewModels
    }

    private fun buildLuggageInfo(flightExtrasResponse: FlightExtraOptionsResponse): LuggageCollapsibleContentUIModel {
        val items = mutableListOf<LuggageCollapsibleItem?>()
        // With no luggage info the card still appears, with an empty item list. Hand luggage
        // always comes before check-in luggage, and a type that is not found is dropped by
        // filterNotNull below.
        flightExtrasResponse.luggageInfo?.run {
            items.add(
                mapLuggageItem(
                    firstOrNull { it.luggageType == "handLuggage" }
                )
            )
            items.add(
                mapLuggageItem(
                    firstOrNull { it.luggageType == "checkInLuggage" }
                )
            )
        }
        return LuggageCollapsibleContentUIModel(
            title = stringProvider.getString(R.string.holidays_luggage_allowance_heading),
            items = items.filterNotNull(),
            moreInfoTitle = stringProvider.getString(R.string.holidays_luggage_more_information),
            moreInfoHtml = flightExtrasResponse.moreInfo
        )
    }

    private fun mapLuggageItem(luggageInfo: FlightExtraOptionsResponse.LuggageInfo?): LuggageCollapsibleItem? =
        luggageInfo?.run {
            LuggageCollapsibleItem(
                title = title,
                image = imageURL.orEmpty(),
                additionalText = additionalText,
                description = description.joinToString(System.lineSeparator()) { "•  $it" }
            )
        }

    private fun buildPaxLuggage(
        assignedPax: List<AssignedPax>,
        checkInLuggage: List<FlightExtraOptionsResponse.CheckInLuggage>,
        currency: Currency,
    ): List<BaseViewModel> {
        // Counts passengers per type. The map is pre-filled with 0 for every type and incremented
        // before use, so the first passenger of each type is numbered 1; e.g. ADULT, ADULT, CHILD
        // are titled 1, 2 and 1.
        val currentPaxTypePosition: MutableMap<PaxType.Type, Int> =
            PaxType.Type.values().associateWith { 0 }.toMutableMap()

        return assignedPaxDtoMapper
            .toHelperPaxes(assignedPax)
            .mapIndexed { index, pax ->
                currentPaxTypePosition[pax.paxType] = currentPaxTypePosition[pax.paxType]
                    ?.plus(1)
                    .intOrZero()

                val paxNumber = currentPaxTypePosition[pax.paxType].intOrZero()

                // groupId is the passenger's index across all types, so it differs for every
                // passenger even when the per-type number repeats.
                buildPaxSection(
                    checkInLuggageOptions = checkInLuggage.filter {
                        // An option matches a passenger when its allowance type equals the pax
                        // type's enum name, ignoring case. A passenger type with no matching
                        // options yields an empty section.
                        it.allowance.type.equals(pax.paxType.name, ignoreCase = true)
                    },
                    assignedPax = pax,
                    groupId = index,
                    currency = currency,
                    paxTitle = buildPaxCountText(pax, paxNumber)
                )
            }.flatten()
    }

    private fun buildPaxSection(
        checkInLuggageOptions: List<FlightExtraOptionsResponse.CheckInLuggage>,
        assignedPax: com.valraren.tda.components.holidayconfiguration.helpers.AssignedPax,
        groupId: Int,
        currency: Currency,
        paxTitle: String,
    ) = mutableListOf<BaseViewModel>().apply {
        // Grouping by code merges the same option from different legs; e.g. one code priced 15 on
        // the outbound leg and 15 on the inbound leg gives one card with a total of 30.
        val optionsMap = checkInLuggageOptions.groupBy { it.code }
        val defaultCode = findDefaultCode(optionsMap.flatMap { it.value })

        val luggageOptions = optionsMap.map { group ->
            val total = group.value.sumOf { it.allowance.price }

            HolidayConfigurationLuggageUiModel(
                group.value.first().code == defaultCode,
                total.toString(),
                group.key,
                total.toFloat(),
                0F,
                PriceType.PER_PERSON,
                false,
                assignedPax.paxId,
                group.value.first().allowance.value,
                group.value.first().description?.firstOrNull().orEmpty(),
                3,
                groupId,
            )
        }

        // A passenger with no options gets neither a title nor cards, so no heading appears
        // without cards under it.
        if (luggageOptions.isNotEmpty()) {
            add(
                TitleViewModel(
                    title = paxTitle
                )
            )
            // The first selected card, or null when none is selected, is passed as the current
            // choice for the status refresh.
            addAll(
                holidayCardStatusHandler.refreshCardStatuses(
                    luggageOptions,
                    luggageOptions.firstOrNull { it.selected },
                    currency
                )
            )
        }
    }

    // code of the selected option, or else of the included one
    private fun findDefaultCode(checkInLuggage: List<FlightExtraOptionsResponse.CheckInLuggage>) =
        checkInLuggage.map {
            (checkInLuggage.firstOrNull { it.selected }
                ?: checkInLuggage.firstOrNull { it.included })?.code
        }.firstOrNull()

    private fun buildPaxCountText(assignedPax: com.valraren.tda.components.holidayconfiguration.helpers.AssignedPax, numberPax: Int) =
        stringProvider.getFormattedString(
            when (assignedPax.paxType) {
                PaxType.Type.ADULT -> R.string.holidays_luggage_adult_number
                PaxType.Type.CHILD -> R.string.holidays_luggage_child_number
                PaxType.Type.INFANT -> R.string.holidays_luggage_infant_number
                else -> 0
            },
            Pair("\\[x\\]", numberPax.toString())
        )
}
