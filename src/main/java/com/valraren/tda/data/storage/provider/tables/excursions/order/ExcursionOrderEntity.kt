/*
 * Room entity for a stored excursion order. Currency, order, activity and optional pickup are kept
 * as columns through the listed converters.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.order

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.TypeConverters

import com.valraren.network.models.response.excursions.order.ExcursionActivity
import com.valraren.network.models.response.excursions.order.Order
import com.valraren.network.models.response.excursions.order.Pickup
import com.valraren.tda.data.models.generic.Currency
import com.valraren.tda.data.storage.provider.tables.excursions.order.converters.ActivityConverter
import com.valraren.tda.data.storage.provider.tables.excursions.order.converters.CurrencyConverter
import com.valraren.tda.data.storage.provider.tables.excursions.order.converters.OrderConverter
import com.valraren.tda.data.storage.provider.tables.excursions.order.converters.PickupConverter

/**
 * Items is part of the key, so the same order and excursion with a different items string is a
 * separate row.
 */
@Entity(
    tableName = "excursion_orders",
    primaryKeys = [
        "orderUuid",
        "excursionId",
        "items",
    ]
)
/**
 * Room uses these converters to turn the object-typed columns into values it can store.
 */
@TypeConverters(
    CurrencyConverter::class,
    OrderConverter::class,
    ActivityConverter::class,
    PickupConverter::class,
)
/**
 * Items has no default and must always be passed. Pickup is the only field that may be null.
 */
data class ExcursionOrderEntity(
    @ColumnInfo(name = "orderUuid") val orderUuid: String,
    @ColumnInfo(name = "excursionId") val excursionId: String,
    @ColumnInfo(name = "currency") val currency: Currency,
    @ColumnInfo(name = "order") val order: Order,
    @ColumnInfo(name = "activity") val activity: ExcursionActivity,
    @ColumnInfo(name = "pickup") val pickup: Pickup? = null,
    @ColumnInfo(name = "items") val items: String
) {
    companion object
}
