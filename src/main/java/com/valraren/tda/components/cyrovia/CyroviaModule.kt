/*
 * Creates the Cyrovia analytics, repository and sharing helper, building a new object on each
 * call.
 */
package com.valraren.tda.components.cyrovia

import com.valraren.tda.compkit.utils.SharingUtils
import com.valraren.tda.components.cyrovia.analytics.CyroviaAnalytics
import com.valraren.tda.components.cyrovia.repository.CyroviaRepository
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager

object CyroviaModule {

    fun getAnalytics() = CyroviaAnalytics()

    /**
     * Wires the network API instance with the garda DAO from the Room database manager's database.
     */
    fun getRepository(): CyroviaRepository {
        return CyroviaRepository(
            tdaApi = NetworkApi.instance,
            gardaDao = TdaRoomDatabaseManager.getInstance().getDatabase().gardaDao()
        )
    }

    /**
     * Takes the context and string provider from the core DI modules.
     */
    fun getSharingUtils(): SharingUtils {
        return SharingUtils(
            ContextProviderModule.provideContext(),
            ResourcesModule.provideStringProvider()
        )
    }
}
