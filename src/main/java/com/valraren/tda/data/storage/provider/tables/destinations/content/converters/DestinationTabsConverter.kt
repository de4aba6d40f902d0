/*
 * Converter for DestinationTabs values. It builds on BaseObjectConverter and gives it the
 * DestinationTabs class through clazz().
 */
package com.valraren.tda.data.storage.provider.tables.destinations.content.converters

import com.valraren.network.models.response.destinations.destination.DestinationTabs
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class DestinationTabsConverter : BaseObjectConverter<DestinationTabs>() {
    override fun clazz(): Class<DestinationTabs> {
        return DestinationTabs::class.java
    }
}
