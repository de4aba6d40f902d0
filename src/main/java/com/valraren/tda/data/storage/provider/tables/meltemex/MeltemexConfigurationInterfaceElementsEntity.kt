/*
 * Declares the Room table meltemex_configuration_interface_elements, with one row per key. title
 * is required, while description, cta and sections may be null. The class-level converter stores
 * the sections list as a single column value.
 */
package com.valraren.tda.data.storage.provider.tables.meltemex

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.valraren.network.models.response.excursions.meltemex.checkout.MeltemexScreenSection
import com.valraren.tda.data.storage.provider.tables.meltemex.converters.MeltemexConfigurationScreenSectionsConverter

/**
 * The texts of one configuration screen, keyed by the screen identifier; cta is the button text.
 */
@Entity(tableName = "meltemex_configuration_interface_elements")
@TypeConverters(MeltemexConfigurationScreenSectionsConverter::class)
data class MeltemexConfigurationInterfaceElementsEntity(
    @PrimaryKey
    @ColumnInfo(name = "key") val key: String,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "description") val description: String?,
    @ColumnInfo(name = "cta") val cta: String?,
    @ColumnInfo(name = "sections") val sections: List<MeltemexScreenSection>?
) {
    /**
     * The empty companion object lets extension functions be called on the class name itself.
     */
    companion object
}
