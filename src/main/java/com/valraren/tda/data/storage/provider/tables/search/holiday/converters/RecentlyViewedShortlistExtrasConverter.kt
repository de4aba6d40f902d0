/*
 * Binds BaseObjectConverter to RecentlyViewedShortListExtras; overriding clazz to return that Java
 * class is all this subclass contributes.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.converters

import com.valraren.tda.components.holidaydetails.extras.models.RecentlyViewedShortListExtras
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class RecentlyViewedShortlistExtrasConverter : BaseObjectConverter<RecentlyViewedShortListExtras>() {

    override fun clazz() = RecentlyViewedShortListExtras::class.java
}
