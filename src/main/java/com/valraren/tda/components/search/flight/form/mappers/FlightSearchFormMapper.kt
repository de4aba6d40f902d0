/*
 * Converts a stored flight search form entity into the UI models for each form row, validates its
 * fields, and builds the initial entity from the search configuration. Every create*Model method
 * reads the same entity and takes labels and hints from the string provider, so the whole form can
 * be rebuilt from one entity. The three validated rows share one rule: with shouldValidate false
 * they always report valid, so errors appear only once validation is requested.
 * createEntityFromConfig works in the reverse direction, seeding the passenger list from the
 * configured default counts.
 */
package com.valraren.tda.components.search.flight.form.mappers

import app.util.date.DateHelper
import app.parcel.firstNonNull
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.components.pax.model.PaxConfigData
import com.valraren.tda.components.pax.utils.PassengerManager
import com.valraren.tda.components.search.common.utils.DateRangeToTextMapper
import com.valraren.tda.components.search.flight.common.models.FlightSearchConfigurationModel
import com.valraren.tda.components.search.flight.common.models.Passenger
import com.valraren.tda.components.search.flight.form.models.FlightSearchFormUiModel
import com.valraren.tda.components.search.flight.pax.mappers.FlightPaxTextMapper
import com.valraren.tda.components.search.seasonselector.SeasonSelectorWrapper
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchEntity

class FlightSearchFormMapper(
    private val stringProvider: StringProvider,
    private val dateUtils: DateHelper,
    private val passengerManager: PassengerManager,
    private val dateRangeToTextMapper: DateRangeToTextMapper,
    private val flightPaxTextMapper: FlightPaxTextMapper,
) {

    fun createSeasonSelectorModel(
        seasonSelectorWrapper: SeasonSelectorWrapper?
    ): FlightSearchFormUiModel.SeasonSelectorUiModel {
        // A visible selector is produced only when both the wrapper and its entity exist;
        // otherwise the let yields null and the default-constructed SeasonSelectorUiModel passed
        // to firstNonNull is used.
        return seasonSelectorWrapper?.entity?.let { entity ->
            FlightSearchFormUiModel.SeasonSelectorUiModel(
                isVisible = true,
                useNewApi = entity.selected.firstNonNull(false),
                text = stringProvider.getTranslation(entity.text),
                key = entity.key.firstNonNull("")
            )
        }.firstNonNull(
            FlightSearchFormUiModel.SeasonSelectorUiModel()
        )
    }

    fun createOneWayToggleModel(flightSearchEntity: FlightSearchEntity): FlightSearchFormUiModel.OneWayToggleUiModel {
        return FlightSearchFormUiModel.OneWayToggleUiModel(
            isOneWay = flightSearchEntity.isOneWay,
            returnTripLabel = stringProvider.getString(R.string.search_panel_return_flag),
            oneWayTripLabel = stringProvider.getString(R.string.search_panel_oneway_flag),
        )
    }

    fun createFlyingFromModel(
        flightSearchEntity: FlightSearchEntity,
        shouldValidate: Boolean
    ): FlightSearchFormUiModel.FlyingFromUiModel {
        return FlightSearchFormUiModel.FlyingFromUiModel(
            label = stringProvider.getString(R.string.search_panel_from_title),
            hint = stringProvider.getString(R.string.search_panel_from_tip),
            value = flightSearchEntity.flightFrom?.airportName.orEmpty(),
            isValid = isFlyingFromValid(flightSearchEntity) && shouldValidate || !shouldValidate
        )
    }

    fun createFlyingToModel(
        flightSearchEntity: FlightSearchEntity,
        shouldValidate: Boolean
    ): FlightSearchFormUiModel.FlyingToUiModel {
        return FlightSearchFormUiModel.FlyingToUiModel(
            label = stringProvider.getString(R.string.search_panel_to_title),
            hint = stringProvider.getString(R.string.search_panel_to_tip),
            value = flightSearchEntity.flightTo?.airportName.orEmpty(),
            isValid = isFlyingToValid(flightSearchEntity) && shouldValidate || !shouldValidate
        )
    }

    fun createDatesModel(
        flightSearchEntity: FlightSearchEntity,
        shouldValidate: Boolean
    ): FlightSearchFormUiModel.DatesUiModel {
        val title: String
        val tip: String
        // A one-way trip shows a single departure tip, while a return trip joins the departure and
        // return tips with the en dash string.
        if (flightSearchEntity.isOneWay) {
            title = stringProvider.getString(R.string.search_panel_date_title)
            tip = stringProvider.getString(R.string.search_panel_departure_date_tip)
        } else {
            title = stringProvider.getString(R.string.search_panel_dates_title)
            tip =
                stringProvider.getString(R.string.search_panel_departure_date_tip) +
                    stringProvider.getString(R.string.en_dash_with_spaces) +
                    stringProvider.getString(R.string.search_panel_return_date_tip)
        }

        // The same range text is computed again inside isDatesValid, which additionally requires
        // it to be non-empty.
        val datesText = dateRangeToTextMapper.getDateRangeText(
            flightSearchEntity.dateFrom,
            flightSearchEntity.dateTo,
            flightSearchEntity.isOneWay
        )

        return FlightSearchFormUiModel.DatesUiModel(
            label = title,
            hint = tip,
            value = datesText.orEmpty(),
            isValid = isDatesValid(flightSearchEntity) && shouldValidate || !shouldValidate
        )
    }

    fun createPassengersModel(flightSearchEntity: FlightSearchEntity): FlightSearchFormUiModel.PassengersUiModel {
        return FlightSearchFormUiModel.PassengersUiModel(
            label = stringProvider.getString(R.string.search_panel_passengers_title),
            hint = stringProvider.getString(R.string.search_panel_passengers_tip),
            value = flightPaxTextMapper.formatPassengerText(flightSearchEntity.passengerList).orEmpty()
        )
    }

    fun createClearButtonModel(flightSearchEntity: FlightSearchEntity): FlightSearchFormUiModel.ClearButtonUiModel {
        // Only dateFrom is checked for the dates row, so a set dateTo on its own does not show the
        // button.
        val isClearFromEnabled = flightSearchEntity.flightFrom != null
        val isClearToEnabled = flightSearchEntity.flightTo != null
        val isClearDatesEnabled = flightSearchEntity.dateFrom != null
        // An empty list is passed when passengerList is null, for both the adult and the child
        // counts.
        val pax = passengerManager.countAdults(flightSearchEntity.passengerList.orEmpty())
        val children = passengerManager.countChildrenAndInfants(
            flightSearchEntity.passengerList.orEmpty()
        )
        // Passengers can be cleared once they differ from the configured defaults
        val isClearPassengersEnabled =
            flightSearchEntity.defaultConfigurations.defaultValues?.let {
                // For example, defaults of 2 adults and 0 non-adults compared with a list of 2
                // adults and 1 child give 0 != 1, which enables clearing.
                it.adults != pax || it.nonAdults != children
            }.firstNonNull(false)

        val isEnabled = isClearFromEnabled || isClearToEnabled ||
            isClearDatesEnabled || isClearPassengersEnabled

        return FlightSearchFormUiModel.ClearButtonUiModel(
            label = stringProvider.getString(R.string.search_panel_clear_search),
            isVisible = isEnabled
        )
    }

    /**
     * Adults are added before children: with 2 adults and 1 non-adult, the list is built by two
     * addAdult calls and then one addChild call, each returning the list that replaces
     * passengerList.
     */
    fun createEntityFromConfig(model: FlightSearchConfigurationModel): FlightSearchEntity {
        val adults = model.defaultValues?.adults.intOrZero()
        val nonAdults = model.defaultValues?.nonAdults.intOrZero()
        var passengerList = emptyList<Passenger>()
        // Each adult gets its own PaxConfigData built from the configuration, because
        // createPaxConfig runs once per iteration.
        repeat(adults) {
            passengerList = passengerManager.addAdult(
                list = passengerList, defaultConfiguration = createPaxConfig(
                    model
                )
            )
        }
        repeat(nonAdults) {
            passengerList = passengerManager.addChild(list = passengerList)
        }
        return FlightSearchEntity(
            defaultConfigurations = model,
            passengerList = passengerList
        )
    }

    /**
     * Only presence is checked here; the airport name itself is not inspected, while the row's
     * displayed value becomes an empty string when flightFrom is null.
     */
    fun isFlyingFromValid(flightSearchEntity: FlightSearchEntity): Boolean {
        return flightSearchEntity.flightFrom != null
    }

    fun isFlyingToValid(flightSearchEntity: FlightSearchEntity): Boolean {
        return flightSearchEntity.flightTo != null
    }

    /**
     * Needs non-empty range text plus a future date: the return date for a return trip, the
     * departure date for a one-way trip. For example, a one-way trip with dateFrom in the past
     * fails even if dateTo is in the future.
     */
    fun isDatesValid(flightSearchEntity: FlightSearchEntity): Boolean {
        val datesText = dateRangeToTextMapper.getDateRangeText(
            flightSearchEntity.dateFrom,
            flightSearchEntity.dateTo,
            flightSearchEntity.isOneWay
        )
        return datesText?.isNotEmpty().firstNonNull(false) &&
            (!flightSearchEntity.isOneWay &&
                dateUtils.isFutureDate(flightSearchEntity.dateTo) ||
                flightSearchEntity.isOneWay &&
                dateUtils.isFutureDate(flightSearchEntity.dateFrom))
    }

    /**
     * Returns a new PaxConfigData after updating it from the configuration in place through also.
     */
    private fun createPaxConfig(
        defaultFlightSearchModel: FlightSearchConfigurationModel
    ) = PaxConfigData().also { data ->
        data.updateFromFlightConfig(defaultFlightSearchModel)
    }
}
