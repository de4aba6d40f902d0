/*
 * Builds the form's UI models for departure airports, date and destinations, each paired with a
 * validity flag. It also decides whether a stored form differs from the default search, and builds
 * that default stored form. dateHelper formats the date and checks whether it has passed.
 * passengerManager builds the passenger list from config and compares it with a stored list. The
 * class holds no state beyond these two helpers, so its methods can be called in any order.
 */
package com.valraren.tda.components.search.holiday.form.mappers

import app.util.date.DateHelper
import com.valraren.tda.components.pax.utils.PassengerManager
import com.valraren.tda.components.search.holiday.form.uimodels.HolidaySearchFormUiModel
import com.valraren.tda.components.search.holiday.model.containers.ConfigContainer
import com.valraren.tda.components.search.holiday.model.containers.SearchContainer
import com.valraren.tda.components.search.holiday.utils.FlexibilityUtils
import com.valraren.tda.data.models.search.holiday.config.SelectionItem
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

class HolidaySearchFormMapper(
    val dateHelper: DateHelper,
    val passengerManager: PassengerManager
) {

    /**
     * When departures are ignored by config, that case wins over validation: the first argument is
     * false and the list holds one blank SelectionItem marked valid. Otherwise a null list becomes
     * empty, and it is invalid only when validation is on, e.g. null with validation gives an
     * empty list and isValid false.
     */
    fun createFlyingFromUiModel(
        departureAirports: List<SelectionItem>?,
        configContainer: ConfigContainer,
        shouldValidateFlyingFrom: Boolean
    ): HolidaySearchFormUiModel.FlyingFromUiModel {
        return when {
            configContainer.areDeparturesIgnored -> {
                HolidaySearchFormUiModel.FlyingFromUiModel(
                    false,
                    listOf(SelectionItem()),
                    true
                )
            }
            shouldValidateFlyingFrom -> {
                HolidaySearchFormUiModel.FlyingFromUiModel(
                    true,
                    departureAirports ?: emptyList(),
                    departureAirports.isNullOrEmpty().not()
                )
            }
            else -> {
                HolidaySearchFormUiModel.FlyingFromUiModel(
                    true,
                    departureAirports ?: emptyList(),
                    true
                )
            }
        }
    }

    fun createWhenUiModel(
        whenDate: Date?,
        shouldValidateWhen: Boolean
    ): HolidaySearchFormUiModel.WhenUiModel {
        // A null date gives an empty string rather than null, so the model always carries text.
        val formattedDate = whenDate?.let {
            dateHelper.formatDate(whenDate, TuiDateFormat.FORMAT_TUI_DATE_PICKER)
        }.orEmpty()

        return if (shouldValidateWhen) {
            // With validation on, a null date is invalid, and so is any date that has passed.
            val isWhenValid = whenDate?.let { !dateHelper.isBeforeNow(whenDate) } ?: false
            HolidaySearchFormUiModel.WhenUiModel(formattedDate, isWhenValid)
        } else {
            // With validation off even a null date is valid, shown as an empty value.
            HolidaySearchFormUiModel.WhenUiModel(formattedDate, isValid = true)
        }
    }

    fun createWhereToUiModel(
        whereTo: List<SelectionItem>?,
        shouldValidateWhereTo: Boolean
    ): HolidaySearchFormUiModel.WhereToUiModel {
        // A null or empty destination list fails only when validation is on; either way null is
        // passed on as an empty list.
        return if (shouldValidateWhereTo) {
            HolidaySearchFormUiModel.WhereToUiModel(
                selectionItems = whereTo ?: emptyList(),
                isValid = whereTo.isNullOrEmpty().not()
            )
        } else {
            HolidaySearchFormUiModel.WhereToUiModel(
                selectionItems = whereTo ?: emptyList(),
                isValid = true
            )
        }
    }

    /**
     * Returns true if any stored field departs from the default search. A null entity yields
     * false: every check below then resolves to false or to the default.
     */
    fun hasSearchChanges(
        holidaySearchFormEntity: HolidaySearchFormEntity?,
        configContainer: ConfigContainer
    ): Boolean {

        // Uses the default flag of the selected duration. With no duration selected, as after
        // createDefaultFormEntity, it counts as the default.
        val defaultDuration = holidaySearchFormEntity
            ?.duration.orEmpty()
            .find { it.isSelected }
            ?.default
            ?: true

        // Only the first flexibility entry is checked. If it is missing, including on a null
        // entity, it counts as the default, so flexibility alone never reports a change then.
        val defaultFlexibility = holidaySearchFormEntity
            ?.flexibility.orEmpty()
            .firstOrNull()
            ?.default
            ?: true

        /**
         * must be equal to call default search when passengers countLeadRooms and list of them are the same as in config
         */
        val arePassengersDifferentFromConfig = holidaySearchFormEntity?.passengers?.let { passengers ->
            passengerManager.createPassengersFromConfig(configContainer).let {
                // A change is reported when the lists differ; a stored null passenger list is not
                // a change.
                !passengerManager.arePassengerListsEqual(it, passengers)
            }
        } ?: false

        // Departure airports count only when the list is non-empty and departures are not ignored.
        // When they are ignored, takeIf yields null, which is not equal to false. Because && binds
        // tighter than ||, flexibility counts only when flexible search is allowed.
        return holidaySearchFormEntity?.departureAirports?.isEmpty()
            .takeIf { configContainer.areDeparturesIgnored.not() }
            .let { it == false }
            || holidaySearchFormEntity?.whereTo?.isEmpty() == false
            || holidaySearchFormEntity?.departureDate != null
            || !defaultDuration
            || !defaultFlexibility && configContainer.isFlexibleSearchAllowed()
            || arePassengersDifferentFromConfig
    }

    /**
     * Durations are copied with none selected, so hasSearchChanges treats them as default.
     * Flexibility holds at most the one option FlexibilityUtils reports as selected, or is empty.
     */
    fun createDefaultFormEntity(
        configurationAndDefaultSearchData: Pair<ConfigContainer, SearchContainer>
    ): HolidaySearchFormEntity {

        val configContainer = configurationAndDefaultSearchData.first
        val searchContainer = configurationAndDefaultSearchData.second

        return HolidaySearchFormEntity(
            duration = searchContainer.durations?.map { it.copy(isSelected = false) },
            flexibility = FlexibilityUtils(configContainer).selectedOption?.let { listOf(it) }
                .orEmpty(),
            passengers = passengerManager.createPassengersFromConfig(configContainer),
            hashId = -1
        )
    }
}
