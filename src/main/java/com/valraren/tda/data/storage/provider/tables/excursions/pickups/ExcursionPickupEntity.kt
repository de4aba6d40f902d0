package com.valraren.tda.data.storage.provider.tables.excursions.pickups

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.tda.components.excursions.repository.data.PickupItem

/**
 * The pickup places of one kind (the ordinal of ExcursionPickup.Type: hotels, pickup points), one
 * row per kind, replaced by each new answer.
 */
@Entity(tableName = "excursion_pickups")
@TypeConverters(PickUpItemsConverter::class)
data class ExcursionPickupEntity(
    @ColumnInfo(name = "items")
    val items: List<PickupItem>,
    @PrimaryKey
    @ColumnInfo(name = "type")
    val type: Int,
    @ColumnInfo(name = "typeTitle")
    val typeTitle: String
) {
    @ColumnInfo(name = "_id")
    var id: Int = 0
}
