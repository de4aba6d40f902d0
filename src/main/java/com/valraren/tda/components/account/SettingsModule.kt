/*
 * Creates the settings repository from the network API, the global settings DAO of the Room
 * database, a file loader and a new DTO mapper.
 */
package com.valraren.tda.components.account

import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.components.account.repository.mapper.SettingsDtoMapper
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.storage.fileloader.FileLoaderModule
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager

object SettingsModule {

     /**
      * Each call builds a new repository around whatever DAO the database manager returns at that
      * moment.
      */
     @JvmStatic
     fun provideSettingsRepository(): SettingsRepository =
        SettingsRepository(
            NetworkApi.instance.api,
            TdaRoomDatabaseManager.getInstance().getDatabase().globalSettingsDao(),
            FileLoaderModule.provideFileLoader(),
            SettingsDtoMapper()
        )

}
