/*
 * Room entity for one selectable date of an excursion, with its display elements kept in one
 * column through a converter.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.configuration

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.tda.data.models.response.excursion.ExcursionDateInterfaceElements
import com.valraren.tda.data.storage.provider.tables.excursions.converters.ExcursionDateInterfaceElementsConverter

/**
 * iso_date alone is the key, so rows for different excursions with equal ISO dates collide.
 * Deleting a row deletes its options and nulls selections that point at it.
 */
@Entity(
    tableName = "excursion_configuration_date"
)
@TypeConverters(ExcursionDateInterfaceElementsConverter::class)
data class ExcursionConfigurationDateEntity(
    @PrimaryKey
    @ColumnInfo(name = "iso_date")
    val isoDate: String,

    @ColumnInfo(name = "date")
    val date: String,

    @ColumnInfo(name = "excursion_id")
    val excursionId: String,

    @ColumnInfo(name = "interface_elements")
    val interfaceElements: ExcursionDateInterfaceElements,
) {
    companion object
}
