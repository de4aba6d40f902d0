/*
 * Builds the transfer info dependencies by hand, without caching anything, so each create call
 * returns new instances. createViewModelFactory is the entry point: it combines a new repository,
 * mapper and analytics object with shared providers taken from other modules. Because
 * createRepository also calls createMapper, one factory ends up with two separate
 * TransferInfoMapper objects, one inside the repository and one passed in directly.
 */
package com.valraren.tda.components.transfer

import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.transfer.analytics.TransferInfoAnalytics
import com.valraren.tda.components.transfer.mapper.TransferInfoMapper
import com.valraren.tda.components.transfer.repository.TransferInfoRepository
import com.valraren.tda.components.transfer.viewmodels.TransferInfoViewModelFactory
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.data.auth.BookingProviderModule
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager
import com.valraren.tda.data.storage.provider.tables.transfer.TransferInfoDao
import app.util.date.DateUtilsHolder

@Suppress("TooManyFunctions")
object TransferInfoModule {

    fun createAnalytics(): TransferInfoAnalytics {
        return TransferInfoAnalytics()
    }

    /**
     * The DAO is looked up again from the database manager singleton on each call instead of being
     * kept in a field.
     */
    private fun provideTransferInfoDao(): TransferInfoDao {
        return TdaRoomDatabaseManager.getInstance().getDatabase().transferInfoDao()
    }

    fun createMapper(): TransferInfoMapper {
        return TransferInfoMapper(
            stringProvider = ResourcesModule.provideStringProvider(),
            dateUtils = DateUtilsHolder.getDefault()
        )
    }

    /**
     * Each repository gets its own mapper, built through createMapper.
     */
    fun createRepository(): TransferInfoRepository {
        return TransferInfoRepository(
            tdaApi = NetworkApi.instance.api,
            countryProvider = CountryModule.getCountryProvider(),
            dao = provideTransferInfoDao(),
            mapper = createMapper(),
            dateUtils = DateUtilsHolder.getDefault()
        )
    }

    /**
     * transferDate may be null and is passed through unchanged; the arguments are positional, so
     * their order must match the factory's constructor.
     */
    fun createViewModelFactory(transferDate: String?): TransferInfoViewModelFactory {
        return TransferInfoViewModelFactory(
            transferDate,
            BookingProviderModule.provideBookingProvider(),
            SchedulerModule.provideSchedulerProvider(),
            createRepository(),
            createMapper(),
            createAnalytics()
        )
    }
}
