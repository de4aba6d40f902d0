package com.valraren.tda.components.account

import com.valraren.tda.TdaApplication
import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.components.account.repository.mapper.SettingsDtoMapper
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.storage.fileloader.FileLoaderModule

object SettingsModule {

     @JvmStatic
     fun provideSettingsRepository(): SettingsRepository =
        SettingsRepository(
            NetworkApi.instance.api,
            TdaApplication.getDatabase().globalSettingsDao(),
            FileLoaderModule.provideFileLoader(),
            SettingsDtoMapper()
        )

}
