/*
 * Room entity for one configuration option offered on an excursion date, with its option object
 * kept in one column through a converter.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.configuration

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.tda.data.models.response.excursion.ExcursionConfigurationOption
import com.valraren.tda.data.storage.provider.tables.excursions.converters.ExcursionConfigurationOptionConverter

/**
 * The embedded key makes date plus configuration_option_code the composite primary key. The date
 * must match an existing iso_date, and deleting that date row deletes its options, which are found
 * through the index on date.
 */
@Entity(
    tableName = "excursion_configuration_option",
    foreignKeys = [
        ForeignKey(
            entity = ExcursionConfigurationDateEntity::class,
            parentColumns = ["iso_date"],
            childColumns = ["date"],
            onDelete = ForeignKey.CASCADE,
        )
    ],
    indices = [
        Index(
            value = ["date"]
        )
    ]
)
@TypeConverters(ExcursionConfigurationOptionConverter::class)
data class ExcursionConfigurationOptionEntity(
    @ColumnInfo(name = "excursion_id")
    val excursionId: String,

    @PrimaryKey
    @Embedded
    val configurationOptionKey: ConfigurationOptionKey,

    @ColumnInfo(name = "configuration_option")
    val configurationOption: ExcursionConfigurationOption,

    ) {
    companion object
}
