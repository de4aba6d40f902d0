/*
 * Holds the current selection for each meltemex id: group, slot, ISO date, language and tickets
 * per product, each of which may be null.
 */
package com.valraren.tda.data.storage.provider.tables.meltemex

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.valraren.tda.data.models.api.app.meltemex.MeltemexTicketsPerProductSelection
import com.valraren.tda.data.storage.provider.tables.meltemex.converters.MeltemexConfigurationProductsSelectionConverter

/**
 * A non-null selected_group_code must name an existing group code. Deleting that group sets this
 * column to null and keeps the selection row.
 */
@Entity(
    tableName = "meltemex_configuration_current_selection",
    foreignKeys = [
        ForeignKey(
            entity = MeltemexConfigurationGroupEntity::class,
            parentColumns = ["code"],
            childColumns = ["selected_group_code"],
            onDelete = ForeignKey.SET_NULL
        )
    ]
)
/**
 * The listed converter turns the tickets-per-product list into a single column value and back.
 */
@TypeConverters(MeltemexConfigurationProductsSelectionConverter::class)
data class MeltemexConfigurationCurrentSelectionEntity(
    @PrimaryKey
    @ColumnInfo(name = "meltemex_id") val meltemexId: String,
    @ColumnInfo(name = "selected_group_code") val selectedGroupCode: String?,
    @ColumnInfo(name = "selected_slot_code") val selectedSlotCode: String?,
    @ColumnInfo(name = "selected_iso_date") val selectedIsoDate: String?,
    @ColumnInfo(name = "selected_language_code") val selectedLanguageCode: String?,
    @ColumnInfo(name = "tickets_per_products_selection") val ticketsPerProductSelection: List<MeltemexTicketsPerProductSelection>?
) {
    companion object
}
