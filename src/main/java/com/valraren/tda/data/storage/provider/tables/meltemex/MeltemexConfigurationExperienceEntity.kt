/*
 * Stores one experience row per meltemex id, holding its experience text, image URL, available
 * dates and currency.
 */
package com.valraren.tda.data.storage.provider.tables.meltemex

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexAvailableDate
import com.valraren.tda.data.models.generic.Currency
import com.valraren.tda.data.storage.provider.tables.excursions.order.converters.CurrencyConverter
import com.valraren.tda.data.storage.provider.tables.meltemex.converters.MeltemexConfigurationAvailableDatesConverter

/**
 * The two converters map the available-dates list and the currency into column values; getCurrency
 * in the configuration DAO reads that same currency column. With meltemex_id as the primary key,
 * only one row can exist per id.
 */
@Entity(tableName = "meltemex_configuration_experience")
@TypeConverters(MeltemexConfigurationAvailableDatesConverter::class, CurrencyConverter::class)
data class MeltemexConfigurationExperienceEntity(
    @PrimaryKey
    @ColumnInfo(name = "meltemex_id") val meltemexId: String,
    @ColumnInfo(name = "experience") val experience: String,
    @ColumnInfo(name = "image_url") val imageUrl: String,
    @ColumnInfo(name = "available_dates") val availableDates: List<MeltemexAvailableDate>,
    @ColumnInfo(name = "currency") val currency: Currency
) {
    companion object
}
