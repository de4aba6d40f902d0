/*
 * Room entity holding one configuration selection per excursion id. It keeps the chosen ISO date,
 * an optional option key, the passenger selection, the language and the total price.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.configuration

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.tda.data.storage.provider.tables.excursions.converters.ExcursionConfigurationPaxSelectionConverter

/**
 * If the referenced date row is deleted, selected_iso_date becomes null, but the embedded option
 * key's own date column is left as it was. The index on selected_iso_date serves these foreign-key
 * lookups.
 */
@Entity(
    tableName = "excursion_configuration_current_selection",
    foreignKeys = [
        ForeignKey(
            entity = ExcursionConfigurationDateEntity::class,
            parentColumns = ["iso_date"],
            childColumns = ["selected_iso_date"],
            onDelete = ForeignKey.SET_NULL,
        )
    ],
    indices = [
        Index(
            value = ["selected_iso_date"]
        )
    ]
)
/**
 * The converter lets paxSelection live in the single pax_selection column; totalPrice is 0.0 when
 * not given.
 */
@TypeConverters(ExcursionConfigurationPaxSelectionConverter::class)
data class ExcursionConfigurationCurrentSelectionEntity(
    @PrimaryKey
    @ColumnInfo(name = "excursion_id")
    val excursionId: String,

    @ColumnInfo(name = "selected_iso_date")
    val isoDate: String?,

    @Embedded
    val configurationOption: ConfigurationOptionKey?,

    @ColumnInfo(name = "pax_selection")
    val paxSelection: ExcursionConfigurationPaxSelection,

    @ColumnInfo(name = "language_code")
    val languageCode: String,

    @ColumnInfo(name = "total_price")
    val totalPrice: Double = 0.0,
) {
    companion object
}
