/*
 * Room type converter for the response column; clazz() gives BaseObjectConverter the class it
 * works with.
 */
package com.valraren.tda.components.tripdashboard.models.db.dashboard

import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class TripDashboardResponseEntityConverter :
    BaseObjectConverter<TripDashboardResponseEntity>() {
    override fun clazz() = TripDashboardResponseEntity::class.java
}
