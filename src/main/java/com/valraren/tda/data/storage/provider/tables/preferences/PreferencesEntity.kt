/*
 * Room entity for the preferences table, holding a network Header and a list of Section objects in
 * the header and sections columns, which the two listed type converters turn into column values
 * and back.
 */
package com.valraren.tda.data.storage.provider.tables.preferences

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.valraren.network.models.response.preferences.Header
import com.valraren.network.models.response.preferences.Section
import com.valraren.tda.data.storage.provider.tables.preferences.converters.PreferencesHeaderConverter
import com.valraren.tda.data.storage.provider.tables.preferences.converters.SectionListConverter

@Entity(
    tableName = "preferences",
    indices = [Index(value = ["_id"], unique = true)]
)
@TypeConverters(
    SectionListConverter::class,
    PreferencesHeaderConverter::class
)
data class PreferencesEntity(
    @ColumnInfo(name = "header")
    val header: Header,

    @ColumnInfo(name = "sections")
    val sections: List<Section>

) {
    /**
     * autoGenerate treats 0 as unset, so an entity inserted with the default rowId gets a fresh id
     * instead of replacing an existing row under the DAO's REPLACE strategy.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var rowId = 0

    companion object
}
