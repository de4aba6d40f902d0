/*
 * Hand-written service locator for the language picker. Each of the interactor, presenter and
 * provider is built once, on first access, by a lazy delegate backed by a private factory object.
 * PresenterFactory calls getInteractor, so the first getPresenter call also builds the interactor,
 * and every presenter instance shares it. InteractorFactory takes all its DAOs from
 * TdaApplication.getRoomDatabase(), so the database must be available before the presenter is
 * first requested.
 */
package com.valraren.tda.components.languagepicker.modules

import com.valraren.tda.TdaApplication
import com.valraren.tda.components.highlights.HighlightsModule
import com.valraren.tda.components.languagepicker.analytics.LanguagePickerAnalytics
import com.valraren.tda.components.languagepicker.interactors.LanguagePickerInteractor
import com.valraren.tda.components.languagepicker.interactors.LanguageProvider
import com.valraren.tda.components.languagepicker.presenters.LanguagePickerPresenter
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.core.TuiConfig
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.utils.braze.BrazeModule
import com.valraren.tda.data.auth.BookingProviderModule
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.storage.cache.SharedPreferencesModule

object LanguageModule {

    /**
     * This is private, and only PresenterFactory reaches the interactor through it.
     */
    private fun getInteractor() : LanguagePickerInteractor = interactorLazy.value
    /**
     * lazy with a single initializer uses the synchronized mode, so concurrent first calls still
     * produce one instance.
     */
    private val interactorLazy: Lazy<LanguagePickerInteractor> = lazy(InteractorFactory)

    fun getPresenter() : LanguagePickerPresenter = presenterLazy.value
    private val presenterLazy: Lazy<LanguagePickerPresenter> = lazy(PresenterFactory)

    fun getProvider() : LanguageProvider = providerLazy.value
    private val providerLazy: Lazy<LanguageProvider> = lazy(ProviderFactory)

    /**
     * Each factory is an object implementing () -> T, which lets it be passed straight to lazy.
     */
    private object PresenterFactory : () -> LanguagePickerPresenter {
        override fun invoke() = LanguagePickerPresenter(
            getInteractor(),
            SchedulerModule.provideSchedulerProvider(),
            BrazeModule.createBrazePushUtils(),
            SharedPreferencesModule.providePreferences()
        )
    }

    /**
     * The provider does not depend on the interactor, so building it does not touch the Room
     * database.
     */
    private object ProviderFactory : () -> LanguageProvider {
        override fun invoke() = LanguageProvider(
            TuiConfig.localeConfig,
            ResourcesModule.provideStringProvider(),
            SharedPreferencesModule.providePreferences()
        )
    }

    private object InteractorFactory : () -> LanguagePickerInteractor {
        /**
         * Each DAO is fetched through its own getRoomDatabase() call. A new
         * LanguagePickerAnalytics is created once, because the interactor itself is created once.
         */
        override fun invoke() = LanguagePickerInteractor(
            LanguagePickerAnalytics(),
            TdaApplication.getRoomDatabase().searchTabsDao(),
            TdaApplication.getRoomDatabase().preferencesDao(),
            TdaApplication.getRoomDatabase().holidaySearchConfigAndResponseDao(),
            TdaApplication.getRoomDatabase().holidaySearchResultDao(),
            TdaApplication.getRoomDatabase().holidaySearchFormAndSearchesDao(),
            TdaApplication.getRoomDatabase().flightSearchDao(),
            BookingProviderModule.provideBookingProvider(),
            HighlightsModule.provideRepository(),
            NetworkApi.api,
            SharedPreferencesModule.providePreferences()
        )
    }
}
