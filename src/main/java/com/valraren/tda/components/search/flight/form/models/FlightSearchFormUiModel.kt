/*
 * Models each row of a flight search form as a subclass of one sealed type, holding the display
 * strings and flags that row needs.
 */
package com.valraren.tda.components.search.flight.form.models

/**
 * Being sealed, a when over these subclasses can be exhaustive without an else branch.
 */
sealed class FlightSearchFormUiModel {

    /**
     * Every field has a default, so SeasonSelectorUiModel() yields a hidden selector with empty
     * text and key.
     */
    data class SeasonSelectorUiModel(
        val isVisible: Boolean = false,
        val useNewApi: Boolean = false,
        val text: String = "",
        val key: String = ""
    ) : FlightSearchFormUiModel()

    /**
     * oneWayTripLabel is var, so changing it after construction also changes equals and hashCode
     * results.
     */
    data class OneWayToggleUiModel(
        val isOneWay: Boolean = false,
        val returnTripLabel: String,
        var oneWayTripLabel: String,
    ) : FlightSearchFormUiModel()

    data class FlyingFromUiModel(
        var label: String,
        val hint: String,
        val value: String,
        val isValid: Boolean
    ) : FlightSearchFormUiModel()

    data class FlyingToUiModel(
        var label: String,
        val hint: String,
        val value: String,
        val isValid: Boolean
    ) : FlightSearchFormUiModel()

    data class DatesUiModel(
        var label: String,
        val hint: String,
        val value: String,
        val isValid: Boolean
    ) : FlightSearchFormUiModel()

    /**
     * Unlike the other input rows, this one has no isValid flag.
     */
    data class PassengersUiModel(
        var label: String,
        val hint: String,
        val value: String
    ) : FlightSearchFormUiModel()

    data class ClearButtonUiModel(
        var label: String,
        val isVisible: Boolean = false,
    ) : FlightSearchFormUiModel()
}
