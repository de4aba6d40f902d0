/*
 * The read side of the selected-card channel, exposing selected section cards as an Observable
 * stream.
 */
package com.valraren.tda.components.holidayconfiguration.flights.selection.events

import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationSectionCardUiModel
import io.reactivex.Observable

interface HolidayConfigFlightSelectedItemSubscriber {
    fun observeSelectedItems(): Observable<BaseHolidayConfigurationSectionCardUiModel>
}
