package com.valraren.tda.components.excursions

import com.valraren.tda.components.excursions.repository.BookedExcursionsRepository
import com.valraren.tda.components.excursions.repository.BookedExcursionsRepositoryImpl
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager

/**
 * The excursions booked on the web and handed back to the app, kept in the app's Room database.
 */
object BookedExcursionsModule {

    fun provideRepository(): BookedExcursionsRepository = BookedExcursionsRepositoryImpl(
        TdaRoomDatabaseManager.getInstance().getDatabase().bookedExcursionsDao()
    )
}
