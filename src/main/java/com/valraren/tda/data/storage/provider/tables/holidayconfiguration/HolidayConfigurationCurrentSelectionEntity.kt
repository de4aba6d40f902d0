/*
 * Room entity for the holiday_configuration_current_selection table, one row per package_id, with
 * its ConfigurationPackage column stored through ConfigurationPackageConverter.
 */
package com.valraren.tda.data.storage.provider.tables.holidayconfiguration

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.tda.components.holidayconfiguration.models.ConfigurationPackage

@Entity(tableName = "holiday_configuration_current_selection")
@TypeConverters(ConfigurationPackageConverter::class)
data class HolidayConfigurationCurrentSelectionEntity(
    @ColumnInfo(name = "package_id")
    @PrimaryKey
    val packageId: String,
    @ColumnInfo(name = "holiday_current_configuration")
    val currentConfiguration: ConfigurationPackage
) {
    companion object {
        /**
         * Neither select filters or orders rows, so when several package ids are stored the single
         * entity read is whichever row SQLite returns first; the trailing space has no effect on
         * the SQL.
         */
        const val GET_HOLIDAY_CONFIGURATION_CURRENT_SELECTION_QUERY =
            "SELECT * FROM holiday_configuration_current_selection "

        const val DELETE_CURRENT_SELECTION_QUERY = "DELETE FROM holiday_configuration_current_selection"

        const val OBSERVE_CURRENT_SELECTION_QUERY = "SELECT * FROM holiday_configuration_current_selection "
    }
}
