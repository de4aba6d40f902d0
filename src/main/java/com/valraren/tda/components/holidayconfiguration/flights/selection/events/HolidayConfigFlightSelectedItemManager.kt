/*
 * A singleton relay that links publishers and observers of the selected section card.
 */
package com.valraren.tda.components.holidayconfiguration.flights.selection.events

import com.jakewharton.rxrelay2.PublishRelay
import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationSectionCardUiModel

internal object HolidayConfigFlightSelectedItemManager : HolidayConfigFlightSelectedItemPublisher,
    HolidayConfigFlightSelectedItemSubscriber {

    /**
     * A PublishRelay never errors or completes and replays nothing, so observers see only
     * selections made after subscribing.
     */
    private val relay = PublishRelay.create<BaseHolidayConfigurationSectionCardUiModel>()

    override fun publishSelectedItem(newSelectedItem: BaseHolidayConfigurationSectionCardUiModel) {
        relay.accept(newSelectedItem)
    }

    override fun observeSelectedItems() = relay
}
