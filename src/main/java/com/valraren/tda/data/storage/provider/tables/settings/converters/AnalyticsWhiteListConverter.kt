/*
 * Gives the shared object converter the AnalyticsWhiteList class, which the settings entity needs
 * to store and read its analytics column.
 */
package com.valraren.tda.data.storage.provider.tables.settings.converters

import com.valraren.network.models.response.settings.AnalyticsWhiteList
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class AnalyticsWhiteListConverter : BaseObjectConverter<AnalyticsWhiteList>() {

    override fun clazz(): Class<AnalyticsWhiteList> = AnalyticsWhiteList::class.java
}
