/*
 * Builds the booked-excursion feature's mappers, repository, view model factories, sharing helper
 * and analytics by hand, wiring each from app-wide providers and singletons. Every function
 * creates new objects on each call, so callers share only the singletons passed in.
 * createRepository calls createMapper itself, so each repository gets its own mapper. The view
 * model factories just carry the order uuid, excursion id and item list through, and nothing here
 * checks those values.
 */
package com.valraren.tda.components.excursionbooked

import app.system.CurrencyNumberFormatter
import app.util.date.DateUtilsHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valraren.tda.TdaApplication
import com.valraren.tda.compkit.utils.SharingUtils
import com.valraren.tda.components.excursionbooked.analytics.ExcursionBookedAnalytics
import com.valraren.tda.components.excursionbooked.cancel.mapper.ExcursionBookedCancelMapper
import com.valraren.tda.components.excursionbooked.cancel.viewmodel.ExcursionBookedCancelViewModelFactory
import com.valraren.tda.components.excursionbooked.mapper.ExcursionBookedMapper
import com.valraren.tda.components.excursionbooked.repository.ExcursionBookedRepository
import com.valraren.tda.components.excursionbooked.viewmodel.ExcursionBookedViewModelFactory
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.utils.fonts.HtmlFormatterModule
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.StringListConverter
import java.text.NumberFormat

object ExcursionBookedModule {

    fun createCancelViewModelFactory(
        orderUuid: String,
        excursionId: String,
        items: List<String>
    ) = ExcursionBookedCancelViewModelFactory(
        orderUuid,
        excursionId,
        items
    )

    /**
     * Unlike createMapper, the cancel mapper also gets an HTML formatter and the Crashlytics
     * instance. NumberFormat.getInstance() reads the default locale when it is called, so each new
     * mapper formats with the locale that is current when it is built.
     */
    fun createCancelMapper() = ExcursionBookedCancelMapper(
        DateUtilsHolder.getDefault(),
        ResourcesModule.provideStringProvider(),
        HtmlFormatterModule.provideHtmlFormatter(),
        CurrencyNumberFormatter(NumberFormat.getInstance()),
        CurrencyDtoMapper,
        FirebaseCrashlytics.getInstance()
    )

    fun createMapper() = ExcursionBookedMapper(
        DateUtilsHolder.getDefault(),
        ResourcesModule.provideStringProvider(),
        CurrencyNumberFormatter(NumberFormat.getInstance()),
        CurrencyDtoMapper
    )

    fun createViewModelFactory(
        orderUuid: String,
        excursionId: String,
        items: List<String>
    ) = ExcursionBookedViewModelFactory(
        orderUuid,
        excursionId,
        items
    )

    fun createRepository(): ExcursionBookedRepository {
        // Both DAOs come from the same Room database returned by TdaApplication, and each
        // repository gets a fresh StringListConverter.
        return ExcursionBookedRepository (
            NetworkApi.getApi(),
            TdaApplication.getRoomDatabase().excursionOrderDao(),
            TdaApplication.getRoomDatabase().bookedExcursionsDao(),
            createMapper(),
            StringListConverter()
        )
    }

    fun createSharingUtils(): SharingUtils {
        return SharingUtils(
            ContextProviderModule.provideContext(), ResourcesModule.provideStringProvider(),
        )
    }

    fun getAnalytics(): ExcursionBookedAnalytics {
        return ExcursionBookedAnalytics()
    }
}
