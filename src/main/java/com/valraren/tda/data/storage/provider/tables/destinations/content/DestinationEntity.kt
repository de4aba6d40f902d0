/*
 * Defines the Room row holding one booking's destination content, with its tabs stored as a single
 * column through DestinationTabsConverter.
 */
package com.valraren.tda.data.storage.provider.tables.destinations.content

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.TypeConverters
import com.valraren.network.models.response.destinations.destination.DestinationTabs
import com.valraren.tda.data.storage.provider.tables.destinations.content.converters.DestinationTabsConverter

/**
 * The key is bookingReference rather than id, so each booking keeps one row and inserting again
 * for the same booking replaces it, while one destination id can appear under several bookings.
 */
@Entity(
    tableName = DestinationDao.DESTINATION_TABLE,
    primaryKeys = [DestinationDao.DESTINATION_TABS_ENTITY_BOOKING_REFERENCE_COLUMN]
)
@TypeConverters(DestinationTabsConverter::class)
data class DestinationEntity(

    @ColumnInfo(name = DestinationDao.DESTINATION_TABS_ENTITY_BOOKING_REFERENCE_COLUMN)
    val bookingReference: String,
    @ColumnInfo(name = DestinationDao.DESTINATION_TABS_ENTITY_ID_COLUMN)
    val id: String,
    @ColumnInfo(name = DestinationDao.DESTINATION_TABS_ENTITY_NAME_COLUMN)
    val name: String,
    @ColumnInfo(name = DestinationDao.DESTINATION_TABS_ENTITY_COVER_IMAGE_COLUMN)
    val coverImage: String,
    @ColumnInfo(name = DestinationDao.DESTINATION_TABS_ENTITY_TABS_COLUMN)
    val tabs: DestinationTabs

) {

    companion object {
    }
}
