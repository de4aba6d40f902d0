/*
 * Four widget states, each wrapping a payload of any type; being sealed lets when over them be
 * exhaustive.
 */
package com.valraren.tda.widgets.base

sealed class WidgetUiState{
    data class PreHolidayUiState<T>(val data: T) : WidgetUiState()
    data class OnHolidayUiState<T>(val data: T) : WidgetUiState()
    data class PostHolidayUiState<T>(val data: T) : WidgetUiState()
    data class NoBookingUiState<T>(val data: T) : WidgetUiState()
}
