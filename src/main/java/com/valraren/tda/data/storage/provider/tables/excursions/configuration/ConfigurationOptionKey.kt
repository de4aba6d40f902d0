/*
 * Pairs a date with an option code; embedding entities store them as date and
 * configuration_option_code columns.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.configuration

import androidx.room.ColumnInfo

data class ConfigurationOptionKey(
    @ColumnInfo(name = "date")
    val date: String,
    @ColumnInfo(name = "configuration_option_code")
    val optionCode: String,
)
