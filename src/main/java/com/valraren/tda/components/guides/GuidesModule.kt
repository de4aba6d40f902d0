/*
 * Creates the guides analytics and the guides mapper, building a new instance on every call. It
 * wires in the context, the string provider and the HTML formatter from their modules, plus a
 * fresh AccommodationUtils. DestinationModule also uses createAnalytics when it builds its
 * presenter.
 */
package com.valraren.tda.components.guides

import com.valraren.tda.components.guides.analytics.GuidesAnalytics
import com.valraren.tda.components.guides.viewmodels.guides.mappers.GuidesMapper
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.utils.fonts.HtmlFormatterModule
import com.valraren.tda.data.models.api.booking.accommodation.AccommodationUtils

object GuidesModule {
    fun createAnalytics() =
        GuidesAnalytics(contextProvider = ContextProviderModule.provideContext())

    fun createMapper() =
        GuidesMapper(
            stringProvider = ResourcesModule.provideStringProvider(),
            htmlFormatter = HtmlFormatterModule.provideHtmlFormatter(),
            accommodationUtils = AccommodationUtils()
        )
}
