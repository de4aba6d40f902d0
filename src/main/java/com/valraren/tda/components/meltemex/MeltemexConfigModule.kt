/*
 * Builds the object graphs for the excursion configuration flow. Every provide function creates
 * new instances on each call and keeps nothing between calls. The configuration repository
 * combines the network API, the Meltemex DAO, a response mapper and the database. The mapper picks
 * a language from the device locale and maps currencies. Each picker and each view model factory
 * calls provideConfigurationRepository for its own repository. The summary factory is the one
 * place where a single repository is shared between two consumers. The group, language and time
 * slot steps all use ExcursionPickerPresenter and differ only in the interactor they pass.
 */
package com.valraren.tda.components.meltemex

import app.core.system.providers.LocaleProviderModule
import app.system.CurrencyNumberFormatter
import app.util.date.DateUtilsHolder
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.excursions.ExcursionConfigModule
import com.valraren.tda.components.excursions.interactors.ExcursionCalendarViewConfigBuilder
import com.valraren.tda.components.excursions.mappers.ExcursionSummaryMapper
import com.valraren.tda.components.excursions.presenters.ExcursionPickerPresenter
import com.valraren.tda.components.excursions.viewmodels.discount.ExcursionDiscountCartIdProvider
import com.valraren.tda.components.excursions.viewmodels.discount.ExcursionDiscountEventsHandler
import com.valraren.tda.components.meltemex.analytics.MeltemexAnalytics
import com.valraren.tda.components.meltemex.helpers.MeltemexProductMatcher
import com.valraren.tda.components.meltemex.interactor.MeltemexDatePickerInteractor
import com.valraren.tda.components.meltemex.interactor.MeltemexGroupPickerInteractor
import com.valraren.tda.components.meltemex.interactor.MeltemexLangPickerInteractor
import com.valraren.tda.components.meltemex.interactor.MeltemexPriceSelector
import com.valraren.tda.components.meltemex.interactor.MeltemexSummaryInteractor
import com.valraren.tda.components.meltemex.interactor.MeltemexTicketSelectionInteractor
import com.valraren.tda.components.meltemex.interactor.MeltemexTimeSlotPickerInteractor
import com.valraren.tda.components.meltemex.mappers.MeltemexConfigMapper
import com.valraren.tda.components.meltemex.mappers.MeltemexSummaryDescriptionMapper
import com.valraren.tda.components.meltemex.models.MeltemexSummaryData
import com.valraren.tda.components.meltemex.repository.MeltemexCheckoutRepository
import com.valraren.tda.components.meltemex.repository.MeltemexCheckoutRequestBuilder
import com.valraren.tda.components.meltemex.repository.MeltemexConfigResponseMapper
import com.valraren.tda.components.meltemex.repository.MeltemexConfigurationRepository
import com.valraren.tda.components.meltemex.repository.MeltemexLanguageSelector
import com.valraren.tda.components.meltemex.viewmodels.MeltemexConfigRequestBuilder
import com.valraren.tda.components.meltemex.viewmodels.MeltemexConfigViewModelFactory
import com.valraren.tda.components.meltemex.viewmodels.MeltemexSummaryViewModelFactory
import com.valraren.tda.components.meltemex.viewmodels.MeltemexTicketSelectionViewModelFactory
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.errors.GlobalError
import com.valraren.tda.core.promotions.PromotionsModule
import com.valraren.tda.core.routes.factory.RouteFactoryUtils
import com.valraren.tda.core.utils.fonts.HtmlFormatterModule
import com.valraren.tda.data.auth.BookingProviderModule
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager
import io.reactivex.schedulers.Schedulers
import java.text.NumberFormat

/**
 * The excursion configuration steps (date, group, guide language, time slot, tickets, summary and
 * checkout). Every step reads and writes the configuration kept in the Meltemex tables.
 */
object MeltemexConfigModule {

    /**
     * A new repository is built on every call. The DAO and the database passed to it both come
     * from the same database handle, so the repository's queries and the database it is given
     * refer to one database.
     */
    fun provideConfigurationRepository(): MeltemexConfigurationRepository {
        val database = TdaRoomDatabaseManager.getInstance().getDatabase()
        return MeltemexConfigurationRepository(
            NetworkApi.getApi(),
            database.meltemexConfigurationDao(),
            MeltemexConfigResponseMapper(
                MeltemexLanguageSelector(LocaleProviderModule.provideLocaleProvider()),
                CurrencyDtoMapper
            ),
            database
        )
    }

    /**
     * The config mapper gets the shared string provider. The factory receives both the scheduler
     * provider and, separately, the computation scheduler.
     */
    fun provideConfigViewModelFactory() = MeltemexConfigViewModelFactory(
        provideConfigurationRepository(),
        MeltemexConfigMapper(ResourcesModule.provideStringProvider()),
        MeltemexConfigRequestBuilder(),
        MeltemexAnalytics(),
        SchedulerModule.provideSchedulerProvider(),
        GlobalError,
        Schedulers.computation()
    )

    /**
     * isFromForm is passed unchanged to the interactor. The calendar config builder reads booking
     * data through the booking provider and the booking details repository. The builder and the
     * interactor both receive DateUtilsHolder.getDefault().
     */
    fun provideDatePickerInteractor(isFromForm: Boolean) = MeltemexDatePickerInteractor(
        provideConfigurationRepository(),
        ExcursionCalendarViewConfigBuilder(
            BookingProviderModule.provideBookingProvider(),
            BookingProviderModule.provideBookingDetailsRepository(),
            DateUtilsHolder.getDefault()
        ),
        DateUtilsHolder.getDefault(),
        isFromForm
    )

    /**
     * Of the three picker presenters, only the group interactor also gets a string provider.
     * Analytics and schedulers are wired the same way for all three.
     */
    fun provideGroupPickerPresenter() = ExcursionPickerPresenter(
        MeltemexGroupPickerInteractor(
            provideConfigurationRepository(),
            ResourcesModule.provideStringProvider()
        ),
        MeltemexAnalytics(),
        SchedulerModule.provideSchedulerProvider()
    )

    /**
     * Same presenter type as the group picker; only the interactor is the language one.
     */
    fun provideLangPickerPresenter() = ExcursionPickerPresenter(
        MeltemexLangPickerInteractor(provideConfigurationRepository()),
        MeltemexAnalytics(),
        SchedulerModule.provideSchedulerProvider()
    )

    /**
     * Same presenter type as the group picker; only the interactor is the time slot one.
     */
    fun provideTimeSlotPresenter() = ExcursionPickerPresenter(
        MeltemexTimeSlotPickerInteractor(provideConfigurationRepository()),
        MeltemexAnalytics(),
        SchedulerModule.provideSchedulerProvider()
    )

    /**
     * Prices are formatted by MeltemexPriceSelector through a CurrencyNumberFormatter over
     * NumberFormat.getInstance(), which uses the default locale's number format.
     * MeltemexProductMatcher is an object, so the factory receives the single instance rather than
     * a new one.
     */
    fun provideTicketSelectionViewModelFactory() = MeltemexTicketSelectionViewModelFactory(
        MeltemexTicketSelectionInteractor(
            provideConfigurationRepository(),
            MeltemexPriceSelector(
                ResourcesModule.provideStringProvider(),
                CurrencyNumberFormatter(NumberFormat.getInstance())
            )
        ),
        MeltemexAnalytics(),
        SchedulerModule.provideSchedulerProvider(),
        MeltemexProductMatcher
    )

    /**
     * The summary's book action posts the checkout and opens the payment page it answers with.
     */
    fun provideSummaryViewModelFactory(summaryData: MeltemexSummaryData): MeltemexSummaryViewModelFactory {
        // One repository instance goes to both the checkout request builder and the summary
        // interactor. The request built for checkout therefore reads the same configuration the
        // summary shows. Every other provider here builds its own repository.
        val configurationRepository = provideConfigurationRepository()
        // The navigation handler comes from ExcursionConfigModule. The discount cart id provider
        // combines IabModule's URL helper with RouteFactoryUtils. ExcursionDiscountEventsHandler
        // is passed as its single object instance. summaryData is handed to the factory unchanged,
        // as its last argument.
        return MeltemexSummaryViewModelFactory(
            MeltemexSummaryInteractor(
                MeltemexCheckoutRepository(
                    NetworkApi.getApi(),
                    MeltemexCheckoutRequestBuilder(
                        configurationRepository,
                        PromotionsModule.providePromotionRepository()
                    )
                ),
                configurationRepository,
                ExcursionSummaryMapper(
                    HtmlFormatterModule.provideHtmlFormatter(),
                    MeltemexSummaryDescriptionMapper()
                )
            ),
            MeltemexAnalytics(),
            SchedulerModule.provideSchedulerProvider(),
            ExcursionConfigModule.provideNavigationHandler(),
            ExcursionDiscountCartIdProvider(IabModule.provideUrlHelper(), RouteFactoryUtils),
            ExcursionDiscountEventsHandler,
            summaryData
        )
    }
}
