/*
 * Declares the Room table meltemex_configuration_group, with one row per group code. The
 * class-level @TypeConverters tell Room how to store the slot list, the optional language list and
 * the price details as column values. slots and prices are non-null Kotlin types, so a stored row
 * must hold them, while languages may be null.
 */
package com.valraren.tda.data.storage.provider.tables.meltemex

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexPriceDetails
import com.valraren.tda.data.models.api.app.meltemex.MeltemexGroupLanguage
import com.valraren.tda.data.models.api.app.meltemex.MeltemexGroupSlot
import com.valraren.tda.data.storage.provider.tables.meltemex.converters.MeltemexConfigurationGroupLanguagesConverter
import com.valraren.tda.data.storage.provider.tables.meltemex.converters.MeltemexConfigurationGroupSlotsConverter
import com.valraren.tda.data.storage.provider.tables.meltemex.converters.MeltemexConfigurationPriceDetailsConverter

/**
 * One bookable group of the configured excursion date (its slots, the languages offered and its
 * from-price), keyed by the group's feature code.
 */
@Entity(tableName = "meltemex_configuration_group")
@TypeConverters(
    MeltemexConfigurationGroupSlotsConverter::class,
    MeltemexConfigurationGroupLanguagesConverter::class,
    MeltemexConfigurationPriceDetailsConverter::class
)
/**
 * As a data class, equality and copy() cover all five columns, and code alone is the primary key,
 * so two rows cannot share a code.
 */
data class MeltemexConfigurationGroupEntity(
    @PrimaryKey
    @ColumnInfo(name = "code") val code: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "slots") val slots: List<MeltemexGroupSlot>,
    @ColumnInfo(name = "languages") val languages: List<MeltemexGroupLanguage>?,
    @ColumnInfo(name = "prices") val prices: MeltemexPriceDetails
) {
    /**
     * The empty companion object lets other code declare extension functions that are called on
     * the class name itself.
     */
    companion object
}
