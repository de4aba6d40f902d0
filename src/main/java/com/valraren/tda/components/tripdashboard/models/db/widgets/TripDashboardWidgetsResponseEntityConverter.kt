/*
 * Supplies the response class to the base converter, which the entity registers to map its
 * response column.
 */
package com.valraren.tda.components.tripdashboard.models.db.widgets

import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class TripDashboardWidgetsResponseEntityConverter :
    BaseObjectConverter<TripDashboardWidgetsResponseEntity>() {

    override fun clazz(): Class<TripDashboardWidgetsResponseEntity> {
        return TripDashboardWidgetsResponseEntity::class.java
    }
}
