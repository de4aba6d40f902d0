/*
 * Room row for the interim table: an _id key plus a nullable InterimScreen stored through
 * InterimScreenConverter, with equality based on both fields.
 */
package com.valraren.tda.data.storage.provider.tables.interim

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.network.models.response.interim.InterimScreen
import com.valraren.tda.data.storage.provider.tables.interim.converters.InterimScreenConverter

@Entity(tableName = "interim")
@TypeConverters(
    InterimScreenConverter::class
)
class InterimEntity(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "_id")
    var id: String,

    @ColumnInfo(name = "screen")
    var screen: InterimScreen?
) {

    @Ignore
    constructor() : this("", null)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is InterimEntity) {
            if (id == other.id && screen == other.screen) return true
        }
        return false
    }

    /**
     * Matches equals, so equal rows hash alike; for example, a null screen gives 31 *
     * id.hashCode() + 0.
     */
    override fun hashCode() = 31 * id.hashCode() + (screen?.hashCode() ?: 0)

    override fun toString() = "InterimEntity(id=$id, screen=$screen)"

    companion object
}
