/*
 * Builds a BookingAnalyticsDimensions from shared providers, each fetched from its module at call
 * time. Every call makes a new instance, so callers that need one shared instance must keep it
 * themselves.
 */
package com.valraren.tda.analytics

import com.valraren.tda.core.analytics.AnalyticsIdentityProviderImpl
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.utils.braze.BrazeModule
import com.valraren.tda.data.auth.BookingProviderModule
import com.valraren.tda.data.storage.modules.SessionModule
import app.system.locale.LocaleProviderFactory
import app.util.date.DateUtilsHolder

object AnalyticsDimensionsModule {

    fun createBookingDimensions() = BookingAnalyticsDimensions(
        ContextProviderModule.provideContext(),
        ResourcesModule.provideStringProvider(),
        SessionModule.provideSessionRepository(),
        DateUtilsHolder.getDefault(),
        LocaleProviderFactory.create(),
        BrazeModule.createBrazeProvider(),
        BookingProviderModule.provideBookingProvider(),
        AnalyticsIdentityProviderImpl()
    )

}
