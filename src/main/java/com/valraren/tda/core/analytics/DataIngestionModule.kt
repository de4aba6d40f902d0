/*
 * Builds one shared DataTracker lazily from the application context, string resources, the IO
 * scheduler, the logger and three analytics providers. It also builds lifecycle helpers wired to
 * that same tracker. TdaBaseApplication.onCreate must have run before the first call to
 * provideDataTracker or createLifecycleAnalyticsHelper, since creating the tracker reads
 * TdaBaseApplication.application. ResourcesModule must be usable once this object is first
 * touched, because stringProvider is resolved eagerly when the object initializes.
 */
package com.valraren.tda.core.analytics

import app.system.DependencyLocator
import com.valraren.tda.R
import com.valraren.tda.core.TdaBaseApplication
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.utils.ApplicationLifecycleObserverModule
import com.valraren.tda.core.analytics.event.startapp.LifecycleAnalyticsHelper
import com.valraren.tda.core.analytics.event.startapp.PayloadBuilder
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.storage.cache.SharedPreferencesModule
import com.valraren.tda.dataingestion.DataTracker
import com.valraren.tda.dataingestion.DataTrackerParams

object DataIngestionModule {

    private val stringProvider: StringProvider = ResourcesModule.provideStringProvider()

    /**
     * Created once on first access and then reused by every caller. Its params, providers and
     * scheduler are read at that moment and never refreshed afterwards.
     */
    private val dataTracker by lazy {
        DataTracker(
            context = TdaBaseApplication.application.applicationContext,
            dataTrackerParams = getDataTrackerParams(),
            scheduler = SchedulerModule.provideSchedulerProvider().getIoScheduler(),
            logUtils = DependencyLocator.logger(),
            analyticsIdentityProvider = AnalyticsIdentityProviderImpl(),
            languageProvider = createAppLanguageProvider(),
            searchCountryProvider = createAppSearchCountryProvider(),
        )
    }

    /**
     * Each call returns a new instance; the tracker gets the one created while it is being built.
     */
    private fun createAppLanguageProvider(): AppLanguageProviderImpl {
        return AppLanguageProviderImpl(
            SharedPreferencesModule.providePreferences(),
            ResourcesModule.provideStringProvider()
        )
    }

    /**
     * The country provider is captured here, so the tracker reads the search country through it on
     * each query rather than holding a snapshot.
     */
    private fun createAppSearchCountryProvider(): AppSearchCountryProviderImpl {
        return AppSearchCountryProviderImpl(
            CountryModule.provideCountryProvider(),
            ResourcesModule.provideStringProvider()
        )
    }

    fun provideDataTracker(): DataTracker {
        return dataTracker
    }

    private fun getDataTrackerParams() : DataTrackerParams {
        // ingestionApiUrl takes the fourth entry of cds_server_end_point, so that array needs at least
        // four items or this throws.
        return DataTrackerParams(
            appId = stringProvider.getString(R.string.app_id),
            appConfigScheme = stringProvider.getString(R.string.app_config_scheme),
            ingestionApiUrl = stringProvider.getStringArray(R.array.cds_server_end_point)[3]
        )
    }

    /**
     * Each call returns a new helper with its own PayloadBuilder, but every helper shares the
     * single dataTracker. The first call may trigger creation of the tracker.
     */
    internal fun createLifecycleAnalyticsHelper(): LifecycleAnalyticsHelper {
        return LifecycleAnalyticsHelper(
            applicationLifecycleObserver = ApplicationLifecycleObserverModule.instance.provideObserver(),
            schedulerProvider = SchedulerModule.provideSchedulerProvider(),
            dataTracker = dataTracker,
            payloadBuilder = PayloadBuilder()
        )
    }
}
