/*
 * Room entity storing the configuration interface elements and the party composition rules for
 * each excursion id. Each of the two is kept in one column through the converter classes listed on
 * the class.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.configuration

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.tda.data.models.response.excursion.ExcursionConfigurationInterfaceElements
import com.valraren.tda.data.models.response.excursion.ExcursionConfigurationPartyCompositionRules
import com.valraren.tda.data.storage.provider.tables.excursions.converters.ExcursionConfigurationInterfaceElementsConverter
import com.valraren.tda.data.storage.provider.tables.excursions.converters.ExcursionConfigurationPartyCompositionRulesConverter

@Entity(
    tableName = "excursion_configuration_interface_elements",
)
@TypeConverters(
    ExcursionConfigurationInterfaceElementsConverter::class,
    ExcursionConfigurationPartyCompositionRulesConverter::class
)
/**
 * The primary key is excursion_id only, so there is one row per excursion. No foreign key ties it
 * to the date or option tables, so deleting those rows leaves this row in place.
 */
data class ExcursionConfigurationInterfaceElementsEntity(
    @PrimaryKey
    @ColumnInfo(name = "excursion_id")
    val excursionId: String,

    @ColumnInfo(name = "interface_elements")
    val interfaceElements: ExcursionConfigurationInterfaceElements,

    @ColumnInfo(name = "party_composition_rules")
    val partyCompositionRules: ExcursionConfigurationPartyCompositionRules,
) {
    companion object
}
